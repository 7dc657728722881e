/*
 * Loads the latest provisional alvará progress record for a RedeSim request through the service.
 * It then forces Hibernate to load the lazy associations reached from that record, so those
 * collections are already loaded when callers read them. The caller sets the request, calls
 * execute, and then reads the record. Initialization walks the request's alvará: its natures,
 * documents, reports and each report's documents, the exigency history, property segments,
 * mobiliary registry data, and the activities with their council numbers.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarUltimoAndamentoAlvaraProvisorio;
import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvAndamentoAlvaraProvisorio;
import br.com.ralronex.util.list.EloListUtils;

import java.util.ArrayList;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarUltimoAndamentoAlvaraProvisorio")
@Scope("prototype")
public class CommandCarregarUltimoAndamentoAlvaraProvisorioImpl implements CommandCarregarUltimoAndamentoAlvaraProvisorio{

	/**
	 * Input set by setSolicitacaoRedeSim and passed unchanged to the service.
	 */
	private SolicitacaoRedeSimEntity solicitacaoRedeSim;
	private AndamentoAlvaraProvisorioEntity andamentoAlvara;
	
	@Resource
	private SrvAndamentoAlvaraProvisorio srvAndamentoAlvaraProvisorio;
	
	public void execute() throws BaseException{
		this.andamentoAlvara = this.srvAndamentoAlvaraProvisorio.carregarUltimoAndamentoAlvaraProvisorio(this.solicitacaoRedeSim);
		
		// Everything below hangs off the request's alvará, so initialization runs only when both
		// the request and its alvará are non-null. Otherwise the record is returned with its
		// associations untouched.
		if(this.andamentoAlvara.getSolicitacaoRedeSim() != null && this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara() != null) {
			Hibernate.initialize(this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getNaturezas());
			Hibernate.initialize(this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getDocumentos());
			Hibernate.initialize(this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getLaudos());
			Hibernate.initialize(this.andamentoAlvara.getSolicitacaoRedeSim().getHistoricosExigencias());
			
			// The reports collection was initialized just above, so this loop walks loaded data. A
			// null or empty list skips it.
			if (!EloListUtils.safeIsEmpty(this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getLaudos())) {
				for (LaudoAlvaraEntity laudo : this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getLaudos()) {
					Hibernate.initialize(laudo.getDocumentos());
					// A null documents list is replaced with an empty ArrayList, so code reading a
					// report's documents can iterate without a null check.
					if (laudo.getDocumentos() == null) {
						laudo.setDocumentos(new ArrayList<>());
					}
				}
			}
			
			// Property segments are loaded only when a property registry is linked.
			if(this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getCadastroImobiliario() != null) {
				Hibernate.initialize(this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getCadastroImobiliario().getSegmentos());				
			}
			// Exemptions need the general registry to be non-null, and the person's contacts and
			// addresses also need the person. CNAEs, situations and CBOs are loaded whenever the
			// mobiliary registry exists.
			if(this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getCadastroMobiliario() != null) {
				if(this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral() != null) {
					Hibernate.initialize(this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral().getIsencoes());
					
					if(this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral().getPessoa() != null) {
						Hibernate.initialize(this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral().getPessoa().getContatos());
						Hibernate.initialize(this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral().getPessoa().getEnderecos());
					}
				}
				Hibernate.initialize(this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioCnaes());
				Hibernate.initialize(this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioSituacao());
					
				// This runs after the situations collection is initialized. For each situation
				// link it also loads the alvará situations of the referenced situation, which
				// initializing the collection alone does not load.
				this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioSituacao().stream().forEach(p-> Hibernate.initialize(p.getSituacaoMobiliario().getSituacoesMobiliarioAlvara()));
					
				Hibernate.initialize(this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getCadastroMobiliario().getMobiliarioCbos());
			}
			
			Hibernate.initialize(this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades());
			// Activities follow the same pattern: the collection is loaded first, then each
			// activity's council numbers.
			this.andamentoAlvara.getSolicitacaoRedeSim().getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades().stream().forEach(p-> Hibernate.initialize(p.getNumerosConselho()));
		}
	}
	
	/**
	 * Must be called before execute, since the service receives whatever value is set here.
	 */
	@Override
	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
		this.solicitacaoRedeSim = solicitacaoRedeSim;
	}
	
	@Override
	public AndamentoAlvaraProvisorioEntity getAndamentoAlvaraProvisorio() {
		return this.andamentoAlvara;
	}

}
