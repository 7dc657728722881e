package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Unknown keys are ignored. Each JSON name is derived from its accessor, for example getCo_uf maps
 * to "co_uf".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EnderecoSocio implements Serializable {

	/**
	 * This fixed UID keeps earlier serialized instances readable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * co_uf, co_pais and co_tipo_logradouro are primitives, so each reads as 0 when absent.
	 */
	private int co_uf;

	private String co_cep;

	private int co_pais;

	private String ds_bairro;

	private String nu_numero;

	private String ds_endereco;

	/**
	 * The municipality code is a String while co_uf is an int, so the two types differ when
	 * comparing or combining them.
	 */
	private String co_municipio;

	private String ds_complemento;

	/**
	 * This is stored separately from co_municipio, and neither is derived from the other here.
	 */
	private String co_municipio_tom;

	private int co_tipo_logradouro;

	private String ds_tipo_logradouro;

	/**
	 * This is stored as received and is not built from the other address fields. It can therefore
	 * disagree with them.
	 */
	private String ds_endereco_completo;

	/**
	 * @return Código de unidade de feredação.
	 */
	public int getCo_uf() {
		return co_uf;
	}

	/**
	 * @param co_uf
	 *            Código de unidade de feredação.
	 */
	public void setCo_uf(int co_uf) {
		this.co_uf = co_uf;
	}

	/**
	 * @return CEP.
	 */
	public String getCo_cep() {
		return co_cep;
	}

	/**
	 * @param co_cep
	 *            CEP.
	 */
	public void setCo_cep(String co_cep) {
		this.co_cep = co_cep;
	}

	/**
	 * @return Código do país.
	 */
	public int getCo_pais() {
		return co_pais;
	}

	/**
	 * @param co_pais
	 *            Código do país.
	 */
	public void setCo_pais(int co_pais) {
		this.co_pais = co_pais;
	}

	/**
	 * @return Bairro.
	 */
	public String getDs_bairro() {
		return ds_bairro;
	}

	/**
	 * @param ds_bairro
	 *            Bairro.
	 */
	public void setDs_bairro(String ds_bairro) {
		this.ds_bairro = ds_bairro;
	}

	/**
	 * @return Número da propriedade.
	 */
	public String getNu_numero() {
		return nu_numero;
	}

	/**
	 * @param nu_numero
	 *            Número da propriedade.
	 */
	public void setNu_numero(String nu_numero) {
		this.nu_numero = nu_numero;
	}

	/**
	 * @return Endereço.
	 */
	public String getDs_endereco() {
		return ds_endereco;
	}

	/**
	 * @param ds_endereco
	 *            Endereço.
	 */
	public void setDs_endereco(String ds_endereco) {
		this.ds_endereco = ds_endereco;
	}

	/**
	 * @return Código do Município.
	 */
	public String getCo_municipio() {
		return co_municipio;
	}

	/**
	 * @param co_municipio
	 *            Código do Município.
	 */
	public void setCo_municipio(String co_municipio) {
		this.co_municipio = co_municipio;
	}

	/**
	 * @return Complemento do endereço.
	 */
	public String getDs_complemento() {
		return ds_complemento;
	}

	/**
	 * @param ds_complemento
	 *            Complemento do endereço.
	 */
	public void setDs_complemento(String ds_complemento) {
		this.ds_complemento = ds_complemento;
	}

	/**
	 * @return Código do Município do Tom.
	 */
	public String getCo_municipio_tom() {
		return co_municipio_tom;
	}

	/**
	 * @param co_municipio_tom
	 *            Código do Município do Tom.
	 */
	public void setCo_municipio_tom(String co_municipio_tom) {
		this.co_municipio_tom = co_municipio_tom;
	}

	/**
	 * @return Código do Tipo do logradouro.
	 */
	public int getCo_tipo_logradouro() {
		return co_tipo_logradouro;
	}

	/**
	 * @param co_tipo_logradouro
	 *            Código do Tipo do logradouro.
	 */
	public void setCo_tipo_logradouro(int co_tipo_logradouro) {
		this.co_tipo_logradouro = co_tipo_logradouro;
	}

	/**
	 * @return Descrição do Tipo do logradouro.
	 */
	public String getDs_tipo_logradouro() {
		return ds_tipo_logradouro;
	}

	/**
	 * @param ds_tipo_logradouro
	 *            Descrição do Tipo do logradouro.
	 */
	public void setDs_tipo_logradouro(String ds_tipo_logradouro) {
		this.ds_tipo_logradouro = ds_tipo_logradouro;
	}

	/**
	 * @return Endereço Completo.
	 */
	public String getDs_endereco_completo() {
		return ds_endereco_completo;
	}

	/**
	 * @param ds_endereco_completo
	 *            Endereço Completo.
	 */
	public void setDs_endereco_completo(String ds_endereco_completo) {
		this.ds_endereco_completo = ds_endereco_completo;
	}

}
