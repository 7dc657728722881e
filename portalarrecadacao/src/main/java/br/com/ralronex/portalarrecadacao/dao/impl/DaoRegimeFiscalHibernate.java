/*
 * Spring repository bean "repositoryRegimeFiscal" for fiscal regime entities with Long ids, adding
 * a method that returns every regime as a value object.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.RegimeFiscalEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRegimeFiscal;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.vo.RegimeFiscalVo;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("repositoryRegimeFiscal")
public class DaoRegimeFiscalHibernate extends DaoSequenciaHibernate<RegimeFiscalEntity, Long> implements RepositoryRegimeFiscal {

	private static final long serialVersionUID = -2824955886797805334L;

	public DaoRegimeFiscalHibernate() {
		super(RegimeFiscalEntity.class);
	}

	@Override
	public List<RegimeFiscalVo> findAllVo() {
		List<RegimeFiscalVo> regimesFiscaisVo = new ArrayList<>();
		List<RegimeFiscalEntity> regimesFiscais = findAll();
		// Converts one entity at a time through toRegimeFiscalVo, keeping the order findAll
		// returns. An empty result gives an empty list rather than null.
		for(RegimeFiscalEntity regime : regimesFiscais) {
			regimesFiscaisVo.add(regime.toRegimeFiscalVo());
		}
		return regimesFiscaisVo;
	}

}
