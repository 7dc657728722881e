/*
 * Links a CNAE to the laudo types that a service provider with it must present, through a join
 * table keyed by this row's id. Only the list of laudo types can be read; nothing in this class
 * writes the id or the CNAE.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import java.util.List;

import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.ManyToMany;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

@Entity(name = "CnaePrestadorServico")
@Table(name = "TribCnaePrestadorServico")
public class CnaePrestadorServicoEntity implements EntityDef {

	private static final long serialVersionUID = 1L;

	@Id
	private Long id;

	/**
	 * Points to a CnaeEntity through its column cnae rather than leaving the referenced column to
	 * the default.
	 */
	@ManyToOne
	@JoinColumn(name = "cnae", referencedColumnName = "cnae")
	private CnaeEntity cnae;

	/**
	 * The laudo types that a service provider with this CNAE must present.
	 */
	@ManyToMany
	@JoinTable(name = "TribCnaePrestadorServicoTipoLaudo",
			joinColumns = @JoinColumn(name = "idCnaePrestadorServico", referencedColumnName = "id"),
			inverseJoinColumns = @JoinColumn(name = "idtipolaudo", referencedColumnName = "idtipolaudo"))
	private List<TipoLaudoEntity> tiposLaudo;

	public List<TipoLaudoEntity> getTiposLaudo() {
		return tiposLaudo;
	}
}
