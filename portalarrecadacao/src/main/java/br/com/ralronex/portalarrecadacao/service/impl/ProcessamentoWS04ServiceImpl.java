/*
 * Handles one RedeSim document request (WS04) for a protocol. It first rejects a protocol below
 * the configured initial one or without a stored SOLICITACAO record, and rejects a document type
 * that was already saved or whose history shows it was already sent. It then saves the document
 * request and, when every event is apt and the property is not rural, generates the cadastro and
 * laudos automatically (only the laudos if the inscription was already sent). After that it
 * branches into MEI inscription, liberdade econômica dispensation, or debit plus low-risk alvará
 * issuance, and ends with the WebIss update. The request entity is fetched again by protocol
 * between steps so each check reads what the preceding facade call stored. Failures other than the
 * three "skip" exceptions are logged and, when an automatic-process parameter is Sim, written to
 * history as an inconsistency before being rethrown.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.enumerator.ModeloDocumentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaImovelEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.ProtocoloMenorQueOInicialException;
import br.com.ralronex.portalarrecadacao.exception.RegistroNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.RegistroProcessadoAnteriormenteException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.facade.FacadeLaudoAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.rest.dto.Dados_solicitacao_documento;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoDocumentosDTO;
import br.com.ralronex.portalarrecadacao.rest.resource.RedeSimBaseResource;
import br.com.ralronex.portalarrecadacao.service.ProcessamentoWS04Service;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.TipoDocumentoRedeSimEnum;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Spring-managed service whose three facades are field-injected; the public setters at the end let
 * a caller replace them directly.
 */
@EloService
public class ProcessamentoWS04ServiceImpl implements ProcessamentoWS04Service {

	/**
	 * Every message is prefixed with "WS04 - [token]" so a single request can be followed across
	 * the log.
	 */
	private static final Logger log = LoggerFactory.getLogger(ProcessamentoWS04ServiceImpl.class);

	/**
	 * Suffix appended to the log lines of the generation helpers to tell the path apart.
	 */
	private static final String COMPLEMENTO_LOG_LIBERDADE_ECONOMICA = "liberdade econômica!";
	private static final String COMPLEMENTO_LOG_MEI = "MEI!";

	/**
	 * A model-type code of 0 is treated like a missing code, so it counts as an invalid document
	 * type.
	 */
	private static final long TIPODOCUMENTO_INVALIDO = 0L;

	@Autowired
	private FacadeRedeSim facadeRedeSim;

	@Autowired
	private FacadeLaudoAlvara facadeLaudoAlvara;

	@Autowired
	private FacadeSolicitacaoAlvara facadeSolicitacaoAlvara;

	@Override
	public Dados_solicitacao_documento processar(String protocolo, String token, String json,
			SolicitacaoDocumentosDTO solicitacaoDocumentosDTO) throws BaseException {

		Dados_solicitacao_documento dadosSolicitacaoDocumento = solicitacaoDocumentosDTO.getDados_solicitacao_documento();
		// Set after the document is saved, and read by the catch block to decide whether a failure
		// is written to the history.
		boolean geraCadastroLaudoRedeSim = false;
		// Stays false until the parameters are read after saving, so failures raised before that
		// point never write an inconsistency to history.
		boolean habilitaProcessoAutomaticoMei = false;

		try {

			// The numeric form is used only for the initial-protocol check; every lookup below
			// uses the original string.
			Long numeroProtocolo = EloStringUtils.getLongFromString(protocolo);

			if (RedeSimBaseResource.isLowerThanProtocoloInicialRedeSim(numeroProtocolo)) {
				throw new ProtocoloMenorQueOInicialException(
						String.format("Protocolo %d menor que o inicial %d.", numeroProtocolo, RedeSimBaseResource.getProtocoloInicialRedeSim()));
			}

			// verifica no banco de dados se existe um registro de solicitação SOLICITACAO
			// se não existe, não há como fazer nada. interromper fluxo
			SolicitacaoRedeSimEntity solicitacaoRedeSimEntity = facadeRedeSim.getConsultaRedeSim(protocolo, TipoSolicitacaoRedeSimEnum.SOLICITACAO);
			if (Objects.isNull(solicitacaoRedeSimEntity)) {
				throw new RegistroNaoEncontradoException(String.format("Não existe uma solicitação (WS02) com o protocolo %s.", protocolo));
			}

			// An invalid type only moves the request into analysis and skips the
			// duplicate-document lookup; a null code later yields a null enum, so all
			// type-specific checks below are bypassed too.
			if (isTipoDocumentoInvalido(dadosSolicitacaoDocumento)) {

				log.info("WS04 - [{}] Tipo de documento inválido", token);
				addHistoricoAnalise(solicitacaoRedeSimEntity);
			} else {

				// A stored document matching this request means it was handled before.
				SolicitacaoDocRedeSimEntity solicitacaoDoc = facadeRedeSim.findSolicitacaoDocumento(solicitacaoDocumentosDTO);
				if (Objects.nonNull(solicitacaoDoc)) {
					throw new RegistroProcessadoAnteriormenteException(
							String.format("Tipo de documento %d processado anteriormente.", dadosSolicitacaoDocumento.getCo_tipo_modelo_documento()));
				}

			}

			Integer tipoDocumentoFromRequest = dadosSolicitacaoDocumento.getCo_tipo_modelo_documento();

			// Null code gives a null enum, which fails every equals check below.
			TipoDocumentoRedeSimEnum tipoDocumento = Objects.isNull(tipoDocumentoFromRequest) ? null
					: TipoDocumentoRedeSimEnum.fromValue((long) tipoDocumentoFromRequest.intValue());

			// A municipal inscription request is a repeat when the protocol history already shows
			// INSCRICAO_ENVIADA.
			if (TipoDocumentoRedeSimEnum.INSCRICAO_MUNICIPAL.equals(tipoDocumento)
					&& existeHistorico(dadosSolicitacaoDocumento, TipoDocumentoRedeSimEnum.INSCRICAO_MUNICIPAL,
							SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_ENVIADA)) {
				throw new RegistroProcessadoAnteriormenteException("Processado anteriormente.");
			}

			// A location alvará request is a repeat when either a dispensation term or an alvará
			// was already sent.
			if (TipoDocumentoRedeSimEnum.ALVARA_LOCALIZACAO.equals(tipoDocumento)
					&& (existeHistorico(dadosSolicitacaoDocumento, TipoDocumentoRedeSimEnum.ALVARA_LOCALIZACAO,
							SituacaoConsultaPreviaRedeSimEnum.TERMO_DISPENSA_ENVIADO)
					|| existeHistorico(dadosSolicitacaoDocumento, TipoDocumentoRedeSimEnum.ALVARA_LOCALIZACAO,
							SituacaoConsultaPreviaRedeSimEnum.ALVARA_ENVIADO))) {
				throw new RegistroProcessadoAnteriormenteException("Processado anteriormente.");
			}

			// Also a repeat when the protocol was already forwarded to inspection and the alvará
			// request already has laudos.
			if (TipoDocumentoRedeSimEnum.ALVARA_LOCALIZACAO.equals(tipoDocumento)
					&& facadeRedeSim.existsSolicitacaoRedeSimWithSituacao(protocolo, SituacaoConsultaPreviaRedeSimEnum.ENCAMINHADO_VISTORIA)
					&& !EloListUtils.safeIsEmpty(solicitacaoRedeSimEntity.getSolicitacaoAlvara().getLaudos())) {
				throw new RegistroProcessadoAnteriormenteException("Os laudos já foram gerados e já foram encaminhados para vistoria.");
			}

			if (TipoDocumentoRedeSimEnum.ALVARA_FUNCIONAMENTO_PROVISORIO.equals(tipoDocumento)
					&& UtilsController.existeHistoricoAlvaraProvisorioEnviado(solicitacaoRedeSimEntity)) {
				throw new RegistroProcessadoAnteriormenteException("Processado anteriormente.");
			}

			// Saving happens only after every duplicate check above has passed.
			SolicitacaoDocRedeSimEntity solicitacaoDocRedeSimEntity = saveSolicitacaoDocumento(solicitacaoDocumentosDTO);

			log.info("WS04 - [{}] SolicitacaoDocRedeSim: {}", token, solicitacaoDocRedeSimEntity.getId());

			// Copies the generated key into the returned data, for example a saved id 57L becomes
			// 57.
			Optional.ofNullable(dadosSolicitacaoDocumento)
					.ifPresent(dsd -> dsd.setId(solicitacaoDocRedeSimEntity.getId().intValue()));

			// Only records ANALISE while the request situation is still AGUARDANDO_SOLICITACAO.
			addHistoricoAnalise(solicitacaoRedeSimEntity);

			// Read after saving, so exceptions thrown before this line never reach the history
			// branch in the catch block.
			geraCadastroLaudoRedeSim = SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.GERA_CADASTRO_LAUDO_VIA_INTEGRACAO_REDESIM));

			habilitaProcessoAutomaticoMei = SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_PROCESSO_AUTOMATICO_SOLICITACAO_MEI));

			solicitacaoRedeSimEntity = recarregarSolicitacaoRedeSimEntity(protocolo);

			// When this gate fails, the method returns with the document saved and only the
			// analysis history added; no generation and no WebIss update take place.
			Boolean todosEventosAptos = UtilsController.areAllEventosAptos(solicitacaoRedeSimEntity);
			if (Boolean.TRUE.equals(todosEventosAptos) && !isRural(solicitacaoRedeSimEntity)) {

				log.info("WS04 - [{}] Iniciando a geração automática do cadastro! protocolo: {} ", token, protocolo);

				solicitacaoRedeSimEntity = recarregarSolicitacaoRedeSimEntity(protocolo);

				// Stops a second automatic run for the same saved document.
				if (facadeRedeSim.possuiProcessoAutomatico(solicitacaoDocRedeSimEntity)) {

					log.info("WS04 - [{}] Solicitação de documento já processada automaticamente!", token);
					throw new RegistroProcessadoAnteriormenteException("Processado anteriormente.");
				}

				// The inscription counts as sent if either the entity flag or the protocol history
				// says so; a null entity contributes false.
				Boolean isInscricaoEnviada = Optional.ofNullable(solicitacaoRedeSimEntity).map(SolicitacaoRedeSimEntity::isInscricaoEnviada).orElse(false)
						|| facadeRedeSim.existsSolicitacaoRedeSimWithSituacao(protocolo, SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_ENVIADA);

				// inscrição já enviada: gera apenas os laudos
				if (Boolean.TRUE.equals(isInscricaoEnviada)) {

					// Laudos are generated only when the alvará request already has some.
					if (!EloListUtils.safeIsEmpty(solicitacaoRedeSimEntity.getSolicitacaoAlvara().getLaudos())) {

						log.info("WS04 - [{}] Realizando a geração automática do(s) laudo(s)! protocolo: {} ", token, protocolo);
						facadeLaudoAlvara.generateLaudosRedeSim(solicitacaoRedeSimEntity.getSolicitacaoAlvara());

						log.info("WS04 - [{}] Finalizado a geração automática do(s) laudos!", token);
					}

					// Reloaded so the laudo list reflects the generation above; the
					// ENCAMINHADO_VISTORIA entry added here is what the duplicate check near the
					// top looks for on a later request.
					solicitacaoRedeSimEntity = recarregarSolicitacaoRedeSimEntity(protocolo);
					if (!solicitacaoRedeSimEntity.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica()
							&& !EloListUtils.safeIsEmpty(solicitacaoRedeSimEntity.getSolicitacaoAlvara().getLaudos())) {

						facadeRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSimEntity, SituacaoConsultaPreviaRedeSimEnum.ENCAMINHADO_VISTORIA,
								Optional.of("O Cadastro se encontra com situação em Análise, e os Laudos já foram Disparados para as Secretarias!"));
					}

				} else {
					// gera o cadastro e os laudos automaticamente

					log.info("WS04 - [{}] Realizando a geração automática do cadastro! protocolo: {} ", token, protocolo);

					// Creates the cadastro and laudos for the saved document in one facade call.
					facadeRedeSim.generateCadastroLaudoAutomatico(protocolo, solicitacaoDocRedeSimEntity, true);

					log.info("WS04 - [{}] Finalizado a geração automática do cadastro!", token);
				}

				// Reloaded so the branch below sees the cadastro and situation just produced.
				solicitacaoRedeSimEntity = recarregarSolicitacaoRedeSimEntity(protocolo);

				log.info("WS04 - [{}] Início do processo de geração de alvará / Inscrição municipal! protocolo {}", token, protocolo);

				dadosSolicitacaoDocumento.setId(solicitacaoDocRedeSimEntity.getId().intValue());

				if (Objects.nonNull(solicitacaoRedeSimEntity) && Objects.nonNull(solicitacaoRedeSimEntity.getSolicitacaoAlvara())) {

					// A normal MEI request only gets the municipal inscription; a request that is
					// MEI but not "normal" gets no document in this block.
					if (solicitacaoRedeSimEntity.getSolicitacaoAlvara().isSolicitacaoMEINormal()) {

						generateDocumentoMEI(solicitacaoRedeSimEntity, token, COMPLEMENTO_LOG_MEI);

					} else if (!solicitacaoRedeSimEntity.getSolicitacaoAlvara().isSolicitacaoMEI()) {

						// Liberdade econômica risk leads to a dispensation term instead of an
						// alvará.
						if (solicitacaoRedeSimEntity.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica()) {
							generateDocumentoLiberdadeEconomica(solicitacaoRedeSimEntity, token, COMPLEMENTO_LOG_LIBERDADE_ECONOMICA);
						} else {

							// With the parameter not set to Sim, the request is parked in
							// AGUARDANDO_GERACAO_DEBITO and no alvará is produced.
							boolean geraDebitoAutomatico = SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.GERA_DEBITO_AUTOMATICO_SOLICITACAO_REDESIM));
							if (!geraDebitoAutomatico) {

								facadeRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSimEntity, SituacaoConsultaPreviaRedeSimEnum.AGUARDANDO_GERACAO_DEBITO,
										Optional.of("Aguardando a geração do débito"));
							} else {

								generateDebitoAutomatico(solicitacaoRedeSimEntity);

								// Only low-risk requests continue past debit generation to
								// automatic alvará issuance.
								if (solicitacaoRedeSimEntity.getSolicitacaoAlvara().isGrauRiscoBaixo()) {

									// Chooses between a provisional alvará with a computed
									// validity date and a definitive one.
									Boolean enviaAlvaraProvisorio = SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_ALVARA_PROVISORIO_REDE_SIM));
									if (Boolean.TRUE.equals(enviaAlvaraProvisorio)) {

										solicitacaoRedeSimEntity.setAlvaraEnviado(TipoAlvaraEnum.FUNCIONAMENTO_PROVISORIO);
										solicitacaoRedeSimEntity.getSolicitacaoAlvara().setDataValidadeProvisorio(facadeRedeSim.calcularDataAlvaraProvisorio());
									} else {

										solicitacaoRedeSimEntity.setAlvaraEnviado(TipoAlvaraEnum.DEFINITIVO);
									}

									// Runs after the alvará type and validity date are set on the
									// entity it receives.
									gerarAlvara(solicitacaoRedeSimEntity);

									// The same parameter decides both the history situation and
									// the document model sent to RedeSim.
									if (enviaAlvaraProvisorio) {

										facadeRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSimEntity, SituacaoConsultaPreviaRedeSimEnum.ALVARA_FUNCIONAMENTO_PROVISORIO,
												Optional.of("Alvará Provisório"));

										facadeRedeSim.enviarAlvaraRiscoBaixo(solicitacaoRedeSimEntity, ModeloDocumentoRedeSimEnum.ALVARA_FUNCIONAMENTO_PROVISORIO);
									} else {

										facadeRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSimEntity, SituacaoConsultaPreviaRedeSimEnum.ALVARA_EMITIDO, Optional.empty());

										facadeRedeSim.enviarAlvaraRiscoBaixo(solicitacaoRedeSimEntity, ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO);
									}
								}
							}
						}

					}
				}

				// Final reload and WebIss update, reached by every path that passed the gate
				// above.
				solicitacaoRedeSimEntity = recarregarSolicitacaoRedeSimEntity(protocolo);
				facadeRedeSim.updateSolicitacaoRedeSimParaWebIss(solicitacaoRedeSimEntity, null);

				log.info("WS04 - [{}] Fim do processo de geração de alvará / Inscrição municipal! protocolo: {} ", token, protocolo);
			}
		} catch (Exception e) {

			// exceções de solicitação já processada, protocolo anterior ao inicial ou registro inexistente
			// não registram a inconsistência no histórico
			if (!(e instanceof RegistroProcessadoAnteriormenteException) && !(e instanceof ProtocoloMenorQueOInicialException)
					&& !(e instanceof RegistroNaoEncontradoException)) {

				// Logged with the stack trace; the three excluded exceptions leave without any log
				// here.
				log.error(String.format("WS04 - [%s] %s ", token, e.getMessage()), e);

				// Both flags are false until the parameters are read, so only failures after that
				// point add SOLICITACAO_INCONSISTENTE.
				if (geraCadastroLaudoRedeSim || habilitaProcessoAutomaticoMei) {

					// A fresh lookup, since the entity variable from the try block is out of scope
					// here.
					SolicitacaoRedeSimEntity solicitacaoRedeSimEntity = facadeRedeSim.getConsultaRedeSim(protocolo, TipoSolicitacaoRedeSimEnum.SOLICITACAO);
					facadeRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSimEntity, SituacaoConsultaPreviaRedeSimEnum.SOLICITACAO_INCONSISTENTE, Optional.ofNullable(e.getMessage()));

					// The document may be absent when the failure came before saving; then only
					// the history entry is written.
					SolicitacaoDocRedeSimEntity solicitacaoDocRedeSimEntity = facadeRedeSim.findSolicitacaoDocumento(solicitacaoDocumentosDTO);

					if (Objects.nonNull(solicitacaoDocRedeSimEntity)) {

						dadosSolicitacaoDocumento.setId(solicitacaoDocRedeSimEntity.getId().intValue());

						// Marks the saved document as processed automatically and puts its id on
						// the returned data.
						facadeRedeSim.updateSolicitacaoDocumentosRedeSimParaProcessadaAutomaticamente(solicitacaoDocRedeSimEntity);
					}

				}

				throw e;
			}

			throw e;
		}

		return dadosSolicitacaoDocumento;

	}

	/**
	 * Prints the alvará taxes through the facade; the document is sent to RedeSim as EM_ANALISE
	 * with the bloqueto only when a result exists and it contains a tax, otherwise the log records
	 * that no debit was generated.
	 */
	private void generateDebitoAutomatico(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException {

		log.info("Gerando débito automático pelo WS04 - procotolo: {}", solicitacaoRedeSim.getProtocolo());

		ImprimirTaxasAlvara numeroCarneBloqueto = facadeSolicitacaoAlvara.imprimirTaxas(solicitacaoRedeSim.getSolicitacaoAlvara());

		log.info("Débito automático gerado pelo WS04: bloqueto {}", Optional.ofNullable(numeroCarneBloqueto)
				.map(ImprimirTaxasAlvara::getBloqueto).orElse("não foi gerado o débito!"));

		if (Objects.nonNull(numeroCarneBloqueto) && numeroCarneBloqueto.existsTaxa()) {

			// envia o documento com o débito gerado para a RedeSim
			facadeRedeSim.enviarDocumento(solicitacaoRedeSim,
					SituacaoRespostaRedeSimEnum.EM_ANALISE, Boolean.TRUE.booleanValue(), numeroCarneBloqueto);
		}

	}

	/**
	 * Parses the stored company JSON and compares the property nature code, as text, with the
	 * RURAL code turned into a string; a missing JSON or nature yields false.
	 */
	private boolean isRural(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) throws SolicitacaoAlvaraRedeSimException {

		SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDTO = PortalUtils.normalizeJson(solicitacaoRedeSimEntity.getArquivoDadosEmpresa());
		if (!Objects.isNull(solicitacaoRedeSimDTO) && Objects.nonNull(solicitacaoRedeSimDTO.getDados_solicitacao()
				.getEmpresa().getEndereco().getNatureza_imovel())) {

			return solicitacaoRedeSimDTO.getDados_solicitacao()
					.getEmpresa().getEndereco().getNatureza_imovel().getCo_tipo_natureza()
					.equals(String.valueOf(NaturezaImovelEnum.RURAL.getCodigo()));

		}

		return Boolean.FALSE;
	}

	/**
	 * True for a null code or a code equal to 0, for example code 0 becomes Long 0 and matches
	 * TIPODOCUMENTO_INVALIDO.
	 */
	private boolean isTipoDocumentoInvalido(Dados_solicitacao_documento dadosSolicitacaoDocumento) {
		return Objects.isNull(dadosSolicitacaoDocumento.getCo_tipo_modelo_documento())
				|| Long.valueOf(dadosSolicitacaoDocumento.getCo_tipo_modelo_documento().intValue()).equals(TIPODOCUMENTO_INVALIDO);
	}

	/**
	 * Adds ANALISE to history only when the entity's current situation equals the
	 * AGUARDANDO_SOLICITACAO acronym; any other situation is left untouched.
	 */
	private void addHistoricoAnalise(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) throws BaseException {

		if (SituacaoConsultaPreviaRedeSimEnum.AGUARDANDO_SOLICITACAO.getSigla().equals(solicitacaoRedeSimEntity.getSituacao())) {

			facadeRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSimEntity, SituacaoConsultaPreviaRedeSimEnum.ANALISE, Optional.empty());
		}
	}

	/**
	 * Delegates persistence to the facade and returns the stored entity whose id the caller reads.
	 */
	private SolicitacaoDocRedeSimEntity saveSolicitacaoDocumento(SolicitacaoDocumentosDTO solicitacao) throws BaseException {
		return facadeRedeSim.salvarSolicitacaoDocumento(solicitacao);
	}

	/**
	 * True only when the request code matches the given type's code and the protocol carried in
	 * the request data has history with the given situation; a null code returns false without
	 * querying.
	 */
	private boolean existeHistorico(Dados_solicitacao_documento dadosSolicitacaoDocumento, TipoDocumentoRedeSimEnum tipomodelo,
			SituacaoConsultaPreviaRedeSimEnum situacao) throws BaseException {

		final Long tipoModeloDocumento = Optional.ofNullable(dadosSolicitacaoDocumento)
				.filter(item -> Objects.nonNull(item.getCo_tipo_modelo_documento()))
				.map(Dados_solicitacao_documento::getCo_tipo_modelo_documento)
				.map(Long::valueOf)
				.orElse(null);

		return Objects.nonNull(tipoModeloDocumento)
				&& tipomodelo.getCodigo().compareTo(tipoModeloDocumento) == 0
				&& facadeRedeSim.existsSolicitacaoRedeSimWithSituacao(dadosSolicitacaoDocumento.getCo_protocolo_redesim(),
						situacao);
	}

	/**
	 * Always fetches the SOLICITACAO record anew rather than reusing the instance held by the
	 * caller.
	 */
	private SolicitacaoRedeSimEntity recarregarSolicitacaoRedeSimEntity(String protocolo) throws BaseException {
		return facadeRedeSim.getConsultaRedeSim(protocolo, TipoSolicitacaoRedeSimEnum.SOLICITACAO);
	}

	/**
	 * Skipped when the entity already reports the inscription as sent, so it is generated and sent
	 * at most once per that flag.
	 */
	private void generateDocumentoMEI(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity, String token, String complementoLog) throws BaseException {
		if (!solicitacaoRedeSimEntity.isInscricaoEnviada()) {
			log.info("WS04 - [{}] Realizando a geração da inscrição municipal {}", token, complementoLog);
			facadeRedeSim.generateAndSendInscricaoMunicipalRedeSim(solicitacaoRedeSimEntity);
			log.info("WS04 - [{}] Finalizada a geração da inscrição municipal {}", token, complementoLog);
		}
	}

	/**
	 * Generates and sends the dispensation term with no precondition of its own; the caller
	 * decides when it applies.
	 */
	private void generateDocumentoLiberdadeEconomica(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity, String token, String complementoLog)
			throws BaseException {

		log.info("WS04 - [{}] Realizando a geração do termo de dispensa {}", token, complementoLog);
		facadeRedeSim.generateAndSendTermoDispensaRedeSim(solicitacaoRedeSimEntity);
		log.info("WS04 - [{}] Finalizada a geração do termo de dispensa {}", token, complementoLog);
	}

	/**
	 * Builds the alvará observation onto the entity, generates the alvará from that updated
	 * request, then stores the observation, in that order.
	 */
	private void gerarAlvara(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) throws BaseException {
		solicitacaoRedeSimEntity.setSolicitacaoAlvara(facadeRedeSim.montarObsAlvaraRedeSim(solicitacaoRedeSimEntity));
		facadeRedeSim.gerarAlvaraRedeSim(solicitacaoRedeSimEntity.getSolicitacaoAlvara());
		facadeRedeSim.salvarObsAlvaraGerado(solicitacaoRedeSimEntity.getSolicitacaoAlvara());
	}

	/**
	 * Replaces the injected RedeSim facade used by nearly every step above.
	 */
	public void setFacadeRedeSim(FacadeRedeSim facadeRedeSim) {
		this.facadeRedeSim = facadeRedeSim;
	}

	/**
	 * Replaces the facade used for generating laudos.
	 */
	public void setFacadeLaudoAlvara(FacadeLaudoAlvara facadeLaudoAlvara) {
		this.facadeLaudoAlvara = facadeLaudoAlvara;
	}

	/**
	 * Replaces the facade used for printing taxes in debit generation.
	 */
	public void setFacadeSolicitacaoAlvara(FacadeSolicitacaoAlvara facadeSolicitacaoAlvara) {
		this.facadeSolicitacaoAlvara = facadeSolicitacaoAlvara;
	}
}
