/*
 * Asks the repository which CNAE activities are not permitted for one CadastroGeralAisePK key.
 * Callers set the key, run execute and read getCnaesNaoPermitidos, which stays null until execute
 * runs. Public setters for the repository and the result list allow the command to be wired or
 * filled without the container.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaCnaesNaoPermitidos;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnae;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandCarregaListaCnaesNaoPermitidos")
@Scope("prototype")
public class CommandCarregaListaCnaesNaoPermitidosImpl implements CommandCarregaListaCnaesNaoPermitidos {

	private CadastroGeralAisePK cadastroGeralPK;
	private List<CnaeEntity> cnaesNaoPermitidos;
	
	@Resource
	private RepositoryCnae repositoryCnae;
	
	public void execute() throws BaseException {
		// The key is passed on unchanged, null included, and the repository result overwrites any
		// list set through setCnaesNaoPermitidos.
		cnaesNaoPermitidos = repositoryCnae.carregaListaCnaesNaoPermitidos(this.cadastroGeralPK);
		
	}

	public CadastroGeralAisePK getCadastroGeralPK() {
		return this.cadastroGeralPK;
	}

	@Override
	public void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralPK) {
		this.cadastroGeralPK = cadastroGeralPK;
	}

	@Override
	public List<CnaeEntity> getCnaesNaoPermitidos() {
		return this.cnaesNaoPermitidos;
	}

	public void setCnaesNaoPermitidos(List<CnaeEntity> cnaesNaoPermitidos) {
		this.cnaesNaoPermitidos = cnaesNaoPermitidos;
	}

	/**
	 * Replaces the injected repository, for use outside the Spring container.
	 */
	public void setRepositoryCnae(RepositoryCnae repositoryCnae) {
		this.repositoryCnae = repositoryCnae;
	}
}
