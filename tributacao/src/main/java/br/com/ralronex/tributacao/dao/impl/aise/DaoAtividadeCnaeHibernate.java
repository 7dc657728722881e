/*
 * Spring repository for AtividadeCnaeEntity that inherits generic persistence from DaoHibernate
 * and adds one lookup of the activities linked to a given CNAE.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.AtividadeCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeCnae;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryAtividadeCnae")
public class DaoAtividadeCnaeHibernate extends DaoHibernate<AtividadeCnaeEntity,Long> implements RepositoryAtividadeCnae {

    private static final long serialVersionUID = -1624987221148465500L;

    public DaoAtividadeCnaeHibernate(){
        super(AtividadeCnaeEntity.class);
    }

    @Override
    public List<AtividadeCnaeEntity> carregarAtividadesByCnae(CnaeEntity cnae) {
        // The eq on the cnae association compares by the given entity's identifier, so the entity
        // passed in must carry its id.
        DetachedCriteria criteria = DetachedCriteria.forClass(AtividadeCnaeEntity.class)
                .add(Restrictions.eq("cnae",cnae));
        return findByCriteria(criteria);
    }
}
