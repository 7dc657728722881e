/*
 * Finds the laudo types linked to one MEI activity. The caller passes an activity to setAtividade,
 * execute reloads it from the repository by the value of its getAtividadeMei, and the loaded
 * entity's laudo types replace the list that getTiposLaudo returns.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaTiposDeLaudoDaAtividadeMei;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value="commandCarregaListaTiposDeLaudoDaAtividadeMei")
@Scope(value="prototype")
public class CommandCarregaListaTiposDeLaudoDaAtividadeMeiImpl implements CommandCarregaListaTiposDeLaudoDaAtividadeMei {

	@Resource
	private RepositoryAtividadeMei repositoryAtividadeMei;

	private AtividadeMeiEntity atividade;

	/**
	 * Starts as an empty list, so getTiposLaudo gives an empty result rather than null when
	 * execute has not run.
	 */
	private List<TipoLaudoEntity> tiposLaudo = new ArrayList<TipoLaudoEntity>();


	
	/**
	 * setAtividade must be called first, since this reads atividade directly and a null one throws
	 * NullPointerException.
	 */
	public void execute() throws BaseException {
		AtividadeMeiEntity atividadeMei = repositoryAtividadeMei.load(atividade.getAtividadeMei());
		this.tiposLaudo = atividadeMei.getTiposLaudo();
	}

	@Override
	public void setAtividade(AtividadeMeiEntity atividade) {
		this.atividade = atividade;
	}

	@Override
	public List<TipoLaudoEntity> getTiposLaudo() {
		return tiposLaudo;
	}



}
