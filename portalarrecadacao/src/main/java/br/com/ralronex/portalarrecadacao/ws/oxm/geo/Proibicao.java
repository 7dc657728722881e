/*
 * Serializable holder of one prohibition's description text, exposed through a plain getter and
 * setter, with serialVersionUID fixed at 1.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import java.io.Serializable;

/**
 * Prohibition returned with an activity check.
 */
public class Proibicao implements Serializable {

    private static final long serialVersionUID = 1L;

    private String descricao;

    public String getDescricao() {
        return descricao;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

}
