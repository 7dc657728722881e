/*
 * Mutable carrier of complementary process data, exposed through plain getters and setters. Its
 * toString renders the set fields as a query-string-like sequence of name=value pairs joined by
 * '&'. The fields are independent of each other; toString skips absent values and flattens the
 * nested Exigencia entries into repeated key pairs. nu_seq_modelo_documento is boxed so it can be
 * absent, while its accessors expose a primitive int.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.redesim;

import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.ArrayList;

public class DadosComplementares {

    private String co_cnpj;
    private String co_processo;
    private String dt_evento;

    private String dt_validade;
    /**
     * Boxed so the value starts out null and stays out of toString until a setter call stores one.
     */
    private Integer nu_seq_modelo_documento;
    private String nu_documento;
    private String ds_url;

    private String nu_seq_situacao;
    private String ds_descricao_processo;
    /**
     * Rendered by toString as one nu_seq_exigencia/ds_motivo_exigencia pair per element, in list
     * order.
     */
    private ArrayList<Exigencia> exigencias;
    private String ds_observacao;

    private String co_suframa;
    private String ds_url_dam_proprio;

    private String orgao_emissor;
    private String co_atividades;
    private String co_protocolo;

    public String getCo_cnpj() {
        return co_cnpj;
    }

    public void setCo_cnpj(String co_cnpj) {
        this.co_cnpj = co_cnpj;
    }

    public String getCo_processo() {
        return co_processo;
    }

    public void setCo_processo(String co_processo) {
        this.co_processo = co_processo;
    }

    public String getDt_evento() {
        return dt_evento;
    }

    public void setDt_evento(String dt_evento) {
        this.dt_evento = dt_evento;
    }

    public String getDt_validade() {
        return dt_validade;
    }

    public void setDt_validade(String dt_validade) {
        this.dt_validade = dt_validade;
    }

    /**
     * Unboxes with a null guard, so an unset field reads as 0 instead of throwing a
     * NullPointerException; through this getter, unset and an explicit 0 look the same.
     */
    public int getNu_seq_modelo_documento() {
        return nu_seq_modelo_documento == null ? 0 : nu_seq_modelo_documento;
    }

    /**
     * Takes a primitive, so after any call the field is never null again and toString always
     * includes it, even when the value is 0.
     */
    public void setNu_seq_modelo_documento(int nu_seq_modelo_documento) {
        this.nu_seq_modelo_documento = nu_seq_modelo_documento;
    }

    public String getNu_documento() {
        return nu_documento;
    }

    public void setNu_documento(String nu_documento) {
        this.nu_documento = nu_documento;
    }

    public String getDs_url() {
        return ds_url;
    }

    public void setDs_url(String ds_url) {
        this.ds_url = ds_url;
    }

    public String getNu_seq_situacao() {
        return nu_seq_situacao;
    }

    public void setNu_seq_situacao(String nu_seq_situacao) {
        this.nu_seq_situacao = nu_seq_situacao;
    }

    public String getDs_descricao_processo() {
        return ds_descricao_processo;
    }

    public void setDs_descricao_processo(String ds_descricao_processo) {
        this.ds_descricao_processo = ds_descricao_processo;
    }

    public ArrayList<Exigencia> getExigencias() {
        return exigencias;
    }

    public void setExigencias(ArrayList<Exigencia> exigencias) {
        this.exigencias = exigencias;
    }

    public String getDs_observacao() {
        return ds_observacao;
    }

    public void setDs_observacao(String ds_observacao) {
        this.ds_observacao = ds_observacao;
    }

    public String getCo_suframa() {
        return co_suframa;
    }

    public void setCo_suframa(String co_suframa) {
        this.co_suframa = co_suframa;
    }

    public String getDs_url_dam_proprio() {
        return ds_url_dam_proprio;
    }

    public void setDs_url_dam_proprio(String ds_url_dam_proprio) {
        this.ds_url_dam_proprio = ds_url_dam_proprio;
    }

    public String getOrgao_emissor() {
        return orgao_emissor;
    }

    public void setOrgao_emissor(String orgao_emissor) {
        this.orgao_emissor = orgao_emissor;
    }

    public String getCo_atividades() {
        return co_atividades;
    }

    public void setCo_atividades(String co_atividades) {
        this.co_atividades = co_atividades;
    }

    public String getCo_protocolo() {
        return co_protocolo;
    }

    public void setCo_protocolo(String co_protocolo) {
        this.co_protocolo = co_protocolo;
    }

    /**
     * Fields are emitted in declaration order, and every present field except co_protocolo is
     * followed by '&'. Example: with co_cnpj "123" and co_protocolo "9" set, the result is
     * "co_cnpj=123&co_protocolo=9". With only co_cnpj set, it is "co_cnpj=123&", keeping the
     * trailing separator. co_suframa has no branch here, so it never appears.
     */
    @Override
    public String toString() {
        StringBuilder str = new StringBuilder();

        /*
           Somente insere atributos que não sejam nullos
         */

        if (co_cnpj != null)
            str.append("co_cnpj").append("=").append(co_cnpj).append("&");

        if (co_processo != null)
            str.append("co_processo").append("=").append(co_processo).append("&");

        if (dt_evento != null)
            str.append("dt_evento").append("=").append(dt_evento).append("&");

        if (dt_validade != null)
            str.append("dt_validade").append("=").append(dt_validade).append("&");

        // Tests the boxed field directly instead of calling the getter, which would turn null into
        // 0 and always emit the pair.
        if (nu_seq_modelo_documento != null)
            str.append("nu_seq_modelo_documento").append("=").append(nu_seq_modelo_documento).append("&");

        if (nu_documento != null)
            str.append("nu_documento").append("=").append(nu_documento).append("&");

        // ds_url and ds_url_dam_proprio go through EloStringUtils.isEmpty rather than a plain null
        // test, unlike the other string fields.
        if (!EloStringUtils.isEmpty(ds_url))
            str.append("ds_url").append("=").append(ds_url).append("&");

        if (nu_seq_situacao != null)
            str.append("nu_seq_situacao").append("=").append(nu_seq_situacao).append("&");

        if (ds_descricao_processo != null)
            str.append("ds_descricao_processo").append("=").append(ds_descricao_processo).append("&");

        // The whole list is guarded by EloListUtils.safeIsEmpty, and each element then contributes
        // two pairs.
        if (!EloListUtils.safeIsEmpty(exigencias)) {

            for (Exigencia exigencia : exigencias) {
                // Keys repeat once per element, so two entries give
                // "nu_seq_exigencia=1&ds_motivo_exigencia=A&nu_seq_exigencia=2&ds_motivo_exigencia=B&".
                // A null reason is still appended, and StringBuilder writes it as "null".
                str.append("nu_seq_exigencia").append("=").append(exigencia.getNu_seq_exigencia()).append("&");
                str.append("ds_motivo_exigencia").append("=").append(exigencia.getDs_motivo_exigencia()).append("&");
            }

        }

        if (ds_observacao != null)
            str.append("ds_observacao").append("=").append(ds_observacao).append("&");

        if (!EloStringUtils.isEmpty(ds_url_dam_proprio))
            str.append("ds_url_dam_proprio").append("=").append(ds_url_dam_proprio).append("&");

        if (orgao_emissor != null)
            str.append("orgao_emissor").append("=").append(orgao_emissor).append("&");

        if (co_atividades != null)
            str.append("co_atividades").append("=").append(co_atividades).append("&");

        // This is the last branch, so it alone omits the trailing '&'.
        if (co_protocolo != null)
            str.append("co_protocolo").append("=").append(co_protocolo);

        return str.toString();
    }
}
