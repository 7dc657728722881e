/*
 * Reads tax coefficients from CoeficienteCalculo rows, each keyed by a category in campo1, a
 * tipoCoeficiente and an entidade/exercicio pair, and returns their valor for location fees,
 * sanitary licence, ISSQN and alvará charges. Two lookups first call definirFaixaDaArea to turn an
 * area into a band, which it stores in instance fields, and then compare a numeric text column
 * against that band. The aliquota lookups instead take the row with the highest area threshold not
 * above the given area. Queries are built as HQL text and run either through
 * EloSqlUtils.createQuery or through the inherited findUniqueByHql.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.CoeficienteCalculoEntity;
import br.com.ralronex.tributacao.domain.aise.CoeficienteCalculoEntityPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryCoeficienteCalculo;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.EloSqlUtils;

import java.math.BigDecimal;
import java.util.List;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository("repositoryCoeficienteCalculo")
public class DaoCoeficienteConsultaHibernate extends DaoHibernate<CoeficienteCalculoEntity, CoeficienteCalculoEntityPK>
        implements RepositoryCoeficienteCalculo {

    private static final long serialVersionUID = 1L;

    public DaoCoeficienteConsultaHibernate() {
        super(CoeficienteCalculoEntity.class);
    }

    /**
     * Band bounds filled by definirFaixaDaArea; each area-based lookup must call definirFaixaDaArea
     * before building its query, since the query reads these fields.
     */
    private BigDecimal areaInicial = BigDecimal.ZERO;
    private BigDecimal areaFinal = BigDecimal.ZERO;

    /**
     * Retorna o valor da taxa de localização.
     */
    @Override
    public BigDecimal retornaValorTaxaLocalizacao(BigDecimal area, String taxaLocalizacao, Long exercicio, Long entidade) {
        // This call must come first, because the band condition appended below reads areaInicial
        // and areaFinal.
        definirFaixaDaArea(area);

        final StringBuilder str = new StringBuilder();
        str.append("Select c FROM CoeficienteCalculo c ");
        // The exercicio and entidade values are concatenated into the HQL text, while
        // taxaLocalizacao is bound as the named parameter set below.
        str.append("Where c.id.entidadeTributacao.id.exercicioTributacao = " + exercicio);
        str.append(" and c.id.campo2 = :taxaLocalizacao");
        str.append(" and c.id.campo1 = 'TAXA_LOCALIZACAO' ");
        str.append(" and c.id.tipoCoeficiente = 3 ");
        str.append(" and c.id.entidadeTributacao.id.entidade =  " + entidade);

        // Only the top band leaves areaFinal null, and for that band the filter has a lower bound
        // only.
        if (areaFinal != null) {
            str.append(" and to_number(c.id.campo3) > " + areaInicial);
            str.append(" and to_number(c.id.campo3) <= " + areaFinal);
        }
        else {
            str.append(" and to_number(c.id.campo3) > " + areaInicial);
        }

        final Query query = EloSqlUtils.createQuery(str.toString());
        query.setParameter("taxaLocalizacao", taxaLocalizacao);

        // uniqueResult expects at most one matching row for the chosen band.
        final CoeficienteCalculoEntity coeficiente = (CoeficienteCalculoEntity) query.uniqueResult();

        return coeficiente.getValor();
    }

    /**
     * Maps an area to the band of campo values that holds its coefficient. Each branch covers a
     * lower bound excluded and an upper bound included, e.g. an area of 150 gives (100.01, 200],
     * and the query then keeps rows whose value is above 100.01 and at most 200. Both bounds are
     * reset to zero first, so an area that matches no branch, such as zero or a negative value,
     * leaves the band at zero to zero rather than keeping the band from an earlier call.
     */
    private void definirFaixaDaArea(final BigDecimal area) {
        areaInicial = BigDecimal.ZERO;
        areaFinal = BigDecimal.ZERO;

        if (area.compareTo(BigDecimal.ZERO) > 0 && area.compareTo(new BigDecimal(60)) <= 0) {
            areaInicial = BigDecimal.ZERO;
            areaFinal = new BigDecimal(60);
        }
        else if (area.compareTo(new BigDecimal(60)) > 0 && area.compareTo(new BigDecimal(100)) <= 0) {
            areaInicial = new BigDecimal(60.01);
            areaFinal = new BigDecimal(100);
        }
        else if (area.compareTo(new BigDecimal(100)) > 0 && area.compareTo(new BigDecimal(200)) <= 0) {
            areaInicial = new BigDecimal(100.01);
            areaFinal = new BigDecimal(200);
        }
        else if (area.compareTo(new BigDecimal(200)) > 0 && area.compareTo(new BigDecimal(400)) <= 0) {
            areaInicial = new BigDecimal(200.01);
            areaFinal = new BigDecimal(400);
        }
        else if (area.compareTo(new BigDecimal(400)) > 0 && area.compareTo(new BigDecimal(600)) <= 0) {
            areaInicial = new BigDecimal(400.01);
            areaFinal = new BigDecimal(600);
        }
        else if (area.compareTo(new BigDecimal(600)) > 0 && area.compareTo(new BigDecimal(1000)) <= 0) {
            areaInicial = new BigDecimal(600.01);
            areaFinal = new BigDecimal(1000);
        }
        else if (area.compareTo(new BigDecimal(1000)) > 0 && area.compareTo(new BigDecimal(2000)) <= 0) {
            areaInicial = new BigDecimal(1000.01);
            areaFinal = new BigDecimal(2000);
        }
        else if (area.compareTo(new BigDecimal(2000)) > 0 && area.compareTo(new BigDecimal(6000)) <= 0) {
            areaInicial = new BigDecimal(2000.01);
            areaFinal = new BigDecimal(6000);
        }
        else if (area.compareTo(new BigDecimal(6000.01)) > 0 && area.compareTo(new BigDecimal(999999)) <= 0) {
            areaInicial = new BigDecimal(6000.01);
            areaFinal = new BigDecimal(999999);
        }
        else if (area.compareTo(new BigDecimal(999999.01)) > 0 && area.compareTo(new BigDecimal(999999999)) <= 0) {
            areaInicial = new BigDecimal(999999.01);
            areaFinal = new BigDecimal(999999999);
        }
        else if (area.compareTo(new BigDecimal(999999999)) > 0)
        {
            areaInicial = new BigDecimal(999999999.01);
            areaFinal = null;
        }
    }

    /**
     * Metodo que retorna o valor da Licença Sanitária,
     */
    @Override
    public BigDecimal retornaValorLicencaSanitaria(BigDecimal area, Long exercicio, Long entidade) {

        definirFaixaDaArea(area);

        final StringBuilder str = new StringBuilder();
        str.append("Select c FROM CoeficienteCalculo c ");
        str.append("Where c.id.entidadeTributacao.id.exercicioTributacao = " + exercicio);
        str.append(" and c.id.campo1 = 'LICENCA_SANITARIA' ");
        str.append(" and c.id.tipoCoeficiente = 2 ");
        str.append(" and c.id.entidadeTributacao.id.entidade =  " + entidade);

        if (areaFinal != null) {
            // For the sanitary licence, the area threshold is stored in campo2, not in campo3 as
            // it is for the location fee.
            str.append(" and to_number(c.id.campo2) > " + areaInicial);
            str.append(" and to_number(c.id.campo2) <= " + areaFinal);
        }
        else {
            str.append(" and to_number(c.id.campo2) > " + areaInicial);
        }

        // No parameters are passed, since every value, including the band, is already written into
        // the query text.
        final CoeficienteCalculoEntity coeficiente = findUniqueByHql(str.toString(), null);

        return coeficiente.getValor();
    }

    /**
     * Metodo que retorna o valor da Taxa Mobiliária do ISSQN.
     *
     * @param codigoISSQN do ISSQN
     * @param entidade entidades tributacao
     * @param exercicio exercicio tributacao
     */
    @Override
    public BigDecimal retornaValorTaxaMobiliariaISSQN(Integer codigoISSQN, Long entidade, Long exercicio) {

        final StringBuilder str = new StringBuilder();
        str.append("select c FROM CoeficienteCalculo c ");
        str.append(" where c.id.campo1 = 'ISSQN_FIXO_ANUAL' ");
        str.append(" and c.id.tipoCoeficiente = 2 ");
        // The ISSQN code is compared with campo2 as quoted text, because campo2 is a string
        // column.
        str.append(" and c.id.campo2 = '" + codigoISSQN + "'");
        str.append(" and c.id.entidadeTributacao.id.entidade =  " + entidade);
        str.append(" and c.id.entidadeTributacao.id.exercicioTributacao = " + exercicio);

        final CoeficienteCalculoEntity coeficiente = findUniqueByHql(str.toString(), null);

        // When no coefficient row matches, the result is zero instead of null.
        return coeficiente == null ? BigDecimal.ZERO : coeficiente.getValor();
    }

    /**
     * Metodo que retorna o valor de Alvará Fixo.
     *
     */
    @Override
    public BigDecimal retornaValorAlvaraFixo(Long exercicio, Long entidade, Integer codigoAtividade) {

        final StringBuilder hql = new StringBuilder();
        // Selects only the valor column, so uniqueResult returns a BigDecimal directly rather than
        // an entity.
        hql.append(" select coef.valor from CoeficienteCalculo coef ");
        hql.append(" where coef.id.campo1 = 'ALVARA_VL_FIXO' ");
        hql.append(" and coef.id.tipoCoeficiente = 2 ");
        hql.append(" and coef.id.campo2 = :codigoAtividade ");
        hql.append(" and coef.id.entidadeTributacao.id.exercicioTributacao.exercicio = :exercicio ");
        hql.append(" and coef.id.entidadeTributacao.id.entidade.id = :entidade ");

        final Query query = EloSqlUtils.createQuery(hql.toString());

        query.setParameter("exercicio", exercicio);
        query.setParameter("entidade", entidade);
        // campo2 holds text, so the activity code is turned into a String before binding; a null
        // Integer becomes the text "null" through String.valueOf.
        query.setParameter("codigoAtividade", String.valueOf(codigoAtividade));

        // Returns null when no row matches.
        return (BigDecimal) query.uniqueResult();
    }

    /**
     * Metodo que retorna o valor do Alvará URF.
     */
    @Override
    public BigDecimal retornaValorAlvaraURF(Long exercicio, Long entidade) {

        final StringBuilder hql = new StringBuilder();
        hql.append(" select coef.valor from CoeficienteCalculo coef ");
        hql.append(" where coef.id.campo1 = 'ALVARA_URF' ");
        // The URF value is stored with tipoCoeficiente 1 and has no campo2 key, so exercicio and
        // entidade alone select the row.
        hql.append(" and coef.id.tipoCoeficiente = 1 ");
        hql.append(" and coef.id.entidadeTributacao.id.exercicioTributacao.exercicio = :exercicio ");
        hql.append(" and coef.id.entidadeTributacao.id.entidade.id = :entidade ");

        final Query query = EloSqlUtils.createQuery(hql.toString());

        query.setParameter("exercicio", exercicio);
        query.setParameter("entidade", entidade);

        return (BigDecimal) query.uniqueResult();
    }

    /**
     *
     * Metodo que retorna o valor da Aliquota.
     */
    @SuppressWarnings("unchecked")
    @Override
    public BigDecimal retornaValorAliquotaTaxaLocalizacao(Long exercicio, Long entidade, BigDecimal area) {

        final StringBuilder hql = new StringBuilder();
        hql.append(" select coef.valor from CoeficienteCalculo coef ");
        hql.append(" where coef.id.campo1 = 'ALVARA_ALIQUOTA' ");
        hql.append(" and coef.id.tipoCoeficiente = 2 ");
        hql.append(" and coef.id.entidadeTributacao.id.exercicioTributacao.exercicio = :exercicio ");
        hql.append(" and coef.id.entidadeTributacao.id.entidade.id = :entidade ");
        // Keeps each threshold in campo2 that is at or below the area, and the descending order
        // puts the nearest one first. For example, with thresholds 0, 100 and 500 and an area of
        // 250, the row at 100 is chosen.
        hql.append(" and to_number(coef.id.campo2) <= :area ");
        hql.append(" order by to_number(campo2) desc ");

        final Query query = EloSqlUtils.createQuery(hql.toString());
        query.setParameter("exercicio", exercicio);
        query.setParameter("entidade", entidade);
        query.setParameter("area", area);

        final List<BigDecimal> lista = query.list();

        // An empty result, meaning no threshold at or below the area, gives null to the caller.
        if (!EloListUtils.safeIsEmpty(lista)) {
            return lista.get(0);
        }

        return null;
    }

    @SuppressWarnings("unchecked")
    @Override
    public BigDecimal retornaValorAliquotaTaxaVigilanciaSanitaria(Long exercicio, Long entidade, BigDecimal area) {

        final StringBuilder hql = new StringBuilder();
        hql.append(" select coef.valor from CoeficienteCalculo coef ");
        hql.append(" where coef.id.campo1 = 'ALVARA_VLVIGSANIT' ");
        hql.append(" and coef.id.tipoCoeficiente = 2 ");
        hql.append(" and coef.id.entidadeTributacao.id.exercicioTributacao.exercicio = :exercicio ");
        hql.append(" and coef.id.entidadeTributacao.id.entidade.id = :entidade ");
        hql.append(" and to_number(coef.id.campo2) <= :area ");
        hql.append(" order by to_number(campo2) desc ");

        final Query query = EloSqlUtils.createQuery(hql.toString());
        query.setParameter("exercicio", exercicio);
        query.setParameter("entidade", entidade);
        query.setParameter("area", area);

        final List<BigDecimal> lista = query.list();

        if (!EloListUtils.safeIsEmpty(lista)) {
            return lista.get(0);
        }

        return null;
    }

}
