/*
 * Builds SolicitacaoAlvaraAtividadeEntity values for a licence request from a list of Atividade:
 * setSolicitacao and setAtividades supply the inputs, execute calls
 * SrvSolicitacaoAlvara.atribuiValoresSolicitacaoAtividades, and getListaSolicitacaoAlvaraAtividade
 * returns its result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandAtribuiValoresSolicitacaoAtividade;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandAtribuiValoresSolicitacaoAtividade")
@Scope("prototype")
public class CommandAtribuiValoresSolicitacaoAtividadeImpl implements CommandAtribuiValoresSolicitacaoAtividade {
	
	/**
	 * Input list set by setAtividades; held as given.
	 */
	private List<Atividade> listaAtividade;
	
	private SolicitacaoAlvaraEntity solicitacao;
	
	/**
	 * Null until execute has run; filled only with the service's returned list.
	 */
	private List<SolicitacaoAlvaraAtividadeEntity> solicitacaoAlvaraAtividades;
	
	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

	@Override
	public void execute() throws BaseException {
		// Both inputs go to the service in one call, so both setters should run before execute.
		solicitacaoAlvaraAtividades = srvSolicitacaoAlvara.atribuiValoresSolicitacaoAtividades(solicitacao,listaAtividade);
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public void setAtividades(List<Atividade> lista) {
		this.listaAtividade = lista;
	}

	@Override
	public List<SolicitacaoAlvaraAtividadeEntity> getListaSolicitacaoAlvaraAtividade() {
		return this.solicitacaoAlvaraAtividades;
	}

}
