/*
 * Loads the requests that may ask for an environmental exemption, filtered by a search type. The
 * caller sets the type with setTipoPesquisa, runs execute, and then reads getSolicitacoes. The
 * prototype scope gives each caller its own type and result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarSolicitacoesQuePodemSolicitarDispensaAmbiental;
import br.com.ralronex.portalarrecadacao.domain.vod.DispensaAmbientalVO;
import br.com.ralronex.portalarrecadacao.enumerator.TipoPesquisaDispensaAmbientalEnum;
import br.com.ralronex.portalarrecadacao.service.impl.SrvDispensaAmbiental;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandCarregarSolicitacoesQuePodemSolicitarDispensaAmbiental")
public class CommandCarregarSolicitacoesQuePodemSolicitarDispensaAmbientalImpl implements CommandCarregarSolicitacoesQuePodemSolicitarDispensaAmbiental{

	@Resource
	private SrvDispensaAmbiental srvDispensaAmbiental;
	private List<DispensaAmbientalVO> solicitacoesDispensa;
	/**
	 * Passed as is to the service. It is not checked here, so an unset type reaches the service as
	 * null.
	 */
	private TipoPesquisaDispensaAmbientalEnum tipoPesquisa;
	
	@Override
	public void execute() throws BaseException {
		// Overwrites any previous result with the service's list for the current tipoPesquisa.
		solicitacoesDispensa = srvDispensaAmbiental.carregarSolicitacoesQuePodemSolicitarDispensa(tipoPesquisa);
	}

	@Override
	public void setTipoPesquisa(TipoPesquisaDispensaAmbientalEnum tipoPesquisa) {
		this.tipoPesquisa = tipoPesquisa;		
	}

	@Override
	public List<DispensaAmbientalVO> getSolicitacoes() {
		return solicitacoesDispensa;
	}

}
