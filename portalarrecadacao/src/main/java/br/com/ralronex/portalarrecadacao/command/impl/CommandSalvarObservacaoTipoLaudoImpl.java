package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarObservacaoTipoLaudo;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryObservacaoTipoLaudo;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarObservacaoTipoLaudo")
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class CommandSalvarObservacaoTipoLaudoImpl implements CommandSalvarObservacaoTipoLaudo {

	private ObservacaoTipoLaudoEntity observacao;
	
	@Resource
	private RepositoryObservacaoTipoLaudo repositoryObservacaoTipoLaudo;
	
	public void execute() throws BaseException {
		// Only a null id draws a sequence value; any non-null id, zero included, is saved as
		// given.
		if (Objects.isNull(observacao.getId())) {
			observacao.setId(this.repositoryObservacaoTipoLaudo.getSequence());
		}
		// The result of saveOrUpdate is dropped. A newly drawn id is still visible to the caller,
		// because setId changed the caller's own entity.
		repositoryObservacaoTipoLaudo.saveOrUpdate(observacao);
	}
	
	@Override
	public void setObservacaoTipoLaudo(ObservacaoTipoLaudoEntity obs) {
		this.observacao = obs;
	}

}
