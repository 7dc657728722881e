/*
 * Builds the request body for a document-generation call that issues an ALVARÁ DE LOCALIZAÇÃO, and
 * carries the same structure back when JSON is read into it. The Jackson annotations map every
 * private field straight to the PascalCase key in its @JsonProperty, so the keys, not the Java
 * names, are the contract. The constructor that takes a SolicitacaoAlvaraEntity fills the fields
 * through criarJson. It takes requester and registry data from the request's mobile registry, and
 * the entity and exercise from UtilsController. formatJson then turns the filled object into a
 * string through AlvaraObjectMapper. The no-argument constructor leaves every field null except
 * modoGravacao.
 */
package br.com.ralronex.portalarrecadacao.rest.geradocumento;

import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.rest.AlvaraObjectMapper;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;
import java.util.Objects;

/**
 * Mapping uses fields only, with getters and setters hidden from detection. Each value is
 * therefore written once, under its annotated key, and a getter such as getXMLItemDocumento cannot
 * add a second property under a derived name.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class GeraDocumento implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Default save mode. It is both the initial value of modoGravacao and the value criarJson sets
	 * again.
	 */
	public static final Integer MODO_GRAVACAO_NOVO_DOCUMENTO = 0;

	/**
	 * Sent as the Operacao key by criarJson.
	 */
	public static final Integer OPERACAO = 0;

	/**
	 * Sent as GerarItemAposDocumento by criarJson. It is a boxed Boolean, so the field can also be
	 * null when built by hand.
	 */
	public static final Boolean GERAR_ITEM_APOS_DOCUMENTO = false;

	/**
	 * Kept as a String so the leading zero survives in the JSON; as an Integer it would be written
	 * as 5.
	 */
	public static final String MODULO_RELATORIO = "05";

	/**
	 * Value criarJson puts under the ClassName key for location permits.
	 */
	public static final String CLASS_NAME_ALVARA_LOCALIZACAO = "TDocumentoExecuteAlvaraLocalizacao";

	public static final Integer NUMERO_RELATORIO = 1101;

	/**
	 * Text sent under TipoDocumento_Descricao next to the numeric TipoDocumento.
	 */
	public static final String DESCRICAO_TIPO_DOCUMENTO = "ALVARÁ DE LOCALIZAÇÃO";

	/**
	 * Set from CLASS_NAME_ALVARA_LOCALIZACAO by criarJson; null when built with the empty
	 * constructor.
	 */
	@JsonProperty("ClassName")
	private String className;

	@JsonProperty("Entidade")
	private Integer entidade;

	@JsonProperty("Exercicio")
	private Integer exercicio;

	@JsonProperty("TipoDocumento")
	private Integer tipoDocumento;

	@JsonProperty("Documento")
	private Integer documento;

	@JsonProperty("Impresso")
	private Boolean impresso;

	/**
	 * Set by criarJson to the time the object is built, not a date taken from the request.
	 */
	@JsonProperty("DataEmissao")
	private Date dataEmissao;

	@JsonProperty("DataValidade")
	private Date dataValidade;

	@JsonProperty("CodigoValidacao")
	private String codigoValidacao;

	@JsonProperty("Usuario")
	private String usuario;

	@JsonProperty("OrigemImpressao")
	private String origemImpressao;

	@JsonProperty("DataSolicitacao")
	private Date dataSolicitacao;

	@JsonProperty("ExercicioProcesso")
	private Integer exercicioProcesso;

	@JsonProperty("IdProcesso")
	private Integer idProcesso;

	@JsonProperty("Processo")
	private Integer processo;

	@JsonProperty("Observacao")
	private String observacao;

	@JsonProperty("Cabecalho")
	private String cabecalho;

	@JsonProperty("Rodape")
	private String rodape;

	@JsonProperty("Requerente")
	private String requerente;

	@JsonProperty("CpfRequerente")
	private String cpfRequerente;

	@JsonProperty("SequenciaFinalidade")
	private Integer sequenciaFinalidade;

	@JsonProperty("TipoCadastro")
	private Integer tipoCadastro;

	@JsonProperty("CadastroGeral")
	private Integer cadastroGeral;

	@JsonProperty("Pessoa")
	private Integer pessoa;

	@JsonProperty("ExercicioProjeto")
	private Integer exercicioProjeto;

	@JsonProperty("Projeto")
	private Integer projeto;

	/**
	 * The initializer runs for both constructors, so even an empty instance serializes
	 * ModoGravacao as 0 unless a setter or incoming JSON overrides it.
	 */
	@JsonProperty("ModoGravacao")
	private Integer modoGravacao = MODO_GRAVACAO_NOVO_DOCUMENTO;

	@JsonProperty("GerouNovo")
	private Boolean gerouNovo;

	/**
	 * Unlike the other keys, this one starts in lower case; the payload must use exactly this
	 * spelling.
	 */
	@JsonProperty("subTipo")
	private String subTipo;

	@JsonProperty("AreaAcrescimo")
	private Double areaAcrescimo;

	@JsonProperty("Historico")
	private String historico;

	@JsonProperty("ModuloRelatorio")
	private String moduloRelatorio;

	@JsonProperty("TipoRelatorio")
	private String tipoRelatorio;

	@JsonProperty("Relatorio")
	private Integer relatorio;

	/**
	 * The field name starts with a capital letter, so its setter assigns it without this. The JSON
	 * key is the same text as the field.
	 */
	@JsonProperty("XMLItemDocumento")
	private String XMLItemDocumento;

	@JsonProperty("PossuiDebitoPendente")
	private Boolean possuiDebitoPendente;

	@JsonProperty("IsencaoRemissao")
	private Integer isencaoRemissao;

	@JsonProperty("PorCadastro")
	private Boolean porCadastro;

	@JsonProperty("Web")
	private Boolean web;

	@JsonProperty("EnderecoRequerente")
	private String enderecoRequerente;

	@JsonProperty("OutraFinalidade")
	private String outraFinalidade;

	@JsonProperty("TipoPessoaRequerente")
	private String tipoPessoaRequerente;

	/**
	 * Filled with the same registry value as CpfRequerente by criarJson.
	 */
	@JsonProperty("CNPJ_CPF")
	private String cnpjCpf;

	@JsonProperty("MsgErro")
	private String msgErro;

	@JsonProperty("SequenciaProfissao")
	private Integer sequenciaProfissao;

	@JsonProperty("CasoEspecial")
	private Boolean casoEspecial;

	@JsonProperty("IdSequenciaITBI")
	private Integer idSequenciaITBI;

	@JsonProperty("SalvaPDF")
	private Boolean salvaPDF;

	/**
	 * Underscore in the key is part of the expected payload; keep it when renaming the field.
	 */
	@JsonProperty("TipoDocumento_Descricao")
	private String tipoDocumentoDescricao;

	@JsonProperty("EmitirCertidaoEspecial")
	private Boolean emitirCertidaoEspecial;

	@JsonProperty("NaoAlteradoDocumentoCadastro")
	private Boolean naoAlteradoDocumentoCadastro;

	@JsonProperty("NaoUsouNaCertidaoEspecial")
	private String naoUsouNaCertidaoEspecial;

	/**
	 * The JSON key is spelled NumeroPrimeroAlvara while the field is numeroPrimeiroAlvara. Only
	 * the key reaches the wire, so the field can be renamed freely but the key must stay as
	 * written.
	 */
	@JsonProperty("NumeroPrimeroAlvara")
	private String numeroPrimeiroAlvara;

	@JsonProperty("AnoEmissaoAlvara")
	private String anoEmissaoAlvara;

	@JsonProperty("UsuarioCancelamento")
	private String usuarioCancelamento;

	@JsonProperty("DataCancelamento")
	private Date dataCancelamento;

	@JsonProperty("ObservacaoCancelamento")
	private String observacaoCancelamento;

	@JsonProperty("ExigeNumeroProcesso")
	private Boolean exigeNumeroProcesso;

	@JsonProperty("MaisDeUmLayout")
	private Boolean maisDeUmLayout;

	@JsonProperty("SequenciaAvaliacaoImobiliario")
	private Integer sequenciaAvaliacaoImobiliario;

	@JsonProperty("ValorVenalTerritorialITBI")
	private Double valorVenalTerritorialITBI;

	@JsonProperty("ValorVenalPredialITBI")
	private Double valorVenalPredialITBI;

	@JsonProperty("AreaLote")
	private Double areaLote;

	@JsonProperty("AreaTotalConstruida")
	private Double areaTotalConstruida;

	@JsonProperty("Operacao")
	private Integer operacao;

	@JsonProperty("GerarItemAposDocumento")
	private Boolean gerarItemAposDocumento;

	/**
	 * Jackson writes the Integer map keys as JSON object field names in string form. criarJson
	 * sets the whole map to null.
	 */
	@JsonProperty("ListaFiltroSubReport")
	private Map<Integer, String> listaFiltroSubReport;

	@JsonProperty("CodigoPGD")
	private String codigoPGD;

	@JsonProperty("DataPrimeiroAlvara")
	private Date dataPrimeiroAlvara;

	@JsonProperty("CodigoLiberacaoSGO")
	private String codigoLiberacaoSGO;

	/**
	 * Holds the short text of a SimNaoEnum constant rather than a Boolean; criarJson uses the NAO
	 * text.
	 */
	@JsonProperty("Cancelado")
	private String cancelado;

	/**
	 * criarJson always sets this to 1.
	 */
	@JsonProperty("Situacao")
	private Integer situacao;

	/**
	 * Needed so Jackson can create an instance before filling its fields from JSON. It leaves
	 * everything except modoGravacao null.
	 */
	public GeraDocumento() {
		
	}

	/**
	 * Builds a ready-to-send request from a permit request. The entity and its mobile registry
	 * chain must be populated, or criarJson throws a NullPointerException partway through filling.
	 */
	public GeraDocumento(SolicitacaoAlvaraEntity solicitacao) {
		// The returned reference is the same object, so ignoring it loses nothing.
		criarJson(solicitacao);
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

	public Integer getDocumento() {
		return documento;
	}

	public void setDocumento(Integer documento) {
		this.documento = documento;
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

	public Date getDataValidade() {
		return dataValidade;
	}

	public void setDataValidade(Date dataValidade) {
		this.dataValidade = dataValidade;
	}

	public String getCodigoValidacao() {
		return codigoValidacao;
	}

	public void setCodigoValidacao(String codigoValidacao) {
		this.codigoValidacao = codigoValidacao;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public String getOrigemImpressao() {
		return origemImpressao;
	}

	public void setOrigemImpressao(String origemImpressao) {
		this.origemImpressao = origemImpressao;
	}

	public Date getDataSolicitacao() {
		return dataSolicitacao;
	}

	public void setDataSolicitacao(Date dataSolicitacao) {
		this.dataSolicitacao = dataSolicitacao;
	}

	public Integer getExercicioProcesso() {
		return exercicioProcesso;
	}

	public void setExercicioProcesso(Integer exercicioProcesso) {
		this.exercicioProcesso = exercicioProcesso;
	}

	public Integer getIdProcesso() {
		return idProcesso;
	}

	public void setIdProcesso(Integer idProcesso) {
		this.idProcesso = idProcesso;
	}

	public Integer getProcesso() {
		return processo;
	}

	public void setProcesso(Integer processo) {
		this.processo = processo;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public String getCabecalho() {
		return cabecalho;
	}

	public void setCabecalho(String cabecalho) {
		this.cabecalho = cabecalho;
	}

	public String getRodape() {
		return rodape;
	}

	public void setRodape(String rodape) {
		this.rodape = rodape;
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

	public Integer getSequenciaFinalidade() {
		return sequenciaFinalidade;
	}

	public void setSequenciaFinalidade(Integer sequenciaFinalidade) {
		this.sequenciaFinalidade = sequenciaFinalidade;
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

	public Integer getExercicioProjeto() {
		return exercicioProjeto;
	}

	public void setExercicioProjeto(Integer exercicioProjeto) {
		this.exercicioProjeto = exercicioProjeto;
	}

	public Integer getProjeto() {
		return projeto;
	}

	public void setProjeto(Integer projeto) {
		this.projeto = projeto;
	}

	public Integer getModoGravacao() {
		return modoGravacao;
	}

	public void setModoGravacao(Integer modoGravacao) {
		this.modoGravacao = modoGravacao;
	}

	public Boolean getGerouNovo() {
		return gerouNovo;
	}

	public void setGerouNovo(Boolean gerouNovo) {
		this.gerouNovo = gerouNovo;
	}

	public String getSubTipo() {
		return subTipo;
	}

	public void setSubTipo(String subTipo) {
		this.subTipo = subTipo;
	}

	public Double getAreaAcrescimo() {
		return areaAcrescimo;
	}

	public void setAreaAcrescimo(Double areaAcrescimo) {
		this.areaAcrescimo = areaAcrescimo;
	}

	public String getHistorico() {
		return historico;
	}

	public void setHistorico(String historico) {
		this.historico = historico;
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

	public String getXMLItemDocumento() {
		return XMLItemDocumento;
	}

	/**
	 * The parameter differs from the field only by the case of its first letter, so the plain
	 * assignment still writes the field.
	 */
	public void setXMLItemDocumento(String xMLItemDocumento) {
		XMLItemDocumento = xMLItemDocumento;
	}

	public Boolean getPossuiDebitoPendente() {
		return possuiDebitoPendente;
	}

	public void setPossuiDebitoPendente(Boolean possuiDebitoPendente) {
		this.possuiDebitoPendente = possuiDebitoPendente;
	}

	public Integer getIsencaoRemissao() {
		return isencaoRemissao;
	}

	public void setIsencaoRemissao(Integer isencaoRemissao) {
		this.isencaoRemissao = isencaoRemissao;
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

	public String getEnderecoRequerente() {
		return enderecoRequerente;
	}

	public void setEnderecoRequerente(String enderecoRequerente) {
		this.enderecoRequerente = enderecoRequerente;
	}

	public String getOutraFinalidade() {
		return outraFinalidade;
	}

	public void setOutraFinalidade(String outraFinalidade) {
		this.outraFinalidade = outraFinalidade;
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

	public String getMsgErro() {
		return msgErro;
	}

	public void setMsgErro(String msgErro) {
		this.msgErro = msgErro;
	}

	public Integer getSequenciaProfissao() {
		return sequenciaProfissao;
	}

	public void setSequenciaProfissao(Integer sequenciaProfissao) {
		this.sequenciaProfissao = sequenciaProfissao;
	}

	public Boolean getCasoEspecial() {
		return casoEspecial;
	}

	public void setCasoEspecial(Boolean casoEspecial) {
		this.casoEspecial = casoEspecial;
	}

	public Integer getIdSequenciaITBI() {
		return idSequenciaITBI;
	}

	public void setIdSequenciaITBI(Integer idSequenciaITBI) {
		this.idSequenciaITBI = idSequenciaITBI;
	}

	public Boolean getSalvaPDF() {
		return salvaPDF;
	}

	public void setSalvaPDF(Boolean salvaPDF) {
		this.salvaPDF = salvaPDF;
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

	public String getNaoUsouNaCertidaoEspecial() {
		return naoUsouNaCertidaoEspecial;
	}

	public void setNaoUsouNaCertidaoEspecial(String naoUsouNaCertidaoEspecial) {
		this.naoUsouNaCertidaoEspecial = naoUsouNaCertidaoEspecial;
	}

	public String getNumeroPrimeiroAlvara() {
		return numeroPrimeiroAlvara;
	}

	/**
	 * Stores under numeroPrimeiroAlvara whatever is passed, despite the parameter's spelling.
	 */
	public void setNumeroPrimeiroAlvara(String numeroPrimeroAlvara) {
		this.numeroPrimeiroAlvara = numeroPrimeroAlvara;
	}

	public String getAnoEmissaoAlvara() {
		return anoEmissaoAlvara;
	}

	public void setAnoEmissaoAlvara(String anoEmissaoAlvara) {
		this.anoEmissaoAlvara = anoEmissaoAlvara;
	}

	public String getUsuarioCancelamento() {
		return usuarioCancelamento;
	}

	public void setUsuarioCancelamento(String usuarioCancelamento) {
		this.usuarioCancelamento = usuarioCancelamento;
	}

	public Date getDataCancelamento() {
		return dataCancelamento;
	}

	public void setDataCancelamento(Date dataCancelamento) {
		this.dataCancelamento = dataCancelamento;
	}

	public String getObservacaoCancelamento() {
		return observacaoCancelamento;
	}

	public void setObservacaoCancelamento(String observacaoCancelamento) {
		this.observacaoCancelamento = observacaoCancelamento;
	}

	public Boolean getExigeNumeroProcesso() {
		return exigeNumeroProcesso;
	}

	public void setExigeNumeroProcesso(Boolean exigeNumeroProcesso) {
		this.exigeNumeroProcesso = exigeNumeroProcesso;
	}

	public Boolean getMaisDeUmLayout() {
		return maisDeUmLayout;
	}

	public void setMaisDeUmLayout(Boolean maisDeUmLayout) {
		this.maisDeUmLayout = maisDeUmLayout;
	}

	public Integer getSequenciaAvaliacaoImobiliario() {
		return sequenciaAvaliacaoImobiliario;
	}

	public void setSequenciaAvaliacaoImobiliario(Integer sequenciaAvaliacaoImobiliario) {
		this.sequenciaAvaliacaoImobiliario = sequenciaAvaliacaoImobiliario;
	}

	public Double getValorVenalTerritorialITBI() {
		return valorVenalTerritorialITBI;
	}

	public void setValorVenalTerritorialITBI(Double valorVenalTerritorialITBI) {
		this.valorVenalTerritorialITBI = valorVenalTerritorialITBI;
	}

	public Double getValorVenalPredialITBI() {
		return valorVenalPredialITBI;
	}

	public void setValorVenalPredialITBI(Double valorVenalPredialITBI) {
		this.valorVenalPredialITBI = valorVenalPredialITBI;
	}

	public Double getAreaLote() {
		return areaLote;
	}

	public void setAreaLote(Double areaLote) {
		this.areaLote = areaLote;
	}

	public Double getAreaTotalConstruida() {
		return areaTotalConstruida;
	}

	public void setAreaTotalConstruida(Double areaTotalConstruida) {
		this.areaTotalConstruida = areaTotalConstruida;
	}

	public Integer getOperacao() {
		return operacao;
	}

	public void setOperacao(Integer operacao) {
		this.operacao = operacao;
	}

	public Boolean getGerarItemAposDocumento() {
		return gerarItemAposDocumento;
	}

	public void setGerarItemAposDocumento(Boolean gerarItemAposDocumento) {
		this.gerarItemAposDocumento = gerarItemAposDocumento;
	}

	public Map<Integer, String> getListaFiltroSubReport() {
		return listaFiltroSubReport;
	}

	public void setListaFiltroSubReport(Map<Integer, String> listaFiltroSubReport) {
		this.listaFiltroSubReport = listaFiltroSubReport;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getCodigoPGD() {
		return codigoPGD;
	}

	public void setCodigoPGD(String codigoPGD) {
		this.codigoPGD = codigoPGD;
	}

	public Date getDataPrimeiroAlvara() {
		return dataPrimeiroAlvara;
	}

	public void setDataPrimeiroAlvara(Date dataPrimeiroAlvara) {
		this.dataPrimeiroAlvara = dataPrimeiroAlvara;
	}

	public String getCodigoLiberacaoSGO() {
		return codigoLiberacaoSGO;
	}

	public void setCodigoLiberacaoSGO(String codigoLiberacaoSGO) {
		this.codigoLiberacaoSGO = codigoLiberacaoSGO;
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

	/**
	 * Serializes the current field values, so call it after the constructor or the setters have
	 * filled them. Later setter calls change what the next call returns.
	 */
	public String formatJson() {
		return AlvaraObjectMapper.jsonToString(this);
	}

	/**
	 * Fills every field the document request needs, in one pass, and returns this for chaining. It
	 * reads solicitacao.getCadastroMobiliario().getCadastroGeral() and its Pessoa many times, so
	 * any null link in that chain stops the method midway. The fields set before that point keep
	 * their values. UtilsController.getEntidadeTributacao() is also called three times, and each
	 * call must give the same entity for the entity and exercise values to agree.
	 */
	private GeraDocumento criarJson(SolicitacaoAlvaraEntity solicitacao) {
		setClassName(CLASS_NAME_ALVARA_LOCALIZACAO);
		// The exercise year goes in as text via toString. For an exercise of 2024 this sends
		// "2024" as AnoEmissaoAlvara, while setExercicio below sends the number 2024.
		setAnoEmissaoAlvara(UtilsController.getEntidadeTributacao().getId().getExercicioTributacao().getExercicio().toString());

		// A null built area is replaced with zero on the entity itself, not just here. The
		// caller's SolicitacaoAlvaraEntity comes back changed, which is what lets the next line
		// call doubleValue without a null check.
		if (Objects.isNull(solicitacao.getAreaConstruida())) {
			solicitacao.setAreaConstruida(BigDecimal.ZERO);
		}

		// Converts BigDecimal to double, so values with many decimal places may be rounded. For
		// example, 120.50 becomes 120.5.
		setAreaTotalConstruida(solicitacao.getAreaConstruida().doubleValue());
		// The registry code is narrowed with intValue, so a code outside the int range would not
		// arrive intact.
		setCadastroGeral(solicitacao.getCadastroMobiliario().getCadastroGeral().getId().getCodigo().intValue());
		setCasoEspecial(false);
		setCnpjCpf(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf());
		// The requester is taken to be the registry's own person, so the document number fills
		// both CNPJ_CPF and CpfRequerente.
		setCpfRequerente(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf());
		setDataEmissao(new Date());
		setDataSolicitacao(solicitacao.getDataSolicitacao());
		// Validity comes from the mobile registry, not from the request, and may be null if the
		// registry has none.
		setDataValidade(solicitacao.getCadastroMobiliario().getDataValidadeAlvara());
		setEmitirCertidaoEspecial(false);
		// Entity id and exercise come from the current tax entity, not from the request, so the
		// document is issued under whatever entity UtilsController holds at call time.
		setEntidade(UtilsController.getEntidadeTributacao().getId().getEntidade().getId().intValue());
		setExercicio(UtilsController.getEntidadeTributacao().getId().getExercicioTributacao().getExercicio().intValue());
		setImpresso(true);
		setMaisDeUmLayout(false);
		// Writes the same value the field initializer already set.
		setModoGravacao(MODO_GRAVACAO_NOVO_DOCUMENTO);
		setModuloRelatorio(MODULO_RELATORIO);
		setNaoAlteradoDocumentoCadastro(false);
		// Uses the Pessoa's own numeric code narrowed to int; this is separate from the registry
		// code set in CadastroGeral.
		setPessoa(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getPessoa().intValue());
		setPorCadastro(true);
		// Left null rather than false, so the payload does not claim either state for pending
		// debts.
		setPossuiDebitoPendente(null);
		setRequerente(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getNome());
		// SubTipo and TipoRelatorio (below) both take short texts from SimNaoEnum: NAO here and
		// SIM there.
		setSubTipo(SimNaoEnum.NAO.getShortText());
		setTipoCadastro(solicitacao.getCadastroMobiliario().getCadastroGeral().getId().getTipo().intValue());
		// The document type number comes from EnvioGeraDocumento, while its description comes from
		// this class's constant.
		setTipoDocumento(EnvioGeraDocumento.TIPO_DOCUMENTO_ALVARA_LOCALIZACAO);
		setTipoDocumentoDescricao(DESCRICAO_TIPO_DOCUMENTO);
		setTipoPessoaRequerente(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getTipoPessoa());
		setTipoRelatorio(SimNaoEnum.SIM.getShortText());
		// Every document built this way carries the same portal user from PortalUtils, whoever
		// made the request.
		setUsuario(PortalUtils.getUsuarioalvaraonline());
		setOperacao(OPERACAO);
		setGerarItemAposDocumento(GERAR_ITEM_APOS_DOCUMENTO);
		setListaFiltroSubReport(null);
		setCodigoPGD("");
		setWeb(Boolean.TRUE);
		// A second new Date, built separately from the one for DataEmissao, so the two times can
		// differ by a few milliseconds.
		setDataPrimeiroAlvara(new Date());
		// The release code comes from the registry's Pessoa and is passed through as is, even when
		// null.
		setCodigoLiberacaoSGO(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getCodigoLiberacaoSGO());
		setCancelado(SimNaoEnum.NAO.getShortText());
		setSituacao(1);
	
		// Returning this allows chaining; the constructor discards the result.
		return this;
	}

}
