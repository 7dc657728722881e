/*
 * Fetches the main address of a real-estate registration, the row whose cadastroGeral equals the
 * given code and whose tipoCadastro is the imobiliário type.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.CadastroGeral;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoCadastroGeral;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryEnderecoCadastroGeral")
public class DaoEnderecoCadastroGeralHibernate extends DaoHibernate<EnderecoCadastroGeralEntity, Long> implements RepositoryEnderecoCadastroGeral {

	private static final long serialVersionUID = 1L;

	public DaoEnderecoCadastroGeralHibernate() {
		super(EnderecoCadastroGeralEntity.class);
	}

	@Override
	public EnderecoCadastroGeralEntity buscaEnderecoImobiliarioPrincipal(Long codigo) {
		// The two filters together narrow the match to the one row that findByCriteriaUnique
		// returns, so a code with no imobiliário address has nothing to return.
		DetachedCriteria criteria = DetachedCriteria.forClass(EnderecoCadastroGeralEntity.class).add(Restrictions.eq("cadastroGeral", codigo))
				.add(Restrictions.eq("tipoCadastro", CadastroGeral.TIPOCADASTRO_IMOBILIARIO));	
		return findByCriteriaUnique(criteria);
	}
}
