/*
 * Wraps the injected situation repository: two methods pass a lookup by description and a save
 * straight through, and getSituacaoMobiliarioAlvara loads the row keyed by an enum's codigo and
 * returns the id of its linked SituacaoMobiliarioEntity, raising SolicitacaoAlvaraException when
 * that chain is broken.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.service.SrvSituacaoMobiliarioAlvara;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliarioAlvara;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

@EloService("srvSituacaoMobiliarioAlvara")
public class SrvSituacaoMobiliarioAlvaraImpl implements SrvSituacaoMobiliarioAlvara {
	
	/**
	 * Message used when the Junta-related situation is not parameterized.
	 */
	private static final String PARAMETRIZACAO_SITUACAO_MOBILIARIA_REFERENTE_A_JUNTA_COMERCIAL_INEXISTENTE = "Não existe parametrização de situação mobiliária referente a Junta comercial!";
	
	@Resource
	private RepositorySituacaoMobiliarioAlvara repositorySituacaoMobiliarioAlvara;
	
	@Override
	public List<SituacaoMobiliarioAlvaraEntity> buscaSituacaoMobiliarioAlvaraPorDescricao(String descricao) throws BaseException {
		return repositorySituacaoMobiliarioAlvara.findSituacaoMobiliarioAlvaraByDescricao(descricao);
	}

	@Override
	public SituacaoMobiliarioAlvaraEntity alterarSituacaoMobiliarioAlvara(SituacaoMobiliarioAlvaraEntity situacaoMobiliarioAlvara) {
		// The result is what the repository's saveOrUpdate returns, so callers should keep that
		// value rather than assume it is the argument.
		return repositorySituacaoMobiliarioAlvara.saveOrUpdate(situacaoMobiliarioAlvara);
	}
	
	/**
	 * The enum argument must not be null, because getCodigo is called on it before any check.
	 */
	@Override
	public Long getSituacaoMobiliarioAlvara(SituacaoMobiliarioAlvaraEnum situacaoMobiliarioAlvara) throws SolicitacaoAlvaraException {
		// A missing row, a row without a situacaoMobiliario, or a null id all end in the exception
		// below. The method therefore never returns null.
		Long situacaoMobiliario = Optional.ofNullable(repositorySituacaoMobiliarioAlvara.load(situacaoMobiliarioAlvara.getCodigo()))
			.map(SituacaoMobiliarioAlvaraEntity::getSituacaoMobiliario).map(SituacaoMobiliarioEntity::getId)
		.orElse(null);
		if (Objects.isNull(situacaoMobiliario)) {
			// The same Junta comercial message is used whichever enum value was requested.
			throw new SolicitacaoAlvaraException(PARAMETRIZACAO_SITUACAO_MOBILIARIA_REFERENTE_A_JUNTA_COMERCIAL_INEXISTENTE);
		}
		return situacaoMobiliario;
	}
}
