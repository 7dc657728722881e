/*
 * Builds a cadastro mobiliário from a RedeSim request: the caller sets the request and an optional
 * category, execute loads three lazy collections of the request and asks the RedeSim alvará
 * service to create the cadastro, and the getter returns what the service produced. The getter
 * yields null until execute has run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSaveOrUpdateMobiliarioByRedeSim;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;

import java.util.Optional;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@EloCommand("commandSaveOrUpdateMobiliarioByRedeSim")
@Scope("prototype")
public class CommandSaveOrUpdateMobiliarioByRedeSimImpl implements CommandSaveOrUpdateMobiliarioByRedeSim{

	private SolicitacaoRedeSimEntity solicitacaoRedeSim;

	private CadastroMobiliarioEntity cadastroMobiliario;

	/**
	 * Passed to the service unchanged; if setCategoriaMobiliario is never called, it stays null
	 * rather than Optional.empty().
	 */
	private Optional<CategoriaMobiliarioEntity> categoria;

	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;



	@Override
	public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
		this.solicitacaoRedeSim = solicitacaoRedeSim;
	}

	@Override
	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return this.cadastroMobiliario;
	}

	@Override
	public void setCategoriaMobiliario(Optional<CategoriaMobiliarioEntity> categoriaMobiliario) {
		categoria = categoriaMobiliario;
	}

	public void execute() throws BaseException {
		// Hibernate.initialize loads these collections while the session is open, so the service
		// can walk eventos, solicitações and indeferimentos without lazy-loading failures.
		Hibernate.initialize(this.solicitacaoRedeSim.getEventos());
		Hibernate.initialize(this.solicitacaoRedeSim.getSolicitacoesAlvara());
		Hibernate.initialize(this.solicitacaoRedeSim.getIndeferimentos());
		this.cadastroMobiliario = this.srvSolicitacaoAlvaraRedeSim.criarCadastroMobiliario(solicitacaoRedeSim, this.categoria);
	}
}
