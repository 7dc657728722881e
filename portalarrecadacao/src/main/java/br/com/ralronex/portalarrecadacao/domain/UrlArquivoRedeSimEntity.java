/*
 * Holds one file URL of a RedeSim document request, with a validated flag and the file bytes once
 * downloaded. The idSolicitacaoDoc link is the owning side of that request's urlArquivos list.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "UrlArquivoRedeSim")
@Table(name = "TribUrlArquivoRedeSim")
public class UrlArquivoRedeSimEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so setId is needed before saving.
	 */
	@Id
	private Long id;

	/**
	 * Owns the link of SolicitacaoDocRedeSimEntity.urlArquivos.
	 */
	@ManyToOne
	@JoinColumn(name = "idSolicitacaoDoc", referencedColumnName = "id")
	private SolicitacaoDocRedeSimEntity idSolicitacaoDoc;

	private String url;

	/**
	 * Primitive, so a new instance starts as not validated.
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

	public void setIdSolicitacaoDoc(SolicitacaoDocRedeSimEntity idSolicitacaoDoc) {
		this.idSolicitacaoDoc = idSolicitacaoDoc;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isValidado() {
		return validado;
	}

	public void setValidado(boolean validado) {
		this.validado = validado;
	}

	/**
	 * Returns the stored array itself, not a copy, so changing its bytes changes the entity.
	 */
	public byte[] getDocumento() {
		return documento;
	}

	/**
	 * Keeps the array passed in without copying it.
	 */
	public void setDocumento(byte[] documento) {
		this.documento = documento;
	}
}
