/*
 * Reads general parameters keyed by a composite id of modulo and parametro. The String
 * getParametro is the core lookup; the Modulo overload converts the enum to its codigo, and the
 * boolean and date getters parse that string, so a missing row reaches them as an empty string.
 * Two methods read fixed ALVARAONLINE flags with their own queries, and a search method filters by
 * text and module.
 */
package br.com.ralronex.tributacao.dao.impl;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;
import br.com.ralronex.tributacao.domain.ParametroGeralPK;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.exceptions.InvalidDateString;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.Date;
import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryParametroGeral")
public class DaoParametroGeralHibernate extends DaoHibernate<ParametroGeralEntity, ParametroGeralPK>
        implements RepositoryParametroGeral {

    private static final long serialVersionUID = 7287974875956520225L;

    public DaoParametroGeralHibernate() {
        super(ParametroGeralEntity.class);
    }

    @Override
    public List<ParametroGeralEntity> findByModulo(String modulo) {
        DetachedCriteria crit = DetachedCriteria.forClass(ParametroGeralEntity.class);
        // "id.modulo" addresses the modulo field inside the composite key ParametroGeralPK.
        crit.add(Restrictions.eq("id.modulo", modulo));
        return findByCriteriaAny(crit);
    }

    @Override
    public Boolean verificaIntegradoGeo() {
        DetachedCriteria crit = DetachedCriteria.forClass(ParametroGeralEntity.class);
        crit.add(Restrictions.eq("id.modulo", Modulo.ALVARAONLINE.getCodigo()));
        crit.add(Restrictions.eq("id.parametro", "INTEGRADOGEO"));

        // The result's valor is read directly, so the INTEGRADOGEO row must exist for the module;
        // the flag is true only when SimNaoEnum.equalSim accepts the stored value.
        ParametroGeralEntity parametro = findByCriteriaUniqueAny(crit);
        return SimNaoEnum.equalSim(parametro.getValor());
    }

    @Override
    public Boolean verificaIntegradoLoginExterno() {
        DetachedCriteria crit = DetachedCriteria.forClass(ParametroGeralEntity.class);
        crit.add(Restrictions.eq("id.modulo", Modulo.ALVARAONLINE.getCodigo()));
        crit.add(Restrictions.eq("id.parametro", "INTEGRADOLOGINEXTERNO"));

        // The same precondition holds for the INTEGRADOLOGINEXTERNO row, though this query goes
        // through findByCriteriaUnique instead of findByCriteriaUniqueAny.
        ParametroGeralEntity parametro = findByCriteriaUnique(crit);
        return SimNaoEnum.equalSim(parametro.getValor());
    }

    @Override
    public String getParametro(String modulo, String parametro) {
        DetachedCriteria crit = DetachedCriteria.forClass(ParametroGeralEntity.class);
        crit.add(Restrictions.eq("id.modulo", modulo));
        crit.add(Restrictions.eq("id.parametro", parametro));

        ParametroGeralEntity parametroGeral = findByCriteriaUnique(crit);
        // A missing parameter yields "" rather than null, so the boolean and date getters always
        // receive a string.
        if (parametroGeral != null) {
            return parametroGeral.getValor();
        }
        return "";
    }

    @Override
    public Boolean getBooleanParameter(Modulo modulo, String parametro) {
        return SimNaoEnum.equalSim(getParametro(modulo, parametro));
    }

    @Override
    public Date getDateParameter(Modulo modulo, String parametro) throws InvalidDateString {
        // An absent parameter passes "" to EloDateUtils.fromDateString.
        return EloDateUtils.fromDateString(getParametro(modulo, parametro));
    }

    @Override
    public String getParametro(Modulo modulo, String parametro) {
        return getParametro(modulo.getCodigo(), parametro);
    }

    @Override
    public List<ParametroGeralEntity> carregarParametrosPorDescricaoNomeParametro(String busca, Modulo modulo) {
        DetachedCriteria crit = DetachedCriteria.forClass(ParametroGeralEntity.class);

        // When busca is given, a row matches if either descricao or the parameter name contains
        // it, ignoring case; a null modulo leaves every module in the search.
        if (!EloStringUtils.isEmpty(busca)) {
            crit.add(Restrictions.or(
                    Restrictions.ilike("descricao", busca, MatchMode.ANYWHERE),
                    Restrictions.ilike("id.parametro", busca, MatchMode.ANYWHERE)));
        }

        if (modulo != null) {
            crit.add(Restrictions.eq("id.modulo", modulo.getCodigo()));
        }
        return findByCriteria(crit);
    }
}
