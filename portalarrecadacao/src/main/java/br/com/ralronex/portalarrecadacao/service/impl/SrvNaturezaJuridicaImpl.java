/*
 * Exposes natureza jurídica lookup by a person-type filter and saving. Each call is passed
 * straight to RepositoryNaturezaJuridica with no checks or changes of its own. The service is
 * prototype-scoped, so each injection point gets its own instance.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.portalarrecadacao.service.SrvNaturezaJuridica;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.filter.FiltroTipoPessoaNaturezaJuridica;
import br.com.ralronex.tributacao.repository.aise.RepositoryNaturezaJuridica;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloService(value="srvNaturezaJuridica")
@Scope(value="prototype")
public class SrvNaturezaJuridicaImpl implements SrvNaturezaJuridica{
	@Resource
	private RepositoryNaturezaJuridica repositoryNaturezaJuridica;

	@Override
	public List<NaturezaJuridicaEntity> buscarListaNaturezaJuridicaComFiltro(
			FiltroTipoPessoaNaturezaJuridica filtro) {
		return repositoryNaturezaJuridica.buscarListaNaturezaJuridicaComFiltro(filtro);
	}

	@Override
	public NaturezaJuridicaEntity salvarNaturezaJuridica(NaturezaJuridicaEntity naturezaJuridica) {
		// Returns the entity given back by saveOrUpdate, which callers should use from then on.
		return repositoryNaturezaJuridica.saveOrUpdate(naturezaJuridica);
	}
}
