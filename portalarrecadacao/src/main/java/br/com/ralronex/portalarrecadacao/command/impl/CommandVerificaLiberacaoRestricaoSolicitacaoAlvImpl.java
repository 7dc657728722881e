/*
 * Command that checks through the permit restriction repository whether a solicitation id has been
 * released and keeps the outcome as a primitive boolean. Set the id, execute, then read
 * getSolicitacaoLiberada.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaLiberacaoRestricaoSolicitacaoAlv;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificaLiberacaoRestricaoSolicitacaoAlv")
@Scope("prototype")
public class CommandVerificaLiberacaoRestricaoSolicitacaoAlvImpl implements CommandVerificaLiberacaoRestricaoSolicitacaoAlv {

	private Long idSolicitacao;
	
	/**
	 * Primitive, so getSolicitacaoLiberada returns false rather than null when execute has not
	 * been called.
	 */
	private boolean solicitacaoLiberada;

	@Resource
	private RepositoryRestricaoAlvara repositoryRestricaoAlvara;

    @Override
    public void execute() throws BaseException {
        solicitacaoLiberada = repositoryRestricaoAlvara.verificarLiberacaoSolicitacao(idSolicitacao);
    }
	
	@Override
	public void setIdSolicitacao(Long idSolicitacao) {
		this.idSolicitacao = idSolicitacao;
	}

	@Override
	public boolean getSolicitacaoLiberada() {
		return solicitacaoLiberada;
	}
	
}
