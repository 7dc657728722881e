/*
 * JPA entity for one row of TRIBMOVIMENTACAODETALHE: an amount and a discount, tied to a parent
 * MovimentacaoEntity and to several lookup entities through many-to-one joins. Instances come from
 * the JPA provider through the no-argument constructor, from the public constructors, or from the
 * fluent Builder reached by novaMovimentacaoDetalhe(), which copies its fields through the private
 * constructor. The stored parent link lives in the movimentacao field, and
 * MovimentacaoEntity.addMovimentacaoDetalhe sets it when a detail joins the parent's list. equals
 * and hashCode cover every persistent field, associations included, so a detail's identity changes
 * whenever any field is set.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * JPQL queries refer to the entity name MovimentacaoDetalhe, not the class name; the table name is
 * given separately.
 */
@Entity(name = "MovimentacaoDetalhe")
@Table(name = "TRIBMOVIMENTACAODETALHE")
public class MovimentacaoDetalheEntity implements EntityDef {

    private static final long serialVersionUID = 1L;

    /**
     * Key with no generation strategy, so it has to be set through the constructor, the setter or
     * the Builder before persisting.
     */
    @Id
    private Long idMovimentacaoSequencia;

    private Long situacaoLegal;

    @ManyToOne
    @JoinColumn(name = "SITUACAOPARCELA")
    private SituacaoParcelaEntity situacaoParcela;

    /**
     * Kept as a plain String; TipoContaEnum below lists one-letter codes, but no conversion
     * between the two happens in this class.
     */
    private String tipoConta;

    @ManyToOne
    @JoinColumn(name = "TIPOMOVIMENTACAO")
    private TipoMovimentacaoEntity tipoMovimentacao;

    /**
     * valor and valorDesconto are compared with BigDecimal.equals, which also checks scale, so
     * 10.0 and 10.00 make two otherwise identical details unequal.
     */
    private BigDecimal valor;

    private BigDecimal valorDesconto;

    // Várias Movimentacoes DetalheEntity para uma EntidadeTributacaoEntity

    @ManyToOne
    @JoinColumns({
        // ENTIDADE and EXERCICIO are also written by the movimentacao join below, and JPA
        // providers reject a column mapped as writable twice. This association is therefore
        // read-only: it is loaded from whatever those columns hold, and setting it in memory
        // changes nothing in the row.
        @JoinColumn(name = "ENTIDADE", referencedColumnName = "ENTIDADE", insertable = false, updatable = false),
        @JoinColumn(name = "EXERCICIO", referencedColumnName = "EXERCICIO", insertable = false, updatable = false)})
    private EntidadeTributacaoEntity entidadeTributacao;

    // Uma para muitas MovimentacaoDetalhe
    @ManyToOne
    @JoinColumn(name = "IDDEBITOPARCELARECEITA", referencedColumnName = "IDDEBITOPARCELARECEITA")
    private DebitoParcelaReceitaEntity debitoParcelaReceita;

    @ManyToOne
    @JoinColumn(name = "ISENCAO")
    private IsencaoEntity isencao;

    @ManyToOne
    @JoinColumn(name = "MOTIVODESCONTO")
    private MotivoDescontoEntity motivoDesconto;

    @ManyToOne
    @JoinColumns({
        // This three-column join is the owning side of MovimentacaoEntity.movimentacaoDetalhes
        // (mappedBy = "movimentacao"), so the parent link stored in the row comes only from this
        // field. It also supplies the ENTIDADE and EXERCICIO values that entidadeTributacao reads.
        @JoinColumn(name = "ENTIDADE", referencedColumnName = "ENTIDADE"),
        @JoinColumn(name = "EXERCICIO", referencedColumnName = "EXERCICIO"),
        @JoinColumn(name = "IDMOVIMENTACAO", referencedColumnName = "IDMOVIMENTACAO")})
    private MovimentacaoEntity movimentacao;

    /**
     * No-argument constructor for the JPA provider, which creates the object before filling its
     * fields from the row.
     */
    public MovimentacaoDetalheEntity() {
    }

    /**
     * Sets only the key; every other field and association stays null.
     */
    public MovimentacaoDetalheEntity(Long idMovimentacaoSequencia) {
        this.idMovimentacaoSequencia = idMovimentacaoSequencia;
    }

    public Long getIdMovimentacaoSequencia() {
        return idMovimentacaoSequencia;
    }

    public void setIdMovimentacaoSequencia(Long idMovimentacaoSequencia) {
        this.idMovimentacaoSequencia = idMovimentacaoSequencia;
    }

    public Long getSituacaoLegal() {
        return situacaoLegal;
    }

    public void setSituacaoLegal(Long situacaoLegal) {
        this.situacaoLegal = situacaoLegal;
    }

    public SituacaoParcelaEntity getSituacaoParcela() {
        return situacaoParcela;
    }

    public void setSituacaoParcela(SituacaoParcelaEntity situacaoParcela) {
        this.situacaoParcela = situacaoParcela;
    }

    public String getTipoConta() {
        return tipoConta;
    }

    public void setTipoConta(String tipoConta) {
        this.tipoConta = tipoConta;
    }

    public TipoMovimentacaoEntity getTipoMovimentacao() {
        return tipoMovimentacao;
    }

    public void setTipoMovimentacao(TipoMovimentacaoEntity tipoMovimentacao) {
        this.tipoMovimentacao = tipoMovimentacao;
    }

    public BigDecimal getValor() {
        return valor;
    }

    public void setValor(BigDecimal valor) {
        this.valor = valor;
    }

    public BigDecimal getValorDesconto() {
        return valorDesconto;
    }

    public void setValorDesconto(BigDecimal valorDesconto) {
        this.valorDesconto = valorDesconto;
    }

    public EntidadeTributacaoEntity getEntidadeTributacao() {
        return entidadeTributacao;
    }

    public void setEntidadeTributacao(EntidadeTributacaoEntity entidadeTributacao) {
        this.entidadeTributacao = entidadeTributacao;
    }

    public DebitoParcelaReceitaEntity getDebitoParcelaReceita() {
        return debitoParcelaReceita;
    }

    public void setDebitoParcelaReceita(DebitoParcelaReceitaEntity debitoParcelaReceita) {
        this.debitoParcelaReceita = debitoParcelaReceita;
    }

    public IsencaoEntity getIsencao() {
        return isencao;
    }

    public void setIsencao(IsencaoEntity isencao) {
        this.isencao = isencao;
    }

    public MotivoDescontoEntity getMotivoDesconto() {
        return motivoDesconto;
    }

    public void setMotivoDesconto(MotivoDescontoEntity motivoDesconto) {
        this.motivoDesconto = motivoDesconto;
    }

    public MovimentacaoEntity getMovimentacao() {
        return movimentacao;
    }

    public void setMovimentacao(MovimentacaoEntity movimentacao) {
        this.movimentacao = movimentacao;
    }

    /**
     * Hashes the same twelve fields that equals compares. The parent's part comes from
     * MovimentacaoEntity.hashCode, which leaves out its detail list, so the two classes do not
     * recurse into each other. Because every field takes part, changing any of them after the
     * detail is placed in a hash-based collection leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((debitoParcelaReceita == null) ? 0 : debitoParcelaReceita.hashCode());
        result = prime * result + ((entidadeTributacao == null) ? 0 : entidadeTributacao.hashCode());
        result = prime * result + ((idMovimentacaoSequencia == null) ? 0 : idMovimentacaoSequencia.hashCode());
        result = prime * result + ((isencao == null) ? 0 : isencao.hashCode());
        result = prime * result + ((motivoDesconto == null) ? 0 : motivoDesconto.hashCode());
        result = prime * result + ((movimentacao == null) ? 0 : movimentacao.hashCode());
        result = prime * result + ((situacaoLegal == null) ? 0 : situacaoLegal.hashCode());
        result = prime * result + ((situacaoParcela == null) ? 0 : situacaoParcela.hashCode());
        result = prime * result + ((tipoConta == null) ? 0 : tipoConta.hashCode());
        result = prime * result + ((tipoMovimentacao == null) ? 0 : tipoMovimentacao.hashCode());
        result = prime * result + ((valor == null) ? 0 : valor.hashCode());
        result = prime * result + ((valorDesconto == null) ? 0 : valorDesconto.hashCode());
        return result;
    }

    /**
     * Compares field by field: two nulls count as equal, and associations use their own equals.
     * MovimentacaoEntity.addMovimentacaoDetalhe relies on this through List.contains. Adding the
     * same instance twice is skipped. A fresh detail whose movimentacao is still null never equals
     * one already added that way, because added details have movimentacao set. Only a detail
     * already pointing at an equal parent, with all other fields equal, counts as a duplicate.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Uses getClass rather than instanceof, so any subclass instance, such as a lazy-loading
        // proxy, is never equal to a plain instance with the same values.
        if (getClass() != obj.getClass()) {
            return false;
        }
        MovimentacaoDetalheEntity other = (MovimentacaoDetalheEntity) obj;
        if (debitoParcelaReceita == null) {
            if (other.debitoParcelaReceita != null) {
                return false;
            }
        } else if (!debitoParcelaReceita.equals(other.debitoParcelaReceita)) {
            return false;
        }
        if (entidadeTributacao == null) {
            if (other.entidadeTributacao != null) {
                return false;
            }
        } else if (!entidadeTributacao.equals(other.entidadeTributacao)) {
            return false;
        }
        if (idMovimentacaoSequencia == null) {
            if (other.idMovimentacaoSequencia != null) {
                return false;
            }
        } else if (!idMovimentacaoSequencia.equals(other.idMovimentacaoSequencia)) {
            return false;
        }
        if (isencao == null) {
            if (other.isencao != null) {
                return false;
            }
        } else if (!isencao.equals(other.isencao)) {
            return false;
        }
        if (motivoDesconto == null) {
            if (other.motivoDesconto != null) {
                return false;
            }
        } else if (!motivoDesconto.equals(other.motivoDesconto)) {
            return false;
        }
        if (movimentacao == null) {
            if (other.movimentacao != null) {
                return false;
            }
        } else if (!movimentacao.equals(other.movimentacao)) {
            return false;
        }
        if (situacaoLegal == null) {
            if (other.situacaoLegal != null) {
                return false;
            }
        } else if (!situacaoLegal.equals(other.situacaoLegal)) {
            return false;
        }
        if (situacaoParcela == null) {
            if (other.situacaoParcela != null) {
                return false;
            }
        } else if (!situacaoParcela.equals(other.situacaoParcela)) {
            return false;
        }
        if (tipoConta == null) {
            if (other.tipoConta != null) {
                return false;
            }
        } else if (!tipoConta.equals(other.tipoConta)) {
            return false;
        }
        if (tipoMovimentacao == null) {
            if (other.tipoMovimentacao != null) {
                return false;
            }
        } else if (!tipoMovimentacao.equals(other.tipoMovimentacao)) {
            return false;
        }
        if (valor == null) {
            if (other.valor != null) {
                return false;
            }
        } else if (!valor.equals(other.valor)) {
            return false;
        }
        if (valorDesconto == null) {
            if (other.valorDesconto != null) {
                return false;
            }
        } else if (!valorDesconto.equals(other.valorDesconto)) {
            return false;
        }
        return true;
    }

    /**
     * Fluent builder holding the same twelve fields. Each setter stores its argument and returns
     * the builder for chaining; nothing is validated, so unset fields reach the entity as null.
     */
    public static class Builder {

        private Long idMovimentacaoSequencia;

        private Long situacaoLegal;

        private SituacaoParcelaEntity situacaoParcela;

        private String tipoConta;

        private TipoMovimentacaoEntity tipoMovimentacao;

        private BigDecimal valor;

        private BigDecimal valorDesconto;

        private EntidadeTributacaoEntity entidadeTributacao;

        private DebitoParcelaReceitaEntity debitoParcelaReceita;

        private IsencaoEntity isencao;

        private MotivoDescontoEntity motivoDesconto;

        private MovimentacaoEntity movimentacao;

        public Builder idMovimentacaoSequencia(Long idMovimentacaoSequencia) {
            this.idMovimentacaoSequencia = idMovimentacaoSequencia;
            return this;
        }

        public Builder situacaoLegal(Long situacaoLegal) {
            this.situacaoLegal = situacaoLegal;
            return this;
        }

        public Builder situacaoParcela(SituacaoParcelaEntity situacaoParcela) {
            this.situacaoParcela = situacaoParcela;
            return this;
        }

        public Builder tipoConta(String tipoConta) {
            this.tipoConta = tipoConta;
            return this;
        }

        public Builder tipoMovimentacao(TipoMovimentacaoEntity tipoMovimentacao) {
            this.tipoMovimentacao = tipoMovimentacao;
            return this;
        }

        public Builder valor(BigDecimal valor) {
            this.valor = valor;
            return this;
        }

        public Builder valorDesconto(BigDecimal valorDesconto) {
            this.valorDesconto = valorDesconto;
            return this;
        }

        public Builder entidadeTributacao(EntidadeTributacaoEntity entidadeTributacao) {
            this.entidadeTributacao = entidadeTributacao;
            return this;
        }

        public Builder debitoParcelaReceita(DebitoParcelaReceitaEntity debitoParcelaReceita) {
            this.debitoParcelaReceita = debitoParcelaReceita;
            return this;
        }

        public Builder isencao(IsencaoEntity isencao) {
            this.isencao = isencao;
            return this;
        }

        public Builder motivoDesconto(MotivoDescontoEntity motivoDesconto) {
            this.motivoDesconto = motivoDesconto;
            return this;
        }

        public Builder movimentacao(MovimentacaoEntity movimentacao) {
            this.movimentacao = movimentacao;
            return this;
        }

        /**
         * Creates a new entity on each call from the builder's current values, so one builder can
         * produce several details. Setting movimentacao here does not put the detail into the
         * parent's list.
         */
        public MovimentacaoDetalheEntity criar() {
            return new MovimentacaoDetalheEntity(this);
        }
    }

    /**
     * Starts an empty Builder; callers chain setters and finish with criar().
     */
    public static Builder novaMovimentacaoDetalhe() {
        return new Builder();
    }

    /**
     * Private, so builder values enter only through criar(). References are copied, so associated
     * entities are shared with whatever the builder was given.
     */
    private MovimentacaoDetalheEntity(Builder builder) {
        this.idMovimentacaoSequencia = builder.idMovimentacaoSequencia;
        this.situacaoLegal = builder.situacaoLegal;
        this.situacaoParcela = builder.situacaoParcela;
        this.tipoConta = builder.tipoConta;
        this.tipoMovimentacao = builder.tipoMovimentacao;
        this.valor = builder.valor;
        this.valorDesconto = builder.valorDesconto;
        this.entidadeTributacao = builder.entidadeTributacao;
        this.debitoParcelaReceita = builder.debitoParcelaReceita;
        this.isencao = builder.isencao;
        this.motivoDesconto = builder.motivoDesconto;
        this.movimentacao = builder.movimentacao;
    }

    /**
     * Constants paired with single-letter codes returned by getValor(); for example, JUROS gives
     * "J", a value that fits a String field such as tipoConta.
     */
    public enum TipoContaEnum {
        PRINCIPAL("P"),
        JUROS("J"),
        MULTA("M"),
        CORRECAO("C");

        private String valor;

        private TipoContaEnum(String valor) {
            this.valor = valor;
        }

        public String getValor() {
            return valor;
        }
    }
}
