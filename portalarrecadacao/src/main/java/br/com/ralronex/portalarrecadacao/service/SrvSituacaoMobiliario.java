/*
 * Looks up SituacaoMobiliarioEntity records, either all at once or one by its Long codigo; both
 * lookups declare BaseException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;

import java.util.List;

public interface SrvSituacaoMobiliario {

    List<SituacaoMobiliarioEntity> findAllSituacaoMobiliario() throws BaseException;

    SituacaoMobiliarioEntity findSituacaoByCodigo(Long codigo) throws BaseException;
}
