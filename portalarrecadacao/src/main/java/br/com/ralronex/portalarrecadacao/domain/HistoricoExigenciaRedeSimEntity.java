/*
 * JPA entity for one history entry of a RedeSim exigência. It ties a solicitação to an exigência
 * and owns a list of document URL entries. Hand-written equals and hashCode compare every
 * persistent field except idRespostaServico.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

import java.util.Date;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity(name = "HistoricoExigencia")
@Table(name = "TRIBHISTORICOEXIGENCIAREDESIM")
public class HistoricoExigenciaRedeSimEntity implements EntityDef {
	
	private static final long serialVersionUID = 1L;

	@Id
	private Long idHistorico;
	
	/**
	 * Foreign key idSolicitacao points at the solicitação's id column.
	 */
	@ManyToOne
	@JoinColumn(name="idSolicitacao", referencedColumnName = "id")
	private SolicitacaoRedeSimEntity solicitacaoRedeSim;
	
	
	
	/**
	 * Foreign key idExigencia points at idExigenciaRedeSim on the exigência side, not at a column
	 * named id.
	 */
	@ManyToOne
	@JoinColumn(name="idExigencia", referencedColumnName = "idExigenciaRedeSim")
	private ExigenciaRedeSimEntity exigenciaRedeSim;
	
	/**
	 * The URL entity owns the link through its idHistorico field. CascadeType.ALL carries persist,
	 * merge and remove of this history entry to each listed URL entry.
	 */
	@OneToMany(mappedBy = "idHistorico", cascade = CascadeType.ALL)
	private List<HistoricoExigenciaUrlDocEntity> urlsDocHistoricoExigencia; 
	
	private String observacoes;

	private Date dataAndamento;
	private String situacao;
	private String usuario;
	
	/**
	 * Plain id column with no mapping to an entity, and it is left out of equals and hashCode.
	 */
	private Long idRespostaServico;
	
	


	public SolicitacaoRedeSimEntity getSolicitacaoRedeSim() {
		return solicitacaoRedeSim;
	}

	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
		this.solicitacaoRedeSim = solicitacaoRedeSim;
	}

	public String getObservacoes() {
		return observacoes;
	}

	public void setObservacoes(String observacoes) {
		this.observacoes = observacoes;
	}

	public ExigenciaRedeSimEntity getExigenciaRedeSim() {
		return exigenciaRedeSim;
	}

	public void setExigenciaRedeSim(ExigenciaRedeSimEntity exigenciaRedeSim) {
		this.exigenciaRedeSim = exigenciaRedeSim;
	}

	public Long getIdHistorico() {
		return idHistorico;
	}

	public void setIdHistorico(Long idHistorico) {
		this.idHistorico = idHistorico;
	}

	public Date getDataAndamento() {
		return dataAndamento;
	}

	public void setDataAndamento(Date dataAndamento) {
		this.dataAndamento = dataAndamento;
	}

	public String getSituacao() {
		return situacao;
	}

	public void setSituacao(String situacao) {
		this.situacao = situacao;
	}

	public String getUsuario() {
		return usuario;
	}

	public void setUsuario(String usuario) {
		this.usuario = usuario;
	}

	public List<HistoricoExigenciaUrlDocEntity> getUrlsDocHistoricoExigencia() {
		return urlsDocHistoricoExigencia;
	}

	public void setUrlsDocHistoricoExigencia(List<HistoricoExigenciaUrlDocEntity> urlsDocHistoricoExigencia) {
		this.urlsDocHistoricoExigencia = urlsDocHistoricoExigencia;
	}

	public Long getIdRespostaServico() {
		return idRespostaServico;
	}

	public void setIdRespostaServico(Long idRespostaServico) {
		this.idRespostaServico = idRespostaServico;
	}

	/**
	 * Combines eight fields with the usual multiply-by-31 chain, with a null field adding 0; for
	 * example, an entry whose fields are all null hashes to 31^8. Because the hash includes
	 * mutable fields and the URL list, changing any of them after inserting the entry into a
	 * hash-based set changes its bucket.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((dataAndamento == null) ? 0 : dataAndamento.hashCode());
		result = prime * result + ((exigenciaRedeSim == null) ? 0 : exigenciaRedeSim.hashCode());
		result = prime * result + ((idHistorico == null) ? 0 : idHistorico.hashCode());
		result = prime * result + ((observacoes == null) ? 0 : observacoes.hashCode());
		result = prime * result + ((situacao == null) ? 0 : situacao.hashCode());
		result = prime * result + ((solicitacaoRedeSim == null) ? 0 : solicitacaoRedeSim.hashCode());
		result = prime * result + ((urlsDocHistoricoExigencia == null) ? 0 : urlsDocHistoricoExigencia.hashCode());
		result = prime * result + ((usuario == null) ? 0 : usuario.hashCode());
		return result;
	}

	/**
	 * The exact runtime class must match, so an instance of any subclass never equals a plain
	 * instance. Two entries that differ only in idRespostaServico compare equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		HistoricoExigenciaRedeSimEntity other = (HistoricoExigenciaRedeSimEntity) obj;
		// Each field follows the same pattern: two nulls match, and a non-null value is compared
		// with its own equals.
		if (dataAndamento == null) {
			if (other.dataAndamento != null)
				return false;
		} else if (!dataAndamento.equals(other.dataAndamento))
			return false;
		if (exigenciaRedeSim == null) {
			if (other.exigenciaRedeSim != null)
				return false;
		} else if (!exigenciaRedeSim.equals(other.exigenciaRedeSim))
			return false;
		if (idHistorico == null) {
			if (other.idHistorico != null)
				return false;
		} else if (!idHistorico.equals(other.idHistorico))
			return false;
		if (observacoes == null) {
			if (other.observacoes != null)
				return false;
		} else if (!observacoes.equals(other.observacoes))
			return false;
		if (situacao == null) {
			if (other.situacao != null)
				return false;
		} else if (!situacao.equals(other.situacao))
			return false;
		if (solicitacaoRedeSim == null) {
			if (other.solicitacaoRedeSim != null)
				return false;
		} else if (!solicitacaoRedeSim.equals(other.solicitacaoRedeSim))
			return false;
		if (urlsDocHistoricoExigencia == null) {
			if (other.urlsDocHistoricoExigencia != null)
				return false;
		} else if (!urlsDocHistoricoExigencia.equals(other.urlsDocHistoricoExigencia))
			return false;
		if (usuario == null) {
			if (other.usuario != null)
				return false;
		} else if (!usuario.equals(other.usuario))
			return false;
		return true;
	}

	
}
