/*
 * Prototype-scoped command that loads the SolicitacaoRedeSimEntity records matching a
 * FiltroConsultaRedeSim and then initializes their lazy data. Each record's eventos and historicos
 * de exigencias are initialized directly, and its linked solicitacao goes through
 * RepositorySolicitacaoAlvara.inicializarDadosSolicitacaoAlvara. Callers use setFiltro, execute,
 * then getListaConsultaRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarListaConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarListaConsultaRedeSim")
public class CommandCarregarListaConsultaRedeSimImpl implements CommandCarregarListaConsultaRedeSim{
	
	private FiltroConsultaRedeSim filtro;
	
	private List<SolicitacaoRedeSimEntity> listaConsultaRedeSim;
	
	@Resource 
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
	
	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
	
	@Override
	public void execute() throws BaseException {
		listaConsultaRedeSim = repositoryConsultaRedeSim.carregarListaConsultaRedeSim(filtro);
		
		// The loop runs only when EloListUtils.safeIsEmpty reports the list non-empty, and the
		// list itself is stored and returned unchanged either way.
		if(!EloListUtils.safeIsEmpty(listaConsultaRedeSim)) {
		
			for (SolicitacaoRedeSimEntity consultaRedeSim : listaConsultaRedeSim) {
				
				// Hibernate.initialize loads these lazy collections now, so the caller can read
				// them after execute.
				Hibernate.initialize(consultaRedeSim.getEventos());
				Hibernate.initialize(consultaRedeSim.getHistoricosExigencias());
				
				// A record may have no linked solicitacao, and only a non-null one is handed to
				// inicializarDadosSolicitacaoAlvara.
				if(Objects.nonNull(consultaRedeSim.getSolicitacaoAlvara())){	
					repositorySolicitacaoAlvara.inicializarDadosSolicitacaoAlvara(consultaRedeSim.getSolicitacaoAlvara());
				}
			}	
		}
	}

	@Override
	public void setFiltro(FiltroConsultaRedeSim filtro) {
		this.filtro = filtro;
	}

	@Override
	public List<SolicitacaoRedeSimEntity> getListaConsultaRedeSim() {
		return listaConsultaRedeSim;
	}
}
