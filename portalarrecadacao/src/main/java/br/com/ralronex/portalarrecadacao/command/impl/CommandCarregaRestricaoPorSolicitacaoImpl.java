/*
 * Lists the restrictions of a licence request that is given as an entity. setSolicitacao takes the
 * request, execute() queries by the value of its getSolicitacaoAlvara(), and getRestricao()
 * returns the list. Unlike the id-based restriction commands, this one loads no lazy collections.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaRestricaoPorSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaRestricaoPorSolicitacao")
@Scope("prototype")
public class CommandCarregaRestricaoPorSolicitacaoImpl implements CommandCarregaRestricaoPorSolicitacao {

    private SolicitacaoAlvaraEntity solicitacao;

    private List<RestricaoAlvaraEntity> restricaoAlvara;

    @Resource
    private RepositoryRestricaoAlvara repositoryRestricaoAlvara;

    public void execute() throws BaseException {
	// setSolicitacao must have been called with a non-null entity first; otherwise this
	// dereference throws NullPointerException.
	restricaoAlvara = repositoryRestricaoAlvara.carregaRestricaoPorSolicitacao(solicitacao.getSolicitacaoAlvara());
    }

    @Override
    public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
	this.solicitacao = solicitacao;
    }

    @Override
    public List<RestricaoAlvaraEntity> getRestricao() {
	return restricaoAlvara;
    }

}
