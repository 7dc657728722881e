/*
 * Entity of table tribsituacaomobiliario, keyed by situacaomobiliario. It has a type from
 * TipoSituacaoMobiliarioEntity and the inverse list of alvara rows that point to it. Callers use
 * hasSituacaoMobiliarioAlvara to check whether any of those rows carries one of the wanted enum
 * codes, which turns a cadastro situation into an alvara decision. Identity rests on the id alone.
 */
package br.com.ralronex.tributacao.domain.aise;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;

import java.util.List;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.Table;

/**
 * A situation a cadastro mobiliario can be in. The alvara situations mapped to it (the de/para
 * rows of SituacaoMobiliarioAlvara) tell what it means to the alvara module.
 */
@Entity(name = "situacaomobiliario")
@Table(name = "tribsituacaomobiliario")
public class SituacaoMobiliarioEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	@Column(name = "situacaomobiliario")
	private Long id;

	private String descricao;

	@ManyToOne
	@JoinColumn(name = "tiposituacaomobiliario", referencedColumnName = "TIPOSITUACAOMOBILIARIO")
	private TipoSituacaoMobiliarioEntity tipoSituacaoMobiliario;

	/**
	 * Inverse side, filled from SituacaoMobiliarioAlvaraEntity.situacaoMobiliario; this class
	 * never writes it.
	 */
	@OneToMany(mappedBy = "situacaoMobiliario")
	private List<SituacaoMobiliarioAlvaraEntity> situacoesMobiliarioAlvara;

	public Long getId() {
		return id;
	}

	public String getDescricao() {
		return descricao;
	}

	public TipoSituacaoMobiliarioEntity getTipoSituacaoMobiliario() {
		return tipoSituacaoMobiliario;
	}

	public List<SituacaoMobiliarioAlvaraEntity> getSituacoesMobiliarioAlvara() {
		return situacoesMobiliarioAlvara;
	}

	/**
	 * True when any alvara situation mapped to this one has the code of one of the given values.
	 */
	public boolean hasSituacaoMobiliarioAlvara(SituacaoMobiliarioAlvaraEnum... situacoes) {
		// A list that was never set stays null and is treated as having no mappings instead of
		// throwing.
		if (situacoesMobiliarioAlvara == null) {
			return false;
		}
		// The outer loop runs over the mapped rows and the inner loop over the requested values,
		// and the first match returns at once. For example, rows with ids 1 and 4 checked against
		// enums with codes 4 and 7 return true on the second row. With no arguments the inner loop
		// never runs, so the result is false.
		for (SituacaoMobiliarioAlvaraEntity situacaoMobiliarioAlvara : situacoesMobiliarioAlvara) {
			for (SituacaoMobiliarioAlvaraEnum situacao : situacoes) {
				if (situacao.getCodigo().equals(situacaoMobiliarioAlvara.getId())) {
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((id == null) ? 0 : id.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		SituacaoMobiliarioEntity other = (SituacaoMobiliarioEntity) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

}
