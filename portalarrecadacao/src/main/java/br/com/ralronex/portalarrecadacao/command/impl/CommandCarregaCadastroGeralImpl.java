/*
 * Loads one general registration by id and registration type through the repository and exposes it
 * through getCadastroGeralAise. setIdCadastroGeral and setTipoCadastro must both be called before
 * execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaCadastroGeral;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaCadastroGeral")
public class CommandCarregaCadastroGeralImpl implements CommandCarregaCadastroGeral{

	@Resource
	private RepositoryCadastroGeral repositoryCadastroGeral;
	private CadastroGeralAiseEntity cadastroGeral;
	private Long tipoCadastro;
	private Long idCadastroGeral;
	
	@Override
	public void execute() throws BaseException {
		// The repository receives the id first and the type second.
		cadastroGeral = repositoryCadastroGeral.carregaCadastroGeral(idCadastroGeral, tipoCadastro);
		// Calling size() touches the person's contacts collection; a null registration from the
		// repository or a null person makes this line throw NullPointerException.
		if(cadastroGeral.getPessoa().getContatos().size() <= 0)
			cadastroGeral.getPessoa().getContatos();
	}

	@Override
	public CadastroGeralAiseEntity getCadastroGeralAise() {
		return cadastroGeral;
	}

	@Override
	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;		
	}

	@Override
	public void setIdCadastroGeral(Long idCadastroGeral) {
		this.idCadastroGeral = idCadastroGeral;		
	}

}
