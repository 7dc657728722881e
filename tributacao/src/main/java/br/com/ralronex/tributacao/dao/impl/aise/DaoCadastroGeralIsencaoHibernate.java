/*
 * Looks up the exemptions linked to a general register record by matching both parts of its
 * composite key, tipo and codigo, through the nested id path. The lookup either returns those
 * links or scans them for a license-generation flag. Both queries are built as Hibernate detached
 * criteria and run through inherited finder methods.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoPK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeralIsencao;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryCadastroGeralIsencao")
public class DaoCadastroGeralIsencaoHibernate extends DaoHibernate<CadastroGeralIsencaoEntity, CadastroGeralIsencaoPK>
		implements RepositoryCadastroGeralIsencao {

	private static final long serialVersionUID = 1L;

	public DaoCadastroGeralIsencaoHibernate() {
		super(CadastroGeralIsencaoEntity.class);
	}

	@Override
	public boolean verificaCodIsencaoCadImobiliarioParaGerarAlvara(CadastroImobiliarioEntity cadastroImobiliario) {
		// Filters on both key parts together. Dropping either restriction would also match
		// exemptions belonging to other register records.
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralIsencaoEntity.class)
				.add(Restrictions.eq("id.cadastroGeral.id.tipo", cadastroImobiliario.getId().getTipo()))
				.add(Restrictions.eq("id.cadastroGeral.id.codigo", cadastroImobiliario.getId().getCodigo()));

		List<CadastroGeralIsencaoEntity> listaCadastro = findByCriteriaAny(criteria);
		for (CadastroGeralIsencaoEntity cadastroGeralIsencao : listaCadastro) {
			// Returns true as soon as any linked exemption has geraAlvara equal to the short text
			// of SimNaoEnum.NAO. A null flag is skipped.
			if (cadastroGeralIsencao.getId().getIsencao().getGeraAlvara() != null && SimNaoEnum.NAO.getShortText().equals(
					cadastroGeralIsencao.getId().getIsencao().getGeraAlvara()))
				return true;
		}

		// Reached when the list is empty or no exemption carries that flag.
		return false;
	}

	@Override
	public List<CadastroGeralIsencaoEntity> getIsencaoPorCadastroGeral(CadastroGeralAisePK idCadastroGeral) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralIsencaoEntity.class)
				.add(Restrictions.eq("id.cadastroGeral.id.tipo", idCadastroGeral.getTipo()))
				.add(Restrictions.eq("id.cadastroGeral.id.codigo", idCadastroGeral.getCodigo()));

		// Uses the same key filter as the check above, but returns every matching link instead of
		// testing a flag.
		return findByCriteria(criteria);
	}

}
