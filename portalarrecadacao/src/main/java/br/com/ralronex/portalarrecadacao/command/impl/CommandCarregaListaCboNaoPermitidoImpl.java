/*
 * Asks the repository which CBO occupations are not permitted for one CadastroGeralAisePK key.
 * Callers set the key, run execute and read getCbosNaoPermitidos, which is null until then. Public
 * setters for the repository and the result list let the command be wired and filled without
 * container injection.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaCboNaoPermitido;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryRhCbo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandCarregaListaCboNaoPermitido")
@Scope("prototype")
public class CommandCarregaListaCboNaoPermitidoImpl implements CommandCarregaListaCboNaoPermitido {

	private CadastroGeralAisePK cadastroGeralPK;
	private List<RhCboEntity> cbosNaoPermitidos;
	
	@Resource
	private RepositoryRhCbo repositoryRhCbo;
	
	public void execute() throws BaseException {
		// The key is passed on as set, null included, and the result replaces any list given
		// earlier through setCbosNaoPermitidos.
		cbosNaoPermitidos = repositoryRhCbo.carregaListaCbosNaoPermitidos(cadastroGeralPK);
		
	}

	public CadastroGeralAisePK getCadastroGeralPK() {
		return cadastroGeralPK;
	}

	@Override
	public void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralPK) {
		this.cadastroGeralPK = cadastroGeralPK;
	}

	@Override
	public List<RhCboEntity> getCbosNaoPermitidos() {
		return cbosNaoPermitidos;
	}

	public void setCbosNaoPermitidos(List<RhCboEntity> cbosNaoPermitidos) {
		this.cbosNaoPermitidos = cbosNaoPermitidos;
	}

	/**
	 * Replaces the injected repository, for use outside the Spring container.
	 */
	public void setRepositoryRhCbo(RepositoryRhCbo repositoryRhCbo) {
		this.repositoryRhCbo = repositoryRhCbo;
	}
}
