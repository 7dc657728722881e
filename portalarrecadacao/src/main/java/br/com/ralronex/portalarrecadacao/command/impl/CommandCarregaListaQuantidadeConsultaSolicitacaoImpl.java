/*
 * Produces the rows of the request-count report for a given filter through
 * RepositoryRelatorioQuantidadeConsultaSolicitacao. The caller passes a
 * FiltroRelatorioSolicitacoesVo, runs execute, and reads getListaQuantidade. The command adds no
 * logic of its own: the filter goes to the repository unchanged, and the list comes back as
 * returned. Before execute runs, the getter returns null.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaQuantidadeConsultaSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioSolicitacoesVo;
import br.com.ralronex.portalarrecadacao.domain.vo.QuantidadeConsultaSolicitacaoVo;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRelatorioQuantidadeConsultaSolicitacao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaListaQuantidadeConsultaSolicitacao")
public class CommandCarregaListaQuantidadeConsultaSolicitacaoImpl implements CommandCarregaListaQuantidadeConsultaSolicitacao{
	
	@Resource
	private RepositoryRelatorioQuantidadeConsultaSolicitacao repositoryRelatorioQuantidadeConsultaSolicitacao;
	private FiltroRelatorioSolicitacoesVo filtro;
	private List<QuantidadeConsultaSolicitacaoVo> listaQuantidade;
	
	public void execute() throws BaseException {
		listaQuantidade = repositoryRelatorioQuantidadeConsultaSolicitacao.carregaListaQuantidade(filtro);
		
	}

	@Override
	public List<QuantidadeConsultaSolicitacaoVo> getListaQuantidade() {
		return this.listaQuantidade;
	}

	@Override
	public void setFiltroRelatorioSolicitacoesVo(FiltroRelatorioSolicitacoesVo filtro) {
		this.filtro =  filtro;
		
	}


}
