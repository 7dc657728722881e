/*
 * Command that checks whether a RedeSim document request exists for a protocol and a document
 * type, delegating to the RedeSim document request service. The caller sets the protocol and type,
 * runs execute, then reads existsSolicitacaoDocumentoRedeSim, which holds false until execute
 * completes.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandExistsSolicitacaoDocumentoRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoDocumentoRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandExistsSolicitacaoDocumentoRedeSim")
public class CommandExistsSolicitacaoDocumentoRedeSimImpl implements CommandExistsSolicitacaoDocumentoRedeSim {

    private String protocoloRedeSim;
    /**
     * This is a boxed Long, so it stays null if setTipoDocumentoRedeSim is never called, and that
     * null is forwarded as is to the service.
     */
    private Long tipoDocumentoRedeSim;
    private boolean existsSolicitacaoDocumentoRedeSim;
    @Resource
    private SrvSolicitacaoDocumentoRedeSim srvSolicitacaoDocumentoRedeSim;

    public void execute() throws BaseException {
        existsSolicitacaoDocumentoRedeSim = srvSolicitacaoDocumentoRedeSim
                .existsSolicitacaoDocumentoRedeSimByProtocoloAndTipoDocumento(protocoloRedeSim, tipoDocumentoRedeSim);
    }

    @Override
    public boolean existsSolicitacaoDocumentoRedeSim() {
        return existsSolicitacaoDocumentoRedeSim;
    }

    @Override
    public void setProtocoloRedeSim(String protocoloRedeSim) {
        this.protocoloRedeSim = protocoloRedeSim;
    }

    @Override
    public void setTipoDocumentoRedeSim(Long tipoDocumentoRedeSim) {
        this.tipoDocumentoRedeSim = tipoDocumentoRedeSim;
    }
}
