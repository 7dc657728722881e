/*
 * Command that uses the property land bulletin repository to decide whether a property
 * registration is municipal public property. The registration is set first, execute loads the
 * flag, and getPatrimonioPublico returns it.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaPatrimonioPublicoMunicipalByImobiliario;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimImobiliarioTerreno;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificaPatrimonioPublicoMunicipalByImobiliario")
@Scope("prototype")
public class CommandVerificaPatrimonioPublicoMunicipalByImobiliarioImpl implements CommandVerificaPatrimonioPublicoMunicipalByImobiliario {

	@Resource
	private RepositoryBoletimImobiliarioTerreno repositoryBoletimImobiliarioTerreno;

	private CadastroImobiliarioEntity cadastroImobiliario;

	/**
	 * Primitive, so it reads false before execute.
	 */
	private boolean patrimonioPublico;


    @Override
    public void execute() throws BaseException {
        // Passes the whole property entity to the repository. If execute runs again on the same
        // instance, the new result overwrites the earlier value.
        patrimonioPublico = repositoryBoletimImobiliarioTerreno.loadPatrimonioPublico(cadastroImobiliario);
    }

	@Override
	public void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario) {
		this.cadastroImobiliario = cadastroImobiliario;
	}

	@Override
	public boolean getPatrimonioPublico() {
		return patrimonioPublico;
	}

}
