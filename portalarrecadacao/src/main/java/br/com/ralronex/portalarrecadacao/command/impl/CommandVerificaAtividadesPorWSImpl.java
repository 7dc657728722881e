/*
 * Prototype command that hands an alvara request to SrvSolicitacaoAlvara for a web-service check
 * of its activities and keeps the returned answer. Callers set the request, run execute and then
 * read getAtividadesPermitidasResposta. Each execute overwrites the previous answer.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaAtividadesPorWS;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasResposta;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * The geo service's answer on the request's activities kept in the perimeter: null until execute runs, and null
 * when none of them is kept there.
 */
@EloCommand("commandVerificaAtividadesPorWS")
@Scope("prototype")
public class CommandVerificaAtividadesPorWSImpl implements CommandVerificaAtividadesPorWS {

	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

	private SolicitacaoAlvaraEntity solicitacao;
	private AtividadesPermitidasResposta atividadesPermitidasResposta;

	@Override
	public void execute() throws BaseException {
		// The request is passed exactly as set, so setSolicitacao must be called first; otherwise
		// the service receives null.
		atividadesPermitidasResposta = srvSolicitacaoAlvara.verificaAtividadesPorWS(solicitacao);
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public AtividadesPermitidasResposta getAtividadesPermitidasResposta() {
		return atividadesPermitidasResposta;
	}
}
