/*
 * Gets the activities of a permit request that have a perimeter restriction, passing a
 * permitted-activities response to the service together with the request. Both inputs are set
 * through setSolicitacao and setResposta before execute runs. Execute stores the list the service
 * returns, and getAtividades hands it back.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRetornaAtividadeComRestricaoPerimetro;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasResposta;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandRetornaAtividadeComRestricaoPerimetro")
@Scope("prototype")
public class CommandRetornaAtividadeComRestricaoPerimetroImpl implements CommandRetornaAtividadeComRestricaoPerimetro{
	
	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	
	private SolicitacaoAlvaraEntity solicitacao;
	/**
	 * Object from the ws.oxm.geo package; this class passes it to the service without reading it.
	 */
	private AtividadesPermitidasResposta resposta;
	private List<Atividade> atividades;

	public CommandRetornaAtividadeComRestricaoPerimetroImpl() { }

	@Override
	public void execute() throws BaseException {
		// Replaces any earlier list on every run instead of adding to it.
		atividades = srvSolicitacaoAlvara.getAtividadesComRestricaoPerimetro(solicitacao, resposta);
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;

	}

	@Override
	public void setResposta(AtividadesPermitidasResposta response) {
		this.resposta = response;
	}

	@Override
	public List<Atividade> getAtividades() {
		// Returns the field itself, not a copy; it is null until execute has run.
		return atividades;
	}
}
