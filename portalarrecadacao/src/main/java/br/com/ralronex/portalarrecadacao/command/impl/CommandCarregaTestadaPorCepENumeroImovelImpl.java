/*
 * Looks up a Correios street record by CEP alone: call setCep, then execute, then
 * getLogradouroCorreios.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaTestadaPorCepENumeroImovel;
import br.com.ralronex.tributacao.domain.aise.LogradouroCorreiosEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryLogradouroCorreios;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaTestadaPorCepENumeroImovel")
public class CommandCarregaTestadaPorCepENumeroImovelImpl implements CommandCarregaTestadaPorCepENumeroImovel {

	@Resource
	private RepositoryLogradouroCorreios repositoryLogradouroCorreios;
	
	private Long cep;
	
	/**
	 * Holds the repository's answer for the last CEP; stays null until execute runs.
	 */
	private LogradouroCorreiosEntity logradouroCorreios;
	
	@Override
	public void execute() throws BaseException {
		// Replaces any earlier result on each run, so a reused instance reports only the latest
		// CEP.
		logradouroCorreios = repositoryLogradouroCorreios.findLogradouroByCep(cep);
	}

	@Override
	public void setCep(Long cep) {
		this.cep = cep;
	}
	
	@Override
	public LogradouroCorreiosEntity getLogradouroCorreios() {
		return logradouroCorreios;
	}

}
