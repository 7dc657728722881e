/*
 * Handles ArquivoDocumentoAlvara records. It supplies new ids from the "arquivodocalvara" sequence
 * of module ALVARAONLINE, finds the newest file of a SolicitacaoAlvara, and exposes the inherited
 * load(id).
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.ArquivoDocumentoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryArquivoDocumentoAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.sql.Modulo;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository("repositoryArquivoDocumentoAlvara")
public class DaoArquivoDocumentoAlvaraHibernate extends DaoSequenciaHibernate<ArquivoDocumentoAlvaraEntity, Long> implements RepositoryArquivoDocumentoAlvara {

	public DaoArquivoDocumentoAlvaraHibernate() {
		super(ArquivoDocumentoAlvaraEntity.class);
		
	}

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "arquivodocalvara");
	}

	@Override
	public ArquivoDocumentoAlvaraEntity buscarUltimoArquivoAlvaraPelaSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		StringBuilder hql = new StringBuilder();
		hql.append("select arq1 from ArquivoDocumentoAlvara arq1");
		// Here "newest" means the highest id: the subquery takes max(arq2.id) among the request's
		// files, and the outer query fetches that single row. The result is null when the request
		// has no file, since max is then null.
		hql.append(" where arq1.id = (");
		hql.append("select max(arq2.id) from ArquivoDocumentoAlvara arq2");
		hql.append(" where arq2.solicitacao = :solicitacao)");
		
		Query query = EloSqlUtils.createQuery(hql.toString());
		query.setParameter("solicitacao", solicitacao);
		
		return (ArquivoDocumentoAlvaraEntity) query.uniqueResult();
	}
	
	@Override
	public ArquivoDocumentoAlvaraEntity load(Long id) {
		// Delegates unchanged to the base class load.
		return super.load(id);
	}
	
}
