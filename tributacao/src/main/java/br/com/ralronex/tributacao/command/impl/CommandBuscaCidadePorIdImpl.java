/*
 * Loads one city by numeric id through repositoryCidade and holds it for the caller, which must
 * call setId, then execute, then getCidade.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandBuscaCidadePorId;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.repository.RepositoryCidade;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope makes Spring hand out a new instance per lookup, so the id and the result stored
 * here belong to one caller.
 */
@Scope("prototype")
@EloCommand("commandBuscaCidadePorId")
public class CommandBuscaCidadePorIdImpl implements CommandBuscaCidadePorId {

	private CidadeEntity cidade;
	private Long codigo;
	
	@Resource
	private RepositoryCidade repositoryCidade;
	
	public void execute() throws BaseException {
		cidade = repositoryCidade.load(codigo);
	}

	@Override
	public CidadeEntity getCidade() {
		return cidade;
	}

	@Override
	public void setId(Long id) {
		codigo = id;
		
	}

}
