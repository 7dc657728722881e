/*
 * Saves an alvará request through one of four services, chosen by the first of
 * isSolicitacaoJuridicaNormal, isSolicitacaoPrestadorServico, isSolicitacaoMEI and
 * isSolicitacaoCBO that returns true. Each branch either records a prior consultation, stamping
 * the current date first, or saves the initial request; the restriction flag goes only to the
 * juridica, MEI and CBO services. Lazy associations are then initialized, and the caller reads the
 * request back through getSolicitacaoAlvara.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGeraSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraCBO;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraMEI;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;

import java.util.Date;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@EloCommand("commandGeraSolicitacaoAlvara")
@Scope("prototype")
public class CommandGeraSolicitacaoAlvaraImpl implements CommandGeraSolicitacaoAlvara {
	
	private SolicitacaoAlvaraEntity solicitacao;
	/**
	 * Each branch unboxes this Boolean, so leaving it unset makes execute throw a
	 * NullPointerException as soon as a branch is taken.
	 */
	private Boolean consultaPrevia;
	private boolean geraRestricaoCadastroExistente;
	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;
	@Resource
	private SrvSolicitacaoAlvaraPrestadorServico srvSolicitacaoPrestadorServico;
	@Resource
	private SrvSolicitacaoAlvaraMEI srvSolicitacaoAlvaraMEI;
	@Resource
	private SrvSolicitacaoAlvaraCBO srvSolicitacaoAlvaraCBO;
	

	public void execute() throws BaseException {
		
		// Runs for every request before any branch is chosen, whatever its kind.
		srvSolicitacaoAlvara.verificarIdClassificacaoTipoInscricao(solicitacao);
		
		// The checks are exclusive and tried in order; a request matching none of the four is not
		// saved, and only the final initialization step applies to it.
		if (solicitacao.isSolicitacaoJuridicaNormal()) {
			if (consultaPrevia) {
				solicitacao.setDataConsultaPrevia(new Date());
				srvSolicitacaoAlvara.salvarConsultaPreviaSolicitacao(solicitacao);
				// Only the juridica normal consultation path loads the cadastro imobiliário's
				// testadas, and only when one is attached.
				if (solicitacao.getCadastroImobiliario() != null) {
					Hibernate.initialize(solicitacao.getCadastroImobiliario().getTestadas());
				}
			} else {
				srvSolicitacaoAlvara.salvarSolicitacaoInicial(solicitacao, geraRestricaoCadastroExistente);	
			}
		} else if (solicitacao.isSolicitacaoPrestadorServico()) {
			if (consultaPrevia) {
				solicitacao.setDataConsultaPrevia(new Date());
				srvSolicitacaoPrestadorServico.salvarConsultaPrevia(solicitacao);
			} else {
				srvSolicitacaoPrestadorServico.salvarSolicitacaoInicial(solicitacao);
			}
			
		} else if (solicitacao.isSolicitacaoMEI()) {
			if (consultaPrevia) {
				solicitacao.setDataConsultaPrevia(new Date());
				srvSolicitacaoAlvaraMEI.salvarConsultaPreviaSolicitacao(solicitacao);
			} else {
				srvSolicitacaoAlvaraMEI.salvarSolicitacaoInicial(solicitacao, geraRestricaoCadastroExistente);	
			}
			
		} else if (solicitacao.isSolicitacaoCBO()) {
			if (consultaPrevia) {
				solicitacao.setDataConsultaPrevia(new Date());
				srvSolicitacaoAlvaraCBO.salvarConsultaPreviaSolicitacao(solicitacao);
			} else {
				srvSolicitacaoAlvaraCBO.salvarSolicitacaoInicial(solicitacao, geraRestricaoCadastroExistente);
			}
			
		}
		// For requests outside RedeSim that have a cadastro mobiliário, the pessoa's contacts are
		// loaded so they stay readable after the Hibernate session closes; getCadastroGeral and
		// getPessoa are walked without null checks.
		if (!solicitacao.isRedeSim() && solicitacao.getCadastroMobiliario() != null) {
			Hibernate.initialize(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getContatos());	
		}
		
		
		
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacao;
	}

	@Override
	public void setConsultaPrevia(Boolean consultaPrevia) {
		this.consultaPrevia = consultaPrevia;
	}

	@Override
	public void setGeraRestricaoCadastroExistente(
			boolean geraRestricaoCadastroExistente) {
		this.geraRestricaoCadastroExistente = geraRestricaoCadastroExistente;
		
	}
}
