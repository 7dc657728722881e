/*
 * Carries an activity-permission answer from the geo web service: whether the activity is allowed,
 * whether the owner must be checked, zone, axis, fee, ISS and risk codes, and wrapped collections
 * of reasons, requirements and reports. Plain getters and setters expose each field. Three helpers
 * flatten the reason and requirement wrappers into text or a flag for display. The helpers read
 * motivos and exigencias through their wrapper objects, so those wrappers must be set before any
 * helper is called.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import br.com.ralronex.util.list.EloListUtils;

import java.io.Serializable;

public class RespostaWSAtividade implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean atividadePermitida;

    private boolean verificarProprietario;

    private ArrayOfMotivo motivos;

    private Proibicao proibicao;

    private String zona;

    private String eixo;

    private ArrayOfExigencia exigencias;

    private String codTaxa;

    private String grauRisco;

    private ArrayOfLaudo laudos;

    private String codIss;

    private RestricaoPermissivel restricaoPermissivel;


    public boolean isAtividadePermitida() {
        return atividadePermitida;
    }

    public void setAtividadePermitida(boolean atividadePermitida) {
        this.atividadePermitida = atividadePermitida;
    }

    public boolean isVerificarProprietario() {
        return verificarProprietario;
    }

    public void setVerificarProprietario(boolean verificarProprietario) {
        this.verificarProprietario = verificarProprietario;
    }

    public Proibicao getProibicao() {
        return this.proibicao;
    }

    public void setProibicao(Proibicao value) {
        this.proibicao = value;
    }

    public String getZona() {
        return this.zona;
    }

    public void setZona(String value) {
        this.zona = value;
    }

    public String getEixo() {
        return this.eixo;
    }

    public void setEixo(String value) {
        this.eixo = value;
    }

    public String getCodTaxa() {
        return codTaxa;
    }

    public void setCodTaxa(String codTaxa) {
        this.codTaxa = codTaxa;
    }

    public String getGrauRisco() {
        return grauRisco;
    }

    public void setGrauRisco(String grauRisco) {
        this.grauRisco = grauRisco;
    }

    public String getCodIss() {
        return codIss;
    }

    public ArrayOfLaudo getLaudos() {
        return laudos;
    }

    public void setLaudos(ArrayOfLaudo laudos) {
        this.laudos = laudos;
    }

    public void setCodIss(String codIss) {
        this.codIss = codIss;
    }

    public RestricaoPermissivel getRestricaoPermissivel() {
        return restricaoPermissivel;
    }

    public void setRestricaoPermissivel(RestricaoPermissivel restricaoPermissivel) {
        this.restricaoPermissivel = restricaoPermissivel;
    }

    /**
     * Walks the reasons in list order and appends each description followed by ", ". The motivos
     * wrapper is read directly, so it must be set beforehand. An empty reason list yields an empty
     * string.
     */
    public String getMotivosDescricao() {

        StringBuilder strBuilder = new StringBuilder();

        for (Motivo motivo : motivos.getMotivo()) {

            strBuilder.append(motivo.getDescricao());
            strBuilder.append(", ");
        }

        return strBuilder.toString();
    }

    /**
     * Returns true at the first requirement marked as needing a technical manager and stops
     * looking. An empty requirement list gives false without entering the loop, but the exigencias
     * wrapper itself must still be set.
     */
    public boolean exigeResponsavelTecnico() {

        if (!EloListUtils.safeIsEmpty(exigencias.getExigencia())) {

            for (Exigencia exigencia : exigencias.getExigencia()) {

                if (exigencia.isResponsavelTecnico()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Concatenates requirement descriptions in list order with no separator, for example "X" and
     * "Y" give "XY". There is no emptiness check here, unlike exigeResponsavelTecnico, so
     * exigencias and its list must both be present.
     */
    public String carregarDescricaoExigencia() {

        StringBuilder str = new StringBuilder();

        for (Exigencia exigencia : exigencias.getExigencia()) {

            str.append(exigencia.getDescricao());
        }

        return str.toString();
    }

    public ArrayOfMotivo getMotivos() {
        return motivos;
    }

    public void setMotivos(ArrayOfMotivo motivos) {
        this.motivos = motivos;
    }

    public ArrayOfExigencia getExigencias() {
        return exigencias;
    }

    public void setExigencias(ArrayOfExigencia exigencias) {
        this.exigencias = exigencias;
    }

}
