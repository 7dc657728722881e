/*
 * Prototype-scoped command that loads the CadastroRestricaoAlvaraEntity list matching a
 * FiltroCadastroRestricao from RepositoryCadastroRestricaoAlvara. The caller sets the filter,
 * calls execute, and reads the list with getListaCadastroRestricoes.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarListaCadastroRestricoes;
import br.com.ralronex.portalarrecadacao.filter.FiltroCadastroRestricao;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCadastroRestricaoAlvara;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarListaCadastroRestricoes")
@Scope("prototype")
public class CommandCarregarListaCadastroRestricoesImpl implements CommandCarregarListaCadastroRestricoes{
	
	private List<CadastroRestricaoAlvaraEntity> listaCadastroRestricao;
	
	private FiltroCadastroRestricao filtro;
	
	@Resource 
	private RepositoryCadastroRestricaoAlvara repositoryCadastroRestricaoAlvara;
	
	public void execute() throws BaseException {
		// The filter is forwarded as set, and it is null if setFiltro was never called. The result
		// replaces any earlier list, and no lazy association is initialized here.
		listaCadastroRestricao = repositoryCadastroRestricaoAlvara.carregarListaCadastroRestricoes(filtro);
	}

	@Override
	public List<CadastroRestricaoAlvaraEntity> getListaCadastroRestricoes() {
		return listaCadastroRestricao;
	}

	@Override
	public void setFiltro(FiltroCadastroRestricao filtro) {
		this.filtro = filtro;
	}
}
