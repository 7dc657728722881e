/*
 * Asks the restriction repository whether the request with the given id has a blocking restriction
 * on its technical responsible, and keeps the answer for possuiRestricao. setSolicitacao must be
 * called before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandPossuiRestricaoResponsavelTecnicoBloqueante;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandPossuiRestricaoResponsavelTecnicoBloqueante")
@Scope("prototype")
public class CommandPossuiRestricaoResponsavelTecnicoBloqueanteImpl implements CommandPossuiRestricaoResponsavelTecnicoBloqueante {

	@Resource
	private RepositoryRestricaoAlvara repositoryRestricaoAlvara;
	
	/**
	 * Only the request id is kept, not the entity; a null id is forwarded to the repository
	 * unchanged.
	 */
	private Long idSolicitacao;
	
	/**
	 * Primitive boolean, so possuiRestricao reads false until execute stores the repository's
	 * answer.
	 */
	private boolean possuiRestricao;
	
	@Override
	public void execute() throws BaseException {
		this.possuiRestricao = this.repositoryRestricaoAlvara.possuiRestricaoDeResponsavelTecnicoBloqueante(idSolicitacao);
	}

	@Override
	public void setSolicitacao(Long idSolicitacao) {
		this.idSolicitacao = idSolicitacao;
	}

	@Override
	public boolean possuiRestricao() {
		return possuiRestricao;
	}
}
