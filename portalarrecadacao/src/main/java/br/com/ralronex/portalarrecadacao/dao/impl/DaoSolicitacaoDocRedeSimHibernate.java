/*
 * Looks up RedeSim request documents by protocol, narrowed in some methods by a finalizado flag, a
 * document model or the automatic-processing flag, and draws new ids from the ALVARAONLINE
 * sequence "solicitacaodocredesim". The flag filters accept rows whose column is null as well as
 * rows matching the given value, so an unset flag counts as a match. The list methods return
 * findByCriteria results, and the single-row variant goes through findByCriteriaUnique.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoDocRedeSim;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;
import java.util.Objects;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

/**
 * Sequence-backed DAO for RedeSim documents, keyed by protocol.
 */
@Repository("repositorySolicitacaoDocRedeSim")
public class DaoSolicitacaoDocRedeSimHibernate
		extends DaoSequenciaHibernate<SolicitacaoDocRedeSimEntity, Long>
		implements RepositorySolicitacaoDocRedeSim {
	private static final long serialVersionUID = 1L;
	
	public DaoSolicitacaoDocRedeSimHibernate() {
		super(SolicitacaoDocRedeSimEntity.class);
	}

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "solicitacaodocredesim");
	}
	
	/**
	 * For example, passing finalizado "S" returns rows whose finalizado is "S" or null and leaves
	 * out any other value. With a null finalizado, the equality matches no row, so only rows with
	 * a null flag come back.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SolicitacaoDocRedeSimEntity> getSolicitacaoDocByProtocolo(String protocolo, String finalizado) {
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoDocRedeSimEntity.class);
		criteria.add(Restrictions.eq("protocolo", protocolo));
		criteria.add(Restrictions.or(Restrictions.eq("finalizado", finalizado), Restrictions.isNull("finalizado")));
		return findByCriteria(criteria);
	}
	
	/**
	 * Builds the same criteria as getSolicitacaoDocByProtocolo, so both return the same rows for
	 * the same arguments.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SolicitacaoDocRedeSimEntity> findSolicitacaoDocumentoByProtocolo(String protocolo, String finalizado){
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoDocRedeSimEntity.class);
		criteria.add(Restrictions.eq("protocolo", protocolo));
		criteria.add(Restrictions.or(Restrictions.eq("finalizado", finalizado), Restrictions.isNull("finalizado")));
		return findByCriteria(criteria);
	}
	
	/**
	 * Here a null modeloDocumento is not switched to isNull, so its equality test matches no row.
	 * This differs from the ByTipoDocumento methods below. processadoAutomatico must be the yes
	 * short text from SimNaoEnum or null.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SolicitacaoDocRedeSimEntity> findSolicitacaoDocumentoProcesadaAutomaticamenteByProtocoloAndModeloDocumento(String protocolo, Long modeloDocumento){
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoDocRedeSimEntity.class);
		criteria.add(Restrictions.eq("protocolo", protocolo));
		criteria.add(Restrictions.eq("tipoModeloDocumento", modeloDocumento));
		criteria.add(Restrictions.or(Restrictions.eq("processadoAutomatico", SimNaoEnum.getSimShortText()), Restrictions.isNull("processadoAutomatico")));
		return findByCriteria(criteria);
	}

	/**
	 * Only the request's protocol is read, so the request must not be null.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public List<SolicitacaoDocRedeSimEntity> getSolicitacoesDocumento(SolicitacaoRedeSimEntity solicitacao) {
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoDocRedeSimEntity.class);
		// Returns every document of the request's protocol, whatever its finalizado state.
		criteria.add(Restrictions.eq("protocolo", solicitacao.getProtocolo()));
		return findByCriteria(criteria);
	}

	@Override
	public List<SolicitacaoDocRedeSimEntity> findSolicitacaoDocumentoByProtocoloAndTipoDocumento(String protocolo, Long modeloDocumento){
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoDocRedeSimEntity.class);
		criteria.add(Restrictions.eq("protocolo", protocolo));
		
		// A null model has to use isNull, since an SQL equality test against null matches no row.
		if(Objects.nonNull(modeloDocumento)) {
			criteria.add(Restrictions.eq("tipoModeloDocumento", modeloDocumento));
		}
		else {
			criteria.add(Restrictions.isNull("tipoModeloDocumento"));
		}
		
		return findByCriteria(criteria);
	}
	
	/**
	 * Chooses between equality and isNull the same way as the list variant above, written as one
	 * conditional. It expects at most one matching row, where the list variant accepts many.
	 */
	@Override
	public SolicitacaoDocRedeSimEntity getSolicitacaoDocumentoByProtocoloAndTipoDocumento(String protocolo, Long modeloDocumento) {
		DetachedCriteria criteria = DetachedCriteria.forClass(SolicitacaoDocRedeSimEntity.class);
		criteria.add(Restrictions.eq("protocolo", protocolo));
		criteria.add(Objects.nonNull(modeloDocumento) ? Restrictions.eq("tipoModeloDocumento", modeloDocumento) : Restrictions.isNull("tipoModeloDocumento"));
		return findByCriteriaUnique(criteria);
	}
}
