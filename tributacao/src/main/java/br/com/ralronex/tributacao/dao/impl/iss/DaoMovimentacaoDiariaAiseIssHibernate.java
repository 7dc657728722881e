/*
 * Returns the open daily movement for a composite key, creating it when no row exists yet. A new
 * record gets situation "A", the key's date as its opening date and "WEB" as the opening user, and
 * it is saved and flushed before being returned. An existing record is returned only if
 * isMovimentacaoDiariaAberta holds; otherwise EUnexpectedValue is thrown.
 */
package br.com.ralronex.tributacao.dao.impl.iss;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.domainLayer.EntityDef;
import br.com.ralronex.exception.common.EUnexpectedValue;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.domain.aise.MovimentacaoDiariaEntity;
import br.com.ralronex.tributacao.domain.aise.MovimentacaoDiariaPK;
import br.com.ralronex.tributacao.repository.iss.RepositoryMovimentacaoDiariaAiseIss;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryMovimentacaoDiariaAiseIss")
public class DaoMovimentacaoDiariaAiseIssHibernate extends DaoHibernate<MovimentacaoDiariaEntity, MovimentacaoDiariaPK> implements RepositoryMovimentacaoDiariaAiseIss {
	
	private static final long serialVersionUID = 1L;

	public DaoMovimentacaoDiariaAiseIssHibernate() {
		super(MovimentacaoDiariaEntity.class);
	}

	@Override
	public MovimentacaoDiariaEntity getMovimentacaoDiariaAberta(MovimentacaoDiariaPK movimentacaoDiariaPK) throws BaseException {
		
		DetachedCriteria criteria = DetachedCriteria.forClass(MovimentacaoDiariaEntity.class)
				.add(Restrictions.eq("id", movimentacaoDiariaPK));
		// A null result means no movement exists for this key, which is the only case that creates
		// one.
		MovimentacaoDiariaEntity movimentacaoDiaria = findByCriteriaUnique(criteria);
		if(movimentacaoDiaria == null) {
			String SituacaoAberta = "A";
			
			movimentacaoDiaria = new MovimentacaoDiariaEntity();
			movimentacaoDiaria.setId(movimentacaoDiariaPK);
			movimentacaoDiaria.setDataAbertura(movimentacaoDiariaPK.getData());
			movimentacaoDiaria.setSituacao(SituacaoAberta);
			movimentacaoDiaria.setUsuarioAbertura("WEB");
			// The instance returned by saveOrUpdate is the one handed back, not the local object
			// built above.
			MovimentacaoDiariaEntity novaMovimentacaoDiaria = saveOrUpdate(movimentacaoDiaria);
			// Flushing right after the save pushes the insert to the database now rather than when
			// the session ends.
			this.flush();
			
			return novaMovimentacaoDiaria;
			
		} else if(movimentacaoDiaria.isMovimentacaoDiariaAberta()){
			
			return movimentacaoDiaria;
		}
		
		// Reached only when a record exists but is not open; the method never reopens it.
		throw new EUnexpectedValue("Movimentação Diária não está aberta.");
		
	}

}
