/*
 * Embeddable composite key made of three Long parts, entidade, exercicioBloqueto and bloqueto,
 * which an owning JPA entity can embed as its identifier. Callers fill the parts through the
 * setters. equals and hashCode both use all three parts and treat null as a value of its own, so
 * keys with the same parts, nulls included, match and hash alike. toString lists the three parts
 * for logs.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;

@Embeddable
public class BloquetoPK implements Serializable
{

    private static final long serialVersionUID = -485810629535934231L;

    private Long entidade;
    private Long exercicioBloqueto;
    private Long bloqueto;

    /**
     * JPA needs a public or protected no-argument constructor to build the embeddable before it
     * fills the fields from the row.
     */
    public BloquetoPK()
    {
        super();
    }

    public Long getEntidade()
    {
        return entidade;
    }

    public void setEntidade(Long entidade)
    {
        this.entidade = entidade;
    }

    public Long getExercicioBloqueto()
    {
        return exercicioBloqueto;
    }

    public void setExercicioBloqueto(Long exerciciobloqueto)
    {
        this.exercicioBloqueto = exerciciobloqueto;
    }

    public Long getBloqueto()
    {
        return bloqueto;
    }

    public void setBloqueto(Long bloqueto)
    {
        this.bloqueto = bloqueto;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("BloquetoPK [entidade=");
        builder.append(entidade);
        builder.append(", exercicioBloqueto=");
        builder.append(exercicioBloqueto);
        builder.append(", bloqueto=");
        builder.append(bloqueto);
        builder.append("]");
        return builder.toString();
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        // Requires an exact class match, so an instance of a subclass never equals a BloquetoPK.
        if (getClass() != obj.getClass()) return false;
        BloquetoPK other = (BloquetoPK) obj;
        // Each part is compared null-safely: two nulls count as equal, while a null against a
        // value does not.
        if (bloqueto == null)
        {
            if (other.bloqueto != null) return false;
        }
        else if (!bloqueto.equals(other.bloqueto)) return false;
        if (entidade == null)
        {
            if (other.entidade != null) return false;
        }
        else if (!entidade.equals(other.entidade)) return false;
        if (exercicioBloqueto == null)
        {
            if (other.exercicioBloqueto != null) return false;
        }
        else if (!exercicioBloqueto.equals(other.exercicioBloqueto)) return false;
        return true;
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // Parts are folded in the order bloqueto, entidade, exercicioBloqueto; with all three null
        // the result is ((1*31)*31)*31 = 29791.
        result = prime * result + ((bloqueto == null) ? 0 : bloqueto.hashCode());
        result = prime * result + ((entidade == null) ? 0 : entidade.hashCode());
        result = prime * result + ((exercicioBloqueto == null) ? 0 : exercicioBloqueto.hashCode());
        return result;
    }
}
