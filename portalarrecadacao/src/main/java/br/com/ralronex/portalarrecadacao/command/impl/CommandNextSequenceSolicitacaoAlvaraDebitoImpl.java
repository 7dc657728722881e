/*
 * Reads RepositorySolicitacaoAlvaraDebito.getSequence into a field that getSequence returns;
 * execute needs no input.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandNextSequenceSolicitacaoAlvaraDebito;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDebito;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandNextSequenceSolicitacaoAlvaraDebito") 
@Scope("prototype")
public class CommandNextSequenceSolicitacaoAlvaraDebitoImpl implements CommandNextSequenceSolicitacaoAlvaraDebito  {	
	
	/**
	 * Null until execute or setSequence is called; execute overwrites any value set beforehand.
	 */
	private Long sequence;
	
	@Resource
	private RepositorySolicitacaoAlvaraDebito repositorySolicitacaoAlvaraDebito;
	
	public void execute() throws BaseException {
		sequence = repositorySolicitacaoAlvaraDebito.getSequence();
	}

	/**
	 * Lets a caller preset the value, which survives only if execute is not called afterwards.
	 */
	public void setSequence(Long sequence) {
		this.sequence = sequence;
	}
	@Override
	public Long getSequence() {
		return sequence;
	}

	public void setRepositorySolicitacaoAlvaraDebito(RepositorySolicitacaoAlvaraDebito repositorySolicitacaoAlvaraDebito) {
		this.repositorySolicitacaoAlvaraDebito = repositorySolicitacaoAlvaraDebito;
	}
}
