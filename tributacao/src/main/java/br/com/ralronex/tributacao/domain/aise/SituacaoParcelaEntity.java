/*
 * Entity of table tribsituacaoparcela, keyed by column situacaoParcela, with a full and an
 * abbreviated description. Its many-to-one link to TipoSituacaoParcelaEntity is joined on
 * tipoSituacaoParcela. Only getters are offered, and without its own equals or hashCode,
 * comparison falls back to object identity.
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
 * The situation of a debit installment; its type tells whether it is open or settled.
 */
@Entity(name = "SituacaoParcela")
@Table(name = "tribsituacaoparcela")
public class SituacaoParcelaEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "situacaoParcela")
	private Long id;

	@ManyToOne
	@JoinColumn(name = "tipoSituacaoParcela", referencedColumnName = "tipoSituacaoParcela")
	private TipoSituacaoParcelaEntity tipoSituacaoParcela;

	private String descricao;

	private String descricaoAbreviada;

	public Long getId() {
		return id;
	}

	public TipoSituacaoParcelaEntity getTipoSituacaoParcela() {
		return tipoSituacaoParcela;
	}

	public String getDescricao() {
		return descricao;
	}

	public String getDescricaoAbreviada() {
		return descricaoAbreviada;
	}

}
