package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarNumerosConselho;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraNumConselho;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarNumerosConselho")
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class CommandSalvarNumerosConselhoImpl implements CommandSalvarNumerosConselho {

	private List<SolicitacaoAlvaraNumConselhoEntity> listaNumerosConselho;
	
	@Resource
	private RepositorySolicitacaoAlvaraNumConselho repositorySolicitacaoAlvaraNumConselho;

	/**
	 * Each entity is saved in list order. The returned instances are collected into a new list
	 * that replaces the input, so the getter yields the saved instances after execute.
	 */
	public void execute() throws BaseException {
		List<SolicitacaoAlvaraNumConselhoEntity> list = new ArrayList<>();
		// A null list throws NullPointerException here; an empty list saves nothing and leaves an
		// empty result.
		for (SolicitacaoAlvaraNumConselhoEntity numero : this.listaNumerosConselho) {
			list.add(this.repositorySolicitacaoAlvaraNumConselho.saveOrUpdate(numero));
		}
		
		// If a save throws, the field still holds the input list, because the swap happens only
		// after the loop.
		this.listaNumerosConselho = list;
	}


	@Override
	public void setListaNumerosConselho(List<SolicitacaoAlvaraNumConselhoEntity> listaNumerosConselho) {
		this.listaNumerosConselho = listaNumerosConselho;
	}


	@Override
	public List<SolicitacaoAlvaraNumConselhoEntity> getListaNumerosConselho() {
		return this.listaNumerosConselho;
	}

}
