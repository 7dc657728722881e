/*
 * Declares access to UrlArquivoRedeSimEntity: a Long from getSequence, a lookup by id, a lookup by
 * a SolicitacaoDocRedeSimEntity together with a URL string, and a saveOrUpdate that returns an
 * entity.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.UrlArquivoRedeSimEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryUrlArquivoRedeSim extends RepositoryDef {

	Long getSequence();

	UrlArquivoRedeSimEntity buscarUrlArquivoPorId(Long id);
	
	UrlArquivoRedeSimEntity findUrlArquivoRedeSimByDocumentoAndUrl(SolicitacaoDocRedeSimEntity documento, String url);

	UrlArquivoRedeSimEntity saveOrUpdate(UrlArquivoRedeSimEntity urlArquivoEntity);

}
