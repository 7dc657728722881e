/*
 * Bank account kinds, each holding a display description and a two-letter code.
 */
package br.com.ralronex.tributacao.enumerator;

public enum TipoContaBancariaEnum {

    CORRENTE("Conta Corrente", "CC"),
    POUPANCA("Conta Poupança", "CP");

    final String descricao;
    final String caracter;

    private TipoContaBancariaEnum(String descricao, String caracter) {
        this.descricao = descricao;
        this.caracter = caracter;
    }

    /**
     * Returns the description, so concatenation and display show "Conta Corrente", while name()
     * still gives CORRENTE.
     */
    @Override
    public String toString() {
        return this.descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    public String getCaracter() {
        return caracter;
    }
}
