/*
 * Loads pessoa mobiliario entries filtered by a set of codes. A caller first passes the codes to
 * setCodigos, then runs execute, which hands the array to the repository, and finally reads the
 * matches from getListaTipoPessoa.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaTipoPessoaPorCodigo;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoaMobiliario;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value="commandCarregaListaTipoPessoaPorCodigo")
public class CommandCarregaListaTipoPessoaPorCodigoImpl implements
		CommandCarregaListaTipoPessoaPorCodigo {

	@Resource
	private RepositoryPessoaMobiliario repositoryPessoaMobiliario;

	/**
	 * Held by reference as given, so changes the caller makes to the array before execute reach
	 * the query; null if setCodigos was never called.
	 */
	private Long[] listaCodigos;
	
	private List<PessoaMobiliarioEntity> listaPessoaMobiliario;
	
	public void execute() throws BaseException {
		listaPessoaMobiliario = repositoryPessoaMobiliario.carregaListaTipoPessoaPorCodigo(listaCodigos);
	}

	@Override
	public List<PessoaMobiliarioEntity> getListaTipoPessoa() {
		return listaPessoaMobiliario;
	}

	@Override
	public void setCodigos(Long[] arr) {
		this.listaCodigos = arr;
	}

}
