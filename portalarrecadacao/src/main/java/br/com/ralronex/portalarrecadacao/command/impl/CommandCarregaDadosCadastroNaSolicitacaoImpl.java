/*
 * Loads registration data into an alvará request by passing the request given to setSolicitacao to
 * SrvSolicitacaoAlvara and keeping whatever the service returns. The prototype scope gives each
 * container lookup a fresh instance, so the request held in the field belongs to one caller; call
 * setSolicitacao, then execute, then getSolicitacao.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaDadosCadastroNaSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandCarregaDadosCadastroNaSolicitacao")
@Scope(value = "prototype")
public class CommandCarregaDadosCadastroNaSolicitacaoImpl implements
	CommandCarregaDadosCadastroNaSolicitacao {

    private SolicitacaoAlvaraEntity solicitacao;

    @Resource
    private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

    @Override
    public void execute() throws BaseException {
	// The field is overwritten with the service's return value, so getSolicitacao yields that
	// result, which may or may not be the same object that was passed in.
	solicitacao = srvSolicitacaoAlvara
		.carregaDadosCadastroNaSolicitacao(solicitacao);
    }

    @Override
    public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
	this.solicitacao = solicitacao;
    }

    @Override
    public SolicitacaoAlvaraEntity getSolicitacao() {
	return solicitacao;
    }

}
