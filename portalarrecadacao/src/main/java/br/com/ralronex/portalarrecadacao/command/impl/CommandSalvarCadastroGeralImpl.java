/*
 * Saves the general registration of a permit request, choosing the service by the kind of request.
 * The request must be set before execute. getCadastroGeral then returns the registration that the
 * chosen service returned.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarCadastroGeral;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraMEI;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarCadastroGeral")
@Scope("prototype")
public class CommandSalvarCadastroGeralImpl implements CommandSalvarCadastroGeral {

	private CadastroGeralAiseEntity cadastroGeral;
	
	private SolicitacaoAlvaraEntity solicitacao;
	
	@Resource
	private SrvSolicitacaoAlvaraHelper srvSolicitacaoAlvara;
	
	@Resource
	private SrvSolicitacaoAlvaraMEI srvSolicitacaoAlvaraMEI;
	
	@Resource
	private SrvSolicitacaoAlvaraPrestadorServico srvSolicitacaoAlvaraPrestadorServico;

	public void execute() throws BaseException {
		
		// The checks run in order, so a request that reports more than one kind is handled by the
		// first matching branch: isSolicitacaoJuridicaNormal, then isSolicitacaoMEI, then
		// isSolicitacaoPrestadorServico.
		if(solicitacao.isSolicitacaoJuridicaNormal()) {
			// Each branch passes the registration reached through the request's mobiliary record,
			// so getCadastroMobiliario must be non-null.
			cadastroGeral = srvSolicitacaoAlvara.salvarCadastroGeral(solicitacao.getCadastroMobiliario().getCadastroGeral(), solicitacao);
		}else if(solicitacao.isSolicitacaoMEI()) {
			cadastroGeral = srvSolicitacaoAlvaraMEI.salvarCadastroGeral(solicitacao.getCadastroMobiliario().getCadastroGeral(), solicitacao);
		}else if(solicitacao.isSolicitacaoPrestadorServico()) {
			// If no kind matches, no service is called and cadastroGeral stays null on a fresh
			// prototype instance.
			cadastroGeral = srvSolicitacaoAlvaraPrestadorServico.salvarCadastroGeral(solicitacao.getCadastroMobiliario().getCadastroGeral(), solicitacao);
		}
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public CadastroGeralAiseEntity getCadastroGeral() {
		return this.cadastroGeral;
	}
}
