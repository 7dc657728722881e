/*
 * Lists active reports, filtering by module, report code and name only when each one is given.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryRelRelatorio;
import br.com.ralronex.unico.domain.RelatorioEntity;
import br.com.ralronex.unico.domain.RelatorioPK;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryRelRelatorio")
public class DaoRelRelatorio extends DaoSequenciaHibernate<RelatorioEntity, RelatorioPK>
									implements RepositoryRelRelatorio {

	private static final long serialVersionUID = 1L;

	public DaoRelRelatorio() {
		super(RelatorioEntity.class);
	}

	@Override
	public List<RelatorioEntity> findByModuloCodigoAndNome(String modulo, Long codigo, String nome){
		
		DetachedCriteria criteria = DetachedCriteria.forClass(RelatorioEntity.class);

		if (!EloStringUtils.isEmpty(modulo)) {
			criteria.add(Restrictions.eq("id.modulo",modulo));
		}
		
		if (EloNumberUtils.isBiggerThanZero(codigo)) 
			criteria.add(Restrictions.eq("id.relatorio",codigo));

		// The name matches case-insensitively anywhere in the text, so nome nota matches a report
		// named Nota Fiscal.
		if (!EloStringUtils.isEmpty(nome)) 
			criteria.add(Restrictions.ilike("nome",nome,MatchMode.ANYWHERE));
		
		// The active restriction is always added, so inactive reports never come back even when
		// every other filter is empty; the compared value is the short text of SimNaoEnum.SIM.
		criteria.add(Restrictions.eq("ativo", SimNaoEnum.SIM.getShortText()));
		
		return findByCriteria(criteria);
	}
	

}
