/*
 * Queries the CNAE links of a registration (MobiliarioCnaeEntity, whose composite id holds the
 * registration and the CNAE). Most lookups fix the registration type at 2 and filter by
 * registration code. Others take the type from a CadastroGeralVoPK or match a whole registration
 * entity. A single result comes either from findUniqueByHql or from the first element of a list,
 * and one variant converts the match to a MobiliarioCnaeNacionalVo.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaePK;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVoPK;
import br.com.ralronex.tributacao.domain.vo.MobiliarioCnaeNacionalVo;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioCnae;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository(value = "repositoryMobiliarioCnae")
public class DaoMobiliarioCnaeHibernate extends DaoHibernate<MobiliarioCnaeEntity, MobiliarioCnaePK> implements RepositoryMobiliarioCnae {

	private static final long serialVersionUID = -873097323121480638L;

	public DaoMobiliarioCnaeHibernate() {
		super(MobiliarioCnaeEntity.class);
	}
	
	@Override
	public MobiliarioCnaeEntity carregaMobiliarioCnaePorCnae(String cnae, Long cadastroGeral) {
		// The CNAE is matched by its own codigo as a positional parameter, while the registration
		// code is appended into the HQL text.
		String hql = "select mob from MobiliarioCnae mob, cnae c where c.id = mob.id.cnae and mob.id.cadastroMobiliario.id.tipo = 2 "
				+ "and mob.id.cadastroMobiliario.id.codigo = " + cadastroGeral + " and mob.id.cnae.codigo = ?";

		return findUniqueByHql(hql, new Object[] { cnae });
	}
	
	@Override
	public List<MobiliarioCnaeEntity> buscaMobiliarioCnaePorCadastroGeralComCnaeVinculadoAServico(Long cadastroGeral) {
			// DISTINCT is needed because joining through cnaeServicos produces one row per service
			// linked to the CNAE. Without it, a link whose CNAE has three services would appear
			// three times. Links whose CNAE has no service are dropped by the inner joins.
			String hql = "SELECT DISTINCT mob FROM MobiliarioCnae mob " +
			              " INNER JOIN mob.id.cnae.cnaeServicos AS cnaeServicos " +
			              " INNER JOIN cnaeServicos.servico AS servico " +
					      " WHERE mob.id.cadastroMobiliario.id.tipo = 2" + 
					      " AND mob.id.cadastroMobiliario.id.codigo = " + cadastroGeral; 
			return findByHql(hql);
	}
	
	@Override
	public MobiliarioCnaeNacionalVo findByCadastroCodigo(CadastroGeralVoPK cadastroGeralVoPK, String cnaeNacional) {
		String hql = "select mc from MobiliarioCnae mc"+
						"	join mc.id.cadastroMobiliario m"+
						"	join mc.id.cnae c"+
						"	where m.id.tipo = ? and m.id.codigo = ?"+
						"	and c.codigo = ?";
		// Parameters bind in this order: registration type, municipal registration number as a
		// Long, then the CNAE code. If several rows match, only the first becomes the VO, and null
		// means no match.
		List<MobiliarioCnaeEntity> mobiliarioCnaes = findByHql(hql, new Object[] { cadastroGeralVoPK.getTipoCadastro(),cadastroGeralVoPK.getInscricaoMunicipalAsLong(),cnaeNacional});
		if(!mobiliarioCnaes.isEmpty()) {
			return mobiliarioCnaes.get(0).toMobiliarioCnaeNacionalVo();
		}
		
		return null;
	}
	
	@Override
	public List<MobiliarioCnaeEntity> findByMobiliario(CadastroMobiliarioEntity mobiliario) {
		
		DetachedCriteria c = DetachedCriteria.forClass(MobiliarioCnaeEntity.class)
				.add(Restrictions.eq("id.cadastroMobiliario", mobiliario));
		return findByCriteriaAny(c);
		
	}
	
	@Override
	public List<MobiliarioCnaeEntity> carregaListaMobiliarioCnaePorMobiliario(Long cadastroGeral) {
		// Returns every CNAE link of the registration, with no join on services as in the DISTINCT
		// query above.
		String hql = "Select mob From MobiliarioCnae mob "
				+ " Where mob.id.cadastroMobiliario.id.tipo = 2 and mob.id.cadastroMobiliario.id.codigo = " +cadastroGeral;
		return findByHql(hql);
	}
}
