/*
 * Prototype-scoped command that loads the LaudoAlvaraEntity records matching a
 * FiltroRelatorioLaudoVo through RepositoryRelatorioLaudo.carregarLaudosVencidos. For each laudo
 * it then initializes getObservacoesTipoLaudo, its solicitacao's getNaturezas and
 * getSolicitacaoAlvaraAtividades, and each atividade's getNumerosConselho. Callers use
 * setFiltroRelatorioLaudoVo, execute, then getLaudosVencidos.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarLaudosVencidos;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioLaudoVo;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRelatorioLaudo;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarLaudosVencidos")
public class CommandCarregarLaudosVencidosImpl implements CommandCarregarLaudosVencidos{
	
	@Resource
	private RepositoryRelatorioLaudo repositoryRelatorioLaudo;

	private FiltroRelatorioLaudoVo filtro;
	private List<LaudoAlvaraEntity> listaLaudos;
	
	@Override
	public void execute() throws BaseException {
		
		listaLaudos = repositoryRelatorioLaudo.carregarLaudosVencidos(filtro);
		
		// Each laudo must have a non-null getIdSolicitacaoAlvara, since it is dereferenced without
		// a check, and an empty result list simply skips the loop.
		for (LaudoAlvaraEntity laudo : listaLaudos) {	
						
			Hibernate.initialize(laudo.getObservacoesTipoLaudo());
			
			// Each collection goes to Hibernate.initialize only when EloListUtils.safeIsEmpty
			// reports it non-empty. The atividades loop runs only inside the second branch, so
			// numeros de conselho are reached only for solicitacoes that have atividades.
			if(!(EloListUtils.safeIsEmpty(laudo.getIdSolicitacaoAlvara().getNaturezas()))) {
				Hibernate.initialize(laudo.getIdSolicitacaoAlvara().getNaturezas());
			}
			
			if(!(EloListUtils.safeIsEmpty(laudo.getIdSolicitacaoAlvara().getSolicitacaoAlvaraAtividades()))) {
				Hibernate.initialize(laudo.getIdSolicitacaoAlvara().getSolicitacaoAlvaraAtividades());
				
				for(SolicitacaoAlvaraAtividadeEntity atividade : laudo.getIdSolicitacaoAlvara().getSolicitacaoAlvaraAtividades()){
					if(!(EloListUtils.safeIsEmpty(atividade.getNumerosConselho()))) {
						Hibernate.initialize(atividade.getNumerosConselho());
					}
				}
			}

		}
	}

	@Override
	public void setFiltroRelatorioLaudoVo(FiltroRelatorioLaudoVo filtro) {
		this.filtro = filtro;	
	}

	@Override
	public List<LaudoAlvaraEntity> getLaudosVencidos() {
		return listaLaudos;
	}

}
