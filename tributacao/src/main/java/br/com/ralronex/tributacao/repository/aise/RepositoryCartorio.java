/*
 * Generic contract: load a T by a key of type P, or list all items of type T.
 */
package br.com.ralronex.tributacao.repository.aise;

import java.util.List;

public interface RepositoryCartorio<T, P> {

	T load(P chave);
	List<T> findAllUnlimited();
}
