/*
 * Reads and numbers CadastroMobiliarioCboEntity rows: getSequenceCadastroMobiliarioCBO draws the
 * next id from the TRIBUTOS-module sequence "mobiliariocbo" through the inherited getSequence, and
 * pesquisaPorCadastroMobiliario lists every row linked to a given CadastroMobiliarioEntity.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliarioCBO;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryCadastroMobiliarioCbo")
public class DaoCadastroMobiliarioCboHibernate extends DaoSequenciaHibernate<CadastroMobiliarioCboEntity, Long> implements RepositoryCadastroMobiliarioCBO {

	private static final long serialVersionUID = 1L;

	public DaoCadastroMobiliarioCboHibernate() {
		super(CadastroMobiliarioCboEntity.class);
	}

	@Override
	public Long getSequenceCadastroMobiliarioCBO() {
		return super.getSequence(Modulo.TRIBUTOS, "mobiliariocbo");
	}

	@Override
	public List<CadastroMobiliarioCboEntity> pesquisaPorCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroMobiliarioCboEntity.class);
		// Equality on the association compares the foreign key with the given entity's identifier;
		// no order is applied to the result.
		criteria.add(Restrictions.eq("cadastroMobiliario", cadastroMobiliario));
		return findByCriteria(criteria);
	}
}
