/*
 * Produces the alvará request list for a report filter through
 * RepositoryRelatorioSolicitacaoAlvara. The caller sets a FiltroRelatorioSolicitacoesVo, runs
 * execute, then reads getListaSolicitacoes. The filter is passed unchanged, and the returned list
 * is kept without further processing. Before execute runs, the getter returns null.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioSolicitacoesVo;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRelatorioSolicitacaoAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaListaSolicitacao")
public class CommandCarregaListaSolicitacaoImpl implements CommandCarregaListaSolicitacao{
	
	@Resource
	private RepositoryRelatorioSolicitacaoAlvara repositoryRelatorioSolicitacaoAlvara;
	private FiltroRelatorioSolicitacoesVo filtro;
	private List<SolicitacaoAlvaraEntity> listaSolicitacoes;
	
	public void execute() throws BaseException {
		listaSolicitacoes = repositoryRelatorioSolicitacaoAlvara.carregaListaSolicitacoes(filtro);
		
	}
	
	@Override
	public List<SolicitacaoAlvaraEntity> getListaSolicitacoes(){
		return this.listaSolicitacoes;
	}

	@Override
	public void setFiltroRelatorioSolicitacoesVo(FiltroRelatorioSolicitacoesVo filtro) {
		this.filtro = filtro;
	}
}
