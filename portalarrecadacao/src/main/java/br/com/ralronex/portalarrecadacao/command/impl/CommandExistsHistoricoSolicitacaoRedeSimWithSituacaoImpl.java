/*
 * Command that checks, through the RedeSim exigência history repository, whether a given RedeSim
 * protocol has a history entry with a given consulta-prévia situation. Both setters are meant to
 * be called before execute, which stores the repository's boolean.
 * existsSolicitacaoRedeSimWithSituacao then returns that boolean, or false if execute was never
 * run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandExistsHistoricoSolicitacaoRedeSimWithSituacao;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryHistoricoExigenciaRedeSim;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandExistsHistoricoSolicitacaoRedeSimWithSituacao")
public class CommandExistsHistoricoSolicitacaoRedeSimWithSituacaoImpl implements CommandExistsHistoricoSolicitacaoRedeSimWithSituacao {

    private String protocoloRedeSim;
    private SituacaoConsultaPreviaRedeSimEnum situacao;
    private boolean existsSolicitacaoRedeSimWithSituacao;

    @Autowired
    private RepositoryHistoricoExigenciaRedeSim repositoryHistoricoExigenciaRedeSim;

    public void execute() throws BaseException {
        // The protocol and situation are passed on as set, with no checks here, so how a null in
        // either is handled is left to the repository query.
        existsSolicitacaoRedeSimWithSituacao = repositoryHistoricoExigenciaRedeSim.existsSolicitacaoRedeSimAndSituacao(protocoloRedeSim, situacao);
    }

    @Override
    public boolean existsSolicitacaoRedeSimWithSituacao() {
        return existsSolicitacaoRedeSimWithSituacao;
    }

    @Override
    public void setProtocoloRedeSim(String protocoloRedeSim) {
        this.protocoloRedeSim = protocoloRedeSim;
    }

    @Override
    public void setSituacao(SituacaoConsultaPreviaRedeSimEnum situacao) {
        this.situacao = situacao;
    }
}
