/*
 * Serves the queue of alvará-request e-mails. New entries take ids from the
 * TRIBFILAENVEMAILSOLICALV sequence of the ALVARAONLINE module. getAguardandoProcessamento returns
 * the entries whose status is still AGUARDANDO_PROCESSAMENTO.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.FilaEnvioEmailSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.StatusFilaEnvioEmailSolicitacaoEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryFilaEnvioEmailSolicitacaoAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryFilaEnvioEmailSolicitacaoAlvara")
public class DaoFilaEnvioEmailSolicitacaoAlvaraHibernate extends DaoSequenciaHibernate<FilaEnvioEmailSolicitacaoAlvaraEntity, Long> implements RepositoryFilaEnvioEmailSolicitacaoAlvara {

	private static final long serialVersionUID = 1L;

	public DaoFilaEnvioEmailSolicitacaoAlvaraHibernate() {
		super(FilaEnvioEmailSolicitacaoAlvaraEntity.class);
	}

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE,  "TRIBFILAENVEMAILSOLICALV");
	}

	@Override
	public List<FilaEnvioEmailSolicitacaoAlvaraEntity> getAguardandoProcessamento() {
		// The alias "f" qualifies the property paths below. Results come back highest id first and
		// with no limit, so every waiting entry is returned at once.
		DetachedCriteria criteria = DetachedCriteria.forClass(FilaEnvioEmailSolicitacaoAlvaraEntity.class, "f");
		criteria.add(Restrictions.eq("f.status", StatusFilaEnvioEmailSolicitacaoEnum.AGUARDANDO_PROCESSAMENTO));
		
		criteria.addOrder(Order.desc("f.id"));
		return findByCriteria(criteria);
	}

}
