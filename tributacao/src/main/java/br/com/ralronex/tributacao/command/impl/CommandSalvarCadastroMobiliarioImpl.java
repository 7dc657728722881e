/*
 * Saves a CadastroMobiliarioEntity through RepositoryCadastroMobiliario.saveOrUpdate. It then
 * calls Hibernate.initialize on two lazy associations of the saved instance, so a caller of
 * getCadastroMobiliario after execute gets them already loaded. The input and the result share one
 * field, and the repository's return value replaces the input there.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandSalvarCadastroMobiliario;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope(value = "prototype")
@EloCommand(value = "commandSalvarCadastroMobiliario")
public class CommandSalvarCadastroMobiliarioImpl implements CommandSalvarCadastroMobiliario {

	private CadastroMobiliarioEntity cadastroMobiliario;

	@Resource
	private RepositoryCadastroMobiliario repositoryCadastroMobiliario;

	@Override
	public void execute() throws BaseException {
		// The initializations below act on the instance returned here, which now occupies the
		// field.
		this.cadastroMobiliario = this.repositoryCadastroMobiliario.saveOrUpdate(this.cadastroMobiliario);

		// Inicializa listas lazy
		Hibernate.initialize(this.cadastroMobiliario.getCadastroImobiliario());
		// The saved entity must have a non-null getCadastroGeral(). The isencoes collection of
		// that cadastro geral is the second association loaded.
		Hibernate.initialize(this.cadastroMobiliario.getCadastroGeral().getIsencoes());
	}

	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandSalvarCadastroMobiliario#setCadastroMobiliario(br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity)
	 */
	@Override
	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	/* (non-Javadoc)
	 * @see br.com.ralronex.tributacao.command.CommandSalvarCadastroMobiliario#getCadastroMobiliario()
	 */
	@Override
	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return this.cadastroMobiliario;
	}

}
