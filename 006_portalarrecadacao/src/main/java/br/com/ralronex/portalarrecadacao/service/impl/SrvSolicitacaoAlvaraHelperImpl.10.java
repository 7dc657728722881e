package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidade;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocial;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvMontaObsAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioPK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloCampoEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloIdentificacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ModeloRespostaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraGuiaEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocial;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloIdentificacao;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope: every lookup gets a new instance.
 */
@EloService("srvSolicitacaoAlvaraHelper")
@Scope("prototype")
public class SrvSolicitacaoAlvaraHelperImpl extends EloLogger implements SrvSolicitacaoAlvaraHelper {

	@Resource
	protected RepositoryModeloIdentificacao repositoryModeloIdentificacao;
	@Resource
	private RepositoryContratoSocial repositoryContratoSocial;
	@Resource
	private SrvMontaObsAlvara srvMontaObsAlvara;
	@Resource
	private RepositoryBoletimMobiliario repositoryBoletimMobiliario;
	@Resource
	private RepositoryMobiliarioSituacao repositoryMobiliarioSituacao;
	@Resource
	private SrvDebitosPortal srvDebitosPortal;
	@Resource
	private RepositorySolicitacaoContratoSocial repositorySolicitacaoContratoSocial;
	@Resource
	private RepositorySolicitacaoAlvaraValidade repositorySolicitacaoValidade;
	@Resource
	private RepositoryTipoInscricaoAlvara repositoryTipoInscricaoAlvara;
	@Resource
	private SrvUnico srvUnico;

	protected void atualizarCadastroMobExistente(SolicitacaoAlvaraEntity solicitacao, Long cmcResponsavel, PessoaEntity pessoaExistente,
			CadastroMobiliarioEntity cadastroMobiliarioExistente) throws BaseException {
		// With no existing person, the submitted person object is attached as a whole. Otherwise
		// only name, trade name and document are copied, and the request's company name is taken
		// from the existing person.
		if (pessoaExistente == null) {
			cadastroMobiliarioExistente.getCadastroGeral().setPessoa(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa());
		} else {
			cadastroMobiliarioExistente.getCadastroGeral().getPessoa().setNome(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getNome());
			cadastroMobiliarioExistente.getCadastroGeral().getPessoa()
					.setNomeFantasia(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getNomeFantasia());
			cadastroMobiliarioExistente.getCadastroGeral().getPessoa().setCnpjCpf(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf());
			solicitacao.setNomeRazaoSocial(pessoaExistente.getNome());
		}
		cadastroMobiliarioExistente.getCadastroGeral().setComplemento("");
		cadastroMobiliarioExistente.setTelefone(solicitacao.getCadastroMobiliario().getTelefone());
		cadastroMobiliarioExistente.setAtividadePrincipal(solicitacao.getCadastroMobiliario().getAtividadePrincipal());
		cadastroMobiliarioExistente.setPessoaMobiliario(solicitacao.getPessoaMobiliario());
		// The fields are crossed on purpose by the code: the requested used area goes to the
		// fire-department area, and the used area becomes getAreaTotal.
		cadastroMobiliarioExistente.setAreaBombeiro(solicitacao.getAreaUtilizada());
		cadastroMobiliarioExistente.setAreaUtilizada(getAreaTotal(solicitacao));
		cadastroMobiliarioExistente.setAreaPatio(solicitacao.getAreaPatio());
		cadastroMobiliarioExistente.setAreaConstruida(solicitacao.getAreaConstruida());
		// A null responsible registration keeps the current value.
		if (cmcResponsavel != null) {
			cadastroMobiliarioExistente.setCmcresponsavel(cmcResponsavel);
		}
		// Each CNAE's composite key is repointed to the existing registration before the list is
		// moved, so the keys reference the record that will be saved. A null or empty list keeps
		// the existing CNAEs.
		if (!EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioCnaes())) {
			var itr = solicitacao.getCadastroMobiliario().getMobiliarioCnaes().iterator();
			while (itr.hasNext()) {
				MobiliarioCnaeEntity mobiliarioCnae = itr.next();
				mobiliarioCnae.getId().setCadastroMobiliarioEntity(cadastroMobiliarioExistente);
			}
			cadastroMobiliarioExistente.setMobiliarioCnaes(solicitacao.getCadastroMobiliario().getMobiliarioCnaes());
		}
		cadastroMobiliarioExistente.setCadastroImobiliario(solicitacao.getCadastroMobiliario().getCadastroImobiliario());
		cadastroMobiliarioExistente.getCadastroImobiliario().getCadastroGeral().setBairro(solicitacao.getCadastroMobiliario().getCadastroImobiliario().getCadastroGeral().getBairro());
		cadastroMobiliarioExistente.getCadastroImobiliario()
				.setComplementoLote(solicitacao.getCadastroMobiliario().getCadastroImobiliario().getComplementoLote());
		cadastroMobiliarioExistente.getCadastroGeral().setComplemento(solicitacao.getCadastroMobiliario().getCadastroGeral().getComplemento());
		// Address source depends on a global flag. The else branch requires a non-null
		// imobiliarioTestada with its logradouro key filled in.
		if (UtilsController.isUtilizaEnderecoCadastroGeral()) {
			cadastroMobiliarioExistente.getCadastroGeral().setLogradouro(solicitacao.getCadastroImobiliario().getCadastroGeral().getLogradouro());
			cadastroMobiliarioExistente.getCadastroGeral().setNumero(solicitacao.getCadastroImobiliario().getCadastroGeral().getNumero());
		} else {
			cadastroMobiliarioExistente.getCadastroGeral().setLogradouro(solicitacao.getImobiliarioTestada().getId().getLogradouroTestada().getLogradouro());
			cadastroMobiliarioExistente.getCadastroGeral().setNumero(solicitacao.getImobiliarioTestada().getNumero());
		}

		// Exactly 14 characters gives "J"; any other length, including 11, gives "F". A null
		// CNPJ/CPF throws NullPointerException here, after the earlier updates have already been
		// applied.
		if (solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf().length() == 14) {
			cadastroMobiliarioExistente.getCadastroGeral().getPessoa().setTipoPessoa("J");
		} else {
			cadastroMobiliarioExistente.getCadastroGeral().getPessoa().setTipoPessoa("F");
		}
		// From here on the request points to the existing registration, so later saves persist it
		// instead of the submitted copy.
		solicitacao.setCadastroMobiliario(cadastroMobiliarioExistente);
	}

	protected ContatoPessoaEntity criarContatoPessoa(SolicitacaoAlvaraEntity solicitacaoAlvara, CadastroGeralAiseEntity cadastroGeral) throws UnicoClientException {
		logger.info("CRIANDO CONTATOPESSOA CNPJ....");
		ContatoPessoaPK id = new ContatoPessoaPK();
		id.setPessoa(cadastroGeral.getPessoa());
		ContatoPessoaEntity contatoPessoa = new ContatoPessoaEntity();
		contatoPessoa.setId(id);
		contatoPessoa.setNome(cadastroGeral.getPessoa().getNome());
		contatoPessoa.setEmail(solicitacaoAlvara.getEmail());
		contatoPessoa.setTelefoneComercial(solicitacaoAlvara.getTelefone());
		contatoPessoa.setTelefoneCelular(solicitacaoAlvara.getTelefoneCelular());
		// The instance returned by the save is the one linked as main contact and returned.
		contatoPessoa = salvarContatoPessoa(contatoPessoa);
		cadastroGeral.getPessoa().setContatoPessoaPrincipal(contatoPessoa);
		return contatoPessoa;
	}

	@Override
	public void adicionaSolicitacaoContratoSocial(SolicitacaoAlvaraEntity solicitacaoAlvara) throws UnicoClientException {
		SolicitacaoContratoSocialEntity solicitacaoContratoSocial = solicitacaoAlvara.getContratoSocial();
		if (solicitacaoContratoSocial != null) {
			// The contract and each partner draw ids from the same sequence, and only when no id
			// is set yet.
			if (solicitacaoContratoSocial.getId() == null) {
				solicitacaoContratoSocial.setId(nextSequenceSolicitacaoContratoSocial());
			}

			// getPessoas must be non-null once a contract is present.
			logger.info(String.format("Quantidade de pessoas do contrato social: %d", solicitacaoContratoSocial.getPessoas().size()));

			for (SolicitacaoContratoSocialPessoaEntity solicitacaoContratoPessoa : solicitacaoContratoSocial.getPessoas()) {
				if (Objects.isNull(solicitacaoContratoPessoa.getId())) {
					solicitacaoContratoPessoa.setId(nextSequenceSolicitacaoContratoSocial());
				}

				// Both branches save the person. Only under full integration does a null result
				// abort with UnicoClientException.
				if (!srvUnico.isIntegradoTotal()) {
					solicitacaoContratoPessoa.setPessoa(salvarPessoa(solicitacaoContratoPessoa.getPessoa()));
				} else {
					logger.info("adicionaSolicitacaoContratoSocial-------");
					solicitacaoContratoPessoa.setPessoa(this.salvarPessoa(solicitacaoContratoPessoa.getPessoa()));
					if (Objects.isNull(solicitacaoContratoPessoa.getPessoa()))
						throw new UnicoClientException("Falha ao salvar a pessoa no Único");
				}
			}
			logger.info(String.format("Método: adicionaSolicitacaoContratoSocial - Preenchido a solicitação do alvará %d com a solicitação de contrato social: %d",
					solicitacaoAlvara.getSolicitacaoAlvara(), solicitacaoContratoSocial.getId()));
			// The returned saved entity replaces the reference on the request.
			solicitacaoAlvara.setContratoSocial(repositorySolicitacaoContratoSocial.saveOrUpdate(solicitacaoContratoSocial));
		}
	}

	@Override
	public void salvarAlteracaoSocio(SolicitacaoAlvaraEntity solicitacao) throws UnicoClientException, BaseException {
		ContratoSocialEntity contratoSocial = atualizaContratoSocialCadastroMobiliario(solicitacao, false);

		// A null contract means nothing is recorded.
		if (contratoSocial != null) {
			// Recuperando a quantidade de sócios do último contrato social vinculado ao cadastro mobiliário
			int qtdSociosContratoAnterior = 0;
			// With no previous contract the old count is 0, so a first contract with partners
			// always writes the boletim. Example: 2 partners before and 3 now store "3"; an
			// unchanged count writes nothing.
			ContratoSocialEntity ultimoContrato = repositoryContratoSocial.getUltimoContratoSocial(solicitacao.getCadastroMobiliario());
			if (ultimoContrato != null) {
				qtdSociosContratoAnterior = ultimoContrato.getPessoas().size();
			}

			// Quantidade de sócios do novo contrato social
			int qtdSociosNovoContrato = contratoSocial.getPessoas().size();

			if (qtdSociosContratoAnterior != qtdSociosNovoContrato) {
				// Recuperando o modelo de identificação do número de sócios
				ModeloIdentificacaoEntity modeloIdentificacaoEntity = repositoryModeloIdentificacao.getNumeroSocios();
				// When no partner-count model is configured, the update is skipped without error.
				if (modeloIdentificacaoEntity != null) {
					CadastroGeralAiseEntity cadastroGeral = solicitacao.getCadastroMobiliario().getCadastroGeral();
					ModeloCampoEntity modeloCampo = modeloIdentificacaoEntity.getModeloResposta().getId().getModeloCampo();
					// Verificar se já existe um boletimMobiliario para esse número de sócio
					BoletimMobiliarioEntity boletim = repositoryBoletimMobiliario.findByCadastroGeralAndModelCampo(cadastroGeral, modeloCampo);

					// An existing answer for the same registration and field is reused, so only
					// one answer exists per field.
					if (boletim == null) {
						boletim = criarBoletimMobiliarioEntity(solicitacao.getCadastroMobiliario(), modeloIdentificacaoEntity.getModeloResposta());
					}

					boletim.setDescricaoResposta(String.valueOf(qtdSociosNovoContrato));

					// Salvando o boletim com os dados do novo contrato social
					repositoryBoletimMobiliario.saveOrUpdate(boletim);
				}
			}

		}
	}

	@Override
	public BoletimMobiliarioEntity criarBoletimMobiliarioEntity(CadastroMobiliarioEntity cadastroMobiliario, ModeloRespostaEntity modeloResposta) {
		BoletimMobiliarioEntity boletimMobiliarioEntity = new BoletimMobiliarioEntity();
		BoletimMobiliarioPK boletimMobiliarioPK = new BoletimMobiliarioPK();
		boletimMobiliarioPK.setCadastroMobiliario(cadastroMobiliario);
		boletimMobiliarioPK.setModeloResposta(modeloResposta);
		boletimMobiliarioEntity.setId(boletimMobiliarioPK);

		return boletimMobiliarioEntity;
	}

	/**
	 * A null or empty list returns false. Otherwise the first document that is in analysis, or not
	 * validated with no validated document of the same type (outside RedeSim), returns false.
	 * Example: type X with one rejected and one validated document does not block.
	 */
	public boolean isDocumentoComSituacaoValida(final List<SolicitacaoAlvaraDocumentoEntity> listaDocumentos) {
		boolean renderBotao = true;
		if (!EloListUtils.safeIsEmpty(listaDocumentos)) {
			for (final SolicitacaoAlvaraDocumentoEntity documento : listaDocumentos) {
				boolean isDocumentoEmAnaliseOuValidadoComJaExiste = documento.isDocumentoEmAnalise()
						|| (documento.isDocumentoNaoValidado() && !possuiOutroDocumentoValidadoParaMesmoTipo(documento.getTipoDocumento(), listaDocumentos)
								&& !documento.getSolicitacaoAlvara().isRedeSim());
				if (isDocumentoEmAnaliseOuValidadoComJaExiste) {
					renderBotao = false;
					break;
				}
			}
		} else {
			renderBotao = false;
		}
		return renderBotao;
	}

	private boolean possuiOutroDocumentoValidadoParaMesmoTipo(TipoDocumentoEntity tipoDocumento, List<SolicitacaoAlvaraDocumentoEntity> listaDocumentos) {
		// Types are matched by their getTipoDocumento value, not by entity identity.
		return listaDocumentos.stream()
				.anyMatch(doc -> tipoDocumento.getTipoDocumento().equals(doc.getTipoDocumento().getTipoDocumento()) && doc.isDocumentoValidado());
	}

	protected void verificaSituacaoVencidoOuDesatualizado(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual = repositorySolicitacaoValidade.retornaValidadeBySolicitacao(solicitacao);

		// Only two situation ids are handled here; any other id leaves the registration untouched.
		// The current situation is queried again for the second test, so a change between the two
		// reads decides which branch runs.
		if (7 == getMobiliarioSituacaoAtual(solicitacao).getSituacaoMobiliario().getId()) {
			List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraCorrente = carregaListaVencimentoAlvara(solicitacao);

			// This reduces to: every report is definitively released, or the stored validity list
			// differs from the freshly loaded one. The stored list is read at the top, before
			// anything here can change it.
			if (solicitacao.possuiTodosLaudosLiberadoDefinitivo()
					|| (!solicitacao.possuiTodosLaudosLiberadoDefinitivo() && !listaValidadeAlvaraAtual.equals(listaValidadeAlvaraCorrente))) {
				solicitacao.getCadastroMobiliario().setDataValidadeAlvara(carregaDataValidadeAlvaraParaCadastroMobiliario(solicitacao));
				// The situation moves only when the validity is empty or not earlier than the
				// current instant. An expiry that has already passed keeps the situation as it is,
				// even though the new date has been written.
				if (solicitacao.getCadastroMobiliario().getDataValidadeAlvara() == null || solicitacao.getCadastroMobiliario().getDataValidadeAlvara().compareTo(new Date()) >= 0) {
					srvDebitosPortal.alteraMobiliarioSituacao(solicitacao,
							solicitacao.isSolicitacaoMEI() ? SituacaoMobiliarioAlvaraEnum.SITUACAO_EMITEISSNAOEMITETAXAS : SituacaoMobiliarioAlvaraEnum.SITUACAO_NORMAL);
				}
			}
		} else if (6 == getMobiliarioSituacaoAtual(solicitacao).getSituacaoMobiliario().getId()) {
			solicitacao.getCadastroMobiliario().setDataEncerramento(null);
			srvDebitosPortal.alteraMobiliarioSituacaoParaNormal(solicitacao.getCadastroMobiliario());
		}
	}

	protected MobiliarioSituacaoEntity getMobiliarioSituacaoAtual(SolicitacaoAlvaraEntity solicitacao) {
		MobiliarioSituacaoEntity mobiliarioSituacao = repositoryMobiliarioSituacao.situacaoCadastroMobiliario(solicitacao.getCadastroMobiliario().getId().getCodigo());
		return mobiliarioSituacao;
	}

	protected GuiaRecolhimentoEntity getGuiaRecolhimentoByTipoInscricao(SolicitacaoAlvaraEntity solicitacao) {
		TipoInscricaoAlvaraGuiaEntity tipoInscricaoGuia = repositoryTipoInscricaoAlvara.carregaTipoInscricaoAlvaraGuiaBySigla(solicitacao.getTipoDeInscricao().getSigla(),
				getExercicio());

		// Returns null when no type/guide exists for the sigla in the getExercicio year, or when
		// it has no guide.
		return Optional.ofNullable(tipoInscricaoGuia).map(TipoInscricaoAlvaraGuiaEntity::getGuiaRecolhimento).orElse(null);

	}

	protected SolicitacaoAlvaraEntity adicionaValidadeAlvaraProvisorio(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {

		Boolean enviaAlvaraProvisorio = SimNaoEnum.equalSim((UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_ALVARA_PROVISORIO_REDE_SIM)));
		// A null result from equalSim is not FALSE, so processing continues as if the parameter
		// were enabled.
		if (Boolean.FALSE.equals(enviaAlvaraProvisorio)) {
			return solicitacaoAlvara;
		}

		// An area change that is the only nature, with the area not larger and the situation
		// neither outdated nor expired, gets no provisional validity.
		if (solicitacaoAlvara.isNaturezaMudancaArea() && solicitacaoAlvara.getNaturezas().size() == 1 && SimNaoEnum.NAO.getShortText().equals(solicitacaoAlvara.getAreaMaiorQueAtual())
				&& !solicitacaoAlvara.isSituacaoMobiliarioDesatualizadoOuVencido()) {
			return solicitacaoAlvara;
		}

		ParametroAlvaraEntity param = getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum.DIASALVARAPROVISORIO);
		// An already set provisional date is never overwritten. Example: parameter "30" sets now
		// plus 30 days. A non-numeric value raises SolicitacaoAlvaraException.
		if (Objects.nonNull(param.getValor()) && Objects.isNull(solicitacaoAlvara.getDataValidadeProvisorio())) {
			try {
				Integer diasAlvaraProvisorio = Integer.parseInt(param.getValor());
				Date dataValidadeAlvara = EloDateUtils.addDay(new Date(), diasAlvaraProvisorio);
				solicitacaoAlvara.setDataValidadeProvisorio(dataValidadeAlvara);
			} catch (NumberFormatException ex) {
				logger.error(ex.getMessage(), ex);
				throw new SolicitacaoAlvaraException("Ocorreu um erro ao converter a quantidade de dias do Alvará Provisório. " + ex.getMessage(), ex);
			}
		}
		return solicitacaoAlvara;
	}

	/**
	 * Returns true when every report is released, when there is no validity date, or when that
	 * date equals one of the known validity sources. Returns false only when none of them match.
	 */
	protected Boolean verificaSitCadastroParaAlteracoes(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		if (solicitacao.possuiTodosLaudosLiberado()) {
			return true;
		}

		if (solicitacao.getCadastroMobiliario().getDataValidadeAlvara() != null) {
			Date validadeAlvaraAnual = srvMontaObsAlvara.montarDataValidadeAlvaraAnual();
			// Date.compareTo compares millisecond values, so any of these matches needs the exact
			// same instant, not just the same day.
			if (validadeAlvaraAnual != null && validadeAlvaraAnual.compareTo(solicitacao.getCadastroMobiliario().getDataValidadeAlvara()) == 0) {
				return true;
			}

			Date validadeAlvaraAnualAtual = montarDataValidadeAlvaraAnualAtual();
			if (validadeAlvaraAnualAtual != null && validadeAlvaraAnualAtual.compareTo(solicitacao.getCadastroMobiliario().getDataValidadeAlvara()) == 0) {
				return true;
			}

			if (!EloListUtils.safeIsEmpty(solicitacao.getLaudos())) {
				for (LaudoAlvaraEntity laudo : solicitacao.getLaudos()) {
					if (laudo.getDataValidade() != null && laudo.getDataValidade().compareTo(solicitacao.getCadastroMobiliario().getDataValidadeAlvara()) == 0) {
						return true;
					}
				}
			}

			if (solicitacao.getDataValidadeSefaz() != null
					&& solicitacao.getDataValidadeSefaz().compareTo(solicitacao.getCadastroMobiliario().getDataValidadeAlvara()) == 0) {
				return true;
			}

			return false;
		} else {
			return true;
		}
	}

}
