/*
 * An embeddable composite key that identifies a land record by its registered property and its
 * chosen model response. Equality and hashing compare both associated entities, so whether two
 * keys match depends on those entities' own equals and hashCode.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;
import java.util.Objects;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

/**
 * Key built from the property reference (two columns) plus the model response (four columns).
 */
@Embeddable
public class BoletimImobiliarioTerrenoPK implements Serializable
{

    /**
     * A fixed serial version keeps the serialized form stable; JPA requires composite keys to
     * implement Serializable.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Joins on tipocadastro and cadastrogeral only, whereas the segment key also uses sequencia.
     */
    @ManyToOne
    @JoinColumns(
    {
        @JoinColumn(name = "tipocadastro",
                    referencedColumnName = "tipocadastro"),
        @JoinColumn(name = "cadastrogeral",
                    referencedColumnName = "cadastrogeral") })
    private CadastroImobiliarioEntity cadastroImobiliario;

    @ManyToOne
    @JoinColumns(
    {
        // The same four model columns are used as in the segment and mobiliario keys.
        @JoinColumn(name = "modelo",
                    referencedColumnName = "modelo"),
        @JoinColumn(name = "modelogrupo",
                    referencedColumnName = "modelogrupo"),
        @JoinColumn(name = "modelocampo",
                    referencedColumnName = "modelocampo"),
        @JoinColumn(name = "modeloresposta",
                    referencedColumnName = "modeloresposta") })
    private ModeloRespostaEntity modeloResposta;

    public CadastroImobiliarioEntity getCadastroImobiliario()
    {
        return this.cadastroImobiliario;
    }

    /**
     * Setters change the key's identity, so calling them after a key is stored in a hashed
     * collection changes its hash code and makes that entry impossible to find.
     */
    public void setCadastroImobiliario(final CadastroImobiliarioEntity cadastroImobiliario)
    {
        this.cadastroImobiliario = cadastroImobiliario;
    }

    public ModeloRespostaEntity getModeloResposta()
    {
        return this.modeloResposta;
    }

    public void setModeloResposta(final ModeloRespostaEntity modeloResposta)
    {
        this.modeloResposta = modeloResposta;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        // Using instanceof rather than getClass lets subclasses, such as ORM proxies, compare
        // equal. A null argument fails this check and returns false.
        if (!(obj instanceof BoletimImobiliarioTerrenoPK))
        {
            return false;
        }
        final BoletimImobiliarioTerrenoPK other = (BoletimImobiliarioTerrenoPK) obj;
        // Objects.equals counts two nulls as equal, so two keys whose fields are both unset
        // compare as equal.
        return Objects.equals(this.cadastroImobiliario, other.cadastroImobiliario)
            && Objects.equals(this.modeloResposta, other.modeloResposta);
    }

    @Override
    public int hashCode()
    {
        // Objects.hash uses the same two fields as equals, keeping the two consistent; a null
        // field hashes as zero.
        return Objects.hash(this.cadastroImobiliario, this.modeloResposta);
    }

}
