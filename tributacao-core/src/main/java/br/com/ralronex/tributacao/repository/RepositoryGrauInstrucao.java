/*
 * Declares loading one GrauInstrucaoEntity by Long key and listing all of them.
 */
package br.com.ralronex.tributacao.repository;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.GrauInstrucaoEntity;

import java.util.List;

public interface RepositoryGrauInstrucao extends RepositoryDef {

	GrauInstrucaoEntity load(Long codigo);

	List<GrauInstrucaoEntity> findAll();
}
