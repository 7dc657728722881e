/*
 * Maps a row of tribdocumentoimpresso: a numeric key, a large binary arquivo, and a many-to-one
 * link to the DocumentoAiseEntity it belongs to.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.Lob;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "DocumentoImpresso")
@Table(name = "tribdocumentoimpresso")
public class DocumentoImpressoEntity implements EntityDef{

	private static final long serialVersionUID = 1L;

	/**
	 * No generation strategy is declared, so the caller must assign this key before the entity is
	 * persisted.
	 */
	@Id
	private Long idDocumentoImpresso;
	
	@ManyToOne
	@JoinColumns({
		// All four columns together form the foreign key to one DocumentoAiseEntity row. No plain
		// field of that entity maps these names, so they must match columns inside its embedded
		// key.
		@JoinColumn(name = "entidade", referencedColumnName = "entidade"),
		@JoinColumn(name = "exercicio", referencedColumnName = "exercicio"),
		@JoinColumn(name = "tipoDocumento", referencedColumnName = "tipoDocumento"),
		@JoinColumn(name = "documento", referencedColumnName = "documento")
	})
	private DocumentoAiseEntity documento;
	
	/**
	 * Marked as a large object, so the column is mapped as a binary LOB instead of a plain byte
	 * column.
	 */
	@Lob
	private byte[] arquivo;

	public Long getIdDocumentoImpresso() {
		return idDocumentoImpresso;
	}

	public void setIdDocumentoImpresso(Long idDocumentoImpresso) {
		this.idDocumentoImpresso = idDocumentoImpresso;
	}

	public DocumentoAiseEntity getDocumento() {
		return documento;
	}

	public void setDocumento(DocumentoAiseEntity documento) {
		this.documento = documento;
	}

	public byte[] getArquivo() {
		return arquivo;
	}

	public void setArquivo(byte[] arquivo) {
		this.arquivo = arquivo;
	}
	
}
