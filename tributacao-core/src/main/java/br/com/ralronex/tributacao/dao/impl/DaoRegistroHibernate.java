/*
 * Loads registro entities by composite key and fetches the latest one with situacao 'R' for a
 * given modulo and nome.
 */
package br.com.ralronex.tributacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.RegistroEntity;
import br.com.ralronex.tributacao.domain.RegistroPK;
import br.com.ralronex.tributacao.repository.RepositoryRegistro;

import java.util.List;

public class DaoRegistroHibernate extends DaoHibernate<RegistroEntity, RegistroPK> implements RepositoryRegistro {

	private static final long serialVersionUID = 1L;

	public DaoRegistroHibernate() {
		super(RegistroEntity.class);
	}

	@Override
	public RegistroEntity loadLastRegistro(String modulo, String nome) {
		// Rows are sorted by validade descending, so the first element has the latest validity;
		// when nothing matches the method returns null.
		List<RegistroEntity> listRegistro = findByHql("from Registro reg where reg.id.modulo = ? and reg.id.nome = ? "
				+ " and reg.situacao = 'R' "
				+ "  order by reg.id.validade desc ", new Object[] { modulo,
				nome });
		if (listRegistro.isEmpty()) {
			return null;
		}
		return listRegistro.get(0);
	}

}
