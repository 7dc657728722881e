/*
 * Request bean pairing a property-registry code held as a String with a street code held as an
 * Integer. Both start null and are set through plain setters.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

public class AtualizaNumPredialEnvio
{

    private String cadImobiliario;
    private Integer logradouro;

    public AtualizaNumPredialEnvio() {
        super();
    }

    public String getCadImobiliario() {
        return cadImobiliario;
    }

    public void setCadImobiliario(String cadImobiliario) {
        this.cadImobiliario = cadImobiliario;
    }

    public Integer getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(Integer logradouro) {
        this.logradouro = logradouro;
    }
}
