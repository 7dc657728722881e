/*
 * Command that asks the solicitation repository whether a permit already exists for the address of
 * a given property registration and stores the boolean answer. The property must be set before
 * execute, and isExisteAlvara reads the result afterwards.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaExisteAlvaraPorEndereco;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificaExisteAlvaraPorEndereco")
@Scope("prototype")
public class CommandVerificaExisteAlvaraPorEnderecoImpl implements CommandVerificaExisteAlvaraPorEndereco {
	
	/**
	 * Primitive, so it reads false until execute has run.
	 */
	private boolean existeAlvara;
 
	private CadastroImobiliarioEntity cadastroImobiliario;
	
	@Resource
    private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

	@Override
	public void execute() throws BaseException {
		// Reads the property through its getter rather than the field, so an override of
		// getCadastroImobiliario changes what is checked.
		existeAlvara = repositorySolicitacaoAlvara.existeAlvaraPorEndereco(getCadastroImobiliario());
	}

	@Override
	public boolean isExisteAlvara() {
		return existeAlvara;
	}

	public void setExisteAlvara(boolean existeAlvara) {
		this.existeAlvara = existeAlvara;
	}

	public CadastroImobiliarioEntity getCadastroImobiliario() {
		return cadastroImobiliario;
	}

	@Override
	public void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario) {
		this.cadastroImobiliario = cadastroImobiliario;
	}

	public void setRepositorySolicitacaoAlvara(RepositorySolicitacaoAlvara repositorySolicitacaoAlvara) {
		this.repositorySolicitacaoAlvara = repositorySolicitacaoAlvara;
	}

	
}
