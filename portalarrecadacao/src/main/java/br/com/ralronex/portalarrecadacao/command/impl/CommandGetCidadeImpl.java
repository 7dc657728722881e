/*
 * Loads a city by its IBGE code, with a flag telling the repository whether the code includes the
 * check digit, and exposes only the city's description.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetCidade;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.repository.RepositoryCidade;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandGetCidade")
public class CommandGetCidadeImpl implements CommandGetCidade {

	@Resource
	private RepositoryCidade repositoryCidade;
	
	/**
	 * Primitive, so it is 0 when the setter is never called.
	 */
	private long codigo;
	private boolean comDigitoVerificador;
	private CidadeEntity cidade;
	
	@Override
	public void execute() throws BaseException {
		cidade = repositoryCidade.loadByCodigoIbge(codigo, comDigitoVerificador);
	}

	@Override
	public void setCodigo(long codigo) {
		this.codigo = codigo;
	}

	@Override
	public void setComDigitoVerificador(boolean comDigitoVerificador) {
		this.comDigitoVerificador = comDigitoVerificador;
	}
	
	@Override
	public String getNomeCidade() {
		// Returns an empty string instead of null when no city was found or execute has not run,
		// so callers can use the name without a null check.
		return cidade != null ? cidade.getDescricao() : "";
	}
}
