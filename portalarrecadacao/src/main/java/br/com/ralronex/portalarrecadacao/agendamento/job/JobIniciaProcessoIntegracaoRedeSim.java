/*
 * A Quartz job that pushes RedeSim requests through the automated licence flow. It first asks the
 * RedeSim facade to refresh requests awaiting a document request, then loads type "S" requests in
 * the ANALISE situation. For each one it parses the stored company JSON and may run an MEI
 * viability check. It then tests for a blocking cadastral restriction and starts the automated
 * process. For low-risk, economic-freedom or qualifying high-risk alteration cases it also
 * generates the alvará, sends it to RedeSim and saves the entity. Each request has its own try
 * block, so a failure is recorded in that request's history and the loop goes on. The class holds
 * no fields, and every facade is fetched from SpringContext at the point of use.
 */
package br.com.ralronex.portalarrecadacao.agendamento.job;

import static br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum.ANALISE;
import static br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum.CADASTRO_ANALISE;
import static br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum.CADASTRO_GERADO_LIBERDADE_ECONOMICA;
import static br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum.CONSULTA_INCONSISTENTE;
import static br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum.CONSULTA_INDEFERIDA;
import static br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum.ENCAMINHADO_VISTORIA;
import static br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum.RESTRICAO_CADASTRAL;
import static br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum.SOLICITACAO_INCONSISTENTE;
import static br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum.SOLICITACAO;
import static br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum.ALVARA_LOCALIZACAO;
import static br.com.ralronex.util.list.EloListUtils.safeIsEmpty;
import static br.com.ralronex.util.string.EloStringUtils.HTML_ACENTOS_TEMPLATE;
import static br.com.ralronex.util.string.EloStringUtils.replaceTemplates;
import static com.google.common.collect.Lists.newArrayList;
import static java.lang.String.format;
import static java.util.Optional.empty;
import static java.util.Optional.of;
import static java.util.Optional.ofNullable;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.EmailVo;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim.FiltroConsultaRedeSimBuilder;
import br.com.ralronex.portalarrecadacao.domain.vo.RestricaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.enumerator.EnquadramentoEmpresaEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoPermitidaException;
import br.com.ralronex.portalarrecadacao.exception.CadastroImobiliarioNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoInconsistenteException;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

/**
 * The logger used throughout is not declared here; it comes from EloLogger.
 */
public class JobIniciaProcessoIntegracaoRedeSim extends EloLogger implements Job {

	/**
	 * Percorre múltiplos processos de RedeSim aguardando Solicitação de Documento para analisar se possui Restrição Cadastral e se é possível gerar o Cadastro, caso seja possível gerar o Alvará e Enviar para
	 * o Redesim.
	 */
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {

		// Failures outside the per-request loop, such as the refresh or the list query, are only
		// logged. The method never throws JobExecutionException, so Quartz always sees a normal
		// finish.
		try {
			// Runs before the list is loaded. If it throws, the outer catch skips the whole loop
			// and no request is processed in this run.
			atualizarSolicitacaoRedeSimAguardandoSolicitacaoDoc();
            List<SolicitacaoRedeSimEntity> solicitacoesEmAnalise = getSolicitacaoAguardandoSolicitacaoDocumento();

			for (SolicitacaoRedeSimEntity solicitacaoRedeSim : solicitacoesEmAnalise) {
				// From here on, any exception not handled earlier becomes a
				// SOLICITACAO_INCONSISTENTE history entry for this request, and the loop moves to
				// the next one.
				try {
					// The DTO parsed here is used only by the MEI check, including the rejection
					// email built from it.
					SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDTO = PortalUtils.normalizeJson(solicitacaoRedeSim.getArquivoDadosEmpresa());
					try {
						// Only these three exceptions skip the request. Other failures inside the
						// viability call are logged and swallowed, so processing continues. A
						// BaseException from the prior-consultation lookup falls through to the
						// catch at the end of the loop body.
						verificarSeRealizaConsultaDeViabilidadeMei(solicitacaoRedeSim, solicitacaoRedeSimDTO);
					} catch (AtividadeNaoPermitidaException | CadastroImobiliarioNaoEncontradoException | SolicitacaoInconsistenteException e) {
						// The viability check has already recorded this request's history.
						continue;
					}

					// Looks up the licence request by number and year, passing null for the third
					// argument. This copy is used only for the restriction check; the facade call
					// below replaces it.
					SolicitacaoAlvaraEntity solicitacaoAlvara = SpringContext.getBean(
						FacadeSolicitacaoAlvara.class).buscaSolicitacaoAlvaraPorCpfCnpjExercicioNumSolic(
							solicitacaoRedeSim.getSolicitacaoAlvara().getNumeroSolicitacao(),
							solicitacaoRedeSim.getSolicitacaoAlvara().getExercicio(),
							null);

					// When true, a RESTRICAO_CADASTRAL entry has already been written, and the
					// request is left without further steps in this run.
					if (gerouRestricaoCadastralBloqueante(solicitacaoRedeSim, solicitacaoAlvara)) {
						continue;
					}

					// Every later risk and type check reads the licence object returned here, not
					// the one loaded above.
					solicitacaoAlvara = SpringContext.getBean(
						FacadeRedeSim.class).iniciarProcessoAutomatizado(solicitacaoRedeSim);

					adicionarHistoricoDeAndamentoAposGerarCadastro(solicitacaoRedeSim, solicitacaoAlvara);

					// Three routes lead to issuing a document: low risk, economic freedom, or a
					// name (or name-and-partner) change at high risk with no laudos. Any other
					// case, for example high risk with laudos, ends after the history entry added
					// above.
					if (solicitacaoAlvara.isGrauRiscoBaixo() || solicitacaoAlvara.isGrauRiscoLiberdadeEconomica() ||
							alteracaoSocioRiscoAltoRegular(solicitacaoAlvara)) {

						// Solicitação jurídica normal, fora da Liberdade Econômica e que não seja alteração de razão social/sócio: imprime as taxas e envia em análise.
						if (solicitacaoAlvara.isSolicitacaoJuridicaNormal() &&
							!solicitacaoAlvara.isGrauRiscoLiberdadeEconomica() &&
							!solicitacaoAlvara.isAlteracaoRazaoOuSocioOuRazaoESocio()) {
							// The fee slip returned here is passed to RedeSim together with
							// EM_ANALISE and TRUE.
							ImprimirTaxasAlvara numeroCarneBloqueto = SpringContext.getBean(
								FacadeSolicitacaoAlvara.class).imprimirTaxas(solicitacaoAlvara);

							// The entity is reloaded by protocol before it is sent to RedeSim.
							solicitacaoRedeSim = recarregarSolicitacaoRedeSim(solicitacaoRedeSim);

							SpringContext.getBean(FacadeRedeSim.class).enviarDocumento(
									solicitacaoRedeSim, SituacaoRespostaRedeSimEnum.EM_ANALISE, Boolean.TRUE, numeroCarneBloqueto);
						}

						// gerarAlvara works on the entity as it was before this point. The reload
						// that follows is what the risk branches below read, including the licence
						// taken from the reloaded entity.
						gerarAlvara(solicitacaoRedeSim);
						solicitacaoRedeSim = recarregarSolicitacaoRedeSim(solicitacaoRedeSim);
						solicitacaoAlvara = solicitacaoRedeSim.getSolicitacaoAlvara();

						SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(solicitacaoRedeSim);

						// Low risk is tested before economic freedom, and high risk last. If none
						// of the three flags is set, nothing is sent, but the entity is still
						// saved after the branches.
						if (solicitacaoAlvara.isGrauRiscoBaixo()) {
							SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(
									solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.ALVARA_FUNCIONAMENTO_PROVISORIO, ofNullable("Alvará Provisório"));
							solicitacaoRedeSim.getSolicitacaoAlvara().setNumeroAlvara(solicitacaoAlvara.getNumeroAlvara());
							SpringContext.getBean(FacadeRedeSim.class).enviarDocumento(
									solicitacaoRedeSim, SituacaoRespostaRedeSimEnum.EMITIDO, Boolean.FALSE);
							// The type of alvará sent is set only after enviarDocumento returns.
							// It is persisted by the save that follows the branches.
							solicitacaoRedeSim.setAlvaraEnviado(TipoAlvaraEnum.FUNCIONAMENTO_PROVISORIO);

						} else if (solicitacaoAlvara.isGrauRiscoLiberdadeEconomica()) {
							// Economic freedom writes two history entries, one before the send and
							// one after it.
							SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(
									solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_GERADA, ofNullable("Inscrição Municipal Gerada - Liberdade Econômica"));
							solicitacaoRedeSim.getSolicitacaoAlvara().setNumeroAlvara(solicitacaoAlvara.getNumeroAlvara());
							SpringContext.getBean(FacadeRedeSim.class).enviarDocumento(
									solicitacaoRedeSim, SituacaoRespostaRedeSimEnum.EMITIDO, Boolean.FALSE);
							SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(
									solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_ENVIADA, ofNullable("Inscrição Municipal - Liberdade Econômica"));
							solicitacaoRedeSim.setAlvaraEnviado(TipoAlvaraEnum.LIBERDADE_ECONOMICA);

						} else if (solicitacaoAlvara.isGrauRiscoAlto()) {
							SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(
									solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.ALVARA_EMITIDO, ofNullable("Alvará Emitido"));
							solicitacaoRedeSim.getSolicitacaoAlvara().setNumeroAlvara(solicitacaoAlvara.getNumeroAlvara());
							SpringContext.getBean(FacadeRedeSim.class).enviarDocumento(
									solicitacaoRedeSim, SituacaoRespostaRedeSimEnum.EMITIDO, Boolean.FALSE);
							solicitacaoRedeSim.setAlvaraEnviado(TipoAlvaraEnum.DEFINITIVO);
						}

						SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(solicitacaoRedeSim);
					}

				} catch (Exception e) {
					// Records the failure against this request instead of stopping the job, with
					// the exception message as the history text.
					adicionarHistoricoSolicitacaoInconsistente(solicitacaoRedeSim, e);
				}
			}

		} catch (Exception e) {
			// Logs with the exception message; the job itself ends normally.
			logger.error(format("Erro na execução do agendador: %s", e.getMessage()), e);
		}
	}

	/**
	 * The viability check runs only when the company's enquadramento code equals the MEI code, no
	 * deferred prior consultation exists for the RedeSim protocol, and the request is not a
	 * name/partner alteration. Short-circuiting means the prior-consultation lookup is made only
	 * for MEI companies.
	 */
	private void verificarSeRealizaConsultaDeViabilidadeMei(
			SolicitacaoRedeSimEntity solicitacaoRedeSim, SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDTO) throws BaseException {

		if (EnquadramentoEmpresaEnum.MEI.getCodigo().equals(solicitacaoRedeSimDTO.getDados_solicitacao().getEmpresa().getCo_enquadramento()) &&
				!possuiConsultaPreviaDeferida(solicitacaoRedeSimDTO) &&
				!solicitacaoRedeSim.getSolicitacaoAlvara().isAlteracaoRazaoOuSocioOuRazaoESocio()) {
			realizarConsultaDeViabilidadeMei(solicitacaoRedeSim, solicitacaoRedeSimDTO);
		}
	}

	/**
	 * Failures while writing this history entry are logged and swallowed, so one bad request
	 * cannot stop the loop. ofNullable allows exceptions that carry no message.
	 */
	private void adicionarHistoricoSolicitacaoInconsistente(SolicitacaoRedeSimEntity solicitacaoRedeSim, Exception e) {
		try {
			SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(
					solicitacaoRedeSim, SOLICITACAO_INCONSISTENTE, ofNullable(e.getMessage()));
		} catch (Exception ex) {
	    	logger.error(ex.getMessage(), ex);
		}
	}

	private void realizarConsultaDeViabilidadeMei(
			SolicitacaoRedeSimEntity solicitacaoRedeSim, SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDTO) throws BaseException {

		try {
			// MEI service providers and requests without an imobiliário cadastre skip the facade
			// call silently and pass the check.
			if (!solicitacaoRedeSim.getSolicitacaoAlvara().isSolicitacaoMEIPrestador() &&
					solicitacaoRedeSim.getSolicitacaoAlvara().getCadastroImobiliario() != null) {
				SpringContext.getBean(FacadeRedeSim.class).realizarConsultaViabilidadeMei(solicitacaoRedeSim);
			}
		} catch (AtividadeNaoPermitidaException anpe) {
			indeferirSolicitacaoEEnviarEmailAtividades(solicitacaoRedeSim, solicitacaoRedeSimDTO, anpe);
			throw anpe;
		} catch (CadastroImobiliarioNaoEncontradoException cinee) {
			adicionarHistoricoAndamentoConsultaInconsistente(solicitacaoRedeSim, cinee.getMessage());
			throw cinee;
		} catch (SolicitacaoInconsistenteException sie) {
			adicionarHistoricoAndamentoConsultaInconsistente(solicitacaoRedeSim, sie.getMessage());
			throw sie;
		} catch (Exception e) {
	    	// Any other failure of the viability call is only logged, and the request continues to
	    	// the restriction check.
	    	logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Order matters. An alteration request (non-initial nature) first has its alteration applied.
	 * Then the observation is built, the alvará is generated, the observation is saved and the
	 * document is printed. The last three calls use the licence object read at the start of this
	 * method.
	 */
	private void gerarAlvara(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException {
		SolicitacaoAlvaraEntity solicitacaoAlvara = solicitacaoRedeSim.getSolicitacaoAlvara();

		if (!solicitacaoAlvara.isNaturezaInicial()) {
			SpringContext.getBean(FacadeRedeSim.class).efetivarAlteracaoSolicitacao(solicitacaoAlvara);
		}

		solicitacaoRedeSim
			.setSolicitacaoAlvara(SpringContext.getBean(FacadeRedeSim.class).montarObsAlvaraRedeSim(solicitacaoRedeSim));
		SpringContext.getBean(FacadeRedeSim.class).gerarAlvaraRedeSim(solicitacaoAlvara);
		SpringContext.getBean(FacadeRedeSim.class).salvarObsAlvaraGerado(solicitacaoAlvara);
		SpringContext.getBean(FacadeRedeSim.class).imprimirDocumentoRedeSim(solicitacaoAlvara, 
			ALVARA_LOCALIZACAO);
	}

	/**
	 * True only for a name or name-and-partner change at high risk whose laudos list safeIsEmpty
	 * reports as empty.
	 */
	private boolean alteracaoSocioRiscoAltoRegular(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		return solicitacaoAlvara.isAlteracaoRazaoOuRazaoESocio() && solicitacaoAlvara.isGrauRiscoAlto() && EloListUtils.safeIsEmpty(solicitacaoAlvara.getLaudos());
	}

	/**
	 * Only normal juridical requests are checked. For any other request this returns false without
	 * querying restrictions.
	 */
	private boolean gerouRestricaoCadastralBloqueante(SolicitacaoRedeSimEntity solicitacaoRedeSim, SolicitacaoAlvaraEntity solicitacaoAlvara)
		throws BaseException {

		if (solicitacaoAlvara.isSolicitacaoJuridicaNormal()) {
			RestricaoAlvaraVo restricaoAlvaraVo = SpringContext.getBean(FacadeSolicitacaoAlvara.class).verificarRestricaoCadastroAlvara(solicitacaoAlvara);

			// A false render flag for the advance button is treated as a blocking restriction.
			if (!restricaoAlvaraVo.getRenderBtAvancar()) {
				SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(
					solicitacaoRedeSim, RESTRICAO_CADASTRAL, empty());
				return true;
			}
		}

		return false;
	}

	/**
	 * Logs the protocol and message, then writes CONSULTA_INCONSISTENTE with the message prefixed
	 * by a fixed Portuguese sentence.
	 */
	private void adicionarHistoricoAndamentoConsultaInconsistente(SolicitacaoRedeSimEntity solicitacaoRedeSim, String message) throws BaseException {
		logger.error(format("Um erro ocorreu durante a consulta de viabilidade automatizada do protocolo: %s. Exceção: %s", solicitacaoRedeSim.getProtocolo(), message));
		SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(
				solicitacaoRedeSim, CONSULTA_INCONSISTENTE, of(format("Não foi possível realizar a consulta de viabilidade: %s", message)));
	}

	/**
	 * Two independent steps: save plus the CONSULTA_INDEFERIDA history entry, then the rejection
	 * email. A BaseException in the first does not prevent the email. Email failures are only
	 * logged.
	 */
	private void indeferirSolicitacaoEEnviarEmailAtividades(SolicitacaoRedeSimEntity solicitacaoRedeSim, SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDTO,
			AtividadeNaoPermitidaException anpe) throws BaseException {
		try {
			SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(solicitacaoRedeSim);
			SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(
				solicitacaoRedeSim, CONSULTA_INDEFERIDA, of(anpe.getMessage()));
		} catch(BaseException e) {
	    	logger.error(format("Ocorreu um erro ao adicionar histórico de andamento Indeferido: %s", e.getMessage()), e);
		}

		try {
			EmailVo email = new EmailVo();
			// The recipient is the requester's email address taken from the parsed DTO, not from
			// the entity.
			email.setDestinatario(solicitacaoRedeSimDTO.getDados_solicitacao().getSolicitante().getDs_email());
			email.setAssunto(format("Consulta Indeferida - %s", solicitacaoRedeSim.getProtocolo()));
			// The HTML body goes through replaceTemplates with HTML_ACENTOS_TEMPLATE before it is
			// sent.
			email.setMensagem(replaceTemplates(getMensagemEmail(solicitacaoRedeSimDTO), HTML_ACENTOS_TEMPLATE));
			SpringContext.getBean(FacadeSolicitacaoAlvara.class).enviarEmail(email);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Economic freedom is tested first. Otherwise an empty laudos list gives CADASTRO_ANALISE, and
	 * any laudos give ENCAMINHADO_VISTORIA.
	 */
	private void adicionarHistoricoDeAndamentoAposGerarCadastro(SolicitacaoRedeSimEntity solicitacaoRedeSim, SolicitacaoAlvaraEntity solicitacaoAlvara)
			throws BaseException {

		if (solicitacaoAlvara.isGrauRiscoLiberdadeEconomica()) {
			SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(
					solicitacaoRedeSim, CADASTRO_GERADO_LIBERDADE_ECONOMICA, of("O Cadastro foi gerado com sucesso - Liberdade Econômica"));
		} else if(safeIsEmpty(solicitacaoAlvara.getLaudos())) {
			SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(
					solicitacaoRedeSim, CADASTRO_ANALISE, of("O Cadastro foi atualizado para situação em Análise"));
		} else {
			SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(
					solicitacaoRedeSim, ENCAMINHADO_VISTORIA, of("O Cadastro se encontra com situação em Análise, e os Laudos já foram Disparados para as Secretarias!"));
		}
	}

	private void atualizarSolicitacaoRedeSimAguardandoSolicitacaoDoc() throws BaseException {
		SpringContext.getBean(FacadeRedeSim.class).atualizarSolicitacaoRedeSimAguardandoSolicitacaoDoc();
	}

	/**
	 * Builds a default filter, then narrows it to type "S" and a single situation, the ANALISE
	 * sigla.
	 */
	private List<SolicitacaoRedeSimEntity> getSolicitacaoAguardandoSolicitacaoDocumento() throws BaseException {
		List<String> situacao = newArrayList();
		FiltroConsultaRedeSim filtro = new FiltroConsultaRedeSimBuilder().build ();
		filtro.setTipo("S");
		situacao.add(ANALISE.getSigla());
		filtro.setSituacao(situacao);

		return SpringContext.getBean(FacadeRedeSim.class).carregarListaConsultaRedesim(filtro);
	}

	/**
	 * Always reloads with the SOLICITACAO type, keyed only by protocol.
	 */
	private SolicitacaoRedeSimEntity recarregarSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacao) throws BaseException {
		return SpringContext.getBean(FacadeRedeSim.class)
			.getConsultaRedeSim(solicitacao.getProtocolo(), SOLICITACAO);
	}

	/**
	 * Any non-null result from the deferred-consultation lookup for the RedeSim protocol counts as
	 * a deferred prior consultation.
	 */
	private boolean possuiConsultaPreviaDeferida(SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDTO) throws BaseException {
		SolicitacaoRedeSimEntity consultaPreviaRedeSim = SpringContext.getBean(
			FacadeRedeSim.class).getConsultaDeferidaByProtocolo(solicitacaoRedeSimDTO.getDados_solicitacao().getCo_protocolo_redesim());

		return consultaPreviaRedeSim != null;
	}

	/**
	 * Fixed HTML rejection text. Only the RedeSim protocol is inserted, once, into the paragraph.
	 */
	private String getMensagemEmail(SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDTO){
		StringBuilder mensagem = new StringBuilder();
		mensagem.append("<div style='font-family: Arial, times, Serif;'>");
		mensagem.append("<b>Prezado(a) Sr.(a):</b>");
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append(format("<p>A Solicitação de Protocolo <b>%s</b> foi Indeferida por não ser possível exercer a atividade no local informado.",
			solicitacaoRedeSimDTO.getDados_solicitacao().getCo_protocolo_redesim()));
		mensagem.append("</p>");
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append("Atenciosamente,");
		mensagem.append("<br>");
		mensagem.append("<p><b>Alvará Online</b></p>");
		mensagem.append("<br>");
		mensagem.append("<br>");
		mensagem.append("<h5>Obs.: Esta é uma mensagem automática, por favor não responda este e-mail.</h5>");
		mensagem.append("</div>");

		return mensagem.toString();
	}
}
