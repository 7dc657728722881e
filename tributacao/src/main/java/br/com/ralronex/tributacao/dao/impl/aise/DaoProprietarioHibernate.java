/*
 * Deletes all owner rows attached to one registration in a single bulk HQL delete, matching on
 * both parts of the registration's composite key, code and type.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ProprietarioEntity;
import br.com.ralronex.tributacao.domain.aise.ProprietarioPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryProprietario;
import br.com.ralronex.util.sql.EloSqlUtils;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository("repositoryProprietario")
public class DaoProprietarioHibernate
		extends DaoHibernate<ProprietarioEntity, ProprietarioPK>
		implements RepositoryProprietario {

	private static final long serialVersionUID = 1L;

	public DaoProprietarioHibernate() {
		super(ProprietarioEntity.class);
	}

	@Override
	public void deleteAll(CadastroMobiliarioEntity cadastroMobiliario) {
		String hql = "delete from Proprietario "
				+ "where  id.cadastroGeral.id.codigo = :cadastroGeral "
				+ " and id.cadastroGeral.id.tipo = :tipoCadastro";
		
		Query query = EloSqlUtils.createQuery(hql);
		query.setParameter("cadastroGeral", cadastroMobiliario.getId().getCodigo());
		query.setParameter("tipoCadastro",cadastroMobiliario.getId().getTipo());
		// As a bulk HQL statement it runs straight against the database, so entity cascades are
		// not applied and Proprietario objects already loaded in the session are not updated.
		query.executeUpdate();
	}

}
