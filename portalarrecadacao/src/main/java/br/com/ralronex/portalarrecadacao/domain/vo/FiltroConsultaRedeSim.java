/*
 * Holds a set of search criteria and decides whether at least one of them is enough to run a
 * query. Instances come from the nested builder, whose values are copied into the private
 * constructor, with the risk-grade enum turned into its sigla. Afterwards the object is changed
 * through setters, reset by limpar and checked by isFiltroValido. isFiltroValido is not read-only:
 * it may also fill in dataFinal and the request number and year. The object is Serializable, and
 * its equality and text form come from Lombok.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.GrauDeRiscoEnum;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.util.math.EloNumberUtils;
import lombok.EqualsAndHashCode;
import lombok.ToString;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import static br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum.getSiglaFromText;
import static br.com.ralronex.util.list.EloListUtils.safeIsEmpty;
import static br.com.ralronex.util.string.EloStringUtils.isEmpty;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

/**
 * Lombok builds equals, hashCode and toString from every instance field, so two filters are equal
 * only when all criteria match, and the hash changes whenever a setter, limpar or isFiltroValido
 * alters a field.
 */
@EqualsAndHashCode
@ToString
public class FiltroConsultaRedeSim implements Serializable {

    private static final long serialVersionUID = 1L;

    private Date dataInicial;
    private Date dataFinal;
    private String nomeArquivo;
    private List<String> situacao;
    private String protocolo;
    private String tipo;
    private Long numeroSolicitacao;
    private Long exercicioSolicitacao;
    private String indeferido;
    private String motivoIndeferimento;
    /**
     * Combined request number and year as typed text, which isFiltroValido splits through
     * UtilsController into numeroSolicitacao and exercicioSolicitacao; the builder has no slot for
     * it, so a built filter starts with it null.
     */
    private String numeroExercicioSolicitacao;
    /**
     * Holds the sigla returned by getSiglaFromText, not the text passed to the setter; the builder
     * does not set it, so a built filter starts with it null.
     */
    private String situacaoSolicitacao;
    /**
     * Sigla string: the constructor derives it from GrauDeRiscoEnum, while setGrauRisco stores its
     * argument unchanged.
     */
    private String grauRisco;
    private boolean maisAntigas;
    private TipoInscricaoAlvaraEntity tipoInscricao;
    private NaturezaSolicitacaoAlvaraEntity naturezaSolicitacao;
    private Long evento;
    private Boolean alvaraEnviado;
    private Boolean redeSim;
    private Boolean laudosLiberados;
    private Boolean debitosEnviados;
    private String cnpjEmpresa;
    private String cpfSolicitante;
    /**
     * Any non-null value, whatever its text, makes isFiltroValido return TRUE before any other
     * criterion is looked at.
     */
    private String ativo;
    private String inscricaoEnviada;

    /**
     * Copies each builder value by reference, so the situacao list is the same object the builder
     * holds. grauRisco is the one converted value: an enum becomes its sigla and an unset enum
     * stays null.
     */
    private FiltroConsultaRedeSim(FiltroConsultaRedeSimBuilder builder) {
        this.dataInicial = builder.dataInicial;
        this.dataFinal = builder.dataFinal;
        this.nomeArquivo = builder.nomeArquivo;
        this.situacao = builder.situacao;
        this.protocolo = builder.protocolo;
        this.tipo = builder.tipo;
        this.numeroSolicitacao = builder.numeroSolicitacao;
        this.exercicioSolicitacao = builder.exercicioSolicitacao;
        this.indeferido = builder.indeferido;
        this.motivoIndeferimento = builder.motivoIndeferimento;
        this.maisAntigas = builder.maisAntigas;
        this.tipoInscricao = builder.tipoInscricao;
        this.naturezaSolicitacao = builder.naturezaSolicitacao;
        this.evento = builder.evento;
        this.grauRisco = Optional.ofNullable(builder.grauRisco).map(GrauDeRiscoEnum::getSigla).orElse(null);
        this.alvaraEnviado = builder.alvaraEnviado;
        this.redeSim = builder.redeSim;
        this.laudosLiberados = builder.laudosLiberados;
        this.debitosEnviados = builder.debitosEnviados;
        this.cnpjEmpresa = builder.cnpjEmpresa;
        this.cpfSolicitante = builder.cpfSolicitante;
        this.ativo = builder.ativo;
        this.inscricaoEnviada = builder.inscricaoEnviada;
    }

    public Date getDataInicial() {
        return dataInicial;
    }

    public Date getDataFinal() {
        return dataFinal;
    }

    public String getNomeArquivo() {
        return nomeArquivo;
    }

    public List<String> getSituacao() {
        return situacao;
    }

    public String getProtocolo() {
        return protocolo;
    }

    public String getTipo() {
        return tipo;
    }

    public Long getNumeroSolicitacao() {
        return numeroSolicitacao;
    }

    public Long getExercicioSolicitacao() {
        return exercicioSolicitacao;
    }

    public String getIndeferido() {
        return indeferido;
    }

    public String getMotivoIndeferimento() {
        return motivoIndeferimento;
    }

    public Long getEvento() {
        return evento;
    }

    public String getAtivo() {
        return ativo;
    }

    /**
     * Resets the criteria for a fresh search: dates, numbers and ativo become null, text fields
     * become empty strings and the list becomes a new empty ArrayList. laudosLiberados and
     * debitosEnviados become false rather than null. protocolo, tipoInscricao,
     * naturezaSolicitacao, grauRisco, situacaoSolicitacao, evento, alvaraEnviado and redeSim keep
     * their values, so a protocolo or tipoInscricao that is already set still counts in
     * isFiltroValido.
     */
    public void limpar() {
        this.dataInicial = null;
        this.dataFinal = null;
        this.nomeArquivo = "";
        // A new mutable list rather than null, so code that adds to getSituacao() after limpar has
        // a list to add to.
        this.situacao = new ArrayList<>();
        this.tipo = "";
        this.numeroSolicitacao = null;
        this.exercicioSolicitacao = null;
        this.numeroExercicioSolicitacao = "";
        this.indeferido = "";
        this.motivoIndeferimento = "";
        this.maisAntigas = false;
        this.laudosLiberados = false;
        this.debitosEnviados = false;
        this.cpfSolicitante = "";
        this.cnpjEmpresa = "";
        this.ativo = null;
        // Goes through the setter, unlike the other resets; the effect is the same plain
        // assignment of null.
        this.setInscricaoEnviada(null);
    }

    /**
     * Returns TRUE as soon as one criterion, taken in the order below, is set, and FALSE only when
     * none is; it never returns null. nomeArquivo, motivoIndeferimento, maisAntigas, grauRisco,
     * naturezaSolicitacao, evento, situacaoSolicitacao and the four Boolean flags never make a
     * filter valid on their own.
     */
    public Boolean isFiltroValido() {

        // Checked first, so a filter built without overriding ativo (default "true") is valid
        // before any other check runs. In that case the date step is skipped: with dataInicial
        // set, dataFinal null and ativo "true", the result is TRUE and dataFinal stays null.
        if (Objects.nonNull(this.ativo)) {
            return TRUE;
        }

        if (Objects.nonNull(this.dataInicial)) {
            // An open-ended range is closed at the current moment by writing that moment into the
            // field, so a later getDataFinal() returns this time.
            if (Objects.isNull(this.dataFinal)) {
                this.dataFinal = new Date();
            }

            return TRUE;
        }

        if (!isEmpty(this.protocolo)) {
            return TRUE;
        }

        if (!isEmpty(this.tipo)) {
            return TRUE;
        }

        if (!safeIsEmpty(this.situacao)) {
            return TRUE;
        }

        if (!isEmpty(this.indeferido)) {
            return TRUE;
        }

        if (Objects.nonNull(this.tipoInscricao)) {
            return TRUE;
        }

        if (!isEmpty(this.cpfSolicitante)) {
            return TRUE;
        }

        if (!isEmpty(this.cnpjEmpresa)) {
            return TRUE;
        }

        // Tests for null only, so the builder's default empty string already passes here, while
        // the null that limpar sets does not.
        if (Objects.nonNull(this.inscricaoEnviada)) {
            return TRUE;
        }

        // Only reached when every earlier criterion is absent. A valid text is split, and its
        // parts overwrite numeroSolicitacao and exercicioSolicitacao.
        if (UtilsController.isNumeroSolicitacaoValido(this.numeroExercicioSolicitacao)) {
            var numeroExercicioSeparado = UtilsController.separarNumeroExercicioSolicitacao(this.numeroExercicioSolicitacao);

            // When the split yields null, the existing numeroSolicitacao and exercicioSolicitacao
            // are kept and tested below, so values given through the builder or setters can still
            // make the filter valid.
            if (Objects.nonNull(numeroExercicioSeparado)) {
                this.setNumeroSolicitacao(numeroExercicioSeparado[0]);
                this.setExercicioSolicitacao(numeroExercicioSeparado[1]);
            }

            // Both parts must be greater than zero; for example, number 15 with year 0 falls
            // through to FALSE.
            if (EloNumberUtils.isBiggerThanZero(this.numeroSolicitacao)
                    && EloNumberUtils.isBiggerThanZero(this.exercicioSolicitacao)) {
                return TRUE;
            }
        }

        return FALSE;
    }

    public void setDataInicial(Date dataInicial) {
        this.dataInicial = dataInicial;
    }

    public void setDataFinal(Date dataFinal) {
        this.dataFinal = dataFinal;
    }

    public void setNomeArquivo(String nomeArquivo) {
        this.nomeArquivo = nomeArquivo;
    }

    public void setSituacao(List<String> situacao) {
        this.situacao = situacao;
    }

    public void setProtocolo(String protocolo) {
        this.protocolo = protocolo;
    }

    public void setTipo(String tipo) {
        this.tipo = tipo;
    }

    public void setNumeroSolicitacao(Long numeroSolicitacao) {
        this.numeroSolicitacao = numeroSolicitacao;
    }

    public void setExercicioSolicitacao(Long exercicioSolicitacao) {
        this.exercicioSolicitacao = exercicioSolicitacao;
    }

    public void setIndeferido(String indeferido) {
        this.indeferido = indeferido;
    }

    public void setMotivoIndeferimento(String motivoIndeferimento) {
        this.motivoIndeferimento = motivoIndeferimento;
    }

    public String getNumeroExercicioSolicitacao() {
        return numeroExercicioSolicitacao;
    }

    public void setNumeroExercicioSolicitacao(String numeroExercicioSolicitacao) {
        this.numeroExercicioSolicitacao = numeroExercicioSolicitacao;
    }

    public String getSituacaoSolicitacao() {
        return situacaoSolicitacao;
    }

    /**
     * Stores the sigla that getSiglaFromText maps the text to, so getSituacaoSolicitacao returns
     * that sigla rather than the value passed in.
     */
    public void setSituacaoSolicitacao(String situacaoSolicitacao) {
        this.situacaoSolicitacao = getSiglaFromText(situacaoSolicitacao);
    }

    public String getGrauRisco() {
        return grauRisco;
    }

    /**
     * Stores the string unchanged, unlike the builder, which takes a GrauDeRiscoEnum and keeps
     * only its sigla.
     */
    public void setGrauRisco(String grauRisco) {
        this.grauRisco = grauRisco;
    }

    public boolean isMaisAntigas() {
        return maisAntigas;
    }

    public void setMaisAntigas(boolean maisAntigas) {
        this.maisAntigas = maisAntigas;
    }

    public TipoInscricaoAlvaraEntity getTipoInscricao() {
        return tipoInscricao;
    }

    public void setTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {
        this.tipoInscricao = tipoInscricao;
    }

    public NaturezaSolicitacaoAlvaraEntity getNaturezaSolicitacao() {
        return naturezaSolicitacao;
    }

    public void setNaturezaSolicitacao(NaturezaSolicitacaoAlvaraEntity naturezaSolicitacao) {
        this.naturezaSolicitacao = naturezaSolicitacao;
    }

    public void setEvento(Long evento) {
        this.evento = evento;
    }

    public Boolean getAlvaraEnviado() {
        return alvaraEnviado;
    }

    public void setAlvaraEnviado(Boolean alvaraEnviado) {
        this.alvaraEnviado = alvaraEnviado;
    }

    public Boolean getRedeSim() {
        return redeSim;
    }

    public void setRedeSim(Boolean redeSim) {
        this.redeSim = redeSim;
    }

    public String getCpfSolicitante() {
        return cpfSolicitante;
    }

    public void setCpfSolicitante(String cpfSolicitante) {
        this.cpfSolicitante = cpfSolicitante;
    }

    public String getCnpjEmpresa() {
        return cnpjEmpresa;
    }

    public void setCnpjEmpresa(String cnpjEmpresa) {
        this.cnpjEmpresa = cnpjEmpresa;
    }

    /**
     * Setting null removes the early TRUE at the top of isFiltroValido, so the remaining criteria
     * decide validity.
     */
    public void setAtivo(String ativo) {
        this.ativo = ativo;
    }

    public Boolean getLaudosLiberados() {
        return laudosLiberados;
    }

    public Boolean getDebitosEnviados() {
        return debitosEnviados;
    }

    public String getInscricaoEnviada() {
        return inscricaoEnviada;
    }

    public void setLaudosLiberados(Boolean laudosLiberados) {
        this.laudosLiberados = laudosLiberados;
    }

    public void setDebitosEnviados(Boolean debitosEnviados) {
        this.debitosEnviados = debitosEnviados;
    }

    /**
     * Any non-null value, including an empty string, counts as a criterion in isFiltroValido.
     */
    public void setInscricaoEnviada(String inscricaoEnviada) {
        this.inscricaoEnviada = inscricaoEnviada;
    }

    /**
     * Fluent builder: each method stores one value and returns the same builder, so calls chain
     * and may repeat, with the last value winning. build passes the builder to the private
     * constructor and does not reset it, so one builder can create several filters that share the
     * same situacao list.
     */
    public static class FiltroConsultaRedeSimBuilder {
        private Date dataInicial;
        private Date dataFinal;
        private String nomeArquivo;
        private List<String> situacao;
        private String protocolo;
        private String tipo;
        private Long numeroSolicitacao;
        private Long exercicioSolicitacao;
        private String indeferido;
        private String motivoIndeferimento;
        private boolean maisAntigas;
        private TipoInscricaoAlvaraEntity tipoInscricao;
        private NaturezaSolicitacaoAlvaraEntity naturezaSolicitacao;
        private Long evento;
        private GrauDeRiscoEnum grauRisco;
        private Boolean alvaraEnviado;
        private Boolean redeSim;
        private Boolean laudosLiberados;
        private Boolean debitosEnviados;
        private String cnpjEmpresa;
        private String cpfSolicitante;
        /**
         * Defaults to the text "true", so every built filter passes isFiltroValido at its first
         * check unless ativo(null) is called.
         */
        private String ativo = TRUE.toString();
        /**
         * Empty rather than null, so a built filter with ativo cleared still passes the
         * inscricaoEnviada null check in isFiltroValido.
         */
        private String inscricaoEnviada = "";

        public FiltroConsultaRedeSimBuilder dataInicial(Date dataInicial) {
            this.dataInicial = dataInicial;
            return this;
        }

        public FiltroConsultaRedeSimBuilder dataFinal(Date dataFinal) {
            this.dataFinal = dataFinal;
            return this;
        }

        public FiltroConsultaRedeSimBuilder nomeArquivo(String nomeArquivo) {
            this.nomeArquivo = nomeArquivo;
            return this;
        }

        public FiltroConsultaRedeSimBuilder situacao(List<String> situacao) {
            this.situacao = situacao;
            return this;
        }

        public FiltroConsultaRedeSimBuilder protocolo(String protocolo) {
            this.protocolo = protocolo;
            return this;
        }

        public FiltroConsultaRedeSimBuilder tipo(String tipo) {
            this.tipo = tipo;
            return this;
        }

        public FiltroConsultaRedeSimBuilder numeroSolicitacao(Long numeroSolicitacao) {
            this.numeroSolicitacao = numeroSolicitacao;
            return this;
        }

        public FiltroConsultaRedeSimBuilder exercicioSolicitacao(Long exercicioSolicitacao) {
            this.exercicioSolicitacao = exercicioSolicitacao;
            return this;
        }

        public FiltroConsultaRedeSimBuilder indeferido(String indeferido) {
            this.indeferido = indeferido;
            return this;
        }

        public FiltroConsultaRedeSimBuilder motivoIndeferimento(String motivoIndeferimento) {
            this.motivoIndeferimento = motivoIndeferimento;
            return this;
        }

        public FiltroConsultaRedeSimBuilder tipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {
            this.tipoInscricao = tipoInscricao;
            return this;
        }

        public FiltroConsultaRedeSimBuilder naturezaSolicitacao(NaturezaSolicitacaoAlvaraEntity naturezaSolicitacao) {
            this.naturezaSolicitacao = naturezaSolicitacao;
            return this;
        }

        public FiltroConsultaRedeSimBuilder evento(Long evento) {
            this.evento = evento;
            return this;
        }

        /**
         * Kept as the enum here; the constructor converts it to its sigla, or to null when it was
         * never set.
         */
        public FiltroConsultaRedeSimBuilder grauRisco(GrauDeRiscoEnum grauRisco) {
            this.grauRisco = grauRisco;
            return this;
        }

        public FiltroConsultaRedeSimBuilder alvaraEnviado(Boolean alvaraEnviado) {
            this.alvaraEnviado = alvaraEnviado;
            return this;
        }

        public FiltroConsultaRedeSimBuilder redeSim(Boolean redeSim) {
            this.redeSim = redeSim;
            return this;
        }

        public FiltroConsultaRedeSimBuilder laudosLiberados(Boolean laudosLiberados) {
            this.laudosLiberados = laudosLiberados;
            return this;
        }

        public FiltroConsultaRedeSimBuilder debitosEnviados(Boolean debitosEnviados) {
            this.debitosEnviados = debitosEnviados;
            return this;
        }

        public FiltroConsultaRedeSimBuilder cnpjEmpresa(String cnpjEmpresa) {
            this.cnpjEmpresa = cnpjEmpresa;
            return this;
        }

        public FiltroConsultaRedeSimBuilder cpfSolicitante(String cpfSolicitante) {
            this.cpfSolicitante = cpfSolicitante;
            return this;
        }

        /**
         * Any non-null text, "false" included, makes the built filter valid, because
         * isFiltroValido tests only for null.
         */
        public FiltroConsultaRedeSimBuilder ativo(String ativo) {
            this.ativo = ativo;
            return this;
        }

        public FiltroConsultaRedeSimBuilder inscricaoEnviada(String inscricaoEnviada) {
            this.inscricaoEnviada = inscricaoEnviada;
            return this;
        }

        /**
         * Each call creates a new filter from the builder's current values.
         */
        public FiltroConsultaRedeSim build() {
            return new FiltroConsultaRedeSim(this);
        }

    }

}
