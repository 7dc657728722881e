/*
 * Entity of table tribsituacaomobiliarioalvara, keyed by column situacaomobiliarioalvara, with
 * each row pointing to one SituacaoMobiliarioEntity. It owns that link: the
 * situacoesMobiliarioAlvara list on the other side is mapped by this field.
 * hasSituacaoMobiliarioAlvara matches this row's getId against enum codes.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

/**
 * De/para row: an alvara situation (its id is the SituacaoMobiliarioAlvaraEnum code) and the
 * situacao mobiliario it corresponds to.
 */
@Entity(name = "SituacaoMobiliarioAlvara")
@Table(name = "tribsituacaomobiliarioalvara")
public class SituacaoMobiliarioAlvaraEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "situacaomobiliarioalvara")
	private Long id;

	private String descricao;

	/**
	 * Owning side of the relation. setSituacaoMobiliario does not update the inverse list held in
	 * memory by either SituacaoMobiliarioEntity.
	 */
	@ManyToOne
	@JoinColumn(name = "situacaomobiliario", referencedColumnName = "situacaomobiliario")
	private SituacaoMobiliarioEntity situacaoMobiliario;

	public Long getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

	public SituacaoMobiliarioEntity getSituacaoMobiliario() {
		return situacaoMobiliario;
	}

	public void setSituacaoMobiliario(SituacaoMobiliarioEntity situacaoMobiliario) {
		this.situacaoMobiliario = situacaoMobiliario;
	}

}
