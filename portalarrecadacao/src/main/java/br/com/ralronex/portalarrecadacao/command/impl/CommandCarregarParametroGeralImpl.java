/*
 * Loads one ParametroGeralEntity by parameter name and Modulo via SrvParametroGeral, keeping only
 * the first entry of the returned list. Both setParametro and setModulo should be called before
 * execute, since both values go straight to the service.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarParametroGeral;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;
import br.com.ralronex.tributacao.service.SrvParametroGeral;
import br.com.ralronex.util.sql.Modulo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarParametroGeral")
public class CommandCarregarParametroGeralImpl implements CommandCarregarParametroGeral {

	private ParametroGeralEntity parametroGeral;

	private String parametro;
	private Modulo modulo;

	@Resource
	private SrvParametroGeral srvParametroGeral;

	public void execute() throws BaseException {
		// Only element 0 is kept: an empty list makes List.get throw IndexOutOfBoundsException,
		// and any further matches are dropped.
		parametroGeral = srvParametroGeral.carregarParametrosPorDescricaoNomeParametro(parametro, modulo).get(0);
	}

	@Override
	public void setParametro(String parametro) {
		this.parametro = parametro;
	}

	@Override
	public void setModulo(Modulo modulo) {
		this.modulo = modulo;
		
	}

	@Override
	public ParametroGeralEntity getParametro() {
		return this.parametroGeral;
	}

}
