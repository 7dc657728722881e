/*
 * Describes one partner or representative of a company: identity, contact, address, civil data,
 * mandate dates, qualification and share. Fields are bound by JAXB directly, so values pass
 * through unchanged and dates stay unparsed strings. Identity is the CPF/CNPJ alone, because
 * equals and hashCode read only that field. Sets and maps therefore treat two entries with the
 * same document number as one partner, even if every other field differs. The participation getter
 * is the only accessor that alters what it returns.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import br.com.ralronex.util.string.EloStringUtils;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ItemSocio {
	private String ds_nome;
	/**
	 * Boxed Integer, so it is null when the source omits it; unboxing it without a check throws
	 * NullPointerException.
	 */
	private Integer cod_pais;
	private String co_cpf_cnpj;
	private String co_cep;
	private String ds_endereco;
	private String co_numero;
	private String ds_complemento;
	private String ds_bairro;
	private String ds_email;
	private String co_ddd_telefone;
	private String co_telefone;
	private String co_ddd_fax;
	private String co_fax;
	private String ds_estado_civil;
	private String dt_nascimento;
	private String co_sexo;
	private String co_identidade;
	private String ds_orgao_emissor;
	private String co_uf_emissor;
	private String cod_municipio;
	private String dt_inicio_mandato;
	private String dt_fim_mandato;
	/**
	 * Also boxed and nullable, unlike the primitive ints used in Qualificacoes.
	 */
	private Integer nu_seq_tipo_qualificacao;
	private String ds_mae;
	private String ds_pai;
	/**
	 * Kept as text, so any numeric parsing and its format errors happen in the caller.
	 */
	private String porcentagem_participacao;
	private String dt_saida_sociedade;

	/**
	 * Java callers get "0" instead of null or empty whenever EloStringUtils.isEmpty accepts the
	 * stored value, for example for a partner sent without a share. JAXB marshalling reads the
	 * field itself under FIELD access, so the XML output still carries the stored value and not
	 * this default.
	 */
	public String getPorcentagem_participacao() {
		if(EloStringUtils.isEmpty(porcentagem_participacao)) {
			return "0";
		}
		return porcentagem_participacao;
	}
	public void setPorcentagem_participacao(String porcentagem_participacao) {
		this.porcentagem_participacao = porcentagem_participacao;
	}
	public String getDs_nome() {
		return ds_nome;
	}
	public void setDs_nome(String ds_nome) {
		this.ds_nome = ds_nome;
	}
	public Integer getCod_pais() {
		return cod_pais;
	}
	public void setCod_pais(Integer cod_pais) {
		this.cod_pais = cod_pais;
	}
	public String getCo_cpf_cnpj() {
		return co_cpf_cnpj;
	}
	public void setCo_cpf_cnpj(String co_cpf_cnpj) {
		this.co_cpf_cnpj = co_cpf_cnpj;
	}
	public String getCo_cep() {
		return co_cep;
	}
	public void setCo_cep(String co_cep) {
		this.co_cep = co_cep;
	}
	public String getDs_endereco() {
		return ds_endereco;
	}
	public void setDs_endereco(String ds_endereco) {
		this.ds_endereco = ds_endereco;
	}
	public String getCo_numero() {
		return co_numero;
	}
	public void setCo_numero(String co_numero) {
		this.co_numero = co_numero;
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
	public String getDs_estado_civil() {
		return ds_estado_civil;
	}
	public void setDs_estado_civil(String ds_estado_civil) {
		this.ds_estado_civil = ds_estado_civil;
	}
	public String getDt_nascimento() {
		return dt_nascimento;
	}
	public void setDt_nascimento(String dt_nascimento) {
		this.dt_nascimento = dt_nascimento;
	}
	public String getCo_sexo() {
		return co_sexo;
	}
	public void setCo_sexo(String co_sexo) {
		this.co_sexo = co_sexo;
	}
	public String getCo_identidade() {
		return co_identidade;
	}
	public void setCo_identidade(String co_identidade) {
		this.co_identidade = co_identidade;
	}
	public String getDs_orgao_emissor() {
		return ds_orgao_emissor;
	}
	public void setDs_orgao_emissor(String ds_orgao_emissor) {
		this.ds_orgao_emissor = ds_orgao_emissor;
	}
	public String getCo_uf_emissor() {
		return co_uf_emissor;
	}
	public void setCo_uf_emissor(String co_uf_emissor) {
		this.co_uf_emissor = co_uf_emissor;
	}
	public String getCod_municipio() {
		return cod_municipio;
	}
	public void setCod_municipio(String cod_municipio) {
		this.cod_municipio = cod_municipio;
	}
	public String getDt_inicio_mandato() {
		return dt_inicio_mandato;
	}
	public void setDt_inicio_mandato(String dt_inicio_mandato) {
		this.dt_inicio_mandato = dt_inicio_mandato;
	}
	public String getDt_fim_mandato() {
		return dt_fim_mandato;
	}
	public void setDt_fim_mandato(String dt_fim_mandato) {
		this.dt_fim_mandato = dt_fim_mandato;
	}
	public Integer getNu_seq_tipo_qualificacao() {
		return nu_seq_tipo_qualificacao;
	}
	public void setNu_seq_tipo_qualificacao(Integer nu_seq_tipo_qualificacao) {
		this.nu_seq_tipo_qualificacao = nu_seq_tipo_qualificacao;
	}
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
	public String getDt_saida_sociedade() {
		return dt_saida_sociedade;
	}
	public void setDt_saida_sociedade(String dt_saida_sociedade) {
		this.dt_saida_sociedade = dt_saida_sociedade;
	}
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((co_cpf_cnpj == null) ? 0 : co_cpf_cnpj.hashCode());
		return result;
	}
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ItemSocio other = (ItemSocio) obj;
		if (co_cpf_cnpj == null) {
			if (other.co_cpf_cnpj != null)
				return false;
		} else if (!co_cpf_cnpj.equals(other.co_cpf_cnpj))
			return false;
		return true;
	}
	@Override
	public String toString() {
		return "ItemSocio [ds_nome=" + ds_nome + ", co_cpf_cnpj=" + co_cpf_cnpj + "]";
	}
}
