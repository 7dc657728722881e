/*
 * Prototype-scoped command that uses the registration-validation service to check whether a module
 * is valid for a tax entity, and stores the boolean for isValido. Both the entity and the module
 * must be set before execute, because the entity's id is read on the way in.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandValidarRegistroSistema;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.service.SrvValidaRegistro;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandValidarRegistroSistema")
@Scope("prototype")
public class CommandValidarRegistroSistemaImpl implements CommandValidarRegistroSistema {

	private EntidadeTributacaoEntity entidade;
	private String modulo;
	private boolean valido;
	@Resource
	private SrvValidaRegistro srvValidaRegistro;
	
	public void execute() throws BaseException {
		// Only the entity number from the entity's composite id is sent. A null entity or a null
		// id throws NullPointerException here.
		this.valido = srvValidaRegistro.isValid(modulo, entidade.getId().getEntidade());	
	}

	@Override
	public void setEntidade(EntidadeTributacaoEntity entidade) {
		this.entidade = entidade;
	}

	@Override
	public void setModulo(String modulo) {
		this.modulo = modulo;
	}

	@Override
	public boolean isValido() {
		return this.valido;
	}
	

}
