/*
 * Maps the UnidadeFederacao table of states under a composite country-and-code key. It converts a
 * loaded state into the key-only UnidadeFederacaoVo used outside persistence.
 */
package br.com.ralronex.tributacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.vo.UnidadeFederacaoVo;
import br.com.ralronex.tributacao.domain.vo.UnidadeFederacaoVoPK;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.persistence.Basic;
import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Table;

/**
 * A state, keyed by country and state code (e.g. 1058 and "PR").
 */
@JsonIgnoreProperties({ "hibernateLazyInitializer", "handler" })
@Entity(name = "UnidadeFederacao")
@Table(name = "UnidadeFederacao")
public class UnidadeFederacaoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	// Composite key whose country code and state code are copied into the value object's own key
	// type.
	@EmbeddedId
	private UnidadeFederacaoPK id;

	private String descricao;

	// Read-only column, like Cidade's. The entity never inserts or updates it.
	@Basic(fetch = FetchType.LAZY)
	@Column(insertable = false, updatable = false)
	private Long idUnico;

	public UnidadeFederacaoPK getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

	public Long getIdUnico() {
		return idUnico;
	}

	// id must be non-null.
	public UnidadeFederacaoVo toUnidadeFederacaoVo() {
		final UnidadeFederacaoVo unidadeFederacaoVo = new UnidadeFederacaoVo();
		// Only the key is copied across; descricao and idUnico are left out, so the value object
		// identifies a state without naming it.
		unidadeFederacaoVo.setId(new UnidadeFederacaoVoPK(id.getCodigoPais(), id.getUnidadeFederacao()));
		return unidadeFederacaoVo;
	}

	@Override
	public String toString() {
		// Omits idUnico; the key is printed through UnidadeFederacaoPK's own toString.
		return "UnidadeFederacaoEntity [id=" + id + ", descricao=" + descricao + "]";
	}

}
