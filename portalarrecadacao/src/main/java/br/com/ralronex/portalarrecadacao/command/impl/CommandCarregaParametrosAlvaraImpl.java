/*
 * Fetches one licence parameter for an entity. setEntidade and setParametroAlvaraEnum fill the
 * criteria, execute() queries the repository, and getParametroAlvara() returns what it found.
 * Prototype scope gives each lookup fresh fields, since the criteria and the result are kept on
 * the instance.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaParametrosAlvara;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaParametrosAlvara")
@Scope("prototype")
public class CommandCarregaParametrosAlvaraImpl implements CommandCarregaParametrosAlvara {

	private EntidadeAiseEntity entidade;
	private ParametroAlvaraEnum parametroEnum;
	private ParametroAlvaraEntity parametroAlvara;

	@Resource
	private RepositoryParametroAlvara repositoryParametroAlvara;

	/**
	 * Overwrites any earlier result. Calling getParametroAlvara() before this returns null, and
	 * unset criteria reach the repository as null.
	 */
	public void execute() throws BaseException {
		parametroAlvara = repositoryParametroAlvara.getParametroAlvara(entidade, parametroEnum);
	}

	@Override
	public void setEntidade(EntidadeAiseEntity entidade) {
		this.entidade = entidade;
	}

	@Override
	public void setParametroAlvaraEnum(ParametroAlvaraEnum parametroEnum) {
		this.parametroEnum = parametroEnum;
	}

	@Override
	public ParametroAlvaraEntity getParametroAlvara() {
		return parametroAlvara;
	}

}
