/*
 * Creates or updates the cadastro mobiliário tied to a RedeSim request's alvará request and
 * decides whether laudos are generated along the way. A caller sets the protocol, and optionally
 * the laudo flag and a document entity, then calls execute. execute loads the SOLICITACAO request
 * for that protocol and settles the flag. generateCadastroLaudo then picks or creates the
 * mobiliário record, saves the alvará request through the service for its type, adds a progress
 * history entry and resets the mobiliário situation. The geraLaudos field chooses between the
 * laudo and SemLaudo service variants, and the transaction is committed and restarted at the end.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.command.CommandGeracaoCadastroLaudoAutomaticoRedeSim;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.CadastroImobiliarioNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.GeracaoCadastroLaudoAutomaticoException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosSolicitacao;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Endereco;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Natureza_imovel;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.Empresa;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoDocRedeSim;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaPrevia;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraCBO;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraMEI;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;
import br.com.ralronex.portalarrecadacao.service.impl.SrvSolicitacaoAlvaraRedeSimImpl;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroImobiliario;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives each lookup a fresh instance, so the request, flag and mobiliário held in
 * fields belong to one run only.
 */
@EloCommand("commandGeracaoCadastroLaudoAutomaticoRedeSim")
@Scope("prototype")
public class CommandGeracaoCadastroLaudoAutomaticoRedeSimImpl extends EloLogger
		implements CommandGeracaoCadastroLaudoAutomaticoRedeSim {

	/**
	 * Chooses the laudo or SemLaudo variants when creating and saving, and whether the document
	 * entity is persisted; execute may override what the caller set.
	 */
	private boolean geraLaudos;
	/**
	 * Must be set before execute, which looks up the request by it.
	 */
	private String protocolo;
	/**
	 * Optional; persisted only when geraLaudos ends up true.
	 */
	private SolicitacaoDocRedeSimEntity solicitacaoDocRedeSim;
	private SolicitacaoRedeSimEntity solicitacaoRedeSim;
	/**
	 * Working value shared between generateCadastroLaudo's selection steps and its save steps.
	 */
	private CadastroMobiliarioEntity cadastroMobiliario;
		
	@Resource
	private SrvConsultaPrevia srvConsultaPrevia;
	
	@Resource
	private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

	@Resource
	private SrvSolicitacaoAlvara srvSolicitacaoAlvara;

	@Resource
	private SrvSolicitacaoAlvaraPrestadorServico srvSolicitacaoPrestadorServico;

	@Resource
	private SrvSolicitacaoAlvaraMEI srvSolicitacaoAlvaraMEI;
	
	@Resource
	private SrvSolicitacaoAlvaraCBO srvSolicitacaoAlvaraCBO;

	@Resource
	private SrvDebitosPortal srvDebitosPortal;
	
	@Resource
	private RepositoryCadastroImobiliario repositoryCadastroImobiliario;
	
	@Resource
	private RepositoryCadastroGeral repositoryCadastroGeral;
	
	@Resource
	private RepositorySolicitacaoDocRedeSim repositorySolicitacaoDocRedeSim;
	
	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
	
	@Resource
	private SrvSolicitacaoAlvaraRedeSimImpl srvSolicitacaoAlvaraRedeSimImpl;
	
	/**
	 * Order matters: the flag is settled before generateCadastroLaudo, because every create and
	 * save call there reads it.
	 */
	public void execute() throws BaseException {
		solicitacaoRedeSim = srvConsultaPrevia.getSolicitacaoByProtocoloAndTipo(protocolo,
				TipoSolicitacaoRedeSimEnum.SOLICITACAO);
		
		// Non-MEI requests of low or high risk force laudos on; other cases keep whatever flag the
		// caller set.
		if (!solicitacaoRedeSim.getSolicitacaoAlvara().isSolicitacaoMEI() && (solicitacaoRedeSim
				.getSolicitacaoAlvara().isGrauRiscoBaixo() || solicitacaoRedeSim
				.getSolicitacaoAlvara().isGrauRiscoAlto())) {
			setGeraLaudos(true);
		}
		
		// && binds tighter than ||, so this reads as baixa OR (parameter is Não AND Liberdade
		// Econômica risk). A baixa request therefore never generates laudos, whatever the
		// parameter says.
		if (solicitacaoRedeSim.isSolicitacaoBaixa() || SimNaoEnum.equalNao(
				UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_GERACAO_LAUDO_LIBERDADE_ECONOMICA))
				&& solicitacaoRedeSim.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica()) {
			
			setGeraLaudos(false);
		}

		generateCadastroLaudo();
		
		// The document is marked as processed automatically only when laudos were generated and
		// the caller supplied one.
		if (geraLaudos && Objects.nonNull(solicitacaoDocRedeSim)) {
			solicitacaoDocRedeSim.setProcessadoAutomatico(SimNaoEnum.getSimShortText());
			
			// A new document gets its id from the repository sequence before saveOrUpdate.
			if (Objects.isNull(solicitacaoDocRedeSim.getId())) {
				solicitacaoDocRedeSim
					.setId(repositorySolicitacaoDocRedeSim.getSequence());
			}
			
			repositorySolicitacaoDocRedeSim.saveOrUpdate(solicitacaoDocRedeSim);
		}
		
		// Commits everything done above and opens a new transaction, so a later caller works in a
		// fresh one.
		UtilsController.commitAndRestartTransaction();
	}
	
	/**
	 * Acts only on atualização cadastral requests; any other kind returns without changes.
	 */
	private void generateCadastroLaudo() throws BaseException {
		if (Objects.isNull(solicitacaoRedeSim))
			return;

		if (solicitacaoRedeSim.isAtualizacaoCadastral()) {
			List<CadastroMobiliarioEntity> cadastrosMobiliarios = srvConsultaPrevia
				.loadCadastroMobiliarioByCpfCnpj(solicitacaoRedeSim.getSolicitacaoAlvara()
				.getCpfCnpj());
			
			// Reset so a value from an earlier call on this instance cannot leak into this
			// selection.
			cadastroMobiliario = null;
			int quantityCadastrosMobiliarios = 0;
			
			if (!EloListUtils.safeIsEmpty(cadastrosMobiliarios)) {
				quantityCadastrosMobiliarios = cadastrosMobiliarios.size();
				
				// The link already on the alvará request is kept only when its codigo matches the
				// cadastro geral codigo of one of the records found for the CPF/CNPJ.
				if (Objects.nonNull(solicitacaoRedeSim.getSolicitacaoAlvara().getCadastroMobiliario()) && cadastrosMobiliarios
						.stream().anyMatch(cadastroMobiliarioCnpj -> cadastroMobiliarioCnpj.getCadastroGeral().getId().getCodigo()
						.equals(solicitacaoRedeSim.getSolicitacaoAlvara().getCadastroMobiliario().getId().getCodigo()))) {
					
					cadastroMobiliario = solicitacaoRedeSim.getSolicitacaoAlvara()
							.getCadastroMobiliario();
				}
			}

			boolean isNaturezaInicial = solicitacaoRedeSim.getSolicitacaoAlvara().isNaturezaInicial();
			
			// Non-initial request with no matching link: with 0 records one is created, with 1
			// that record is taken, and with 2 or more an exception stops the run.
			if (!isNaturezaInicial && Objects.isNull(cadastroMobiliario)) {
				if (quantityCadastrosMobiliarios == 0) {
					cadastroMobiliario = geraLaudos ? srvSolicitacaoAlvaraRedeSim
							.criarCadastroMobiliario(solicitacaoRedeSim, Optional.empty()) 
							: srvSolicitacaoAlvaraRedeSim.createCadastroMobiliarioSemLaudo(solicitacaoRedeSim, Optional.empty());
				}
				
				if (quantityCadastrosMobiliarios > 1)
					throw new GeracaoCadastroLaudoAutomaticoException("Existe mais de um Cadastro Mobiliário para essa Solicitação.");
				else if (!EloListUtils.safeIsEmpty(cadastrosMobiliarios))
					cadastroMobiliario = cadastrosMobiliarios.get(0);
			} else if (solicitacaoRedeSim.getSolicitacaoAlvara().isSolicitacaoMEI() && Objects.isNull(srvConsultaPrevia
					.getSolicitacaoByProtocoloAndTipo(solicitacaoRedeSim.getProtocolo(), TipoSolicitacaoRedeSimEnum.CONSULTA))) {
				// MEI request without a prior consultation: take the real estate record from the company data
				SolicitacaoAlvaraRedeSimDTO arquivoEmpresaSelecionada = PortalUtils
					.normalizeJson(solicitacaoRedeSim.getArquivoDadosEmpresa());
				
				// Skipped for changes of razão or sócio, or when the company JSON could not be
				// normalized.
				if (!solicitacaoRedeSim.getSolicitacaoAlvara().isAlteracaoRazaoOuSocioOuRazaoESocio()
						&& Objects.nonNull(arquivoEmpresaSelecionada)) {
					CadastroImobiliarioEntity cadastroImobiliario = loadCadastroImobiliario(solicitacaoRedeSim
							.getSolicitacaoAlvara(), getNu_Inscricao(arquivoEmpresaSelecionada));
					
					if (Objects.nonNull(cadastroImobiliario)) {
						solicitacaoRedeSim.getSolicitacaoAlvara().setCadastroImobiliario(cadastroImobiliario);
						solicitacaoRedeSim.getSolicitacaoAlvara().setImobiliarioTestada(cadastroImobiliario.getTestadaPrincipal());
						
						// The generic frontage is copied only when the portal uses generic
						// frontages.
						if (UtilsController.isTestadaGenerica())				
							solicitacaoRedeSim.getSolicitacaoAlvara().setImobiliarioTestadaGenerica(cadastroImobiliario
							.getTestadaPrincipalGenerica());
					}
				}
			} else if (Objects.isNull(cadastroMobiliario)) {
				if (Objects.nonNull(solicitacaoRedeSim.getSolicitacaoAlvara().getCadastroMobiliario())) {
					cadastroMobiliario = solicitacaoRedeSim.getSolicitacaoAlvara().getCadastroMobiliario();
				} else if (quantityCadastrosMobiliarios > 1) {
					cadastroMobiliario = null;
					throw new GeracaoCadastroLaudoAutomaticoException
						("Existe mais de um Cadastro Mobiliário para essa Solicitação.");
				}
			}
			
			// Writes the selected record back to the alvará request; it may be null at this point
			// for initial requests.
			SolicitacaoAlvaraEntity solicitacaoAlvara = solicitacaoRedeSim.getSolicitacaoAlvara();
			solicitacaoAlvara.setCadastroMobiliario(cadastroMobiliario);
			
			// Initial requests always get a newly created mobiliário, replacing whatever was
			// selected above, and end the method here.
			if (isNaturezaInicial) {
				cadastroMobiliario = geraLaudos ? srvSolicitacaoAlvaraRedeSim.criarCadastroMobiliario(solicitacaoRedeSim, Optional
						.empty()) : srvSolicitacaoAlvaraRedeSim.createCadastroMobiliarioSemLaudo(solicitacaoRedeSim, Optional.empty());
				solicitacaoAlvara.setCadastroMobiliario(cadastroMobiliario);
				solicitacaoAlvara = repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
				
				// Flushes the saved request before the history entry and situation update run
				// against it.
				repositorySolicitacaoAlvara.flush();
				finishUpdateOrSaveCadastroMobiliario(solicitacaoRedeSim.getProtocolo());
				updateSituacaoMobiliario(solicitacaoAlvara);
				return;
			}
		
			SolicitacaoAlvaraRedeSimDTO solicitacaoDTO = PortalUtils
				.normalizeJson(solicitacaoRedeSim.getArquivoDadosEmpresa());
			
			// MEI normal requests take their activity description from the MEI helper; every other
			// type reads the objeto social from the company JSON.
			String descricaoAtividades = solicitacaoAlvara.isSolicitacaoMEINormal() 
				? PortalUtils.getDescricaoAtividadesMei(solicitacaoAlvara) : solicitacaoDTO.getDados_solicitacao()
					.getEmpresa().getDs_objeto_social();
				
			solicitacaoAlvara.setDescricaoAtividades(descricaoAtividades);
				
			// Unless the razão itself is changing, name and fantasy name are refreshed from the
			// person of the linked mobiliário record.
			if (!solicitacaoAlvara.isAlteracaoRazao()) {
				solicitacaoAlvara.setNomeRazaoSocial(cadastroMobiliario.getCadastroGeral()
					.getPessoa().getNome());
					
				solicitacaoAlvara.setFantasia(cadastroMobiliario.getCadastroGeral()
					.getPessoa().getNomeFantasia());
			}
				
			// The returned entity replaces the local one, so the steps below see what the service
			// saved.
			solicitacaoAlvara = saveSolicitacaoAlvaraAlteracao(solicitacaoAlvara);
				
			if (solicitacaoAlvara.isAlteracaoNaturezaJuridica()) {
					srvSolicitacaoAlvara.alterarNaturezaJuridica(solicitacaoAlvara);
			}
					
			finishUpdateOrSaveCadastroMobiliario(solicitacaoRedeSim.getProtocolo());
			updateSituacaoMobiliario(solicitacaoAlvara);
		}
	}
	
	/**
	 * Adds a history entry for the current request, always passing null as the last argument.
	 */
	private void addHistoricoAndamento(SituacaoConsultaPreviaRedeSimEnum situacaoConsultaPrevia,
			Optional<String> observacao) throws BaseException {
		
		srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacaoRedeSim,
			situacaoConsultaPrevia, observacao, null);
	}
	
	/**
	 * Rejects an address change that has no activity change when the linked mobiliário has no
	 * activities, since no activity would be carried to the new address.
	 */
	private void validateAlteracaoDeEnderecoSemAtividadeNoMobiliario(SolicitacaoAlvaraEntity solicitacaoAlvara)
			throws GeracaoCadastroLaudoAutomaticoException {
		
		if (solicitacaoAlvara.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)
				&& !solicitacaoAlvara.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)
				&& isListaAtividadesMobiliarioVazia(solicitacaoAlvara)) {
			throw new GeracaoCadastroLaudoAutomaticoException("Este Cadastro Mobiliário não possui nenhuma atividade vinculada. "
					+ "Verifique com o setor responsável e depois tente novamente.");
		}
	}

	/**
	 * True only when a mobiliário is linked and both its CNAE list and its MEI activity list are
	 * empty; with no mobiliário linked it returns false.
	 */
	private boolean isListaAtividadesMobiliarioVazia(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		CadastroMobiliarioEntity cadastroMobiliario = solicitacaoAlvara.getCadastroMobiliario();
		
		return cadastroMobiliario != null && EloListUtils.safeIsEmpty(cadastroMobiliario.getMobiliarioCnaes())
				&& EloListUtils.safeIsEmpty(cadastroMobiliario.getMobiliarioAtividadeMeis());
	}
	
	/**
	 * Dispatches by request type, each service offering a laudo and a SemLaudo save. A type
	 * matching none of the three branches comes back unsaved.
	 */
	private SolicitacaoAlvaraEntity saveSolicitacaoAlvaraAlteracao(SolicitacaoAlvaraEntity solicitacaoAlvara)
			throws BaseException {
		
		if (solicitacaoAlvara.isSolicitacaoJuridicaNormal() || solicitacaoAlvara.isSolicitacaoPrestadorServico()) {
			return geraLaudos ? srvSolicitacaoAlvara.salvarSolicitacaoAlvaraAlteracao(solicitacaoAlvara) : srvSolicitacaoAlvara
					.salvarSolicitacaoAlvaraAlteracaoSemLaudo(solicitacaoAlvara);
		} else if (solicitacaoAlvara.isSolicitacaoMEI()) {
			return geraLaudos ? srvSolicitacaoAlvaraMEI.salvarSolicitacaoAlvaraAlteracao(solicitacaoAlvara) 
					: srvSolicitacaoAlvaraMEI.salvarSolicitacaoAlvaraAlteracaoSemLaudo(solicitacaoAlvara);
		} else if (solicitacaoAlvara.isSolicitacaoCBO()) {
			return geraLaudos ? srvSolicitacaoAlvaraCBO.salvarSolicitacaoAlvaraAlteracao(solicitacaoAlvara) 
					: srvSolicitacaoAlvaraCBO.salvarSolicitacaoAlvaraAlteracaoSemLaudo(solicitacaoAlvara);
		}
		
		return solicitacaoAlvara;
	}
	
	/**
	 * Runs only when both the logical-exclusion and the updated-data parameters are Não; otherwise
	 * the situation is left untouched.
	 */
	private void updateSituacaoMobiliario(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		if (SimNaoEnum.equalNao(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.GERA_CADASTRO_EM_EXCLUSAO_LOGICA)) && SimNaoEnum
				.equalNao(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS))) {

			srvDebitosPortal.alteraMobiliarioSituacao(solicitacaoAlvara, SituacaoMobiliarioAlvaraEnum.SITUACAO_INICIAL_MOBILIARIO);
			
			// Forces the lazy situation collections and each situation's alvará situations to
			// load, so they can be read later without the session that loaded them.
			if (Objects.nonNull(solicitacaoAlvara.getCadastroMobiliario()) && !EloListUtils
					.safeIsEmpty(solicitacaoAlvara.getCadastroMobiliario().getMobiliarioSituacao())) {
				
				Hibernate.initialize(solicitacaoAlvara.getCadastroMobiliario().getMobiliarioSituacao());
				solicitacaoAlvara.getCadastroMobiliario().getMobiliarioSituacao()
					.stream().forEach(p -> Hibernate.initialize(p.getSituacaoMobiliario()
						.getSituacoesMobiliarioAlvara()));
			}
		}
	}
	
	/**
	 * Chooses exactly one history entry by the first matching case. MEI goes first, then Liberdade
	 * Econômica, then a request with no laudos, which is set to Análise.
	 */
	private void finishUpdateOrSaveCadastroMobiliario(String protocoloRedeSim) throws BaseException {
		String complementoObservacao = solicitacaoRedeSim.getSolicitacaoAlvara()
				.isNaturezaInicial() ? "Gerado" : "Atualizado";
		
		if (solicitacaoRedeSim.getSolicitacaoAlvara().isSolicitacaoMEI()) {
			addHistoricoAndamento(SituacaoConsultaPreviaRedeSimEnum.CADASTRO_GERADO_MEI,
					Optional.of(String.format("O Cadastro foi %s com sucesso", complementoObservacao)));
		} else if (solicitacaoRedeSim.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica()) {
			addHistoricoAndamento(SituacaoConsultaPreviaRedeSimEnum.CADASTRO_GERADO_LIBERDADE_ECONOMICA,
					Optional.of(String.format("O Cadastro foi %s com sucesso - Liberdade Econômica", complementoObservacao)));
		} else if (EloListUtils.safeIsEmpty(solicitacaoRedeSim.getSolicitacaoAlvara().getLaudos())) {
			addHistoricoAndamento(SituacaoConsultaPreviaRedeSimEnum.CADASTRO_ANALISE,
					Optional.of(String.format("O Cadastro foi %s para situação em Análise", complementoObservacao)));
		} else if (!solicitacaoRedeSim.getSolicitacaoAlvara().isGrauRiscoBaixo() || !SimNaoEnum.getNaoShortText()
				.equals(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.GERA_LAUDO_RISCO_B))) {
			
			addHistoricoAndamento(SituacaoConsultaPreviaRedeSimEnum.ENCAMINHADO_VISTORIA, Optional
					.of("O Cadastro se encontra com situação em Análise, e os Laudos já foram Disparados para as Secretarias!"));
		}
	}
	
	/**
	 * Returns one cadastro imobiliário for the given code or inscription, or null. Null is also
	 * returned when the request has none of the natures INICIAL, MUDANCA_ENDERECO or
	 * ALTERACAO_ATIVIDADE, or when the code is empty.
	 */
	private CadastroImobiliarioEntity loadCadastroImobiliario(SolicitacaoAlvaraEntity solicitacao,
			String codigoImobiliario) throws BaseException {

		List<CadastroImobiliarioEntity> cadastrosImobiliarios = null;
		boolean condicao = solicitacao
				.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
						NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
						NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);

		if (condicao && !EloStringUtils.isEmpty(codigoImobiliario)) {

			cadastrosImobiliarios = repositoryCadastroImobiliario.getCadastroImobiliarioPorCodigoOuInscricao(codigoImobiliario);

			if (EloListUtils.safeIsEmpty(cadastrosImobiliarios))
				return null;
			else if (cadastrosImobiliarios.size() > 1) {
				throw new CadastroImobiliarioNaoEncontradoException("Existem 2 (dois) ou mais registros para o número "
						+ "informado, favor refazer a consulta informando o cadastro imobiliário correto.");
			}

			CadastroImobiliarioEntity cadastroImobiliario = cadastrosImobiliarios
					.stream().findFirst().get();
			
			// Frontages, generic frontages and segments are loaded eagerly, because the caller
			// copies the main frontage onto the alvará request.
			if (!EloListUtils.safeIsEmpty(cadastroImobiliario.getTestadas())) {
				Hibernate.initialize(cadastroImobiliario.getTestadas());
			}
			
			if (!EloListUtils.safeIsEmpty(cadastroImobiliario.getTestadasGenericas())) {
				Hibernate.initialize(cadastroImobiliario.getTestadasGenericas());
			}
			
			Hibernate.initialize(cadastroImobiliario.getSegmentos());

			return cadastroImobiliario;
		}

		return null;
	}
	
	/**
	 * Walks dados_solicitacao, empresa, endereço and natureza_imovel null-safely, passing the
	 * inscription through EloStringUtils::somenteNumeros. Any missing link yields null.
	 */
	private String getNu_Inscricao(SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDto) {
		return Optional.ofNullable(solicitacaoRedeSimDto)
				.map(SolicitacaoAlvaraRedeSimDTO::getDados_solicitacao).map(DadosSolicitacao::getEmpresa)
				.map(Empresa::getEndereco).map(Endereco::getNatureza_imovel).map(Natureza_imovel::getNu_inscricao)
				.map(EloStringUtils::somenteNumeros).orElse(null);
	}

	/**
	 * The caller's value is overridden by execute for the risk and baixa cases.
	 */
	@Override
	public void setGeraLaudos(boolean geraLaudos) {
		this.geraLaudos = geraLaudos;
	}
	
	@Override
	public void setProtocolo(String protocolo) {
		this.protocolo = protocolo;	
	}

	@Override
	public void setSolicitacaoDocRedeSim(SolicitacaoDocRedeSimEntity solicitacaoDocRedeSim) {
		this.solicitacaoDocRedeSim = solicitacaoDocRedeSim;		
	}

	/**
	 * Holds the request loaded by execute; it is null until execute has run.
	 */
	@Override
	public SolicitacaoRedeSimEntity getSolicitacaoRedeSim() {
		return solicitacaoRedeSim;
	}
}
