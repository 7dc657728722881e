/*
 * Wraps a list of ItemAto entries for JAXB field-based binding.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Ato {

	/**
	 * JAXB reads this field directly, so its element name is item; the itens accessor name plays
	 * no part in binding.
	 */
	private List<ItemAto> item;

	public List<ItemAto> getItens() {
		return item;
	}

	public void setItens(List<ItemAto> item) {
		this.item = item;
	}
}
