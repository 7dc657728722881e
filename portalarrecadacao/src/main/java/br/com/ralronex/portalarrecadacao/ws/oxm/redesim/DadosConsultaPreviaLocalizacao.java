/*
 * Plain mutable holder of five String fields behind getters and setters, with no validation,
 * conversion or derived state, so each value reads back exactly as it was set.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.redesim;

public class DadosConsultaPreviaLocalizacao {

    private String co_protocolo;
    private String dt_evento;
    /**
     * Kept as a String rather than a boolean, so whatever text arrives is stored unchanged and
     * nothing here parses it.
     */
    private String is_indeferido;

    private String co_motivo_indeferimento;
    private String ds_observacao;

    public String getCo_protocolo() {
        return co_protocolo;
    }

    public void setCo_protocolo(String co_protocolo) {
        this.co_protocolo = co_protocolo;
    }

    public String getDt_evento() {
        return dt_evento;
    }

    public void setDt_evento(String dt_evento) {
        this.dt_evento = dt_evento;
    }

    public String getIs_indeferido() {
        return is_indeferido;
    }

    public void setIs_indeferido(String is_indeferido) {
        this.is_indeferido = is_indeferido;
    }

    public String getCo_motivo_indeferimento() {
        return co_motivo_indeferimento;
    }

    public void setCo_motivo_indeferimento(String co_motivo_indeferimento) {
        this.co_motivo_indeferimento = co_motivo_indeferimento;
    }

    public String getDs_observacao() {
        return ds_observacao;
    }

    public void setDs_observacao(String ds_observacao) {
        this.ds_observacao = ds_observacao;
    }
}
