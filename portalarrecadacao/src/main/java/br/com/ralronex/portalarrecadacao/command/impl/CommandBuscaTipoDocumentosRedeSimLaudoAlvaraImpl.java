/*
 * Fetches the RedeSim document types for a laudo: the caller sets a
 * FiltroTipoDocumentoPorTipoLaudoRedeSim and calls execute, which passes the filter to
 * SrvTipoDocumentoRedeSimLaudoAlvara.buscaDocumentosRedeSimLaudo, then reads the resulting
 * TipoDocumentoRedeSimLaudoAlvaraEntity list through the getter.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaTipoDocumentosRedeSimLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.TipoDocumentoRedeSimLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroTipoDocumentoPorTipoLaudoRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvTipoDocumentoRedeSimLaudoAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandBuscaTipoDocumentosRedeSimLaudoAlvara")
@Scope("prototype")
public class CommandBuscaTipoDocumentosRedeSimLaudoAlvaraImpl implements CommandBuscaTipoDocumentosRedeSimLaudoAlvara {

    private FiltroTipoDocumentoPorTipoLaudoRedeSim filtro;

    /**
     * Null until execute runs, unlike the list fields of some sibling commands that start empty,
     * so callers should call execute first.
     */
    private List<TipoDocumentoRedeSimLaudoAlvaraEntity> tipoDocumentosRedeSimLaudoAlvara;

    @Resource
    private SrvTipoDocumentoRedeSimLaudoAlvara srvTipoDocumentoRedeSimLaudoAlvara;

    @Override
    public void execute() throws BaseException {
        // Each call replaces the previous result with the service's list for the current filter.
        tipoDocumentosRedeSimLaudoAlvara = srvTipoDocumentoRedeSimLaudoAlvara.buscaDocumentosRedeSimLaudo(filtro);
    }

    @Override
    public void setFiltro(FiltroTipoDocumentoPorTipoLaudoRedeSim filtro) {
        this.filtro = filtro;
    }

    @Override
    public List<TipoDocumentoRedeSimLaudoAlvaraEntity> getTipoDocumentosRedeSimLaudoAlvara() {
        return this.tipoDocumentosRedeSimLaudoAlvara;
    }
}
