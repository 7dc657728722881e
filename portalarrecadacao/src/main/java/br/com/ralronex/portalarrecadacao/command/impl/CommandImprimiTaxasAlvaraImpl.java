/*
 * Builds the fee slips of an alvara request through the service for its kind and keeps the result
 * for getImprimirTaxas. setSolicitacaoAlvara must be called before execute. The getter returns
 * null before execute, or when no kind matches.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandImprimiTaxasAlvara;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraCBO;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliario;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandImprimiTaxasAlvara")
public class CommandImprimiTaxasAlvaraImpl implements CommandImprimiTaxasAlvara {

    @Resource
    private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

    @Resource
    private SrvSolicitacaoAlvaraPrestadorServico srvSolicitacaoAlvaraPrestadorServico;

    @Resource
    private SrvSolicitacaoAlvaraCBO srvSolicitacaoAlvaraCBO;

	private SolicitacaoAlvaraEntity solicitacao;

	/**
	 * Result of the latest execute. It stays null for a solicitacao that is not juridica normal,
	 * prestador de servico or CBO, which includes MEI.
	 */
	private ImprimirTaxasAlvara imprimirTaxasAlvara;

	@Resource
	private RepositorySituacaoMobiliario repositorySituacaoMobiliario;

	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

	public void execute() throws BaseException {

		// Kinds are tested in order and only the first match runs. For juridica normal, the fees
		// are computed first. The solicitacao is then passed to
		// hibernateInitializeSolicitacaoAlvara on the facade, which is looked up from
		// SpringContext at call time, and the returned entity replaces the stored field. The fees
		// already computed are not recalculated from that entity.
		if(solicitacao.isSolicitacaoJuridicaNormal()){
            imprimirTaxasAlvara = srvSolicitacaoAlvara.imprimirTaxas(solicitacao);
            solicitacao = SpringContext.getBean(FacadeSolicitacaoAlvara.class).hibernateInitializeSolicitacaoAlvara(solicitacao);
        } else if (solicitacao.isSolicitacaoPrestadorServico()) {
            imprimirTaxasAlvara = srvSolicitacaoAlvaraPrestadorServico.imprimirTaxaPrestadorServico(solicitacao);
		} else if (solicitacao.isSolicitacaoCBO()) {
			imprimirTaxasAlvara = srvSolicitacaoAlvaraCBO.imprimirTaxas(solicitacao);
		}
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public ImprimirTaxasAlvara getImprimirTaxas() {
		return imprimirTaxasAlvara;
	}
}
