/*
 * Distinguishes a calculation base from a rate under two-letter codes; getTipo and toValue both
 * return the code, and fromValue reverses it.
 */
package br.com.ralronex.tributacao.enumerator;

import br.com.ralronex.exception.common.runtime.ValorInvalidoParaEnum;

import java.util.Objects;

public enum TipoCalculo {
    BASE_CALCULO("BC"), ALIQUOTA("AL");

    private String tipo;

    TipoCalculo(String tipo) {
        this.tipo = tipo;
    }

    public String getTipo() {
        return this.tipo;
    }

    public String toValue() {
        return this.tipo;
    }

    /**
     * Null yields null rather than an error, while any non-null text other than "BC" or "AL",
     * including "bc", throws ValorInvalidoParaEnum.
     */
    public static TipoCalculo fromValue(String value) {
        if (Objects.nonNull(value)) {
            for (TipoCalculo tipoIncidenciaObra : TipoCalculo.values()) {
                if (tipoIncidenciaObra.tipo.equals(value)) {
                    return tipoIncidenciaObra;
                }
            }
            throw ValorInvalidoParaEnum.forValue(value);
        }

        return null;
    }
}
