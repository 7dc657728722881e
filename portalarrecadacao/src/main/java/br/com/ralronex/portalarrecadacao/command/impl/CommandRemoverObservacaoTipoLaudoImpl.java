/*
 * Removes a report-type observation: setObservacaoTipoLaudo stores the entity and execute forwards
 * it to the repository's remove.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRemoverObservacaoTipoLaudo;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryObservacaoTipoLaudo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandRemoverObservacaoTipoLaudo")
@Scope("prototype")
public class CommandRemoverObservacaoTipoLaudoImpl implements CommandRemoverObservacaoTipoLaudo {

	private ObservacaoTipoLaudoEntity observacao;
	
	@Resource
	private RepositoryObservacaoTipoLaudo repositoryObservacaoTipoLaudo;
	
	@Override
	public void execute() throws BaseException {
		// Reads the field only when execute runs, so the setter has to come first; otherwise null
		// is passed to remove.
		repositoryObservacaoTipoLaudo.remove(observacao);
	}

	@Override
	public void setObservacaoTipoLaudo(ObservacaoTipoLaudoEntity obs) {
		observacao = obs;
	}

}
