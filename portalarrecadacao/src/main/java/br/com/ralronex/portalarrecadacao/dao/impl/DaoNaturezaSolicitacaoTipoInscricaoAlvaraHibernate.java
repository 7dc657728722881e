/*
 * Stores and queries the links between solicitation natures and alvara inscription types. The
 * filtered search joins both associations by alias, lets adicionarFiltros add only the
 * restrictions whose filter fields are set, then orders by inscription type id and nature code.
 * Saving runs each entity's validar before the inherited save, and saveList repeats that per item.
 * Two HQL queries return the distinct inscription types and distinct natures that have at least
 * one active link.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoTipoInscricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.NaturezaSolicitacaoTipoInscricaoFilter;
import br.com.ralronex.portalarrecadacao.repository.RepositoryNaturezaSolicitacaoTipoInscricaoAlvara;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryNaturezaSolicitacaoTipoInscricaoAlvara")
public class DaoNaturezaSolicitacaoTipoInscricaoAlvaraHibernate
        extends DaoSequenciaHibernate<NaturezaSolicitacaoTipoInscricaoAlvaraEntity, Long> implements RepositoryNaturezaSolicitacaoTipoInscricaoAlvara {

    private static final long serialVersionUID = 2421100164259616906L;

    public DaoNaturezaSolicitacaoTipoInscricaoAlvaraHibernate() {
        // The module and sequence name go to the superclass constructor here instead of to a
        // getSequence override.
        super(NaturezaSolicitacaoTipoInscricaoAlvaraEntity.class, Modulo.ALVARAONLINE, "NATUREZASOLTIPOINSCRICAO");
    }

    @Override
    public List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> carregarNaturezasSolicitacaoTipoInscricaoByFilter(
            NaturezaSolicitacaoTipoInscricaoFilter filter) {

        DetachedCriteria criteria = DetachedCriteria.forClass(NaturezaSolicitacaoTipoInscricaoAlvaraEntity.class);

        // The aliases must exist before adicionarFiltros and the orderings run, because both refer
        // to naturezaSolicitacao and tipoInscricao paths.
        criteria.createAlias("naturezaSolicitacao", "naturezaSolicitacao");
        criteria.createAlias("tipoInscricao", "tipoInscricao");

        adicionarFiltros(filter, criteria);

        criteria.addOrder(Order.asc("tipoInscricao.idTipoInscricaoAlvara"));
        criteria.addOrder(Order.asc("naturezaSolicitacao.codigo"));
        return findByCriteria(criteria);
    }

    private void adicionarFiltros(NaturezaSolicitacaoTipoInscricaoFilter filter, DetachedCriteria criteria) {

        // A null filter adds no restriction, so every link is returned, still ordered.
        if (filter == null) {
            return;
        }

        if (filter.getAtivo() != null) {
            criteria.add(Restrictions.eq("ativo", filter.getAtivo()));
        }

        // An empty sigla adds no restriction instead of matching an empty code.
        if (!EloStringUtils.isEmpty(filter.getSiglaNaturezaSolicitacao())) {
            criteria.add(Restrictions.eq("naturezaSolicitacao.codigo", filter.getSiglaNaturezaSolicitacao()));
        }

        // The type restriction needs both the type object and its id; a type without an id is
        // ignored.
        if (filter.getTipoInscricao() != null && filter.getTipoInscricao().getIdTipoInscricaoAlvara() != null) {
            criteria.add(Restrictions.eq("tipoInscricao.idTipoInscricaoAlvara", filter.getTipoInscricao().getIdTipoInscricaoAlvara()));
        }

        // Restrictions are ANDed, so when both an id and a sigla list are given a row must satisfy
        // both.
        if (!EloListUtils.safeIsEmpty(filter.getSiglasTipoInscricao())) {
            criteria.add(Restrictions.in("tipoInscricao.sigla", filter.getSiglasTipoInscricao()));
        }
    }

    @Override
    public NaturezaSolicitacaoTipoInscricaoAlvaraEntity saveWithValidation(NaturezaSolicitacaoTipoInscricaoAlvaraEntity naturezaSolicitacaoTipoInscricao)
            throws ValidacaoException {

        // validar runs first, so a ValidacaoException leaves the entity unsaved.
        naturezaSolicitacaoTipoInscricao.validar();
        return super.save(naturezaSolicitacaoTipoInscricao);
    }

    @Override
    public List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> saveList(List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> naturezasSolicitacaoTipoInscricao)
            throws ValidacaoException {
        // Items are validated and saved in list order; if one fails, earlier items have already
        // been saved and later ones are not attempted. The value returned by each save goes only
        // to the loop variable, so the list returned is the one passed in.
        for (NaturezaSolicitacaoTipoInscricaoAlvaraEntity naturezaSolicitacaoTipoInscricao : naturezasSolicitacaoTipoInscricao) {
            naturezaSolicitacaoTipoInscricao = this.saveWithValidation(naturezaSolicitacaoTipoInscricao);
        }

        return naturezasSolicitacaoTipoInscricao;
    }

    @Override
    public List<TipoInscricaoAlvaraEntity> carregarTiposInscricaoAlvaraAtivos() {
        // The single positional parameter is bound to Boolean.TRUE; distinct collapses repeats, so
        // a type linked actively to natures A and B appears once.
        String hql = "select distinct ti" +
                "    from NaturezaSolicitacaoTipoInscricaoAlvara nsti " +
                " join nsti.tipoInscricao ti " +
                " where nsti.ativo = ? ";

        return findAnyByHql(hql, new Object[] { Boolean.TRUE });
    }

    @Override
    public List<NaturezaSolicitacaoAlvaraEntity> carregarNaturezasSolicitacaoAtivos() {
        // Same active filter, but returns each nature once however many active inscription types
        // it is linked to.
        String hql = "select distinct nsti.naturezaSolicitacao" +
                "   from NaturezaSolicitacaoTipoInscricaoAlvara nsti " +
                " where nsti.ativo = ? ";

        return findAnyByHql(hql, new Object[] { Boolean.TRUE });
    }

}
