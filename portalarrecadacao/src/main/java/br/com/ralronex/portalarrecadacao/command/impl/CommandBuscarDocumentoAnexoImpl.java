/*
 * Hands an AnexoSolicitacaoRedeSimVo to SrvAnexosSolicitacaoVo.buscarDocumentoAnexo when execute
 * runs; setAnexoSolicitacao must be called first.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarDocumentoAnexo;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoSolicitacaoRedeSimVo;
import br.com.ralronex.portalarrecadacao.service.SrvAnexosSolicitacaoVo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandBuscarDocumentoAnexo")
@Scope("prototype")
public class CommandBuscarDocumentoAnexoImpl implements CommandBuscarDocumentoAnexo {

    private AnexoSolicitacaoRedeSimVo anexoSolicitacao;

    @Resource
    private SrvAnexosSolicitacaoVo srvAnexosSolicitacaoVo;

    @Override
    public void execute() throws BaseException {
        // No result is stored and no getter exists, so callers see only what the service does with
        // the vo instance they passed in.
        this.srvAnexosSolicitacaoVo.buscarDocumentoAnexo(anexoSolicitacao);
    }

    @Override
    public void setAnexoSolicitacao(AnexoSolicitacaoRedeSimVo anexoSolicitacao) {
        this.anexoSolicitacao = anexoSolicitacao;
    }
}
