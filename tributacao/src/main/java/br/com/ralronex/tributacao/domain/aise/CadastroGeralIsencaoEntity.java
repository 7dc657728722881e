/*
 * JPA entity mapped to table tribcadastrogeralisencao, keyed by the embedded
 * CadastroGeralIsencaoPK and holding year, end, process, reason and reduction-value columns
 * through plain getters and setters. Its equals and hashCode cover every persistent field, the key
 * included, so two instances match only when all column values agree, not merely when their keys
 * do.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

@Table(name = "tribcadastrogeralisencao")
@Entity(name = "CadastroGeralIsencao")
public class CadastroGeralIsencaoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * Composite primary key whose join columns come from CadastroGeralIsencaoPK, so this entity
	 * declares no separate id column of its own.
	 */
	@EmbeddedId
	private CadastroGeralIsencaoPK id;

	/**
	 * Wrapper Long rather than long, so an unset column is held as null; equals and hashCode treat
	 * null as a value of its own.
	 */
	@Column(name = "ANOISENCAO")
	private Long anoIsencao;

	@Column(name = "FIMISENCAO")
	private Long fimIsencao;

	@Column(name = "EXERCICIOPROCESSOISENCAO")
	private Long exercicioProcessoIsencao;

	@Column(name = "PROCESSOISENCAO")
	private Long processoIsencao;

	/**
	 * Length 40 only shapes the column definition; the setter neither trims nor checks the value.
	 */
	@Column(name = "MOTIVOISENCAO", length = 40)
	private String motivoIsencao;

	/**
	 * BigDecimal columns; equals uses BigDecimal.equals, which is scale-sensitive, so 1.0 and 1.00
	 * make two otherwise identical entities unequal.
	 */
	@Column(name = "VALORREDUCAOIMPOSTO")
	private BigDecimal valorReducaoImposto;

	@Column(name = "VALORREDUCAOTAXA")
	private BigDecimal valorReducaoTaxa;

	@Column(name = "VALORREDUCAOCONTRIBUICAO")
	private BigDecimal valorReducaoContribuicao;

	@Column(name = "ISENCAOBACKUP")
	private Long isencaoBackup;

	public CadastroGeralIsencaoPK getId() {
		return id;
	}

	public void setId(CadastroGeralIsencaoPK id) {
		this.id = id;
	}

	public Long getAnoIsencao() {
		return anoIsencao;
	}

	public void setAnoIsencao(Long anoIsencao) {
		this.anoIsencao = anoIsencao;
	}

	public Long getFimIsencao() {
		return fimIsencao;
	}

	public void setFimIsencao(Long fimIsencao) {
		this.fimIsencao = fimIsencao;
	}

	public Long getExercicioProcessoIsencao() {
		return exercicioProcessoIsencao;
	}

	public void setExercicioProcessoIsencao(Long exercicioProcessoIsencao) {
		this.exercicioProcessoIsencao = exercicioProcessoIsencao;
	}

	public Long getProcessoIsencao() {
		return processoIsencao;
	}

	public void setProcessoIsencao(Long processoIsencao) {
		this.processoIsencao = processoIsencao;
	}

	public String getMotivoIsencao() {
		return motivoIsencao;
	}

	public void setMotivoIsencao(String motivoIsencao) {
		this.motivoIsencao = motivoIsencao;
	}

	public BigDecimal getValorReducaoImposto() {
		return valorReducaoImposto;
	}

	public void setValorReducaoImposto(BigDecimal valorReducaoImposto) {
		this.valorReducaoImposto = valorReducaoImposto;
	}

	public BigDecimal getValorReducaoTaxa() {
		return valorReducaoTaxa;
	}

	public void setValorReducaoTaxa(BigDecimal valorReducaoTaxa) {
		this.valorReducaoTaxa = valorReducaoTaxa;
	}

	public BigDecimal getValorReducaoContribuicao() {
		return valorReducaoContribuicao;
	}

	public void setValorReducaoContribuicao(BigDecimal valorReducaoContribuicao) {
		this.valorReducaoContribuicao = valorReducaoContribuicao;
	}

	public Long getIsencaoBackup() {
		return isencaoBackup;
	}

	public void setIsencaoBackup(Long isencaoBackup) {
		this.isencaoBackup = isencaoBackup;
	}

	@Override
	public int hashCode() {
		// Folds the same ten fields that equals compares, with null adding 0. Example: with
		// anoIsencao = 5L the first step gives 31 * 1 + 5 = 36, and each later field multiplies
		// the running value by 31 again, letting int overflow wrap silently.
		final int prime = 31;
		int result = 1;
		result = prime * result + ((anoIsencao == null) ? 0 : anoIsencao.hashCode());
		result = prime * result + ((exercicioProcessoIsencao == null) ? 0 : exercicioProcessoIsencao.hashCode());
		result = prime * result + ((fimIsencao == null) ? 0 : fimIsencao.hashCode());
		// Delegates to CadastroGeralIsencaoPK.hashCode, which in turn hashes the two associated
		// entities.
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((isencaoBackup == null) ? 0 : isencaoBackup.hashCode());
		result = prime * result + ((motivoIsencao == null) ? 0 : motivoIsencao.hashCode());
		result = prime * result + ((processoIsencao == null) ? 0 : processoIsencao.hashCode());
		result = prime * result + ((valorReducaoContribuicao == null) ? 0 : valorReducaoContribuicao.hashCode());
		result = prime * result + ((valorReducaoImposto == null) ? 0 : valorReducaoImposto.hashCode());
		result = prime * result + ((valorReducaoTaxa == null) ? 0 : valorReducaoTaxa.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		// Exact class match, so an instance of any subclass never equals an instance of this class
		// even with identical fields.
		if (getClass() != obj.getClass())
			return false;
		CadastroGeralIsencaoEntity other = (CadastroGeralIsencaoEntity) obj;
		// Each block below treats two nulls as equal and a null against a non-null as unequal,
		// returning false at the first field that differs.
		if (anoIsencao == null) {
			if (other.anoIsencao != null)
				return false;
		} else if (!anoIsencao.equals(other.anoIsencao))
			return false;
		if (exercicioProcessoIsencao == null) {
			if (other.exercicioProcessoIsencao != null)
				return false;
		} else if (!exercicioProcessoIsencao.equals(other.exercicioProcessoIsencao))
			return false;
		if (fimIsencao == null) {
			if (other.fimIsencao != null)
				return false;
		} else if (!fimIsencao.equals(other.fimIsencao))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (isencaoBackup == null) {
			if (other.isencaoBackup != null)
				return false;
		} else if (!isencaoBackup.equals(other.isencaoBackup))
			return false;
		if (motivoIsencao == null) {
			if (other.motivoIsencao != null)
				return false;
		} else if (!motivoIsencao.equals(other.motivoIsencao))
			return false;
		if (processoIsencao == null) {
			if (other.processoIsencao != null)
				return false;
		} else if (!processoIsencao.equals(other.processoIsencao))
			return false;
		if (valorReducaoContribuicao == null) {
			if (other.valorReducaoContribuicao != null)
				return false;
		} else if (!valorReducaoContribuicao.equals(other.valorReducaoContribuicao))
			return false;
		if (valorReducaoImposto == null) {
			if (other.valorReducaoImposto != null)
				return false;
		} else if (!valorReducaoImposto.equals(other.valorReducaoImposto))
			return false;
		if (valorReducaoTaxa == null) {
			if (other.valorReducaoTaxa != null)
				return false;
		} else if (!valorReducaoTaxa.equals(other.valorReducaoTaxa))
			return false;
		return true;
	}

}
