/*
 * Carries name, registration, address and contact fields as a JAXB-bound bean. Field access binds
 * every private field directly, so XML element names match the field names exactly and renaming a
 * field changes what it reads. Values are stored as given, with no validation or formatting, and
 * each getter returns its field unchanged.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Contador {
	private String ds_nome;
	/**
	 * The only primitive field: when the element is absent it stays 0, so a missing value cannot
	 * be told apart from a real 0, unlike the Integer fields, which stay null.
	 */
	private int cod_uf_crc;
	private String cod_municipio;
	/**
	 * Kept as a String, so leading zeros and any punctuation survive unchanged; nothing here
	 * checks its length or format.
	 */
	private String co_cpf_cnpj;
	private String co_sequencia;
	private String co_cep;

	/**
	 * Integer rather than int, so an absent element leaves null; callers unboxing it need a null
	 * check first.
	 */
	private Integer nu_seq_tipo_logradouro;
	private String ds_endereco;
	private String ds_complemento;
	private String ds_bairro;
	private String ds_email;
	/**
	 * Area code and number are kept in separate fields, as are the fax pair below; nothing here
	 * joins them.
	 */
	private String co_ddd_telefone;
	private String co_telefone;
	private String co_ddd_fax;
	private String co_fax;
	private String co_endereco_numero;
	/**
	 * Like nu_seq_tipo_logradouro, null when absent; unboxing the getter's result into an int
	 * would then throw NullPointerException.
	 */
	private Integer nu_seq_tipo_crc;

	public String getDs_nome() {
		return ds_nome;
	}

	public void setDs_nome(String ds_nome) {
		this.ds_nome = ds_nome;
	}

	public int getCod_uf_crc() {
		return cod_uf_crc;
	}

	public void setCod_uf_crc(int cod_uf_crc) {
		this.cod_uf_crc = cod_uf_crc;
	}

	public String getCod_municipio() {
		return cod_municipio;
	}

	public void setCod_municipio(String cod_municipio) {
		this.cod_municipio = cod_municipio;
	}

	public String getCo_cpf_cnpj() {
		return co_cpf_cnpj;
	}

	public void setCo_cpf_cnpj(String co_cpf_cnpj) {
		this.co_cpf_cnpj = co_cpf_cnpj;
	}

	public String getCo_sequencia() {
		return co_sequencia;
	}

	public void setCo_sequencia(String co_sequencia) {
		this.co_sequencia = co_sequencia;
	}

	public String getCo_cep() {
		return co_cep;
	}

	public void setCo_cep(String co_cep) {
		this.co_cep = co_cep;
	}

	public Integer getNu_seq_tipo_logradouro() {
		return nu_seq_tipo_logradouro;
	}

	public void setNu_seq_tipo_logradouro(Integer nu_seq_tipo_logradouro) {
		this.nu_seq_tipo_logradouro = nu_seq_tipo_logradouro;
	}

	public String getDs_endereco() {
		return ds_endereco;
	}

	public void setDs_endereco(String ds_endereco) {
		this.ds_endereco = ds_endereco;
	}

	public String getDs_complemento() {
		return ds_complemento;
	}

	public void setDs_complemento(String ds_complemento) {
		this.ds_complemento = ds_complemento;
	}

	public String getDs_bairro() {
		return ds_bairro;
	}

	public void setDs_bairro(String ds_bairro) {
		this.ds_bairro = ds_bairro;
	}

	public String getDs_email() {
		return ds_email;
	}

	public void setDs_email(String ds_email) {
		this.ds_email = ds_email;
	}

	public String getCo_ddd_telefone() {
		return co_ddd_telefone;
	}

	public void setCo_ddd_telefone(String co_ddd_telefone) {
		this.co_ddd_telefone = co_ddd_telefone;
	}

	public String getCo_telefone() {
		return co_telefone;
	}

	public void setCo_telefone(String co_telefone) {
		this.co_telefone = co_telefone;
	}

	public String getCo_ddd_fax() {
		return co_ddd_fax;
	}

	public void setCo_ddd_fax(String co_ddd_fax) {
		this.co_ddd_fax = co_ddd_fax;
	}

	public String getCo_fax() {
		return co_fax;
	}

	public void setCo_fax(String co_fax) {
		this.co_fax = co_fax;
	}

	public String getCo_endereco_numero() {
		return co_endereco_numero;
	}

	public void setCo_endereco_numero(String co_endereco_numero) {
		this.co_endereco_numero = co_endereco_numero;
	}

	public Integer getNu_seq_tipo_crc() {
		return nu_seq_tipo_crc;
	}

	public void setNu_seq_tipo_crc(Integer nu_seq_tipo_crc) {
		this.nu_seq_tipo_crc = nu_seq_tipo_crc;
	}

}
