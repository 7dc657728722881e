/*
 * A prototype-scoped command that fetches SolicitacaoAlvaraEntity records from
 * RepositoryRelatorioAlvarasEmitidos.carregaListaAlvarasEmitidos. Set the
 * FiltroRelatorioSolicitacoesVo, call execute, then read getListaAlvarasEmitidos.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAlvarasEmitidos;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioSolicitacoesVo;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRelatorioAlvarasEmitidos;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;

@Scope(value = BeanDefinition.SCOPE_PROTOTYPE)
@EloCommand(value = "commandCarregaListaAlvarasEmitidos")
public class CommandCarregaListaAlvarasEmitidosImpl implements CommandCarregaListaAlvarasEmitidos {

	@Resource
	private RepositoryRelatorioAlvarasEmitidos repositoryRelatorioAlvarasEmitidos;
	
	/**
	 * The filter goes to the repository unchanged, and the repository decides how its fields
	 * narrow the query.
	 */
	private FiltroRelatorioSolicitacoesVo filtro;
	private List<SolicitacaoAlvaraEntity> listaAlvarasEmitidos;
	
	
	
	/**
	 * Each call replaces the previous list. getListaAlvarasEmitidos returns null if execute has
	 * not run.
	 */
	public void execute() throws BaseException {
		this.listaAlvarasEmitidos = this.repositoryRelatorioAlvarasEmitidos
				.carregaListaAlvarasEmitidos(filtro);
	}

	@Override
	public List<SolicitacaoAlvaraEntity> getListaAlvarasEmitidos() {
		return listaAlvarasEmitidos;
	}

	@Override
	public void setFiltroRelatorioSolicitacoesVo(FiltroRelatorioSolicitacoesVo filtro) {
		this.filtro = filtro;
	}

}
