/*
 * Loads the revenue entries of a collection guide through HQL that is built as text, and offers
 * two query variants. Both variants always restrict by entity and fiscal year. Each appends the
 * revenue-code and description clauses only when that text is non-empty, and binds those two
 * values as named parameters after the query is created. The numeric keys are concatenated
 * straight into the query text. The same boolean flag guards both a clause and its setParameter
 * call, so a named parameter is bound only when it appears in the text.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.daoLayer.hibernate.DaoHibernate;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoReceitaEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoReceitaPK;
import br.com.ralronex.tributacao.filter.GuiaRecolhimentoReceitaFiltro;
import br.com.ralronex.tributacao.repository.aise.RepositoryGuiaRecolhimentoReceita;
import br.com.ralronex.util.sql.EloSqlUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.hibernate.Query;
import org.springframework.stereotype.Repository;

@Repository("repositoryGuiaRecolhimentoReceita")
public class DaoGuiaRecolhimentoReceitaHibernate extends DaoHibernate<GuiaRecolhimentoReceitaEntity, GuiaRecolhimentoReceitaPK> implements RepositoryGuiaRecolhimentoReceita{
	
	private static final long serialVersionUID = -1100729504046709183L;
	
	public DaoGuiaRecolhimentoReceitaHibernate() {
		super(GuiaRecolhimentoReceitaEntity.class);
	}

	@Override
	public List<GuiaRecolhimentoReceitaEntity> carregaListaGuiaRecolhimentoReceita(Long entidade, Long exercicio, Long guiaCod, String receitaCod, String receitaDesc) {
		StringBuilder qry= new StringBuilder();
		qry.append("SELECT GR \n");
		qry.append("  FROM GuiaRecolhimentoReceita GR  \n");
		// entidade, exercicio and guiaCod are written into the text as their string value, so all
		// three conditions are always present in this variant.
		qry.append(" WHERE GR.id.receita.id.entidadeTributacao.id.entidade.id = " + entidade + " \n");
		qry.append("   AND GR.id.receita.id.entidadeTributacao.id.exercicioTributacao.exercicio = " + exercicio + " \n");
		qry.append("   AND GR.id.codGuiaRecolhimento = " + guiaCod + " \n");
		
		// textos informados sao passados como parametros da consulta HQL
		boolean filtraReceita = !EloStringUtils.isEmpty(receitaCod);
		if(filtraReceita) {
			qry.append("   AND GR.id.receita.id.receita = :receitaCod \n");
		}
		boolean filtraDescricao = !EloStringUtils.isEmpty(receitaDesc);
		if(filtraDescricao) {
			qry.append("   AND GR.id.receita.descricao like :receitaDesc \n");			
		}
		qry.append(" ORDER BY GR.id.receita.descricao");
		
		Query query = EloSqlUtils.createQuery(qry.toString());
		if(filtraReceita) {
			query.setParameter("receitaCod", receitaCod);
		}
		if(filtraDescricao) {
			// Only the argument is upper-cased and wrapped in percent signs, which gives a
			// contains match: "agua" becomes "%AGUA%". The stored description is compared as it is
			// stored.
			query.setParameter("receitaDesc", "%" + receitaDesc.toUpperCase() + "%");
		}
		
		return query.list();
	}

	@Override
	public List<GuiaRecolhimentoReceitaEntity> carregarGuiasRecolhimentoReceita(GuiaRecolhimentoReceitaFiltro filtro){
		
		if(filtro == null){
			throw new IllegalArgumentException("Filtro de consulta inválido.");
		}
		StringBuilder hql  = new StringBuilder();

		hql.append("SELECT GRR FROM GuiaRecolhimentoReceita GRR" );
		hql.append(" JOIN GRR.id grrPK");
		hql.append(" JOIN grrPK.receita REC");
		hql.append(" JOIN REC.id recPK");
		hql.append(" JOIN recPK.entidadeTributacao entTrib");
		hql.append(" JOIN entTrib.id entTribPK");
		hql.append(" JOIN entTribPK.entidade ent");
		// The optional guide clause ends with its own AND, and the entity condition is always
		// appended after it, so the WHERE is complete whichever branch runs.
		hql.append(" WHERE ");
		if(filtro.getGuiaRecolhimento() != null){
			hql.append(" GRR.id.codGuiaRecolhimento = ").append(filtro.getGuiaRecolhimento()).append(" AND ");
		}
		hql.append(" ent.id = ").append(filtro.getEntidade());
		hql.append(" AND entTribPK.exercicioTributacao = ").append(filtro.getExercicio());
		boolean filtraReceita = !EloStringUtils.isEmpty(filtro.getReceita());
		if(filtraReceita){
			hql.append(" AND recPK.receita = :receita");
		}
		
		boolean filtraDescricao = !EloStringUtils.isEmpty(filtro.getDescricaoReceita());
		if(filtraDescricao){
			// Both sides are lower-cased, so the description match ignores case: "Taxa" is bound
			// as "%taxa%" and matches "TAXA DE LIXO".
			hql.append(" AND lower(REC.descricao) like :descricaoReceita");
		}
		
		Query query = EloSqlUtils.createQuery(hql.toString());
		if(filtraReceita){
			query.setParameter("receita", filtro.getReceita());
		}
		if(filtraDescricao){
			query.setParameter("descricaoReceita", "%" + filtro.getDescricaoReceita().toLowerCase() + "%");
		}
		
 		return query.list();
	}
	
}
