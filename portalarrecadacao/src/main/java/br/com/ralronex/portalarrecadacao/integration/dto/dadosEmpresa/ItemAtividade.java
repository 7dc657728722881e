/*
 * Holds one economic-activity entry of a company record: a CNAE code and a principal-activity
 * flag, both kept as raw strings. JAXB binds the private fields directly under FIELD access, so
 * the accessors are not used by it.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ItemAtividade {
	private String cod_cnae;
	private String is_atividade_principal;
	public String getCod_cnae() {
		return cod_cnae;
	}
	public void setCod_cnae(String cod_cnae) {
		this.cod_cnae = cod_cnae;
	}
	public String getIs_atividade_principal() {
		return is_atividade_principal;
	}
	public void setIs_atividade_principal(String is_atividade_principal) {
		this.is_atividade_principal = is_atividade_principal;
	}
}
