/*
 * Looks up a single registration address by its numeric code through
 * RepositoryEnderecoCadastroAlvara. setCodigo must precede execute, whose result is then read with
 * getEnderecoCadastroGeral; the prototype scope keeps one caller's code and address per instance.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaEnderecoPorCodigo;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoCadastroAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaEnderecoPorCodigo")
@Scope(value="prototype")
public class CommandCarregaEnderecoPorCodigoImpl implements CommandCarregaEnderecoPorCodigo {

	@Resource
	private RepositoryEnderecoCadastroAlvara repositoryEnderecoCadastroAlvara;
	
	private EnderecoCadastroAlvaraEntity enderecoCadastroGeral;
	/**
	 * Stores the value from setCodigo; the field name differs from the setter, but both refer to
	 * the same code passed to the repository.
	 */
	private Long cadastroGeral;
	
	@Override
	public void execute() throws BaseException {
		enderecoCadastroGeral = repositoryEnderecoCadastroAlvara.getEnderecoPorCodigo(cadastroGeral);
	}

	@Override
	public EnderecoCadastroAlvaraEntity getEnderecoCadastroGeral() {
		return enderecoCadastroGeral;
	}

	@Override
	public void setCodigo(Long codigo) {
		this.cadastroGeral = codigo;
	}

	

}
