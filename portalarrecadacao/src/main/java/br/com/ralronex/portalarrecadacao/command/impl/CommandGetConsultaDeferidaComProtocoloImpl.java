/*
 * Fetches a RedeSim consulta prévia by protocol through a service method for deferida requests and
 * exposes it through getConsultaPreviaDeferida. Set the protocol before execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetConsultaDeferidaComProtocolo;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandGetConsultaDeferidaComProtocolo")
@Scope("prototype")
public class CommandGetConsultaDeferidaComProtocoloImpl implements CommandGetConsultaDeferidaComProtocolo{

	private String protocolo;
	private SolicitacaoRedeSimEntity consultaPreviaDeferida;

	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

	@Override
	public void execute() throws BaseException {
		// Any restriction to deferida requests is applied by the service method; this command only
		// stores its result, which is null until execute runs.
		consultaPreviaDeferida = srvSolicitacaoAlvaraRedeSim.buscarConsultaPreviaDeferidaByProtocolo(protocolo);
	}

	@Override
	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;
	}

	@Override
	public SolicitacaoRedeSimEntity getConsultaPreviaDeferida() {
		return consultaPreviaDeferida;
	}

}
