/*
 * Embeddable composite key built from two many-to-one references: a mobiliary register entry and a
 * model answer. JPA joins the owning table's key columns to those entities. equals and hashCode
 * delegate to the referenced entities, so equality follows those entity classes. No constructor is
 * declared, so the implicit public no-argument one serves JPA.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class BoletimMobiliarioPK implements Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * The owning table's tipocadastro and cadastrogeral columns join to the same-named columns of
     * CadastroMobiliarioEntity. This gives a two-column link, unlike the three-column segment key.
     */
    @ManyToOne
    @JoinColumns(
    {
        @JoinColumn(name = "tipocadastro",
                    referencedColumnName = "tipocadastro"),
        @JoinColumn(name = "cadastrogeral",
                    referencedColumnName = "cadastrogeral") })
    private CadastroMobiliarioEntity cadastroMobiliario;

    /**
     * Four columns, modelo, modelogrupo, modelocampo and modeloresposta, identify the referenced
     * ModeloRespostaEntity row.
     */
    @ManyToOne
    @JoinColumns(
    {
        @JoinColumn(name = "modelo",
                    referencedColumnName = "modelo"),
        @JoinColumn(name = "modelogrupo",
                    referencedColumnName = "modelogrupo"),
        @JoinColumn(name = "modelocampo",
                    referencedColumnName = "modelocampo"),
        @JoinColumn(name = "modeloresposta",
                    referencedColumnName = "modeloresposta") })
    private ModeloRespostaEntity modeloResposta;

    public CadastroMobiliarioEntity getCadastroMobiliario()
    {
        return this.cadastroMobiliario;
    }

    public void setCadastroMobiliario(final CadastroMobiliarioEntity cadastroMobiliario)
    {
        this.cadastroMobiliario = cadastroMobiliario;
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
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // A null reference adds 0, so a key with both references null hashes to 31 * 31 = 961.
        result = prime * result + ((this.cadastroMobiliario == null) ? 0 : this.cadastroMobiliario.hashCode());
        result = prime * result + ((this.modeloResposta == null) ? 0 : this.modeloResposta.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        // Needs an exact class match, so a subclass instance never equals this key.
        if (getClass() != obj.getClass()) return false;
        BoletimMobiliarioPK other = (BoletimMobiliarioPK) obj;
        // Two null references count as equal; null against non-null returns false.
        if (this.cadastroMobiliario == null)
        {
            if (other.cadastroMobiliario != null) return false;
        }
        else if (!this.cadastroMobiliario.equals(other.cadastroMobiliario)) return false;
        if (this.modeloResposta == null)
        {
            if (other.modeloResposta != null) return false;
        }
        else if (!this.modeloResposta.equals(other.modeloResposta)) return false;
        return true;
    }

}
