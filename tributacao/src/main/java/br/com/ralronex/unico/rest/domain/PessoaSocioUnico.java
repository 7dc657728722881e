/*
 * Pairs an id with a final SocioUnico created at construction; there is no setter, so callers
 * change the nested SocioUnico through getSocio.
 */
package br.com.ralronex.unico.rest.domain;

import java.io.Serializable;

public class PessoaSocioUnico implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private final SocioUnico socio = new SocioUnico();

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public SocioUnico getSocio() {
        return socio;
    }
}
