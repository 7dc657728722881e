/*
 * Fetches the record returned by getSituacaoMobiliarioNormal and holds it for the getter. It takes
 * no input, so callers just call execute and then read the result.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaSituacaoMobiliarioNormal;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliario;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * The registered command name lacks the Normal suffix used by the class and its interface.
 */
@Scope("prototype")
@EloCommand("commandCarregaSituacaoMobiliario")
public class CommandCarregaSituacaoMobiliarioNormalImpl implements
		CommandCarregaSituacaoMobiliarioNormal {

	@Resource
	private RepositorySituacaoMobiliario repositorySituacaoMobiliario;

	/**
	 * Null until execute runs.
	 */
	private SituacaoMobiliarioEntity situacaoMobiliario;

	public void execute() throws BaseException {
		situacaoMobiliario = repositorySituacaoMobiliario.getSituacaoMobiliarioNormal();
	}

	@Override
	public SituacaoMobiliarioEntity getSituacaoMobiliarioNormal() {
		return situacaoMobiliario;
	}

}
