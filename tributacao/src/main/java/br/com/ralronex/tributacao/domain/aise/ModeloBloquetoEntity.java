/*
 * JPA entity for TRIBMODELOBLOQUETO that describes a model by a Long id, text and numeric fields,
 * and references to a BloquetoInstrucaoEntity and a CodigoBarraEntity. It also exposes the inverse
 * list of FormaGuiaRecolhimentoEntity rows that point back to it. equals and hashCode compare
 * every field, including both references and the list, rather than the id alone. Equality and
 * hashing therefore change whenever any field or any element of the list changes.
 */
package br.com.ralronex.tributacao.domain.aise;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

@Entity(name = "ModeloBloqueto")
@Table(name = "TRIBMODELOBLOQUETO")
public class ModeloBloquetoEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Has no generation annotation, so the caller sets the id before persisting.
	 */
	@Id
	private Long modeloBloqueto;

	private String descricao;

	/**
	 * entidade and relatorio are BigDecimal, and BigDecimal.equals also compares scale. In equals
	 * below, a value of 1 and a value of 1.0 therefore count as different.
	 */
	private BigDecimal entidade;

	private String modulo;

	private String observacao;

	private BigDecimal relatorio;

	private String tipoRelatorio;

	/**
	 * Foreign key column BLOQUETOINSTRUCAO; as a many-to-one link, several models can point to the
	 * same instruction row.
	 */
	@ManyToOne
	@JoinColumn(name = "BLOQUETOINSTRUCAO")
	private BloquetoInstrucaoEntity bloquetoInstrucao;

	/**
	 * Foreign key column CODIGOBARRA; the field keeps the lowercase name codigobarra, and its
	 * accessors use that name as is.
	 */
	@ManyToOne
	@JoinColumn(name = "CODIGOBARRA")
	private CodigoBarraEntity codigobarra;

	/**
	 * Inverse side: FormaGuiaRecolhimentoEntity owns the relation through its modeloBloqueto
	 * field, so adding or removing elements here alone does not change the database. The JPA
	 * default fetch for one-to-many is lazy.
	 */
	@OneToMany(mappedBy = "modeloBloqueto")
	private List<FormaGuiaRecolhimentoEntity> formaGuiaRecolhimentos;

	public Long getModeloBloqueto() {
		return modeloBloqueto;
	}

	public void setModeloBloqueto(Long modeloBloqueto) {
		this.modeloBloqueto = modeloBloqueto;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public BigDecimal getEntidade() {
		return entidade;
	}

	public void setEntidade(BigDecimal entidade) {
		this.entidade = entidade;
	}

	public String getModulo() {
		return modulo;
	}

	public void setModulo(String modulo) {
		this.modulo = modulo;
	}

	public String getObservacao() {
		return observacao;
	}

	public void setObservacao(String observacao) {
		this.observacao = observacao;
	}

	public BigDecimal getRelatorio() {
		return relatorio;
	}

	public void setRelatorio(BigDecimal relatorio) {
		this.relatorio = relatorio;
	}

	public String getTipoRelatorio() {
		return tipoRelatorio;
	}

	public void setTipoRelatorio(String tipoRelatorio) {
		this.tipoRelatorio = tipoRelatorio;
	}

	public BloquetoInstrucaoEntity getBloquetoInstrucao() {
		return bloquetoInstrucao;
	}

	public void setBloquetoInstrucao(BloquetoInstrucaoEntity bloquetoInstrucao) {
		this.bloquetoInstrucao = bloquetoInstrucao;
	}

	public CodigoBarraEntity getCodigobarra() {
		return codigobarra;
	}

	public void setCodigobarra(CodigoBarraEntity codigobarra) {
		this.codigobarra = codigobarra;
	}

	public List<FormaGuiaRecolhimentoEntity> getFormaGuiaRecolhimentos() {
		return formaGuiaRecolhimentos;
	}

	public void setFormaGuiaRecolhimentos(List<FormaGuiaRecolhimentoEntity> formaGuiaRecolhimentos) {
		this.formaGuiaRecolhimentos = formaGuiaRecolhimentos;
	}

	/**
	 * Mixes all ten fields in a fixed order with multiplier 31, and a null field adds 0. With
	 * every field null the result is 31 to the tenth power, which exceeds int range and wraps
	 * around, as Java int arithmetic does. Every field feeds the hash, so an instance stored in a
	 * HashSet or used as a HashMap key must not be changed while stored, or lookups will no longer
	 * find it.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((bloquetoInstrucao == null) ? 0 : bloquetoInstrucao.hashCode());
		result = prime * result + ((codigobarra == null) ? 0 : codigobarra.hashCode());
		result = prime * result + ((descricao == null) ? 0 : descricao.hashCode());
		result = prime * result + ((entidade == null) ? 0 : entidade.hashCode());
		result = prime * result + ((formaGuiaRecolhimentos == null) ? 0 : formaGuiaRecolhimentos.hashCode());
		result = prime * result + ((modeloBloqueto == null) ? 0 : modeloBloqueto.hashCode());
		result = prime * result + ((modulo == null) ? 0 : modulo.hashCode());
		result = prime * result + ((observacao == null) ? 0 : observacao.hashCode());
		result = prime * result + ((relatorio == null) ? 0 : relatorio.hashCode());
		result = prime * result + ((tipoRelatorio == null) ? 0 : tipoRelatorio.hashCode());
		return result;
	}

	/**
	 * Two instances are equal only when all ten fields match, so two rows with the same
	 * modeloBloqueto id but a different descricao are unequal. The list comparison follows
	 * List.equals, which compares elements in order. The class check rejects subclasses.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ModeloBloquetoEntity other = (ModeloBloquetoEntity) obj;
		if (bloquetoInstrucao == null) {
			if (other.bloquetoInstrucao != null)
				return false;
		} else if (!bloquetoInstrucao.equals(other.bloquetoInstrucao))
			return false;
		if (codigobarra == null) {
			if (other.codigobarra != null)
				return false;
		} else if (!codigobarra.equals(other.codigobarra))
			return false;
		if (descricao == null) {
			if (other.descricao != null)
				return false;
		} else if (!descricao.equals(other.descricao))
			return false;
		if (entidade == null) {
			if (other.entidade != null)
				return false;
		} else if (!entidade.equals(other.entidade))
			return false;
		if (formaGuiaRecolhimentos == null) {
			if (other.formaGuiaRecolhimentos != null)
				return false;
		} else if (!formaGuiaRecolhimentos.equals(other.formaGuiaRecolhimentos))
			return false;
		if (modeloBloqueto == null) {
			if (other.modeloBloqueto != null)
				return false;
		} else if (!modeloBloqueto.equals(other.modeloBloqueto))
			return false;
		if (modulo == null) {
			if (other.modulo != null)
				return false;
		} else if (!modulo.equals(other.modulo))
			return false;
		if (observacao == null) {
			if (other.observacao != null)
				return false;
		} else if (!observacao.equals(other.observacao))
			return false;
		if (relatorio == null) {
			if (other.relatorio != null)
				return false;
		} else if (!relatorio.equals(other.relatorio))
			return false;
		if (tipoRelatorio == null) {
			if (other.tipoRelatorio != null)
				return false;
		} else if (!tipoRelatorio.equals(other.tipoRelatorio))
			return false;
		return true;
	}

}
