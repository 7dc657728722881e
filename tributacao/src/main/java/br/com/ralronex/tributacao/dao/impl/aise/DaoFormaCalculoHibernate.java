/*
 * Reads the minimum value of a calculation form. An HQL join walks from the form through its
 * guide-revenue link and the revenue to the entity's tax-year record. It filters on guide code,
 * revenue code, entity id and year, takes valorMinimo from the first matching form, and returns
 * null when nothing matches.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.FormaCalculoEntity;
import br.com.ralronex.tributacao.domain.aise.FormaCalculoPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryFormaCalculo;
import br.com.ralronex.util.list.EloListUtils;

import java.math.BigDecimal;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("repositoryFormaCalculo")
public class DaoFormaCalculoHibernate extends DaoHibernate<FormaCalculoEntity, FormaCalculoPK>
        implements RepositoryFormaCalculo {

    private static final long serialVersionUID = 1L;

    public DaoFormaCalculoHibernate() {
        super(FormaCalculoEntity.class);
    }

    @SuppressWarnings("JpaQlInspection")
    @Override
    public BigDecimal carregarValorMinimo(Long entidade, Long exercicio, Long codGuiaRecolhimento, String receita) {
        StringBuilder hql = new StringBuilder("")
                .append("select f from FormaCalculo f")
                .append("  join f.id.guiaRecolhimentoReceita g")
                .append("  join g.id.receita r")
                .append("  join r.id.entidadeTributacao e")
                .append(" where g.id.codGuiaRecolhimento = ?")
                .append("   and r.id.receita = ?")
                .append("   and e.id.entidade.id = ?")
                .append("   and e.id.exercicioTributacao.exercicio = ?");

        // The positional arguments bind in placeholder order: guide code, revenue, entity, then
        // year. This differs from the method's own parameter order, so any change to either side
        // must keep the two aligned.
        List<FormaCalculoEntity> listaFormas = findByHql(hql.toString(), codGuiaRecolhimento, receita, entidade, exercicio);
        FormaCalculoEntity formaCalculo = null;
        // The query has no order by, so when several forms match, the database decides which one
        // is read.
        if (!EloListUtils.safeIsEmpty(listaFormas)) {
            formaCalculo = listaFormas.get(0);
        }

        // A matched form whose valorMinimo is null also returns null, so the result alone cannot
        // tell that case apart from no match.
        if (formaCalculo != null) {
            return formaCalculo.getValorMinimo();
        }

        return null;
    }

}
