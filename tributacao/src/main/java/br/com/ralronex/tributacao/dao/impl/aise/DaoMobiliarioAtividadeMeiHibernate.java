/*
 * Repository for CadastroMobiliarioAtividadeMeiEntity records. New ids come from the shared
 * Sequence singleton, using the counter named "mobiliarioMei" in the TRIBUTOS module and passing
 * this DAO's support object.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioAtividadeMei;
import br.com.ralronex.tributacao.sequence.Sequence;
import br.com.ralronex.util.sql.Modulo;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository(value = "repositoryMobiliarioAtividadeMei")
public class DaoMobiliarioAtividadeMeiHibernate extends DaoSequenciaHibernate<CadastroMobiliarioAtividadeMeiEntity, Long> implements RepositoryMobiliarioAtividadeMei{

	private static final long serialVersionUID = 1L;

	public DaoMobiliarioAtividadeMeiHibernate() {
		super(CadastroMobiliarioAtividadeMeiEntity.class);
	}

	@Override
	public List<CadastroMobiliarioAtividadeMeiEntity> carregarListaMobiliarioAtividadeMei(Long codigo) {
		///TODO: Criar query, metodo para carregar lista de CadastroMobiliario
		return null;
	}

	@Override
	public Long getSequence() {
		// Overrides the inherited getSequence so that ids come from the "mobiliarioMei" counter
		// instead of a name chosen by the base class.
		return Sequence.getInstance().getNextSequence(getEloDaoSupport(), Modulo.TRIBUTOS, "mobiliarioMei");
	}
	
}
