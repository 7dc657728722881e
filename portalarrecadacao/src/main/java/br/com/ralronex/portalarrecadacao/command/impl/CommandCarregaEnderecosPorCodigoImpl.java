/*
 * Retrieves every registration address linked to a numeric code as a list, through
 * RepositoryEnderecoCadastroAlvara.getEnderecosPorCodigo. Call setCodigo, then execute, then
 * getEnderecos; the prototype scope gives each caller separate code and result fields.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaEnderecosPorCodigo;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoCadastroAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaEnderecosPorCodigo")
@Scope(value="prototype")
public class CommandCarregaEnderecosPorCodigoImpl implements CommandCarregaEnderecosPorCodigo {

	@Resource
	private RepositoryEnderecoCadastroAlvara repositoryEnderecoCadastroAlvara;
	
	private List<EnderecoCadastroAlvaraEntity> enderecos;
	private Long cadastroGeral;
	
	@Override
	public void execute() throws BaseException {
		enderecos = repositoryEnderecoCadastroAlvara.getEnderecosPorCodigo(cadastroGeral);
	}

	/**
	 * Returns null if execute has not run; afterwards it is the list exactly as the repository
	 * returned it.
	 */
	@Override
	public List<EnderecoCadastroAlvaraEntity> getEnderecos() {
		return enderecos;
	}




	@Override
	public void setCodigo(Long codigo) {
		this.cadastroGeral = codigo;
	}

	

}
