/*
 * Saves a list of HistoricoExigenciaRedeSimEntity records together with one
 * SolicitacaoRedeSimEntity by handing both to SrvHistoricoExigenciaRedeSim.salvarExigencias. Both
 * setters are meant to run before execute. The list and the request are passed on together in a
 * single service call, so the service receives them as one unit rather than item by item.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarHistoricoExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryHistoricoExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvHistoricoExigenciaRedeSim;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandSalvarHistoricoExigenciaRedeSim")
public class CommandSalvarHistoricoExigenciaRedeSimImpl implements CommandSalvarHistoricoExigenciaRedeSim {

	
	private List<HistoricoExigenciaRedeSimEntity> listaExigencias;
	private SolicitacaoRedeSimEntity solicitacaoRedeSim;

	@Resource
	private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
	
	@Resource
	private RepositoryHistoricoExigenciaRedeSim repositoryHistoricoExigenciaRedeSim;

	@Resource
	private SrvHistoricoExigenciaRedeSim srvHistoricoExigenciaRedeSim;

	

	@Override
	public void execute() throws BaseException {

		// This guard skips the save without any error when either value is null, so a caller that
		// forgot a setter gets no exception and nothing is saved. An empty but non-null list still
		// reaches the service, which decides what to do with it.
		if (listaExigencias != null && solicitacaoRedeSim != null) {

			this.srvHistoricoExigenciaRedeSim.salvarExigencias(this.listaExigencias, this.solicitacaoRedeSim);
		}

	}

	@Override
	public void setListaExigencias(List<HistoricoExigenciaRedeSimEntity> listaExigencias) {
		this.listaExigencias = listaExigencias;
	}

	@Override
	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) {
		this.solicitacaoRedeSim = solicitacaoRedeSimEntity;
		
	}

	

}
