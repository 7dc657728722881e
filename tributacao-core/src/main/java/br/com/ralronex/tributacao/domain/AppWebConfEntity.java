/*
 * JPA entity for the AppWebConf table that stores configuration texts, two flag strings, a web
 * service URL, a captcha value, a license server URL with its timeouts, and the exercicio,
 * manutencao and dev fields. toVo and fromVo move these values between the entity and
 * AppWebConfVo, with SimNaoEnum turning the two flag strings into booleans and back. fromVo can
 * build a new entity or update one already loaded. isNovo, validaRegistroFromServidorExterno and
 * isModoDesenvolvimento each read one or two fields and return a boolean.
 */
package br.com.ralronex.tributacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.AppWebConfVo;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.string.EloStringUtils;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * The same name is set for the entity and the table, so JPA queries and the database both refer to
 * AppWebConf rather than to the class name.
 */
@Entity(name = "AppWebConf")
@Table(name = "AppWebConf")
public class AppWebConfEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no generator annotation, so the id must be assigned before saving, through setId or
	 * as the VO's id copied by fromVo.
	 */
	@Id
	private Long id;

	/**
	 * The VO conversions carry none of exercicio, manutencao or dev, so changing them means
	 * calling their setters on the entity directly.
	 */
	private Long exercicio;
	private String manutencao;
	/**
	 * informacaoCertidao and informacaoDebito hold SimNaoEnum short text, and toVo exposes them to
	 * the VO as booleans.
	 */
	private String informacaoCertidao;
	private String informacaoDebito;
	private String textoApresentacao;
	private String textoCertidao;
	private String textoInformacaoCertidao;
	private String textoInformacaoDebito;
	private String urlWebService;
	/**
	 * isModoDesenvolvimento reads this field.
	 */
	private String dev;
	private String captcha;
	private String mensagemDam;

	private String textoAlerta;
	private String notaExplicativaCartaCorrecao;

	/**
	 * A non-empty value here makes validaRegistroFromServidorExterno return true.
	 */
	private String urlServidorLicenca;
	/**
	 * These defaults apply only to instances built with new. Loading a row or calling fromVo
	 * replaces them, with null if the source is null.
	 */
	private Integer connectionTimeoutLicenca = 10000;
	/**
	 * Starts at the same 10000 default as connectionTimeoutLicenca.
	 */
	private Integer socketTimeoutLicenca = 10000;

	private String textoApresentacaoAdmin;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public String getManutencao() {
		return manutencao;
	}

	public void setManutencao(String manutencao) {
		this.manutencao = manutencao;
	}

	public String getInformacaoCertidao() {
		return informacaoCertidao;
	}

	public void setInformacaoCertidao(String informacaoCertidao) {
		this.informacaoCertidao = informacaoCertidao;
	}

	public String getInformacaoDebito() {
		return informacaoDebito;
	}

	public void setInformacaoDebito(String informacaoDebito) {
		this.informacaoDebito = informacaoDebito;
	}

	public String getTextoApresentacao() {
		return textoApresentacao;
	}

	public void setTextoApresentacao(String textoApresentacao) {
		this.textoApresentacao = textoApresentacao;
	}

	public String getTextoCertidao() {
		return textoCertidao;
	}

	public void setTextoCertidao(String textoCertidao) {
		this.textoCertidao = textoCertidao;
	}

	public String getTextoInformacaoCertidao() {
		return textoInformacaoCertidao;
	}

	public void setTextoInformacaoCertidao(String textoInformacaoCertidao) {
		this.textoInformacaoCertidao = textoInformacaoCertidao;
	}

	public String getTextoInformacaoDebito() {
		return textoInformacaoDebito;
	}

	public void setTextoInformacaoDebito(String textoInformacaoDebito) {
		this.textoInformacaoDebito = textoInformacaoDebito;
	}

	public String getUrlWebService() {
		return urlWebService;
	}

	public void setUrlWebService(String urlWebService) {
		this.urlWebService = urlWebService;
	}

	public String getDev() {
		return dev;
	}

	public void setDev(String dev) {
		this.dev = dev;
	}

	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public String getMensagemDam() {
		return mensagemDam;
	}

	public void setMensagemDam(String mensagemDam) {
		this.mensagemDam = mensagemDam;
	}

	public String getTextoAlerta() {
		return textoAlerta;
	}

	public void setTextoAlerta(String textoAlerta) {
		this.textoAlerta = textoAlerta;
	}

	public String getNotaExplicativaCartaCorrecao() {
		return notaExplicativaCartaCorrecao;
	}

	public void setNotaExplicativaCartaCorrecao(String notaExplicativaCartaCorrecao) {
		this.notaExplicativaCartaCorrecao = notaExplicativaCartaCorrecao;
	}

	public String getUrlServidorLicenca() {
		return urlServidorLicenca;
	}

	public void setUrlServidorLicenca(String urlServidorLicenca) {
		this.urlServidorLicenca = urlServidorLicenca;
	}

	public Integer getConnectionTimeoutLicenca() {
		return connectionTimeoutLicenca;
	}

	public void setConnectionTimeoutLicenca(Integer connectionTimeoutLicenca) {
		this.connectionTimeoutLicenca = connectionTimeoutLicenca;
	}

	public Integer getSocketTimeoutLicenca() {
		return socketTimeoutLicenca;
	}

	public void setSocketTimeoutLicenca(Integer socketTimeoutLicenca) {
		this.socketTimeoutLicenca = socketTimeoutLicenca;
	}

	public String getTextoApresentacaoAdmin() {
		return textoApresentacaoAdmin;
	}

	public void setTextoApresentacaoAdmin(String textoApresentacaoAdmin) {
		this.textoApresentacaoAdmin = textoApresentacaoAdmin;
	}

	/**
	 * exercicio, manutencao and dev are not copied into the VO.
	 */
	public AppWebConfVo toVo() {
		// A fresh VO is built on each call, so edits to it reach the entity only when it is passed
		// back through fromVo.
		AppWebConfVo vo = new AppWebConfVo();
		// Copying the id lets a VO from a saved entity go back through fromVo and keep pointing at
		// the same row.
		vo.setId(getId());

		vo.setMensagemDam(getMensagemDam());
		vo.setNotaExplicativaCartaCorrecao(getNotaExplicativaCartaCorrecao());
		vo.setTextoAlerta(getTextoAlerta());
		vo.setTextoApresentacao(getTextoApresentacao());
		vo.setTextoCertidao(getTextoCertidao());
		vo.setTextoInformacaoCertidao(getTextoInformacaoCertidao());
		vo.setTextoInformacaoDebito(getTextoInformacaoDebito());
		
		// Flags are stored as SimNaoEnum short text and exposed to the VO as booleans. fromVo
		// converts them back with toShortText.
		SimNaoEnum informacaoCertidao = SimNaoEnum.fromString(getInformacaoCertidao());
		SimNaoEnum informacaoDebito = SimNaoEnum.fromString(getInformacaoDebito());
		
		// The results of fromString are dereferenced without a null check, so both flag columns
		// must hold text that fromString maps to a value.
		vo.setInformacaoCertidao(informacaoCertidao.booleanValue());
		vo.setInformacaoDebito(informacaoDebito.booleanValue());
		vo.setUrlWebService(getUrlWebService());
		vo.setCaptcha(getCaptcha());
		
		vo.setUrlServidorLicenca(getUrlServidorLicenca());
		// The timeouts are passed on as Integer objects, so a null in the entity stays null in the
		// VO.
		vo.setConnectionTimeoutLicenca(getConnectionTimeoutLicenca());
		vo.setSocketTimeoutLicenca(getSocketTimeoutLicenca());
		vo.setTextoApresentacaoAdmin(getTextoApresentacaoAdmin());

		return vo;
	}

	/**
	 * The result is never null, even though the return type is the Boolean wrapper.
	 */
	public Boolean isNovo() {
		// A zero id is treated the same as no id.
		return getId() == null || getId().longValue() == 0;
	}

	/**
	 * There is no existing entity to update, so this always returns a newly created entity whose
	 * id comes from the VO.
	 */
	public static AppWebConfEntity fromVo(AppWebConfVo vo) {
		return fromVo(vo, null);
	}

	/**
	 * Every field the VO carries is written unconditionally, nulls included, so a VO with only
	 * some fields set clears the other fields on confExistente.
	 */
	public static AppWebConfEntity fromVo(AppWebConfVo vo, AppWebConfEntity confExistente) {
		// When an existing entity is given, it is updated in place and returned.
		AppWebConfEntity entity = confExistente == null ? new AppWebConfEntity() : confExistente;
		// Overwrites the id even on an existing entity, so the VO id must match confExistente.
		entity.setId(vo.getId());
		// The VO booleans go back to short text here. A VO built by toVo from the flag text for
		// true therefore comes back as true's short text.
		entity.setInformacaoCertidao(SimNaoEnum.toShortText(vo.getInformacaoCertidao()));
		entity.setInformacaoDebito(SimNaoEnum.toShortText(vo.getInformacaoDebito()));
		entity.setMensagemDam(vo.getMensagemDam());
		entity.setNotaExplicativaCartaCorrecao(vo.getNotaExplicativaCartaCorrecao());
		entity.setTextoAlerta(vo.getTextoAlerta());
		entity.setTextoApresentacao(vo.getTextoApresentacao());
		entity.setTextoCertidao(vo.getTextoCertidao());
		entity.setTextoInformacaoCertidao(vo.getTextoInformacaoCertidao());
		entity.setTextoInformacaoDebito(vo.getTextoInformacaoDebito());
		entity.setTextoApresentacaoAdmin(vo.getTextoApresentacaoAdmin());
		// exercicio, manutencao and dev are not taken from the VO. They
		// keep confExistente's values, or stay null on a new entity.
		entity.setUrlWebService(vo.getUrlWebService());
		entity.setCaptcha(vo.getCaptcha());
		
		entity.setUrlServidorLicenca(vo.getUrlServidorLicenca());
		// The VO's timeouts replace the entity's as they are, so a null in the VO removes the
		// 10000 defaults of a new entity.
		entity.setConnectionTimeoutLicenca(vo.getConnectionTimeoutLicenca());
		entity.setSocketTimeoutLicenca(vo.getSocketTimeoutLicenca());
		return entity;
	}

	public boolean validaRegistroFromServidorExterno() {
		// True whenever a license server URL is set, so checks go to the external server.
		return !EloStringUtils.isEmpty(urlServidorLicenca);
	}

	public boolean isModoDesenvolvimento() {
		// Only "D", in either case, enables development mode. A null value means false.
		return dev != null && dev.equalsIgnoreCase("D");
	}
}
