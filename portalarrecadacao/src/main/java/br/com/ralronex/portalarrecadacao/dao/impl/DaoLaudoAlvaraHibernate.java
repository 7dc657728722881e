/*
 * Queries LaudoAlvaraEntity rows in four ways: a filtered listing by status, request date and
 * cnpjCpf; lookups by request and by id; and a check for an AMBIENTAL-type entry on a request.
 * Joins to the request and the taxpayer chain are created only when a filter needs them. Date
 * filters compare against midnight values built by inicioDoDia.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;

import java.util.Date;
import java.util.List;

import org.hibernate.Criteria;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryLaudoAlvara")
public class DaoLaudoAlvaraHibernate extends DaoSequenciaHibernate<LaudoAlvaraEntity, Long> implements
		RepositoryLaudoAlvara {

	private static final long serialVersionUID = 1L;

	public DaoLaudoAlvaraHibernate() {
		super(LaudoAlvaraEntity.class);
	}

	@Override
	public List<LaudoAlvaraEntity> getListaLaudoAlvara(StatusLaudoAlvara situacao, String cnpjCpf, Date periodoInicial,
			Date periodoFinal, UsuarioEntity usuario) {
		final DetachedCriteria criteria = DetachedCriteria.forClass(LaudoAlvaraEntity.class);
		if (situacao != null) {
			// NAO_CONCLUIDO expands to EXIGENCIA or EM_ANDAMENTO. Any other status matches its own
			// code stored as text, so a code 2 is compared as "2".
			if (situacao == StatusLaudoAlvara.NAO_CONCLUIDO) {
				criteria.add(Restrictions.or(
						Restrictions.eq("status", String.valueOf(StatusLaudoAlvara.EXIGENCIA.getCodigo())),
						Restrictions.eq("status", String.valueOf(StatusLaudoAlvara.EM_ANDAMENTO.getCodigo()))));
			} else {
				criteria.add(Restrictions.eq("status", String.valueOf(situacao.getCodigo())));
			}
		}

		final boolean filtraCnpjCpf = cnpjCpf != null && !cnpjCpf.equals("");
		// The solicitacao alias is created once here, and only when the date or document branches
		// below will reference it.
		if (periodoInicial != null || filtraCnpjCpf) {
			criteria.createAlias("idSolicitacaoAlvara", "solicitacao");
		}

		// With both bounds, the request date must fall between the two midnights. With only a
		// start, it must be on or after that midnight. A final date without a start adds nothing.
		if (periodoInicial != null && periodoFinal != null) {
			criteria.add(Restrictions.between("solicitacao.dataSolicitacao", inicioDoDia(periodoInicial),
					inicioDoDia(periodoFinal)));
		} else if (periodoInicial != null && periodoFinal == null) {
			criteria.add(Restrictions.ge("solicitacao.dataSolicitacao", inicioDoDia(periodoInicial)));
		}

		if (filtraCnpjCpf) {
			// Walks from the request through cadastroMobiliario and cadastroGeral to pessoa, so
			// the document text can be matched exactly.
			criteria.createAlias("solicitacao.cadastroMobiliario", "cadastroMobiliario");
			criteria.createAlias("cadastroMobiliario.cadastroGeral", "cadastroGeral");
			criteria.createAlias("cadastroGeral.pessoa", "pessoa");
			criteria.add(Restrictions.eq("pessoa.cnpjCpf", cnpjCpf));
		}

		criteria.addOrder(Order.asc("idLaudoAlvara"));

		return findByCriteriaAny(criteria);
	}

	/**
	 * Drops the time part by formatting the date as yyyy-MM-dd and parsing it back into
	 * java.sql.Date. A value at 14:30 becomes midnight of that same day.
	 */
	private static Date inicioDoDia(final Date data) {
		return java.sql.Date.valueOf(EloDateUtils.toAnsiDateString(data, "yyyy-MM-dd"));
	}

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.ALVARAONLINE, "laudoalvara");
	}

	@Override
	public List<LaudoAlvaraEntity> buscarLaudoPorSolicitacao(final Long id) {

		final DetachedCriteria criteria = DetachedCriteria.forClass(LaudoAlvaraEntity.class)
				.add(Restrictions.eq("idSolicitacaoAlvara.solicitacaoAlvara", id));
		// DISTINCT_ROOT_ENTITY collapses repeated LaudoAlvaraEntity instances from joined rows
		// into one each.
		criteria.setResultTransformer(Criteria.DISTINCT_ROOT_ENTITY);

		return findByCriteriaAny(criteria);
	}

	@Override
	public LaudoAlvaraEntity findById(final Long idLaudo) {
		final DetachedCriteria criteria = DetachedCriteria.forClass(LaudoAlvaraEntity.class).add(
				Restrictions.eq("idLaudoAlvara", idLaudo));
		return super.findByCriteriaUnique(criteria);
	}

    @Override
    public boolean possuiLaudoAmbiental(SolicitacaoAlvaraEntity solicitacaoAlvara) {
        final DetachedCriteria criteria = DetachedCriteria.forClass(LaudoAlvaraEntity.class);
        // Joins tipoLaudo under its own alias so that its codigo can be filtered. The method
        // returns true when the request has at least one such row.
        criteria.createCriteria("tipoLaudo", "tipoLaudo");
        criteria.add(Restrictions.eq("idSolicitacaoAlvara", solicitacaoAlvara));
        criteria.add(Restrictions.eq("tipoLaudo.codigo", TipoLaudoEnum.AMBIENTAL));
        
        return !EloListUtils.safeIsEmpty(findByCriteria(criteria));
    }
}
