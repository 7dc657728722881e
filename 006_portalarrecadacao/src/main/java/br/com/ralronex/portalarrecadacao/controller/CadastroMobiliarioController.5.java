package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeDocumento;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ClassificacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.RegimeFiscalPeriodoRealAiseEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.enumerator.EnderecoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import org.springframework.context.annotation.Scope;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * There is one instance per flow, so the partner form fields below persist across the flow's
 * requests.
 */
@Scope("flow")
@EloController
public class CadastroMobiliarioController extends EloLogger implements Serializable {
	private String cnpjCpfContratoSocial;
	private List<SolicitacaoContratoSocialPessoaEntity> solicitacaoListaContratoSocialPessoa;
	private SolicitacaoContratoSocialPessoaEntity solicitacaoContratoSocialPessoa = new SolicitacaoContratoSocialPessoaEntity();
	private String cepSocio;
	private String complementoSocio;
	private String numeroLogradouroSocio;
	private CidadeEntity cidadeSelecionada;
	private BairroEntity bairroSelecionado;
	@Resource
	private SolicitacaoAlvaraController solicitacaoAlvaraController;
	private LogradouroEntity logradouroSelecionado;
	private PessoaEntity pessoa = new PessoaEntity();
	private boolean mostraEndereco;
	private CadastroMobiliarioEntity cmcResponsavel = null;
	private EnderecoTipoEnum tipoEnderecoSocio;
	private Long codigoRegimeFiscalSelecionado;
	private Date dataInicioRegimeFiscal = new Date();
	private CategoriaMobiliarioEntity categoriaMobiliarioSelecionada;
	private ClassificacaoMobiliarioEntity classificacaoMobiliarioSelecionada;
	private boolean permiteCadastroEnderecosForaMunicipio;
	private int cpfCnpjHistorico = 0;
	private List<CadastroMobiliarioEntity> listagemCadastrosMobiliario;

	private TipoDocumentoEntity carregarTipoDocumentoTermoDeUso() throws BaseException {
		ParametroAlvaraEntity parametroTipoDocumento = UtilsController.getParametro(ParametroAlvaraEnum.TIPO_DOCUMENTO_TERMO_DE_USO);
		// The parameter value must be a numeric document type id, or Long.valueOf throws
		// NumberFormatException.
		Long idTipoDocumento = Long.valueOf(parametroTipoDocumento.getValor());
		return ((FacadeDocumento) SpringContext.getBean(FacadeDocumento.class)).carregarTipoDocumentoPorId(idTipoDocumento);
	}

	private SolicitacaoAlvaraEntity salvaJuridicaNormal(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
			if (cmcResponsavel != null) {
				solicitacao.getCadastroMobiliario().setCmcresponsavel(cmcResponsavel.getId().getCodigo());
			}
			solicitacao.getCadastroMobiliario().setCategoriaMobiliario(categoriaMobiliarioSelecionada);
			solicitacao.getCadastroMobiliario().setClassificacaoMobiliario(classificacaoMobiliarioSelecionada);
			solicitacao.setVerificaRestricaoCadastroExistente(getGerarRestricaoCadastroExistente());
			// The fiscal regime must be attached before the initial save, so that it is persisted
			// with the request.
			criarRegimeFiscal(solicitacao);
			((FacadeSolicitacaoAlvara) SpringContext.getBean(FacadeSolicitacaoAlvara.class))
					.salvarSolicitacaoInicial(solicitacao, getGerarRestricaoCadastroExistente());
		} else {
			// Only the alteration path takes the facade's return value. The initial path above
			// keeps and returns the same instance it was given.
			solicitacao = ((FacadeSolicitacaoAlvara) SpringContext.getBean(FacadeSolicitacaoAlvara.class))
					.salvarSolicitacaoAlvaraAlteracao(solicitacao);
		}
		return solicitacao;

	}

	public void criarRegimeFiscal(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		ParametroAlvaraEntity paramCriaRegimeFiscal = UtilsController.getParametroAlvara(ParametroAlvaraEnum.CRIA_REGIME_FISCAL);
		// A missing parameter or "Não" disables regime creation. Otherwise both the selected code
		// and the start date must be set, or nothing is attached. The start date defaults to the
		// moment this controller was created.
		if (paramCriaRegimeFiscal == null || SimNaoEnum.equalNao(paramCriaRegimeFiscal.getValor())) {
			return;
		} else if (Objects.nonNull(codigoRegimeFiscalSelecionado) && Objects.nonNull(dataInicioRegimeFiscal)) {
			RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodo = new RegimeFiscalPeriodoRealAiseEntity();
			regimeFiscalPeriodo.setDataInicio(dataInicioRegimeFiscal);
			regimeFiscalPeriodo.setIdRegimeFiscal(codigoRegimeFiscalSelecionado);
			solicitacao.setRegimeFiscalPeriodo(regimeFiscalPeriodo);
		}
	}

	private SolicitacaoAlvaraEntity salvaPrestadorServico(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
			if (cmcResponsavel != null) {
				solicitacao.getCadastroMobiliario().setCmcresponsavel(cmcResponsavel.getId().getCodigo());
			}
			// Providers pass false as the restriction flag and attach no fiscal regime or social
			// contract person.
			solicitacao = ((FacadeSolicitacaoAlvara) SpringContext.getBean(FacadeSolicitacaoAlvara.class))
					.salvarSolicitacaoInicial(solicitacao, false);
		} else {
			solicitacao = ((FacadeSolicitacaoAlvara) SpringContext.getBean(FacadeSolicitacaoAlvara.class))
					.salvarSolicitacaoAlvaraAlteracao(solicitacao);
		}
		return solicitacao;
	}

	private SolicitacaoAlvaraEntity salvaMEI(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
			if (cmcResponsavel != null) {
				solicitacao.getCadastroMobiliario().setCmcresponsavel(cmcResponsavel.getId().getCodigo());
			}
			solicitacao.setVerificaRestricaoCadastroExistente(getGerarRestricaoCadastroExistente());
			// The MEI's own contract person and fiscal regime must be added before the save that
			// persists them.
			criarContratoSocialPessoaMEI(solicitacao);
			criarRegimeFiscal(solicitacao);
			solicitacao = ((FacadeSolicitacaoAlvara) SpringContext.getBean(FacadeSolicitacaoAlvara.class))
					.salvarSolicitacaoInicial(solicitacao, getGerarRestricaoCadastroExistente());
		} else {
			solicitacao = ((FacadeSolicitacaoAlvara) SpringContext.getBean(FacadeSolicitacaoAlvara.class))
					.salvarSolicitacaoAlvaraAlteracao(solicitacao);
		}

		return solicitacao;
	}

	private void criarContratoSocialPessoaMEI(SolicitacaoAlvaraEntity solicitacao) {
		SolicitacaoContratoSocialEntity solicitacaoContratoSocial = solicitacao.getContratoSocial();
		if (solicitacaoContratoSocial != null) {
			SolicitacaoContratoSocialPessoaEntity solicitacaoContratoPessoa = new SolicitacaoContratoSocialPessoaEntity();
			solicitacaoContratoPessoa.setContratoSocial(solicitacaoContratoSocial);
			solicitacaoContratoPessoa.setPessoa(pessoa);
			solicitacaoContratoPessoa.setResponsavel(SimNaoEnum.getSimShortText());
			// The name is copied from the request only when the inscription type is not MEI.
			if (!solicitacao.getTipoDeInscricao().isMEI()) {
				pessoa.setNome(solicitacao.getNomeRazaoSocial());
			}
			solicitacaoContratoPessoa.setBairro(bairroSelecionado);
			// logradouroSelecionado must be non-null here; unlike the CEP and address type, it has
			// no fallback.
			solicitacaoContratoPessoa.setLogradouro(logradouroSelecionado.getId().getLogradouro());
			solicitacaoContratoPessoa.setLogradouroEndereco(logradouroSelecionado);
			solicitacaoContratoPessoa.setTipoEndereco(tipoEnderecoSocio != null ? tipoEnderecoSocio.getId().toString() : "");
			if (!EloStringUtils.isEmpty(cepSocio)) {
				// The hyphen is stripped and the CEP is stored as a number: "87000-000" becomes
				// 87000000 and "01001-000" becomes 1001000. Any other non-digit makes Long.valueOf
				// throw.
				solicitacaoContratoPessoa.setCep(Long.valueOf(cepSocio.replace("-", "")));
			}
			solicitacaoContratoPessoa.setComplemento(complementoSocio);
			solicitacaoContratoPessoa.setNumero(numeroLogradouroSocio);
			// The contract may arrive with no people list, so one is created before appending.
			if (solicitacaoContratoSocial.getPessoas() == null) {
				solicitacaoContratoSocial.setPessoas(new ArrayList<SolicitacaoContratoSocialPessoaEntity>());
			}
			solicitacaoContratoSocial.getPessoas().add(solicitacaoContratoPessoa);
		}
	}

	private SolicitacaoAlvaraEntity salvaCBO(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
			if (cmcResponsavel != null) {
				solicitacao.getCadastroMobiliario().setCmcresponsavel(cmcResponsavel.getId().getCodigo());
			}
			solicitacao.setVerificaRestricaoCadastroExistente(getGerarRestricaoCadastroExistente());
			solicitacao = ((FacadeSolicitacaoAlvara) SpringContext.getBean(FacadeSolicitacaoAlvara.class))
					.salvarSolicitacaoInicial(solicitacao, getGerarRestricaoCadastroExistente());
		} else {
			solicitacao = ((FacadeSolicitacaoAlvara) SpringContext.getBean(FacadeSolicitacaoAlvara.class))
					.salvarSolicitacaoAlvaraAlteracao(solicitacao);
		}
		return solicitacao;
	}

	private SolicitacaoAlvaraEntity getSolicitacaoPorNumeroExercicio(SolicitacaoAlvaraEntity solicitacao)
			throws BaseException {
		return ((FacadeSolicitacaoAlvara) SpringContext.getBean(FacadeSolicitacaoAlvara.class))
				.buscaSolicitacaoAlvaraPorCpfCnpjExercicioNumSolic(solicitacao.getNumeroSolicitacao(), getExercicio(), null);
	}

	private Boolean verificarPropImovel(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
		// O proprietário do imóvel pode estar sem CPF/CNPJ
		if (solicitacao.getCadastroImobiliario().getCadastroGeral().getPessoa().getCnpjCpf() == null) {
			return false;
		}

		// Outside a zone starting with "ZR" (case-insensitive) the owner check always passes.
		// Inside it, a matching root is required.
		if (solicitacao.getZonaGeo().toUpperCase().startsWith("ZR")) {
			String cnpjPropImovel = solicitacao.getCadastroImobiliario().getCadastroGeral().getPessoa().getCnpjCpf();

			// Na zona ZR o proprietário do imóvel deve ser pessoa jurídica com a mesma raiz de CNPJ
			if (cnpjPropImovel.length() == 11) {
				throw new SolicitacaoAlvaraException(
						"O cadastro da pessoa do imóvel não é um CNPJ. Favor entrar em contato com a Prefeitura.");
			}
			String cnpjTroncoPropImovel = cnpjPropImovel.substring(0, 8);
			String cnpjTroncoMobiliario = solicitacao.getCpfCnpj().substring(0, 8);

			if (cnpjTroncoPropImovel.equals(cnpjTroncoMobiliario)) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	public void adicionarParticipanteContratoSocial() throws BaseException {
		if (EloStringUtils.isEmpty(pessoa.getCnpjCpf())) {
			consultaPessoaCpfCnpj();
		}
		if (!validaCpfCnpjSocio()) {
			return;
		}

		if (!EloStringUtils.isEmpty(pessoa.getCnpjCpf()) && !EloStringUtils.isEmpty(pessoa.getNome())) {
			if (solicitacaoListaContratoSocialPessoa == null) {
				solicitacaoListaContratoSocialPessoa = new ArrayList<SolicitacaoContratoSocialPessoaEntity>();
			} else {
				// The scan stops at the first entry that has the same CPF/CNPJ or that clashes on
				// responsible. Each check adds its own error message, so at most one is shown.
				for (SolicitacaoContratoSocialPessoaEntity item : solicitacaoListaContratoSocialPessoa) {
					if (existePessoaComMesmoCpfCnpj(item.getPessoa(), pessoa.getCnpjCpf())) {
						return;
					}

					if (existeResponsavel(item)) {
						return;
					}
				}
			}

			// The lookup is repeated when the person has stored addresses and the manual address
			// form is hidden, so that the selected address fields are filled from those addresses.
			if (!EloListUtils.safeIsEmpty(pessoa.getEnderecos()) && !mostraEndereco) {
				consultaPessoaCpfCnpj();
			}

			// Filling can still throw, for example a non-numeric CEP, and this becomes a generic
			// form message. The form is cleared only after a successful add, so the user's input
			// survives a failure.
			try {
				if (validaEnderecoSocio()) {
					preencherDadosContratoSocialPessoa();
					limparDadosSocio();
				}
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				ShowMessage.addErrorMessage("validacaoContratoSocial",
						"Não foi possível adicionar um participante. Os campos com * são obrigatórios!");
			}
		} else {
			ShowMessage.addErrorMessage("validacaoContratoSocial", "Preencha todos os campos obrigatórios!");
		}
	}

	private void limparDadosSocio() {
		solicitacaoContratoSocialPessoa = new SolicitacaoContratoSocialPessoaEntity();
		solicitacaoContratoSocialPessoa.setPessoa(new PessoaEntity());
		pessoa = new PessoaEntity();
		logradouroSelecionado = null;
		bairroSelecionado = null;
		cidadeSelecionada = null;
		cepSocio = "";
		complementoSocio = "";
		numeroLogradouroSocio = "";
		cnpjCpfContratoSocial = "";
		mostraEndereco = false;
	}

	private void preencherDadosContratoSocialPessoa() {
		solicitacaoContratoSocialPessoa.setBairro(bairroSelecionado);
		solicitacaoContratoSocialPessoa.setLogradouro(logradouroSelecionado.getId().getLogradouro());
		solicitacaoContratoSocialPessoa.setLogradouroEndereco(logradouroSelecionado);
		// These dereferences rely on validaEnderecoSocio having returned true just before.
		solicitacaoContratoSocialPessoa.setTipoEndereco(tipoEnderecoSocio.getId().toString());
		solicitacaoContratoSocialPessoa.setCep(Long.valueOf(cepSocio.replace("-", "")));
		solicitacaoContratoSocialPessoa.setComplemento(complementoSocio);
		solicitacaoContratoSocialPessoa.setNumero(numeroLogradouroSocio);
		solicitacaoContratoSocialPessoa.setPessoa(pessoa);
		solicitacaoContratoSocialPessoa.setContratoSocial(this.solicitacaoAlvaraController.getSolicitacaoAlvara().getContratoSocial());
		solicitacaoListaContratoSocialPessoa.add(solicitacaoContratoSocialPessoa);
	}

	/**
	 * Every field is checked without an early exit. When the manual form is hidden, the address
	 * came from the lookup, so each missing field is reported along with the sector's e-mail. When
	 * the form is shown, a single generic message replaces them.
	 */
	private boolean validaEnderecoSocio() throws SolicitacaoAlvaraException {
		boolean valido = true;
		String mensagemEnviarEmail = "Favor enviar e-mail para " + UtilsController.getEmailSetorAlvara();

		if (cidadeSelecionada == null || cidadeSelecionada.getId() == null) {
			if (!mostraEndereco) {
				ShowMessage.addErrorMessage("validacaoContratoSocial",
						"Não foi encontrada a Cidade no endereço da pessoa informada");
			}
			valido = false;
		}
		if (bairroSelecionado == null || bairroSelecionado.getId() == null) {
			if (!mostraEndereco) {
				ShowMessage.addErrorMessage("validacaoContratoSocial",
						"Não foi encontrado o Bairro no endereço da pessoa informada");
			}
			valido = false;
		}
		if (logradouroSelecionado == null || logradouroSelecionado.getId() == null
				|| logradouroSelecionado.getId().getLogradouro() == null) {
			if (!mostraEndereco) {
				ShowMessage.addErrorMessage("validacaoContratoSocial",
						"Não foi encontrado o Logradouro no endereço da pessoa informada");
			}
			valido = false;
		}
		if (tipoEnderecoSocio == null || tipoEnderecoSocio.getId() == null) {
			if (!mostraEndereco) {
				ShowMessage.addErrorMessage("validacaoContratoSocial",
						"Não foi encontrado o Tipo do Endereço no endereço da pessoa informada");
			}
			valido = false;
		}
		if (EloStringUtils.isEmpty(cepSocio)) {
			if (!mostraEndereco) {
				ShowMessage.addErrorMessage("validacaoContratoSocial",
						"Não foi encontrado o CEP no endereço da pessoa informada");
			}
			valido = false;
		}

		if (!mostraEndereco && !valido) {
			ShowMessage.addErrorMessage("validacaoContratoSocial", mensagemEnviarEmail);
		}

		if (mostraEndereco && !valido) {
			ShowMessage.addErrorMessage("validacaoContratoSocial", "Todos campos com * são obrigatórios!");
		}

		return valido;
	}

	private boolean existePessoaComMesmoCpfCnpj(PessoaEntity pessoa, String cnpjCpf) {
		if (pessoa.getCnpjCpf() != null && pessoa.getCnpjCpf().equals(cnpjCpf)) {
			ShowMessage.addErrorMessage("validacaoContratoSocial", "Já existe uma pessoa registrada com este CPF!");
			return true;
		}

		return false;
	}

	private boolean existeResponsavel(SolicitacaoContratoSocialPessoaEntity item) {
		// The clash is judged on the entry being edited, not on the person passed in. Two entries
		// conflict only when both are marked responsible ("S").
		if (SimNaoEnum.equalSim(solicitacaoContratoSocialPessoa.getResponsavel())
				&& SimNaoEnum.equalSim(item.getResponsavel())) {
			ShowMessage.addErrorMessage("validacaoContratoSocial", "Já existe um responsável registrado!");
			return true;
		}

		return false;
	}

	/**
	 * This resets the participant form and copies the people already in the contract. The contract
	 * and its people list must be non-null, or addAll throws. The later assignments win: the form
	 * ends with the address fields shown and the CEP null.
	 */
	public void abrirFormularioParticipanteContratoSocial() {
		pessoa = new PessoaEntity();
		pessoa.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
		solicitacaoContratoSocialPessoa = new SolicitacaoContratoSocialPessoaEntity();
		solicitacaoContratoSocialPessoa.setPessoa(new PessoaEntity());
		solicitacaoListaContratoSocialPessoa = new ArrayList<SolicitacaoContratoSocialPessoaEntity>();
		solicitacaoListaContratoSocialPessoa
				.addAll(solicitacaoAlvaraController.getSolicitacaoAlvara().getContratoSocial().getPessoas());
		cepSocio = "";
		cnpjCpfContratoSocial = "";
		mostraEndereco = false;

		carregarParametroPermiteCadastrarBairroCidadeForaDoMunicipio();
		cidadeSelecionada = null;
		bairroSelecionado = null;
		logradouroSelecionado = null;
		tipoEnderecoSocio = null;
		mostraEndereco = true;
		cepSocio = null;

		cpfCnpjHistorico = 0;
	}

	/**
	 * The default is false when the parameter is absent. If loading fails, the previous value is
	 * kept and only a warning is shown.
	 */
	private void carregarParametroPermiteCadastrarBairroCidadeForaDoMunicipio() {
		try {
			ParametroAlvaraEntity parametroPermiteCadastroEnderecosForaMunicipio = UtilsController
					.getParametroAlvara(ParametroAlvaraEnum.PERMITE_CADASTRO_BAIRRO_CIDADE);
			permiteCadastroEnderecosForaMunicipio = parametroPermiteCadastroEnderecosForaMunicipio != null
					&& SimNaoEnum.equalSim(parametroPermiteCadastroEnderecosForaMunicipio.getValor());
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addWarnMessage("validacaoContratoSocial", e.getMessage());
		}
	}

	private boolean isRestricaoCadastrosDuplicados(SolicitacaoAlvaraEntity solicitacao, Boolean geraRestricao)
			throws BaseException {
		// For back-office users with the duplicate-check role, any existing mobiliary record for
		// the applicant's CPF/CNPJ returns false without asking the facade. The records found are
		// also kept for display. Web users always go through the facade's check.
		if (!isAcessoWeb() && getUsuarioLogado().isRoleVerificaCadastroDuplicado()) {
			// The lookup uses the CPF/CNPJ of the request held by solicitacaoAlvaraController, not
			// that of the solicitacao argument.
			listagemCadastrosMobiliario = ((FacadeCadastroMobiliario) SpringContext.getBean(FacadeCadastroMobiliario.class))
					.carregaCadastrosMobiliarios(solicitacaoAlvaraController.getSolicitacaoAlvara().getCpfCnpj());
			if (!EloListUtils.safeIsEmpty(listagemCadastrosMobiliario)) {
				return false;
			} else {
				return ((FacadeSolicitacaoAlvara) SpringContext.getBean(FacadeSolicitacaoAlvara.class))
						.verificaCadastrosDuplicados(solicitacao, geraRestricao);
			}
		}
		return ((FacadeSolicitacaoAlvara) SpringContext.getBean(FacadeSolicitacaoAlvara.class))
				.verificaCadastrosDuplicados(solicitacao, geraRestricao);
	}

	private boolean isAcessoWeb() {
		// An authentication must be present and its principal must implement UserDetails, or this
		// line throws.
		UserDetails userDetails = (UserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		if (userDetails instanceof AcessoWebEntity) {
			return true;
		} else {
			return false;
		}
	}
}
