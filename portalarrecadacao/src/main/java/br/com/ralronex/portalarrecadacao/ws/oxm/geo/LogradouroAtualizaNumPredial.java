/*
 * Plain mutable holder pairing codRua with numPrediais through hand-written getters and setters;
 * unlike the neighbouring classes, it has no Lombok or Jackson annotations.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

public class LogradouroAtualizaNumPredial {

    private Integer codRua;
    private Integer numPrediais;

    public Integer getCodRua() {
        return codRua;
    }

    public void setCodRua(Integer codRua) {
        this.codRua = codRua;
    }

    public Integer getNumPrediais() {
        return numPrediais;
    }

    public void setNumPrediais(Integer numPrediais) {
        this.numPrediais = numPrediais;
    }

}
