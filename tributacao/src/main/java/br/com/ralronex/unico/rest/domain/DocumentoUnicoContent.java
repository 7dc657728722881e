/*
 * Wraps a list of DocumentoUnico under a single content property; the no-argument constructor
 * leaves the list null, and the other constructor stores the given list without copying it.
 */
package br.com.ralronex.unico.rest.domain;

import java.io.Serializable;
import java.util.List;

public class DocumentoUnicoContent implements Serializable {

    private List<DocumentoUnico> content;

    public DocumentoUnicoContent() {

    }

    public DocumentoUnicoContent(final List<DocumentoUnico> content) {
        this.content = content;
    }

    public List<DocumentoUnico> getContent() {
        return content;
    }

    public void setContent(final List<DocumentoUnico> content) {
        this.content = content;
    }
}
