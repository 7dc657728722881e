/*
 * Hibernate repository for user records. It finds users by login name, by CPF/CNPJ document, by
 * external "unico" id, and by their links to program selectors or modules, and it builds paged
 * lists of users as UsuarioVo. Queries use either DetachedCriteria or HQL with positional or named
 * parameters, and they run through inherited DaoHibernate helpers or EloSqlUtils. Each paged
 * search first counts the rows that match its filter, then fetches one page with the same filter,
 * so the total and the page always agree. The isIntegrado flag decides whether the name and CPF
 * filters read the linked person or the user's own columns.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.domain.Page;
import br.com.ralronex.tributacao.domain.aise.ModuloEntity;
import br.com.ralronex.tributacao.domain.aise.SeletorEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.domain.vo.UsuarioVo;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.RepositoryAppWebConf;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;
import br.com.ralronex.unico.domain.ConfiguracaoUnico;
import br.com.ralronex.unico.rest.client.rest.UsuarioUnicoClientRest;
import br.com.ralronex.unico.rest.domain.UsuarioUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.bean.EloBeansUtil;
import br.com.ralronex.util.filter.HashMapEloFilter;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.hibernate.Query;
import org.hibernate.criterion.CriteriaSpecification;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.MatchMode;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Projections;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryUsuario")
public class DaoUsuarioHibernate extends DaoHibernate<UsuarioEntity, String>
        implements RepositoryUsuario {

    /**
     * Selector name required by getUsuarioAlvaraLaudoByUsuarioCpfCnpj, which writes it into its
     * HQL text.
     */
    private static final String ROLE_PARECERLAUDOS = "ROLE_PARECERLAUDOS";

    private static final long serialVersionUID = 4062757271550373035L;

    /**
     * Program selector name, matched against programa.seletor in the CNPJ/CPF program lookups.
     */
    private static final String PROGRAMA_ADM_ISS = "ADM_ISS";

    /**
     * Program selector name for the fiscalization lookups and for filtrarPorModuloFiscalizacao.
     */
    private static final String PROGRAMA_FISCALIZACAO_ISS = "FISCALIZACAO";

    /**
     * Login of the fixed user that getUsuarioAlvaraOnline returns.
     */
    private static final String USUARIO_ALVARAONLINE = "ALVARAONLINE";

    @Resource
    private RepositoryAppWebConf repositoryAppWebConf;

    /**
     * REST client for the external "unico" service. Only the paged carregarUsuariosPorModulo uses
     * it, to fill CPF and name for users that have no linked person.
     */
    @Resource
    private UsuarioUnicoClientRest usuarioUnicoClientRest;

    /**
     * Its isIntegrado flag selects the filter columns in the two searches by module.
     */
    @Resource
    private ConfiguracaoUnico configuracaoUnico;

    public DaoUsuarioHibernate() {
        // Binds the inherited DAO helpers to UsuarioEntity with a String id.
        super(UsuarioEntity.class);
    }

    @Override
    public UsuarioEntity verificaLoginByCnpjCpf(String cnpjCpf) {
        DetachedCriteria criteria = DetachedCriteria
                .forClass(UsuarioEntity.class);
        criteria.add(Restrictions.eq("ativo", "S"));
        criteria.createAlias("pessoa", "pessoa");
        // A null or blank document matches no user.
        if (cnpjCpf == null || cnpjCpf.trim().equals("")) {
            return null;
        }
        criteria.add(Restrictions.eq("pessoa.cnpjCpf", cnpjCpf));
        return (UsuarioEntity) findByCriteriaUniqueAny(criteria);
    }

    @Override
    public UsuarioEntity verificarLogin(String usuarioOuCpfCnpj) {

        StringBuilder sql = new StringBuilder();

        sql.append(" Select usu FROM Usuario usu  ");
        sql.append(" left join fetch usu.pessoa pessoa  ");

        sql.append(" WHERE usu.ativo = 'S' ");

        sql.append(" and ( ");
        sql.append(" usu.usuario = ?");
        sql.append(" or ");
        sql.append(" pessoa.cnpjCpf = ?");
        sql.append(" or ");
        sql.append(" usu.cpf = ?");
        sql.append(" ) ");

        return findUniqueByHql(sql.toString(),
                new Object[] { usuarioOuCpfCnpj, usuarioOuCpfCnpj, usuarioOuCpfCnpj });
    }

    @Override
    public UsuarioEntity verificarLogin(String usuarioOuCpfCnpj, String senha) {

        StringBuilder sql = new StringBuilder();

        sql.append("Select usu FROM Usuario usu  ");
        sql.append(" left join fetch usu.pessoa pessoa  ");

        sql.append(" WHERE usu.ativo = 'S' ");

        sql.append(" and ( ");
        sql.append(" usu.usuario = ?");
        sql.append(" or ");
        sql.append(" pessoa.cnpjCpf = ?");
        sql.append(" ) ");

        sql.append(" and usu.senha = ?");

        return findUniqueByHql(sql.toString(),
                new Object[] { usuarioOuCpfCnpj, usuarioOuCpfCnpj, senha });
    }

    @Override
    public UsuarioEntity getUsuarioIntegraSGO() {
        DetachedCriteria criteria = DetachedCriteria
                .forClass(UsuarioEntity.class);
        criteria.add(Restrictions.eq("usuario", "INTEGRASGO"));
        return findByCriteriaUnique(criteria);
    }

    @Override
    public UsuarioEntity getUsuarioAdminIssByCnpjCpf(String cnpjCpf) {
        return this.getUsuarioByCnpjCpfPrograma(cnpjCpf, PROGRAMA_ADM_ISS);
    }

    @Override
    public UsuarioEntity getUsuarioAdminIssByCnpjCpfSenha(String cnpjCpf, String senha) {
        return this.getUsuarioByCnpjCpfProgramaSenha(cnpjCpf, senha, PROGRAMA_ADM_ISS);
    }

    @Override
    public UsuarioEntity getUsuarioFiscalizacaoByCnpjCpfSenha(String cnpjCpf, String senha) {
        return this.getUsuarioByCnpjCpfProgramaSenha(cnpjCpf, senha, PROGRAMA_FISCALIZACAO_ISS);
    }

    @Override
    public UsuarioEntity getUsuarioFiscalizacaoByCnpjCpf(String cnpjCpf) {
        return this.getUsuarioByCnpjCpfPrograma(cnpjCpf, PROGRAMA_FISCALIZACAO_ISS);
    }

    /**
     * Runs the shared selector HQL with its two named parameters. Hibernate's uniqueResult returns
     * null when nothing matches and throws if more than one distinct user matches.
     */
    private UsuarioEntity getUsuarioByCnpjCpfPrograma(String cnpjCpf, String nomePrograma) {
        StringBuilder sql = createHqlUsuarioByCnpjCpf();

        Query query = this.createQuery(sql.toString());
        query.setParameter("cnpjCpf", cnpjCpf);
        query.setParameter("nomePrograma", nomePrograma);

        return (UsuarioEntity) query.uniqueResult();
    }

    @Override
    public UsuarioEntity getUsuario(String usuario) {
        DetachedCriteria criteria = DetachedCriteria.forClass(UsuarioEntity.class)
                .add(Restrictions.ilike("usuario", usuario));
        return (UsuarioEntity) findByCriteriaUniqueAny(criteria);
    }

    private UsuarioEntity getUsuarioByCnpjCpfProgramaSenha(String cnpjCpf, String senha, String nomePrograma) {
        StringBuilder sql = createHqlUsuarioByCnpjCpf();

        // This condition begins with "and" and relies on the base HQL ending with a space after
        // :nomePrograma.
        sql.append("and usuario.senha = :senha");

        Query query = this.createQuery(sql.toString());
        query.setParameter("cnpjCpf", cnpjCpf);
        query.setParameter("nomePrograma", nomePrograma);
        query.setParameter("senha", senha);

        return (UsuarioEntity) query.uniqueResult();
    }

    /**
     * Base HQL for both program lookups. It walks from the UsuarioSeletor link to the user, the
     * user's person and the selector, and keeps users whose person has :cnpjCpf and who hold the
     * :nomePrograma selector. distinct turns a user linked to the same program through several
     * entidades into one row. The builder is returned open so callers can append more "and"
     * clauses.
     */
    private StringBuilder createHqlUsuarioByCnpjCpf() {
        StringBuilder sql = new StringBuilder();
        sql.append("select distinct usuario ");
        sql.append("from UsuarioSeletor usuarioPrograma ");
        sql.append("join usuarioPrograma.id.entidade as entidade ");
        sql.append("join usuarioPrograma.id.seletor as programa ");
        sql.append("join usuarioPrograma.id.usuario as usuario ");
        sql.append("join usuario.pessoa as pessoa ");
        sql.append("where ");
        sql.append("pessoa.cnpjCpf =:cnpjCpf ");
        sql.append("and programa.seletor =:nomePrograma ");

        return sql;
    }

    @Override
    public UsuarioEntity getUsuarioAlvaraOnline() {
        DetachedCriteria criteria = DetachedCriteria
                .forClass(UsuarioEntity.class);
        // Exact login match, with no ativo check.
        criteria.add(Restrictions.eq("usuario", USUARIO_ALVARAONLINE));
        return findByCriteriaUnique(criteria);
    }

    @Override
    public Page<UsuarioVo> filtrar(HashMapEloFilter filtros, Integer primeiroRegistro, Integer tamanhoPagina) {

        String FD_NOME = "nome";
        String FD_LOGIN = "id";

        String campo = (String) filtros.get("campo");
        String valor = (String) filtros.get("valor");

        DetachedCriteria criteria = DetachedCriteria.forClass(UsuarioEntity.class, "u");

        if (!EloStringUtils.isEmpty(valor)) {
            // In String.format, %% stands for a literal percent sign, so the value is wrapped as a
            // "contains" pattern.
            String value = String.format("%%%s%%", valor);
            if (FD_LOGIN.equalsIgnoreCase(campo)) {
                criteria.add(Restrictions.ilike(FD_LOGIN, value));
            } else if (FD_NOME.equalsIgnoreCase(campo)) {
                // The pessoa alias is created only for a name search. createAlias uses an inner
                // join by default, so users without a person are left out of name searches.
                criteria.createAlias("u.pessoa", "p");
                criteria.add(Restrictions.or(Restrictions.ilike("p.nome", value),
                        Restrictions.ilike(FD_NOME, value)));
            }
        }

        // The count runs on a serialized copy, so the rowCount projection never reaches the
        // criteria that loads the page. The ordering is added only after the copy is made.
        DetachedCriteria countCriteria = EloBeansUtil.serializedClone(criteria);
        countCriteria.setProjection(Projections.rowCount());
        final Long quantidadeRegistrosTotal = (Long) findByCriteriaUniqueAny(countCriteria);

        Order orderBy = Order.asc(FD_LOGIN);
        criteria.addOrder(orderBy);

        List<UsuarioEntity> qrResult = this.findByCriteria(criteria, primeiroRegistro, tamanhoPagina);

        List<UsuarioVo> listVo = new ArrayList<>();

        for (UsuarioEntity usuarioEntity : qrResult) {
            listVo.add(usuarioEntity.toUsuarioVo());
        }

        // The Page holds this page's items together with the total number of matches counted
        // above.
        return new Page<>(listVo, quantidadeRegistrosTotal);
    }

    @Override
    public UsuarioEntity getUsuarioAlvaraLaudoByUsuarioCpfCnpj(String usuarioOuCpfCnpj) {

        if (!EloStringUtils.isEmpty(usuarioOuCpfCnpj)) {
            final StringBuilder hql = new StringBuilder();
            hql.append("select usuario from Usuario usuario ");
            hql.append(" join usuario.usuarioSeletores seletor ");
            hql.append(" join usuario.pessoa pessoa ");

            hql.append(" where usuario.ativo = 'S' ");
            hql.append(" and seletor.id.seletor.id.modulo.modulo = '"+ Modulo.ALVARAONLINE.getCodigo() +"' ");
            hql.append(" and seletor.id.seletor.id.seletor = '"+ ROLE_PARECERLAUDOS +"' ");
            hql.append(" and (pessoa.cnpjCpf = ?");
            hql.append("      or usuario.usuario = ?) ");

            return findUniqueByHqlAny(hql.toString(), new Object[] { usuarioOuCpfCnpj, usuarioOuCpfCnpj });
        }

        return null;
    }

    @Override
    public UsuarioEntity getRestricoesAlvaraPorUsuarioCpfCnpj(String usuarioOuCpfCnpj) {

        if (!EloStringUtils.isEmpty(usuarioOuCpfCnpj)) {
            final StringBuilder hql = new StringBuilder();
            hql.append("select usuario from Usuario usuario ");
            hql.append(" join usuario.usuarioModulos modulo ");
            hql.append(" join usuario.pessoa pessoa ");

            hql.append(" where usuario.ativo = 'S' ");
            hql.append(" and modulo.id.modulo.modulo = :modulo ");
            hql.append(" and (pessoa.cnpjCpf = :usuario ");
            hql.append("      or usuario.usuario = :usuario )");

            Query query = EloSqlUtils.createQuery(hql.toString());
            query.setParameter("modulo", Modulo.ALVARAONLINE.getCodigo());
            query.setParameter("usuario", usuarioOuCpfCnpj);

            return (UsuarioEntity) query.uniqueResult();
        }

        return null;
    }

    @Override
    public Page<UsuarioVo> filtrarPorModuloFiscalizacao(HashMapEloFilter filtros, Integer primeiroRegistro, Integer tamanhoPagina) {
        // Applies the generic program filter with the fiscalization selector.
        return this.filtrarPorModulo(filtros, primeiroRegistro, tamanhoPagina, PROGRAMA_FISCALIZACAO_ISS);
    }

    /**
     * HQL version of filtrar, limited to users who hold the nomePrograma selector. The from/where
     * text is built once and then given two different select prefixes, so the count and the page
     * share the same joins and filters. count(distinct usuario) matches the distinct select, so a
     * user linked to the program through several rows is counted once.
     */
    private Page<UsuarioVo> filtrarPorModulo(HashMapEloFilter filtros, Integer primeiroRegistro, Integer tamanhoPagina, String nomePrograma) {

        String FD_NOME = "nome";
        String FD_LOGIN = "id";

        String campo = (String) filtros.get("campo");
        String valor = (String) filtros.get("valor");

        StringBuilder sqlFrom = new StringBuilder();

        sqlFrom
                .append(" from ")
                .append("	UsuarioSeletor usuarioPrograma ")
                .append("	join usuarioPrograma.id.seletor as programa ")
                .append("	join usuarioPrograma.id.usuario as usuario ")
                .append("	join usuario.pessoa as pessoa ")
                .append(" where ")
                .append("	programa.seletor =:nomePrograma ");


        if (!EloStringUtils.isEmpty(valor)) {
            if (FD_LOGIN.equalsIgnoreCase(campo)) {
                // Each optional clause uses :param, which is bound below only when valor is
                // non-empty, the same test that added the clause.
                sqlFrom.append(" and usuario.id like :param ");
            } else if (FD_NOME.equalsIgnoreCase(campo)) {
                sqlFrom.append(" and (pessoa.nome like :param or usuario.nome like :param) ");
            }
        }

        // The count has no ordering; only the page query gets the order by.
        StringBuilder sqlCount = new StringBuilder("select count(distinct usuario) ").append(sqlFrom);

        StringBuilder sql = new StringBuilder("select distinct usuario ")
                .append(sqlFrom)
                .append(" order by usuario.usuario ");

        Long quantidadeRegistrosTotal = 0L;

        Query qrCount = getEloDaoSupport().createQuery((sqlCount.toString()));
        qrCount.setParameter("nomePrograma", nomePrograma);

        Query qrSql = getEloDaoSupport().createQuery((sql.toString()));
        qrSql.setParameter("nomePrograma", nomePrograma);

        if (!EloStringUtils.isEmpty(valor)) {
            // The pattern is upper-cased before binding. Example: valor "ana" is bound as "%ANA%".
            qrCount.setParameter("param", String.format("%%%s%%", valor.toUpperCase()));
            qrSql.setParameter("param", String.format("%%%s%%", valor.toUpperCase()));
        }

        quantidadeRegistrosTotal = (Long) qrCount.uniqueResult();

        // Hibernate treats primeiroRegistro as a row offset and tamanhoPagina as a row limit.
        qrSql.setFirstResult(primeiroRegistro);
        qrSql.setMaxResults(tamanhoPagina);

        List<UsuarioEntity> qrResult = qrSql.list();

        List<UsuarioVo> listVo = new ArrayList<UsuarioVo>();

        for (UsuarioEntity usuarioEntity : qrResult) {
            listVo.add(usuarioEntity.toUsuarioVo());
        }

        return new Page<UsuarioVo>(listVo, quantidadeRegistrosTotal);
    }

    @Override
    public List<UsuarioEntity> findUsuariosByListId(List<String> ids) {
        // Matches users whose login is one of the given ids.
        DetachedCriteria criteria = DetachedCriteria.forClass(UsuarioEntity.class, "usuario")
                .add(Restrictions.in("usuario.usuario", ids));
        return findByCriteria(criteria);
    }

    @Override
    public UsuarioEntity findByIdUnico(Long idUnico) {
        // Finds the user by the external "unico" id stored in idUnico.
        DetachedCriteria criteria = DetachedCriteria.forClass(UsuarioEntity.class)
                .add(Restrictions.eq("idUnico", idUnico));

        return findByCriteriaUnique(criteria);
    }

    @Override
    public List<SeletorEntity> buscarSeletoresUsuarioPorModulo(UsuarioEntity usuario,
                                                               Modulo modulo) {
        StringBuilder sql = new StringBuilder();
        sql.append(" select use.id.seletor from UsuarioSeletor use ");
        sql.append("  where use.id.usuario.id = :usuario ");
        sql.append("    and use.id.seletor.id.modulo.modulo = :modulo ");

        Query q = EloSqlUtils.createQuery(sql.toString());
        q.setParameter("usuario", usuario.getUsuario());
        q.setParameter("modulo", modulo.getCodigo());

        return q.list();
    }

    @Override
    public List<UsuarioEntity> carregarUsuariosPorModulo(Modulo modulo) {
        DetachedCriteria criteriaModulo = DetachedCriteria.forClass(ModuloEntity.class);
        criteriaModulo.add(Restrictions.idEq(modulo.getCodigo()));
        ModuloEntity moduloEntity = (ModuloEntity) findByCriteriaUniqueAny(criteriaModulo);

        DetachedCriteria criteria1 = DetachedCriteria.forClass(UsuarioEntity.class);
        criteria1.createAlias("usuarioModulos", "usuModulo");
        criteria1.add(Restrictions.eq("usuModulo.id.modulo", moduloEntity));
        criteria1.add(Restrictions.eq("ativo", SimNaoEnum.getSimShortText()));
        return findByCriteria(criteria1);
    }

    @Override
    public Page<UsuarioVo> carregarUsuariosPorModulo(HashMapEloFilter filtros, int pagina, int tamanhoPagina) throws UnicoClientException {
        String modulo = (String) filtros.get("modulo");
        String nome = (String) filtros.get("nome");
        String cpf = (String) filtros.get("cpf");

        DetachedCriteria criteriaModulo = DetachedCriteria.forClass(ModuloEntity.class);
        criteriaModulo.add(Restrictions.idEq(modulo));
        ModuloEntity moduloEntity = (ModuloEntity) findByCriteriaUniqueAny(criteriaModulo);

        DetachedCriteria criteria1 = DetachedCriteria.forClass(UsuarioEntity.class);
        if(!this.configuracaoUnico.isIntegrado()) {
            criteria1.createAlias("pessoa", "p", CriteriaSpecification.LEFT_JOIN);
            if (!EloStringUtils.isEmpty(nome)) {
                criteria1.add(Restrictions.ilike("p.nome", nome, MatchMode.ANYWHERE));
            }
            if (!EloStringUtils.isEmpty(cpf)) {
                criteria1.add(Restrictions.ilike("p.cnpjCpf", cpf, MatchMode.ANYWHERE));
            }
        } else {
            if (!EloStringUtils.isEmpty(nome)) {
                criteria1.add(Restrictions.ilike("nome", nome, MatchMode.ANYWHERE));
            }
            if (!EloStringUtils.isEmpty(cpf)) {
                criteria1.add(Restrictions.ilike("cpf", cpf, MatchMode.ANYWHERE));
            }
        }
        criteria1.createAlias("usuarioModulos", "usuModulo");
        criteria1.add(Restrictions.eq("usuModulo.id.modulo", moduloEntity));
        criteria1.add(Restrictions.eq("ativo", SimNaoEnum.getSimShortText()));

        DetachedCriteria countCriteria = EloBeansUtil.serializedClone(criteria1);
        countCriteria.setProjection(Projections.rowCount());

        final Long quantidadeRegistrosTotal = (Long) findByCriteriaUniqueAny(countCriteria);

        List<UsuarioEntity> qrResult = this.findByCriteria(criteria1, pagina, tamanhoPagina);

        List<UsuarioVo> listVo = new ArrayList<>();

        for (UsuarioEntity usuarioEntity : qrResult) {
            // A user with no person but with an external id gets its CPF and name from the "unico"
            // service before conversion. This makes one REST call per such user, and any
            // UnicoClientException reaches the caller.
            if(Objects.isNull(usuarioEntity.getPessoa()) && Objects.nonNull(usuarioEntity.getIdUnico())) {
                UsuarioUnico usuarioUnico = this.usuarioUnicoClientRest.get(usuarioEntity.getIdUnico());
                usuarioEntity.setCpf(usuarioUnico.getCpf());
                usuarioEntity.setNome(usuarioUnico.getNome());
            }
            listVo.add(usuarioEntity.toUsuarioVo());
        }

        return new Page<>(listVo, quantidadeRegistrosTotal);
    }

    @Override
    public List<UsuarioEntity> carregarUsuariosPorSeletor(HashMapEloFilter filtros) {
        String modulo = (String) filtros.get("modulo");
        String nome = (String) filtros.get("nome");
        String cpf = (String) filtros.get("cpf");
        String seletor = (String) filtros.get("seletor");

        StringBuilder sql = new StringBuilder();
        if(this.campoPreenchido(seletor)){
            sql = pesquisarComSeletor();
        } else {
            sql = pesquisarSemSeletor();
        }
        if(!this.configuracaoUnico.isIntegrado()) {
            if (this.campoPreenchido(nome)) {
                sql
                        .append(" and  use.id.usuario.pessoa.nome like :nome");
            }
            if (this.campoPreenchido(cpf)) {
                sql
                        .append(" and  use.id.usuario.pessoa.cnpjCpf = :cnpjCpf");
            }
        } else {
            if (this.campoPreenchido(nome)) {
                sql
                        .append(" and  use.id.usuario.nome like :nome");
            }
            if (this.campoPreenchido(cpf)) {
                sql
                        .append(" and  use.id.usuario.cpf = :cnpjCpf");
            }
        }

        // Each setParameter call is guarded by the same test as the clause that adds it, so every
        // named parameter in the HQL is bound and no name the HQL lacks is set.
        Query q = createQuery(sql.toString());
        q.setParameter("modulo", modulo);
        if(this.campoPreenchido(seletor)){
            q.setParameter("seletor", seletor);
        }
        if(this.campoPreenchido(nome)) {
            // Example: nome "Ana" is bound as "%Ana%".
            q.setParameter("nome", String.format("%s%s%s", "%", nome, "%"));
        }
        if(this.campoPreenchido(cpf)) {
            q.setParameter("cnpjCpf", cpf);
        }
        return q.list();
    }

    /**
     * Both base queries use the alias "use", which lets the same filter clauses attach to either
     * one.
     */
    private StringBuilder pesquisarComSeletor(){
        StringBuilder sql = new StringBuilder();
        sql.append(" select distinct use.id.usuario from UsuarioSeletor use ");
        sql.append("    where use.id.seletor.id.modulo.modulo = :modulo ");
        sql.append("  and use.id.seletor.id.seletor= :seletor ");
        return sql;
    }

    private StringBuilder pesquisarSemSeletor(){
        StringBuilder sql = new StringBuilder();
        sql.append(" select use.id.usuario from UsuarioModulo use ");
        sql.append("    where use.id.modulo.modulo = :modulo ");
        return sql;
    }

    private boolean campoPreenchido(String campo){
        return !EloStringUtils.isEmpty(campo);
    }

    @Override
    public UsuarioEntity carregarUsuarioMasterTecnico(String username) {
        StringBuilder sql = new StringBuilder();

        sql.append(" Select usu FROM Usuario usu  ");

        sql.append(" WHERE lower(usu.usuario) = :username");

        Query query = this.createQuery(sql.toString());

        query.setParameter("username", username.toLowerCase());

        return (UsuarioEntity) query.uniqueResult();
    }
}
