/*
 * Mutable pair of an int sequence number and a String reason, read by DadosComplementares.toString
 * when it flattens its list into repeated key pairs.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.redesim;

public class Exigencia {

    /**
     * Primitive int, so a default-constructed instance reports 0 and is printed as 0 in
     * DadosComplementares.toString.
     */
    private int nu_seq_exigencia;
    private String ds_motivo_exigencia;

    public Exigencia() {
    }

    public Exigencia(int nu_seq_exigencia, String ds_motivo_exigencia) {
        this.nu_seq_exigencia = nu_seq_exigencia;
        this.ds_motivo_exigencia = ds_motivo_exigencia;
    }

    public int getNu_seq_exigencia() {
        return nu_seq_exigencia;
    }

    public void setNu_seq_exigencia(int nu_seq_exigencia) {
        this.nu_seq_exigencia = nu_seq_exigencia;
    }

    public String getDs_motivo_exigencia() {
        return ds_motivo_exigencia;
    }

    public void setDs_motivo_exigencia(String ds_motivo_exigencia) {
        this.ds_motivo_exigencia = ds_motivo_exigencia;
    }
}
