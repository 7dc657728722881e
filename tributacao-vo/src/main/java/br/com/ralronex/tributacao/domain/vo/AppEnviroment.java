/*
 * Serializable holder of application-wide settings. It holds the entity's name, city and state, a
 * database type, a web service address, a Long exercicio value, presentation and certificate
 * texts, and a set of feature switches. It has no logic besides accessors: callers fill it through
 * setters and read it back. Some switches are Boolean and others String, so the accepted values of
 * the String ones are decided wherever they are read. Only habilitaTributos and habilitaISS start
 * as false; every other field is null until set.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;

public class AppEnviroment implements Serializable {

	/**
	 * Java rejects a serialized stream whose value differs from this one. Leaving it unchanged
	 * keeps earlier serialized instances readable.
	 */
	private static final long serialVersionUID = -389835216307252841L;
	
	private String nomeEntidade;
	private String cidadeEntidade;
	private String tipoBanco;
	private String urlWebService;
	private Long exercicio;
	/**
	 * Boolean switches such as this one are null until set, so unboxing them directly, as in an if
	 * condition, throws NullPointerException. Callers that may see an unset value need
	 * Boolean.TRUE.equals or a null check.
	 */
	private Boolean emManutencao;
	private String textoApresentacao;
	private String textoCertidao;
	private Boolean informacaoCertidao;
	private String textoInformacaoCertidao;
	private Boolean informacaoDebito;
	private String textoInformacaoDebito;
	private String dev;
	private String captcha;
	private Boolean habilitaTributos;
	/**
	 * Initialized at declaration, while habilitaTributos gets its false in the constructor; both
	 * are false on a new instance.
	 */
	private Boolean habilitaISS = false;
	private String textoAlerta;
	/**
	 * This and the other String-typed habilita, emite, desabilita and gera flags hold whatever
	 * text the caller sets. This class neither checks nor interprets them.
	 */
	private String convertido;
	private String habilitaNFSeRetroativa;
	private String emiteCertidaoCadastroMobiliario;
	private String emiteCertidaoCadastroRural;
	private String notaExplicativaCartaCorrecao;
	private Boolean moduloFiscalizacaoHabilitado;
	private Boolean habilitaITBI;
	/**
	 * A Long code with no meaning defined here; it is stored and returned as given.
	 */
	private Long tipoEnderecoPrincipal;
	private String geraXmlNfseConvertida;
	private String cancelaNfseConvertida;
	private String desabilitaDms;
	private Boolean habilitaDfa;
	private String habilitaAcertoNfse;
	private String estadoEntidade;
	private Boolean utilizaUnidadeMedida;
	
	/**
	 * Sets habilitaTributos to false so that a fresh instance reports that switch as off rather
	 * than null.
	 */
	public AppEnviroment() {
		habilitaTributos = false;
	}
	
	public Boolean getHabilitaTributos() {
		return habilitaTributos;
	}

	public void setHabilitaTributos(Boolean habilitaTributos) {
		this.habilitaTributos = habilitaTributos;
	}

	public Boolean getHabilitaISS() {
		return habilitaISS;
	}

	public void setHabilitaISS(Boolean habilitaISS) {
		this.habilitaISS = habilitaISS;
	}

	public String getTipoBanco() {
		return tipoBanco;
	}

	public void setTipoBanco(String tipoBanco) {
		this.tipoBanco = tipoBanco;
	}

	public String getNomeEntidade() {
		return nomeEntidade;
	}

	public void setNomeEntidade(String nomeEntidade) {
		this.nomeEntidade = nomeEntidade;
	}

	public String getCidadeEntidade() {
		return cidadeEntidade;
	}

	public void setCidadeEntidade(String cidadeEntidade) {
		this.cidadeEntidade = cidadeEntidade;
	}

	public String getUrlWebService() {
		return urlWebService;
	}

	public void setUrlWebService(String urlWebService) {
		this.urlWebService = urlWebService;
	}

	/**
	 * Returns null until setExercicio is called; no default is assumed here.
	 */
	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public Boolean getEmManutencao() {
		return emManutencao;
	}

	public void setEmManutencao(Boolean emManutencao) {
		this.emManutencao = emManutencao;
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

	public Boolean getInformacaoCertidao() {
		return informacaoCertidao;
	}

	public void setInformacaoCertidao(Boolean informacaoCertidao) {
		this.informacaoCertidao = informacaoCertidao;
	}

	public String getTextoInformacaoCertidao() {
		return textoInformacaoCertidao;
	}

	public void setTextoInformacaoCertidao(String textoInformacaoCertidao) {
		this.textoInformacaoCertidao = textoInformacaoCertidao;
	}

	public Boolean getInformacaoDebito() {
		return informacaoDebito;
	}

	public void setInformacaoDebito(Boolean informacaoDebito) {
		this.informacaoDebito = informacaoDebito;
	}

	public String getTextoInformacaoDebito() {
		return textoInformacaoDebito;
	}

	public void setTextoInformacaoDebito(String textoInformacaoDebito) {
		this.textoInformacaoDebito = textoInformacaoDebito;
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

	public String getTextoAlerta() {
		return textoAlerta;
	}

	public void setTextoAlerta(String textoAlerta) {
		this.textoAlerta = textoAlerta;
	}

	public String getConvertido() {
		return convertido;
	}

	public void setConvertido(String convertido) {
		this.convertido = convertido;
	}

	public String getHabilitaNFSeRetroativa() {
		return habilitaNFSeRetroativa;
	}

	public void setHabilitaNFSeRetroativa(String habilitaNFSeRetroativa) {
		this.habilitaNFSeRetroativa = habilitaNFSeRetroativa;
	}

	public String getEmiteCertidaoCadastroMobiliario() {
		return emiteCertidaoCadastroMobiliario;
	}

	public void setEmiteCertidaoCadastroMobiliario(String emiteCertidaoCadastroMobiliario) {
		this.emiteCertidaoCadastroMobiliario = emiteCertidaoCadastroMobiliario;
	}

	public String getEmiteCertidaoCadastroRural() {
		return emiteCertidaoCadastroRural;
	}

	public void setEmiteCertidaoCadastroRural(String emiteCertidaoCadastroRural) {
		this.emiteCertidaoCadastroRural = emiteCertidaoCadastroRural;
	}

	public String getNotaExplicativaCartaCorrecao() {
		return notaExplicativaCartaCorrecao;
	}

	public void setNotaExplicativaCartaCorrecao(String notaExplicativaCartaCorrecao) {
		this.notaExplicativaCartaCorrecao = notaExplicativaCartaCorrecao;
	}

	public Boolean getModuloFiscalizacaoHabilitado() {
		return moduloFiscalizacaoHabilitado;
	}

	public void setModuloFiscalizacaoHabilitado(Boolean moduloFiscalizacaoHabilitado) {
		this.moduloFiscalizacaoHabilitado = moduloFiscalizacaoHabilitado;
	}

	public Boolean getHabilitaITBI() {
		return habilitaITBI;
	}

	public void setHabilitaITBI(Boolean habilitaITBI) {
		this.habilitaITBI = habilitaITBI;
	}

	public Long getTipoEnderecoPrincipal() {
		return tipoEnderecoPrincipal;
	}

	public void setTipoEnderecoPrincipal(Long tipoEnderecoPrincipal) {
		this.tipoEnderecoPrincipal = tipoEnderecoPrincipal;
	}

	public String getGeraXmlNfseConvertida() {
		return geraXmlNfseConvertida;
	}

	public void setGeraXmlNfseConvertida(String geraXmlNfseConvertida) {
		this.geraXmlNfseConvertida = geraXmlNfseConvertida;
	}

	public String getCancelaNfseConvertida() {
		return cancelaNfseConvertida;
	}

	public void setCancelaNfseConvertida(String cancelaNfseConvertida) {
		this.cancelaNfseConvertida = cancelaNfseConvertida;
	}

	public String getDesabilitaDms() {
		return desabilitaDms;
	}

	public void setDesabilitaDms(String desabilitaDms) {
		this.desabilitaDms = desabilitaDms;
	}

	public Boolean getHabilitaDfa() {
		return habilitaDfa;
	}

	public void setHabilitaDfa(Boolean habilitaDfa) {
		this.habilitaDfa = habilitaDfa;
	}

	public String getHabilitaAcertoNfse() {
		return habilitaAcertoNfse;
	}

	/**
	 * Stores into habilitaAcertoNfse; despite the differing parameter name, no other field is
	 * touched.
	 */
	public void setHabilitaAcertoNfse(String habilitaEditarNfse) {
		this.habilitaAcertoNfse = habilitaEditarNfse;
	}

	public String getEstadoEntidade() {
		return estadoEntidade;
	}

	public void setEstadoEntidade(String estadoEntidade) {
		this.estadoEntidade = estadoEntidade;
	}

	public Boolean getUtilizaUnidadeMedida() {
		return utilizaUnidadeMedida;
	}

	/**
	 * Like the other Boolean switches without an initializer, this stays null until set.
	 */
	public void setUtilizaUnidadeMedida(Boolean utilizaUnidadeMedida) {
		this.utilizaUnidadeMedida = utilizaUnidadeMedida;
	}
	
}
