/*
 * A prototype-scoped command that loads every LaudoAlvaraEntity through
 * RepositoryLaudoAlvara.findAll and exposes the list through getLaudos. It takes no input, so
 * execute must run first, or getLaudos returns null.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaLaudos;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandCarregaLaudos")
@Scope(value = BeanDefinition.SCOPE_PROTOTYPE)
public class CommandCarregaLaudosImpl implements CommandCarregaLaudos{

	@Resource
	private RepositoryLaudoAlvara repositoryLaudoAlvara;
	private List<LaudoAlvaraEntity> listaLaudos;
	
	/**
	 * No filter or paging is applied; the list holds whatever findAll returns.
	 */
	public void execute() throws BaseException {
		this.listaLaudos = repositoryLaudoAlvara.findAll();
	}

	@Override
	public List<LaudoAlvaraEntity> getLaudos() {
		return this.listaLaudos;
	}

}
