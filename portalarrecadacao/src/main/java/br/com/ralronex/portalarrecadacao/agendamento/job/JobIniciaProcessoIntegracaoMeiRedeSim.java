/*
 * Quartz job that takes MEI RedeSim requests in analysis and carries each one through
 * registration. For each request it starts the automated process, records history, generates and
 * prints the municipal inscription, reloads and saves the request, and sends the inscription
 * document as issued. It then marks the alvará as sent for MEI and saves again. Any failure within
 * one request is recorded as an inconsistent-request history entry, and the loop continues.
 */
package br.com.ralronex.portalarrecadacao.agendamento.job;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum;
import br.com.ralronex.util.list.EloListUtils;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class JobIniciaProcessoIntegracaoMeiRedeSim extends EloLogger implements Job {

	@Override
	public void execute(JobExecutionContext jec) throws JobExecutionException {

		try {
			List<SolicitacaoRedeSimEntity> solicitacoesEmAnalise = getSolicitacoesMeiInicialEmAnalise();
			for (SolicitacaoRedeSimEntity solicitacaoRedeSim : solicitacoesEmAnalise) {

				try {

					// The returned alvará request feeds only the first history entry. Its
					// isNaturezaInicial value picks "Gerado" or "Atualizado" for that entry's
					// text.
					SolicitacaoAlvaraEntity solicitacaoAlvara = SpringContext.getBean(FacadeRedeSim.class)
							.iniciarProcessoAutomatizado(solicitacaoRedeSim);

					adicionarHistoricoDeAndamentoAposGerarCadastro(solicitacaoRedeSim, solicitacaoAlvara);

					// Runs before the reload, so the entity fetched next is read after the
					// inscription has been generated.
					gerarInscricaoMunicipal(solicitacaoRedeSim);

					// Reassigns the loop variable to the entity fetched again by protocol. The
					// saves, the document send and the catch block all use this instance from here
					// on.
					solicitacaoRedeSim = recarregarSolicitacaoRedeSim(solicitacaoRedeSim);

					solicitacaoAlvara = solicitacaoRedeSim.getSolicitacaoAlvara();

					SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(solicitacaoRedeSim);

					SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoRedeSim,
							SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_GERADA, Optional.of("Inscrição Municipal Emitida"));

					SpringContext.getBean(FacadeRedeSim.class).enviarDocumentoInscricaoMunicipal(solicitacaoRedeSim,
							SituacaoRespostaRedeSimEnum.EMITIDO);

					// The MEI flag is set and saved only after the send returns, so an exception
					// in any earlier step leaves it unset.
					solicitacaoRedeSim.setAlvaraEnviado(TipoAlvaraEnum.MEI);

					SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(solicitacaoRedeSim);

					logger.info(String.format("finalizando loop do agendador %s", solicitacaoAlvara.getProtocoloRedeSim()));

				} catch (Exception e) {
					// Only the message is logged, without the stack trace. The same message
					// becomes the observation on the inconsistent-request history entry.
					logger.error(String.format("protocolo com erro...:%s...%s", solicitacaoRedeSim.getProtocolo(), e.getMessage()));
					adicionarHistoricoSolicitacaoInconsistente(solicitacaoRedeSim, e);
				}

			}

		} catch (Exception e) {

			// Reached mainly when loading the list fails, because errors for each request are
			// caught inside the loop.
			logger.error(String.format("Erro na execução do agendador: %s", e.getMessage()), e);

		}

	}

	/**
	 * Catches every exception, so a failure to record the inconsistency is only logged and cannot
	 * stop the loop over the other requests.
	 */
	private void adicionarHistoricoSolicitacaoInconsistente(SolicitacaoRedeSimEntity solicitacaoRedeSim, Exception e) {
		try {
			SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoRedeSim,
					SituacaoConsultaPreviaRedeSimEnum.SOLICITACAO_INCONSISTENTE, Optional.ofNullable(e.getMessage()));
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
		}
	}

	/**
	 * Generates the municipal inscription on the alvará request linked to the RedeSim entity, then
	 * prints its INSCRICAO_MUNICIPAL document. A BaseException from either step propagates to the
	 * catch for that request.
	 */
	private void gerarInscricaoMunicipal(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException {

		SolicitacaoAlvaraEntity solicitacaoAlvara = solicitacaoRedeSim.getSolicitacaoAlvara();

		SpringContext.getBean(FacadeRedeSim.class).gerarInscricaoMunicipal(solicitacaoAlvara);

		SpringContext.getBean(FacadeRedeSim.class).imprimirDocumentoRedeSim(solicitacaoAlvara, DocumentoTipoEnum.INSCRICAO_MUNICIPAL);

	}

	private void adicionarHistoricoDeAndamentoAposGerarCadastro(SolicitacaoRedeSimEntity solicitacaoRedeSim,
			SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoRedeSim,
				SituacaoConsultaPreviaRedeSimEnum.CADASTRO_GERADO_MEI,
				Optional.of(String.format("O Cadastro foi %s com sucesso", solicitacaoAlvara.isNaturezaInicial() ? "Gerado" : "Atualizado")));
	}

	/**
	 * Starts from an empty built filter and then sets type "S", the ANALISE situation, the
	 * inscription type with sigla "M" and event 101.
	 */
	private List<SolicitacaoRedeSimEntity> getSolicitacoesMeiInicialEmAnalise() throws BaseException {

		List<String> situacao = Lists.newArrayList();

		FiltroConsultaRedeSim filtro = new FiltroConsultaRedeSim.FiltroConsultaRedeSimBuilder().build();
		filtro.setTipo("S");
		situacao.add(SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla());
		filtro.setSituacao(situacao);
		TipoInscricaoAlvaraEntity tipoInscricaoMEI = SpringContext.getBean(FacadeRedeSim.class)
				.getTipoInscricaoBySigla("M");
		filtro.setTipoInscricao(tipoInscricaoMEI);
		filtro.setEvento(101L);

		List<SolicitacaoRedeSimEntity> solicitacoes = SpringContext.getBean(FacadeRedeSim.class).carregarListaConsultaRedesim(filtro);

		// A null or empty result is returned as it came. Otherwise only requests with a linked
		// alvará request are kept, which later steps rely on when they call getSolicitacaoAlvara.
		return !EloListUtils.safeIsEmpty(solicitacoes) ? solicitacoes.stream().filter(solicitacao -> solicitacao.temSolicitacaoAlvara())
				.collect(Collectors.toList()) : solicitacoes;
	}

	/**
	 * Returns the freshly fetched entity, not the argument. The log line dereferences its alvará
	 * request, so a result without one would throw here.
	 */
	private SolicitacaoRedeSimEntity recarregarSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacao) throws BaseException {

		SolicitacaoRedeSimEntity sol = SpringContext.getBean(FacadeRedeSim.class).getConsultaRedeSim(solicitacao.getProtocolo(),
				TipoSolicitacaoRedeSimEnum.SOLICITACAO);

		logger.info(String.format("Recarregar solicitacao alvara id %d e prp %s ", sol.getSolicitacaoAlvara().getSolicitacaoAlvara(),
				sol.getProtocolo()));

		return sol;
	}

}
