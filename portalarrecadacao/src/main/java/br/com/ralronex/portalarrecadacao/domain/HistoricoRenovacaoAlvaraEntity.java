/*
 * JPA entity for one history line of an alvará renewal. It links the solicitação and, optionally,
 * a laudo, plus a description and inclusion date. The actor is recorded either as an internal
 * UsuarioEntity or as an AcessoWebEntity, and setUserDetails picks which field to fill from the
 * logged-in principal.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.Date;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.springframework.security.core.userdetails.UserDetails;

@Entity(name = "HistoricoRenovacaoAlvara")
@Table(name = "tribHistoricoRenovacaoAlvara")
public class HistoricoRenovacaoAlvaraEntity implements EntityDef {
	private static final long serialVersionUID = 8208793854182815770L;

	@Id
	private Long historicoRenovacao;
	
	@ManyToOne
	@JoinColumn(name = "solicitacaoAlvara", referencedColumnName = "solicitacaoAlvara")
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	
	@ManyToOne
	@JoinColumn(name = "laudoAlvara", referencedColumnName = "idLaudoAlvara")
	private LaudoAlvaraEntity laudoAlvara;
	
	@ManyToOne
	@JoinColumn(name = "usuario", referencedColumnName = "usuario")
	private UsuarioEntity usuario;
	
	/**
	 * Despite its name, this field holds the AcessoWebEntity itself, joined by its idAcessoWeb
	 * column.
	 */
	@ManyToOne
	@JoinColumn(name = "idAcessoWeb", referencedColumnName = "idAcessoWeb")
	private AcessoWebEntity idAcessoWeb;
	
	private String descricao;
	
	/**
	 * Stored as a DATE, so any time of day in the Date is not kept.
	 */
	@Temporal(TemporalType.DATE)
	private Date dataInclusao;

	
	public UsuarioEntity getUsuario() {
		return usuario;
	}

	public void setUsuario(UsuarioEntity usuario) {
		this.usuario = usuario;
	}

	public Long getHistoricoRenovacao() {
		return historicoRenovacao;
	}

	public void setHistoricoRenovacao(Long historicoRenovacao) {
		this.historicoRenovacao = historicoRenovacao;
	}

	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlavara) {
		this.solicitacaoAlvara = solicitacaoAlavara;
	}

	public LaudoAlvaraEntity getLaudoAlvara() {
		return laudoAlvara;
	}

	public void setLaudoAlvara(LaudoAlvaraEntity laudoAlvara) {
		this.laudoAlvara = laudoAlvara;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Date getDataInclusao() {
		return dataInclusao;
	}

	public void setDataInclusao(Date dataInclusao) {
		this.dataInclusao = dataInclusao;
	}

	public AcessoWebEntity getIdAcessoWeb() {
		return idAcessoWeb;
	}

	public void setIdAcessoWeb(AcessoWebEntity idAcessoWeb) {
		this.idAcessoWeb = idAcessoWeb;
	}
	
	/**
	 * Only one of the two actor fields is written, and the other keeps whatever it held. Any
	 * principal that is not a UsuarioEntity is cast to AcessoWebEntity, so a third UserDetails
	 * type fails with ClassCastException. A null argument takes the else branch and sets
	 * idAcessoWeb to null.
	 */
	public void setUserDetails(UserDetails userDetails) {
		if(userDetails instanceof UsuarioEntity) {
			this.usuario = (UsuarioEntity) userDetails;
		} else {
			this.idAcessoWeb = (AcessoWebEntity) userDetails;
		}
	}
	
}
