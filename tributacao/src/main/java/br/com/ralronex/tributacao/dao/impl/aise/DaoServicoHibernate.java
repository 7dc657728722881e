/*
 * Queries service records (ServicoEntity) by fiscal year, entity, LC 116 code, CNAE and mobiliary
 * registry, and pages filtered listings. Three injected repositories supply context: CNAE-service
 * links, the principal entity, and the first web configuration, whose exercicio scopes findByLC116
 * and filtrar. findServicosPermitidos goes through the CNAE-service repository rather than
 * querying services directly. filtrar counts matches before adding ordering, fetches one page and
 * returns both in a Page.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.dao.impl.aise.exception.ServiceLC116NaoUnico;
import br.com.ralronex.tributacao.domain.AppWebConfEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeServicoEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.ServicoEntity;
import br.com.ralronex.tributacao.domain.aise.ServicoPK;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVoPK;
import br.com.ralronex.tributacao.repository.RepositoryAppWebConf;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnaeServico;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeAise;
import br.com.ralronex.tributacao.repository.aise.RepositoryServico;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.hibernate.NonUniqueResultException;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryServico")
public class DaoServicoHibernate extends DaoHibernate<ServicoEntity, ServicoPK> implements RepositoryServico {

    private static final long serialVersionUID = 1L;

    @Resource
    private RepositoryCnaeServico repositoryCnaeServico;
    @Resource
    private RepositoryEntidadeAise repositoryEntidadeAise;
    @Resource
    private RepositoryAppWebConf repositoryAppWebConf;

    /**
     * @param repositoryCnaeServico the repositoryCnaeServico to set
     */
    public void setRepositoryCnaeServico(RepositoryCnaeServico repositoryCnaeServico) {
        this.repositoryCnaeServico = repositoryCnaeServico;
    }

    /**
     * @param repositoryEntidadeAise the repositoryEntidadeAise to set
     */
    public void setRepositoryEntidadeAise(RepositoryEntidadeAise repositoryEntidadeAise) {
        this.repositoryEntidadeAise = repositoryEntidadeAise;
    }

    /**
     * @param repositoryAppWebConf the repositoryAppWebConf to set
     */
    public void setRepositoryAppWebConf(RepositoryAppWebConf repositoryAppWebConf) {
        this.repositoryAppWebConf = repositoryAppWebConf;
    }

    public DaoServicoHibernate() {
        super(ServicoEntity.class);
    }

    @Override
    public List<ServicoEntity> findAllUnlimited() {
        return super.findAllUnlimited();
    }

    @Override
    public List<ServicoEntity> getServico(Long exercicio) {
        DetachedCriteria criteria = DetachedCriteria.forClass(ServicoEntity.class)
                .add(Restrictions.eq("exercicio", exercicio));

        return findByCriteria(criteria);
    }

    @Override
    public ServicoEntity getServico(Long entidade, Long exercicio, Integer codigo) {
        DetachedCriteria criteria = DetachedCriteria.forClass(ServicoEntity.class);
        criteria.add(Restrictions.eq("exercicio", exercicio));
        criteria.add(Restrictions.eq("entidade", entidade));
        // The Integer code is widened to Long to match the servico property; a null code throws
        // NullPointerException on unboxing.
        criteria.add(Restrictions.eq("servico", new Long(codigo)));

        // Entity, year and service code together are expected to pick out one row.
        return findByCriteriaUnique(criteria);
    }

    @Override
    public List<ServicoEntity> findServicosPermitidos(String cnaeNacional) {
        List<CnaeServicoEntity> servicosByCnae = repositoryCnaeServico.findServicosByCnae(cnaeNacional);
        List<ServicoEntity> servicos = new ArrayList<>();
        // Null links are skipped and the remaining services are kept in link order; duplicates are
        // not removed.
        for (CnaeServicoEntity cnae : servicosByCnae) {
            if (cnae != null) {
                servicos.add(cnae.getServico());
            }
        }
        return servicos;
    }

    @Override
    public ServicoEntity findByLC116(String codigo) {
        EntidadeAiseEntity entidade = null;
        try {
            // The principal entity and the configuration are fetched again on every call.
            entidade = (EntidadeAiseEntity) repositoryEntidadeAise.findEntidadePrincipal();
            AppWebConfEntity appWebConf = repositoryAppWebConf.loadFirst();
            try {
                // The LC 116 code is parsed as a Long and searched only within the principal
                // entity and the configuration's current year.
                return (ServicoEntity) findByCriteriaUniqueAny(DetachedCriteria.forClass(ServicoEntity.class)
                        .add(Restrictions.eq("codigoLc116", Long.valueOf(codigo)))
                        .add(Restrictions.eq("id.entidade", entidade.getId()))
                        .add(Restrictions.eq("id.exercicio", appWebConf.getExercicio())));
            } catch (NonUniqueResultException e) { // NOSONAR
                // More than one match is rethrown as ServiceLC116NaoUnico carrying the code that
                // caused it.
                throw new ServiceLC116NaoUnico(codigo, e);
            }
        } catch (BaseException be) {
            // A BaseException from the lookups is logged and the caller gets null instead of an
            // exception.
            logger.error(be.getLocalizedMessage(), be);
            return null;
        }
    }

    @Override
    public List<ServicoEntity> carregarListaServicosPorListaCodigo(List<Long> listaCodigoServico) {
        DetachedCriteria criteria = DetachedCriteria.forClass(ServicoEntity.class).add(Restrictions.in("idServico", listaCodigoServico));
        return findByCriteria(criteria);
    }

    @Override
    public ServicoEntity carregarPorIdServico(Long idServico) {
        DetachedCriteria criteria = DetachedCriteria.forClass(ServicoEntity.class).add(Restrictions.eq("idServico", idServico));
        return findByCriteriaUnique(criteria);
    }

    @Override
    public Page<ServicoEntity> filtrar(HashMapEloFilter filtros, Integer numeroPagina, Integer tamanhoPagina) throws BaseException {

        // "campo" selects the search field (CODIGO or DESCRICAO) and "valor" holds the text to
        // search for.
        String campo = (String) filtros.get("campo");
        String valor = (String) filtros.get("valor");

        EntidadeAiseEntity entidade = (EntidadeAiseEntity) repositoryEntidadeAise.findEntidadePrincipal();
        AppWebConfEntity appWebConf = repositoryAppWebConf.loadFirst();

        DetachedCriteria criteria = DetachedCriteria.forClass(ServicoEntity.class);
        criteria.add(Restrictions.eq("id.entidade", entidade.getId()));
        criteria.add(Restrictions.eq("id.exercicio", appWebConf.getExercicio()));

        Order orderBy = null;
        // A null or empty value adds no restriction and no ordering, so every service of the
        // entity and year is counted and paged.
        if (valor != null && valor.length() > 0) {

            if ("CODIGO".equals(campo)) {

                // CODIGO needs a numeric value: "0107" becomes 107, while non-numeric text throws
                // NumberFormatException.
                criteria.add(Restrictions.eq("codigoLc116", Long.valueOf(valor)));
                orderBy = Order.asc("codigoLc116");

            } else if ("DESCRICAO".equals(campo)) {

                criteria.add(Restrictions.ilike("descricao", valor, MatchMode.ANYWHERE));
                orderBy = Order.asc("descricao");

            }

        }

        // The total is counted before the order is added, so the count runs on the restrictions
        // alone.
        Long quantidadeTotal = contarResultado(criteria);

        if (orderBy != null) {
            criteria.addOrder(orderBy);
        }

        List<ServicoEntity> servicos = findByCriteria(criteria, numeroPagina, tamanhoPagina);

        // The page carries the current slice together with the total across all pages.
        Page<ServicoEntity> page = new Page<>(servicos, quantidadeTotal);

        return page;
    }

    @Override
    public List<ServicoEntity> findByCadastroGeralVoPK(CadastroGeralVoPK cadastroGeralVoPK) {
        // Returns services linked to any CNAE attached to the mobiliary registry with this tipo
        // and inscription; distinct removes repeats when several CNAEs share a service. Parameters
        // bind in order: tipo, then inscription as Long.
        return findByHqlAny(
                "select distinct s from CnaeServico cs join cs.cnae c join cs.servico s  where c.id in (select c1.id from MobiliarioCnae mc join mc.id.cnae c1  join mc.id.cadastroMobiliario cm where cm.id.tipo = ? and cm.id.codigo = ?) ",
                new Object[] { cadastroGeralVoPK.getTipoCadastro(), cadastroGeralVoPK.getInscricaoMunicipalAsLong() });
    }

	@Override
	public List<ServicoEntity> findAllServicosPorExercicio(Long exercicio) {
		DetachedCriteria criteria = DetachedCriteria.forClass(ServicoEntity.class);
		// A null year adds no filter, so every service of every year is returned.
		if (Objects.nonNull(exercicio)) {
			criteria.add(Restrictions.eq("id.exercicio", exercicio));
		}
		return findByCriteria(criteria);
	}
}
