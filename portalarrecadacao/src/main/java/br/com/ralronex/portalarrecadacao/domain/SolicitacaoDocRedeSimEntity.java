/*
 * Stores one document request received from RedeSim: protocol, time, finished and
 * automatic-processing flags, the document model type, the request text and its attached file
 * URLs. Saving, merging or removing it cascades to its UrlArquivoRedeSimEntity rows, whose
 * idSolicitacaoDoc field holds the link.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "SolicitacaoDocRedeSim")
@Table(name = "TribSolicitacaoDocRedeSim")
public class SolicitacaoDocRedeSimEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so setId is needed before saving.
	 */
	@Id
	private Long id;

	private String protocolo;

	/**
	 * Stored with date and time.
	 */
	@Temporal(TemporalType.TIMESTAMP)
	private Date data;

	private String finalizado;

	private String processadoAutomatico;

	private Long tipoModeloDocumento;

	/**
	 * The document request as received.
	 */
	private String arquivoSolicitacao;

	/**
	 * The idSolicitacaoDoc field of each url owns the link; saving this request saves its urls.
	 */
	@OneToMany(mappedBy = "idSolicitacaoDoc", cascade = CascadeType.ALL)
	private List<UrlArquivoRedeSimEntity> urlArquivos;

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getProtocolo() {
		return protocolo;
	}

	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}

	public void setData(Date data) {
		this.data = data;
	}

	public String getFinalizado() {
		return finalizado;
	}

	public void setFinalizado(String finalizado) {
		this.finalizado = finalizado;
	}

	public void setProcessadoAutomatico(String processadoAutomatico) {
		this.processadoAutomatico = processadoAutomatico;
	}

	public Long getTipoModeloDocumento() {
		return tipoModeloDocumento;
	}

	public void setTipoModeloDocumento(Long tipoModeloDocumento) {
		this.tipoModeloDocumento = tipoModeloDocumento;
	}

	public String getArquivoSolicitacao() {
		return arquivoSolicitacao;
	}

	public void setArquivoSolicitacao(String arquivoSolicitacao) {
		this.arquivoSolicitacao = arquivoSolicitacao;
	}

	/**
	 * Returns the list itself, so adding to it changes what is saved. Each added url also needs
	 * setIdSolicitacaoDoc(this), because JPA writes the join column only from the owning side.
	 */
	public List<UrlArquivoRedeSimEntity> getUrlArquivos() {
		return urlArquivos;
	}

	/**
	 * With cascade ALL, new elements of the replacing list are persisted when this request is
	 * saved; each still needs its back reference set to this request.
	 */
	public void setUrlArquivos(List<UrlArquivoRedeSimEntity> urlArquivos) {
		this.urlArquivos = urlArquivos;
	}
}
