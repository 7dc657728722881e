/*
 * Maps TRIBGUIAFORMAPAGRECEITA rows, each holding four discount amounts for one receita under one
 * payment form of a guia. The link to GuiaRecolhimentoReceitaEntity reads the ENTIDADE, EXERCICIO,
 * GUIARECOLHIMENTO and RECEITA columns without writing them. Equality and hashing use all six
 * fields.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.JoinColumns;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "FormaGuiaRecolhimentoReceita")
@Table(name = "TRIBGUIAFORMAPAGRECEITA")
public class FormaGuiaRecolhimentoReceitaEntity implements EntityDef {
	private static final long serialVersionUID = 1L;

	/**
	 * FormaGuiaRecolhimentoEntity's receitas list is mapped by this key's
	 * formaGuiaRecolhimentoEntity property, so this side owns that relationship.
	 */
	@EmbeddedId
	private FormaGuiaRecolhimentoReceitaEntityPK id;
	/**
	 * Each discount is a separate BigDecimal column, and no total of them is computed here.
	 */
	private BigDecimal desconto;
	private BigDecimal descontocorrecao;
	private BigDecimal descontojuros;
	private BigDecimal descontomulta;

	/**
	 * All four join columns are read-only, so assigning a different guiaRecolhimentoReceita is
	 * never written back. To point this row at another receita, the writable mapping of those
	 * columns must change instead.
	 */
	@ManyToOne
	@JoinColumns({
			@JoinColumn(name = "ENTIDADE", referencedColumnName = "ENTIDADE", insertable = false, updatable = false),
			@JoinColumn(name = "EXERCICIO", referencedColumnName = "EXERCICIO", insertable = false, updatable = false),
			@JoinColumn(name = "GUIARECOLHIMENTO", referencedColumnName = "GUIARECOLHIMENTO", insertable = false, updatable = false),
			@JoinColumn(name = "RECEITA", referencedColumnName = "RECEITA", insertable = false, updatable = false) })
	private GuiaRecolhimentoReceitaEntity guiaRecolhimentoReceita;

	public FormaGuiaRecolhimentoReceitaEntityPK getId() {
		return id;
	}

	public void setId(FormaGuiaRecolhimentoReceitaEntityPK id) {
		this.id = id;
	}

	public BigDecimal getDesconto() {
		return desconto;
	}

	public void setDesconto(BigDecimal desconto) {
		this.desconto = desconto;
	}

	public BigDecimal getDescontocorrecao() {
		return descontocorrecao;
	}

	public void setDescontocorrecao(BigDecimal descontocorrecao) {
		this.descontocorrecao = descontocorrecao;
	}

	public BigDecimal getDescontojuros() {
		return descontojuros;
	}

	public void setDescontojuros(BigDecimal descontojuros) {
		this.descontojuros = descontojuros;
	}

	public BigDecimal getDescontomulta() {
		return descontomulta;
	}

	public void setDescontomulta(BigDecimal descontomulta) {
		this.descontomulta = descontomulta;
	}

	public GuiaRecolhimentoReceitaEntity getGuiaRecolhimentoReceita() {
		return guiaRecolhimentoReceita;
	}

	public void setGuiaRecolhimentoReceita(GuiaRecolhimentoReceitaEntity guiaRecolhimentoReceita) {
		this.guiaRecolhimentoReceita = guiaRecolhimentoReceita;
	}

	/**
	 * Starts at 1 and folds in six fields in alphabetical order with factor 31, each null adding
	 * 0. For example, with only desconto set, hashing to h, the result is (31+h)*31^5.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((desconto == null) ? 0 : desconto.hashCode());
		result = prime * result + ((descontocorrecao == null) ? 0 : descontocorrecao.hashCode());
		result = prime * result + ((descontojuros == null) ? 0 : descontojuros.hashCode());
		result = prime * result + ((descontomulta == null) ? 0 : descontomulta.hashCode());
		result = prime * result + ((guiaRecolhimentoReceita == null) ? 0 : guiaRecolhimentoReceita.hashCode());
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	/**
	 * Needs the exact same class and equality of all six fields, with null matching only null.
	 * BigDecimal.equals counts scale, so a desconto of 1.0 does not equal one of 1.00.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		FormaGuiaRecolhimentoReceitaEntity other = (FormaGuiaRecolhimentoReceitaEntity) obj;
		if (desconto == null) {
			if (other.desconto != null)
				return false;
		} else if (!desconto.equals(other.desconto))
			return false;
		if (descontocorrecao == null) {
			if (other.descontocorrecao != null)
				return false;
		} else if (!descontocorrecao.equals(other.descontocorrecao))
			return false;
		if (descontojuros == null) {
			if (other.descontojuros != null)
				return false;
		} else if (!descontojuros.equals(other.descontojuros))
			return false;
		if (descontomulta == null) {
			if (other.descontomulta != null)
				return false;
		} else if (!descontomulta.equals(other.descontomulta))
			return false;
		if (guiaRecolhimentoReceita == null) {
			if (other.guiaRecolhimentoReceita != null)
				return false;
		} else if (!guiaRecolhimentoReceita.equals(other.guiaRecolhimentoReceita))
			return false;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}
}
