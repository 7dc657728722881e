/*
 * Carries a single act code for a company record. JAXB reads the field directly, and the
 * no-argument constructor lets JAXB create instances while unmarshalling.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class ItemAto {

	private String co_ato;

	public ItemAto() {
		super();
	}

	public ItemAto(String co_ato) {
		super();
		this.co_ato = co_ato;
	}

	public String getCo_ato() {
		return co_ato;
	}

	public void setCo_ato(String co_ato) {
		this.co_ato = co_ato;
	}
}
