/*
 * JPA entity for RNTTipoDespesa rows, each holding an expense type id, a description and a
 * many-to-one link to the TipoCalculoEntity found through the TIPOCALCULO column.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "RNTTipoDespesa")
@Table(name = "RNTTipoDespesa")
public class TipoDespesaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long tipoDespesa;

	/**
	 * The foreign key column TIPOCALCULO on this table points to the TIPOCALCULO column of
	 * RNTTipoCalculo.
	 */
	@ManyToOne
	@JoinColumn(name = "TIPOCALCULO", referencedColumnName = "TIPOCALCULO")
	private TipoCalculoEntity tipoCalculo;

	private String descricao;

	public TipoDespesaEntity() {

	}

	/**
	 * Leaves tipoCalculo null, so setTipoCalculo must be called if the link is needed before
	 * saving.
	 */
	public TipoDespesaEntity(Long tipoDespesa, String descricao) {
		super();
		this.tipoDespesa = tipoDespesa;
		this.descricao = descricao;
	}

	public Long getTipoDespesa() {
		return tipoDespesa;
	}

	public void setTipoDespesa(Long tipoDespesa) {
		this.tipoDespesa = tipoDespesa;
	}

	public TipoCalculoEntity getTipoCalculo() {
		return tipoCalculo;
	}

	public void setTipoCalculo(TipoCalculoEntity tipoCalculo) {
		this.tipoCalculo = tipoCalculo;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

}
