/*
 * A prototype-scoped command that lists the AtividadeCnaeEntity entries for one CnaeEntity through
 * RepositoryAtividadeCnae.carregarAtividadesByCnae. Set the cnae with setCnae, call execute, then
 * read getAtividadeCnae.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAtividadeCnae;
import br.com.ralronex.tributacao.domain.aise.AtividadeCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeCnae;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandCarregaListaAtividadeCnae")
@Scope(value = BeanDefinition.SCOPE_PROTOTYPE)
public class CommandCarregaListaAtividadeCnaeImpl implements CommandCarregaListaAtividadeCnae {

	private CnaeEntity cnaeEntity;
	private List<AtividadeCnaeEntity> atividadesCnae;

	@Resource
	private RepositoryAtividadeCnae repositoryAtividadeCnae;
	
	/**
	 * Passes the entity as given, and the repository decides which of its fields select the
	 * atividades. The result replaces any earlier list and stays null until execute runs.
	 */
	public void execute() throws BaseException {
		this.atividadesCnae = this.repositoryAtividadeCnae.carregarAtividadesByCnae(this.cnaeEntity);
	}

	@Override
	public void setCnae(CnaeEntity cnae) {
		this.cnaeEntity = cnae;
	}

	@Override
	public List<AtividadeCnaeEntity> getAtividadeCnae() {
		return this.atividadesCnae;
	}
	
}
