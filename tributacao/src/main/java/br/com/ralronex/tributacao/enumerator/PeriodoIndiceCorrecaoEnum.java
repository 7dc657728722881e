/*
 * Names the daily, monthly and yearly periods of a correction index under one-letter codes, with
 * toValue and fromValue converting each way.
 */
package br.com.ralronex.tributacao.enumerator;

import br.com.ralronex.exception.common.runtime.ValorInvalidoParaEnum;

public enum PeriodoIndiceCorrecaoEnum {
    DIARIOS ("D", "Diário"),
    MENSAL  ("M", "Mensal"),
    ANUAL   ("A", "Anual");

    private String codigo;
    private String descricao;

    PeriodoIndiceCorrecaoEnum(String codigo, String descricao) {
        this.codigo = codigo;
        this.descricao = descricao;
    }

    public String toValue() {
        return codigo;
    }

    public String getDescricao() {
        return descricao;
    }

    /**
     * Exact, case-sensitive match: "M" gives MENSAL, while "m", null or any other text reaches the
     * ValorInvalidoParaEnum throw.
     */
    public static PeriodoIndiceCorrecaoEnum fromValue(String value){
        for (PeriodoIndiceCorrecaoEnum s : PeriodoIndiceCorrecaoEnum.values()) {
            if (s.codigo.equals(value)) {
                return s;
            }
        }
        throw ValorInvalidoParaEnum.forValue(value);
    }
}
