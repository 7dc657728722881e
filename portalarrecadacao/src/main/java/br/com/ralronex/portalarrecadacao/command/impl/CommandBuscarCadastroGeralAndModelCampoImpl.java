/*
 * Finds the BoletimMobiliarioEntity for a pair of a CadastroGeralAiseEntity and a
 * ModeloCampoEntity. Both setters should run before execute, which passes the two together to
 * RepositoryBoletimMobiliario.findByCadastroGeralAndModelCampo; getBoletimMobiliario then returns
 * what the repository found.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarCadastroGeralAndModelCampo;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloCampoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimMobiliario;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandBuscarCadastroGeralAndModelCampo")
public class CommandBuscarCadastroGeralAndModelCampoImpl implements CommandBuscarCadastroGeralAndModelCampo {

	private CadastroGeralAiseEntity cadastroGeral;
	private ModeloCampoEntity modeloCampo;
	/**
	 * Holds the last lookup result; null before execute.
	 */
	private BoletimMobiliarioEntity boletimMobiliarioEntity;

	@Resource
	private RepositoryBoletimMobiliario repositoryBoletimMobiliario;

	@Override
	public void execute() throws BaseException {
		// Both keys go to one repository call; an unset key is passed as null, and what comes back
		// then depends on the repository.
		this.boletimMobiliarioEntity = this.repositoryBoletimMobiliario.findByCadastroGeralAndModelCampo(this.cadastroGeral, this.modeloCampo);
	}

	@Override
	public void setCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	@Override
	public void setModeloCampo(ModeloCampoEntity modeloCampo) {
		this.modeloCampo = modeloCampo;
	}

	@Override
	public BoletimMobiliarioEntity getBoletimMobiliario() {
		return this.boletimMobiliarioEntity;
	}

}
