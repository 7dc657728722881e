/*
 * Embeddable composite primary key for MovimentacaoEntity: the owning EntidadeTributacaoEntity,
 * joined on ENTIDADE and EXERCICIO, plus a numeric idMovimentacao. equals and hashCode compare
 * both parts, which is how the persistence context tells two keys apart, so both methods must
 * change together if a part is added. Instances come from the constructors or from the Builder
 * reached by novaMovimentacaoPK().
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

/**
 * Serializable because JPA requires primary-key classes to be.
 */
@Embeddable
public class MovimentacaoPK implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Read-only join: ENTIDADE and EXERCICIO are read into the key, and this mapping never writes
     * them.
     */
    @ManyToOne
    @JoinColumns({ @JoinColumn(name = "ENTIDADE", referencedColumnName = "ENTIDADE", insertable = false, updatable = false),
                    @JoinColumn(name = "EXERCICIO", referencedColumnName = "EXERCICIO", insertable = false, updatable = false) })
    private EntidadeTributacaoEntity entidadeTributacao;

    private Long idMovimentacao;

    public MovimentacaoPK() {
    }

    public MovimentacaoPK(EntidadeTributacaoEntity entidadeTributacao, Long idMovimentacao) {
        this.entidadeTributacao = entidadeTributacao;
        this.idMovimentacao = idMovimentacao;
    }

    public EntidadeTributacaoEntity getEntidadeTributacao() {
        return entidadeTributacao;
    }

    public void setEntidadeTributacao(EntidadeTributacaoEntity entidadeTributacao) {
        this.entidadeTributacao = entidadeTributacao;
    }

    public Long getIdMovimentacao() {
        return idMovimentacao;
    }

    public void setIdMovimentacao(Long idMovimentacao) {
        this.idMovimentacao = idMovimentacao;
    }

    /**
     * Two keys with equal entidadeTributacao and idMovimentacao 5 hash alike and are equal. Change
     * either part and equals turns false, so a key must not be modified while it is used in a
     * hash-based map or set.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((entidadeTributacao == null) ? 0 : entidadeTributacao.hashCode());
        result = prime * result + ((idMovimentacao == null) ? 0 : idMovimentacao.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        MovimentacaoPK other = (MovimentacaoPK) obj;
        if (entidadeTributacao == null) {
            if (other.entidadeTributacao != null) {
                return false;
            }
        } else if (!entidadeTributacao.equals(other.entidadeTributacao)) {
            return false;
        }
        if (idMovimentacao == null) {
            if (other.idMovimentacao != null) {
                return false;
            }
        } else if (!idMovimentacao.equals(other.idMovimentacao)) {
            return false;
        }
        return true;
    }

    /**
     * Mirrors the two-argument constructor; any part not set stays null.
     */
    public static class Builder {
        private EntidadeTributacaoEntity entidadeTributacao;
        private Long idMovimentacao;

        public Builder entidadeTributacao(EntidadeTributacaoEntity entidadeTributacao) {
            this.entidadeTributacao = entidadeTributacao;
            return this;
        }

        public Builder idMovimentacao(Long idMovimentacao) {
            this.idMovimentacao = idMovimentacao;
            return this;
        }

        public MovimentacaoPK criar() {
            return new MovimentacaoPK(this);
        }
    }

    public static Builder novaMovimentacaoPK() {
        return new Builder();
    }

    private MovimentacaoPK(Builder builder) {
        this.entidadeTributacao = builder.entidadeTributacao;
        this.idMovimentacao = builder.idMovimentacao;
    }

}
