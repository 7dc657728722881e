/*
 * Stores the CBO links of a mobiliário registration (CadastroMobiliarioCboEntity). It lists them
 * per registration with a Criteria query and numbers new ones from the "mobiliarioCbo" counter of
 * the TRIBUTOS module.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.CadastroGeral;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioCbo;
import br.com.ralronex.tributacao.sequence.Sequence;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository(value = "repositoryMobiliarioCbo")
public class DaoMobiliarioCboHibernate extends DaoSequenciaHibernate<CadastroMobiliarioCboEntity, Long> implements RepositoryMobiliarioCbo{

	private static final long serialVersionUID = 1L;
	
	public DaoMobiliarioCboHibernate() {
		super(CadastroMobiliarioCboEntity.class);
	}
	
	@Override
	public List<CadastroMobiliarioCboEntity> carregarListaMobiliarioCboPorMobiliario(Long codigo) {
		// A registration is identified by two parts, type and code. The type is pinned to
		// CadastroGeral.TIPOCADASTRO_MOBILIARIO, so a registration of another type with the same
		// code is not picked up.
		DetachedCriteria c = DetachedCriteria.forClass(CadastroMobiliarioCboEntity.class)
						.add(Restrictions.eq("cadastroMobiliario.id.codigo",codigo))
						.add(Restrictions.eq("cadastroMobiliario.id.tipo",CadastroGeral.TIPOCADASTRO_MOBILIARIO));
		return findByCriteriaAny(c);
	}

	@Override
	public Long getSequence() {
		// Each CBO link draws its id from the "mobiliarioCbo" counter through the Sequence
		// singleton, passing this DAO's support object.
		return Sequence.getInstance().getNextSequence(getEloDaoSupport(), Modulo.TRIBUTOS, "mobiliarioCbo");
	}
}
