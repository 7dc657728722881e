/*
 * Describes one activity by CNAE code and name, with two flags held as text that are turned into
 * booleans by comparing them with the literal "true".
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * JAXB binds the private fields directly instead of going through the getters, so XML element
 * names follow the field names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AtividadeItem {
	
	private static final String TRUE = "true";
	private String cod_cnae;
	private String ds_nome;
	private String is_atividade_principal;
	private String is_exerce_no_endereco;


	public String getIs_exerce_no_endereco() {
		return is_exerce_no_endereco;
	}

	public void setIs_exerce_no_endereco(String is_exerce_no_endereco) {
		this.is_exerce_no_endereco = is_exerce_no_endereco;
	}

	public String getCod_cnae() {
		return cod_cnae;
	}

	public void setCod_cnae(String cod_cnae) {
		this.cod_cnae = cod_cnae;
	}

	public String getDs_nome() {
		return ds_nome;
	}

	public void setDs_nome(String ds_nome) {
		this.ds_nome = ds_nome;
	}

	public String getIs_atividade_principal() {
		return is_atividade_principal;
	}

	public void setIs_atividade_principal(String is_atividade_principal) {
		this.is_atividade_principal = is_atividade_principal;
	}

	/**
	 * The comparison is case-sensitive: only exactly "true" gives true, so "TRUE" gives false. The
	 * field must be set, because equals is called on it.
	 */
	public boolean isAtividadePrincipal() {
		return is_atividade_principal.equals(TRUE);
	}
	/**
	 * Same rule as isAtividadePrincipal: exact "true" only, and the field must be non-null.
	 */
	public boolean is_exerce_no_endereco() {
		if (is_exerce_no_endereco.equals(TRUE)) {
			return true;
		}else {
			return false;
		}
	}

	@Override
	public String toString() {
		return "ClassPojo [cod_cnae = " + cod_cnae + ", ds_nome = " + ds_nome + ", is_atividade_principal = "
				+ is_atividade_principal + "]";
	}

}
