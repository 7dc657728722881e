/*
 * Reads RepositoryMobiliarioContrato.getSequence and keeps the value for getSequence; execute
 * needs no input.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandNextSequenceMobiliarioContrato;
import br.com.ralronex.portalarrecadacao.repository.RepositoryMobiliarioContrato;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandNextSequenceMobiliarioContrato")
public class CommandNextSequenceMobiliarioContratoImpl implements CommandNextSequenceMobiliarioContrato {
	
	@Resource
	private RepositoryMobiliarioContrato repositoryMobiliarioContrato;
	
	/**
	 * Null until execute runs; each execute call replaces it with whatever the repository's
	 * getSequence returns.
	 */
	private Long nextMobiliarioContrato;

	public void execute() throws BaseException {
		nextMobiliarioContrato = repositoryMobiliarioContrato.getSequence();
	}

	@Override
	public Long getSequence() {
		return this.nextMobiliarioContrato;
	}

}
