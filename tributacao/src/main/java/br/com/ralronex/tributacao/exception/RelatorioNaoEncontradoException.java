/*
 * Exception whose reason-only constructor adds a fixed prefix, while the message-and-cause
 * constructor keeps its message as given.
 */
package br.com.ralronex.tributacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class RelatorioNaoEncontradoException extends BaseException {

    private static final long serialVersionUID = 1L;

    public RelatorioNaoEncontradoException(String message, Throwable cause) {
        super(message, cause);
    }

    public RelatorioNaoEncontradoException(String reason) {
        // Reason "id 5" gives the message "Relatório não encontrado. id 5".
        super(String.format("Relatório não encontrado. %s", reason));
    }

}
