/*
 * Associates each named report with a fixed integer code exposed through getCodigo.
 */
package br.com.ralronex.unico.enumerator;

public enum RelatorioUnicoEnum {
    FICHA_FINANCEIRA_POR_EXERCICIO(111),
    FICHA_REGISTRO_EMPREGADO(107),
    QUESTIONARIO_AVALIACAO(99),
    COMPROVANTE_RENDIMENTOS(13);

    final Integer codigo;

    RelatorioUnicoEnum(Integer codigo) {
        this.codigo = codigo;
    }

    public Integer getCodigo() {
        return codigo;
    }

}
