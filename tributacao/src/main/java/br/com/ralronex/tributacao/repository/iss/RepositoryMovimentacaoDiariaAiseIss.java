/*
 * Declares the data-access contract for daily movement records in the ISS module. Records are
 * keyed by a composite MovimentacaoDiariaPK, and the contract offers single and batch
 * save-or-update, an explicit flush and an unpaged read of every row.
 */
package br.com.ralronex.tributacao.repository.iss;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.MovimentacaoDiariaEntity;
import br.com.ralronex.tributacao.domain.aise.MovimentacaoDiariaPK;

import java.util.List;

/**
 * Interface que representa o repositorio de movimentacao diaria para o módulo de Iss.
 */
public interface RepositoryMovimentacaoDiariaAiseIss extends RepositoryDef {

	MovimentacaoDiariaEntity getMovimentacaoDiariaAberta(MovimentacaoDiariaPK pk) throws BaseException;
	
	MovimentacaoDiariaEntity saveOrUpdate(MovimentacaoDiariaEntity movimentacaoDiaria);

	void flush();

	List<MovimentacaoDiariaEntity> saveOrUpdate(List<MovimentacaoDiariaEntity> movimentacoesDiaria);
	
	List<MovimentacaoDiariaEntity> findAllUnlimited();
}
