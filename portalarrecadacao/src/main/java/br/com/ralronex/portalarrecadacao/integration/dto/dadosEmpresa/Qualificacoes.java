/*
 * Holds one qualification record of a partner: start and end dates, the represented CPF/CNPJ,
 * participation as value, quotas and percentage, and two qualification type codes. Jackson fills
 * it through the hand-written setters, and the property names it derives from them match the
 * underscored field names. Keys it does not recognise are skipped instead of failing the whole
 * response.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.math.BigDecimal;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Qualificacoes implements Serializable {

	private static final long serialVersionUID = 1L;

	private String dt_fim_qualificacao;
	/**
	 * Monetary value is a BigDecimal so no binary rounding occurs. The percentage and quota count
	 * stay strings, which leaves parsing to the caller.
	 */
	private BigDecimal nu_valor_participacao;
	private String dt_inicio_qualificacao;
	private String nu_participacao_quotas;
	/**
	 * Primitive int: when the JSON omits this code it stays 0, so a zero cannot be told apart from
	 * an absent value; the same holds for the registry code below.
	 */
	private int co_tipo_qualificacao_rfb;
	private String nu_cpf_cnpj_representado;
	private String nu_porcentagem_participacao;
	private int co_tipo_qualificacao_registro;

	public String getDt_fim_qualificacao() {
		return dt_fim_qualificacao;
	}

	public void setDt_fim_qualificacao(String dt_fim_qualificacao) {
		this.dt_fim_qualificacao = dt_fim_qualificacao;
	}

	public BigDecimal getNu_valor_participacao() {
		return nu_valor_participacao;
	}

	public void setNu_valor_participacao(BigDecimal nu_valor_participacao) {
		this.nu_valor_participacao = nu_valor_participacao;
	}

	public String getDt_inicio_qualificacao() {
		return dt_inicio_qualificacao;
	}

	public void setDt_inicio_qualificacao(String dt_inicio_qualificacao) {
		this.dt_inicio_qualificacao = dt_inicio_qualificacao;
	}

	public String getNu_participacao_quotas() {
		return nu_participacao_quotas;
	}

	public void setNu_participacao_quotas(String nu_participacao_quotas) {
		this.nu_participacao_quotas = nu_participacao_quotas;
	}

	public int getCo_tipo_qualificacao_rfb() {
		return co_tipo_qualificacao_rfb;
	}

	public void setCo_tipo_qualificacao_rfb(int co_tipo_qualificacao_rfb) {
		this.co_tipo_qualificacao_rfb = co_tipo_qualificacao_rfb;
	}

	public String getNu_cpf_cnpj_representado() {
		return nu_cpf_cnpj_representado;
	}

	public void setNu_cpf_cnpj_representado(String nu_cpf_cnpj_representado) {
		this.nu_cpf_cnpj_representado = nu_cpf_cnpj_representado;
	}

	public String getNu_porcentagem_participacao() {
		return nu_porcentagem_participacao;
	}

	public void setNu_porcentagem_participacao(String nu_porcentagem_participacao) {
		this.nu_porcentagem_participacao = nu_porcentagem_participacao;
	}

	public int getCo_tipo_qualificacao_registro() {
		return co_tipo_qualificacao_registro;
	}

	public void setCo_tipo_qualificacao_registro(int co_tipo_qualificacao_registro) {
		this.co_tipo_qualificacao_registro = co_tipo_qualificacao_registro;
	}

}
