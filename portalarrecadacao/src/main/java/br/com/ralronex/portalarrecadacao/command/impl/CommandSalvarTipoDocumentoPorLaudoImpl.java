/*
 * Saves a RedeSim document type linked to a laudo by passing the entity, stored through the
 * setter, to the laudo document type service. Each prototype-scoped instance holds one entity, and
 * the command returns nothing to its caller.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarTipoDocumentoPorLaudo;
import br.com.ralronex.portalarrecadacao.domain.TipoDocumentoRedeSimLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvTipoDocumentoRedeSimLaudoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarTipoDocumentoPorLaudo")
@Scope("prototype")
public class CommandSalvarTipoDocumentoPorLaudoImpl implements CommandSalvarTipoDocumentoPorLaudo {

    private TipoDocumentoRedeSimLaudoAlvaraEntity tipoDocumentoPorLaudo;

    @Resource
    private SrvTipoDocumentoRedeSimLaudoAlvara srvTipoDocumentoRedeSimLaudoAlvara;

    /**
     * The setter must run before this call; the entity goes to the service as it is, with no id or
     * field prepared here.
     */
    public void execute() throws BaseException {

        this.srvTipoDocumentoRedeSimLaudoAlvara.salvarTipoDocumentoLaudo(this.tipoDocumentoPorLaudo);
    }

    @Override
    public void setTipoDocumentoRedeSimLaudoAlvara(TipoDocumentoRedeSimLaudoAlvaraEntity tipoDocumentoPorLaudo) {
        this.tipoDocumentoPorLaudo = tipoDocumentoPorLaudo;
    }


}
