/*
 * Fetches one selector entity by module and selector name: the caller sets both strings, runs
 * execute, which passes them to repositorySeletor.getSeletor, and then reads the result from
 * getSeletor.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandBuscaSeletor;
import br.com.ralronex.tributacao.domain.aise.SeletorEntity;
import br.com.ralronex.tributacao.repository.aise.RepositorySeletor;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandBuscaSeletor")
@Scope("prototype")
public class CommandBuscaSeletorImpl implements CommandBuscaSeletor {
	
	@Resource private RepositorySeletor repositorySeletor;
	private String modulo;
	private String seletor;
	private SeletorEntity seletorEntity;
	
	/**
	 * Uses whatever modulo and seletor hold at call time, so either one left unset reaches the
	 * repository as null; the result replaces any earlier one.
	 */
	public void execute() throws BaseException {
		seletorEntity = repositorySeletor.getSeletor(modulo, seletor);
	}

	@Override
	public void setSeletor(String seletor) {
		this.seletor = seletor;
	}

	@Override
	public void setModulo(String modulo) {
		this.modulo = modulo;
	}

	@Override
	public SeletorEntity getSeletor() {
		return seletorEntity;
	}

}
