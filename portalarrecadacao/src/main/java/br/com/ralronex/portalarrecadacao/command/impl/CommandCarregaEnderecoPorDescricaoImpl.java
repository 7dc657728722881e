/*
 * Looks up a registration address by its text description through
 * RepositoryEnderecoCadastroAlvara.getEnderecoPorDescricao. Callers set the description, run
 * execute and read getEnderecoCadastroGeral; each prototype-scoped instance holds one description
 * and its result, and the extra plain getter and setter let a caller read the description or
 * preset the address.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaEnderecoPorDescricao;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoCadastroAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaEnderecoPorDescricao")
@Scope(value="prototype")
public class CommandCarregaEnderecoPorDescricaoImpl implements CommandCarregaEnderecoPorDescricao {

	private String descricao;
	private EnderecoCadastroAlvaraEntity enderecoCadastroGeral;
	
	@Resource
	private RepositoryEnderecoCadastroAlvara repositoryEnderecoCadastroAlvara;
	
	@Override
	public void execute() throws BaseException {
		// Replaces any address set through setEnderecoCadastroGeral; the descricao string reaches
		// the repository exactly as set, with no trimming or null check here.
		enderecoCadastroGeral = repositoryEnderecoCadastroAlvara.getEnderecoPorDescricao(descricao);
	}

	public String getDescricao() {
		return descricao;
	}

	@Override
	public void setDescricao(String descricao) {
		this.descricao = descricao;
	}

	@Override
	public EnderecoCadastroAlvaraEntity getEnderecoCadastroGeral() {
		return enderecoCadastroGeral;
	}

	public void setEnderecoCadastroGeral(
			EnderecoCadastroAlvaraEntity enderecoCadastroGeral) {
		this.enderecoCadastroGeral = enderecoCadastroGeral;
	}


	

}
