/*
 * Runs two Criteria queries over LaudoAlvaraEntity for reports. carregaListaLaudos joins the
 * request as s and tipoLaudo as tl, lets montaCondicao add each optional restriction only when its
 * filter value is present, and sorts newest exercicio and numeroSolicitacao first.
 * carregarLaudosVencidos rejects a null filter, applies optional inscription-type, laudo-type and
 * expiry-limit restrictions, and sorts by earliest dataValidade. Both return through the inherited
 * findByCriteria.
 */
package br.com.ralronex.portalarrecadacao.dao.impl;

import br.com.ralronex.portalarrecadacao.dao.DaoRelatorioLaudo;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioLaudoVo;
import br.com.ralronex.portalarrecadacao.exception.RelatorioException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRelatorioLaudo;
import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;

import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Order;
import org.hibernate.criterion.Restrictions;
import org.springframework.stereotype.Repository;

@Repository("repositoryRelatorioLaudo")
public class DaoRelatorioLaudoHibernate extends DaoSequenciaHibernate<LaudoAlvaraEntity, Long> implements DaoRelatorioLaudo, RepositoryRelatorioLaudo{

	private static final long serialVersionUID = 1L;

	public DaoRelatorioLaudoHibernate() {
		super(LaudoAlvaraEntity.class);
	}

	/**
	 * Carrega a lista de laudos de acordo com o filtro selecionado na tela
	 * @param filtro
	 * @return List<LaudoAlvaraEntity>
	 */
	@Override
	public List<LaudoAlvaraEntity> carregaListaLaudos(FiltroRelatorioLaudoVo filtro) {
		DetachedCriteria criteria = DetachedCriteria.forClass(LaudoAlvaraEntity.class);
		// createAlias uses an inner join by default, so laudos without a request or a tipoLaudo
		// never appear in this report.
		criteria.createAlias("idSolicitacaoAlvara", "s");
		criteria.createAlias("tipoLaudo", "tl");
		
		montaCondicao(filtro, criteria);
		
		// Sorting is descending on both keys, the reverse of the alvarás report.
		criteria.addOrder(Order.desc("s.exercicio"));
		criteria.addOrder(Order.desc("s.numeroSolicitacao"));
		
		return findByCriteria(criteria);
	}



	private void montaCondicao(FiltroRelatorioLaudoVo filtro, DetachedCriteria criteria) {
		montarFiltroPeriodo(filtro, criteria);
		montarFiltroSituacao(filtro, criteria);
		montarFiltroNumeroSolicitacaoExercicio(filtro, criteria);
		montarFiltroPeriodoValidade(filtro, criteria);
		montarFiltroTipoLaudo(filtro, criteria);
		montarFiltroProtocoloRedeSim(filtro, criteria);
	}

	
	private void montarFiltroProtocoloRedeSim(FiltroRelatorioLaudoVo filtro, DetachedCriteria criteria) {
		if (!EloStringUtils.isEmpty(filtro.getProtocoloRedeSim())) {
			// The protocolo is compared exactly as typed, with no trimming.
			criteria.add(Restrictions.eq("s.protocoloRedeSim", filtro.getProtocoloRedeSim()));
		}
	}


	private void montarFiltroPeriodo(FiltroRelatorioLaudoVo filtro, DetachedCriteria criteria) {
		// The period applies only when both ends are given. A single date leaves dataSolicitacao
		// unfiltered, unlike the validade filter, which accepts one bound.
		if (filtro.getPeriodoInicial() != null && filtro.getPeriodoFinal() != null)	{
			
			criteria.add(Restrictions.between("s.dataSolicitacao", filtro.getPeriodoInicial(), filtro.getPeriodoFinal()));
		}
	}

	private void montarFiltroNumeroSolicitacaoExercicio(FiltroRelatorioLaudoVo filtro, DetachedCriteria criteria) {
		if (!EloStringUtils.isEmpty(filtro.getNumeroSolicitacao())) {
			// Expects "numero/exercicio", e.g. "15/2023" gives numeroSolicitacao 15 and exercicio
			// 2023. Text without "/" or with non-numeric parts leaves this filter out.
			String[] consulta = filtro.getNumeroSolicitacao().split("/");
			// Only the first two parts are read, so "15/7/1" filters numero 15 and exercicio 7.
			// "15 / 7" fails Long.valueOf on the spaces and drops the filter.
			if (consulta.length < 2) {
				return;
			}
			Long numeroSolicitacao;
			Long exercicio;
			try {
				numeroSolicitacao = Long.valueOf(consulta[0]);
				exercicio = Long.valueOf(consulta[1]);
			} catch (NumberFormatException e) {
				return;
			}
			
			criteria.add(Restrictions.eq("s.numeroSolicitacao", numeroSolicitacao));
			criteria.add(Restrictions.eq("s.exercicio", exercicio));
		}
	}

	private void montarFiltroSituacao(FiltroRelatorioLaudoVo filtro, DetachedCriteria criteria) {
		if (filtro.getSituacaoLaudo() != null) {
			// situacaoLaudo is compared to the laudo's own status property, not the request's.
			criteria.add(Restrictions.eq("status", filtro.getSituacaoLaudo()));
		}
	}

	private void montarFiltroPeriodoValidade(FiltroRelatorioLaudoVo filtro, DetachedCriteria criteria) {
		// Inclusive between when both are set, >= with only a start, <= with only an end.
		if (filtro.getValidadeInicial() != null && filtro.getValidadeFinal() != null) {
			criteria.add(Restrictions.between("dataValidade", filtro.getValidadeInicial(), filtro.getValidadeFinal()));
		} else if (filtro.getValidadeInicial() != null) {
			criteria.add(Restrictions.ge("dataValidade", filtro.getValidadeInicial()));
		} else if (filtro.getValidadeFinal() != null) {
			criteria.add(Restrictions.le("dataValidade", filtro.getValidadeFinal()));
		}
	}

	private void montarFiltroTipoLaudo(FiltroRelatorioLaudoVo filtro, DetachedCriteria criteria) {
		if (filtro.getTipoLaudo() != null) {
			// The laudo type is matched through the tl alias on its codigo.
			criteria.add(Restrictions.eq("tl.codigo", filtro.getTipoLaudo()));
		}
	}


	@Override
	public List<LaudoAlvaraEntity> carregarLaudosVencidos(FiltroRelatorioLaudoVo filtro) throws RelatorioException{
				
		// A null filter raises RelatorioException before any criteria is built.
		if(filtro == null){
			throw new RelatorioException();
		}
		
		DetachedCriteria criteria = DetachedCriteria.forClass(LaudoAlvaraEntity.class);
		
		// The request alias is created only when inscription types are given, so laudos are not
		// joined to requests otherwise.
		if(!EloListUtils.safeIsEmpty(filtro.getTiposInscricao())){
			criteria.createAlias("idSolicitacaoAlvara", "solicitacao");
			criteria.add(Restrictions.in("solicitacao.tipoDeInscricao", filtro.getTiposInscricao()));
		}
		
		if(!EloListUtils.safeIsEmpty(filtro.getTiposLaudo())){
			// The in restriction is applied directly to the tipoLaudo association, so no alias is
			// needed.
			criteria.add(Restrictions.in("tipoLaudo", filtro.getTiposLaudo()));
		}
		
		// Only an upper bound exists here, so every laudo expiring on or before validadeFinal
		// qualifies. Without it, all laudos matching the type filters are returned.
		if(filtro.getValidadeFinal() != null){
			criteria.add(Restrictions.le("dataValidade", filtro.getValidadeFinal()));
		}
		
		// Earliest expiry comes first.
		criteria.addOrder(Order.asc("dataValidade"));
		
		return findByCriteria(criteria);
	}

}
