/*
 * Looks up, through the RedeSim alvara service, the solicitation that shares the CNPJ of a given
 * one. The caller sets the input with setSolicitacao, calls execute, then reads getSolicitacao.
 * Input and result are held in two separate fields, so the getter never returns what the setter
 * received, and it returns null until execute has run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarProtocoloComMesmoCnpj;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * @see CommandBuscarProtocoloComMesmoCnpj
 */
@EloCommand("commandBuscarProtocoloComMesmoCnpj")
@Scope("prototype")
@SuppressWarnings("unused")
public class CommandBuscarProtocoloComMesmoCnpjImpl implements CommandBuscarProtocoloComMesmoCnpj {

    public void execute() throws BaseException {
        // Each run overwrites the previous result with whatever the service returns for the
        // selected solicitation.
        solicitacao = srvSolicitacaoAlvaraRedeSim.buscarProtocoloComMesmoCnpj(solicitacaoSelecionada);
    }

    @Override
    public void setSolicitacao(SolicitacaoRedeSimEntity solicitacao) {
        // Stores into solicitacaoSelecionada, the only field execute reads as input.
        this.solicitacaoSelecionada = solicitacao;
    }

    @Override
    public SolicitacaoRedeSimEntity getSolicitacao() {
        return this.solicitacao;
    }

    /**
     * Solicitacao encontrada com o mesmo CNPJ
     */
    private SolicitacaoRedeSimEntity solicitacao;

    /**
     * Solicitacao informada para a busca
     */
    private SolicitacaoRedeSimEntity solicitacaoSelecionada;

    @Resource
    private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;


}
