/*
 * JPA entity for tribtipodeducao rows: a deduction type with a description, two S/N text flags
 * (dividaAtiva and exercicio) and two Long codes. The two flags are checked in two places. The
 * setters call SimNaoEnum.validShortText before assigning, and the @Pattern annotations are
 * checked when Bean Validation validates the entity. Because @Id sits on a field, JPA reads and
 * writes fields directly, so values loaded from the database skip the setter check. equals and
 * hashCode cover every field.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Pattern;

@Entity(name = "TipoDeducao")
@Table(name = "tribtipodeducao")
public class TipoDeducaoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long tipoDeducao;

	private String descricao;

	@Column(name = "DIVIDAATIVA", length = 1)
	@Pattern(regexp = "S|N")
	private String dividaAtiva;
	
	@Column(name = "EXERCICIO", length = 1)
	@Pattern(regexp = "S|N")
	private String exercicio;
	
	private Long tipoTce;
	
	private Long tipoTceDividaAtiva;
	
	public Long getTipoDeducao() {
		return tipoDeducao;
	}

	public void setTipoDeducao(Long tipoDeducao) {
		this.tipoDeducao = tipoDeducao;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public String getDividaAtiva() {
		return dividaAtiva;
	}

	/**
	 * The check runs before the assignment, so the field only changes after
	 * SimNaoEnum.validShortText returns normally.
	 */
	public void setDividaAtiva(String dividaAtiva) {
		SimNaoEnum.validShortText(dividaAtiva, "O valor da dividaAtiva deve ser S ou N");
		this.dividaAtiva = dividaAtiva;
	}
	
	public String getExercicio() {
		return exercicio;
	}

	/**
	 * Uses the same check as setDividaAtiva, with a message that names exercicio.
	 */
	public void setExercicio(String exercicio) {
		SimNaoEnum.validShortText(exercicio, "O valor do exercicio deve ser S ou N");
		this.exercicio = exercicio;
	}
	
	public Long getTipoTce() {
		return tipoTce;
	}

	public void setTipoTce(Long tipoTce) {
		this.tipoTce = tipoTce;
	}
	
	public Long getTipoTceDividaAtiva() {
		return tipoTceDividaAtiva;
	}

	public void setTipoTceDividaAtiva(Long tipoTceDividaAtiva) {
		this.tipoTceDividaAtiva = tipoTceDividaAtiva;
	}

	/**
	 * Every field is part of the hash, so changing any of them, including descricao, while the
	 * object is inside a HashSet or used as a HashMap key makes the stored entry impossible to
	 * find again.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((descricao == null) ? 0 : descricao.hashCode());
		result = prime * result + ((dividaAtiva == null) ? 0 : dividaAtiva.hashCode());
		result = prime * result + ((exercicio == null) ? 0 : exercicio.hashCode());
		result = prime * result + ((tipoDeducao == null) ? 0 : tipoDeducao.hashCode());
		result = prime * result + ((tipoTce == null) ? 0 : tipoTce.hashCode());
		result = prime * result + ((tipoTceDividaAtiva == null) ? 0 : tipoTceDividaAtiva.hashCode());
		return result;
	}

	/**
	 * Two instances with the same tipoDeducao but different descricao are not equal, because all
	 * six fields must match; nulls in the same field count as a match.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		TipoDeducaoEntity other = (TipoDeducaoEntity) obj;
		if (descricao == null) {
			if (other.descricao != null)
				return false;
		} else if (!descricao.equals(other.descricao))
			return false;
		if (dividaAtiva == null) {
			if (other.dividaAtiva != null)
				return false;
		} else if (!dividaAtiva.equals(other.dividaAtiva))
			return false;
		if (exercicio == null) {
			if (other.exercicio != null)
				return false;
		} else if (!exercicio.equals(other.exercicio))
			return false;
		if (tipoDeducao == null) {
			if (other.tipoDeducao != null)
				return false;
		} else if (!tipoDeducao.equals(other.tipoDeducao))
			return false;
		if (tipoTce == null) {
			if (other.tipoTce != null)
				return false;
		} else if (!tipoTce.equals(other.tipoTce))
			return false;
		if (tipoTceDividaAtiva == null) {
			if (other.tipoTceDividaAtiva != null)
				return false;
		} else if (!tipoTceDividaAtiva.equals(other.tipoTceDividaAtiva))
			return false;
		return true;
	}

}
