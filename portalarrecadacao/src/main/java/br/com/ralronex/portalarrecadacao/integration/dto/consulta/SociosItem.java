/*
 * Holds a partner's CPF/CNPJ value, name and mother's name for JAXB binding, and prints them in a
 * one-line string.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * With FIELD access, JAXB binds the private fields directly and uses the field names as element
 * names, so renaming a field changes the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SociosItem {

	private String co_cpf_cnpj;
	private String ds_nome;
	private String ds_nome_mae;

	public String getCo_cpf_cnpj() {
		return co_cpf_cnpj;
	}

	public void setCo_cpf_cnpj(String co_cpf_cnpj) {
		this.co_cpf_cnpj = co_cpf_cnpj;
	}

	public String getDs_nome() {
		return ds_nome;
	}

	public void setDs_nome(String ds_nome) {
		this.ds_nome = ds_nome;
	}

	public String getDs_nome_mae() {
		return ds_nome_mae;
	}

	public void setDs_nome_mae(String ds_nome_mae) {
		this.ds_nome_mae = ds_nome_mae;
	}

	@Override
	public String toString() {
		// The printed label is "Item", not the class name, and a null field prints as "null".
		StringBuilder builder = new StringBuilder();
		builder.append("Item [co_cpf_cnpj=");
		builder.append(co_cpf_cnpj);
		builder.append(", ds_nome=");
		builder.append(ds_nome);
		builder.append(", ds_nome_mae=");
		builder.append(ds_nome_mae);
		builder.append("]");
		return builder.toString();
	}

}
