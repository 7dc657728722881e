/*
 * Declares loading every alvará inscription type and saving a list of them; only the load declares
 * BaseException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

public interface SrvTipoInscricaoAlvara {

	List<TipoInscricaoAlvaraEntity> findAllTipoInscricaoAlvara() throws BaseException;
	
	void salvarListaTipoInscricaoAlvara(List<TipoInscricaoAlvaraEntity> tiposInscricao);

}
