/*
 * Produces the fee printout for a permit request: it validates the request, applies the area
 * change, saves and reloads the request through the facade, and keeps the ImprimirTaxasAlvara the
 * facade returns. Callers call setSolicitacaoAlvara, then execute, then getImprimirTaxas. If a
 * facade step fails, the mobiliario areas and closing date taken beforehand are written back and
 * saved before the error is rethrown.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandImprimirTaxas;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraCBO;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliario;

import java.math.BigDecimal;
import java.util.Date;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandImprimirTaxas")
public class CommandImprimirTaxasImpl implements CommandImprimirTaxas {

	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

	@Resource
	private SrvSolicitacaoAlvaraPrestadorServico srvSolicitacaoAlvaraPrestadorServico;

	@Resource
	private SrvSolicitacaoAlvaraCBO srvSolicitacaoAlvaraCBO;

	/**
	 * Must be set before execute, whose first line dereferences it; execute replaces it with the
	 * reloaded entity.
	 */
	private SolicitacaoAlvaraEntity solicitacaoAlvara;

	private ImprimirTaxasAlvara imprimirTaxasAlvara;

	@Resource
	private RepositorySituacaoMobiliario repositorySituacaoMobiliario;

	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

	public void execute() throws BaseException {
		// Snapshot for the restore path; left null for an initial-nature request, which has
		// nothing to restore.
		BigDecimal areaUtilizadaMobiliario = null;
		BigDecimal areaBombeiroMobiliario = null;
		BigDecimal areaPatioMobiliario = null;
		BigDecimal areaConstruidaMobiliario = null;

		if (!solicitacaoAlvara.isNaturezaInicial()) {
			areaUtilizadaMobiliario = solicitacaoAlvara.getCadastroMobiliario().getAreaUtilizada();
			areaBombeiroMobiliario = solicitacaoAlvara.getCadastroMobiliario().getAreaBombeiro();
			areaPatioMobiliario = solicitacaoAlvara.getCadastroMobiliario().getAreaPatio();
			areaConstruidaMobiliario = solicitacaoAlvara.getCadastroMobiliario().getAreaConstruida();
		}

		// A failure here is rethrown without running the restore step below, even though the area
		// snapshot was already taken.
		try {
			srvSolicitacaoAlvara.validaSolicitacaoImpressaoTaxas(solicitacaoAlvara);
			srvSolicitacaoAlvara.executeAlteracaoArea(solicitacaoAlvara);
		} catch (BaseException e) {
			throw new SolicitacaoAlvaraException(e.getMessage(), e);
		}

		// Read after the area change; null unless the mobiliario is flagged as outdated.
		Date dataEncerramento = solicitacaoAlvara.isSituacaoMobiliarioDesatualizado()
				? solicitacaoAlvara.getCadastroMobiliario().getDataEncerramento() : null;

		try {
			try {
				// An initial-nature mobiliario is saved first, and the returned instance replaces
				// the one on the request.
				if (solicitacaoAlvara.isNaturezaInicial()) {
					this.solicitacaoAlvara.setCadastroMobiliario(SpringContext
							.getBean(FacadeSolicitacaoAlvara.class).salvarCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario()));
				}

				// Reassigned here, so a failure in the next call makes the restore path work on
				// the reloaded entity.
				this.solicitacaoAlvara = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
						.hibernateInitializeSolicitacaoAlvara(this.solicitacaoAlvara);

				this.imprimirTaxasAlvara = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
						.imprimirTaxasAlvara(this.solicitacaoAlvara);
			} catch (Exception e) {
				// The nature check keeps an initial-nature request from being overwritten with the
				// null snapshot.
				if (!solicitacaoAlvara.isNaturezaInicial()) {
					solicitacaoAlvara.getCadastroMobiliario().setAreaUtilizada(areaUtilizadaMobiliario);
					solicitacaoAlvara.getCadastroMobiliario().setAreaBombeiro(areaBombeiroMobiliario);
					solicitacaoAlvara.getCadastroMobiliario().setAreaPatio(areaPatioMobiliario);
					solicitacaoAlvara.getCadastroMobiliario().setAreaConstruida(areaConstruidaMobiliario);
				}

				// Restaura a data de encerramento e a situacao desatualizada do mobiliario
				if (solicitacaoAlvara.isSituacaoMobiliarioDesatualizado()) {
					solicitacaoAlvara.getCadastroMobiliario().setDataEncerramento(dataEncerramento);
					SpringContext.getBean(FacadeSolicitacaoAlvara.class)
							.alterarSituacaoMobiliarioParaDesatualizado(solicitacaoAlvara);
				}

				// Saves the mobiliario with the restored values so the write-back is persisted and
				// the request holds the saved instance.
				solicitacaoAlvara.setCadastroMobiliario(
						SpringContext.getBean(FacadeSolicitacaoAlvara.class).salvarCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario()));

				throw new SolicitacaoAlvaraException(e.getMessage(), e);
			}
		} catch (Exception e) {
			throw new SolicitacaoAlvaraException(e.getMessage(), e);
		}
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacaoAlvara = solicitacao;
	}

	@Override
	public ImprimirTaxasAlvara getImprimirTaxas() {
		return imprimirTaxasAlvara;
	}
}
