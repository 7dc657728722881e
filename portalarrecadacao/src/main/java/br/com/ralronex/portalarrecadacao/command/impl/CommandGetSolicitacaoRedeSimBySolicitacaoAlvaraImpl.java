/*
 * Finds the SolicitacaoRedeSimEntity linked to a given SolicitacaoAlvaraEntity and loads its lazy
 * associations with Hibernate.initialize, so the caller gets an entity whose collections are
 * already populated. Callers call setSolicitacaoAlvara, then execute, then getSolicitacaoRedeSim.
 * Prototype scope gives a new instance per container lookup, so these fields hold the input and
 * result of a single call.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetSolicitacaoRedeSimBySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;

import java.util.Objects;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandGetSolicitacaoRedeSimBySolicitacaoAlvara")
public class CommandGetSolicitacaoRedeSimBySolicitacaoAlvaraImpl implements CommandGetSolicitacaoRedeSimBySolicitacaoAlvara {

	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
	
	private SolicitacaoAlvaraEntity solicitacao;
	
	private SolicitacaoRedeSimEntity solicitacaoRedeSim;

	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
	
	public void execute() throws BaseException {
		// setSolicitacaoAlvara must have been called first, since solicitacao is dereferenced
		// here; the repository is queried with its getSolicitacaoAlvara() value.
		solicitacaoRedeSim = repositoryConsultaRedeSim.getSolicitacaoBySolicitacaoAlvara(solicitacao.getSolicitacaoAlvara());
		// With no match the call ends early and the result stays null, so getSolicitacaoRedeSim
		// returns null and nothing is loaded.
		if(Objects.isNull(solicitacaoRedeSim)){
			return;
		}
		Hibernate.initialize(solicitacaoRedeSim.getSolicitacoesAlvara());
		Hibernate.initialize(solicitacaoRedeSim.getHistoricosExigencias());
		Hibernate.initialize(solicitacaoRedeSim.getIndeferimentos());
		
		// The histories need a null check before iteration. Initializing the outer collection does
		// not load each history's document URL collection, so that second level is loaded one
		// entry at a time.
		if(solicitacaoRedeSim.getHistoricosExigencias()!=null){
	        for(HistoricoExigenciaRedeSimEntity historico : solicitacaoRedeSim.getHistoricosExigencias()){
	        	Hibernate.initialize(historico.getUrlsDocHistoricoExigencia());
	        }
		}
		repositorySolicitacaoAlvara.inicializarDadosSolicitacaoAlvara(solicitacaoRedeSim.getSolicitacaoAlvara());
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public SolicitacaoRedeSimEntity getSolicitacaoRedeSim() {
		return solicitacaoRedeSim;
	}

}
