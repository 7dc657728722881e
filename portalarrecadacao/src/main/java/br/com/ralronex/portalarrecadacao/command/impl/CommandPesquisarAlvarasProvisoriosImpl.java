/*
 * Fetches provisional-licence progress records that match a filter through the service. It then
 * forces Hibernate to load, for each record, the licence-request collection of its linked RedeSim
 * request, so that collection is populated before getAlvarasProvisorio hands the list out.
 * setFiltro must be called before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandPesquisarAlvarasProvisorios;
import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroAlvaraProvisorioRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvAndamentoAlvaraProvisorio;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.hibernate.Hibernate;

@EloCommand("commandPesquisarAlvarasProvisorios")
public class CommandPesquisarAlvarasProvisoriosImpl implements CommandPesquisarAlvarasProvisorios{

	private List<AndamentoAlvaraProvisorioEntity> alvarasProvisorio;
	
	private FiltroAlvaraProvisorioRedeSim filtro;
	
	@Resource
	private SrvAndamentoAlvaraProvisorio srvAndamentoAlvaraProvisorio;
	
	@Override
	public void execute() throws BaseException {
		this.alvarasProvisorio = srvAndamentoAlvaraProvisorio.pesquisarAlvarasProvisorio(filtro);
		
		// The service result must not be null, because stream() is called on it directly. Records
		// with no RedeSim request are skipped rather than failing.
		this.alvarasProvisorio.stream().forEach(s -> {
			if(Objects.nonNull(s.getSolicitacaoRedeSim()))
				Hibernate.initialize(s.getSolicitacaoRedeSim().getSolicitacoesAlvara());
		});
		
	}
	
	public void setFiltro(FiltroAlvaraProvisorioRedeSim filtro) {
		this.filtro = filtro;
	}
	
	@Override
	public List<AndamentoAlvaraProvisorioEntity> getAlvarasProvisorio() {
		return alvarasProvisorio;
	}
}
