/*
 * Passes laudo document-type searches and saves straight to RepositoryDocumentoRedeSimLaudoAlvara,
 * adding no checks of its own.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.portalarrecadacao.domain.TipoDocumentoRedeSimLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroTipoDocumentoPorTipoLaudoRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryDocumentoRedeSimLaudoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvTipoDocumentoRedeSimLaudoAlvara;

import java.util.List;

import javax.annotation.Resource;

@EloService("srvTipoDocumentoRedeSimLaudoAlvara")
public class SrvTipoDocumentoRedeSimLaudoAlvaraImpl implements SrvTipoDocumentoRedeSimLaudoAlvara { 
	
	@Resource
	private RepositoryDocumentoRedeSimLaudoAlvara repositoryDocumentoRedeSimLaudoAlvara;
	
	
	/**
	 * The filter reaches the repository unchanged, so all filtering rules live there.
	 */
	@Override
	public List<TipoDocumentoRedeSimLaudoAlvaraEntity> buscaDocumentosRedeSimLaudo(FiltroTipoDocumentoPorTipoLaudoRedeSim filtro){
		return repositoryDocumentoRedeSimLaudoAlvara.buscaDocumentosRedeSimLaudo(filtro);
	}

	/**
	 * Returns whatever saveOrUpdate returns rather than the argument passed in.
	 */
	@Override
	public TipoDocumentoRedeSimLaudoAlvaraEntity salvarTipoDocumentoLaudo(TipoDocumentoRedeSimLaudoAlvaraEntity tipoDocumentoPorLaudo) {
		return repositoryDocumentoRedeSimLaudoAlvara.saveOrUpdate(tipoDocumentoPorLaudo);
	}
}
