/*
 * Loads a response template (modelo de resposta) by its code. setCodigo supplies the code, execute
 * calls getModeloRespostaByCodigo on the template repository, and getModeloResposta returns the
 * entity. The entity is null until execute has run. Instances are prototype-scoped, so each lookup
 * keeps its own code and result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaModeloRespostaPorCodigo;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloResposta;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandBuscaModeloRespostaPorCodigo")
public class CommandBuscaModeloRespostaPorCodigoImpl implements CommandBuscaModeloRespostaPorCodigo {

	private Long codigo;

	private ModeloRespostaEntity modeloResposta;

	@Resource
	private RepositoryModeloResposta repositoryModeloResposta;

	public void execute() throws BaseException {
		modeloResposta = repositoryModeloResposta.getModeloRespostaByCodigo(codigo);
	}

	@Override
	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	@Override
	public ModeloRespostaEntity getModeloResposta() {
		return modeloResposta;
	}

}
