package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarMobiliarioServico;
import br.com.ralronex.tributacao.domain.aise.MobiliarioServicoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioServico;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives a new instance per lookup, so the entity field holds one caller's data.
 */
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
@EloCommand("commandSalvarMobiliarioServico")
public class CommandSalvarMobiliarioServicoImpl implements CommandSalvarMobiliarioServico {

	private MobiliarioServicoEntity mobiliarioServico;
	
	@Resource
	private RepositoryMobiliarioServico repositoryMobiliarioServico;
	
	/**
	 * The entity must be set before execute; the result of saveOrUpdate is dropped and this class
	 * has no getter to read it back.
	 */
	public void execute() throws BaseException {
		this.repositoryMobiliarioServico.saveOrUpdate(this.mobiliarioServico);
	}

	@Override
	public void setMobiliarioServico(MobiliarioServicoEntity mobiliarioServico) {
		this.mobiliarioServico = mobiliarioServico;
	}

	

}
