/*
 * Declares, on top of RepositoryDef, the data access for TipoDocumentoRedeSimLaudoAlvaraEntity
 * records. It offers a lookup from a document type id to a TipoLaudoEntity, a filtered list query,
 * and saving and loading by id.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.TipoDocumentoRedeSimLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.LaudoNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.filter.FiltroTipoDocumentoPorTipoLaudoRedeSim;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.util.List;

public interface RepositoryDocumentoRedeSimLaudoAlvara extends RepositoryDef {

    /**
     * Callers must catch or rethrow LaudoNaoEncontradoException, because the signature declares it
     * as a checked exception for the given tipoDocumentoRedeSim.
     */
    TipoLaudoEntity getTipoLaudo(Long tipoDocumentoRedeSim) throws LaudoNaoEncontradoException;

    /**
     * Takes a filter object rather than separate parameters, so new criteria can be added to
     * FiltroTipoDocumentoPorTipoLaudoRedeSim without changing this signature.
     */
    List<TipoDocumentoRedeSimLaudoAlvaraEntity> buscaDocumentosRedeSimLaudo(FiltroTipoDocumentoPorTipoLaudoRedeSim filtro);

    /**
     * Callers should keep the returned reference, because the signature does not promise that the
     * argument itself is the stored instance.
     */
    TipoDocumentoRedeSimLaudoAlvaraEntity saveOrUpdate(TipoDocumentoRedeSimLaudoAlvaraEntity tipoDocumentoRedeSimLaudoAlvaraEntity);

    TipoDocumentoRedeSimLaudoAlvaraEntity load(Long id);
}
