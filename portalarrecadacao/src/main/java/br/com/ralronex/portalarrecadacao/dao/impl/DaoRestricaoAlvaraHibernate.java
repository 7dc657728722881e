/*
 * Keeps the restrictions attached to a licence request and hands out counter values from
 * ALVARAONLINE module sequences. Each lookup builds a DetachedCriteria keyed on the request
 * through the solicitacaoAlvara path, sometimes narrowed by the registered restriction id, and
 * runs it through the base class's findByCriteria or findByCriteriaUnique. The two verification
 * methods turn loaded restrictions into a release decision: blocking ones must be authorized,
 * non-blocking ones do not count. possuiRestricaoDeResponsavelTecnicoBloqueante instead puts every
 * condition in the query and only tests whether a row came back.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Restrictions of a request, with counters kept in the ALVARAONLINE module sequences.
 */
@Repository("repositoryRestricaoAlvara")
public class DaoRestricaoAlvaraHibernate 
	   extends     DaoSequenciaHibernate<RestricaoAlvaraEntity, Long>
	   implements  RepositoryRestricaoAlvara    {

	private static final long serialVersionUID = 1L;

	public DaoRestricaoAlvaraHibernate() {
		super(RestricaoAlvaraEntity.class);
	}

	@Override
	public Long getSequence() {
		 // A single shared counter named "restricaoalvara", unlike getRestricao, which builds a
		 // separate name for each entidade and exercicio.
		 return super.getSequence(Modulo.ALVARAONLINE, "restricaoalvara");
	}
	
	@Override
	public Long getRestricao(Long entidade, Long exercicio) {		
		// A separate counter for each entidade and exercicio, e.g. entidade 1 and exercicio 5 use
		// "restricaoalvara_1_5".
		return super.getSequence(Modulo.ALVARAONLINE, "restricaoalvara_" + entidade + "_" + exercicio);
	}
	
	@Override
	public List<RestricaoAlvaraEntity> carregaRestricaoPorSolicitacao(Long idSolicitacao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(RestricaoAlvaraEntity.class); 
		// The path reaches a property of the associated request, which is compared with the Long
		// id given.
		criteria.add(Restrictions.eq("solicitacaoAlvara.solicitacaoAlvara", idSolicitacao));
		
		return this.findByCriteria(criteria);
	}

	@Override
	public boolean verificarLiberacaoSolicitacao(Long idSolicitacao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(RestricaoAlvaraEntity.class); 
		criteria.add(Restrictions.eq("solicitacaoAlvara.solicitacaoAlvara", idSolicitacao));
		
		List<RestricaoAlvaraEntity> restricoes = this.findByCriteria(criteria);
		
		// A request with no restrictions is reported as not released.
		if (restricoes == null || restricoes.isEmpty()) {
			return false;
		}
		
		boolean liberado = true;
		
		// Non-blocking restrictions are ignored. The first unauthorized blocking one ends the loop
		// with false; otherwise the result stays true.
		for (RestricaoAlvaraEntity restricao: restricoes) {
			if (!restricao.isBloqueante()) {
				continue;
			}
			
			if (restricao.isRestricaoAutorizada()) {
				// Reassigning true keeps the value already set; only the unauthorized branch
				// changes the outcome.
				liberado = true;
			} else {
				liberado = false;
				break;
			}									
		}

		return liberado;
	}	
	
	@Override
	public List<RestricaoAlvaraEntity> carregaRestricaoParaLiberacao(Long idSolicitacao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(RestricaoAlvaraEntity.class); 
		criteria.add(Restrictions.eq("solicitacaoAlvara.solicitacaoAlvara", idSolicitacao));
		
		return this.findByCriteria(criteria);
	}
	
	@Override
	public boolean verificarLiberacaoSolicitacaoByCadRestricao(Long idSolicitacao, Long idCadRestricao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(RestricaoAlvaraEntity.class); 
		criteria.add(Restrictions.eq("solicitacaoAlvara.solicitacaoAlvara", idSolicitacao))
				.add(Restrictions.eq("cadastroRestricaoAlvara.idRestricao", idCadRestricao));
		// Read as a single entity, so each pair of request and registered restriction is expected
		// to have at most one row.
		RestricaoAlvaraEntity restricao = this.findByCriteriaUnique(criteria);
		
		// A missing restriction gives false. A non-blocking one gives true whatever its
		// authorization.
		if (restricao == null) {
			return false;
		}
		
		boolean liberado = true;
		
		if (restricao.isBloqueante()) {
			if (restricao.isRestricaoAutorizada()) {
				liberado = true;
			} else {
				liberado = false;
			}									
		}

		return liberado;
	}
	
	@Override
	public RestricaoAlvaraEntity carregaRestricaoBySolicitacaoCadRestricao(Long solicitacao, Long cadastroRestricao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(RestricaoAlvaraEntity.class); 
		criteria.add(Restrictions.eq("solicitacaoAlvara.solicitacaoAlvara", solicitacao))
				.add(Restrictions.eq("cadastroRestricaoAlvara.idRestricao", cadastroRestricao));
		return this.findByCriteriaUnique(criteria);	
	}
	
	@Override
	public boolean possuiRestricaoDeResponsavelTecnicoBloqueante(Long idSolicitacao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(RestricaoAlvaraEntity.class); 
		// Only restrictions still unauthorized whose registered type is flagged as responsible
		// technician count.
		criteria.add(Restrictions.eq("solicitacaoAlvara.solicitacaoAlvara", idSolicitacao))
				.add(Restrictions.eq("autorizado", SimNaoEnum.NAO.getShortText()));
		criteria.createAlias("cadastroRestricaoAlvara", "c")
				.add(Restrictions.eq("c.responsavelTecnico", SimNaoEnum.SIM.getShortText()));
		
		List<RestricaoAlvaraEntity> restricoes = this.findByCriteria(criteria);
		
		// True as soon as one matching row exists; the rows themselves are not inspected further.
		return !restricoes.isEmpty();			
	}
	
}
