/*
 * Lists the three kinds of property nature, each pairing a fixed numeric code from 1 to 3 with a
 * display label read through the getters.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

/**
 * Enum para guardar natureza de imóvel
 */
public enum  NaturezaImovelEnum {

    RURAL (1, "Rural"),
    URBANA (2, "Urbana"),
    SEM_REGULARIZACAO (3, "Sem Regularização")
    ;

    final int codigo;
    final String natureza;

    public int getCodigo() {
        return codigo;
    }

    public String getNatureza() {
        return natureza;
    }

    NaturezaImovelEnum(int codigo, String natureza) {
        this.codigo = codigo;
        this.natureza = natureza;
    }
}
