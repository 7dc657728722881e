/*
 * Bean for a building-number update result. It holds a LogradouroAtualizaNumPredial, a message
 * text, and a position given as decimal latitude and longitude plus separate degree, minute and
 * second components. Every field is an object reference that starts null. The accessors only store
 * and return values, so nothing keeps the decimal and component forms consistent with each other.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

public class AtualizaNumPredial
{

    private Double latitude;
    private Double latitudeGrau;
    private Double latitudeMinuto;
    private Double latitudeSegundo;
    /**
     * The nested street object is kept by reference, so changes made through getLogradouro affect
     * this instance.
     */
    private LogradouroAtualizaNumPredial logradouro;
    private Double longitude;
    private Double longitudeGrau;
    private Double longitudeMinuto;
    private Double longitudeSegundo;
    /**
     * Free text that stays null unless setMensagem is called. Callers should check for null before
     * using it.
     */
    private String mensagem;

    public AtualizaNumPredial() {
        super();
    }

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLatitudeGrau() {
        return latitudeGrau;
    }

    public void setLatitudeGrau(Double latitudeGrau) {
        this.latitudeGrau = latitudeGrau;
    }

    public Double getLatitudeMinuto() {
        return latitudeMinuto;
    }

    public void setLatitudeMinuto(Double latitudeMinuto) {
        this.latitudeMinuto = latitudeMinuto;
    }

    public Double getLatitudeSegundo() {
        return latitudeSegundo;
    }

    public void setLatitudeSegundo(Double latitudeSegundo) {
        this.latitudeSegundo = latitudeSegundo;
    }

    public LogradouroAtualizaNumPredial getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(LogradouroAtualizaNumPredial logradouro) {
        this.logradouro = logradouro;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Double getLongitudeGrau() {
        return longitudeGrau;
    }

    public void setLongitudeGrau(Double longitudeGrau) {
        this.longitudeGrau = longitudeGrau;
    }

    public Double getLongitudeMinuto() {
        return longitudeMinuto;
    }

    public void setLongitudeMinuto(Double longitudeMinuto) {
        this.longitudeMinuto = longitudeMinuto;
    }

    public Double getLongitudeSegundo() {
        return longitudeSegundo;
    }

    public void setLongitudeSegundo(Double longitudeSegundo) {
        this.longitudeSegundo = longitudeSegundo;
    }

    public String getMensagem() {
        return mensagem;
    }

    public void setMensagem(String mensagem) {
        this.mensagem = mensagem;
    }
}
