/*
 * Embeddable composite key whose two parts are many-to-one references, not plain values. One part
 * is a segment of the real-estate register and the other is a model answer. JPA reads the key
 * columns of the owning table and resolves them into the two referenced entities. equals and
 * hashCode delegate to the referenced entities. Key equality therefore follows however
 * CadastroImobiliarioSegmentoEntity and ModeloRespostaEntity define equals and hashCode.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;

@Embeddable
public class BoletimImobiliarioSegmentoPK implements Serializable
{

    private static final long serialVersionUID = 1L;

    /**
     * Three columns, tipocadastro, cadastrogeral and sequencia, in the owning table join to the
     * columns of the same names on the segment entity. Together they form the first part of the
     * key.
     */
    @ManyToOne
    @JoinColumns(
    {
        @JoinColumn(name = "tipocadastro",
                    referencedColumnName = "tipocadastro"),
        @JoinColumn(name = "cadastrogeral",
                    referencedColumnName = "cadastrogeral"),
        @JoinColumn(name = "sequencia",
                    referencedColumnName = "sequencia") })
    private CadastroImobiliarioSegmentoEntity cadastroImobiliarioSegmento;

    /**
     * Four columns, modelo, modelogrupo, modelocampo and modeloresposta, join to the matching
     * columns of ModeloRespostaEntity and form the second part of the key.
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

    /**
     * JPA uses this no-argument constructor to create the key before it sets the two references.
     */
    public BoletimImobiliarioSegmentoPK()
    {
        super();
    }

    public CadastroImobiliarioSegmentoEntity getCadastroImobiliarioSegmento()
    {
        return this.cadastroImobiliarioSegmento;
    }

    public void setCadastroImobiliarioSegmento(final CadastroImobiliarioSegmentoEntity cadastroImobiliarioSegmento)
    {
        this.cadastroImobiliarioSegmento = cadastroImobiliarioSegmento;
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
        // A null reference adds 0. With both references null the result is 31 * 31 = 961.
        result = prime * result + ((this.cadastroImobiliarioSegmento == null) ? 0 : this.cadastroImobiliarioSegmento.hashCode());
        result = prime * result + ((this.modeloResposta == null) ? 0 : this.modeloResposta.hashCode());
        return result;
    }

    @Override
    public boolean equals(final Object obj)
    {
        if (this == obj) return true;
        if (obj == null) return false;
        // Requires an exact class match, so a subclass instance never equals this key.
        if (getClass() != obj.getClass()) return false;
        BoletimImobiliarioSegmentoPK other = (BoletimImobiliarioSegmentoPK) obj;
        if (this.cadastroImobiliarioSegmento == null)
        {
            if (other.cadastroImobiliarioSegmento != null) return false;
        }
        else if (!this.cadastroImobiliarioSegmento.equals(other.cadastroImobiliarioSegmento)) return false;
        if (this.modeloResposta == null)
        {
            if (other.modeloResposta != null) return false;
        }
        else if (!this.modeloResposta.equals(other.modeloResposta)) return false;
        return true;
    }

}
