/*
 * Builds reusable Hibernate criteria over CadastroGeralAiseEntity, aliased cg, for general
 * registrations that are active, not logically deleted and visible for NFS-e. One method opens the
 * base criteria with its joins. The add methods append restrictions to the criteria passed in and
 * return that same object, so calls can be chained. Those restrictions name the aliases cg, p,
 * situacao and tipoSituacaoMobiliario, so any criteria built elsewhere must declare them first.
 */
package br.com.ralronex.tributacao.dao.aise.util;

import static org.hibernate.criterion.Restrictions.conjunction;
import static org.hibernate.criterion.Restrictions.disjunction;
import static org.hibernate.criterion.Restrictions.eq;
import static org.hibernate.criterion.Restrictions.in;
import static org.hibernate.criterion.Restrictions.isNull;
import static org.hibernate.criterion.Restrictions.ne;
import static org.hibernate.criterion.Restrictions.not;

import br.com.ralronex.tributacao.domain.CadastroGeral;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.TipoSituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;

public class DaoUtils {

  DaoUtils() {
    
  }

  /**
   * The base with its aliases comes first because every later restriction names those aliases; the
   * three filters are ANDed, so their order among themselves does not change the result.
   */
  public static DetachedCriteria cadastroGeralAtivoNaoExcluido() {
    DetachedCriteria criteria = cadastroGeralLeftJoinTipoSituacaoMobiliario();
    criteria = addRestricoesMobiliarioAtivo(criteria);
    criteria = addRestricoesCadastroGeralNaoExcluido(criteria);
    criteria = addRestricoesVisivelNfse(criteria);

    return criteria;
  }

  public static DetachedCriteria addRestricoesVisivelNfse(DetachedCriteria criteria) {
    criteria.add(eq("cg.visivelNfse", SimNaoEnum.SIM.getShortText()));
    return criteria;
  }

  public static DetachedCriteria cadastroGeralLeftJoinTipoSituacaoMobiliario() {
    DetachedCriteria criteria = DetachedCriteria.forClass(CadastroGeralAiseEntity.class, "cg");
    // pessoa uses the default inner join, so a registration without a person is dropped, while the
    // mobiliário chain below uses left joins.
    criteria.createAlias("cg.pessoa", "p");
    criteria.createAlias("cg.cadastroMobiliario", "m", CriteriaSpecification.LEFT_JOIN);
    criteria.createAlias("m.mobiliarioSituacao", "situacao", CriteriaSpecification.LEFT_JOIN);
    criteria.createAlias("situacao.situacaoMobiliario", "situacaoMobiliario",
        CriteriaSpecification.LEFT_JOIN);
    criteria.createAlias("situacaoMobiliario.tipoSituacaoMobiliario", "tipoSituacaoMobiliario",
        CriteriaSpecification.LEFT_JOIN);
    return criteria;
  }

  public static DetachedCriteria addRestricoesMobiliarioAtivo(DetachedCriteria criteria) {
    // This test sits in the WHERE clause, so a registration whose left join found no situação row
    // does not pass, since a null never equals the flag.
    criteria.add(eq("situacao.atual", SimNaoEnum.SIM.getShortText()));
    // Keeps rows with no situation type, or with a type other than the three listed; for example,
    // a SUSPENSO type fails the first ne and the row is dropped.
    criteria.add(disjunction().add(isNull("tipoSituacaoMobiliario.id"))
        .add(conjunction()
            .add(ne("tipoSituacaoMobiliario.id",
                TipoSituacaoMobiliarioEntity.ETipoSituacaoMobiliario.SUSPENSO.toLong()))
            .add(ne("tipoSituacaoMobiliario.id",
                TipoSituacaoMobiliarioEntity.ETipoSituacaoMobiliario.INATIVO.toLong()))
            .add(ne("tipoSituacaoMobiliario.id",
                TipoSituacaoMobiliarioEntity.ETipoSituacaoMobiliario.ENCERRADO.toLong()))));
    return criteria;
  }

  public static DetachedCriteria addRestricoesCadastroGeralNaoExcluido(DetachedCriteria criteria) {
    criteria = addRestricoesCadastroGeralNaoExcluido(criteria, "cg");
    return criteria;
  }

  public static DetachedCriteria addRestricoesCadastroGeralNaoExcluido(DetachedCriteria criteria,
      String alias) {
    // For example, alias "cg" gives the paths "cg.id.tipo" and "cg.exclusaoLogica".
    criteria.add(eq(String.format("%s.id.tipo", alias), CadastroGeral.TIPOCADASTRO_MOBILIARIO));
    criteria.add(eq(String.format("%s.exclusaoLogica", alias), "N"));
    return criteria;
  }

  public static void addRestrictionExcluiCnpjs(List<String> cnpjsExcluidos,
      DetachedCriteria criteria) {
    // Changes the criteria in place and needs the alias p; an empty list adds nothing.
    if (!EloListUtils.safeIsEmpty(cnpjsExcluidos)) {
      criteria.add(not(in("p.cnpjCpf", cnpjsExcluidos)));
    }
  }
}
