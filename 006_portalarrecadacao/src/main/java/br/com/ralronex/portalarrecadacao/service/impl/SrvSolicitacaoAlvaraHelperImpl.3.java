package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocial;
import br.com.ralronex.portalarrecadacao.service.SrvContratoSocial;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaPK;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoPK;
import br.com.ralronex.tributacao.domain.aise.ProprietarioEntity;
import br.com.ralronex.tributacao.domain.aise.ProprietarioPK;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryProprietario;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliario;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.apache.wicket.util.string.Strings;
import org.springframework.context.annotation.Scope;
import org.springframework.oxm.XmlMappingException;

/**
 * Prototype scope gives each injection point its own instance.
 */
@EloService("srvSolicitacaoAlvaraHelper")
@Scope("prototype")
public class SrvSolicitacaoAlvaraHelperImpl extends EloLogger implements SrvSolicitacaoAlvaraHelper {
	@Resource
	private SrvContratoSocial srvContratoSocial;

	@Resource
	private RepositoryProprietario repositoryProprietario;
	@Resource
	private RepositoryMobiliarioSituacao repositoryMobiliarioSituacao;
	@Resource
	private RepositorySituacaoMobiliario repositorySituacaoMobiliario;
	@Resource
	private RepositoryEntidadeTributacao repositoryEntidadeTributacao;

	@Resource
	private RepositoryDebito repositoryDebito;

	@Resource
	private RepositorySolicitacaoContratoSocial repositorySolicitacaoContratoSocial;

	/**
	 * Atualiza os dados do cadastro do mobiliario e cadastro da pessoa através dos dados do contrato Social preenchidos pela solicitacao.
	 *
	 * @param solicitacaoAlvara
	 * @param solicitacaoInicial
	 * @return
	 * @throws BaseException
	 */
	protected ContratoSocialEntity atualizaContratoSocialCadastroMobiliario(SolicitacaoAlvaraEntity solicitacaoAlvara, final boolean solicitacaoInicial) throws UnicoClientException, BaseException {
		logger.info("atualizaContratoSocialCadastroMobiliario-------");
		SolicitacaoContratoSocialEntity solicitacaoContratoSocial = null;
		if (Objects.nonNull(solicitacaoAlvara.getContratoSocial())) {
			solicitacaoContratoSocial = this.repositorySolicitacaoContratoSocial.load(solicitacaoAlvara.getContratoSocial().getId());
		}

		// When no stored contract exists or it has no persons, the contract is rebuilt from the
		// request. The returned request replaces the local reference.
		if (Objects.isNull(solicitacaoContratoSocial) || EloListUtils.safeIsEmpty(solicitacaoContratoSocial.getPessoas())) {
			solicitacaoAlvara = this.srvContratoSocial.preencherContratoSocialBySolicitacao(solicitacaoAlvara);
			solicitacaoContratoSocial = solicitacaoAlvara.getContratoSocial();
		}

		ContratoSocialEntity contratoSocial = null;
		// If there are still no persons, nothing is deleted or saved and null is returned.
		if (Objects.nonNull(solicitacaoContratoSocial) && !EloListUtils.safeIsEmpty(solicitacaoContratoSocial.getPessoas())) {
			contratoSocial = solicitacaoContratoSocial.toContratoSocial();
			contratoSocial.setPessoas(new ArrayList<>());

			// All owners of the mobiliario are deleted before the loop recreates them from the
			// partners. Partners filtered out below therefore stop being owners.
			this.excluirProprietarios(solicitacaoAlvara.getCadastroMobiliario());

			final Long idSocioResponsavel = this.getSocioResponsavel(solicitacaoContratoSocial.getPessoas());

			// A null percentual counts as zero. Only partners with strictly positive capital are
			// kept, so a 0% partner gets no contract link and no owner row.
			final List<SolicitacaoContratoSocialPessoaEntity> socios = solicitacaoContratoSocial.getPessoas().stream()
					.filter(pessoa -> {
						final BigDecimal percentual = Optional.ofNullable(pessoa.getPercentualCapital()).orElse(BigDecimal.ZERO);
						return BigDecimal.ZERO.compareTo(percentual) < 0;
					})
					.collect(Collectors.toList());

			for (final SolicitacaoContratoSocialPessoaEntity solicitacaoContratoPessoa : socios) {
				final ContratoSocialPessoaPK contratoSocialPessoaPK = new ContratoSocialPessoaPK();
				contratoSocialPessoaPK.setContratoSocial(contratoSocial);
				contratoSocialPessoaPK.setPessoa(solicitacaoContratoPessoa.getPessoa());

				final ContratoSocialPessoaEntity contratoSocialPessoa = solicitacaoContratoPessoa.toContratoSocialPessoa();
				contratoSocialPessoa.setId(contratoSocialPessoaPK);

				// For an initial MEI every partner is first marked responsible. The block below
				// overrides this whenever a responsible partner id greater than zero was found, so
				// keep this order.
				if (solicitacaoAlvara.isMeiInicial()) {
					contratoSocialPessoa.setResponsavel(SimNaoEnum.getSimShortText());
				}

				contratoSocial.getPessoas().add(contratoSocialPessoa);

				if (EloNumberUtils.isBiggerThanZero(idSocioResponsavel)) {
					// A partner whose pessoa has a null id never matches and is marked NAO.
					if (Objects.nonNull(solicitacaoContratoPessoa.getPessoa().getId()) && idSocioResponsavel.equals(solicitacaoContratoPessoa.getPessoa().getId())) {
						contratoSocialPessoa.setResponsavel(SimNaoEnum.SIM.getShortText());
					} else {
						contratoSocialPessoa.setResponsavel(SimNaoEnum.NAO.getShortText());
					}
				}

				// The address is touched only when at least one address field was filled in the
				// request. It reuses the main address, then the first listed address, then a new
				// one.
				if (this.isAlteracaoEnderecoSocio(solicitacaoContratoPessoa)) {
					EnderecoPessoaEntity endereco = null;
					if (solicitacaoContratoPessoa.getPessoa().getEnderecoPessoaPrincipal() != null) {
						endereco = solicitacaoContratoPessoa.getPessoa().getEnderecoPessoaPrincipal();
					} else if (!EloListUtils.safeIsEmpty(solicitacaoContratoPessoa.getPessoa().getEnderecos())) {
						endereco = solicitacaoContratoPessoa.getPessoa().getEnderecos().get(0);
					} else {
						endereco = new EnderecoPessoaEntity();
					}
					endereco.setBairro(solicitacaoContratoPessoa.getBairro());
					endereco.setCep(solicitacaoContratoPessoa.getCep());
					endereco.setLogradouro(solicitacaoContratoPessoa.getLogradouro());
					endereco.setLogradouroEndereco(solicitacaoContratoPessoa.getLogradouroEndereco());
					endereco.setNumero(solicitacaoContratoPessoa.getNumero());
					endereco.setTipoEndereco(solicitacaoContratoPessoa.getTipoEndereco());

					// An empty complemento keeps the complemento already stored.
					if (!Strings.isEmpty(solicitacaoContratoPessoa.getComplemento())) {
						endereco.setComplemento(solicitacaoContratoPessoa.getComplemento());
					}
					// A new address has no id yet. It gets a key bound to the pessoa and is added
					// to the pessoa's list before becoming the main address.
					if (Objects.isNull(endereco.getId())) {
						final EnderecoPessoaPK enderecoPessoaPK = new EnderecoPessoaPK();
						enderecoPessoaPK.setPessoa(solicitacaoContratoPessoa.getPessoa());
						endereco.setId(enderecoPessoaPK);
						solicitacaoContratoPessoa.getPessoa().getEnderecos().add(endereco);
					}
					solicitacaoContratoPessoa.getPessoa().setEnderecoPessoaPrincipal(endereco);
				}

				// A contact is created only for a pessoa with no contacts, using the request's
				// email and phones. It becomes the main contact.
				if (EloListUtils.safeIsEmpty(solicitacaoContratoPessoa.getPessoa().getContatos())) {
					logger.info("Criando Contato Pessoa do Sócio.." + solicitacaoContratoPessoa.getPessoa().toString());
					final ContatoPessoaEntity contatoPessoa = new ContatoPessoaEntity();
					final ContatoPessoaPK id = new ContatoPessoaPK();
					id.setPessoa(solicitacaoContratoPessoa.getPessoa());
					contatoPessoa.setId(id);
					contatoPessoa.setNome(solicitacaoContratoPessoa.getPessoa().getNome());
					contatoPessoa.setEmail(solicitacaoAlvara.getEmail());
					contatoPessoa.setTelefoneComercial(solicitacaoAlvara.getTelefone());
					contatoPessoa.setTelefoneCelular(solicitacaoAlvara.getTelefoneCelular());
					solicitacaoContratoPessoa.getPessoa().getContatos().add(contatoPessoa);
					solicitacaoContratoPessoa.getPessoa().setContatoPessoaPrincipal(contatoPessoa);
				}

				// The saved pessoa replaces the reference before the owner is built, so the owner
				// key points at the saved instance.
				solicitacaoContratoPessoa.setPessoa(this.salvarPessoa(solicitacaoContratoPessoa.getPessoa()));
				this.atualizarProprietario(solicitacaoAlvara, solicitacaoContratoPessoa);
			}

			// The contract is saved after the loop, once every qualifying partner has been
			// attached.
			contratoSocial = this.salvarContratoSocial(solicitacaoAlvara, contratoSocial);
		}

		return contratoSocial;
	}

	/**
	 * Returns the pessoa id of the first person flagged responsible, or 0 when none is flagged. 0
	 * fails the greater-than-zero check, so the responsavel values set earlier are kept.
	 */
	private Long getSocioResponsavel(final List<SolicitacaoContratoSocialPessoaEntity> pessoas) {
		return pessoas.stream().filter(pessoa -> SimNaoEnum.equalSim(pessoa.getResponsavel())).map(pessoa -> pessoa.getPessoa().getId()).findFirst().orElseGet(() -> 0L);
	}

	private void excluirProprietarios(final CadastroMobiliarioEntity cadastroMobiliario) {
		this.repositoryProprietario.deleteAll(cadastroMobiliario);
	}

	private void atualizarProprietario(final SolicitacaoAlvaraEntity solicitacaoAlvara, final SolicitacaoContratoSocialPessoaEntity solicitacaoContratoPessoa) {
		final ProprietarioPK id = new ProprietarioPK();
		id.setCadastroGeral(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral());
		id.setPessoa(solicitacaoContratoPessoa.getPessoa());

		final ProprietarioEntity proprietario = new ProprietarioEntity();
		proprietario.setId(id);
		// Principal comes from the request person's own responsavel flag, not from the value set
		// on contratoSocialPessoa in the loop.
		proprietario.setPrincipal(solicitacaoContratoPessoa.getResponsavel());

		this.salvarProprietario(proprietario);
	}

	private boolean isAlteracaoEnderecoSocio(final SolicitacaoContratoSocialPessoaEntity solicitacaoContratoPessoa) {
		return solicitacaoContratoPessoa.getBairro() != null || solicitacaoContratoPessoa.getCep() != null || solicitacaoContratoPessoa.getLogradouro() != null || solicitacaoContratoPessoa
				.getNumero() != null || solicitacaoContratoPessoa.getLogradouroEndereco() != null || solicitacaoContratoPessoa
				.getTipoEndereco() != null;
	}

	protected void salvarProprietario(final ProprietarioEntity proprietario) {
		this.repositoryProprietario.saveOrUpdate(proprietario);
	}

	protected void salvarMobiliarioSituacao(final SolicitacaoAlvaraEntity solicitacaoAlvara, final boolean naturezaInicial) throws BaseException {
		this.saveMobiliarioSituacao(solicitacaoAlvara, naturezaInicial, false);

	}

	protected void saveMobiliarioSituacaoWithEnvioInscricaoMunicipal(final SolicitacaoAlvaraEntity solicitacaoAlvara, final boolean naturezaInicial) throws BaseException {
		this.saveMobiliarioSituacao(solicitacaoAlvara, naturezaInicial, true);
	}

	/**
	 * naturezaInicial false always records baixado. isEnvioInscricaoMunicipal only matters for an
	 * initial natureza.
	 */
	private void saveMobiliarioSituacao(final SolicitacaoAlvaraEntity solicitacaoAlvara, final boolean naturezaInicial, final boolean isEnvioInscricaoMunicipal) throws BaseException {
		final CadastroMobiliarioEntity cadastroMobiliario = solicitacaoAlvara.getCadastroMobiliario();

		final MobiliarioSituacaoEntity mobSituacao = new MobiliarioSituacaoEntity();
		mobSituacao.setCadastroMobiliario(cadastroMobiliario);

		if (naturezaInicial) {
			SituacaoMobiliarioEntity situacaoMobAnalise = null;

			// With inscricao municipal sending, the situation is looked up by alvara code and the
			// MEI and analysis rules below are skipped.
			if (isEnvioInscricaoMunicipal) {
				situacaoMobAnalise = this.repositorySituacaoMobiliario.getSituacaoMobiliarioBySituacaoMobiliarioAlvara(SituacaoMobiliarioAlvaraEnum.SITUACAO_CADASTRO_ATUALIZADO_PELA_JUNTA
						.getCodigo());
				mobSituacao.setSituacaoMobiliario(situacaoMobAnalise);
			} else {
				if (this.usaSituacaoMobAnalise()) {
					situacaoMobAnalise = this.repositorySituacaoMobiliario.getSituacaoMobiliario(SituacaoMobiliarioAlvaraEnum.SITUACAO_INICIAL_MOBILIARIO);
					mobSituacao.setSituacaoMobiliario(situacaoMobAnalise);
				} else if (!this.usaSituacaoMobAnalise() && solicitacaoAlvara.isSolicitacaoJuridicaNormal() || solicitacaoAlvara.isSolicitacaoPrestadorServico()) {
					mobSituacao.setSituacaoMobiliario(this.repositorySituacaoMobiliario.getSituacaoMobiliario(SituacaoMobiliarioAlvaraEnum.SITUACAO_NORMAL));
				}

				// MEI runs after the analysis/normal choice and overrides whatever situation was
				// set there.
				if (solicitacaoAlvara.isSolicitacaoMEI()) {
					mobSituacao.setSituacaoMobiliario(this.repositorySituacaoMobiliario.getSituacaoMobiliario(SituacaoMobiliarioAlvaraEnum.SITUACAO_EMITEISSNAOEMITETAXAS));
				}
			}
		} else {
			// Any non-initial natureza always records SITUACAO_BAIXADO.
			mobSituacao.setSituacaoMobiliario(this.repositorySituacaoMobiliario.getSituacaoMobiliario(SituacaoMobiliarioAlvaraEnum.SITUACAO_BAIXADO));
		}

		// A new situation row is written only when the cadastro has no situation history yet, or
		// when the current row's id differs from the chosen situation's id. Otherwise nothing is
		// saved. When the history is empty, the left operand short-circuits, so the current row is
		// never read.
		if (EloListUtils.safeIsEmpty(cadastroMobiliario.getMobiliarioSituacao()) || !cadastroMobiliario.getMobiliarioSituacaoAtual().getId().equals(mobSituacao.getSituacaoMobiliario()
																																				   .getId())) {
			// Every existing row is set to "not current" before the new row is inserted as "S", so
			// only one row stays current. Each update is flushed on its own.
			final List<MobiliarioSituacaoEntity> listaMobiliarioSituacao = this.repositoryMobiliarioSituacao.buscaMobiliarioSituacaoPorCodMobiliario(cadastroMobiliario.getId().getCodigo());
			if (listaMobiliarioSituacao != null) {
				listaMobiliarioSituacao.stream().forEach(mobiliarioSituacao -> {
					mobiliarioSituacao.setAtual(SimNaoEnum.getNaoShortText());
					this.repositoryMobiliarioSituacao.saveOrUpdate(mobiliarioSituacao);
					this.repositoryMobiliarioSituacao.flush();
				});
			}

			mobSituacao.setDataInclusao(new Date());
			mobSituacao.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
			final MobiliarioSituacaoPK id = new MobiliarioSituacaoPK();
			id.setCadastroGeralPK(cadastroMobiliario.getId());
			id.setSequencia(this.repositoryMobiliarioSituacao.getSequencia(cadastroMobiliario.getId()));
			mobSituacao.setId(id);
			mobSituacao.setAtual("S");

			cadastroMobiliario.addMobiliarioSituacao(this.repositoryMobiliarioSituacao.saveOrUpdate(mobSituacao));
		}
	}

	/**
	 * Unlike saveMobiliarioSituacao, this always inserts a new row. Only rows currently marked as
	 * SIM are switched to NAO.
	 */
	public void atualizarSituacaoMobiliarioMEI(final SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		final CadastroMobiliarioEntity cadastroMobiliario = solicitacaoAlvara.getCadastroMobiliario();

		final MobiliarioSituacaoEntity novaMobSituacao = new MobiliarioSituacaoEntity();
		novaMobSituacao.setCadastroMobiliario(cadastroMobiliario);
		final MobiliarioSituacaoPK id = new MobiliarioSituacaoPK();
		id.setCadastroGeralPK(cadastroMobiliario.getId());
		id.setSequencia(this.repositoryMobiliarioSituacao.getSequencia(cadastroMobiliario.getId()));
		novaMobSituacao.setId(id);
		novaMobSituacao.setAtual("S");
		Long situacaoMobiliario = SituacaoMobiliarioAlvaraEnum.SITUACAO_EMITEISSNAOEMITETAXAS.getCodigo();
		// When ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS is SIM, the situation becomes
		// SITUACAO_CADASTRO_ATUALIZADO_PELA_JUNTA instead of SITUACAO_EMITEISSNAOEMITETAXAS.
		if (SimNaoEnum.equalSim(this.getParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS).getValor())) {
			situacaoMobiliario = SituacaoMobiliarioAlvaraEnum.SITUACAO_CADASTRO_ATUALIZADO_PELA_JUNTA.getCodigo();
		}

		novaMobSituacao.setSituacaoMobiliario(this.repositorySituacaoMobiliario.getSituacaoMobiliarioBySituacaoMobiliarioAlvara(situacaoMobiliario));

		novaMobSituacao.setDataInclusao(new Date());
		novaMobSituacao.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());

		final List<MobiliarioSituacaoEntity> listaMobiliarioSituacao = this.repositoryMobiliarioSituacao.buscaMobiliarioSituacaoPorCodMobiliario(cadastroMobiliario.getId().getCodigo());
		if (!EloListUtils.safeIsEmpty(listaMobiliarioSituacao)) {
			listaMobiliarioSituacao.forEach(mobiliarioSituacao -> {
				if (mobiliarioSituacao.getAtual().equals(SimNaoEnum.getSimShortText())) {
					mobiliarioSituacao.setAtual(SimNaoEnum.getNaoShortText());
					this.repositoryMobiliarioSituacao.saveOrUpdate(mobiliarioSituacao);
					this.repositoryMobiliarioSituacao.flush();
				}
			});
		}

		cadastroMobiliario.addMobiliarioSituacao(this.repositoryMobiliarioSituacao.saveOrUpdate(novaMobSituacao));
	}

	/**
	 * Método para verificar se usa situação de analise para o cadastro mobiliario criado
	 *
	 * @return resultado da verificação
	 * @throws BaseException
	 */
	private boolean usaSituacaoMobAnalise() throws BaseException {
		// A null parameter value, or any value other than SIM's short text, means false.
		if (this.getParametroAlvara(ParametroAlvaraEnum.USA_SITUACAO_MOB_ANALISE).getValor() != null && this.getParametroAlvara(ParametroAlvaraEnum.USA_SITUACAO_MOB_ANALISE).getValor().equals(
				SimNaoEnum.SIM.getShortText())) {
			return Boolean.TRUE;
		}

		return Boolean.FALSE;
	}

	/**
	 * Retorna a área total do estabelecimento: a area construida, somada à area de patio quando o parâmetro
	 * SOMA_AREAPATIO_AREACONSTRUIDA está ativo.
	 *
	 * @param solicitacao
	 * @return
	 */
	protected BigDecimal getAreaTotal(final SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		BigDecimal areaTotal = BigDecimal.ZERO;
		final ParametroAlvaraEntity somaAreaPatioAreaConstruida = this.getParametroAlvara(ParametroAlvaraEnum.SOMA_AREAPATIO_AREACONSTRUIDA);
		// Example: construida 120 and patio 30 with the parameter "S" give 150. With any other
		// parameter value they give 120. A null construida gives 0 even when patio is set.
		if (solicitacao.getAreaConstruida() != null && solicitacao.getAreaPatio() != null && "S".equals(somaAreaPatioAreaConstruida.getValor())) {
			areaTotal = solicitacao.getAreaConstruida().add(solicitacao.getAreaPatio());
		} else if (solicitacao.getAreaConstruida() != null) {
			areaTotal = solicitacao.getAreaConstruida();
		}
		return areaTotal;

	}

	protected Long getExercicio() {
		return this.getEntidadeTributacao().getId().getExercicioTributacao().getExercicio();
	}

	@Override
	public EntidadeTributacaoEntity getEntidadeTributacao() {
		// The exercicio is chosen by the current calendar year.
		return this.repositoryEntidadeTributacao.getExercicioAtual((long) EloDateUtils.getYear(new Date()));
	}

	protected List<DebitoEntity> carregarDebitosSolicitacaoAlvara(final SolicitacaoAlvaraEntity solicitacao) {
		return this.repositoryDebito.carregarDebitosAlvara(solicitacao.getSolicitacaoAlvara());
	}

	protected DebitoEntity carregaDebitosSolicitacao(final SolicitacaoAlvaraEntity solicitacao, final Long exercicio) {
		final DebitoEntity debito = this.repositoryDebito.possuiDebitoNaSolicitacaoByExercicio(solicitacao.getSolicitacaoAlvara(), exercicio);
		if (debito != null && debito.getParcelas().size() <= 0) {
			debito.getParcelas();
		}
		return debito;
	}

	protected DebitoEntity geraDebitoLaudo(final SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		try {
			// The laudo guide, receita and valor come from parameters. A non-numeric guide or
			// valor raises NumberFormatException, which is logged and rethrown as
			// SolicitacaoAlvaraException together with XML mapping and IO errors.
			final Integer idDebitoLaudo = this.internalGeraDebitoLaudos(this.getExercicio(), solicitacao, Integer.parseInt(this.getValorParametro("GUIARECOLHIMENTOLAUDO")), this.getValorParametro("RECEITALAUDO"), Double.parseDouble(this.getValorParametro("VALORLAUDO")));
			final DebitoEntity debitoLaudo = this.repositoryDebito.carregaDebito((long) idDebitoLaudo.intValue());
			return debitoLaudo;
		} catch (XmlMappingException | NumberFormatException | IOException e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraException(e.getMessage());
		}
	}

}
