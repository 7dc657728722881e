/*
 * Records one debit tied to an alvara request, keeping the debit id and its fiscal year. The
 * many-to-one link to SolicitacaoAlvaraEntity is the owning side of that request's list of debits.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "SolicitacaoAlvaraDebito")
@Table(name = "TribSolicitacaoAlvaraDebito")
public class SolicitacaoAlvaraDebitoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * No generator is declared, so setId must be called before saving.
	 */
	@Id
	private Long id;

	/**
	 * Owns the link of SolicitacaoAlvaraEntity.debitos.
	 */
	@ManyToOne
	@JoinColumn(name = "solicitacaoAlvara", referencedColumnName = "solicitacaoAlvara")
	private SolicitacaoAlvaraEntity solicitacaoAlvara;

	private Long exercicio;

	private Long idDebito;

	public void setId(Long id) {
		this.id = id;
	}

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	/**
	 * The year has a setter but no getter, so it is written here and never read back through this
	 * class.
	 */
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public Long getIdDebito() {
		return idDebito;
	}

	public void setIdDebito(Long idDebito) {
		this.idDebito = idDebito;
	}
}
