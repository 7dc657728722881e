/*
 * Looks up the service links of a registration (MobiliarioServicoEntity, whose id joins a
 * mobiliário registration with a service) through HQL with positional parameters. One method lists
 * the links whose service has tipoServico 'L'. The other finds a single link from the registration
 * key in a CadastroGeralVoPK and the service's codigoLc116.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.MobiliarioServicoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioServicoPK;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVoPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioServico;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository(value = "repositoryMobiliarioSErvico")
public class DaoMobiliarioServicoHibernate extends DaoHibernate<MobiliarioServicoEntity, MobiliarioServicoPK> implements RepositoryMobiliarioServico{

	private static final long serialVersionUID = 7742928712451674803L;

	public DaoMobiliarioServicoHibernate() {
		super(MobiliarioServicoEntity.class);
	}

	@Override
	public List<MobiliarioServicoEntity> findByCadastro(Long tipo, Long codigo) {
		
		// Binds the type and then the code. Only links whose joined service has tipoServico equal
		// to 'L' are kept, so the registration's other services are left out.
		List<MobiliarioServicoEntity> resp =  this.findByHql(
				" select ms from MobiliarioServico ms "
				+ "join ms.id.servico s "
				+ " where ms.id.cadastroMobiliario.id.tipo = ? "
				+ " and ms.id.cadastroMobiliario.id.codigo = ? "
				+ " and s.tipoServico = 'L'", new Object[] {tipo, codigo});
		
		return resp;		
	}

	@Override
	public MobiliarioServicoEntity findByCadastroGeralVoPKCodigo(CadastroGeralVoPK pk, String codigoServico) {
	
		String hql = " select ms from MobiliarioServico ms join ms.id.cadastroMobiliario cm join ms.id.servico s  where cm.id.tipo = ? and cm.id.codigo = ? and s.codigoLc116 = ? ";
		
		// Parameters bind as registration type, municipal registration number as a Long, then the
		// LC 116 service code. The first match is returned, and null means the registration has no
		// such service.
		List<MobiliarioServicoEntity> servicos = findByHql(hql, new Object[] { pk.getTipoCadastro(), pk.getInscricaoMunicipalAsLong(), codigoServico });
		
		if (!servicos.isEmpty()) {
			return servicos.get(0);
		}
		
		return null;
	}
}
