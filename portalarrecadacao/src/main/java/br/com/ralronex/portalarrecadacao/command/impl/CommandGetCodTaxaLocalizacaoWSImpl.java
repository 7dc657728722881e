/*
 * Obtains the fee code for an alvara request from the geo web service and returns it as a String.
 * This differs from the activity-based localization command, which yields an Integer.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetCodTaxaLocalizacaoWS;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvWebServiceGeo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandGetCodTaxaLocalizacaoWS")
@Scope("prototype")
public class CommandGetCodTaxaLocalizacaoWSImpl implements CommandGetCodTaxaLocalizacaoWS {

	@Resource
	private SrvWebServiceGeo srvWebServiceGeo;

	private SolicitacaoAlvaraEntity solicitacao;
	private String codTaxa;

	@Override
	public void execute() throws BaseException {
		// The request is passed without checks, and codTaxa stays null until this line runs.
		codTaxa = srvWebServiceGeo.getCodTaxa(solicitacao);
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public String getCodTaxa() {
		return codTaxa;
	}

}
