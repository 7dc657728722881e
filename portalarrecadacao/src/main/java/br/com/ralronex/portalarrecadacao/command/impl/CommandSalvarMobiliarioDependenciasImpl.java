package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarMobiliarioDependencias;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives a new instance per lookup, so the entity field holds one caller's data.
 */
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
@EloCommand("commandSalvarMobiliarioDependencias")
public class CommandSalvarMobiliarioDependenciasImpl implements CommandSalvarMobiliarioDependencias {

	@Resource
	private RepositoryCadastroMobiliario repositoryCadastroMobiliario;

	private CadastroMobiliarioEntity cadastroMobiliario;
	
	public void execute() throws BaseException {
		// The return value of saveOrUpdate is not kept, so getCadastroMobiliario still returns the
		// same reference that was set.
		this.repositoryCadastroMobiliario.saveOrUpdate(this.cadastroMobiliario);

	}

	@Override
	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return this.cadastroMobiliario;
	}

	@Override
	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	
	
}
