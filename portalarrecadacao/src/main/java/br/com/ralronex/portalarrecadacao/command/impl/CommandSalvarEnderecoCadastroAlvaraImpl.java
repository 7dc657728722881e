/*
 * Saves or updates an EnderecoCadastroAlvaraEntity through the repository's saveOrUpdate and keeps
 * the entity that call returns. Callers set the entity, call execute, then read
 * getEnderecoCadastroAlvara to obtain the saved result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarEnderecoCadastroAlvara;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoCadastroAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarEnderecoCadastroAlvara")
public class CommandSalvarEnderecoCadastroAlvaraImpl implements CommandSalvarEnderecoCadastroAlvara {

	

	private EnderecoCadastroAlvaraEntity enderecoCadastroAlvaraEntity;
	@Resource
	private RepositoryEnderecoCadastroAlvara repositoryEnderecoCadastroAlvara;
	
	
	

	@Override
	public void execute() throws BaseException {
		
		
		// Reassigning the field means the getter afterwards returns what saveOrUpdate gave back,
		// which may be a different instance from the setter's argument. Before execute, the getter
		// simply returns that argument.
		this.enderecoCadastroAlvaraEntity = repositoryEnderecoCadastroAlvara.saveOrUpdate(enderecoCadastroAlvaraEntity);
		
	
		
	}

	@Override
	public EnderecoCadastroAlvaraEntity getEnderecoCadastroAlvara() {
		return this.enderecoCadastroAlvaraEntity;
	}



	@Override
	public void setEnderecoCadastroAlvara(EnderecoCadastroAlvaraEntity enderecoCadastroAlvara) {
		this.enderecoCadastroAlvaraEntity = enderecoCadastroAlvara;
	}

	
	

}
