/*
 * Deletes one laudo entity: the caller sets it, and execute asks the repository to remove it. No
 * result is kept or exposed.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandDeleteLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandDeleteLaudoAlvara")
@Scope("prototype")
public class CommandDeleteLaudoAlvaraImpl implements CommandDeleteLaudoAlvara {

	@Resource
	private RepositoryLaudoAlvara repositoryLaudoAlvara;
	
	/**
	 * This is the only input, read solely by execute.
	 */
	private LaudoAlvaraEntity laudo;

	public void execute() throws BaseException {
		// The entity stored by setLaudoAlvara is removed; if the setter was never called, null is
		// passed to remove.
		repositoryLaudoAlvara.remove(laudo);
	}

	@Override
	public void setLaudoAlvara(LaudoAlvaraEntity laudo) {
		this.laudo = laudo;
	}
}
