/*
 * Finds one installment row of a payment-guide due group for a given entity and competence, using
 * a native SQL query instead of criteria. The competence year filters the exercise and the
 * competence month filters the installment number, and the joins limit the result to guides with a
 * matching debt configuration for the same exercise. An empty result raises EEntityNotFound;
 * otherwise the first row is returned.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.exception.common.EEntityNotFound;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.domain.aise.GuiaGrupoVencParcelaEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaGrupoVencParcelaPK;
import br.com.ralronex.tributacao.repository.aise.RepositoryGuiaGrupoVencParcela;
import br.com.ralronex.util.date.Competencia;

import java.util.List;
import java.util.Objects;

import org.hibernate.SQLQuery;
import org.springframework.stereotype.Repository;

@Repository
public class DaoGuiaGrupoVencParcela
		extends DaoHibernate<GuiaGrupoVencParcelaEntity, GuiaGrupoVencParcelaPK> implements
		RepositoryGuiaGrupoVencParcela {

	private static final long serialVersionUID = 1L;

	public DaoGuiaGrupoVencParcela() {
		super(GuiaGrupoVencParcelaEntity.class);
	}

	@Override
	public GuiaGrupoVencParcelaEntity busca(Long entidade, Competencia competencia) throws BaseException {

		// Entity, year and month must be non-null; competencia itself is dereferenced, so a null
		// competencia fails with a plain NullPointerException.
		Objects.requireNonNull(entidade, "Entidade não pode ser null [DaoGuiaGrupoVencParcela.busca]");
		Objects.requireNonNull(competencia.getAno(), "Competência não pode ser null [DaoGuiaGrupoVencParcela.busca]");
		Objects.requireNonNull(competencia.getMes(), "Competência não pode ser null [DaoGuiaGrupoVencParcela.busca]");

		StringBuilder sql = new StringBuilder();
		
		sql.append("SELECT tggvp.* ");
		sql.append(" FROM tribGuiaRecolhimentoGrupoVenc tggv ");
		// Links each installment to its due group on all four shared key columns.
		sql.append(" JOIN tribGuiaGrupoVencParcela tggvp ON ( ");
		sql.append("    tggvp.Entidade             = tggv.entidade ");
		sql.append("    AND tggvp.Exercicio        = tggv.exercicio ");
		sql.append("    AND tggvp.GuiaRecolhimento = tggv.guiarecolhimento ");
		sql.append("    AND tggvp.GrupoVencimento  = tggv.grupovencimento ");
		sql.append(" )");
		sql.append(" INNER JOIN tribguiarecolhimento gr ON ( gr.guiarecolhimento = tggv.guiarecolhimento) ");
		// Only guides with a configuration row for the same exercise survive this join.
		sql.append(" INNER JOIN issdmsdividaconfig ddc ON (gr.idguiarecolhimento = ddc.iddivida and ddc.exercicio=tggv.exercicio) ");
		sql.append(" WHERE tggv.entidade          = " + entidade );
		sql.append("  AND tggv.exercicio         = " + competencia.getAno());
		// The month is compared with the installment number, so competence 03/2020 selects
		// installment 3 of exercise 2020.
		sql.append("  AND tggvp.parcela          =  " + competencia.getMes());
		sql.append("  AND ddc.tipomovimento  = 'P' ");
		sql.append("  AND ddc.tipodeclaracao = 'F' ");

		// addEntity maps the tggvp.* columns onto GuiaGrupoVencParcelaEntity.
		SQLQuery sqlQuery = createSQLQuery(sql.toString()).addEntity(GuiaGrupoVencParcelaEntity.class);

		List<?> list = sqlQuery.list();
		
		if (list == null || list.isEmpty()) {
			throw new EEntityNotFound(
					String.format("Não foi possível encontrar a guia de recolhimento, para competência: %s, tipo movimento  = P e tipo declaracao = F",
							competencia.toSimpleString()));
		}
		
		// With several matches only the first is kept; without ORDER BY, the database decides
		// which one comes first.
		GuiaGrupoVencParcelaEntity resultado = (GuiaGrupoVencParcelaEntity) list.get(0);
		
		return resultado;
		
	}

}
