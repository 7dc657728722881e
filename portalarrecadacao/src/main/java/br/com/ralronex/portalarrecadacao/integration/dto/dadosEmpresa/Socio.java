/*
 * Wraps a list of ItemSocio entries. With FIELD access, JAXB binds the field itself, so the XML
 * element is named after the field "item", not the getItens/setItens accessors.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa;

import java.io.Serializable;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

@XmlAccessorType(XmlAccessType.FIELD)
public class Socio implements Serializable {

    private static final long serialVersionUID = 1L;

    private List<ItemSocio> item;


    public List<ItemSocio> getItens() {
        return item;
    }

    public void setItens(List<ItemSocio> itens) {
        this.item = itens;
    }
}
