/*
 * Looks up one NaturezaSolicitacaoAlvaraEntity by a code: the caller sets the code, calls execute,
 * which asks the repository for the matching entity, then reads it back through getNatureza.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaNaturezaPorCodigo;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryNaturezaSolicitacaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives each bean lookup its own instance, so the code and result held in fields
 * belong to one call sequence.
 */
@Scope("prototype")
@EloCommand("commandBuscaNaturezaPorCodigo")
public class CommandBuscaNaturezaPorCodigoImpl implements CommandBuscaNaturezaPorCodigo {

	private String codigo;
	private NaturezaSolicitacaoAlvaraEntity natureza;

	@Resource
	private RepositoryNaturezaSolicitacaoAlvara repositoryNaturezaSolicitacaoAlvara;

	@Override
	public void setCodigo(String codigo) {
		this.codigo = codigo;
	}

	@Override
	public NaturezaSolicitacaoAlvaraEntity getNatureza() {
		return natureza;
	}

	@Override
	public void execute() throws BaseException {
		natureza = repositoryNaturezaSolicitacaoAlvara.getNatureza(codigo);

	}

}
