/*
 * Looks up the street frontages of property registers in four ways: the principal frontage by
 * register code, all frontages of a register, the frontage on a register's own street, and the
 * principal frontage of a register found by its address. Each query is either criteria fixed to
 * the property register type or HQL whose key values come from the register passed in. The
 * single-result lookups rely on the match being unique.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.CadastroGeral;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioTestada;
import br.com.ralronex.util.sql.EloSqlUtils;

import java.util.List;

import org.hibernate.Query;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository ("repositoryImobiliarioTestada")
public class DaoImobiliarioTestadaHibernate extends DaoHibernate<CadastroImobiliarioTestadaEntity, CadastroImobiliarioTestadaPK> implements RepositoryImobiliarioTestada {

	private static final long serialVersionUID = 1L;
	
	public DaoImobiliarioTestadaHibernate(){
		super(CadastroImobiliarioTestadaEntity.class);
	}
	
	@Override
	public CadastroImobiliarioTestadaEntity buscarTestadaPrincipal(Long codCadImob) {
		StringBuilder hql = new StringBuilder();

		hql.append("Select t from CadastroImobiliarioTestadaEntity t ");
		// The principal frontage is the one flagged 'S'. The code is concatenated into the text,
		// and the register type is not filtered here, unlike in the criteria lookup below.
		hql.append(" where t.principal = 'S' ");
		hql.append(" and t.id.cadastroImobiliario.id.codigo = "+codCadImob);

		return findUniqueByHql(hql.toString(),null);
	}
	
	@Override
	public List<CadastroImobiliarioTestadaEntity> carregaTestadasPorCodigo(Long cadastroGeral) {
		DetachedCriteria criteria = DetachedCriteria.forClass(CadastroImobiliarioTestadaEntity.class);
		// The type is fixed to the property register constant, so only the code varies between
		// calls.
		criteria.add(Restrictions.eq("id.cadastroImobiliario.id.codigo", cadastroGeral))
				.add(Restrictions.eq("id.cadastroImobiliario.id.tipo", CadastroGeral.TIPOCADASTRO_IMOBILIARIO));
		
		return findByCriteria(criteria);
	}

	@Override
	public CadastroImobiliarioTestadaEntity buscarTestadaCadastroGeral(CadastroGeralAiseEntity cadastroGeral) {
		StringBuilder hql = new StringBuilder();

		hql.append("Select t from CadastroImobiliarioTestadaEntity t ");
		hql.append(" join t.id.logradouroTestada lt");
		// Keeps only the frontage whose street and city equal those of the register's own street,
		// among the frontages of that exact register.
		hql.append(" where lt.logradouro.id.logradouro = :logradouro ");
		hql.append(" and lt.logradouro.id.cidade = :cidade ");
		hql.append(" and t.id.cadastroImobiliario.id.codigo = :cadastroGeral ");
		hql.append(" and t.id.cadastroImobiliario.id.tipo = :tipoCadastro ");
		

		Query query = EloSqlUtils.createQuery(hql.toString());
		query.setParameter("logradouro", cadastroGeral.getLogradouro().getId().getLogradouro());
		query.setParameter("cidade", cadastroGeral.getLogradouro().getId().getCidade());
		query.setParameter("cadastroGeral", cadastroGeral.getId().getCodigo());
		query.setParameter("tipoCadastro", cadastroGeral.getId().getTipo());
		
		// uniqueResult returns null when nothing matches and throws when more than one row
		// matches.
		return (CadastroImobiliarioTestadaEntity) query.uniqueResult();
	}
	
	@Override
	public CadastroImobiliarioTestadaEntity carregaTestadaPorLogradouro(CadastroGeralAiseEntity cadastroGeral) {
		StringBuilder hql = new StringBuilder();
		
		hql.append("Select t from CadastroImobiliarioTestadaEntity t ");
		// The register is reached through its address, not its key: any property register at the
		// same street, number and city is matched, and its principal frontage is returned.
		hql.append(" JOIN t.id.cadastroImobiliario.cadastroGeral cg");
		hql.append(" JOIN cg.logradouro l ");
		hql.append(" WHERE cg.logradouro.id.logradouro = :logradouro");
		hql.append(" and  cg.numero = :numero");
		hql.append(" and  l.id.cidade.id= :cidade");
		hql.append(" and t.principal = 'S'");
		hql.append(" and cg.id.tipo = :tipoCadastro");
		
		Query query = EloSqlUtils.createQuery(hql.toString());
		query.setParameter("logradouro", cadastroGeral.getLogradouro().getId().getLogradouro());
		query.setParameter("numero", cadastroGeral.getNumero());
		query.setParameter("cidade", cadastroGeral.getLogradouro().getId().getCidade().getId());
		query.setParameter("tipoCadastro", CadastroGeral.TIPOCADASTRO_IMOBILIARIO);
		
		return (CadastroImobiliarioTestadaEntity) query.uniqueResult();
	}
	
	
}
