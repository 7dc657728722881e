/*
 * Fetches the ModeloIdentificacaoEntity returned by
 * RepositoryModeloIdentificacao.getTaxaLocalizacao; execute takes no inputs, so a caller only runs
 * it and then reads getModeloIdentificaoTaxaLocalizacao.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarModeloIdentificacaoTaxaLocalizacao;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloIdentificacao;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandBuscarModeloIdentificacaoTaxaLocalizacao")
public class CommandBuscarModeloIdentificacaoTaxaLocalizacaoImpl
		implements CommandBuscarModeloIdentificacaoTaxaLocalizacao {

	/**
	 * Null until execute runs; each run overwrites it with whatever the repository returns.
	 */
	private ModeloIdentificacaoEntity modeloIdentificacaoTaxaLocalizacao;

	@Resource
	private RepositoryModeloIdentificacao repositoryModeloIdentificacao;

	@Override
	public void execute() throws BaseException {

		// No parameters are set beforehand, unlike the other commands, so the result depends only
		// on the repository.
		modeloIdentificacaoTaxaLocalizacao = this.repositoryModeloIdentificacao.getTaxaLocalizacao();

	}

	@Override
	public ModeloIdentificacaoEntity getModeloIdentificaoTaxaLocalizacao() {
		return modeloIdentificacaoTaxaLocalizacao;
	}

}
