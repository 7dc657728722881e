package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.CadastroMobiliarioHelper;
import br.com.ralronex.portalarrecadacao.domain.vo.AtividadeCnaeVo;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.tributacao.domain.aise.BoletimAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.BoletimAtividadePK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeServicoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioServicoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioServicoPK;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.enumerator.ModeloIdentificacaoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.exception.CadastroMobiliarioException;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimAtividade;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnaeServico;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliarioAlvara;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.apache.wicket.util.string.Strings;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives each injection point or lookup its own instance. That matters because the
 * validation methods store their results in instance fields.
 */
@EloService(value = "srvSolicitacaoAlvaraHelper")
@Scope("prototype")
public class SrvSolicitacaoAlvaraHelperImpl extends EloLogger implements SrvSolicitacaoAlvaraHelper {

	@Resource
	private RepositoryCadastroGeral repositoryCadastroGeral;
	@Resource
	private RepositoryPessoa repositoryPessoa;
	@Resource
	private RepositoryCadastroMobiliario repositoryCadastroMobiliario;
	@Resource
	private RepositoryBoletimAtividade repositoryBoletimAtividade;
	@Resource
	private RepositorySituacaoMobiliarioAlvara repositorySituacaoMobiliarioAlvara;
	@Resource
	private RepositoryCnaeServico repositoryCnaeServico;
	
	/**
	 * Filled in by the validation methods. Both stay null when no existing person or registration
	 * is found.
	 */
	private CadastroMobiliarioEntity cadastroMobiliarioExistente;
	private PessoaEntity pessoaExistente;

	/**
	 * Returns true only for initial-nature requests where a person with this CPF/CNPJ exists, both
	 * INICIAL parameters are configured and the repository check passes. If either parameter is
	 * missing, the result is false.
	 */
	protected boolean existeRestricaoCnpjPessoaJuridicaNormal(SolicitacaoAlvaraEntity solicitacao) throws CadastroMobiliarioException, BaseException {
		if (solicitacao.isNaturezaInicial()) {
			List<PessoaEntity> pessoasCadastradas = repositoryPessoa.carregaListaPessoaPorCpfCnpjNome(solicitacao.getCpfCnpj(), null);
			if (!EloListUtils.safeIsEmpty(pessoasCadastradas)) {
				ParametroAlvaraNaturezaEntity paramValidaTipoPessoaMobExistente = getParamAlvaraNatureza(ParametroAlvaraNaturezaEnum.VALIDATIPOPESSOAMOBEXISTENTE, getNatureza(NaturezaSolicitacaoAlvaraEnum.INICIAL.getValue()), solicitacao.getTipoDeInscricao());
				String paramTipoPessoa = Objects.nonNull(paramValidaTipoPessoaMobExistente) ? paramValidaTipoPessoaMobExistente.getValor() : null;
				ParametroAlvaraNaturezaEntity paramValidaMobExistente = getParamAlvaraNatureza(ParametroAlvaraNaturezaEnum.VALIDASITUACAOMOBEXISTENTE, getNatureza(NaturezaSolicitacaoAlvaraEnum.INICIAL.getValue()), solicitacao.getTipoDeInscricao());
				String paramSitMobiliario = Objects.nonNull(paramValidaMobExistente) ? paramValidaMobExistente.getValor() : null;
				// both parameters hold comma-separated codes
				if (Objects.nonNull(paramTipoPessoa) && Objects.nonNull(paramSitMobiliario)
						&& repositoryCadastroMobiliario.verificarTipoPessoaSituacaoMobiliariaParaAlvaraInicial(pessoasCadastradas,
								EloStringUtils.strToLong(paramTipoPessoa.split(",")),
								EloStringUtils.strToLong(paramSitMobiliario.split(",")))) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Only the first person returned for the CPF/CNPJ is used. With no match, or when the helper
	 * returns null, the stored fields keep whatever values they already had.
	 */
	@Override
	public void validaCnpjPJ(SolicitacaoAlvaraEntity solicitacaoAlvara, boolean restricaoCadastroExistente) throws BaseException, CadastroMobiliarioException {
		List<PessoaEntity> pessoasCadastradas = repositoryPessoa.carregaPessoasPorCpfCnpj(solicitacaoAlvara.getCpfCnpj());
		CadastroMobiliarioHelper cadastroHelper = null;
		if(!EloListUtils.safeIsEmpty(pessoasCadastradas)){
			if(isPermitirPessoaAtivaComCadastroBaixado()){
				pessoaExistente = pessoasCadastradas.stream().findFirst().get();
				validarPermissaoPessoaAtivaComCadastrosBaixados(pessoaExistente);
			} else{
				cadastroHelper = carregaCadastroHelper(pessoasCadastradas.stream().findFirst().get(), restricaoCadastroExistente);
				if(cadastroHelper!=null){
					cadastroMobiliarioExistente = cadastroHelper.getCadastroMobiliario();
					pessoaExistente = cadastroHelper.getPessoa();
				}	
			}
		}
	}

	/**
	 * Every exception, including the SolicitacaoAlvaraException thrown by the validations, is
	 * rethrown as a new SolicitacaoAlvaraException with a prefixed message. pessoaExistente is
	 * assigned before validating, so it stays set even when validation fails.
	 */
	@Override
	public void validaCnpjMei(SolicitacaoAlvaraEntity solicitacaoAlvara) throws SolicitacaoAlvaraException {
		try {
			PessoaEntity pessoa = repositoryPessoa.carregaPessoaMaisAntigaPorCpfCnpj(solicitacaoAlvara.getCpfCnpj());
			if (pessoa != null) {
				pessoaExistente = pessoa;
				if(isPermitirPessoaAtivaComCadastroBaixado()){
					validarPermissaoPessoaAtivaComCadastrosBaixados(pessoa);
				} else{
					List<CadastroGeralAiseEntity> cadastros = repositoryCadastroGeral.findByPessoa(pessoa);
					validarPermissaoPessoaAtivaComUmCadastroAvulso(solicitacaoAlvara.getTipoDeInscricao(), cadastros);	
				}
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraException(Strings.join("Falha na validação do cnpj ", e.getMessage()));
		}
	}

	/**
	 * Replaces the service list with an empty one before collecting, so the presence check in
	 * criarMobiliarioServico only sees services added during this call. The registration is saved
	 * only when at least one service is found; otherwise it is left unsaved with an empty list.
	 */
	protected void salvarMobiliarioServico(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		Set<CnaeServicoEntity> cnaeServicos = new HashSet<>();
		solicitacaoAlvara.getCadastroMobiliario().setMobiliarioServicos(new ArrayList<>());
		cnaeServicos = getCnaeServico(solicitacaoAlvara);
		if (!cnaeServicos.isEmpty()) {
			criarMobiliarioServico(solicitacaoAlvara, cnaeServicos);
			CadastroMobiliarioEntity cadastroMobiliarioSalvo = repositoryCadastroMobiliario.saveOrUpdate(solicitacaoAlvara.getCadastroMobiliario());
			solicitacaoAlvara.setCadastroMobiliario(cadastroMobiliarioSalvo);
		}
	}
	
	/**
	 * Juridica requests read the CNAE from the activity itself, while MEI requests read it through
	 * the MEI activity. Any other request yields an empty set, so nothing is saved. Collecting
	 * into a set merges entries that are equal when several activities share services.
	 */
	private Set<CnaeServicoEntity> getCnaeServico(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		Set<CnaeServicoEntity> cnaeServicos = new HashSet<>();
		if (solicitacaoAlvara.isSolicitacaoJuridicaNormal()) {
			for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacaoAlvara.getSolicitacaoAlvaraAtividades()) {
				cnaeServicos.addAll(repositoryCnaeServico.findServicosByCnaeExercicio(atividade.getCnae().getCodigo(), getExercicio()));
			}
		} else if (solicitacaoAlvara.isSolicitacaoMEI()) {
			for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacaoAlvara.getSolicitacaoAlvaraAtividades()) {
				cnaeServicos.addAll(repositoryCnaeServico.findServicosByCnaeExercicio(atividade.getAtividadeMei().getCnae().getCodigo(), getExercicio()));
			}
		}
		
		if (solicitacaoAlvara.getCadastroMobiliario().getMobiliarioServicos() == null) {
			solicitacaoAlvara.getCadastroMobiliario().setMobiliarioServicos(new ArrayList<>());
		}
		return cnaeServicos;
	}
	
	private void criarMobiliarioServico(SolicitacaoAlvaraEntity solicitacaoAlvara, Set<CnaeServicoEntity> cnaeServicos) {
		for (CnaeServicoEntity cnaeServico : cnaeServicos) {
			boolean flagAddServico = verificarSeExisteServicoNoMobiliario(solicitacaoAlvara, cnaeServico);
			if (flagAddServico) {
				MobiliarioServicoPK mobiliarioServiciopk = new MobiliarioServicoPK();
				mobiliarioServiciopk.setCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario());
				mobiliarioServiciopk.setServico(cnaeServico.getServico());

				MobiliarioServicoEntity mobiliarioServico = new MobiliarioServicoEntity();
				mobiliarioServico.setId(mobiliarioServiciopk);
				mobiliarioServico.setPrincipal(getCnaePrincipal(solicitacaoAlvara.getSolicitacaoAlvaraAtividades(), cnaeServico.getCnae()));
				// Every service created here is marked to generate a charge (gerarLancamento).
				mobiliarioServico.setGerarLancamento(SimNaoEnum.SIM.getShortText());
				// Relies on MobiliarioServicoEntity equality to avoid adding the same key twice.
				if (!solicitacaoAlvara.getCadastroMobiliario().getMobiliarioServicos().contains(mobiliarioServico)) {
					solicitacaoAlvara.getCadastroMobiliario().getMobiliarioServicos().add(mobiliarioServico);
				}
			}
		}
		// When more than one service ends up marked principal, all of them are set to NAO. The
		// registration then has no principal service rather than several.
		if (solicitacaoAlvara.getCadastroMobiliario().possuiMaisDeUmServicoPrincipal()) {
			solicitacaoAlvara.getCadastroMobiliario().addPrincipalEmTodosMobServicos(SimNaoEnum.NAO.getShortText());
		}
	}
	
	/**
	 * Returns the activity's own principal value only when the activity with a matching CNAE id is
	 * flagged SIM; otherwise it returns NAO. Activities with neither a MEI activity nor a CNAE are
	 * skipped.
	 */
	private String getCnaePrincipal(List<SolicitacaoAlvaraAtividadeEntity> atividades, CnaeEntity cnae) {
		for (SolicitacaoAlvaraAtividadeEntity atividade : atividades) {
			if(Objects.nonNull(atividade.getAtividadeMei())){
				if (atividade.getAtividadeMei().getCnae().getId().equals(cnae.getId())) {
					if(SimNaoEnum.equalSim(atividade.getPrincipal())){
						return atividade.getPrincipal();
					}
				}	
			} else {
				if(Objects.nonNull(atividade.getCnae())){
					if (atividade.getCnae().getId().equals(cnae.getId())) {
						if(SimNaoEnum.equalSim(atividade.getPrincipal())){
							return atividade.getPrincipal();
						}
					}
				}
			}
		}
		return SimNaoEnum.NAO.getShortText();
	}
	
	/**
	 * Returns true when the service is absent from the current exercise's services and may be
	 * added, and false when it is already there.
	 */
	private boolean verificarSeExisteServicoNoMobiliario(SolicitacaoAlvaraEntity solicitacaoAlvara, CnaeServicoEntity cnaeServico) {
		if (!EloListUtils.safeIsEmpty(solicitacaoAlvara.getCadastroMobiliario().getMobiliarioServicos())) {
			for (MobiliarioServicoEntity mobServico : solicitacaoAlvara.getCadastroMobiliario().getMobiliarioServicosExercicioAtual(getExercicio())) {
				if (cnaeServico.getServico().getId().equals(mobServico.getId().getServico().getId())) {
					return false;
				}
			}
		}
		return true;
	}
	
	/**
	 * Only an exact SIM value enables the rule; a missing parameter counts as disabled.
	 */
	protected Boolean isPermitirPessoaAtivaComCadastroBaixado() throws BaseException{
		ParametroAlvaraEntity parametroAlvara = getParametroAlvara(ParametroAlvaraEnum.PERMITIR_PESSOA_ATIVA_COM_CADASTROBAIXADO);
		return Objects.nonNull(parametroAlvara) && SimNaoEnum.SIM.getShortText().equals(parametroAlvara.getValor());
	}
	
	/**
	 * Throws unless every mobiliario registration of the person is in the situation linked to
	 * SITUACAO_BAIXADO. It passes when the person has no registrations, none of them is
	 * mobiliario, or that situation record does not exist. For example, 3 mobiliario registrations
	 * with 2 baixado throws; 3 with 3 baixado passes.
	 */
	protected void validarPermissaoPessoaAtivaComCadastrosBaixados(PessoaEntity pessoa) throws BaseException{
		List<CadastroGeralAiseEntity> cadastros = repositoryCadastroGeral.findByPessoa(pessoa);
		if(!cadastros.isEmpty()){
			SituacaoMobiliarioAlvaraEntity situacaoMobiliarioAlvaraEntity = repositorySituacaoMobiliarioAlvara.load(SituacaoMobiliarioAlvaraEnum.SITUACAO_BAIXADO.getCodigo());
			if(Objects.nonNull(situacaoMobiliarioAlvaraEntity)){
				SituacaoMobiliarioEntity situacaoMobiliario = situacaoMobiliarioAlvaraEntity.getSituacaoMobiliario();

				List<CadastroGeralAiseEntity> cadastrosSomenteMobiliarios = cadastros.stream()
						.filter(somenteMobiliarios())
						.collect(Collectors.toList());

				if(!cadastrosSomenteMobiliarios.isEmpty()){
					long auxQtdeCadastroBaixado = cadastrosSomenteMobiliarios.stream()
							.filter(mobiliariosSituacaoBaixados(situacaoMobiliario))
							.count();

					Long quantidadeMobiliariosBaixados = auxQtdeCadastroBaixado;
					Long quantidadeCadastrosSomenteMobiliarios = Long.valueOf(cadastrosSomenteMobiliarios.size());
					// The comparison is done on boxed Longs with equals, not ==, so it compares
					// values rather than references.
					if(!quantidadeCadastrosSomenteMobiliarios.equals(quantidadeMobiliariosBaixados)){
						throw new SolicitacaoAlvaraException(EloStringUtils.build(" Já existe um cadastro mobiliário para este CPF/CNPJ com situação que não permite a geração de um novo cadastro. Favor entrar em contato através do e-mail: ", getEmailSetorCadastroAlvara()));
					}
				}
			}
		}	
	}
	
	/**
	 * Assumes getCadastroMobiliario is non-null. It is applied only after the somenteMobiliarios
	 * filter.
	 */
	private Predicate<CadastroGeralAiseEntity>  mobiliariosSituacaoBaixados(SituacaoMobiliarioEntity situacaoMobiliario){
		return new Predicate<CadastroGeralAiseEntity>(){
			@Override
			public boolean test(CadastroGeralAiseEntity cadastro) {
				CadastroMobiliarioEntity cadastroMobiliario = cadastro.getCadastroMobiliario();
				return situacaoMobiliario.equals(cadastroMobiliario.getMobiliarioSituacaoAtual());
			}
		};
	}
	
	private Predicate<CadastroGeralAiseEntity> somenteMobiliarios() {
		return new Predicate<CadastroGeralAiseEntity>(){
			@Override
			public boolean test(CadastroGeralAiseEntity cadastro) {
				return cadastro.isMobiliario();
			}
		};
	}

	/**
	 * Requires exactly one standalone (avulso) registration among those in the configured
	 * situations. Zero or two or more throw. With several matches, cadastroMobiliarioExistente
	 * holds the last one seen when the exception is raised.
	 */
	private void validarPermissaoPessoaAtivaComUmCadastroAvulso(TipoInscricaoAlvaraEntity tipoInscricao, List<CadastroGeralAiseEntity> cadastros) throws BaseException {
		int qtdeCadastroAvulso = 0;
		// The INICIAL-nature parameter is dereferenced without a null check, so it must be
		// configured for this inscription type.
		String paramSituacaoMobExistente = getParamAlvaraNatureza(ParametroAlvaraNaturezaEnum.VALIDASITUACAOMOBEXISTENTE, getNatureza(NaturezaSolicitacaoAlvaraEnum.INICIAL.getValue()), tipoInscricao).getValor();
		String[] situacoes = paramSituacaoMobExistente.split(",");
		for (CadastroGeralAiseEntity cadastro : cadastros) {
			if (cadastroContemSituacoes(cadastro, situacoes)) {
				if (cadastro.getCadastroMobiliario().isCadastroAvulso()) {
					qtdeCadastroAvulso++;
					cadastroMobiliarioExistente = cadastro.getCadastroMobiliario();
				}
			}
		}
		if (qtdeCadastroAvulso != 1) {
			throw new SolicitacaoAlvaraException(EloStringUtils.build(" Já existe um cadastro mobiliário para este CPF/CNPJ com situação que não permite a geração de um novo cadastro. Favor entrar em contato através do e-mail: ", getEmailSetorCadastroAlvara()));
		}
	}
	
	private void verificarCnaesHotelMotel(SolicitacaoAlvaraEntity solicitacaoAlvara) throws SolicitacaoAlvaraException {
		if(!EloListUtils.safeIsEmpty(solicitacaoAlvara.getAtividadesVo())) {
			gravarInformacoesHotel(solicitacaoAlvara);
		}
	}
	
	/**
	 * Writes up to three records per activity, one for each count (rooms, apartments, suites) that
	 * is above zero. A count of zero writes nothing for that kind.
	 */
	private void gravarInformacoesHotel(SolicitacaoAlvaraEntity solicitacaoAlvara) throws SolicitacaoAlvaraException {
		ModeloIdentificacaoEntity modeloIdentificacao;
		for(AtividadeCnaeVo atividade : solicitacaoAlvara.getAtividadesVo()) {
			if(EloNumberUtils.isBiggerThanZero(atividade.getNumeroQuarto())) {
				modeloIdentificacao = carregarModeloIdentificacaoQuartosHotel();
				gravarBoletimAtividade(atividade, modeloIdentificacao, solicitacaoAlvara.getCadastroMobiliario().getId());
			}
			if(EloNumberUtils.isBiggerThanZero(atividade.getNumeroApartamento())) {
				modeloIdentificacao = carregarModeloIdentificacaoApartamentosHotel();
				gravarBoletimAtividade(atividade, modeloIdentificacao, solicitacaoAlvara.getCadastroMobiliario().getId());
			}
			if(EloNumberUtils.isBiggerThanZero(atividade.getNumeroSuite())) {
				modeloIdentificacao = carregarModeloIdentificacaoSuitesHotel();
				gravarBoletimAtividade(atividade, modeloIdentificacao, solicitacaoAlvara.getCadastroMobiliario().getId());
			}
		}
	}
	
	/**
	 * The key combines the activity, the registration's type and code, and the model, group, field
	 * and response ids of the identification. Saving again with the same key goes through
	 * saveOrUpdate. For example, numeroQuarto 12 with the room identification stores the answer
	 * "12".
	 */
	private void gravarBoletimAtividade(AtividadeCnaeVo atividade, ModeloIdentificacaoEntity modeloIdentificacao, CadastroGeralAisePK cadastroGeral) throws SolicitacaoAlvaraException {
		BoletimAtividadePK pk = new BoletimAtividadePK();
		pk.setAtividade(atividade.getAtividade().getId());
		pk.setTipoCadastro(cadastroGeral.getTipo());
		pk.setCadastroGeral(cadastroGeral.getCodigo());
		pk.setModelo(modeloIdentificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloGrupo().getId().getModelo().getId());
		pk.setModeloGrupo(modeloIdentificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloGrupo().getId().getModeloGrupo());
		pk.setModeloCampo(modeloIdentificacao.getModeloResposta().getId().getModeloCampo().getId().getModeloCampo());
		pk.setModeloResposta(modeloIdentificacao.getModeloResposta().getId().getModeloResposta());
		
		BoletimAtividadeEntity boletimAtividade = new BoletimAtividadeEntity();
		
		// If the identification matches none of the three kinds, the answer text is left unset.
		if (modeloIdentificacao.getIdentificacao().equals(ModeloIdentificacaoEnum.NUM_QUARTOS_HOTEL.getValor())) {
			boletimAtividade.setDescricaoResposta(String.valueOf(atividade.getNumeroQuarto()));
		} else if (modeloIdentificacao.getIdentificacao().equals(ModeloIdentificacaoEnum.NUM_APART_HOTEL.getValor())){
			boletimAtividade.setDescricaoResposta(String.valueOf(atividade.getNumeroApartamento()));
		} else if (modeloIdentificacao.getIdentificacao().equals(ModeloIdentificacaoEnum.NUM_SUITE_HOTEL.getValor())){
			boletimAtividade.setDescricaoResposta(String.valueOf(atividade.getNumeroSuite()));
		}
		boletimAtividade.setId(pk);
		
		repositoryBoletimAtividade.saveOrUpdate(boletimAtividade);
	}
}
