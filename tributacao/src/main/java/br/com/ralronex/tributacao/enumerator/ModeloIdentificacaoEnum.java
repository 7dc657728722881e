/*
 * Maps eleven identification fields to the text key each one carries, read through getValor.
 */
package br.com.ralronex.tributacao.enumerator;

public enum ModeloIdentificacaoEnum {
    NUMERO_SOCIOS ("NUM_SOCIOS"),
    TAXA_LOCALIZACAO ("TAXALOCALIZACAO"),
    DATA_HABITESE ("DATA HABITE-SE"),
    ATIVIDADE_ESPECIAL ("ATIVIDADE_ESPECIAL"),
    RESTRICAOACESSIBILIDADE ("RESTRICAO_ACESSIB"),
    RESTRICAOFUNDODEVALE ("RESTRICAO_FUNDOVALE"),
    NUM_QUARTOS_HOTEL("NUM_QUARTOS_HOTEL"),
    NUM_APART_HOTEL("NUM_APART_HOTEL"),
    NUM_SUITE_HOTEL("NUM_SUITE_HOTEL"),
    DATA_ALVARA ("DATA_ALVARA"),
    DATA_ATUALIZACAO ("DATA_ATUALIZACAO");

    /**
     * Keys don't always match the constant names: DATA_HABITESE holds "DATA HABITE-SE" with a
     * space and hyphen and NUMERO_SOCIOS holds "NUM_SOCIOS", so compare against getValor, not
     * name().
     */
    private String valor;

    ModeloIdentificacaoEnum(String valor) {
        this.valor = valor;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }
}
