package br.com.ralronex.tributacao.repository.aise;

import java.util.List;

/**
 * Repositório genérico de tipos de situação de parcela.
 *
 * @param <T> entidade
 * @param <P> tipo da chave
 */
public interface RepositoryTipoSituacaoParcela<T, P> {

	/**
	 * The key type P fixes what load accepts; findAllUnlimited takes no filter.
	 */
	T load(P codigo);

	List<T> findAllUnlimited();

}
