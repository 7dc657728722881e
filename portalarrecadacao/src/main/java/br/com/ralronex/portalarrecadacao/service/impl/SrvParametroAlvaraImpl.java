/*
 * Reads permit parameters for the taxing entity of the current calendar year and loads
 * parameter-nature records by filter. getValorParametroAlvara first finds the entity through
 * getEntidadeTributacao, then asks the repository for that entity's parameter. It turns a missing
 * record and a blank value into two distinct checked exceptions, so a caller gets either a
 * non-empty string or an exception.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.FiltroParametroException;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoConfiguradoException;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.filter.FiltroParametro;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvParametroAlvara;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

@EloService
public class SrvParametroAlvaraImpl implements SrvParametroAlvara {

	@Resource
	private RepositoryParametroAlvara repositoryParametroAlvara;
	
	@Resource
	private RepositoryEntidadeTributacao repositoryEntidadeTributacao;
	
	@Override
	public List<ParametroAlvaraNaturezaEntity> carregarParametrosNaturezaPorFiltro(FiltroParametro filtroParametro) 
			throws FiltroParametroException {
		return repositoryParametroAlvara.carregarParametrosNaturezaPorFiltro(filtroParametro);
	}
	 
	/**
	 * The entity found for the current year supplies getId().getEntidade(), which keys the
	 * parameter query; a parameter with no record raises ParametroNaoEncontradoException naming
	 * the enum constant.
	 */
	@Override
	public String getValorParametroAlvara(ParametroAlvaraEnum parametro) 
			throws ParametroNaoEncontradoException, ParametroNaoConfiguradoException {
		ParametroAlvaraEntity parametroAlvara = repositoryParametroAlvara.getParametroAlvara(getEntidadeTributacao()
				.getId().getEntidade(), parametro);
		if (Objects.isNull(parametroAlvara)) {
			throw new ParametroNaoEncontradoException(String.format("O parâmetro %s não foi encontrado",parametro.name()));
		}
		
		// A record that exists but holds an empty value raises ParametroNaoConfiguradoException
		// instead, so callers can tell an unconfigured parameter from an unknown one.
		if (EloStringUtils.isEmpty(parametroAlvara.getValor())) {
			throw new ParametroNaoConfiguradoException("O parametro " + parametroAlvara.getParametro().name() +
					" não está configurado. ");
		}
		
		return parametroAlvara.getValor();
	}

	
	/**
	 * The year comes from the server clock at call time, so calls switch to the next year's entity
	 * once the date passes into that year.
	 */
	public EntidadeTributacaoEntity getEntidadeTributacao() {
		return repositoryEntidadeTributacao.getExercicioAtual(Long.valueOf(EloDateUtils.getYear(new Date())));
	}
	
}
