package br.com.ralronex.tributacao.repository.iss;

import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebitoParcela;

/**
 * Interface que representa o RepositoryDebitoParcela para o modulo de iss.
 */
public interface RepositoryDebitoParcelaAiseIss extends RepositoryDebitoParcela {
	DebitoParcelaEntity loadByIdDebitoParcela(Long idDebitoParcela);

}
