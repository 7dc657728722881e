/*
 * Declares loading the first AppWebConfEntity and saving or updating one, which returns the
 * entity.
 */
package br.com.ralronex.tributacao.repository;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.AppWebConfEntity;

public interface RepositoryAppWebConf extends RepositoryDef {
	
	AppWebConfEntity loadFirst();
	AppWebConfEntity saveOrUpdate(AppWebConfEntity appWebConf);

}
