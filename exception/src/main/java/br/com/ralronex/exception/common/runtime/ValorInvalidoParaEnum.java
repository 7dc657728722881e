/*
 * Unchecked error for a value that matches no enum constant, logged by BaseRuntimeException when
 * constructed.
 */
package br.com.ralronex.exception.common.runtime;

import br.com.ralronex.exceptionLayer.BaseRuntimeException;

public class ValorInvalidoParaEnum extends BaseRuntimeException {

    private static final long serialVersionUID = -1880495843848430661L;

    public ValorInvalidoParaEnum(String message, Throwable cause) {
        super(message, cause);
    }

    public ValorInvalidoParaEnum(String reason) {
        super(reason);
    }

    public ValorInvalidoParaEnum(Throwable cause) {
        super(cause);
    }

    /**
     * Builds the message from the offending value: forValue("7") gives "Valor '7' não corresponde
     * a nenhuma opção do enum", and a null value shows as 'null'.
     */
    public static ValorInvalidoParaEnum forValue(String value) {
        return new ValorInvalidoParaEnum(String.format("Valor '%s' não corresponde a nenhuma opção do enum", value));

    }

}
