/*
 * Holds the company block read from the RedeSim JSON: identity, legal nature, capital, address,
 * activities, partners, legal representative, unit types and forms of operation. It has getters
 * only, so callers read what deserialization filled and cannot replace any field. The list getters
 * hand out the stored lists themselves.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Endereco;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.FormasAtuacao;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Socios;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.TipoUnidade;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

/**
 * The "empresa" block of the RedeSim company data. Field names are the JSON keys; keys with no
 * field are ignored.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Empresa implements Serializable {

	private static final long serialVersionUID = 1L;

	private String nu_cnpj;
	private String ds_nome_empresarial;
	private String ds_nome_fantasia;
	private String ds_objeto_social;
	private String co_natureza_juridica;
	/**
	 * Primitive, so an absent key reads as 0.
	 */
	private int co_enquadramento;
	/**
	 * Text in yyyy-MM-dd form.
	 */
	private String dt_constituicao;
	/**
	 * Kept as BigDecimal so the capital keeps its exact decimal digits. Unlike co_enquadramento,
	 * it reads as null when the key is absent.
	 */
	private BigDecimal nu_capital_social;
	private Endereco endereco;
	/**
	 * The collections here are JSON arrays. An absent key leaves the field null rather than an
	 * empty list, so callers check for null before iterating.
	 */
	private List<Atividades> atividades;
	private List<Socios> socios;
	private ResponsavelLegal responsavel_legal;
	private List<TipoUnidade> tipo_unidade;
	private List<FormasAtuacao> formas_atuacao;

	public String getNu_cnpj() {
		return nu_cnpj;
	}

	public String getDs_nome_empresarial() {
		return ds_nome_empresarial;
	}

	public String getDs_nome_fantasia() {
		return ds_nome_fantasia;
	}

	public String getDs_objeto_social() {
		return ds_objeto_social;
	}

	public String getCo_natureza_juridica() {
		return co_natureza_juridica;
	}

	public int getCo_enquadramento() {
		return co_enquadramento;
	}

	public String getDt_constituicao() {
		return dt_constituicao;
	}

	public BigDecimal getNu_capital_social() {
		return nu_capital_social;
	}

	public Endereco getEndereco() {
		return endereco;
	}

	public List<Atividades> getAtividades() {
		return atividades;
	}

	public List<Socios> getSocios() {
		return socios;
	}

	/**
	 * Null when the JSON has no responsavel_legal object, so reaching its CPF needs a null check.
	 */
	public ResponsavelLegal getResponsavel_legal() {
		return responsavel_legal;
	}

	public List<TipoUnidade> getTipo_unidade() {
		return tipo_unidade;
	}

	public List<FormasAtuacao> getFormas_atuacao() {
		return formas_atuacao;
	}

}
