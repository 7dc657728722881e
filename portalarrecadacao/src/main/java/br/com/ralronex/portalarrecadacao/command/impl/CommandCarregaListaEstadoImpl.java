/*
 * Loads every federation unit (state) through the repository's findAll, with no filter. Callers
 * run execute and then read getListarEstado, which is null before that.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaEstado;
import br.com.ralronex.tributacao.domain.UnidadeFederacaoEntity;
import br.com.ralronex.tributacao.repository.RepositoryUnidadeFederacao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandCarregaListaEstado")
public class CommandCarregaListaEstadoImpl implements CommandCarregaListaEstado {

	private List<UnidadeFederacaoEntity> listaEstados;

	@Resource
	private RepositoryUnidadeFederacao repositoryUnidadeFederacao;

	public void execute() throws BaseException {
		// Each call queries again and replaces the stored list.
		this.listaEstados = this.repositoryUnidadeFederacao.findAll();
	}

	@Override
	public List<UnidadeFederacaoEntity> getListarEstado() {
		return this.listaEstados;
	}

}
