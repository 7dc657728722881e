/*
 * Loads every city through the repository's findAll, with no filter. Callers run execute and then
 * read getListarCidade, which returns null before that.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaCidade;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.repository.RepositoryCidade;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandCarregaListaCidade")
public class CommandCarregaListaCidadeImpl implements CommandCarregaListaCidade {

	private List<CidadeEntity> listaDeCidades;

	@Resource
	private RepositoryCidade repositoryCidade;

	public void execute() throws BaseException {
		// Each call queries the repository again and replaces the stored list.
		this.listaDeCidades = this.repositoryCidade.findAll();
	}

	@Override
	public List<CidadeEntity> getListarCidade() {
		return listaDeCidades;
	}
}
