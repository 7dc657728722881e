/*
 * Declares reading UsuarioSeletorEntity rows for a module and usuario string pair, and a
 * saveOrUpdate that takes and returns a list.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.UsuarioSeletorEntity;

import java.util.List;

public interface RepositoryUsuarioSeletor extends RepositoryDef {

	List<UsuarioSeletorEntity> getUsuarioSeletor(String modulo, String usuario);

	List<UsuarioSeletorEntity> saveOrUpdate(List<UsuarioSeletorEntity> listaUsuarioSeletor);
	
}
