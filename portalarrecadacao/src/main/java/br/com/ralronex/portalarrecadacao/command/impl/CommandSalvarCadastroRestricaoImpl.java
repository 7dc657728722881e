/*
 * Saves or updates one restriction record for a permit registration directly through its
 * repository. The record must be set before execute. The repository result is not kept, and there
 * is no getter for it.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarCadastroRestricao;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCadastroRestricaoAlvara;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarCadastroRestricao")
@Scope("prototype")
public class CommandSalvarCadastroRestricaoImpl implements CommandSalvarCadastroRestricao {

	@Resource
	private RepositoryCadastroRestricaoAlvara repositoryCadastroRestricaoAlvara;
	
	private CadastroRestricaoAlvaraEntity cadastroRestricao;

	public void execute() throws BaseException {
		
		// A null field reaches the repository unchanged; this command does no checking of its own.
		repositoryCadastroRestricaoAlvara.saveOrUpdate(cadastroRestricao);
	}

	@Override
	public void setCadastroRestricao(CadastroRestricaoAlvaraEntity cadastroRestricao) {
		this.cadastroRestricao = cadastroRestricao;
	}
}
