/*
 * Computes the localization fee code for an alvara request by passing the request and a list of
 * activities to the alvara service. Both inputs are set through setters before execute, and the
 * Integer result is read afterward.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetCodTaxaLocalizacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandGetCodTaxaLocalizacao")
@Scope("prototype")
public class CommandGetCodTaxaLocalizacaoImpl implements CommandGetCodTaxaLocalizacao {

	private List<Atividade> listaAtividade;
	private SolicitacaoAlvaraEntity solicitacao;
	/**
	 * Boxed Integer, so it is null until execute runs; afterward it holds whatever the service
	 * returned.
	 */
	private Integer codTaxaLocalizacao;

	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

	@Override
	public void execute() throws BaseException {
		// The request and the list are passed as they are held, with no null check here.
		codTaxaLocalizacao = srvSolicitacaoAlvara.getTaxaLocalizacao(solicitacao, listaAtividade);
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public void setListaAtividade(List<Atividade> listaAtividade) {
		this.listaAtividade = listaAtividade;
	}

	@Override
	public Integer getCodTaxaLocalizacao() {
		return codTaxaLocalizacao;
	}

}
