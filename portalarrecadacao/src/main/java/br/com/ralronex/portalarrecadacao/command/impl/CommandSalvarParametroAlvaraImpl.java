package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarParametroAlvara;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives a new instance per lookup, so the entity field holds one caller's data.
 */
@EloCommand("commandSalvarParametroAlvara")
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class CommandSalvarParametroAlvaraImpl implements CommandSalvarParametroAlvara {

	@Resource
	private RepositoryParametroAlvara repositoryParametroAlvara;
	
	private ParametroAlvaraEntity parametroAlvara;
	
	/**
	 * The entity must be set first; the result of saveOrUpdate is dropped and this command has no
	 * getter.
	 */
	public void execute() throws BaseException {
		this.repositoryParametroAlvara.saveOrUpdate(this.parametroAlvara);
	}

	@Override
	public void setParametroAlvara(ParametroAlvaraEntity parametro) {
		this.parametroAlvara = parametro;
	}

	

}
