/*
 * Four-part composite key for a document: entidade, exercicio, a many-to-one DocumentoTipoEntity
 * joined on column tipodocumento, and the document number. Setters let callers build a key before
 * a lookup. equals and hashCode compare all four parts, handing the document type part to
 * DocumentoTipoEntity's own equals and hashCode.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;

import javax.persistence.Embeddable;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;

@Embeddable
public class DocumentoPK implements Serializable {

	private static final long serialVersionUID = 1L;

	private Long entidade;

	private Long exercicio;

	/**
	 * This part of the key is an entity reference rather than a number. Two keys match only when
	 * their DocumentoTipoEntity instances are equal under that class's equals.
	 */
	@ManyToOne
	@JoinColumn(name = "tipodocumento", referencedColumnName = "tipodocumento")
	private DocumentoTipoEntity tipoDocumento;

	private Long documento;

	public Long getEntidade() {
		return entidade;
	}

	public void setEntidade(Long entidade) {
		this.entidade = entidade;
	}

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public DocumentoTipoEntity getTipoDocumento() {
		return tipoDocumento;
	}

	public void setTipoDocumento(DocumentoTipoEntity tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	public Long getDocumento() {
		return documento;
	}

	public void setDocumento(Long documento) {
		this.documento = documento;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// The fold order is entidade, exercicio, tipoDocumento, documento. Each term is the
		// previous result times 31 plus the part's hash, with 0 for null, so reordering the lines
		// changes every hash value.
		result = prime * result + ((entidade == null) ? 0 : entidade.hashCode());
		result = prime * result + ((exercicio == null) ? 0 : exercicio.hashCode());
		result = prime * result + ((tipoDocumento == null) ? 0 : tipoDocumento.hashCode());
		result = prime * result + ((documento == null) ? 0 : documento.hashCode());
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
		DocumentoPK other = (DocumentoPK) obj;
		if (entidade == null) {
			if (other.entidade != null)
				return false;
		} else if (!entidade.equals(other.entidade))
			return false;
		if (exercicio == null) {
			if (other.exercicio != null)
				return false;
		} else if (!exercicio.equals(other.exercicio))
			return false;
		if (tipoDocumento == null) {
			if (other.tipoDocumento != null)
				return false;
		} else if (!tipoDocumento.equals(other.tipoDocumento))
			return false;
		if (documento == null) {
			if (other.documento != null)
				return false;
		} else if (!documento.equals(other.documento))
			return false;
		return true;
	}
}
