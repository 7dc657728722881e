/*
 * Request bean carrying a property-registry code, a street code, a building number and an activity
 * as simple getter and setter pairs with no checks.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

public class AtividadesPermitidasEnvio
{

    private String codCadastroImobiliario;
    private String codLogradouro;
    /**
     * A primitive int, so an unset building number is 0 rather than null, unlike the three String
     * fields.
     */
    private int numeroPredial;
    private String atividade;

    public AtividadesPermitidasEnvio() {
    }

    public String getCodCadastroImobiliario() {
        return this.codCadastroImobiliario;
    }

    public void setCodCadastroImobiliario(String codCadastroImobiliario) {
        this.codCadastroImobiliario = codCadastroImobiliario;
    }

    public String getCodLogradouro() {
        return this.codLogradouro;
    }

    public void setCodLogradouro(String codLogradouro) {
        this.codLogradouro = codLogradouro;
    }

    public int getNumeroPredial() {
        return this.numeroPredial;
    }

    public void setNumeroPredial(int numeroPredial) {
        this.numeroPredial = numeroPredial;
    }

    public String getAtividade() {
        return this.atividade;
    }

    public void setAtividade(String atividade) {
        this.atividade = atividade;
    }
}
