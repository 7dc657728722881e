/*
 * Delegates loading, saving and lookup of NaturezaSolicitacaoTipoInscricaoAlvaraEntity records to
 * one injected repository, which every method here shares. Single saves go through the
 * repository's saveWithValidation and can raise ValidacaoException, while list saves use its
 * saveList. The activity check is the only method with logic of its own: it builds a filter and
 * reuses this class's filtered load, so any change to that load's query also changes the check's
 * answer.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoTipoInscricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.NaturezaSolicitacaoTipoInscricaoFilter;
import br.com.ralronex.portalarrecadacao.repository.RepositoryNaturezaSolicitacaoTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvNaturezaSolicitacaoTipoInscricao;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import javax.annotation.Resource;

@EloService("srvNaturezaSolicitacaoTipoInscricao")
public class SrvNaturezaSolicitacaoTipoInscricaoImpl implements SrvNaturezaSolicitacaoTipoInscricao {
	
	@Resource
	private RepositoryNaturezaSolicitacaoTipoInscricaoAlvara repositoryNaturezaSolicitacaoTipoInscricaoAlvara;

	@Override
	public List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> carregarNaturezasSolicitacaoTipoInscricaoByFilter(
			NaturezaSolicitacaoTipoInscricaoFilter filter) {
		return repositoryNaturezaSolicitacaoTipoInscricaoAlvara.carregarNaturezasSolicitacaoTipoInscricaoByFilter(filter);
	}

	@Override
	public NaturezaSolicitacaoTipoInscricaoAlvaraEntity save(NaturezaSolicitacaoTipoInscricaoAlvaraEntity naturezaSolicitacaoTipoInscricao) throws ValidacaoException {
		return repositoryNaturezaSolicitacaoTipoInscricaoAlvara.saveWithValidation(naturezaSolicitacaoTipoInscricao);
	}

	@Override
	public List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> saveList(List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> naturezasSolicitacaoTipoInscricao)
			throws ValidacaoException {
		return repositoryNaturezaSolicitacaoTipoInscricaoAlvara.saveList(naturezasSolicitacaoTipoInscricao);
	}

	@Override
	public boolean isNaturezaSolicitacaoTipoInscricaoAtiva(String codigoNaturezaSolicitacao, TipoInscricaoAlvaraEntity tipoInscricao) {
		
		// The filter asks only for active links (ativo true) whose type is the given tipoInscricao
		// and whose nature acronym equals codigoNaturezaSolicitacao, so an inactive link counts
		// the same as a missing one.
		NaturezaSolicitacaoTipoInscricaoFilter filter = new NaturezaSolicitacaoTipoInscricaoFilter.
				BuilderNaturezaSolicitacaoTipoInscricaoFilter()
				.ativo(true).tipoInscricao(tipoInscricao).siglaNaturezaSolicitacao(codigoNaturezaSolicitacao).build();
		
		List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> naturezasPorTipo = carregarNaturezasSolicitacaoTipoInscricaoByFilter(filter);
		
		// Any number of matching rows gives true; for example two active rows for the same code
		// and type still give true, and only an empty result gives false.
		if (EloListUtils.safeIsEmpty(naturezasPorTipo)) {
			return false;
		}
		
		return true;
	}
	
	@Override
	public NaturezaSolicitacaoTipoInscricaoAlvaraEntity load(Long id) {
		return repositoryNaturezaSolicitacaoTipoInscricaoAlvara.load(id);
	}

	/**
	 * Returns NaturezaSolicitacaoAlvaraEntity rather than link records, so it answers which
	 * natures are active regardless of inscription type.
	 */
	@Override
	public List<NaturezaSolicitacaoAlvaraEntity> carregarNaturezasAtivas() {
		return repositoryNaturezaSolicitacaoTipoInscricaoAlvara.carregarNaturezasSolicitacaoAtivos();
	}
	
	
}
