package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarParametroNatureza;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvaraNatureza;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives a new instance per lookup, so the entity field holds one caller's data.
 */
@EloCommand("commandSalvarParametroNatureza")
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class CommandSalvarParametroNaturezaImpl implements CommandSalvarParametroNatureza {

	@Resource
	private RepositoryParametroAlvaraNatureza repositoryParametroNatureza;
	
	private ParametroAlvaraNaturezaEntity parametroNatureza;
	
	/**
	 * The entity must be set first; the result of saveOrUpdate is dropped and this command has no
	 * getter.
	 */
	public void execute() throws BaseException {
		this.repositoryParametroNatureza.saveOrUpdate(this.parametroNatureza);

	}

	@Override
	public void setParametroNatureza(ParametroAlvaraNaturezaEntity parametro) {
		this.parametroNatureza = parametro;
	}

}
