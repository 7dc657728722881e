/*
 * Holds one document link of a HistoricoExigenciaRedeSimEntity record: the URL, the file type,
 * whether it was validated and, once fetched, the file's bytes. The id has no generator, so it
 * must be set before persisting.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.portalarrecadacao.enumerator.TipoArquivoJuntaComercialEnum;

import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "HistoricoExigenciaUrlDoc")
@Table(name = "TribHistoricoExigenciaUrlDoc")
public class HistoricoExigenciaUrlDocEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long id;

	/**
	 * Owns the link of HistoricoExigenciaRedeSimEntity.urlsDocHistoricoExigencia.
	 */
	@ManyToOne
	@JoinColumn(name = "idHistorico", referencedColumnName = "idHistorico")
	private HistoricoExigenciaRedeSimEntity idHistorico;

	private String url;

	/**
	 * Stored as the constant's name, so renaming a TipoArquivoJuntaComercialEnum constant breaks
	 * rows already saved.
	 */
	@Enumerated(EnumType.STRING)
	private TipoArquivoJuntaComercialEnum tipoArquivo;

	/**
	 * Being a primitive, it starts as false on a new instance and is never null.
	 */
	private boolean validado;

	/**
	 * Null until the file is first downloaded from url.
	 */
	private byte[] documento;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Setting the record here is what fills the idHistorico column; adding this entity only to the
	 * record's list does not.
	 */
	public void setIdHistorico(HistoricoExigenciaRedeSimEntity idHistorico) {
		this.idHistorico = idHistorico;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public TipoArquivoJuntaComercialEnum getTipoArquivo() {
		return tipoArquivo;
	}

	public void setTipoArquivo(TipoArquivoJuntaComercialEnum tipoArquivo) {
		this.tipoArquivo = tipoArquivo;
	}

	public boolean isValidado() {
		return validado;
	}

	public void setValidado(boolean validado) {
		this.validado = validado;
	}

	/**
	 * Returns the stored array itself, so writing into it changes the entity's bytes.
	 */
	public byte[] getDocumento() {
		return documento;
	}

	public void setDocumento(byte[] documento) {
		this.documento = documento;
	}
}
