/*
 * Declares a lookup of one mobiliary classification by its Long id and a listing of the
 * classifications.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ClassificacaoMobiliarioEntity;

import java.util.List;

public interface RepositoryClassificacaoMobiliario extends RepositoryDef {

	ClassificacaoMobiliarioEntity recuperarClassificacaoMobiliario(Long id);
	List<ClassificacaoMobiliarioEntity> findAll();
}
