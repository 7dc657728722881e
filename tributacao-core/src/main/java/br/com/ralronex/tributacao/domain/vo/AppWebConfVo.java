/*
 * Holds each setting in a plain field whose getter and setter store and return the value
 * unchanged. No field has a default, so every value is null until it is set.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

/**
 * The web application settings (AppWebConfEntity) as the screens edit them; the yes/no flags are
 * booleans here.
 */
public class AppWebConfVo implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Record identifier; it stays null until setId is called.
	 */
	private Long id;
	/**
	 * Text settings, each stored exactly as set, with no length or format check in this class.
	 */
	private String mensagemDam;
	private String notaExplicativaCartaCorrecao;
	private String textoAlerta;
	private String textoApresentacao;
	private String textoCertidao;
	private String textoInformacaoCertidao;
	private String textoInformacaoDebito;
	/**
	 * Boxed Boolean, so the flag can also be unset; null here is neither true nor false.
	 */
	private Boolean informacaoCertidao;
	private Boolean informacaoDebito;
	/**
	 * The address is kept as a string; nothing here checks that it parses as a URL.
	 */
	private String urlWebService;
	private String captcha;
	private String urlServidorLicenca;
	/**
	 * Boxed Integer, null when not set; this class fixes no unit and no lower bound.
	 */
	private Integer connectionTimeoutLicenca;
	private Integer socketTimeoutLicenca;
	/**
	 * Kept separate from textoApresentacao; setting one leaves the other unchanged.
	 */
	private String textoApresentacaoAdmin;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getMensagemDam() {
		return mensagemDam;
	}

	public void setMensagemDam(String mensagemDam) {
		this.mensagemDam = mensagemDam;
	}

	public String getNotaExplicativaCartaCorrecao() {
		return notaExplicativaCartaCorrecao;
	}

	public void setNotaExplicativaCartaCorrecao(String notaExplicativaCartaCorrecao) {
		this.notaExplicativaCartaCorrecao = notaExplicativaCartaCorrecao;
	}

	public String getTextoAlerta() {
		return textoAlerta;
	}

	public void setTextoAlerta(String textoAlerta) {
		this.textoAlerta = textoAlerta;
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

	/**
	 * May return null; assigning the result to a primitive boolean then throws
	 * NullPointerException through auto-unboxing.
	 */
	public Boolean getInformacaoCertidao() {
		return informacaoCertidao;
	}

	public void setInformacaoCertidao(Boolean informacaoCertidao) {
		this.informacaoCertidao = informacaoCertidao;
	}

	/**
	 * The same null rule as getInformacaoCertidao applies: test for null before unboxing.
	 */
	public Boolean getInformacaoDebito() {
		return informacaoDebito;
	}

	public void setInformacaoDebito(Boolean informacaoDebito) {
		this.informacaoDebito = informacaoDebito;
	}

	public String getUrlWebService() {
		return urlWebService;
	}

	public void setUrlWebService(String urlWebService) {
		this.urlWebService = urlWebService;
	}

	public String getCaptcha() {
		return captcha;
	}

	public void setCaptcha(String captcha) {
		this.captcha = captcha;
	}

	public String getUrlServidorLicenca() {
		return urlServidorLicenca;
	}

	public void setUrlServidorLicenca(String urlServidorLicenca) {
		this.urlServidorLicenca = urlServidorLicenca;
	}

	/**
	 * May return null; a caller that needs an int must check first, or unboxing throws
	 * NullPointerException.
	 */
	public Integer getConnectionTimeoutLicenca() {
		return connectionTimeoutLicenca;
	}

	public void setConnectionTimeoutLicenca(Integer connectionTimeoutLicenca) {
		this.connectionTimeoutLicenca = connectionTimeoutLicenca;
	}

	/**
	 * The same null rule as getConnectionTimeoutLicenca applies.
	 */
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

}
