/*
 * Handles license (alvará) requests for MEI companies on top of the generic license service. It
 * saves alteration requests, preliminary consultations and initial requests, then prints the
 * license. Each flow changes the SolicitacaoAlvaraEntity in place and saves it through the
 * injected repositories and services. Printing first validates laudos, documents and the register
 * situation. Then it calls efetivaAlteracaoSolicitacao for any non-initial request that is still
 * marked not efetivado, and finally builds the observations and the document. Because efetivation
 * sets efetivado to "S", a later print of the same request does not apply the alteration again.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.dto.solicitacaoalvara.SolicitacaoAlvaraObservacaoDTO;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCnaePrestadorServico;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidade;
import br.com.ralronex.portalarrecadacao.service.SrvContratoSocial;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvMontaObsAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraMEI;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.exception.CadastroImobiliarioException;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCategoriaMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryClassificacaoMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryGuiaRecolhimento;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryRegimeFiscalPeriodoRealAise;
import br.com.ralronex.util.list.EloListUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * Prototype scope makes Spring create a new instance for each lookup, so instances do not share
 * the injected state.
 */
@EloService("srvSolicitacaoAlvaraMEI")
@Scope("prototype")
public class SrvSolicitacaoAlvaraMEIImpl extends SrvSolicitacaoAlvaraImpl implements SrvSolicitacaoAlvaraMEI {

	@Resource
	private RepositoryMobiliarioSituacao repositoryMobiliarioSituacao;
	@Resource
	private RepositoryGuiaRecolhimento repositoryGuiaRecolhimento;
	@Resource
	private RepositoryDebito repositoryDebito;
	/**
	 * Receives the new mobiliário situation once an alteration has been applied.
	 */
	@Resource
	private SrvDebitosPortal srvDebitosPortal;
	/**
	 * Returns the validity rows already stored for a request; printing compares them with the list
	 * computed for the current request.
	 */
	@Resource
	private RepositorySolicitacaoAlvaraValidade repositorySolicitacaoValidade;
	/**
	 * Builds the observation text that is stored on both the request and the mobiliário register.
	 */
	@Resource
	private SrvMontaObsAlvara srvMontaObsAlvara;
	@Resource
	private RepositoryCadastroMobiliario repositoryCadastroMobiliario;
	/**
	 * Final save for the alteration and initial-request flows; saveOrUpdate returns the entity
	 * that is kept or returned.
	 */
	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
	@Resource
	private RepositoryEnderecoPessoa repositoryEnderecoPessoa;
	@Resource
	private RepositoryCnaePrestadorServico repositoryCnaePrestadorServico;
	/**
	 * Chooses and generates the laudos for a service-provider MEI in the initial-request flow.
	 */
	@Resource
	private SrvSolicitacaoAlvaraPrestadorServico srvSolicitacaoAlvaraPrestadorServico;
	@Resource
	private RepositoryRegimeFiscalPeriodoRealAise repositoryRegimeFiscalPeriodoRealAise;
	@Resource
	private RepositoryClassificacaoMobiliario repositoryClassificacaoMobiliario;
	@Resource
	private RepositoryCategoriaMobiliario repositoryCategoriaMobiliario;
	/**
	 * Fills the social contract from the integration data when a request comes through Rede Sim.
	 */
	@Resource
	private SrvContratoSocial srvContratoSocial;

	/**
	 * Alteration save that may query the activity web service and applies the address check.
	 */
	@Override
	public SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return saveSolicitacaoAlvaraEventosAlteracao(solicitacao, true);
	}

	/**
	 * Same save with geraLaudos false, so both the address check and the web-service query are
	 * skipped.
	 */
	@Override
	public SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracaoSemLaudo(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return saveSolicitacaoAlvaraEventosAlteracao(solicitacao, false);
	}

	/**
	 * Shared alteration save. geraLaudos gates only the address precondition and the activity
	 * web-service query; every other step always runs. The request is marked finalizado "S" and
	 * saved last.
	 */
	private SolicitacaoAlvaraEntity saveSolicitacaoAlvaraEventosAlteracao(
			SolicitacaoAlvaraEntity solicitacao, boolean geraLaudos) throws BaseException {

		// Parameter that tells whether an MEI may give an address without a property (imobiliário)
		// register.
		final String paramInformarEnderecoMEI = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.INFORMAR_ENDERECO_MEI);

		// When the parameter equals SimNaoEnum's "não" short text, an address change that
		// generates laudos must carry a property register; otherwise nothing is saved.
		if (geraLaudos && solicitacao.isNaturezaMudancaEndereco() && solicitacao.getCadastroImobiliario() == null
				&& SimNaoEnum.getNaoShortText().equals(paramInformarEnderecoMEI)) {

			throw new CadastroImobiliarioException("Essa solicitação não possui um Cadastro Imobiliário válido.");
		}

		// Set by a company-name change that validaAlteracaoGeraLaudo accepts, by any address
		// change, or by any activity change.
		boolean geraLaudoMeiNormal = false;
		solicitacao.setDataSolicitacao(Calendar.getInstance().getTime());
		this.carregarEsalvarAtividadesNaSolicitacao(solicitacao);
		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL)
				&& this.validaAlteracaoGeraLaudo(solicitacao, NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL)) {
			geraLaudoMeiNormal = true;
		}
		if (solicitacao.isNaturezaMudancaEndereco()) {
			geraLaudoMeiNormal = true;
		}
		if (solicitacao.isNaturezaAlteracaoAtividade()) {
			// The principal activity is changed before the web-service query below, so the query
			// sees the new activity.
			alteraAtividadePrincipalDaSolicitacao(solicitacao);
			geraLaudoMeiNormal = true;
		}

		if (geraLaudos && geraLaudoMeiNormal) {
			this.consultarWSAtividades(solicitacao);
		}

		// Low-risk requests get a provisional validity date.
		if (solicitacao.isGrauRiscoBaixo()) {
			this.adicionaValidadeAlvaraProvisorio(solicitacao);
		}

		// Service-provider MEIs skip loading the risk grade.
		if (!solicitacao.isSolicitacaoMEIPrestador()) {
			carregaGrauRiscoDaSolicitacao(solicitacao);
		}
		
		if (solicitacao.isRedeSim()) {
			// Any failure while filling or applying the social contract is logged and rethrown as
			// SolicitacaoAlvaraException, with the original message appended. The request is then
			// not saved.
			try {
				srvContratoSocial.preencherContratoSocialBySolicitacao(solicitacao);
				formatLogSolicitacaoContratoSocialAlvara("Natureza de alteração de sócio", solicitacao);
				atualizaContratoSocialCadastroMobiliario(solicitacao, true);
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				throw new SolicitacaoAlvaraException("Ocorreu uma falha ao preencher o contrato social recebido pela integração. " + e.getMessage(), e);
			}
		}

		// Activities are loaded and saved again after the activity, risk and contract steps above,
		// and before the contract request and the mobiliário CNAE links are built.
		this.carregarEsalvarAtividadesNaSolicitacao(solicitacao);
		logger.info("MEI-adicionaSolicitacaoContratoSocial------- salvarSolicitacaoAlvaraAlteracao");
		adicionaSolicitacaoContratoSocial(solicitacao);

		// Exemption and legal-nature updates need a mobiliário register and are skipped without
		// one.
		if (Objects.nonNull(solicitacao.getCadastroMobiliario())) {
			this.salvarCadastroGeralIsencao(solicitacao.getCadastroMobiliario(), solicitacao);
			atualizarNaturezaJuridica(solicitacao);
		}
		vincularMobiliarioCnae(solicitacao);
		getUtilizaMobiliarioAtividade(solicitacao);
		carregaMobiliarioAtividades(solicitacao);
		solicitacao.setFinalizado(SimNaoEnum.SIM.getShortText());

		return repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);
	}

	/**
	 * Saves a preliminary consultation, always as a non-renewal ("N"). Activity ids are assigned
	 * only for initial, activity-change, address-change and area-change natures; the validity date
	 * is set before the save.
	 */
	@Override
	public void salvarConsultaPreviaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		solicitacao.setRenovacao("N");

		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
				NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA)) {
			this.atribuirIdAtividadesSolicitacao(solicitacao);
		}
		this.inserirDataValidadeNaSolicitacao(solicitacao);
		this.salvarSolicitacaoAlvara(solicitacao);
	}

	/**
	 * Initial request. The general register is first flagged with exclusaoLogica "S", then saved
	 * with the request, and principal-CNAE marks are fixed. Normal MEIs get laudos and category,
	 * classification and legal-nature parameters. Service providers get their own laudos. A
	 * request that is neither only gets the common steps.
	 */
	@Override
	public SolicitacaoAlvaraEntity salvarSolicitacaoInicial(SolicitacaoAlvaraEntity solicitacaoAlvara, boolean restricaoCadastroExistente)
			throws BaseException {
		solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setExclusaoLogica("S");
		this.salvarSolicitacaoAlvaraInicial(solicitacaoAlvara, restricaoCadastroExistente);
		this.ajustarAtividadePrincipalMobiliarioCnae(solicitacaoAlvara);

		if (solicitacaoAlvara.isSolicitacaoMEINormal()) {
			this.geraLaudos(solicitacaoAlvara);
			this.salvarCategoriaMobiliario(solicitacaoAlvara, ParametroAlvaraEnum.CATEGORIA_MOBILIARIO_MEI);
			this.salvarClassificacaoMobiliario(solicitacaoAlvara, ParametroAlvaraEnum.COD_CLASSIFICACAO_MOBILIARIA_MEI);
			this.salvarNaturezaJuridicaMeiMobiliario(solicitacaoAlvara, ParametroAlvaraEnum.COD_NATUREZA_JURIDICA_MEI);
		} else if (solicitacaoAlvara.isSolicitacaoMEIPrestador()) {
			final Set<TipoLaudoEntity> laudos = srvSolicitacaoAlvaraPrestadorServico.getLaudosAGerar(solicitacaoAlvara);
			srvSolicitacaoAlvaraPrestadorServico.geraLaudo(solicitacaoAlvara, laudos);
			// A service provider with no laudos to generate gets a provisional validity date
			// instead. The request is saved again so that date is kept.
			if (EloListUtils.safeIsEmpty(new ArrayList<>(laudos))) {
				this.adicionaValidadeAlvaraProvisorio(solicitacaoAlvara);
			}
			this.repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
		}
		return solicitacaoAlvara;
	}

	/**
	 * Marks every mobiliário CNAE "N", then "S" only where its CNAE id equals the id of the
	 * principal MEI activity's CNAE. Example: CNAEs 10 and 20 with principal 20 give 10 = N and 20
	 * = S. If nothing matches, every entry ends as N.
	 */
	protected void ajustarAtividadePrincipalMobiliarioCnae(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		final CnaeEntity cnaePrincipal = solicitacaoAlvara.getAtividadePrincipal().getAtividadeMei().getCnae();
		for (final MobiliarioCnaeEntity mobCnae : solicitacaoAlvara.getCadastroMobiliario().getMobiliarioCnaes()) {
			mobCnae.setCnaePrincipal(SimNaoEnum.NAO.getShortText());
			if (cnaePrincipal.getId().equals(mobCnae.getId().getCnae().getId())) {
				mobCnae.setCnaePrincipal(SimNaoEnum.SIM.getShortText());
			}
		}
	}

	/**
	 * Validates the request, applies a pending alteration, refreshes observations and validity,
	 * then generates the document and updates the request. Any failed check throws before anything
	 * is saved.
	 */
	@Override
	public void imprimirAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException, URISyntaxException {
		final StringBuilder mensagemValidacao = new StringBuilder();
		boolean isValido = true;
		// New (non-renewal) requests are checked here; renewals are checked in the else branch.
		if (!solicitacao.isRenovacaoDeSolicitacao()) {
			// High-risk and service-provider requests need every laudo liberated. Documents are
			// checked only when upload is required and the list is not empty.
			if (solicitacao.isGrauRiscoAlto() || solicitacao.isSolicitacaoMEIPrestador()) {
				if (!this.isTodosLaudosLiberados(solicitacao)) {
					isValido = false;
					mensagemValidacao.append("Todos os Laudos devem estar Liberados e ");
				}
				if (solicitacao.exigeUploadDocumentos() && !EloListUtils.safeIsEmpty(solicitacao.getDocumentos())
						&& !isDocumentoComSituacaoValida(solicitacao.getDocumentos())) {
					isValido = false;
					mensagemValidacao.append("Todos os Documentos devem estar validados e ");
				}

				if (!isValido) {
					// remove o " e " final da mensagem
					throw new SolicitacaoAlvaraException(mensagemValidacao.substring(0, mensagemValidacao.length() - 3));
				}
			}
			// A company-name change needs validated documents unless it came through Rede Sim.
			if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL)
					&& !isDocumentoComSituacaoValida(solicitacao.getDocumentos())
					&& !solicitacao.isRedeSim()) {
				throw new SolicitacaoAlvaraException("Todos os Documentos devem estar validados!");
			}
			if (!this.verificaVencimentoLaudo(solicitacao)) {
				throw new SolicitacaoAlvaraException(
						"Não é possível imprimir o alvará, existem laudos ou documentos vencidos. Acompanhar a liberação dos laudos.");
			}
		} else {
			// For renewals, laudos are checked only when some exist, and documents only when a
			// SEFAZ validity date is present.
			if (!EloListUtils.safeIsEmpty(solicitacao.getLaudos()) && !this.isTodosLaudosLiberados(solicitacao)) {
				throw new SolicitacaoAlvaraException("Todos os Laudos devem estar Liberados");
			}
			if (solicitacao.getDataValidadeSefaz() != null) {
				super.validarDocumentosVazios(solicitacao);
				super.validarDocumentosParaImpressao(solicitacao);
			}
			if (!this.verificaVencimentoLaudo(solicitacao)) {
				throw new SolicitacaoAlvaraException(
						"Não é possível imprimir o alvará, existem laudos ou documentos vencidos. Acompanhar a liberação dos laudos.");
			} 
			
			// Renewals also go through the expired-or-outdated situation check.
			this.verificaSituacaoVencidoOuDesatualizado(solicitacao);
		}
		this.verificaSituacaoEmAnalise(solicitacao);
		// Initial requests always pass; other natures pass only if the register situation allows
		// alterations.
		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)
				|| this.verificaSitCadastroParaAlteracoes(solicitacao)) {
			// NÃO FAZ NADA
		} else {
			throw new SolicitacaoAlvaraException(
					"Situação do Cadastro Não é válida ou Existe uma data de Validade sem Laudos no alvará online.");
		}

		// The mobiliário is saved and flushed so its pending writes reach the database before the
		// alteration and the validity queries below run.
		salvarCadastroMobiliario(solicitacao.getCadastroMobiliario());

		repositoryCadastroMobiliario.flush();

		// Applies the alteration only for a non-initial request that has no license number and is
		// still marked "não" efetivado.
		if (!solicitacao.isNaturezaInicial() && solicitacao.getNumeroAlvara() == null && SimNaoEnum.equalNao(solicitacao.getEfetivado())) {
			efetivaAlteracaoSolicitacao(solicitacao);
		}

		// The stored validity rows and the list computed for this request are both handed to
		// document generation.
		List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual = repositorySolicitacaoValidade.retornaValidadeBySolicitacao(solicitacao);
		List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraCorrente = carregaListaVencimentoAlvara(solicitacao);

		solicitacao.setObservacoes(srvMontaObsAlvara.montaObsAlvara(solicitacao));

		// Once laudos exist and all are liberated, the provisional validity and the mobiliário
		// license validity date are cleared.
		if(!EloListUtils.safeIsEmpty(solicitacao.getLaudos()) && solicitacao.isTodosLaudosLiberados()) {
			solicitacao.setDataValidadeProvisorio(null);
			solicitacao.getCadastroMobiliario().setDataValidadeAlvara(null);
		}
		
		// The observation is copied to the register, and the request keeps the instance returned
		// by the save.
		solicitacao.getCadastroMobiliario().setObservacaoAlvara(solicitacao.getObservacoes());
		solicitacao.setCadastroMobiliario(salvarCadastroMobiliario(solicitacao.getCadastroMobiliario()));
		this.gerarEImprimirDocumento(listaValidadeAlvaraAtual, listaValidadeAlvaraCorrente, solicitacao);

		this.atualizarSolicitacaoAlvara(solicitacao);
	}

	/**
	 * Applies the requested changes to the mobiliário register. The DTO snapshot is taken before
	 * any change and later passed to salvarObservacao with the old CNAEs, so the observation can
	 * compare old and new data.
	 */
	@Override
	public void efetivaAlteracaoSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		final SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoAnterior = SolicitacaoAlvaraObservacaoDTO.of(solicitacao);

		solicitacao.getCadastroMobiliario().setTelefone(solicitacao.getTelefonePreenchido());
		solicitacao.setEfetivado(SimNaoEnum.SIM.getShortText());

		if (solicitacao.isNaturezaMudancaRazaoSocial()) {
			this.salvarAlteracaoRazaoSocial(solicitacao);
		}

		if (solicitacao.isNaturezaMudancaEndereco()) {
			// Service-provider MEIs keep their areas on an address change.
			if (!solicitacao.isSolicitacaoMEIPrestador()) {
				this.alteraAreasNoCadastro(solicitacao);
			}
			this.salvarAlteracaoEndereco(solicitacao);
		}

		// Stays empty unless the activity changes; it is loaded before salvarAlteracaoAtividade so
		// it holds the CNAEs from before the change.
		List<String> cnaesAntigos = Collections.emptyList();
		if (solicitacao.isNaturezaAlteracaoAtividade()) {
			solicitacao.getCadastroMobiliario().setAtividadePrincipal(PortalUtils.getDescricaoAtividadesMei(solicitacao));
			cnaesAntigos = loadCnaesBySolicitacaoAlvara(solicitacao);
			this.salvarAlteracaoAtividade(solicitacao);
			// Principal-CNAE marks are recomputed after the activities are replaced.
			this.ajustarAtividadePrincipalMobiliarioCnae(solicitacao);
		}

		if (solicitacao.isNaturezaMudancaArea()) {
			this.salvarAlteracaoArea(solicitacao);
		}

		if (solicitacao.isAlteracaoNaturezaJuridica()) {
			this.atualizarNaturezaJuridica(solicitacao);
		}
		this.atualizarContatoPessoa(solicitacao);

		this.salvarObservacao(solicitacao, solicitacaoAlvaraObservacaoAnterior, cnaesAntigos);

		this.atualizarSolicitacaoAlvara(solicitacao);
		// The default situation is changed to "updated by the Junta" only when the
		// ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS parameter is "sim".
		SituacaoMobiliarioAlvaraEnum situacaoMobiliarioAlvara = SituacaoMobiliarioAlvaraEnum.SITUACAO_EMITEISSNAOEMITETAXAS;
		if (SimNaoEnum.equalSim(getParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS).getValor())) {
			situacaoMobiliarioAlvara = SituacaoMobiliarioAlvaraEnum.SITUACAO_CADASTRO_ATUALIZADO_PELA_JUNTA;
		}
		srvDebitosPortal.alteraMobiliarioSituacao(solicitacao, situacaoMobiliarioAlvara);
	}

	/**
	 * Generates laudos only through the activity web-service query, with no other checks or saves.
	 */
	@Override
	public void generateLaudos(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		this.consultarWSAtividades(solicitacao);

	}
}
