/*
 * Removes one address record of a permit registration by handing it straight to the repository's
 * remove, with no service layer in between. The caller sets the EnderecoCadastroAlvaraEntity
 * first; execute then deletes it. Prototype scope keeps that entity per instance.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandExcluirEnderecoCadastroAlvara;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoCadastroAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandExcluirEnderecoCadastroAlvara")
public class CommandExcluirEnderecoCadastroAlvaraImpl implements CommandExcluirEnderecoCadastroAlvara {
	
	private EnderecoCadastroAlvaraEntity enderecoCadastroAlvara;
	
	@Resource
	private RepositoryEnderecoCadastroAlvara repositoryEnderecoCadastroAlvara;
	
	public void execute() throws BaseException {
		// Nothing is checked before removal, so the caller must set the entity beforehand.
		repositoryEnderecoCadastroAlvara.remove(enderecoCadastroAlvara);
	}

	@Override
	public void setEnderecoCadastroAlvara(EnderecoCadastroAlvaraEntity enderecoCadastroAlvara) {
		this.enderecoCadastroAlvara = enderecoCadastroAlvara;
	}

}
