/*
 * Asks the pessoa mobiliario repository for its type list in execute and holds it for
 * getCarregaListaTipoPessoaMobiliario. The getter does no loading of its own, so it returns null
 * until execute has run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaTipoPessoaMobiliario;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoaMobiliario;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value="commandCarregaListaTipoPessoaMobiliario")
public class CommandCarregaListaTipoPessoaMobiliarioImpl implements
		CommandCarregaListaTipoPessoaMobiliario {

	@Resource
	private RepositoryPessoaMobiliario repositoryPessoaMobiliario;
	
	private List<PessoaMobiliarioEntity> listaTipoPessoaMobiliario ;
	
	public void execute() throws BaseException {
		// Each call replaces the stored list with a fresh query result rather than adding to it.
		listaTipoPessoaMobiliario = repositoryPessoaMobiliario.carregaListaTipoPessoaMobiliario();
	}

	@Override
	public List<PessoaMobiliarioEntity> getCarregaListaTipoPessoaMobiliario() {
		return listaTipoPessoaMobiliario;
	}

}
