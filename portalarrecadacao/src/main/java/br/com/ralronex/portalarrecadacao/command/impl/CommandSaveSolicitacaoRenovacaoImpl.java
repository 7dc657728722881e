/*
 * Saves an alvará renewal request with its provisional laudos: the caller sets the request and the
 * laudo list, execute hands both to the alvará request service, and getSolicitacaoAlvara returns
 * the result. Both setters should run before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSaveSolicitacaoRenovacao;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSaveSolicitacaoRenovacao")
public class CommandSaveSolicitacaoRenovacaoImpl implements CommandSaveSolicitacaoRenovacao {

    private SolicitacaoAlvaraEntity solicitacao;

    private List<LaudoAlvaraEntity> listaLaudos;

    @Resource
    private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

    public void execute() throws BaseException {
        // The field is replaced by the service's return value, so the getter gives the input
        // entity before execute and the service's returned entity after it.
        this.solicitacao = this.srvSolicitacaoAlvara.saveSolicitacaoRenovacao(this.solicitacao, this.listaLaudos);
    }

    @Override
    public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
        this.solicitacao = solicitacao;
    }

    @Override
    public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
        return this.solicitacao;
    }

    @Override
    public void setListaLaudosProvisorios(List<LaudoAlvaraEntity> listaLaudo) {
        this.listaLaudos = listaLaudo;
    }

}
