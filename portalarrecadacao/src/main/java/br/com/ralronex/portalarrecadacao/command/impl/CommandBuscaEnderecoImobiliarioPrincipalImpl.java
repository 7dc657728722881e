/*
 * Fetches the main address of a general-registry record by its code. setCodigo supplies the code,
 * execute asks the address repository, and getBuscaEnderecoImobiliarioPrincipal returns the
 * result. That result is null until execute has run. Each prototype instance serves one lookup and
 * holds the code and the result between calls.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaEnderecoImobiliarioPrincipal;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoCadastroGeral;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandBuscaEnderecoImobiliarioPrincipal")
public class CommandBuscaEnderecoImobiliarioPrincipalImpl implements CommandBuscaEnderecoImobiliarioPrincipal {

	private Long codigo;
	
	private EnderecoCadastroGeralEntity enderecoCadastroGeral;

	@Resource
	private RepositoryEnderecoCadastroGeral repositoryEnderecoCadastroGeral;

	public void execute() throws BaseException {
		// The repository result is stored as-is, whatever the repository returns when the code has
		// no main address.
		enderecoCadastroGeral = repositoryEnderecoCadastroGeral.buscaEnderecoImobiliarioPrincipal(codigo);
	}

	@Override
	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	@Override
	public EnderecoCadastroGeralEntity getBuscaEnderecoImobiliarioPrincipal() {
		return enderecoCadastroGeral;
	}


}
