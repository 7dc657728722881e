/*
 * Embeddable composite key for debit observations: a reference to a DebitoEntity through six join
 * columns plus a sequence number. equals and hashCode cover both parts, so two keys naming the
 * same debit and sequence are treated as one identity, as JPA requires of composite keys.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class DebitoObservacaoPK implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * All six columns must match the referenced DebitoEntity key columns by name; together they
     * select exactly one debit.
     */
    @ManyToOne
    @JoinColumns({
        @JoinColumn(name = "CADASTROGERAL", referencedColumnName = "CADASTROGERAL"),
        @JoinColumn(name = "ENTIDADE", referencedColumnName = "ENTIDADE"),
        @JoinColumn(name = "EXERCICIO", referencedColumnName = "EXERCICIO"),
        @JoinColumn(name = "GUIARECOLHIMENTO", referencedColumnName = "GUIARECOLHIMENTO"),
        @JoinColumn(name = "SUBDIVIDA", referencedColumnName = "SUBDIVIDA"),
        @JoinColumn(name = "TIPOCADASTRO",     referencedColumnName = "TIPOCADASTRO")
    })
    private DebitoEntity debito;

    /**
     * Tells apart several observations attached to the same debit.
     */
    private Long sequencia;

    public DebitoEntity getDebito() {
        return debito;
    }

    public void setDebito(DebitoEntity debito) {
        this.debito = debito;
    }

    public Long getSequencia() {
        return sequencia;
    }

    public void setSequencia(Long sequencia) {
        this.sequencia = sequencia;
    }

    /**
     * Depends on DebitoEntity.hashCode agreeing with its equals for the key as a whole to stay
     * consistent.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.debito == null) ? 0 : this.debito.hashCode());
        // Folds the high and low 32 bits of sequencia, like Long.hashCode; e.g. 1 gives 1. A null
        // sequencia contributes 0, as equals accepts it.
        result = prime * result + ((this.sequencia == null) ? 0 : (int) (this.sequencia ^ (this.sequencia >>> 32)));
        return result;
    }

    /**
     * Requires the identical runtime class; debito is compared through DebitoEntity.equals and
     * sequencia through Objects.equals, so two null sequences count as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (this.getClass() != obj.getClass())
            return false;

        DebitoObservacaoPK other = (DebitoObservacaoPK) obj;
        if(this.debito == null) {
            if (other.debito != null)
                return false;
        } else if(!this.debito.equals(other.debito))
            return false;

        if(!Objects.equals(this.sequencia, other.sequencia))
            return false;

        return true;
    }

}
