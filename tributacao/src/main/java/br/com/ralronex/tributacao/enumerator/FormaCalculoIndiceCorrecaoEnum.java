/*
 * Names three ways of applying a correction index, each stored under a one-letter code; toValue
 * gives the code and fromValue turns it back into a constant.
 */
package br.com.ralronex.tributacao.enumerator;

import br.com.ralronex.exception.common.runtime.ValorInvalidoParaEnum;

public enum FormaCalculoIndiceCorrecaoEnum {
    PROGRESSIVO   ("P", "Progressivo"),
    VARIACAO      ("V", "Variação"),
    VALOR_ATUAL   ("A", "Valor Atual");

    private String codigo;
    private String descricao;

    FormaCalculoIndiceCorrecaoEnum(String codigo, String descricao) {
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
     * Matching is exact and case-sensitive: "V" gives VARIACAO, but "v", an unknown letter or null
     * all reach the ValorInvalidoParaEnum throw.
     */
    public static FormaCalculoIndiceCorrecaoEnum fromValue(String value){
        for (FormaCalculoIndiceCorrecaoEnum s : FormaCalculoIndiceCorrecaoEnum.values()) {
            if (s.codigo.equals(value)) {
                return s;
            }
        }
        throw ValorInvalidoParaEnum.forValue(value);
    }
}
