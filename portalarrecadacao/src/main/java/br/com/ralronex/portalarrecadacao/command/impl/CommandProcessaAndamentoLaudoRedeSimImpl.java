/*
 * Hands a RedeSim document-status object to the laudo progress service and keeps the progress
 * entity the service returns for getAndamentoLaudoRedeSim. setStatusDocumentos must be called
 * before execute; the getter returns null until execute has run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandProcessaAndamentoLaudoRedeSim;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.StatusDocumentos;
import br.com.ralronex.portalarrecadacao.service.SrvAndamentoLaudoRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandProcessaAndamentoLaudoRedeSim")
@Scope("prototype")
public class CommandProcessaAndamentoLaudoRedeSimImpl implements CommandProcessaAndamentoLaudoRedeSim{
	
	private AndamentoLaudoRedeSimEntity andamentoLaudoRedeSim;
	
	@Resource
	private SrvAndamentoLaudoRedeSim srvAndamentoLaudoRedeSim;
	
	private StatusDocumentos statusDocumentos;

	@Override
	public void execute() throws BaseException {
		// Each run replaces the stored entity with the service's result for the current status
		// object.
		this.andamentoLaudoRedeSim = srvAndamentoLaudoRedeSim.processarAndamento(statusDocumentos);
	}
	
	@Override
	public AndamentoLaudoRedeSimEntity getAndamentoLaudoRedeSim() {
		return andamentoLaudoRedeSim;
	}

	@Override
	public void setStatusDocumentos(StatusDocumentos statusDocumentosDTO) {
		this.statusDocumentos = statusDocumentosDTO;
	}


}
