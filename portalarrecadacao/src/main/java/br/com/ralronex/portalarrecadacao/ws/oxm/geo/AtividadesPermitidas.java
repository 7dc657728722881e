/*
 * Plain bean for an allowed-activities result. It holds an image as raw bytes, a list of
 * AtividadesPermitidasMensagem, and a building number. The position is given as decimal latitude
 * and longitude and also as separate degree, minute and second parts. The accessors only store and
 * return values, and nothing keeps the decimal and component forms in agreement.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import java.util.ArrayList;

public class AtividadesPermitidas
{

    /**
     * The array is stored and returned by reference, so later writes to it through getImagem or by
     * the caller of setImagem change what this object holds.
     */
    private byte[] imagem;
    private Double latitude;
    private Double latitudeGrau;
    private Double latitudeMinuto;
    private Double latitudeSegundo;
    /**
     * Declared as the concrete ArrayList type and left null until set, so callers must check for
     * null before iterating.
     */
    private ArrayList<AtividadesPermitidasMensagem> listaAtividades;
    private Double longitude;
    private Double longitudeGrau;
    private Double longitudeSegundo;
    private Double longitudeMinuto;
    /**
     * A primitive int, so it reads 0 when never set, whereas every Double field stays null.
     */
    private int numeroPredial;

    public AtividadesPermitidas() {
        super();
    }

    public byte[] getImagem() {
        return imagem;
    }

    public void setImagem(byte[] imagem) {
        this.imagem = imagem;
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

    public ArrayList<AtividadesPermitidasMensagem> getListaAtividades() {
        return listaAtividades;
    }

    public void setListaAtividades(ArrayList<AtividadesPermitidasMensagem> listaAtividades) {
        this.listaAtividades = listaAtividades;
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

    public Double getLongitudeSegundo() {
        return longitudeSegundo;
    }

    public void setLongitudeSegundo(Double longitudeSegundo) {
        this.longitudeSegundo = longitudeSegundo;
    }

    public Double getLongitudeMinuto() {
        return longitudeMinuto;
    }

    public void setLongitudeMinuto(Double longitudeMinuto) {
        this.longitudeMinuto = longitudeMinuto;
    }

    public int getNumeroPredial() {
        return numeroPredial;
    }

    public void setNumeroPredial(int numeroPredial) {
        this.numeroPredial = numeroPredial;
    }
}
