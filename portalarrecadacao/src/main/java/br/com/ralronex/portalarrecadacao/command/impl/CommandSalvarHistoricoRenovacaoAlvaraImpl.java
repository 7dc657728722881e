/*
 * Collects four inputs through setters: the listaLaudoProvisorio list of LaudoAlvaraEntity, the
 * SolicitacaoAlvaraEntity, the acting UserDetails and the descHistorico text. On execute it passes
 * them unchanged to SrvSolicitacaoAlvara.salvarHistoricoRenovacaoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarHistoricoRenovacaoAlvara;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.security.core.userdetails.UserDetails;

@Scope("prototype")
@EloCommand("commandSalvarHistoricoRenovacaoAlvara")
public class CommandSalvarHistoricoRenovacaoAlvaraImpl implements CommandSalvarHistoricoRenovacaoAlvara {

	private List<LaudoAlvaraEntity> listaLaudoProvisorio;
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	/**
	 * The user is whatever the caller supplies through setUsuario; this command does not look it
	 * up itself.
	 */
	private UserDetails usuario;
	private String descHistorico;
	
	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

	
	
	
	@Override
	public void execute() {
	
		
		srvSolicitacaoAlvara.salvarHistoricoRenovacaoAlvara(listaLaudoProvisorio, solicitacaoAlvara, usuario, descHistorico);
	}

	@Override
	public void setListaLaudoProvisorio(List<LaudoAlvaraEntity> listaLaudoProvisorio) {
		this.listaLaudoProvisorio = listaLaudoProvisorio;
	}

	@Override
	public void setUsuario(UserDetails usuario) {
		this.usuario = usuario;
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacaoAlvara = solicitacao;
	}

	@Override
	public void setDescHistorico(String descHistorico) {
		this.descHistorico = descHistorico;
	}
	
	
}
