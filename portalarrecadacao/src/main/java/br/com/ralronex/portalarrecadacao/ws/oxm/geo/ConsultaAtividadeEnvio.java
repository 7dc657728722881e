/*
 * Request bean for an activity query. It combines a property-registry code, a CNAE string, a
 * street code, an activity type, an occupation text and a RestricoesLote. Every field is a
 * nullable reference with a plain getter and setter, so callers choose which ones to fill.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;

public class ConsultaAtividadeEnvio
{

    private String cadastroImobiliario;
    private String cnae;
    private Integer codLogradouro;
    /**
     * Holds a TipoAtividadeEnum constant and is null when unset, so code that reads it must handle
     * the missing case.
     */
    private TipoAtividadeEnum tipoAtividade;
    private String ocupacao;
    /**
     * The nested restrictions object is stored and returned by reference, not copied.
     */
    private RestricoesLote restricoesLote;

    public ConsultaAtividadeEnvio() {
        super();
    }

    public RestricoesLote getRestricoesLote() {
        return restricoesLote;
    }

    public void setRestricoesLote(RestricoesLote restricoesLote) {
        this.restricoesLote = restricoesLote;
    }

    public String getCadastroImobiliario() {
        return cadastroImobiliario;
    }

    public void setCadastroImobiliario(String cadastroImobiliario) {
        this.cadastroImobiliario = cadastroImobiliario;
    }

    public String getCnae() {
        return cnae;
    }

    public void setCnae(String cnae) {
        this.cnae = cnae;
    }

    public Integer getCodLogradouro() {
        return codLogradouro;
    }

    public void setCodLogradouro(Integer codLogradouro) {
        this.codLogradouro = codLogradouro;
    }

    public TipoAtividadeEnum getTipoAtividade() {
        return tipoAtividade;
    }

    public void setTipoAtividade(TipoAtividadeEnum tipoAtividade) {
        this.tipoAtividade = tipoAtividade;
    }

    public String getOcupacao() {
        return ocupacao;
    }

    public void setOcupacao(String ocupacao) {
        this.ocupacao = ocupacao;
    }
}
