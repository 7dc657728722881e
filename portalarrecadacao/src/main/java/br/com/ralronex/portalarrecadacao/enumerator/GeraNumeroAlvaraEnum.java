package br.com.ralronex.portalarrecadacao.enumerator;

/**
 * Enum para identificar os metodos de geração de numero de alvara
 */
public enum GeraNumeroAlvaraEnum {

    /**
     * No code is attached, so the constant name is the value, and renaming one changes name() and
     * valueOf.
     */
    SEQUENCE,

    CADASTROGERAL,

    DOCUMENTO

}
