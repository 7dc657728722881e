/*
 * Exception that carries only a message string, handed unchanged to the BaseException constructor.
 */
package br.com.ralronex.tributacao.exception;

import br.com.ralronex.exceptionLayer.BaseException;

public class CadastroImobiliarioException extends BaseException {

    private static final long serialVersionUID = 1L;

    public CadastroImobiliarioException(String reason) {
        super(reason);
    }

}
