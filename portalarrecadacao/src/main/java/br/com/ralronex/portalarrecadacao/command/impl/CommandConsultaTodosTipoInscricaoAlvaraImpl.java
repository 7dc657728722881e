/*
 * Fetches all alvara inscription types from its service when executed and stores them for the
 * getter. The command takes no input, so the only call order is execute followed by
 * getListaTipoInscricaoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandConsultaTodosTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvTipoInscricaoAlvara;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandConsultaTodosTipoInscricaoAlvara")
@Scope("prototype")
public class CommandConsultaTodosTipoInscricaoAlvaraImpl implements CommandConsultaTodosTipoInscricaoAlvara {

	/**
	 * This is null before execute, and each execute replaces it with a new service result.
	 */
	private List<TipoInscricaoAlvaraEntity> listaTipoInscricaoAlvara;

	@Resource
	private SrvTipoInscricaoAlvara srvTipoInscricaoAlvara;

	public void execute() throws BaseException {
		listaTipoInscricaoAlvara = srvTipoInscricaoAlvara.findAllTipoInscricaoAlvara();
	}

	@Override
	public List<TipoInscricaoAlvaraEntity> getListaTipoInscricaoAlvara() {
		// This is the same list reference the service returned, not a copy made here.
		return listaTipoInscricaoAlvara;
	}

}
