/*
 * Maps one row of triblogradourotestada to a JPA entity that ties a record to a
 * LogradouroTrechoEntity and a LogradouroEntity through composite foreign keys. It also holds
 * plain columns for quadra, faceQuadra, the setor and delimitacao bounds, lado, quadraOposta and
 * exclusaoLogica. State lives only in the fields, read and written through getters and setters
 * that accept any value, including null. Equality, hashing and the text form are all built from
 * the field values.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name="LogradouroTestadaEntity")
@Table(name="triblogradourotestada")
public class LogradouroTestadaEntity  implements EntityDef {

    /**
     * Serialization version; changing it makes instances serialized under the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;

    @Id private Long idLogradouroTestada;


    /**
     * Three columns of this table must together match one referenced trecho row: distrito, setor
     * and logradourotrecho. Changing one of them without the others points the association at a
     * different row or at none.
     */
    @ManyToOne
    @JoinColumns(value = {
            @JoinColumn(name = "distrito", referencedColumnName = "distrito"),
            @JoinColumn(name = "setor", referencedColumnName = "setor"),
            @JoinColumn(name = "logradourotrecho", referencedColumnName = "logradourotrecho")
    })
    private LogradouroTrechoEntity logradouroTrecho;


    /**
     * The pair cidade and logradouro together identifies the referenced LogradouroEntity row, so
     * both columns have to be kept consistent.
     */
    @ManyToOne
    @JoinColumns(value = {
            @JoinColumn(name = "cidade", referencedColumnName = "cidade"),
            @JoinColumn(name = "logradouro", referencedColumnName = "logradouro")
    })
    private LogradouroEntity logradouro;
    private String quadra;
    private String faceQuadra;
    /**
     * The start and end bounds come in pairs: setorTrechoInicial with delimitacaoInicial, and
     * setorTrechoFinal with delimitacaoFinal. Nothing in this class checks that both halves of a
     * pair are set or how start relates to end.
     */
    private String setorTrechoInicial;
    private Long delimitacaoInicial;
    private String setorTrechoFinal;
    private Long delimitacaoFinal;
    /**
     * These two bounds are stored as raw Long values rather than associations. They are left out
     * of equals, hashCode and toString, so two entities that differ only here compare equal and
     * hash alike.
     */
    private Long logradouroTrechoInicial;
    private Long logradouroTrechoFinal;
    private String lado;
    private String quadraOposta;
    private String exclusaoLogica;

    public Long getIdLogradouroTestada() {
        return idLogradouroTestada;
    }

    public void setIdLogradouroTestada(Long idLogradouroTestada) {
        this.idLogradouroTestada = idLogradouroTestada;
    }

    public LogradouroTrechoEntity getLogradouroTrecho() {
        return logradouroTrecho;
    }

    public void setLogradouroTrecho(LogradouroTrechoEntity logradouroTrecho) {
        this.logradouroTrecho = logradouroTrecho;
    }

    public LogradouroEntity getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(LogradouroEntity logradouro) {
        this.logradouro = logradouro;
    }

    public String getQuadra() {
        return quadra;
    }

    public void setQuadra(String quadra) {
        this.quadra = quadra;
    }

    public String getFaceQuadra() {
        return faceQuadra;
    }

    public void setFaceQuadra(String faceQuadra) {
        this.faceQuadra = faceQuadra;
    }

    public String getSetorTrechoInicial() {
        return setorTrechoInicial;
    }

    public void setSetorTrechoInicial(String setorTrechoInicial) {
        this.setorTrechoInicial = setorTrechoInicial;
    }

    public Long getDelimitacaoInicial() {
        return delimitacaoInicial;
    }

    public void setDelimitacaoInicial(Long delimitacaoInicial) {
        this.delimitacaoInicial = delimitacaoInicial;
    }

    public String getSetorTrechoFinal() {
        return setorTrechoFinal;
    }

    public void setSetorTrechoFinal(String setorTrechoFinal) {
        this.setorTrechoFinal = setorTrechoFinal;
    }

    public Long getDelimitacaoFinal() {
        return delimitacaoFinal;
    }

    public void setDelimitacaoFinal(Long delimitacaoFinal) {
        this.delimitacaoFinal = delimitacaoFinal;
    }

    public Long getLogradouroTrechoInicial() {
        return logradouroTrechoInicial;
    }

    public void setLogradouroTrechoInicial(Long logradouroTrechoInicial) {
        this.logradouroTrechoInicial = logradouroTrechoInicial;
    }

    public Long getLogradouroTrechoFinal() {
        return logradouroTrechoFinal;
    }

    public void setLogradouroTrechoFinal(Long logradouroTrechoFinal) {
        this.logradouroTrechoFinal = logradouroTrechoFinal;
    }

    public String getLado() {
        return lado;
    }

    public void setLado(String lado) {
        this.lado = lado;
    }

    public String getQuadraOposta() {
        return quadraOposta;
    }

    public void setQuadraOposta(String quadraOposta) {
        this.quadraOposta = quadraOposta;
    }

    public String getExclusaoLogica() {
        return exclusaoLogica;
    }

    public void setExclusaoLogica(String exclusaoLogica) {
        this.exclusaoLogica = exclusaoLogica;
    }

    /**
     * Folds each field that equals checks into a running value, multiplying by 31 and adding the
     * field's hash, with null adding 0. Because both methods use the same fields, equal objects
     * get equal hashes. For example, the first step with delimitacaoFinal = 5L gives 31*1 + 5 =
     * 36. Since every input is mutable, changing a field after the entity goes into a HashSet or
     * becomes a HashMap key leaves it in the wrong bucket.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((delimitacaoFinal == null) ? 0 : delimitacaoFinal.hashCode());
        result = prime * result + ((delimitacaoInicial == null) ? 0 : delimitacaoInicial.hashCode());
        result = prime * result + ((exclusaoLogica == null) ? 0 : exclusaoLogica.hashCode());
        result = prime * result + ((faceQuadra == null) ? 0 : faceQuadra.hashCode());
        result = prime * result + ((idLogradouroTestada == null) ? 0 : idLogradouroTestada.hashCode());
        result = prime * result + ((lado == null) ? 0 : lado.hashCode());
        // Delegates to the referenced entities' own hashCode, so this result also depends on how
        // those classes hash.
        result = prime * result + ((logradouro == null) ? 0 : logradouro.hashCode());
        result = prime * result + ((logradouroTrecho == null) ? 0 : logradouroTrecho.hashCode());
        result = prime * result + ((quadra == null) ? 0 : quadra.hashCode());
        result = prime * result + ((quadraOposta == null) ? 0 : quadraOposta.hashCode());
        result = prime * result + ((setorTrechoFinal == null) ? 0 : setorTrechoFinal.hashCode());
        result = prime * result + ((setorTrechoInicial == null) ? 0 : setorTrechoInicial.hashCode());
        return result;
    }

    /**
     * Returns true only when obj is exactly this class and every compared field matches. The
     * getClass test means a subclass instance never matches. Two nulls count as equal, while null
     * versus non-null counts as different. The id is just one compared field among many: two rows
     * with the same id but different quadra are unequal, and two unsaved entities with null ids
     * and identical data are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        LogradouroTestadaEntity other = (LogradouroTestadaEntity) obj;
        if (delimitacaoFinal == null) {
            if (other.delimitacaoFinal != null)
                return false;
        } else if (!delimitacaoFinal.equals(other.delimitacaoFinal))
            return false;
        if (delimitacaoInicial == null) {
            if (other.delimitacaoInicial != null)
                return false;
        } else if (!delimitacaoInicial.equals(other.delimitacaoInicial))
            return false;
        if (exclusaoLogica == null) {
            if (other.exclusaoLogica != null)
                return false;
        } else if (!exclusaoLogica.equals(other.exclusaoLogica))
            return false;
        if (faceQuadra == null) {
            if (other.faceQuadra != null)
                return false;
        } else if (!faceQuadra.equals(other.faceQuadra))
            return false;
        if (idLogradouroTestada == null) {
            if (other.idLogradouroTestada != null)
                return false;
        } else if (!idLogradouroTestada.equals(other.idLogradouroTestada))
            return false;
        if (lado == null) {
            if (other.lado != null)
                return false;
        } else if (!lado.equals(other.lado))
            return false;
        // Equality of the two associations rests on the referenced entities' own equals.
        if (logradouro == null) {
            if (other.logradouro != null)
                return false;
        } else if (!logradouro.equals(other.logradouro))
            return false;
        if (logradouroTrecho == null) {
            if (other.logradouroTrecho != null)
                return false;
        } else if (!logradouroTrecho.equals(other.logradouroTrecho))
            return false;
        if (quadra == null) {
            if (other.quadra != null)
                return false;
        } else if (!quadra.equals(other.quadra))
            return false;
        if (quadraOposta == null) {
            if (other.quadraOposta != null)
                return false;
        } else if (!quadraOposta.equals(other.quadraOposta))
            return false;
        if (setorTrechoFinal == null) {
            if (other.setorTrechoFinal != null)
                return false;
        } else if (!setorTrechoFinal.equals(other.setorTrechoFinal))
            return false;
        if (setorTrechoInicial == null) {
            if (other.setorTrechoInicial != null)
                return false;
        } else if (!setorTrechoInicial.equals(other.setorTrechoInicial))
            return false;
        return true;
    }

    /**
     * Embeds the referenced entities' own toString output, so printing this entity also prints
     * both of them.
     */
    @Override
    public String toString() {
        return "LogradouroTestadaEntity [idLogradouroTestada=" + idLogradouroTestada + ", logradouroTrecho="
                + logradouroTrecho + ", logradouro=" + logradouro + ", quadra=" + quadra + ", faceQuadra=" + faceQuadra
                + ", setorTrechoInicial=" + setorTrechoInicial + ", delimitacaoInicial=" + delimitacaoInicial
                + ", setorTrechoFinal=" + setorTrechoFinal + ", delimitacaoFinal=" + delimitacaoFinal
                + ", lado=" + lado + ", quadraOposta=" + quadraOposta
                + ", exclusaoLogica=" + exclusaoLogica
                + "]";
    }
}
