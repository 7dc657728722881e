/*
 * Names three incentive kinds under two-letter codes, with toValue and fromValue converting each
 * way.
 */
package br.com.ralronex.tributacao.enumerator;

import br.com.ralronex.exception.common.runtime.ValorInvalidoParaEnum;

import java.util.Objects;

public enum TipoIncentivo {
    ISENCAO("IS"), IMUNIDADE("IM"), REDUCAO("RE");

    private String tipo;

    TipoIncentivo(String tipo) {
        this.tipo = tipo;
    }

    public String getTipo() {
        return this.tipo;
    }

    public String toValue() {
        return this.tipo;
    }

    /**
     * Null returns null; "IS", "IM" or "RE" return their constant, and anything else, such as
     * "is", throws ValorInvalidoParaEnum.
     */
    public static TipoIncentivo fromValue(String value) {
        if (Objects.nonNull(value)) {
            for (TipoIncentivo tipoIncidenciaObra : TipoIncentivo.values()) {
                if (tipoIncidenciaObra.tipo.equals(value)) {
                    return tipoIncidenciaObra;
                }
            }
            throw ValorInvalidoParaEnum.forValue(value);
        }

        return null;
    }
}
