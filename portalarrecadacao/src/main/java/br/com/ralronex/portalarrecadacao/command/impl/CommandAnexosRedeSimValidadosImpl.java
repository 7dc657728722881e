/*
 * Reports whether the attachments of a SolicitacaoRedeSimEntity are validated:
 * setSolicitacaoRedeSim supplies the request, execute asks
 * SrvAnexosSolicitacaoVo.isDocumentosValidados, and getValidado returns the answer.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAnexosRedeSimValidados;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvAnexosSolicitacaoVo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandAnexosRedeSimValidados")
@Scope("prototype")
public class CommandAnexosRedeSimValidadosImpl implements CommandAnexosRedeSimValidados {
    
    @Resource
    private SrvAnexosSolicitacaoVo srvAnexosSolicitacaoVo;
    
    /**
     * Boxed Boolean, so getValidado returns null until execute has run.
     */
    private Boolean validado;
    
    private SolicitacaoRedeSimEntity solicitacaoRedeSim;

    @Override
    public void execute() throws BaseException {
        // Replaced by the service's answer on each execute; calling it again recomputes it.
        validado = srvAnexosSolicitacaoVo.isDocumentosValidados(solicitacaoRedeSim);
    }

    @Override
    public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacao) {
        this.solicitacaoRedeSim = solicitacao;
    }

    @Override
    public Boolean getValidado() {
        return validado;
    }

}
