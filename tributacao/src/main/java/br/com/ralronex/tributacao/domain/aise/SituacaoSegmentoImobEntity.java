/*
 * JPA entity for rows of TRIBSITUACAOSEGMENTOIMOB, holding an id, a description, three
 * single-character flags and a desativada text. It only stores and exposes column values and has
 * no logic. It extends no class and does not override equals, so two instances are equal only when
 * they are the same object.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "SituacaoSegmentoImob")
@Table(name = "TRIBSITUACAOSEGMENTOIMOB")
public class SituacaoSegmentoImobEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	/**
	 * There is no generator annotation, so the id must be set before the entity is persisted.
	 */
	@Id
	private Long idSituacaoSegmento;

	private String descricao;

	/**
	 * The flags are Character rather than char, so each of them can also be null when the column
	 * is empty.
	 */
	private Character lancaImposto;

	private Character situacaoRegular;

	private Character permiteDemolicao;
	
	private String desativada;
	
	public Long getIdSituacaoSegmento() {
		return idSituacaoSegmento;
	}

	public void setIdSituacaoSegmento(Long idSituacaoSegmento) {
		this.idSituacaoSegmento = idSituacaoSegmento;
	}

	public String getDescricao() {
		return descricao;
	}

	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	public Character getLancaImposto() {
		return lancaImposto;
	}

	public void setLancaImposto(Character lancaImposto) {
		this.lancaImposto = lancaImposto;
	}

	public Character getSituacaoRegular() {
		return situacaoRegular;
	}

	public void setSituacaoRegular(Character situacaoRegular) {
		this.situacaoRegular = situacaoRegular;
	}

	public Character getPermiteDemolicao() {
		return permiteDemolicao;
	}

	public void setPermiteDemolicao(Character permiteDemolicao) {
		this.permiteDemolicao = permiteDemolicao;
	}
	
	
	public String getDesativada() {
		return desativada;
	}

	public void setDesativada(String desativada) {
		this.desativada = desativada;
	}

}
