/*
 * Holds one person's details, deserialized by Jackson: name strings, a birth date, several numeric
 * codes and a nested DocumentoIdentificacao. Property names come from the getter and setter names,
 * which match the snake_case fields. Dates and flags are plain strings, stored without parsing.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown properties are ignored, so the payload may carry more than this class maps.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DadosPessoaFisica implements Serializable {

	/**
	 * Fixed serialization id; changing it makes previously serialized instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String ds_mae;

	private String ds_pai;

	/**
	 * Coded fields use int, so under Jackson's defaults an absent or null JSON value becomes 0,
	 * and 0 cannot be told apart from a missing value.
	 */
	private int co_sexo;

	private String ds_cargo;

	/**
	 * Stored as the raw string sent; no date format is checked or converted.
	 */
	private String dt_nascimento;

	/**
	 * A text flag, not a boolean, passed through as received.
	 */
	private String is_emancipado;

	private int co_regime_bens;

	private int co_estado_civil;

	private int co_nacionalidade;

	private int co_uf_naturalidade;

	private int co_motivo_emancipacao;

	/**
	 * Deserialized as DocumentoIdentificacao; that class passes ds_orgao_expedidor through a width
	 * limit of 20 on read, so serializing this object back out sends the limited value.
	 */
	private DocumentoIdentificacao documento_identificacao;
	
	private int co_municipio_naturalidade;
	

	public String getDs_mae() {
		return ds_mae;
	}

	public void setDs_mae(String ds_mae) {
		this.ds_mae = ds_mae;
	}

	public String getDs_pai() {
		return ds_pai;
	}

	public void setDs_pai(String ds_pai) {
		this.ds_pai = ds_pai;
	}

	public int getCo_sexo() {
		return co_sexo;
	}

	public void setCo_sexo(int co_sexo) {
		this.co_sexo = co_sexo;
	}

	public String getDs_cargo() {
		return ds_cargo;
	}

	public void setDs_cargo(String ds_cargo) {
		this.ds_cargo = ds_cargo;
	}

	public String getDt_nascimento() {
		return dt_nascimento;
	}

	public void setDt_nascimento(String dt_nascimento) {
		this.dt_nascimento = dt_nascimento;
	}

	public String getIs_emancipado() {
		return is_emancipado;
	}

	public void setIs_emancipado(String is_emancipado) {
		this.is_emancipado = is_emancipado;
	}

	public int getCo_regime_bens() {
		return co_regime_bens;
	}

	public void setCo_regime_bens(int co_regime_bens) {
		this.co_regime_bens = co_regime_bens;
	}

	public int getCo_estado_civil() {
		return co_estado_civil;
	}

	public void setCo_estado_civil(int co_estado_civil) {
		this.co_estado_civil = co_estado_civil;
	}

	public int getCo_nacionalidade() {
		return co_nacionalidade;
	}

	public void setCo_nacionalidade(int co_nacionalidade) {
		this.co_nacionalidade = co_nacionalidade;
	}

	public int getCo_uf_naturalidade() {
		return co_uf_naturalidade;
	}

	public void setCo_uf_naturalidade(int co_uf_naturalidade) {
		this.co_uf_naturalidade = co_uf_naturalidade;
	}

	public int getCo_motivo_emancipacao() {
		return co_motivo_emancipacao;
	}

	public void setCo_motivo_emancipacao(int co_motivo_emancipacao) {
		this.co_motivo_emancipacao = co_motivo_emancipacao;
	}

	public DocumentoIdentificacao getDocumento_identificacao() {
		return documento_identificacao;
	}

	public void setDocumento_identificacao(DocumentoIdentificacao documento_identificacao) {
		this.documento_identificacao = documento_identificacao;
	}

	public int getCo_municipio_naturalidade() {
		return co_municipio_naturalidade;
	}

	public void setCo_municipio_naturalidade(int co_municipio_naturalidade) {
		this.co_municipio_naturalidade = co_municipio_naturalidade;
	}

}
