/*
 * Maps a TribModeloPerguntaAlvara row that ties a question code and a free-text parameter to an
 * identification model under its own key. Apart from accessors, the class only defines value
 * equality, and that equality includes the primary key as well as every other field.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "ModeloPerguntaAlvara")
@Table(name = "TribModeloPerguntaAlvara")
public class ModeloPerguntaAlvaraEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long idModeloPerguntaAlvara;
	
	/**
	 * Held as a plain Long number, not as a link to another entity.
	 */
	private Long codigoPergunta;
	
	/**
	 * Holds the full model entity, joined from idModeloIdentificacao to the model's identificacao
	 * column.
	 */
	@ManyToOne
	@JoinColumn(name = "idModeloIdentificacao", referencedColumnName = "identificacao")
	private ModeloIdentificacaoEntity idModeloIdentificacao;
	
	/**
	 * Stored as given; this class imposes no format on it.
	 */
	private String parametro;

	public Long getIdModeloPerguntaAlvara() {
		return idModeloPerguntaAlvara;
	}

	public void setIdModeloPerguntaAlvara(Long idModeloPerguntaAlvara) {
		this.idModeloPerguntaAlvara = idModeloPerguntaAlvara;
	}

	public Long getCodigoPergunta() {
		return codigoPergunta;
	}

	public void setCodigoPergunta(Long codigoPergunta) {
		this.codigoPergunta = codigoPergunta;
	}

	public ModeloIdentificacaoEntity getIdModeloIdentificacao() {
		return idModeloIdentificacao;
	}

	public void setIdModeloIdentificacao(ModeloIdentificacaoEntity idModeloIdentificacao) {
		this.idModeloIdentificacao = idModeloIdentificacao;
	}

	public String getParametro() {
		return parametro;
	}

	public void setParametro(String parametro) {
		this.parametro = parametro;
	}

	@Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((codigoPergunta == null) ? 0 : codigoPergunta.hashCode());
        result = prime * result + ((idModeloIdentificacao == null) ? 0 : idModeloIdentificacao.hashCode());
        result = prime * result + ((idModeloPerguntaAlvara == null) ? 0 : idModeloPerguntaAlvara.hashCode());
        result = prime * result + ((parametro == null) ? 0 : parametro.hashCode());
        return result;
    }
    
    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        if (getClass() != obj.getClass())
            return false;
        ModeloPerguntaAlvaraEntity other = (ModeloPerguntaAlvaraEntity) obj;
        if (codigoPergunta == null) {
            if (other.codigoPergunta != null)
                return false;
        } else if (!codigoPergunta.equals(other.codigoPergunta))
            return false;
        if (idModeloIdentificacao == null) {
            if (other.idModeloIdentificacao != null)
                return false;
        } else if (!idModeloIdentificacao.equals(other.idModeloIdentificacao))
            return false;
        if (idModeloPerguntaAlvara == null) {
            if (other.idModeloPerguntaAlvara != null)
                return false;
        } else if (!idModeloPerguntaAlvara.equals(other.idModeloPerguntaAlvara))
            return false;
        if (parametro == null) {
            if (other.parametro != null)
                return false;
        } else if (!parametro.equals(other.parametro))
            return false;
        return true;
    }
}
