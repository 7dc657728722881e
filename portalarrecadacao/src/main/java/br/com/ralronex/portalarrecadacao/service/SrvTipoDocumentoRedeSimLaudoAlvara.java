/*
 * Declares a filtered search for document types linked to a laudo and a save that returns a
 * TipoDocumentoRedeSimLaudoAlvaraEntity; neither declares a checked exception.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.portalarrecadacao.domain.TipoDocumentoRedeSimLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroTipoDocumentoPorTipoLaudoRedeSim;

import java.util.List;

public interface SrvTipoDocumentoRedeSimLaudoAlvara {

	List<TipoDocumentoRedeSimLaudoAlvaraEntity> buscaDocumentosRedeSimLaudo(FiltroTipoDocumentoPorTipoLaudoRedeSim filtro);
	
	TipoDocumentoRedeSimLaudoAlvaraEntity salvarTipoDocumentoLaudo(TipoDocumentoRedeSimLaudoAlvaraEntity tipoDocLaudo);
	
}
