/*
 * Loads one RegimeFiscalEntity by id via RepositoryRegimeFiscal.load. The caller sets id, calls
 * execute, then calls carregarRegimeFiscalPorId, which only returns the stored entity.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarRegimeFiscalPorId;
import br.com.ralronex.portalarrecadacao.domain.RegimeFiscalEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRegimeFiscal;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarRegimeFiscalPorId")
@Scope("prototype")
public class CommandCarregarRegimeFiscalPorIdImpl implements CommandCarregarRegimeFiscalPorId {
	
	@Resource
	private RepositoryRegimeFiscal repositoryRegimeFiscal;
	
	private RegimeFiscalEntity regimeFiscal;
	
	private Long id;


	public void execute() throws BaseException {
		// The id goes to load unchanged; no check is made here, so what happens for a missing id
		// rests with the repository.
		regimeFiscal = repositoryRegimeFiscal.load(id);
	}

	@Override
	public RegimeFiscalEntity carregarRegimeFiscalPorId() {
		return regimeFiscal;
	}

	@Override
	public void setId(Long id) {
		this.id = id;
		
	}

}
