/*
 * Asks SrvValidaRegistro.isValid whether an EntidadeAiseEntity is valid for a given module. The
 * caller sets the module and the entity, calls execute, and reads the answer from
 * isRegistroValido.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandVerificarValidadeRegistro;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.service.SrvValidaRegistro;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope(value = "prototype")
@EloCommand(value = "commandVerificarValidadeRegistro")
public class CommandVerificarValidadeRegistroImpl implements CommandVerificarValidadeRegistro {
	
	@Resource
	private SrvValidaRegistro srvValidaRegistro;

	/**
	 * This is a boxed Boolean that stays null until execute runs, then holds whatever isValid
	 * returned. Unboxing it before execute throws a NullPointerException.
	 */
	private Boolean registroValido;
	private String modulo;
	private EntidadeAiseEntity entidade;
	
	@Override
	public void execute() throws BaseException {
		// Arguments are passed as module first, then entity.
		registroValido = srvValidaRegistro.isValid(modulo, entidade);
	}
	
	@Override
	public void setModulo(String modulo) {
		this.modulo = modulo;
	}
	
	@Override
	public Boolean isRegistroValido() {
		return registroValido;
	}
	
	@Override
	public void setEntidade(EntidadeAiseEntity entidade) {
		this.entidade = entidade;
	}
}
