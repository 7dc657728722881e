/*
 * A prototype-scoped command that lists AtividadeMeiEntity rows for a CadastroGeralAisePK through
 * RepositoryAtividadeMei.carregaListaAtividadeMei. Set the key, call execute, then read
 * getAtividadesMei. The extra setters let a caller replace the result or the repository directly.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaAtividadeMei;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandCarregaListaAtividadeMei")
@Scope(value = BeanDefinition.SCOPE_PROTOTYPE)
public class CommandCarregaListaAtividadeMeiImpl implements CommandCarregaListaAtividadeMei{
	
	private CadastroGeralAisePK cadastroGeralPK;
	private List<AtividadeMeiEntity> atividadesMei;
	
	@Resource
	private RepositoryAtividadeMei repositoryAtividadeMei;
	
	/**
	 * Stores exactly what the repository returns. Unlike the por-mobiliario command, it leaves
	 * carteirasProfissionais collections untouched.
	 */
	public void execute() throws BaseException {
		this.atividadesMei = this.repositoryAtividadeMei.carregaListaAtividadeMei(this.cadastroGeralPK);
	}

	/**
	 * Returns the key stored by setCadastroGeralPK, or null before that call.
	 */
	public CadastroGeralAisePK getCadastroGeralPK() {
		return cadastroGeralPK;
	}

	@Override
	public void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralPK) {
		this.cadastroGeralPK = cadastroGeralPK;
	}

	@Override
	public List<AtividadeMeiEntity> getAtividadesMei() {
		return this.atividadesMei;
	}

	/**
	 * Overwrites the result directly. A later execute replaces whatever was set here.
	 */
	public void setAtividadesMei(List<AtividadeMeiEntity> atividadesMei) {
		this.atividadesMei = atividadesMei;
	}

	public void setRepositoryAtividadeMei(RepositoryAtividadeMei repositoryAtividadeMei) {
		this.repositoryAtividadeMei = repositoryAtividadeMei;
	}

}
