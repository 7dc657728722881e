/*
 * Searches street addresses by a description. setDescricao stores the search text, execute passes
 * it to the repository's getEnderecos, and getEnderecos returns the list found.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaLogradouros;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoCadastroAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value="commandCarregaLogradouros")
@Scope("prototype")
public class CommandCarregaLogradourosImpl implements
		CommandCarregaLogradouros {

	private String descricao;
	
	private List<EnderecoCadastroAlvaraEntity> enderecos;
	
	@Resource
	private RepositoryEnderecoCadastroAlvara repositoryEnderecoCadastroAlvara;
	
	public void execute() throws BaseException {
		// Uses whatever was last given to setDescricao; a null description is passed on to the
		// repository unchanged.
		enderecos = repositoryEnderecoCadastroAlvara.getEnderecos(getDescricao());
	}

	public String getDescricao() {
		return descricao;
	}

	@Override
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public List<EnderecoCadastroAlvaraEntity> getEnderecos() {
		return enderecos;
	}

	/**
	 * Lets a caller replace the result directly, but the next execute overwrites whatever was set
	 * here.
	 */
	public void setEnderecos(List<EnderecoCadastroAlvaraEntity> enderecos) {
		this.enderecos = enderecos;
	}

}
