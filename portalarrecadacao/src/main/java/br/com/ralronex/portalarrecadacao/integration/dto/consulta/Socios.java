/*
 * A JSON data holder for one partner record: names, contact numbers, a CPF/CNPJ value, an address,
 * a list of qualifications, a person-type code and separate natural-person and legal-entity detail
 * objects. Jackson derives each property name from its getter, so getDs_nome maps to the key
 * "ds_nome" and JSON keys match the snake_case field names. The class has no logic of its own, and
 * every getter returns the stored reference as it is. Java serialization of an instance succeeds
 * only if the nested objects it holds at that time are serializable too.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.DadosPessoaFisica;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.DadosPessoaJuridica;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.EnderecoSocio;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.Qualificacoes;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.List;

/**
 * Keys in the JSON that have no setter here are skipped instead of failing the whole read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Socios implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private String ds_nome;
	private String ds_nome_mae;
	private String ds_email;
	private String nu_celular;
	private String nu_cpf_cnpj;
	private String nu_telefone;
	private EnderecoSocio endereco;
	/**
	 * Stays null when the key is absent. The getter hands out the same list, so changes a caller
	 * makes to it show up in this object.
	 */
	private List<Qualificacoes> qualificacoes;
	/**
	 * A primitive, so a missing key leaves it at 0, and a stored 0 cannot be told apart from an
	 * absent value.
	 */
	private int co_tipo_pessoa;
	private String nu_ddd_celular;
	private String nu_ddd_telefone;
	/**
	 * Nothing in this class links which of the two detail objects is filled to co_tipo_pessoa, so
	 * either, both or neither may be set.
	 */
	private DadosPessoaFisica dados_pessoa_fisica;
	private DadosPessoaJuridica dados_pessoa_juridica;
	
	public String getDs_nome_mae() {
		return ds_nome_mae;
	}
	
	public void setDs_nome_mae(String ds_nome_mae) {
		this.ds_nome_mae = ds_nome_mae;
	}
	
	public String getDs_nome() {
		return ds_nome;
	}
	
	public void setDs_nome(String ds_nome) {
		this.ds_nome = ds_nome;
	}
	
	public String getDs_email() {
		return ds_email;
	}
	
	public void setDs_email(String ds_email) {
		this.ds_email = ds_email;
	}
	
	public String getNu_celular() {
		return nu_celular;
	}
	
	public void setNu_celular(String nu_celular) {
		this.nu_celular = nu_celular;
	}
	
	public String getNu_cpf_cnpj() {
		return nu_cpf_cnpj;
	}
	
	public void setNu_cpf_cnpj(String nu_cpf_cnpj) {
		this.nu_cpf_cnpj = nu_cpf_cnpj;
	}
	
	public String getNu_telefone() {
		return nu_telefone;
	}
	
	public void setNu_telefone(String nu_telefone) {
		this.nu_telefone = nu_telefone;
	}
	
	public EnderecoSocio getEndereco() {
		return endereco;
	}
	
	public void setEndereco(EnderecoSocio endereco) {
		this.endereco = endereco;
	}
	
	public List<Qualificacoes> getQualificacoes() {
		return qualificacoes;
	}
	
	public void setQualificacoes(List<Qualificacoes> qualificacoes) {
		this.qualificacoes = qualificacoes;
	}
	
	public int getCo_tipo_pessoa() {
		return co_tipo_pessoa;
	}
	
	public void setCo_tipo_pessoa(int co_tipo_pessoa) {
		this.co_tipo_pessoa = co_tipo_pessoa;
	}
	
	public String getNu_ddd_celular() {
		return nu_ddd_celular;
	}
	
	public void setNu_ddd_celular(String nu_ddd_celular) {
		this.nu_ddd_celular = nu_ddd_celular;
	}
	
	public String getNu_ddd_telefone() {
		return nu_ddd_telefone;
	}
	
	public void setNu_ddd_telefone(String nu_ddd_telefone) {
		this.nu_ddd_telefone = nu_ddd_telefone;
	}
	
	public DadosPessoaFisica getDados_pessoa_fisica() {
		return dados_pessoa_fisica;
	}
	
	public void setDados_pessoa_fisica(DadosPessoaFisica dados_pessoa_fisica) {
		this.dados_pessoa_fisica = dados_pessoa_fisica;
	}
	
	public DadosPessoaJuridica getDados_pessoa_juridica() {
		return dados_pessoa_juridica;
	}
	
	public void setDados_pessoa_juridica(DadosPessoaJuridica dados_pessoa_juridica) {
		this.dados_pessoa_juridica = dados_pessoa_juridica;
	}
}
