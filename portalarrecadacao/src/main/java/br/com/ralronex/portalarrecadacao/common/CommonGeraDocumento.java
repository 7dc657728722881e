/*
 * Builds a request payload describing a document to generate for a tax entity. criarJson copies
 * data from a SolicitacaoAlvaraEntity and an EntidadeTributacaoEntity into the fields, together
 * with fixed flags, and formatJson turns the filled object into a string. criarJsonObservacao sets
 * the same fixed flags and entity fields but nothing taken from a solicitation, so those fields
 * stay null. Subclasses call one of the two fill methods from their constructor and then add
 * TipoDocumento and its description, which neither method here sets. A fill method must run before
 * formatJson, or the string reflects unset fields.
 */
package br.com.ralronex.portalarrecadacao.common;

import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.rest.AlvaraObjectMapper;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

/**
 * Jackson reads and writes the private fields directly and ignores the getters and setters, so
 * each field's JsonProperty name becomes its key. Unknown keys in incoming JSON are skipped
 * instead of failing. Static constants are not serialized.
 */
@JsonAutoDetect (fieldVisibility = Visibility.ANY, getterVisibility = Visibility.NONE , setterVisibility = Visibility.NONE)
@JsonIgnoreProperties (ignoreUnknown = true)
public class CommonGeraDocumento extends EloLogger implements Serializable {

	private static final long serialVersionUID = 4162676709897576076L;

	// Shared default that both fill methods copy into the GerarItemAposDocumento instance field.
	public static final Boolean GERAR_ITEM_APOS_DOCUMENTO = false;
	
	// Fixed values that both fill methods write into ModuloRelatorio and ClassName, so every
	// subclass sends the same ClassName.
	public static final String MODULO_RELATORIO = "05";
	public static final String CLASS_NAME = "TDocumentoExecuteAlvaraLocalizacao";

	// Both fill methods set this to CLASS_NAME, never to the name of the subclass.
	@JsonProperty ("ClassName")
	private String className;
	@JsonProperty ("Entidade")
	private Integer entidade;
	@JsonProperty ("Exercicio")
	private Integer exercicio;
	@JsonProperty ("TipoDocumento")
	private Integer tipoDocumento;
	// Neither fill method sets Documento; GeraDocumentoAlvaraLocalizacao fills it from the
	// solicitation's numeroAlvara.
	@JsonProperty ("Documento")
	private Integer documento;
	@JsonProperty ("Impresso")
	private Boolean impresso;
	@JsonProperty ("DataEmissao")
	private Date dataEmissao;
	@JsonProperty ("Usuario")
	private String usuario;
	@JsonProperty ("DataSolicitacao")
	private Date dataSolicitacao;
	@JsonProperty ("Requerente")
	private String requerente;
	// criarJson gives this the same value as CnpjCpf, because both come from the registered
	// person's getCnpjCpf and not from a separate requester record.
	@JsonProperty ("CpfRequerente")
	private String cpfRequerente;
	@JsonProperty ("TipoCadastro")
	private Integer tipoCadastro;
	@JsonProperty ("CadastroGeral")
	private Integer cadastroGeral;
	@JsonProperty ("Pessoa")
	private Integer pessoa;
	@JsonProperty ("subTipo")
	private String subTipo;
	@JsonProperty ("ModuloRelatorio")
	private String moduloRelatorio;
	@JsonProperty ("TipoRelatorio")
	private String tipoRelatorio;
	// Neither fill method assigns Relatorio, so it keeps whatever a caller sets through
	// setRelatorio.
	@JsonProperty ("Relatorio")
	private Integer relatorio;
	@JsonProperty ("PorCadastro")
	private Boolean porCadastro;
	@JsonProperty ("Web")
	private Boolean web;
	@JsonProperty ("TipoPessoaRequerente")
	private String tipoPessoaRequerente;
	@JsonProperty ("CNPJ_CPF")
	private String cnpjCpf;
	@JsonProperty ("CasoEspecial")
	private Boolean casoEspecial;
	@JsonProperty ("TipoDocumento_Descricao")
	private String tipoDocumentoDescricao;
	@JsonProperty ("EmitirCertidaoEspecial")
	private Boolean emitirCertidaoEspecial;
	@JsonProperty ("NaoAlteradoDocumentoCadastro")
	private Boolean naoAlteradoDocumentoCadastro;
	@JsonProperty ("AnoEmissaoAlvara")
	private String anoEmissaoAlvara;
	@JsonProperty ("MaisDeUmLayout")
	private Boolean maisDeUmLayout;
	@JsonProperty ("GerarItemAposDocumento")
	private Boolean gerarItemAposDocumento;
	@JsonProperty ("DataPrimeiroAlvara")
	private Date dataPrimeiroAlvara;
	@JsonProperty ("Cancelado")
	private String cancelado;
	@JsonProperty ("Situacao")
	private Integer situacao;
	// Neither fill method assigns CodigoValidacao, so it stays null unless setCodigoValidacao is
	// called.
	@JsonProperty("CodigoValidacao")
	private String codigoValidacao;

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public Integer getEntidade() {
		return entidade;
	}

	public void setEntidade(Integer entidade) {
		this.entidade = entidade;
	}

	public Integer getExercicio() {
		return exercicio;
	}

	public void setExercicio(Integer exercicio) {
		this.exercicio = exercicio;
	}


	public Integer getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(Integer tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public Boolean getImpresso() {
		return impresso;
	}

	public void setImpresso(Boolean impresso) {
		this.impresso = impresso;
	}

	public Date getDataEmissao() {
		return dataEmissao;
	}

	public void setDataEmissao(Date dataEmissao) {
		this.dataEmissao = dataEmissao;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public Date getDataSolicitacao() {
		return dataSolicitacao;
	}

	public void setDataSolicitacao(Date dataSolicitacao) {
		this.dataSolicitacao = dataSolicitacao;
	}

	public String getRequerente() {
		return requerente;
	}

	public void setRequerente(String requerente) {
		this.requerente = requerente;
	}

	public String getCpfRequerente() {
		return cpfRequerente;
	}

	public void setCpfRequerente(String cpfRequerente) {
		this.cpfRequerente = cpfRequerente;
	}

	public Integer getTipoCadastro() {
		return tipoCadastro;
	}

	public void setTipoCadastro(Integer tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	public Integer getCadastroGeral() {
		return cadastroGeral;
	}

	public void setCadastroGeral(Integer cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public Integer getPessoa() {
		return pessoa;
	}

	public void setPessoa(Integer pessoa) {
		this.pessoa = pessoa;
	}

	public String getSubTipo() {
		return subTipo;
	}

	public void setSubTipo(String subTipo) {
		this.subTipo = subTipo;
	}

	public String getModuloRelatorio() {
		return moduloRelatorio;
	}

	public void setModuloRelatorio(String moduloRelatorio) {
		this.moduloRelatorio = moduloRelatorio;
	}

	public String getTipoRelatorio() {
		return tipoRelatorio;
	}

	public void setTipoRelatorio(String tipoRelatorio) {
		this.tipoRelatorio = tipoRelatorio;
	}

	public Integer getRelatorio() {
		return relatorio;
	}

	public void setRelatorio(Integer relatorio) {
		this.relatorio = relatorio;
	}

	public Boolean getPorCadastro() {
		return porCadastro;
	}

	public void setPorCadastro(Boolean porCadastro) {
		this.porCadastro = porCadastro;
	}

	public Boolean getWeb() {
		return web;
	}

	public void setWeb(Boolean web) {
		this.web = web;
	}

	public String getTipoPessoaRequerente() {
		return tipoPessoaRequerente;
	}

	public void setTipoPessoaRequerente(String tipoPessoaRequerente) {
		this.tipoPessoaRequerente = tipoPessoaRequerente;
	}

	public String getCnpjCpf() {
		return cnpjCpf;
	}

	public void setCnpjCpf(String cnpjCpf) {
		this.cnpjCpf = cnpjCpf;
	}

	public Boolean getCasoEspecial() {
		return casoEspecial;
	}

	public void setCasoEspecial(Boolean casoEspecial) {
		this.casoEspecial = casoEspecial;
	}

	public String getTipoDocumentoDescricao() {
		return tipoDocumentoDescricao;
	}

	public void setTipoDocumentoDescricao(String tipoDocumentoDescricao) {
		this.tipoDocumentoDescricao = tipoDocumentoDescricao;
	}

	public Boolean getEmitirCertidaoEspecial() {
		return emitirCertidaoEspecial;
	}

	public void setEmitirCertidaoEspecial(Boolean emitirCertidaoEspecial) {
		this.emitirCertidaoEspecial = emitirCertidaoEspecial;
	}

	public Boolean getNaoAlteradoDocumentoCadastro() {
		return naoAlteradoDocumentoCadastro;
	}

	public void setNaoAlteradoDocumentoCadastro(Boolean naoAlteradoDocumentoCadastro) {
		this.naoAlteradoDocumentoCadastro = naoAlteradoDocumentoCadastro;
	}

	public String getAnoEmissaoAlvara() {
		return anoEmissaoAlvara;
	}

	public void setAnoEmissaoAlvara(String anoEmissaoAlvara) {
		this.anoEmissaoAlvara = anoEmissaoAlvara;
	}

	public Boolean getMaisDeUmLayout() {
		return maisDeUmLayout;
	}

	public void setMaisDeUmLayout(Boolean maisDeUmLayout) {
		this.maisDeUmLayout = maisDeUmLayout;
	}

	public Boolean getGerarItemAposDocumento() {
		return gerarItemAposDocumento;
	}

	public void setGerarItemAposDocumento(Boolean gerarItemAposDocumento) {
		this.gerarItemAposDocumento = gerarItemAposDocumento;
	}

	public Date getDataPrimeiroAlvara() {
		return dataPrimeiroAlvara;
	}

	public void setDataPrimeiroAlvara(Date dataPrimeiroAlvara) {
		this.dataPrimeiroAlvara = dataPrimeiroAlvara;
	}

	public String getCancelado() {
		return cancelado;
	}

	public void setCancelado(String cancelado) {
		this.cancelado = cancelado;
	}

	public Integer getSituacao() {
		return situacao;
	}

	public void setSituacao(Integer situacao) {
		this.situacao = situacao;
	}

	public Integer getDocumento() {
		return documento;
	}

	public void setDocumento(Integer documento) {
		this.documento = documento;
	}
	
	public String getCodigoValidacao() {
		return codigoValidacao;
	}

	public void setCodigoValidacao(String codigoValidacao) {
		this.codigoValidacao = codigoValidacao;
	}

	// Fills the payload for one solicitation. Identity fields come from the tax entity's key, and
	// registry and person fields follow solicitacao to cadastroMobiliario to cadastroGeral to
	// pessoa; the remaining fields are fixed flags. A null link in those chains, or a null number
	// before intValue, throws NullPointerException. Because the setters run one by one in order,
	// the object is then left partly filled.
	public void criarJson(SolicitacaoAlvaraEntity solicitacao, EntidadeTributacaoEntity entidadeTributacao) {
		this.setClassName(CLASS_NAME);
		// The year is written twice, once as text in AnoEmissaoAlvara and once as an int in
		// Exercicio, and both read the same exercicio value.
		this.setAnoEmissaoAlvara(entidadeTributacao.getId().getExercicioTributacao().getExercicio().toString());
		this.setCadastroGeral(solicitacao.getCadastroMobiliario().getCadastroGeral().getId().getCodigo().intValue());
		this.setCasoEspecial(false);
		this.setCnpjCpf(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf());
		this.setCpfRequerente(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf());
		// DataEmissao and DataPrimeiroAlvara each get their own new Date(), so the two can differ
		// by a few milliseconds.
		this.setDataEmissao(new Date());
		this.setDataSolicitacao(solicitacao.getDataSolicitacao());
		this.setEmitirCertidaoEspecial(false);
		this.setEntidade(entidadeTributacao.getId().getEntidade().getId().intValue());
		this.setExercicio(entidadeTributacao.getId().getExercicioTributacao().getExercicio().intValue());
		this.setImpresso(true);
		this.setMaisDeUmLayout(false);
		this.setModuloRelatorio(MODULO_RELATORIO);
		this.setNaoAlteradoDocumentoCadastro(false);
		this.setPessoa(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getPessoa().intValue());
		this.setPorCadastro(true);
		this.setRequerente(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getNome());
		// SubTipo defaults to the short text of SimNaoEnum.NAO and TipoRelatorio to that of SIM;
		// subclasses may overwrite SubTipo afterwards.
		this.setSubTipo(SimNaoEnum.NAO.getShortText());
		this.setTipoCadastro(solicitacao.getCadastroMobiliario().getCadastroGeral().getId().getTipo().intValue());
		this.setTipoPessoaRequerente(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getTipoPessoa());
		this.setTipoRelatorio(SimNaoEnum.SIM.getShortText());
		// Usuario is taken from PortalUtils.getUsuarioalvaraonline rather than from the
		// solicitation.
		this.setUsuario(PortalUtils.getUsuarioalvaraonline());
		this.setGerarItemAposDocumento(GERAR_ITEM_APOS_DOCUMENTO);
		this.setWeb(true);
		this.setCancelado(SimNaoEnum.NAO.getShortText());
		// Situacao is fixed at 1 whichever solicitation is passed in.
		this.setSituacao(1);
		this.setDataPrimeiroAlvara(new Date());			
	}
	
	// Variant for payloads that have no solicitation. It sets the same fixed flags and
	// entity-derived fields as criarJson but leaves CadastroGeral, CnpjCpf, CpfRequerente,
	// DataSolicitacao, Pessoa, Requerente, TipoCadastro and TipoPessoaRequerente as they were,
	// which is null on a fresh object. A null link in the entidadeTributacao key chain throws
	// NullPointerException.
	public void criarJsonObservacao(EntidadeTributacaoEntity entidadeTributacao) {
		this.setClassName(CLASS_NAME);
		this.setAnoEmissaoAlvara(entidadeTributacao.getId().getExercicioTributacao().getExercicio().toString());
		this.setCasoEspecial(false);
		this.setDataEmissao(new Date());
		this.setEmitirCertidaoEspecial(false);
		this.setEntidade(entidadeTributacao.getId().getEntidade().getId().intValue());
		this.setExercicio(entidadeTributacao.getId().getExercicioTributacao().getExercicio().intValue());
		this.setImpresso(true);
		this.setMaisDeUmLayout(false);
		this.setModuloRelatorio(MODULO_RELATORIO);
		this.setNaoAlteradoDocumentoCadastro(false);
		this.setPorCadastro(true);
		this.setSubTipo(SimNaoEnum.NAO.getShortText());
		this.setTipoRelatorio(SimNaoEnum.SIM.getShortText());
		this.setUsuario(PortalUtils.getUsuarioalvaraonline());
		this.setGerarItemAposDocumento(GERAR_ITEM_APOS_DOCUMENTO);
		this.setWeb(true);
		this.setCancelado(SimNaoEnum.NAO.getShortText());
		this.setSituacao(1);
		this.setDataPrimeiroAlvara(new Date());			
	}
	
	// Passes this object itself to AlvaraObjectMapper.jsonToString and returns the result; call it
	// after a fill method, since it converts the current field values.
	public String formatJson() {
		return AlvaraObjectMapper.jsonToString(this);
	}

}
