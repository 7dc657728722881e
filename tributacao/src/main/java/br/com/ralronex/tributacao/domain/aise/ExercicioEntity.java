/*
 * Maps one row of the exercicio table to an object identified by a composite key, which pairs an
 * EntidadeEntity reference with an exercise number. Every other column is a plain property with a
 * getter and setter. Equality logic lives only in the key class, so this entity compares by Object
 * identity.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import java.math.BigDecimal;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * JPQL queries must use the entity name set here, which matches the table name given below.
 */
@Entity(name = "exercicio")
@Table(name = "exercicio")
public class ExercicioEntity implements EntityDef {
	private static final long serialVersionUID = 1L;

	/**
	 * The embedded key supplies both the entidade join column and the exercicio number. JPA does
	 * not generate embedded ids, so the caller must set the key before persisting.
	 */
	@EmbeddedId
	private ExercicioEntityPK id;
	/**
	 * A field without a Column annotation maps by default to a column named after the field, so
	 * renaming a field here changes the column JPA looks for.
	 */
	private BigDecimal modelocc;
	private BigDecimal modeloclassificacao;
	private BigDecimal modelolocalizacao;
	/**
	 * aberto, fechado, contacaixa and consolida are stored as free strings, and no value check is
	 * done here.
	 */
	private String aberto;
	private BigDecimal modeloreceita;
	private BigDecimal modelodespesa;
	private BigDecimal modeloplano;
	private String fechado;
	private String contacaixa;
	private BigDecimal perclimitecreditos;
	private BigDecimal modelolrf;
	private String consolida;

	public ExercicioEntityPK getId() {
		return id;
	}

	public void setId(ExercicioEntityPK id) {
		this.id = id;
	}

	public BigDecimal getModelocc() {
		return modelocc;
	}

	public void setModelocc(BigDecimal modelocc) {
		this.modelocc = modelocc;
	}

	public BigDecimal getModeloclassificacao() {
		return modeloclassificacao;
	}

	public void setModeloclassificacao(BigDecimal modeloclassificacao) {
		this.modeloclassificacao = modeloclassificacao;
	}

	public BigDecimal getModelolocalizacao() {
		return modelolocalizacao;
	}

	public void setModelolocalizacao(BigDecimal modelolocalizacao) {
		this.modelolocalizacao = modelolocalizacao;
	}

	public String getAberto() {
		return aberto;
	}

	public void setAberto(String aberto) {
		this.aberto = aberto;
	}

	public BigDecimal getModeloreceita() {
		return modeloreceita;
	}

	public void setModeloreceita(BigDecimal modeloreceita) {
		this.modeloreceita = modeloreceita;
	}

	public BigDecimal getModelodespesa() {
		return modelodespesa;
	}

	public void setModelodespesa(BigDecimal modelodespesa) {
		this.modelodespesa = modelodespesa;
	}

	public BigDecimal getModeloplano() {
		return modeloplano;
	}

	public void setModeloplano(BigDecimal modeloplano) {
		this.modeloplano = modeloplano;
	}

	public String getFechado() {
		return fechado;
	}

	public void setFechado(String fechado) {
		this.fechado = fechado;
	}

	public String getContacaixa() {
		return contacaixa;
	}

	public void setContacaixa(String contacaixa) {
		this.contacaixa = contacaixa;
	}

	public BigDecimal getPerclimitecreditos() {
		return perclimitecreditos;
	}

	public void setPerclimitecreditos(BigDecimal perclimitecreditos) {
		this.perclimitecreditos = perclimitecreditos;
	}

	public BigDecimal getModelolrf() {
		return modelolrf;
	}

	public void setModelolrf(BigDecimal modelolrf) {
		this.modelolrf = modelolrf;
	}

	public String getConsolida() {
		return consolida;
	}

	public void setConsolida(String consolida) {
		this.consolida = consolida;
	}
}
