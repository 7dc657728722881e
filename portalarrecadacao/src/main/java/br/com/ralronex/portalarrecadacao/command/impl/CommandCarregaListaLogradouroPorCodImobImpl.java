/*
 * Loads the streets (logradouros) tied to one imobiliario record, found by its numeric code.
 * Callers set the code, run execute, then read getListaLogradouro, which is null until then.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaLogradouroPorCodImob;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryLogradouro;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandCarregaListaLogradouroPorCodImob")
public class CommandCarregaListaLogradouroPorCodImobImpl implements CommandCarregaListaLogradouroPorCodImob {

	private Long codigo;
	private List<LogradouroEntity> listaLogradouro;

	@Resource
	private RepositoryLogradouro repositoryLogradouro;

	public void execute() throws BaseException {
		// The code is passed on as set, null included, and the result replaces any earlier list.
		this.listaLogradouro = this.repositoryLogradouro.buscaLogradouroPorCodImobiliario(codigo);
	}

	@Override
	public void setCodigo(Long codigo) {
		this.codigo = codigo;
	}

	@Override
	public List<LogradouroEntity> getListaLogradouro() {
		return this.listaLogradouro;
	}
}
