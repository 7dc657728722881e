/*
 * Searches streets (logradouros) matching a description within the city of the given entity's own
 * logradouro. Callers set the entity and the description, run execute, then read
 * getListaLogradouros.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaLogradouro;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryLogradouro;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandCarregaListaLogradouro")
public class CommandCarregaListaLogradouroImpl implements CommandCarregaListaLogradouro {

	@Resource
	private RepositoryLogradouro repositoryLogradouro;
	
	private List<LogradouroEntity> logradouros;
	
	private EntidadeAiseEntity entidade;
	
	private String desc;
	
	public void execute() throws BaseException {
		// The city id is read through entidade.getLogradouro().getId().getCidade().getId(). If any
		// link in that chain is null, this throws NullPointerException. desc is passed on
		// unchanged.
		logradouros = repositoryLogradouro.carregaLogradouroPorCidade(entidade.getLogradouro().getId().getCidade().getId(),desc);
	}

	@Override
	public void setDescLogradouro(String desc) {
		this.desc = desc;
	}
	
	@Override
	public void setEntidadeAiseEntity(EntidadeAiseEntity entidade) {
		this.entidade = entidade;
	}

	@Override
	public List<LogradouroEntity> getListaLogradouros() {
		return logradouros;
	}
}
