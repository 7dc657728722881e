/*
 * Finds the answer model tied to the number-of-partners identification. execute makes two
 * repository calls in order: it gets that identification from getNumeroSocios, then passes it to
 * getModeloRespostaPorIdentificacao, and keeps the answer model for getModeloResposta.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaModeloRespostaNumSocio;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloIdentificacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloResposta;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandCarregaModeloRespostaNumSocio")
public class CommandCarregaModeloRespostaNumSocioImpl implements
		CommandCarregaModeloRespostaNumSocio {

	private ModeloRespostaEntity modeloResposta;

	@Resource
	private RepositoryModeloResposta repositoryModeloResposta;

	@Resource
	RepositoryModeloIdentificacao repositoryModeloIdentificacao;

	public void execute() throws BaseException {
		// The identification has to be fetched first because the second query is keyed on it.
		ModeloIdentificacaoEntity identificacao = repositoryModeloIdentificacao
				.getNumeroSocios();
		modeloResposta = repositoryModeloResposta
				.getModeloRespostaPorIdentificacao(identificacao);
	}

	@Override
	public ModeloRespostaEntity getModeloResposta() {
		return modeloResposta;
	}

}
