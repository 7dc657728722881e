/*
 * Reads the LaudoExigido requirements configured for activities and supplies their ids.
 * getLaudoPorAtividade runs one HQL query per activity of a request and collects every match. It
 * then collapses the matches so that each tipoLaudo id appears once, in ascending id order. The
 * other methods list the requirements of one configuration and check whether a configuration/type
 * pair is already stored.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoConfiguradaException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoExigido;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.util.sql.Modulo;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryLaudoExigido")
public class DaoLaudoExigidoHibernate extends DaoSequenciaHibernate<LaudoExigidoEntity, Long> implements RepositoryLaudoExigido {

    private static final long serialVersionUID = -8003893357757763331L;

    public DaoLaudoExigidoHibernate() {
        super(LaudoExigidoEntity.class);
    }

    @Override
    public List<LaudoExigidoEntity> getLaudoPorAtividade(
            final List<SolicitacaoAlvaraAtividadeEntity> listaAtividade) throws AtividadeNaoConfiguradaException {

        List<LaudoExigidoEntity> lista = new ArrayList<LaudoExigidoEntity>();

        // Runs one query per activity. listaAtividade must be non-null, and each activity needs a
        // configuration, because its id is appended to the query text.
        for (SolicitacaoAlvaraAtividadeEntity atividade : listaAtividade) {
            ConfiguracaoAtividadeEntity configuracaoAtividade = atividade.getConfiguracaoAtividade();

            final StringBuilder query = new StringBuilder();
            query.append("Select l FROM LaudoExigido l ");
            query.append(" WHERE l.configuracaoAtividade.idConfiguracaoAtividade = ");
            query.append(configuracaoAtividade.getIdConfiguracaoAtividade());
            lista.addAll(findByHql(query.toString()));
        }
        // Duplicates are defined by tipoLaudo id alone: if two activities both require type 3,
        // only one entry survives.
        lista = removeRepetidos(lista, new Comparator<LaudoExigidoEntity>() {
            @Override
            public int compare(LaudoExigidoEntity o1, LaudoExigidoEntity o2) {
                return o1.getTipoLaudo().getIdTipoLaudo().compareTo(o2.getTipoLaudo().getIdTipoLaudo());
            }
        });

        return lista;

    }

    /**
     * TreeSet.addAll keeps the first element for each comparator-equal key, so earlier activities
     * win, and the returned list is sorted by the comparator. Example: types 3, 1, 3 in that order
     * give a list of types 1 and 3, with the 3 coming from the first activity.
     */
    public List<LaudoExigidoEntity> removeRepetidos(List<LaudoExigidoEntity> laudos, Comparator<LaudoExigidoEntity> comparator) {
        Set<LaudoExigidoEntity> t = new TreeSet<LaudoExigidoEntity>(comparator);
        t.addAll(laudos);

        return new LinkedList<LaudoExigidoEntity>(t);
    }

    @Override
    public List<LaudoExigidoEntity> carregarLaudosExigidosPorConfiguracaoAtividade(
            final ConfiguracaoAtividadeEntity configuracaoAtividade) {
        // A null configuration raises IllegalArgumentException instead of querying for null.
        if (configuracaoAtividade == null) {
            throw new IllegalArgumentException(
                    "Configuração de Atividade inválida para consultar os Laudos Exigidos");
        }
        final DetachedCriteria criteria = DetachedCriteria.forClass(LaudoExigidoEntity.class).add(
                Restrictions.eq("configuracaoAtividade", configuracaoAtividade));
        return findByCriteria(criteria);
    }

    @Override
    public Long getSequence() {
        return getSequence(Modulo.ALVARAONLINE, "laudoExigido");
    }

    /**
     * Returns true when no row exists for this configuracaoAtividade and tipoLaudo pair.
     */
    @Override
    public boolean laudoExigidoNaoCadastrado(LaudoExigidoEntity laudoExigido) {
        final DetachedCriteria criteria = DetachedCriteria.forClass(LaudoExigidoEntity.class);
        criteria.add(Restrictions.eq("configuracaoAtividade", laudoExigido.getConfiguracaoAtividade()));
        criteria.add(Restrictions.eq("tipoLaudo", laudoExigido.getTipoLaudo()));

        return findByCriteriaUnique(criteria) == null;
    }

}
