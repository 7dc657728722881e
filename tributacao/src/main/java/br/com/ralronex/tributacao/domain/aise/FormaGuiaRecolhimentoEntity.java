/*
 * Maps TRIBGUIARECOLHIMENTOFORMAPAG rows, each keyed by a GuiaRecolhimentoEntity and
 * FormaPagamentoEntity pair. Each row carries two dates, a validity number, and links to the
 * exercise, a bloqueto model and a discount reason. Its receitas list is the inverse side of a
 * relation owned by FormaGuiaRecolhimentoReceitaEntity's key, so the link is stored on the receita
 * rows. Equality and hashing span every field, including the list and the linked entities.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

@Entity(name = "FormaGuiaRecolhimento")
@Table(name = "TRIBGUIARECOLHIMENTOFORMAPAG")
public class FormaGuiaRecolhimentoEntity implements EntityDef {
	private static final long serialVersionUID = 1L;

	/**
	 * The embedded key writes ENTIDADE, EXERCICIO, GUIARECOLHIMENTO and FORMAPAGAMENTO, so any
	 * other mapping of those columns in this class must be read-only.
	 */
	@EmbeddedId
	private FormaGuiaRecolhimentoEntityPK id;
	/**
	 * TemporalType.DATE stores only the calendar date, so any time of day set on limiteEmissao or
	 * vencimento is dropped when written.
	 */
	@Temporal(TemporalType.DATE)
	private Date limiteEmissao;
	private BigDecimal validade;
	@Temporal(TemporalType.DATE)
	private Date vencimento;

	/**
	 * mappedBy points at the formaGuiaRecolhimentoEntity property inside each receita's id, so JPA
	 * builds this list from that side. Adding an element here alone writes nothing; the receita's
	 * key must reference this entity.
	 */
	@OneToMany(mappedBy = "id.formaGuiaRecolhimentoEntity")
	private List<FormaGuiaRecolhimentoReceitaEntity> formaGuiaRecolhimentoReceitas;

	/**
	 * Joins on EXERCICIO alone and is read-only because the same column is already written through
	 * the key's guiaRecolhimento join. Mapping it as writable twice would make the mapping fail as
	 * a repeated column.
	 */
	@ManyToOne
	@JoinColumn(name = "EXERCICIO", insertable = false, updatable = false)
	private ExercicioTributacaoEntity exercicioTributacao;

	/**
	 * This join and the one for motivoDesconto are writable, so setting either updates
	 * MODELOBLOQUETO or MOTIVODESCONTO. As ManyToOne relations they load eagerly by JPA default.
	 */
	@ManyToOne
	@JoinColumn(name = "MODELOBLOQUETO")
	private ModeloBloquetoEntity modeloBloqueto;

	@ManyToOne
	@JoinColumn(name = "MOTIVODESCONTO")
	private MotivoDescontoEntity motivoDesconto;

	public FormaGuiaRecolhimentoEntityPK getId() {
		return id;
	}

	public void setId(FormaGuiaRecolhimentoEntityPK id) {
		this.id = id;
	}

	public Date getLimiteEmissao() {
		return limiteEmissao;
	}

	public void setLimiteEmissao(Date limiteEmissao) {
		this.limiteEmissao = limiteEmissao;
	}

	public BigDecimal getValidade() {
		return validade;
	}

	public void setValidade(BigDecimal validade) {
		this.validade = validade;
	}

	public Date getVencimento() {
		return vencimento;
	}

	public void setVencimento(Date vencimento) {
		this.vencimento = vencimento;
	}

	public List<FormaGuiaRecolhimentoReceitaEntity> getFormaGuiaRecolhimentoReceitas() {
		return formaGuiaRecolhimentoReceitas;
	}

	public void setFormaGuiaRecolhimentoReceitas(
			List<FormaGuiaRecolhimentoReceitaEntity> formaGuiaRecolhimentoReceitas) {
		this.formaGuiaRecolhimentoReceitas = formaGuiaRecolhimentoReceitas;
	}

	public ExercicioTributacaoEntity getExercicioTributacao() {
		return exercicioTributacao;
	}

	public void setExercicioTributacao(ExercicioTributacaoEntity exercicioTributacao) {
		this.exercicioTributacao = exercicioTributacao;
	}

	public ModeloBloquetoEntity getModeloBloqueto() {
		return modeloBloqueto;
	}

	public void setModeloBloqueto(ModeloBloquetoEntity modeloBloqueto) {
		this.modeloBloqueto = modeloBloqueto;
	}

	public MotivoDescontoEntity getMotivoDesconto() {
		return motivoDesconto;
	}

	public void setMotivoDesconto(MotivoDescontoEntity motivoDesconto) {
		this.motivoDesconto = motivoDesconto;
	}

	/**
	 * Starts at 1 and folds in eight fields in alphabetical order with factor 31, each null adding
	 * 0. Because it reaches into the receitas list and the linked entities, their own hashCode
	 * methods take part.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((exercicioTributacao == null) ? 0 : exercicioTributacao.hashCode());
		result = prime * result + ((formaGuiaRecolhimentoReceitas == null) ? 0 : formaGuiaRecolhimentoReceitas.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		result = prime * result + ((limiteEmissao == null) ? 0 : limiteEmissao.hashCode());
		result = prime * result + ((modeloBloqueto == null) ? 0 : modeloBloqueto.hashCode());
		result = prime * result + ((motivoDesconto == null) ? 0 : motivoDesconto.hashCode());
		result = prime * result + ((validade == null) ? 0 : validade.hashCode());
		result = prime * result + ((vencimento == null) ? 0 : vencimento.hashCode());
		return result;
	}

	/**
	 * Equal only for the exact same class with all eight fields matching, null matching only null.
	 * BigDecimal.equals counts scale, so a validade of 1.0 does not equal one of 1.00.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FormaGuiaRecolhimentoEntity other = (FormaGuiaRecolhimentoEntity) obj;
		if (exercicioTributacao == null) {
			if (other.exercicioTributacao != null)
				return false;
		} else if (!exercicioTributacao.equals(other.exercicioTributacao))
			return false;
		if (formaGuiaRecolhimentoReceitas == null) {
			if (other.formaGuiaRecolhimentoReceitas != null)
				return false;
		} else if (!formaGuiaRecolhimentoReceitas.equals(other.formaGuiaRecolhimentoReceitas))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		if (limiteEmissao == null) {
			if (other.limiteEmissao != null)
				return false;
		} else if (!limiteEmissao.equals(other.limiteEmissao))
			return false;
		if (modeloBloqueto == null) {
			if (other.modeloBloqueto != null)
				return false;
		} else if (!modeloBloqueto.equals(other.modeloBloqueto))
			return false;
		if (motivoDesconto == null) {
			if (other.motivoDesconto != null)
				return false;
		} else if (!motivoDesconto.equals(other.motivoDesconto))
			return false;
		if (validade == null) {
			if (other.validade != null)
				return false;
		} else if (!validade.equals(other.validade))
			return false;
		if (vencimento == null) {
			if (other.vencimento != null)
				return false;
		} else if (!vencimento.equals(other.vencimento))
			return false;
		return true;
	}
}
