/*
 * Decides whether laudos are generated for one alvara request and which service generates them. It
 * returns early when the liberdade economica laudo parameter is "Não" and the request has that
 * risk grade. Otherwise it tests the branches in order and calls the service of the first match,
 * doing nothing when none matches. The request must be set before execute runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGeracaoLaudosRedeSim;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraMEI;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value = "commandGeracaoLaudosRedeSim")
public class CommandGeracaoLaudosRedeSimImpl implements CommandGeracaoLaudosRedeSim {

	private SolicitacaoAlvaraEntity solicitacaoAlvara;

	@Resource
	private SrvSolicitacaoAlvaraMEI srvSolicitacaoAlvaraMEI;
	@Resource
	private SrvSolicitacaoAlvaraPrestadorServico srvSolicitacaoAlvaraPrestadorServico;
	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	
	@Override
	public void execute() throws BaseException {
		
		// Não gera laudos para grau de risco de liberdade econômica quando o parâmetro estiver desabilitado
		if (SimNaoEnum.equalNao(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_GERACAO_LAUDO_LIBERDADE_ECONOMICA)) && solicitacaoAlvara.isGrauRiscoLiberdadeEconomica()){
			return;
		}
		
		// Initial requests use the general service unless they are MEI and the automatic MEI
		// process parameter is not "Não". For example, an initial MEI request with that parameter
		// enabled skips this branch and falls through to the later checks.
		if (solicitacaoAlvara.isNaturezaInicial() && (!solicitacaoAlvara.isSolicitacaoMEI() || SimNaoEnum.equalNao(UtilsController.getParametroAlvara(ParametroAlvaraEnum.HABILITA_PROCESSO_AUTOMATICO_SOLICITACAO_MEI).getValor()))){
			srvSolicitacaoAlvara.generateLaudos(solicitacaoAlvara);
		}else if(solicitacaoAlvara.isSolicitacaoJuridicaNormal() || solicitacaoAlvara.isSolicitacaoCBO()){
			srvSolicitacaoAlvara.generateLaudos(solicitacaoAlvara);
		}else if(solicitacaoAlvara.isSolicitacaoPrestadorServico()){
			srvSolicitacaoAlvaraPrestadorServico.generateLaudos(solicitacaoAlvara);
		}else if(solicitacaoAlvara.isSolicitacaoMEI()){
			srvSolicitacaoAlvaraMEI.generateLaudos(solicitacaoAlvara);
		}
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}
}
