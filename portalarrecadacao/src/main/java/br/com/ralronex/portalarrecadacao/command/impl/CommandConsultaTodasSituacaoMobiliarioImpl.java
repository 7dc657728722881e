/*
 * Loads every mobiliario situation through the situation service on execute and keeps the list for
 * the getter. No input is needed, so a caller just runs execute and then reads the result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaTodasSituacaoMobiliario;
import br.com.ralronex.portalarrecadacao.service.SrvSituacaoMobiliario;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandConsultaTodasSituacaoMobiliario")
@Scope("prototype")
public class CommandConsultaTodasSituacaoMobiliarioImpl implements CommandConsultaTodasSituacaoMobiliario {

	/**
	 * This stays null until execute runs, and each run replaces it with a fresh service result.
	 */
	private List<SituacaoMobiliarioEntity> listaSituacaoMobiliario;

	@Resource
	private SrvSituacaoMobiliario srvSituacaoMobiliario;

	public void execute() throws BaseException {
		listaSituacaoMobiliario = srvSituacaoMobiliario.findAllSituacaoMobiliario();
	}

	@Override
	public List<SituacaoMobiliarioEntity> getListaSituacaoMobiliario() {
		// This returns the field directly, so calling it before execute yields null.
		return listaSituacaoMobiliario;
	}

}
