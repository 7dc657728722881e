/*
 * Looks up, in the alvara question model repository, the question code mapped to a given
 * ParametroPerguntaAlvaraEnum value and keeps it for getCodigo.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetCodigoParametroModeloPergunta;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroPerguntaAlvaraEnum;
import br.com.ralronex.portalarrecadacao.repository.RepositoryModeloPerguntaAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandGetCodigoParametroModeloPergunta")
@Scope("prototype")
public class CommandGetCodigoParametroModeloPerguntaImpl implements CommandGetCodigoParametroModeloPergunta {

	private Long codigo;
	private ParametroPerguntaAlvaraEnum parametro;

	@Resource
	private RepositoryModeloPerguntaAlvara repositoryModeloPerguntaAlvara;

	@Override
	public void execute() throws BaseException {
		// The parameter must be set first; whatever the repository returns is stored, and
		// getCodigo is null before execute runs.
		this.codigo = repositoryModeloPerguntaAlvara.getCodigoPergunta(parametro);
	}

	@Override
	public void setParametro(ParametroPerguntaAlvaraEnum parametro) {
		this.parametro = parametro;
	}

	@Override
	public Long getCodigo() {
		return codigo;
	}

}
