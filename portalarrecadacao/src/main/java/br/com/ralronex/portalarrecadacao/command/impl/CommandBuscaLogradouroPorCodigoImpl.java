/*
 * Fetches a street (logradouro) by city code and street code. Both keys are set through the
 * setters, execute passes them to the street repository, and getLogradouro returns the result.
 * Beyond the interface methods, the class exposes getters for both keys and setters for the result
 * and the repository. The repository can therefore be set by hand as well as through @Resource.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaLogradouroPorCodigo;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryLogradouro;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandBuscaLogradouroPorCodigo")
@Scope("prototype")
public class CommandBuscaLogradouroPorCodigoImpl implements CommandBuscaLogradouroPorCodigo {
	
	private Long codCidade;
	
	private Long codLogradouro;
	
	private LogradouroEntity logradouro;
	
	@Resource
	private RepositoryLogradouro repositoryLogradouro;

	public void execute() throws BaseException {
		// This overwrites any street stored earlier through setLogradouro.
		logradouro = repositoryLogradouro.buscaLogradouroPorCodigo(codCidade, codLogradouro);
	}
	
	public Long getCodCidade() {
		return codCidade;
	}

	@Override
	public void setCodCidade(Long codCidade ) {
		this.codCidade = codCidade;
	}

	public Long getCodLogradouro() {
		return codLogradouro;
	}

	@Override
	public void setCodLogradouro(Long codLogradouro) {
		this.codLogradouro = codLogradouro;
	}
	
	@Override
	public LogradouroEntity  getLogradouro() {
		return this.logradouro;
	}
	
	public void setLogradouro(LogradouroEntity logradouro) {
		this.logradouro = logradouro;
	}

	public void setRepositoryLogradouro(RepositoryLogradouro repositoryLogradouro) {
		this.repositoryLogradouro = repositoryLogradouro;
	}
}
