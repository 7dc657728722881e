/*
 * Maps a row of tribmotivodesconto, keyed by motivoDesconto, to a deduction type joined on
 * tipodeducao and to an AtoEntity joined on the two columns entidade and idato, plus a
 * description, an exercicio and a numeric tipoMotivoDesconto. The nested enum pairs four names
 * with the codes 1 to 4, while the entity stores its code as a Long. Equality and hashing cover
 * all six fields, including both linked entities, so they call into those entities' own equals and
 * hashCode.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "MotivoDesconto")
@Table(name = "tribmotivodesconto")
public class MotivoDescontoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long motivoDesconto;

	@ManyToOne
	@JoinColumn(name = "tipodeducao", referencedColumnName = "tipodeducao")
	private TipoDeducaoEntity tipoDeducao;

	/**
	 * The pair entidade and idato together identifies one AtoEntity; both columns are filled from
	 * the referenced entity when this row is written.
	 */
	@ManyToOne
	@JoinColumns({ @JoinColumn(name = "entidade", referencedColumnName = "entidade"),
			@JoinColumn(name = "idato", referencedColumnName = "idato") })
	private AtoEntity ato;

	private String descricao;

	private Long exercicio;

	/**
	 * Kept as a plain Long with no enum mapping; compared with the enum's Integer valor it never
	 * matches by equals, since Long.valueOf(2).equals(Integer.valueOf(2)) is false, so one side
	 * must be converted with longValue or intValue first.
	 */
	private Long tipoMotivoDesconto;


	/**
	 * Codes: RENUNCIA 1, DESCONTO 2, RESTITUICAO 3, OUTRAS_DEDUCOES 4; the enum is
	 * package-private, so only classes in this package can refer to it.
	 */
	enum TipoMotivoDescontoEnum {
		RENUNCIA(1), DESCONTO(2), RESTITUICAO(3), OUTRAS_DEDUCOES(4);

		Integer valor;

		TipoMotivoDescontoEnum(Integer valor) {
			this.valor = valor;
		}
	}

	public Long getMotivoDesconto() {
		return motivoDesconto;
	}

	public void setMotivoDesconto(Long motivoDesconto) {
		this.motivoDesconto = motivoDesconto;
	}

	public TipoDeducaoEntity getTipoDeducao() {
		return tipoDeducao;
	}

	public void setTipoDeducao(TipoDeducaoEntity tipoDeducao) {
		this.tipoDeducao = tipoDeducao;
	}

	public AtoEntity getAto() {
		return ato;
	}

	public void setAto(AtoEntity ato) {
		this.ato = ato;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Long getTipoMotivoDesconto() {
		return tipoMotivoDesconto;
	}

	public void setTipoMotivoDesconto(Long tipoMotivoDesconto) {
		this.tipoMotivoDesconto = tipoMotivoDesconto;
	}

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	/**
	 * Includes ato and tipoDeducao, so the result depends on their own hashCode and changes when
	 * either link or any plain field is set again.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((ato == null) ? 0 : ato.hashCode());
		result = prime * result + ((descricao == null) ? 0 : descricao.hashCode());
		result = prime * result + ((exercicio == null) ? 0 : exercicio.hashCode());
		result = prime * result + ((motivoDesconto == null) ? 0 : motivoDesconto.hashCode());
		result = prime * result + ((tipoDeducao == null) ? 0 : tipoDeducao.hashCode());
		result = prime * result + ((tipoMotivoDesconto == null) ? 0 : tipoMotivoDesconto.hashCode());
		return result;
	}

	/**
	 * Exact-class check, then null-safe comparison of all six fields in turn; ato and tipoDeducao
	 * are compared with their own equals.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		MotivoDescontoEntity other = (MotivoDescontoEntity) obj;
		if (ato == null) {
			if (other.ato != null)
				return false;
		} else if (!ato.equals(other.ato))
			return false;
		if (descricao == null) {
			if (other.descricao != null)
				return false;
		} else if (!descricao.equals(other.descricao))
			return false;
		if (exercicio == null) {
			if (other.exercicio != null)
				return false;
		} else if (!exercicio.equals(other.exercicio))
			return false;
		if (motivoDesconto == null) {
			if (other.motivoDesconto != null)
				return false;
		} else if (!motivoDesconto.equals(other.motivoDesconto))
			return false;
		if (tipoDeducao == null) {
			if (other.tipoDeducao != null)
				return false;
		} else if (!tipoDeducao.equals(other.tipoDeducao))
			return false;
		if (tipoMotivoDesconto == null) {
			if (other.tipoMotivoDesconto != null)
				return false;
		} else if (!tipoMotivoDesconto.equals(other.tipoMotivoDesconto))
			return false;
		return true;
	}

	/**
	 * Prints only the four plain fields, leaving out ato and tipoDeducao so their toString is not
	 * called; String.format writes null fields as the text null.
	 */
	@Override
	public String toString() {
		return String.format(
				"MotivoDescontoEntity [motivoDesconto=%s, descricao=%s, exercicio=%s, tipoMotivoDesconto=%s]",
				motivoDesconto, descricao, exercicio, tipoMotivoDesconto);
	}
}
