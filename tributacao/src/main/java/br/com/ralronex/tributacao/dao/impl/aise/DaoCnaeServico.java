/*
 * Looks up links between CNAE codes and services through Hibernate criteria queries on
 * CnaeServicoEntity. Each lookup builds a DetachedCriteria rooted at the alias "cs", joins the
 * related cnae or servico association, filters it, and hands the criteria to the inherited
 * DaoHibernate finders.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.CnaeServicoEntity;
import br.com.ralronex.tributacao.exception.CnaeServicoException;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnaeServico;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryCnaeServico")
public class DaoCnaeServico extends DaoHibernate<CnaeServicoEntity, Long> implements RepositoryCnaeServico {

    private static final long serialVersionUID = -215796592995950343L;

    public DaoCnaeServico() {
        super(CnaeServicoEntity.class);
    }

    @Override
    public List<CnaeServicoEntity> findServicosByCnae(String cnae) {

        try {
            // The alias "cnae" lets the filter below reach the code of the joined CNAE rather than
            // a column of the link row itself.
            DetachedCriteria c = DetachedCriteria.forClass(CnaeServicoEntity.class, "cs");
            c.createAlias("cs.cnae", "cnae");
            c.add(Restrictions.eq("cnae.codigo", cnae));
            // Joining an association can return the same root row more than once;
            // DISTINCT_ROOT_ENTITY collapses these so each link appears only once.
            c.setResultTransformer(DetachedCriteria.DISTINCT_ROOT_ENTITY);
            return findByCriteria(c);
        }
        catch (NumberFormatException ex) {
            throw new CnaeServicoException("CNAE inválido. Motivo: " + ex.getMessage(), ex);
        }
    }

    @Override
    public List<CnaeServicoEntity> consultaCnaesRelacionadosPorServico(Long codigoServico) {
        DetachedCriteria c = DetachedCriteria.forClass(CnaeServicoEntity.class, "cs");
        c.createAlias("cs.servico", "servico");
        c.add(Restrictions.eq("servico.codigoLc116", codigoServico));
        // Matches by the service's LC 116 code, across every CNAE it is linked to, and uses
        // findByCriteriaAny instead of findByCriteria.
        return findByCriteriaAny(c);
    }

    @Override
    public List<CnaeServicoEntity> findServicosByCnaeExercicio(String cnae, Long exercicio) {
        DetachedCriteria c = DetachedCriteria.forClass(CnaeServicoEntity.class, "cs");
        c.createAlias("cs.cnae", "cnae");
        c.add(Restrictions.eq("cnae.codigo", cnae));
        c.createAlias("cs.servico", "servico");
        // Limits the matches to services of one exercicio, which is part of the service's
        // composite id.
        c.add(Restrictions.eq("servico.id.exercicio", exercicio));
        c.setResultTransformer(DetachedCriteria.DISTINCT_ROOT_ENTITY);
        return findByCriteria(c);
    }

}
