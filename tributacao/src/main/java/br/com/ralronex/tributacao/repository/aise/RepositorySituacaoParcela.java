/*
 * Declares reads of SituacaoParcelaEntity by Long code: two finders named for open and settled
 * status that declare BaseException, and a load that declares none.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.SituacaoParcelaEntity;

public interface RepositorySituacaoParcela extends RepositoryDef {

	SituacaoParcelaEntity findSituacaoParcelaAbertaPorId(Long codigo) throws BaseException;

	SituacaoParcelaEntity findSituacaoParcelaBaixadaPorId(Long codigo) throws BaseException;

	SituacaoParcelaEntity load(Long codigo);
}
