/*
 * Holds a technical lead's name and registration details for XML binding. It also has a readable
 * toString for logs and debugging.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * JAXB reads and writes the three private fields directly, without going through the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Responsavel_tecnico {

    private String ds_nome;
    private String co_orgao_registro;
    private String co_registro;

    public String getDs_nome() {
        return ds_nome;
    }

    public void setDs_nome(String ds_nome) {
        this.ds_nome = ds_nome;
    }

    public String getCo_orgao_registro() {
        return co_orgao_registro;
    }

    public void setCo_orgao_registro(String co_orgao_registro) {
        this.co_orgao_registro = co_orgao_registro;
    }

    public String getCo_registro() {
        return co_registro;
    }

    public void setCo_registro(String co_registro) {
        this.co_registro = co_registro;
    }

    /**
     * Builds text in the form Responsavel_tecnico [ds_nome=X, co_orgao_registro=Y, co_registro=Z].
     * StringBuilder prints a null field as the word null, so an empty instance yields
     * ds_nome=null, co_orgao_registro=null and co_registro=null instead of throwing.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Responsavel_tecnico [ds_nome=");
        builder.append(ds_nome);
        builder.append(", co_orgao_registro=");
        builder.append(co_orgao_registro);
        builder.append(", co_registro=");
        builder.append(co_registro);
        builder.append("]");
        return builder.toString();
    }

}
