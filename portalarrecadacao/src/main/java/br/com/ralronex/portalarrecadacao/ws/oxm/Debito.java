/*
 * Maps one debt record to and from JSON with Jackson: each field is bound to a capitalised key
 * such as "Valor" through @JsonProperty on the field and on both accessors. @JsonPropertyOrder
 * fixes the order in which the declared keys are written, and @JsonRootName names the wrapper
 * "source" only when the mapper has root wrapping turned on. Keys not declared here are kept in
 * additionalProperties and written back, so a read and write round trip does not drop them.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * This affects output order only; reading accepts the keys in any order.
 */
@JsonPropertyOrder({"Exercicio",
"DescricaoSituacao",
"EmiteBloqueto",
"Valor",
"Nome",
"Entidade",
"CadastroGeral",
"SubDivida",
"Pessoa",
"GuiaRecolhimento",
"mx_internal_uid",
"DescricaoGuia",
"ClassName",
"Marcado",
"Situacao",
"TipoCadastro",
"Parcela",
"Vencimento"
})
@JsonRootName("source")
public class Debito {

	// Wrapper types throughout: a key that is absent from the JSON or sent as null leaves the
	// field null rather than 0 or false.
	@JsonProperty("Exercicio")
	private Integer exercicio;
	@JsonProperty("DescricaoSituacao")
	private String descricaoSituacao;
	// JSON true or false maps directly, and an absent key leaves null, which callers must handle
	// apart from false.
	@JsonProperty("EmiteBloqueto")
	private Boolean emiteBloqueto;
	// BigDecimal keeps the number as written, so "Valor": 150.10 is read with scale 2 and no
	// binary rounding.
	@JsonProperty("Valor")
	private BigDecimal valor;
	@JsonProperty("Nome")
	private String nome;
	@JsonProperty("Entidade")
	private Integer entidade;
	@JsonProperty("CadastroGeral")
	private Integer cadastroGeral;
	@JsonProperty("SubDivida")
	private Integer subDivida;
	@JsonProperty("Pessoa")
	private Integer pessoa;
	@JsonProperty("GuiaRecolhimento")
	private Integer guiaRecolhimento;
	// The only key not capitalised; it is read and written as an opaque string.
	@JsonProperty("mx_internal_uid")
	private String mx_internal_uid;
	@JsonProperty("DescricaoGuia")
	private String descricaoGuia;
	// A plain data key named ClassName; this class carries no @JsonTypeInfo, so the key plays no
	// part in Jackson type handling.
	@JsonProperty("ClassName")
	private String className;
	@JsonProperty("Marcado")
	private Boolean marcado;
	@JsonProperty("Situacao")
	private String situacao;
	@JsonProperty("TipoCadastro")
	private Integer tipoCadastro;
	@JsonProperty("Parcela")
	private Integer parcela;
	// Held as text, so no date parsing or format check happens here, and the string passes through
	// unchanged.
	@JsonProperty("Vencimento")
	private String vencimento;
	
	// Filled by the any-setter while reading; because this is a HashMap, the extra keys come out
	// in no fixed order, and a repeated key keeps only its last value.
	private Map<String, Object> additionalProperties = new HashMap<String, Object>();

	/**
	 * 
	 * @return
	 * The exercicio
	 */
	@JsonProperty("Exercicio")
	public Integer getExercicio() {
		return exercicio;
	}
	
	/**
	 * 
	 * @param exercicio
	 * The Exercicio
	 */
	@JsonProperty("Exercicio")
	public void setExercicio(Integer exercicio) {
		this.exercicio = exercicio;
	}

	/**
	 * 
	 * @return
	 * The descricaoSituacao
	 */
	@JsonProperty("DescricaoSituacao")
	public String getDescricaoSituacao() {
		return descricaoSituacao;
	}

	/**
	 * 
	 * @param descricaoSituacao
	 * The DescricaoSituacao
	 */
	@JsonProperty("DescricaoSituacao")
	public void setDescricaoSituacao(String descricaoSituacao) {
		this.descricaoSituacao = descricaoSituacao;
	}
	
	/**
	 * 
	 * @return
	 * The emiteBloqueto
	 */
	@JsonProperty("EmiteBloqueto")
	public Boolean getEmiteBloqueto() {
		return emiteBloqueto;
	}

	/**
	 * 
	 * @param emiteBloqueto
	 * The EmiteBloqueto
	 */
	@JsonProperty("EmiteBloqueto")
	public void setEmiteBloqueto(Boolean emiteBloqueto) {
		this.emiteBloqueto = emiteBloqueto;
	}
	
	/**
	 * 
	 * @return
	 * The valor
	 */
	@JsonProperty("Valor")
	public BigDecimal getValor() {
		return valor;
	}

	/**
	 * 
	 * @param valor
	 * The Valor
	 */
	@JsonProperty("Valor")
	public void setValor(BigDecimal valor) {
		// No scale or sign checks are made, so the BigDecimal is kept exactly as set.
		this.valor = valor;
	}
	
	/**
	 * 
	 * @return
	 * The nome
	 */
	@JsonProperty("Nome")
	public String getNome() {
		return nome;
	}

	/**
	 * 
	 * @param nome
	 * The Nome
	 */
	@JsonProperty("Nome")
	public void setNome(String nome) {
		this.nome = nome;
	}
	
	/**
	 * 
	 * @return
	 * The entidade
	 */
	@JsonProperty("Entidade")
	public Integer getEntidade() {
		return entidade;
	}

	/**
	 * 
	 * @param entidade
	 * The Entidade
	 */
	@JsonProperty("Entidade")
	public void setEntidade(Integer entidade) {
		this.entidade = entidade;
	}
	
	/**
	 * 
	 * @return
	 * The cadastroGeral
	 */
	@JsonProperty("CadastroGeral")
	public Integer getCadastroGeral() {
		return cadastroGeral;
	}

	/**
	 * 
	 * @param cadastroGeral
	 * The CadastroGeral
	 */
	@JsonProperty("CadastroGeral")
	public void setCadastroGeral(Integer cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}
	
	/**
	 * 
	 * @return
	 * The subDivida
	 */
	@JsonProperty("SubDivida")
	public Integer getSubDivida() {
		return subDivida;
	}

	/**
	 * 
	 * @param subDivida
	 * The SubDivida
	 */
	@JsonProperty("SubDivida")
	public void setSubDivida(Integer subDivida) {
		this.subDivida = subDivida;
	}
	
	/**
	 * 
	 * @return
	 * The pessoa
	 */
	@JsonProperty("Pessoa")
	public Integer getPessoa() {
		return pessoa;
	}

	/**
	 * 
	 * @param pessoa
	 * The Pessoa
	 */
	@JsonProperty("Pessoa")
	public void setPessoa(Integer pessoa) {
		this.pessoa = pessoa;
	}
	
	/**
	 * 
	 * @return
	 * The guiaRecolhimento
	 */
	@JsonProperty("GuiaRecolhimento")
	public Integer getGuiaRecolhimento() {
		return guiaRecolhimento;
	}

	/**
	 * 
	 * @param guiaRecolhimento
	 * The GuiaRecolhimento
	 */
	@JsonProperty("GuiaRecolhimento")
	public void setGuiaRecolhimento(Integer guiaRecolhimento) {
		this.guiaRecolhimento = guiaRecolhimento;
	}
	
	/**
	 * 
	 * @return
	 * The mx_internal_uid
	 */
	@JsonProperty("mx_internal_uid")
	public String getMx_internal_uid() {
		return mx_internal_uid;
	}

	/**
	 * 
	 * @param mx_internal_uid
	 * The mx_internal_uid
	 */
	@JsonProperty("mx_internal_uid")
	public void setMx_internal_uid(String mx_internal_uid) {
		this.mx_internal_uid = mx_internal_uid;
	}
	
	/**
	 * 
	 * @return
	 * The descricaoGuia
	 */
	@JsonProperty("DescricaoGuia")
	public String getDescricaoGuia() {
		return descricaoGuia;
	}

	/**
	 * 
	 * @param descricaoGuia
	 * The DescricaoGuia
	 */
	@JsonProperty("DescricaoGuia")
	public void setDescricaoGuia(String descricaoGuia) {
		this.descricaoGuia = descricaoGuia;
	}
	
	/**
	 * 
	 * @return
	 * The className
	 */
	@JsonProperty("ClassName")
	public String getClassName() {
		return className;
	}

	/**
	 * 
	 * @param className
	 * The ClassName
	 */
	@JsonProperty("ClassName")
	public void setClassName(String className) {
		this.className = className;
	}
	
	/**
	 * 
	 * @return
	 * The marcado
	 */
	@JsonProperty("Marcado")
	public Boolean getMarcado() {
		return marcado;
	}

	/**
	 * 
	 * @param marcado
	 * The Marcado
	 */
	@JsonProperty("Marcado")
	public void setMarcado(Boolean marcado) {
		this.marcado = marcado;
	}
	
	/**
	 * 
	 * @return
	 * The situacao
	 */
	@JsonProperty("Situacao")
	public String getSituacao() {
		return situacao;
	}

	/**
	 * 
	 * @param situacao
	 * The Situacao
	 */
	@JsonProperty("Situacao")
	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}
	
	/**
	 * 
	 * @return
	 * The tipoCadastro
	 */
	@JsonProperty("TipoCadastro")
	public Integer getTipoCadastro() {
		return tipoCadastro;
	}

	/**
	 * 
	 * @param tipoCadastro
	 * The TipoCadastro
	 */
	@JsonProperty("TipoCadastro")
	public void setTipoCadastro(Integer tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}
	
	/**
	 * 
	 * @return
	 * The parcela
	 */
	@JsonProperty("Parcela")
	public Integer getParcela() {
		return parcela;
	}

	/**
	 * 
	 * @param parcela
	 * The Parcela
	 */
	@JsonProperty("Parcela")
	public void setParcela(Integer parcela) {
		this.parcela = parcela;
	}
	
	/**
	 * 
	 * @return
	 * The vencimento
	 */
	@JsonProperty("Vencimento")
	public String getVencimento() {
		return vencimento;
	}

	/**
	 * 
	 * @param vencimento
	 * The Vencimento
	 */
	@JsonProperty("Vencimento")
	public void setVencimento(String vencimento) {
		// Stored as given; an empty string stays empty and is not turned into null.
		this.vencimento = vencimento;
	}
	
	// Jackson writes each map entry as a top-level key next to the declared ones, not nested under
	// an additionalProperties key.
	@JsonAnyGetter
	public Map<String, Object> getAdditionalProperties() {
		// Returns the live map, so changes made by a caller appear in the next serialization.
		return this.additionalProperties;
	}

	// Jackson calls this for every key that matches no declared property instead of failing on it;
	// for example {"Valor": 10, "Extra": 1} sets valor and stores ("Extra", 1) here.
	@JsonAnySetter
	public void setAdditionalProperties(String name, Object value) {
		this.additionalProperties.put(name, value);
	}

}
