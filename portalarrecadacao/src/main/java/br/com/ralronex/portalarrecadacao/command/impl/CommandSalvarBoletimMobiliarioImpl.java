/*
 * Saves or updates a mobiliary bulletin entity directly through its repository, with no service
 * layer in between. The entity must be set before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarBoletimMobiliario;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimMobiliario;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarBoletimMobiliario")
public class CommandSalvarBoletimMobiliarioImpl implements CommandSalvarBoletimMobiliario {

	private BoletimMobiliarioEntity boletimMobiliario;
	
	@Resource
	private RepositoryBoletimMobiliario repositoryBoletimMobiliario;

	public void execute() throws BaseException {
		// The repository's return value is dropped, so the field keeps the instance passed in. The
		// class offers no getter for a result.
		repositoryBoletimMobiliario.saveOrUpdate(boletimMobiliario);
	}

	@Override
	public void setBoletimMobiliario(BoletimMobiliarioEntity boletimMobiliario) {
		this.boletimMobiliario = boletimMobiliario;
	}
}
