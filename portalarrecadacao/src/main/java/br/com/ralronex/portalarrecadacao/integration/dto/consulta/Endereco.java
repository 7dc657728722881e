/*
 * Holds one address as read from JSON, together with its property data and two nested objects: the
 * nature of the property and its geographic coordinates. Two lookup methods turn the numeric state
 * code and property-type code into text by scanning RedeSimUFEnum and TipoDeImovelEnum. The
 * lookups read only the fields the setters have filled. They return null when a code has no
 * matching constant.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import br.com.ralronex.portalarrecadacao.enumerator.RedeSimUFEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoDeImovelEnum;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

/**
 * Jackson drops JSON properties that have no matching setter instead of failing, so extra fields
 * in the payload leave the object as it is.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Endereco implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * This is a primitive, so a payload that leaves it out keeps it at 0. getUFFromCodigo then
     * matches a constant only if some RedeSimUFEnum code is 0.
     */
    private int co_uf;
    private String co_cep;
    /**
     * This is also a primitive that defaults to 0. getTipofromCodigo matches it against
     * TipoDeImovelEnum codes.
     */
    private int co_tipo_imovel;
    private int co_tipo_logradouro;
    private String ds_tipo_logradouro;
    private String ds_endereco;
    private String nu_numero;
    private String ds_bairro;
    private String ds_complemento;
    private int co_municipio;
    private String nu_area_total;
    private String nu_area_utilizada;
    private String ds_ponto_referencia;
    /**
     * This nested object is filled from its own JSON object. It stays null when the payload leaves
     * it out, so callers must check it before calling getNaturezaFromCodigo.
     */
    private Natureza_imovel natureza_imovel;
    private CoordenadasGeoGraficas coordenadas_geograficas;
    private int co_municipio_tom;

    public String getDs_tipo_logradouro() {
        return ds_tipo_logradouro;
    }

    public void setDs_tipo_logradouro(String ds_tipo_logradouro) {
        this.ds_tipo_logradouro = ds_tipo_logradouro;
    }

    public int getCo_municipio_tom() {
        return co_municipio_tom;
    }

    public void setCo_municipio_tom(int co_municipio_tom) {
        this.co_municipio_tom = co_municipio_tom;
    }

    public int getCo_uf() {
        return co_uf;
    }

    public void setCo_uf(int co_uf) {
        this.co_uf = co_uf;
    }

    public String getCo_cep() {
        return co_cep;
    }

    public void setCo_cep(String co_cep) {
        this.co_cep = co_cep;
    }

    public int getCo_tipo_imovel() {
        return co_tipo_imovel;
    }

    public void setCo_tipo_imovel(int co_tipo_imovel) {
        this.co_tipo_imovel = co_tipo_imovel;
    }

    public int getCo_tipo_logradouro() {
        return co_tipo_logradouro;
    }

    public void setCo_tipo_logradouro(int co_tipo_logradouro) {
        this.co_tipo_logradouro = co_tipo_logradouro;
    }

    public String getDs_endereco() {
        return ds_endereco;
    }

    public void setDs_endereco(String ds_endereco) {
        this.ds_endereco = ds_endereco;
    }

    public String getNu_numero() {
        return nu_numero;
    }

    public void setNu_numero(String nu_numero) {
        this.nu_numero = nu_numero;
    }

    public String getDs_bairro() {
        return ds_bairro;
    }

    public void setDs_bairro(String ds_bairro) {
        this.ds_bairro = ds_bairro;
    }

    public String getDs_complemento() {
        return ds_complemento;
    }

    public void setDs_complemento(String ds_complemento) {
        this.ds_complemento = ds_complemento;
    }

    public int getCo_municipio() {
        return co_municipio;
    }

    public void setCo_municipio(int co_municipio) {
        this.co_municipio = co_municipio;
    }

    public String getNu_area_total() {
        return nu_area_total;
    }

    public void setNu_area_total(String nu_area_total) {
        this.nu_area_total = nu_area_total;
    }

    public String getNu_area_utilizada() {
        return nu_area_utilizada;
    }

    public void setNu_area_utilizada(String nu_area_utilizada) {
        this.nu_area_utilizada = nu_area_utilizada;
    }

    public String getDs_ponto_referencia() {
        return ds_ponto_referencia;
    }

    public void setDs_ponto_referencia(String ds_ponto_referencia) {
        this.ds_ponto_referencia = ds_ponto_referencia;
    }

    public Natureza_imovel getNatureza_imovel() {
        return natureza_imovel;
    }

    public void setNatureza_imovel(Natureza_imovel natureza_imovel) {
        this.natureza_imovel = natureza_imovel;
    }

    public CoordenadasGeoGraficas getCoordenadas_geograficas() {
        return coordenadas_geograficas;
    }

    public void setCoordenadas_geograficas(CoordenadasGeoGraficas coordenadas_geograficas) {
        this.coordenadas_geograficas = coordenadas_geograficas;
    }

    /**
     * Scans the RedeSimUFEnum constants in declaration order and returns getEstado of the first
     * one whose code equals co_uf. For example, with co_uf of 0 and no constant coded 0, the loop
     * finishes and the method returns null.
     */
    public String getUFFromCodigo() {
        for (var estado : RedeSimUFEnum.values()) {
            if (this.co_uf == estado.getCodigo()) {
                return estado.getEstado();
            }
        }

        // Reached only when no constant matches, so callers must handle null rather than expect an
        // empty string.
        return null;
    }

    /**
     * Works the same way as getUFFromCodigo, but over TipoDeImovelEnum and keyed by
     * co_tipo_imovel. It returns the first matching getTipo, or null when none matches.
     */
    public String getTipofromCodigo() {
        for (var tipo : TipoDeImovelEnum.values()) {
            if (this.co_tipo_imovel == tipo.getCodigo()) {
                return tipo.getTipo();
            }
        }

        return null;
    }

}
