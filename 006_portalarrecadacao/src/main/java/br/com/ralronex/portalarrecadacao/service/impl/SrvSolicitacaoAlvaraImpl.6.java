package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.ClassificacaoTipoInscricaoEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.domain.ScriptAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaPreviaVo;
import br.com.ralronex.portalarrecadacao.enumerator.MotivoIndeferimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.exception.IndeferimentoRedeSimException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryScriptAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaPrevia;
import br.com.ralronex.portalarrecadacao.service.SrvParametroAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoPK;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope, so Spring creates a new instance of this service for every injection or lookup.
 */
@EloService("srvSolicitacaoAlvara")
@Scope("prototype")
public class SrvSolicitacaoAlvaraImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvSolicitacaoAlvara {
	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
	@Resource
	private RepositoryCadastroMobiliario repositoryCadastroMobiliario;
	@Resource
	private RepositoryLaudoAlvara repositoryLaudoAlvara;
	@Resource
	private RepositoryMobiliarioSituacao repositoryMobiliarioSituacao;
	@Resource
	private RepositoryParametroGeral repositoryParametroGeral;
	@Resource
	private SrvParametroAlvara srvParametroAlvara;
	@Resource
	private SrvSolicitacaoAlvaraPrestadorServico srvSolicitacaoAlvaraPrestadorServico;
	@Resource
	private RepositoryScriptAlvara repositoryScriptAlvara;
	@Resource
	private SrvConsultaPrevia srvConsultaPrevia;

	private void validarLaudosParaImpressao(SolicitacaoAlvaraEntity solicitacao) throws BaseException, SolicitacaoAlvaraException {
		// A request with no laudos passes without checking any laudo status.
		if(!EloListUtils.safeIsEmpty(solicitacao.getLaudos())) {
			if(!isTodosLaudosLiberados(solicitacao)){
				throw new SolicitacaoAlvaraException("Todos os Laudos devem estar liberados!");
			}
		}
	}

	protected void validarDocumentosParaImpressao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		if(solicitacao.exigeUploadDocumentos()){
			// RedeSim requests skip document validation.
			if(!isDocumentoComSituacaoValida(solicitacao.getDocumentos()) && !solicitacao.isRedeSim()){
				throw new SolicitacaoAlvaraException("Todos os Documentos devem estar validados!");
			}
		}
	}

	protected void validarDocumentosVazios(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		if(solicitacao.exigeUploadDocumentos()) {
			// getDocumentos is called directly, so a request that requires uploads must have a
			// non-null document list.
			if (solicitacao.getDocumentos().isEmpty() && !solicitacao.isRedeSim()) {
				throw new SolicitacaoAlvaraException("Todos os Documentos devem estar validados!");
			}
		}
	}

	protected boolean isTodosLaudosLiberados(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		boolean exigeLaudosLiberados = UtilsController.isValorSimParaAlgumaNaturezaDaSolicitacao(solicitacao, ParametroAlvaraNaturezaEnum.EXIGE_TODOS_LAUDOS_LIBERADOS);
		// The laudo statuses are checked only when EXIGE_TODOS_LAUDOS_LIBERADOS is Sim for one of
		// the request's naturezas, or when the mobiliário situation is outdated. Otherwise this
		// always returns true.
		if(!exigeLaudosLiberados && !solicitacao.isSituacaoMobiliarioDesatualizado()) {
			return true;
		}

		boolean renderBotao = false;
		// An empty or null laudo list counts as all laudos liberated.
		if(!EloListUtils.safeIsEmpty(solicitacao.getLaudos()) ) {
			renderBotao = solicitacao.possuiTodosLaudosLiberado();
		}else {
			renderBotao = true;
		}

		return renderBotao;
	}

	protected Boolean getIntegradoGeo(){
		return repositoryParametroGeral.verificaIntegradoGeo();
	}

	@Override
	public Boolean isSituacaoMobiliario(CadastroMobiliarioEntity cadastroMobiliario, String[] situacoes) {
		MobiliarioSituacaoEntity mobiliarioSituacao = getMobiliarioSituacaoAtual(cadastroMobiliario);
		// Only the mobiliário's current situation is compared with the given codes, which are
		// converted from strings to longs.
		if (verificarSituacaoMob(mobiliarioSituacao.getSituacaoMobiliario(), EloStringUtils.strToLong(situacoes))) {
			return true;
		}
		return false;
	}

	@Override
	public Boolean isTipoPessoaMob(CadastroMobiliarioEntity cadastroMobiliario, String[] tiposPessoas) {
		// The given person-type codes are converted to longs before the comparison.
		if (verificarTipoPessoaMob(cadastroMobiliario.getPessoaMobiliario(), EloStringUtils.strToLong(tiposPessoas))) {
			return true;
		}
		return false;
	}

	@Override
	public void generateLaudos(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		geraLaudos(solicitacao);
	}

	protected void geraLaudos(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// Laudos are generated only when simplified RedeSim integration is off and the request has
		// no laudos yet. A second call on a request that already has laudos changes and saves
		// nothing.
		if(!UtilsController.isIntegracaoSimplificadaRedeSim() && EloListUtils.safeIsEmpty(solicitacao.getLaudos())) {
			if(solicitacao.isSolicitacaoJuridicaNormal() || solicitacao.isSolicitacaoMEINormal()) {
				if (getIntegradoGeo()) {
					if(!EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades()) &&
							Objects.nonNull(solicitacao.carregarCadastroImobiliario())){
						consultarAtividadesNovoGeo(solicitacao);
					}
				} else {
					if (isSituacaoGeraLaudo(solicitacao)) {
						// If at least one script of a laudo type has source code, laudos come from
						// the scripts. Otherwise they come from the activities' required laudos.
						List<LaudoExigidoEntity> laudosExigidos = existsScriptsGeracaoLaudoAlvara() ?
								getLaudosExigidosScriptAlvaraDasAtividades(solicitacao,
										solicitacao.getProtocoloRedeSim()) :
								buscarLaudosExigidosPorAtividade(solicitacao.getSolicitacaoAlvaraAtividades());

						if (!EloListUtils.safeIsEmpty(laudosExigidos)) {
							salvarLaudo(laudosExigidos, solicitacao);
						}
					}
				}
			} else {
				Set<TipoLaudoEntity> laudos = srvSolicitacaoAlvaraPrestadorServico.getLaudosAGerar(solicitacao);
				srvSolicitacaoAlvaraPrestadorServico.geraLaudo(solicitacao, laudos);
			}
			// This runs after generation, so laudos created above are included. Each laudo is
			// saved with status LIBERDADE_ECONOMICA before the request itself is saved.
			if((solicitacao.isGrauRiscoLiberdadeEconomica()
					|| isMeisECriaLaudosAoRececerDadosEmpresaEnviaInscricaoComDadosAtualizados(solicitacao)) && !EloListUtils.safeIsEmpty(solicitacao.getLaudos())){
				// The same instance is returned, so reassigning it does not swap the request.
				solicitacao = liberarLaudosLiberdadeEconomica(solicitacao);
			}
			repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);
		}
	}

	@Override
	public boolean existsScriptsGeracaoLaudoAlvara(){
		// Scripts without a type, without the laudo flag set to TRUE, or without source code are
		// ignored.
		List<ScriptAlvaraEntity> scriptsGeracaoLaudo = repositoryScriptAlvara.findAll()
				.stream()
				.filter(scriptAlvara -> Objects.nonNull(scriptAlvara.getTipo()) && Boolean.TRUE.equals(scriptAlvara.getTipo().getLaudo()))
				.filter(scriptAlvara -> Objects.nonNull(scriptAlvara.getCodigoFonte()))
				.collect(Collectors.toList());

		return !EloListUtils.safeIsEmpty(scriptsGeracaoLaudo);
	}

	private SolicitacaoAlvaraEntity liberarLaudosLiberdadeEconomica(SolicitacaoAlvaraEntity solicitacao){
		solicitacao.getLaudos().stream().forEach(laudo -> {
			laudo.setStatus(StatusLaudoAlvara.LIBERDADE_ECONOMICA);
			repositoryLaudoAlvara.saveOrUpdate(laudo);
		});
		return solicitacao;
	}

	@Override
	public void adicionaSituacaoMobiliario(CadastroMobiliarioEntity cadastroMobiliario, SituacaoMobiliarioEntity situacaoMobiliario) {
		MobiliarioSituacaoEntity mobiliarioSituacaoNova = new MobiliarioSituacaoEntity();
		mobiliarioSituacaoNova.setCadastroMobiliario(cadastroMobiliario);

		MobiliarioSituacaoPK id = new MobiliarioSituacaoPK();
		id.setCadastroGeralPK(cadastroMobiliario.getId());
		// The sequence is read before earlier rows are marked not current. It is part of the new
		// row's key together with the cadastro id.
		id.setSequencia(repositoryMobiliarioSituacao.getSequencia(cadastroMobiliario.getId()));
		mobiliarioSituacaoNova.setId(id);

		// seta na nova situação como atual
		mobiliarioSituacaoNova.setAtual(SimNaoEnum.getSimShortText());

		// marca as situações anteriores como não atuais
		List<MobiliarioSituacaoEntity> listaMobiliario = repositoryMobiliarioSituacao
				.buscaMobiliarioSituacaoPorCodMobiliario(cadastroMobiliario.getId().getCodigo());
		// A null list means there are no earlier situations to mark.
		if (listaMobiliario != null) {
			for (MobiliarioSituacaoEntity mobiliarioSituacao : listaMobiliario) {
				mobiliarioSituacao.setAtual(SimNaoEnum.getNaoShortText());
				repositoryMobiliarioSituacao.saveOrUpdate(mobiliarioSituacao);
			}
		}

		mobiliarioSituacaoNova.setSituacaoMobiliario(situacaoMobiliario);
		mobiliarioSituacaoNova.setDataInclusao(new Date());
		mobiliarioSituacaoNova.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());

		// The new situation is saved before it is attached, so the cadastro is saved last with the
		// persisted row.
		cadastroMobiliario.addMobiliarioSituacao(repositoryMobiliarioSituacao.saveOrUpdate(mobiliarioSituacaoNova));
		repositoryCadastroMobiliario.saveOrUpdate(cadastroMobiliario);
	}

	@Override
	public void executeAlteracaoArea(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
		// This applies only to address or area changes that have no alvará number yet and are not
		// marked efetivado with the Sim short text.
		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
				NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA)
				&& solicitacao.getNumeroAlvara() == null && !SimNaoEnum.SIM.getShortText().equals(solicitacao.getEfetivado())) {
			salvarAlteracaoArea(solicitacao);
		}
	}

	@Override
	public SolicitacaoAlvaraEntity iniciaConsultaPrevia(ConsultaPreviaVo consultaPreviaVo) throws BaseException {
		if(consultaPreviaVo.getSolicitacaoAlvara() == null){
			consultaPreviaVo.setSolicitacaoAlvara(new SolicitacaoAlvaraEntity());
		}

		SolicitacaoAlvaraEntity solicitacao = consultaPreviaVo.getSolicitacaoAlvara();
		solicitacao.setTipoDeInscricao(consultaPreviaVo.getTipoInscricaoAlvara());
		solicitacao.setTipoRequerente(consultaPreviaVo.getTipoRequerente());
		preencherCadastroMobiliario(consultaPreviaVo, solicitacao);
		solicitacao.setNaturezas(consultaPreviaVo.getNaturezas());
		// This assigns the value from the VO only while the field is null. If the request already
		// has a value, the field is set to null.
		solicitacao.setCpfCnpjConsulta(Objects.isNull(solicitacao.getCpfCnpjConsulta()) ? consultaPreviaVo.getCpfCnpj() : null);

		// Non-initial, non-RedeSim requests copy their data from the existing cadastro mobiliário.
		// For these requests, preencherCadastroMobiliario must have found one.
		if(!solicitacao.isNaturezaInicial() && !solicitacao.isRedeSim()) {
			solicitacao.setCpfCnpjCmcResponsavel(retornaCnpjCmcResponsavel(solicitacao.getCadastroMobiliario().getCmcresponsavel()));
			solicitacao.setNomeCmcResponsavel(retornaNomeCmcResponsavel(solicitacao.getCadastroMobiliario().getCmcresponsavel()));
			solicitacao.setNomeRazaoSocial(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getNome());
			solicitacao.setAreaConstruida(solicitacao.getCadastroMobiliario().getAreaConstruida());
			solicitacao.setAreaUtilizada(solicitacao.getCadastroMobiliario().getAreaUtilizada());
			solicitacao.setAreaPatio(solicitacao.getCadastroMobiliario().getAreaPatio());

			validaAtividades(solicitacao);
			solicitacao.atribuirGrauRiscoCadastroMobiliario();

			validacoesAlteracao(solicitacao);
		}

		// The classification is created for MEI requests, or for any request when the
		// PERMITE_INSERIR_CLASSIFICACAO_PESSOA_JURIDICA parameter is Sim.
		if (solicitacao.isSolicitacaoMEI() || isPermitirInserirClassificacaoPessoaJuridica()) {
			solicitacao.setClassificacaoTipoInscricao(new ClassificacaoTipoInscricaoEntity(solicitacao));

			if (!solicitacao.isNaturezaInicial() && !solicitacao.isRedeSim()) {
				// Example: área utilizada 120 gives ponto de referência "N", and 0 gives "S".
				if (EloNumberUtils.isBiggerThanZero(solicitacao.getCadastroMobiliario().getAreaUtilizada())) {
					solicitacao.getClassificacaoTipoInscricao().setPontoReferencia("N");
				} else {
					solicitacao.getClassificacaoTipoInscricao().setPontoReferencia("S");
				}
			}
		}

		return solicitacao;
	}

	private void preencherCadastroMobiliario(ConsultaPreviaVo consultaPreviaVo, SolicitacaoAlvaraEntity solicitacao) {
		// This is cleared first so a reused request never keeps a cadastro from an earlier query.
		solicitacao.setCadastroMobiliario(null);

		if(consultaPreviaVo.getCadastroMobiliario() != null){
			solicitacao.setCadastroMobiliario(consultaPreviaVo.getCadastroMobiliario());
		} else if(solicitacao.isRedeSim()) {
			List<CadastroMobiliarioEntity> cadastroMobiliario = srvConsultaPrevia.loadCadastroMobiliarioByCpfCnpj(consultaPreviaVo.getCpfCnpj());
			// A RedeSim lookup by CPF/CNPJ is accepted only when it matches exactly one cadastro.
			// No match or several matches leave the cadastro null.
			if(!EloListUtils.safeIsEmpty(cadastroMobiliario) && cadastroMobiliario.size() == 1){
				solicitacao.setCadastroMobiliario(cadastroMobiliario.stream().findFirst().get());
			}
		}
	}

	protected Boolean isPermitirInserirClassificacaoPessoaJuridica() throws BaseException {
		try {
			// This is true only when the parameter value equals the Sim short text. Failures are
			// logged and then rethrown unchanged.
			return SimNaoEnum.getSimShortText()
					.equals(srvParametroAlvara.getValorParametroAlvara(ParametroAlvaraEnum.PERMITE_INSERIR_CLASSIFICACAO_PESSOA_JURIDICA));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw e;
		}
	}

	protected Boolean isMobiliarioExistente() throws BaseException {
		try {
			// This is true only when the parameter equals the Sim short text. Errors are logged
			// and rethrown.
			return SimNaoEnum.getSimShortText()
					.equals(srvParametroAlvara.getValorParametroAlvara(ParametroAlvaraEnum.ALTERACAO_ENDERECO_IMOBILIARIO_OBRIGATORIO));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw e;
		}
	}

	/**
	 * Valida CNAES(Atividades) por grau de risco
	 */
	private void validaAtividades(SolicitacaoAlvaraEntity solicitacao)
			throws SolicitacaoAlvaraException, IndeferimentoRedeSimException {
		// The last failing entry's message wins. The exception is thrown only after every entry
		// has been checked.
		String mensagem = "";
		boolean valida = true;

		// CBO requests check CBOs. MEI requests that are not activity changes check MEI
		// activities. All other requests, including MEI activity changes, check CNAEs.
		if (solicitacao.isSolicitacaoCBO()) {
			// The empty-list error is raised only when the natureza is not an activity change,
			// since that natureza is how CBOs get added.
			if (!solicitacao.isNaturezaAlteracaoAtividade() && EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioCbos())) {
				mensagem = "Não existe CBO para este cadastro mobiliário, selecione Alteração de Atividade para incluir os CBOs.";
				valida = false;
			} else {
				for (CadastroMobiliarioCboEntity mobCbo : solicitacao.getCadastroMobiliario().getMobiliarioCbos()) {
					if (EloStringUtils.isEmpty(mobCbo.getRhCbo().getGrauRisco())) {
						mensagem = "O cadastro mobiliário possui CBO sem grau de risco definido.";
						mensagem = montarMensagem(mensagem);
						valida = false;
					}
				}
			}
		} else if (!solicitacao.isNaturezaAlteracaoAtividade() && solicitacao.isSolicitacaoMEI()) {
			if (EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis())) {
				mensagem = "Não existe Atividade MEI para este cadastro mobiliário, selecione Alteração de Atividade para incluir as Atividades MEI.";
				valida = false;
			} else {
				for (CadastroMobiliarioAtividadeMeiEntity mobMei : solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis()) {
					if (EloStringUtils.isEmpty(mobMei.getAtividadeMei().getCnae().getGrauRisco())) {
						mensagem = "O cadastro mobiliário possui Atividade MEI sem grau de risco definido.";
						mensagem = montarMensagem(mensagem);
						valida = false;
					}
				}
			}
		} else if (!solicitacao.isNaturezaAlteracaoAtividade()
				&& EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioCnaes())) {
			mensagem = "Não existe CNAE para este cadastro mobiliário, selecione Alteração de Atividade para incluir os CNAEs.";
			valida = false;
		} else {
			for (MobiliarioCnaeEntity mobCnae : solicitacao.getCadastroMobiliario().getMobiliarioCnaes()) {
				if (EloStringUtils.isEmpty(mobCnae.getId().getCnae().getGrauRisco())) {
					mensagem = "O cadastro mobiliário possui CNAE sem grau de risco definido.";
					mensagem = montarMensagem(mensagem);
					valida = false;
				}
			}
		}

		if (!valida) {
			// RedeSim requests are rejected with DADOS_INCONSISTENTES instead of the plain request
			// exception.
			if(solicitacao.isRedeSim()){
				throw new IndeferimentoRedeSimException(MotivoIndeferimentoRedeSimEnum.DADOS_INCONSISTENTES, mensagem);
			}
			throw new SolicitacaoAlvaraException(mensagem);
		}

	}

	/**
	 * The alvará sector e-mail is appended so the applicant knows where to report the cadastro.
	 */
	private String montarMensagem(String mensagem) throws SolicitacaoAlvaraException {
		return String.format("%s Por gentileza, enviar e-mail para \"%s\" informando o cadastro da inscrição.", mensagem,
				UtilsController.getEmailSetorAlvara());
	}

	/**
	 * This returns an empty string for a null id or when no cadastro is found.
	 */
	public String retornaCnpjCmcResponsavel(Long cadastroGeral) throws BaseException {
		if (cadastroGeral != null) {
			CadastroMobiliarioEntity cadastroMobiliario = repositoryCadastroMobiliario
					.cadastroMobiliarioByCadastroGeral(cadastroGeral);

			if (cadastroMobiliario != null) {
				return cadastroMobiliario.getCadastroGeral().getPessoa().getCnpjCpf();
			} else {
				return "";
			}
		}
		return "";
	}

	/**
	 * This returns an empty string for a null id or an unknown cadastro. The lookup goes through
	 * the facade bean taken from the Spring context.
	 */
	public String retornaNomeCmcResponsavel(Long cadastroGeral) throws BaseException {
		if (cadastroGeral != null) {
			CadastroMobiliarioEntity cadastroMobiliario = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
					.carregaCadastroMobiliarioByCadastroGeral(cadastroGeral);

			if (cadastroMobiliario != null) {
				return cadastroMobiliario.getCadastroGeral().getPessoa().getNome();
			} else {
				return "";
			}
		}
		return "";
	}


}
