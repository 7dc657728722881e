package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarObservacaoConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryObservacaoConfiguracaoAtividade;
import br.com.ralronex.tributacao.domain.aise.ObservacaoConfiguracaoAtividadeEntity;
import br.com.ralronex.util.math.EloNumberUtils;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarObservacaoConfiguracaoAtividade")
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class CommandSalvarObservacaoConfiguracaoAtividadeImpl implements CommandSalvarObservacaoConfiguracaoAtividade {

	private ObservacaoConfiguracaoAtividadeEntity observacao;
	
	@Resource
	private RepositoryObservacaoConfiguracaoAtividade repositoryObservacaoConfiguracaoAtividade;
	
	public void execute() throws BaseException {
		// An id that isBiggerThanZero rejects is replaced by the next sequence value; an id it
		// accepts is saved as given. A null observacao fails here before anything is saved.
		if (!EloNumberUtils.isBiggerThanZero(observacao.getIdObsConfiguracaoAtividade())) {
			observacao.setIdObsConfiguracaoAtividade(this.repositoryObservacaoConfiguracaoAtividade.getSequence());
		}
		// The returned entity replaces the field, so getObservacao after execute gives the saved
		// instance with its id.
		observacao = this.repositoryObservacaoConfiguracaoAtividade.saveOrUpdate(observacao);
	}
	
	@Override
	public void setObservacao(ObservacaoConfiguracaoAtividadeEntity obs) {
		this.observacao = obs;
	}
	
	@Override
	public ObservacaoConfiguracaoAtividadeEntity getObservacao() {
		return observacao;
	}


}
