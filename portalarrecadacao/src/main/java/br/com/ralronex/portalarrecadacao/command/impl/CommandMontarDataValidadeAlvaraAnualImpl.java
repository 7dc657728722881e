/*
 * Fetches the date returned by SrvMontaObsAlvara.montarDataValidadeAlvaraAnual. execute needs no
 * input, and getDataValidadeAlvaraAnual returns the value it stored.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandMontarDataValidadeAlvaraAnual;
import br.com.ralronex.portalarrecadacao.service.SrvMontaObsAlvara;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandMontarDataValidadeAlvaraAnual")
@Scope("prototype")
public class CommandMontarDataValidadeAlvaraAnualImpl implements CommandMontarDataValidadeAlvaraAnual {

	/**
	 * Null until execute runs; it is the same Date object the service returned, so a caller
	 * changing it changes that object.
	 */
	private Date dataValidadeAlvaraAnual;
	@Resource
	private SrvMontaObsAlvara srvMontaObsAlvara;
	
	public void execute() throws BaseException {
		dataValidadeAlvaraAnual = srvMontaObsAlvara.montarDataValidadeAlvaraAnual();
	
	}

	@Override
	public Date getDataValidadeAlvaraAnual() {
		return dataValidadeAlvaraAnual;
	}

}
