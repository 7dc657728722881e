/*
 * Searches report-type observations using a filter entity instead of separate parameters. The
 * caller fills an ObservacaoTipoLaudoEntity, passes it to setObservacao, runs execute, and reads
 * the result from getObservacoesTipoLaudo. The getter returns null before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaObservacaoTipoLaudoPorFiltro;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryObservacaoTipoLaudo;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaListaObservacaoTipoLaudoPorFiltro")
@Scope("prototype")
public class CommandCarregaListaObservacaoTipoLaudoPorFiltroImpl implements CommandCarregaListaObservacaoTipoLaudoPorFiltro {

	/**
	 * Used only as a search filter handed to getObservacoes; this command does not change it.
	 */
	private ObservacaoTipoLaudoEntity observacao;
	private List<ObservacaoTipoLaudoEntity> observacoes;
	
	@Resource
	private RepositoryObservacaoTipoLaudo repositoryObservacaoTipoLaudo;
	
	public void execute() throws BaseException {
		observacoes = repositoryObservacaoTipoLaudo.getObservacoes(observacao);		
	}

	@Override
	public List<ObservacaoTipoLaudoEntity> getObservacoesTipoLaudo() {
		return observacoes;
	}

	@Override
	public void setObservacao(ObservacaoTipoLaudoEntity observacao) {
		this.observacao = observacao;
	}

}
