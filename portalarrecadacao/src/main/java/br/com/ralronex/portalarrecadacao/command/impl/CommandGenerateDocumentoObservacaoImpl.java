/*
 * Command that asks the RedeSim alvará solicitação service to build an observation URL for a
 * document type and a RedeSim solicitação, and keeps the URL for getUrlObservacao. Both setters
 * are meant to be called before execute, and the getter returns null until execute has run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGenerateDocumentoObservacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandGenerateDocumentoObservacao")
@Scope("prototype")
public class CommandGenerateDocumentoObservacaoImpl implements CommandGenerateDocumentoObservacao {

    private Long tipoDocumento;

    private String urlObservacao;

    private SolicitacaoRedeSimEntity solicitacao;

    @Resource
    private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

    public void execute() throws BaseException {
        // Each execute overwrites the URL. A tipoDocumento that was never set reaches the service
        // as a null Long.
        this.urlObservacao = this.srvSolicitacaoAlvaraRedeSim.generateUrlObservacao(this.tipoDocumento, this.solicitacao);
    }

    @Override
    public void setTipoDocumento(final Long tipoDocumento) {
        this.tipoDocumento = tipoDocumento;
    }

    @Override
    public void setSolicitacaoRedeSimEntity(final SolicitacaoRedeSimEntity solicitacao) {
        this.solicitacao = solicitacao;
    }

    @Override
    public String getUrlObservacao() {
        return this.urlObservacao;
    }
}
