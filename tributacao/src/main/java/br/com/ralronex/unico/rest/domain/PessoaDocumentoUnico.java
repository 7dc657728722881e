/*
 * Pairs an id with a PessoaDocUnico; doc starts as an empty instance, so getDoc returns a non-null
 * value unless setDoc(null) is called.
 */
package br.com.ralronex.unico.rest.domain;

import java.io.Serializable;

public class PessoaDocumentoUnico implements Serializable {

    private static final long serialVersionUID = 1L;

    private Long id;

    private PessoaDocUnico doc = new PessoaDocUnico();

    public Long getId() {
        return id;
    }

    public void setId(final Long id) {
        this.id = id;
    }

    public PessoaDocUnico getDoc() {
        return doc;
    }

    public void setDoc(final PessoaDocUnico doc) {
        this.doc = doc;
    }
}
