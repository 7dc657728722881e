/*
 * Carries one service-list entry's tax attributes, such as rate, incidence code, deduction flag
 * and restriction markers, plus a static helper that normalises a service code. An instance is
 * filled in one of two ways: through the no-argument constructor and setters, or through the
 * nested Builder, reached by novaListaServico() and finished with criar(), which copies the staged
 * values into a new object. The integer and string constants give named values for callers, and
 * none is read inside this class.
 */
package br.com.ralronex.tributacao.domain.vo;

import br.com.ralronex.util.string.EloStringUtils;

import java.math.BigDecimal;

public class ListaServicoVo {

    /**
     * Upper bound on a service code's length, applied only by formatarCodigoServico; longer codes
     * are cut, never rejected.
     */
    private static final Integer TAMANHO_MAXIMO_SERVICO = 4;

    /**
     * Named integer codes for callers; the class itself stores whatever Integer values it is given
     * and checks none of them against these constants.
     */
    public static final Integer LOCAL_PRESTACAO = 1;
    public static final Integer DOMICILIO_PRESTADOR = 2;
    public static final Integer ESTABELECIMENTO_PRESTADOR = 3;

    public static final Integer NAO_PERMITE_DEDUCAO = 0;
    public static final Integer PERMITE_DEDUCAO = 1;

    public static final String VETADO = "S";

    private String id;
    private BigDecimal aliquota;
    private Integer localIncidencia;
    private Integer deducao;
    private Integer tipoServico;
    private Integer vedadaSimplesNacional;
    private String vetado;
    private String descricao;
    /**
     * These three fields are public as well as having accessors, so code elsewhere may read or
     * write them directly without going through the setters.
     */
    public Integer construcaoCivil;
    public Long idServico;
    public String permiteExportacao;

    /**
     * Leaves every field null, for filling through setters.
     */
    public ListaServicoVo() {
    };

    public Integer getConstrucaoCivil() {
        return construcaoCivil;
    }

    public void setConstrucaoCivil(Integer construcaoCivil) {
        this.construcaoCivil = construcaoCivil;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public BigDecimal getAliquota() {
        return aliquota;
    }

    public void setAliquota(BigDecimal aliquota) {
        this.aliquota = aliquota;
    }

    public Integer getLocalIncidencia() {
        return localIncidencia;
    }

    public void setLocalIncidencia(Integer localIncidencia) {
        this.localIncidencia = localIncidencia;
    }

    public Integer getDeducao() {
        return deducao;
    }

    public void setDeducao(Integer deducao) {
        this.deducao = deducao;
    }

    public Integer getTipoServico() {
        return tipoServico;
    }

    public void setTipoServico(Integer tipoServico) {
        this.tipoServico = tipoServico;
    }

    public Integer getVedadaSimplesNacional() {
        return vedadaSimplesNacional;
    }

    public void setVedadaSimplesNacional(Integer vedadaSimplesNacional) {
        this.vedadaSimplesNacional = vedadaSimplesNacional;
    }

    public String getVetado() {
        return vetado;
    }

    public void setVetado(String vetado) {
        this.vetado = vetado;
    }

    public void setDescricao(String descricao) {
        this.descricao = descricao;
    }

    public String getDescricao() {
        return descricao;
    }

    public Long getIdServico() {
        return idServico;
    }

    public void setIdServico(Long idServico) {
        this.idServico = idServico;
    }

    public String getPermiteExportacao() {
        return permiteExportacao;
    }

    public void setPermiteExportacao(String permiteExportacao) {
        this.permiteExportacao = permiteExportacao;
    }

    /**
     * Mutable staging object: each method stores one value and returns the same builder so calls
     * chain, and criar() copies the staged values into a fresh ListaServicoVo. A builder may be
     * reused; each criar() call yields a separate instance holding the same references. It has no
     * idServico slot, so that field is set only through setIdServico.
     */
    public static final class Builder {
        private String id;
        private BigDecimal aliquota;
        private Integer localIncidencia;
        private Integer deducao;
        private Integer tipoServico;
        private Integer vedadaSimplesNacional;
        private String vetado;
        private String descricao;
        public Integer construcaoCivil;
        public String permiteExportacao;

        public Builder id(String id) {
            this.id = id;
            return this;
        }

        public Builder aliquota(BigDecimal aliquota) {
            this.aliquota = aliquota;
            return this;
        }

        public Builder localIncidencia(Integer localIncidencia) {
            this.localIncidencia = localIncidencia;
            return this;
        }

        public Builder deducao(Integer deducao) {
            this.deducao = deducao;
            return this;
        }

        public Builder tipoServico(Integer tipoServico) {
            this.tipoServico = tipoServico;
            return this;
        }

        public Builder vedadaSimplesNacional(Integer vedadaSimplesNacional) {
            this.vedadaSimplesNacional = vedadaSimplesNacional;
            return this;
        }

        public Builder vetado(String vetado) {
            this.vetado = vetado;
            return this;
        }

        public Builder descricao(String descricao) {
            this.descricao = descricao;
            return this;
        }

        public Builder construcaoCivil(Integer construcaoCivil) {
            this.construcaoCivil = construcaoCivil;
            return this;
        }

        public Builder permiteExportacao(String permiteExportacao) {
            this.permiteExportacao = permiteExportacao;
            return this;
        }

        public ListaServicoVo criar() {
            return new ListaServicoVo(this);
        }
    }

    /**
     * Starts a chain such as novaListaServico().id("0101").aliquota(new BigDecimal("5")).criar();
     * any value not given stays null.
     */
    public static Builder novaListaServico() {
        return new Builder();
    }

    /**
     * Copies ten builder fields one by one; idServico is left null.
     */
    public ListaServicoVo(Builder builder) {
        this.id = builder.id;
        this.aliquota = builder.aliquota;
        this.deducao = builder.deducao;
        this.descricao = builder.descricao;
        this.localIncidencia = builder.localIncidencia;
        this.tipoServico = builder.tipoServico;
        this.vedadaSimplesNacional = builder.vedadaSimplesNacional;
        this.vetado = builder.vetado;
        this.construcaoCivil = builder.construcaoCivil;
        this.permiteExportacao = builder.permiteExportacao;
    }

    /**
     * Builds a bracketed field list, e.g. "ListaServicoVo [id=0101, aliquota=5, ...]", with null
     * fields printed as "null"; idServico and permiteExportacao are not part of it.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ListaServicoVo [id=");
        builder.append(id);
        builder.append(", aliquota=");
        builder.append(aliquota);
        builder.append(", localIncidencia=");
        builder.append(localIncidencia);
        builder.append(", deducao=");
        builder.append(deducao);
        builder.append(", tipoServico=");
        builder.append(tipoServico);
        builder.append(", vedadaSimplesNacional=");
        builder.append(vedadaSimplesNacional);
        builder.append(", vetado=");
        builder.append(vetado);
        builder.append(", descricao=");
        builder.append(descricao);
        builder.append(", construcaoCivil=");
        builder.append(construcaoCivil);
        builder.append("]");
        return builder.toString();
    }

    /**
     * Normalises a service code to at most four characters. The value first passes through
     * EloStringUtils.safeTrim, and a result that EloStringUtils.isEmpty reports as empty raises
     * IllegalArgumentException. Anything longer than TAMANHO_MAXIMO_SERVICO keeps only its leading
     * characters. For example, " 140101 " trims to "140101", which has six characters, and returns
     * "1401"; "0701" has exactly four and comes back unchanged.
     */
    public static String formatarCodigoServico(String codigoServico) {
        codigoServico = EloStringUtils.safeTrim(codigoServico);

        if (EloStringUtils.isEmpty(codigoServico)) {
            throw new IllegalArgumentException("Código do serviço está nulo / vazio");
        }

        // substring(0, 4) keeps the leading characters, so codes that differ only after the fourth
        // character produce the same result.
        if (codigoServico.length() > ListaServicoVo.TAMANHO_MAXIMO_SERVICO) {
            return codigoServico.substring(0, ListaServicoVo.TAMANHO_MAXIMO_SERVICO);
        }

        return codigoServico;
    }

}
