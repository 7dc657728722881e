/*
 * Looks up one licence parameter tied to a request nature. The caller sets the nature, the
 * parameter enum and the registration type, runs execute(), then reads the entity from
 * getParametro(). The inputs and the result live in instance fields between those calls, which is
 * why the bean is prototype-scoped: each lookup gets its own instance from the container.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaParametroAlvaraNatureza;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvaraNatureza;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaParametrosAlvaraNatureza")
@Scope("prototype")

public class CommandCarregaParametroAlvaraNaturezaImpl implements CommandCarregaParametroAlvaraNatureza {

	/**
	 * Result of the last execute(); null until execute() has run.
	 */
	private ParametroAlvaraNaturezaEntity parametro;

	@Resource
	private RepositoryParametroAlvaraNatureza repositoryParametroAlvaraNatureza;

	private NaturezaSolicitacaoAlvaraEntity natureza;

	private ParametroAlvaraNaturezaEnum param;

	private TipoInscricaoAlvaraEntity tipoInscricao;

	/**
	 * All three criteria are passed as they were set, so any setter not called leaves its value
	 * null for the repository.
	 */
	public void execute() throws BaseException {
		parametro = repositoryParametroAlvaraNatureza.
				getParametroAlvaraNatureza(natureza, param, tipoInscricao);
	}

	@Override
	public void setParametro(ParametroAlvaraNaturezaEnum param) {
		this.param = param;

	}

	@Override
	public void setNatureza(NaturezaSolicitacaoAlvaraEntity natureza) {
		this.natureza = natureza;

	}

	@Override
	public ParametroAlvaraNaturezaEntity getParametro() {
		return parametro;
	}

	
	@Override
	public void setTipoInscricaoAlvaraEntity(TipoInscricaoAlvaraEntity tipoInscricao) {
		this.tipoInscricao = tipoInscricao;
	}

}
