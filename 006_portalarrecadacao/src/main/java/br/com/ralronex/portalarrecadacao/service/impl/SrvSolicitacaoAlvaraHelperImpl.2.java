package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.integration.vo.CodigoLiberacaoIssExterno;
import br.com.ralronex.portalarrecadacao.integration.vo.PessoaIssExterno;
import br.com.ralronex.portalarrecadacao.integration.vo.PessoaIssExternoEnvio;
import br.com.ralronex.portalarrecadacao.repository.RepositoryNaturezaSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocial;
import br.com.ralronex.portalarrecadacao.rest.issExterno.SrvClientIssExterno;
import br.com.ralronex.portalarrecadacao.service.SrvMontaObsAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.portalarrecadacao.service.SrvUsuario;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoPK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPK;
import br.com.ralronex.tributacao.domain.aise.IsencaoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ObservacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ObservacaoPK;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeralIsencao;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroImobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocial;
import br.com.ralronex.tributacao.repository.aise.RepositoryIsencao;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryObservacao;
import br.com.ralronex.tributacao.service.SrvPessoa;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.apache.http.client.ClientProtocolException;
import org.springframework.context.annotation.Scope;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Prototype scope, so every lookup of this bean gets a new instance.
 */
@EloService("srvSolicitacaoAlvaraHelper")
@Scope("prototype")
public class SrvSolicitacaoAlvaraHelperImpl extends EloLogger implements SrvSolicitacaoAlvaraHelper {

	@Resource
	protected RepositoryNaturezaSolicitacaoAlvara repositoryNaturezaSolicitacaoAlvara;

	@Resource
	private RepositoryCadastroGeral repositoryCadastroGeral;

	@Resource
	private RepositoryCadastroMobiliario repositoryCadastroMobiliario;

	@Resource
	private RepositoryIsencao repositoryIsencao;

	@Resource
	private RepositoryCadastroGeralIsencao repositoryCadastrogeralIsencao;

	@Resource
	private RepositoryCadastroImobiliario repositoryCadastroImobiliario;

	@Resource
	private RepositoryContratoSocial repositoryContratoSocial;

	@Resource
	private SrvMontaObsAlvara srvMontaObsAlvara;

	@Resource
	private RepositoryObservacao repositoryObservacao;

	@Resource
	private RepositoryMobiliarioSituacao repositoryMobiliarioSituacao;

	@Resource
	private RepositoryParametroAlvara repositoryParametroAlvara;

	@Resource
	private RepositorySolicitacaoContratoSocial repositorySolicitacaoContratoSocial;

	@Resource
	private SrvClientIssExterno srvClientIssExterno;

	@Resource
	private SrvPessoa srvPessoa;

	@Resource
	private SrvUsuario srvUsuario;

	/**
	 * Flushes right after saving so constraint errors are raised here and later queries in the
	 * same transaction see the row.
	 */
	public CadastroMobiliarioEntity salvarCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		CadastroMobiliarioEntity retorno = repositoryCadastroMobiliario.saveOrUpdate(cadastroMobiliario);
		repositoryCadastroMobiliario.flush();
		return retorno;
	}

	/**
	 * Gives the registration exactly one exemption, chosen by request type: MEI (provider or not),
	 * CBO, or normal legal entity. Each exemption id is read from an alvará parameter, and
	 * Long.valueOf throws NumberFormatException if that value is not numeric. If the load returns
	 * null, nothing is changed.
	 */
	public void salvarCadastroGeralIsencao(final CadastroMobiliarioEntity cadastroMobiliario, final SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		CadastroGeralIsencaoEntity cadastroGeralIsencao = new CadastroGeralIsencaoEntity();
		IsencaoEntity isencao = null;

		if (solicitacaoAlvara.isSolicitacaoMEI()) {
			ParametroAlvaraEnum parametroEnum = solicitacaoAlvara.isSolicitacaoMEIPrestador() ? ParametroAlvaraEnum.ISENCAO_MEI_PRESTADOR : ParametroAlvaraEnum.ISENCAO_MEI;
			// MEI reads its parameter with the tax entity's own code, while the other branches use
			// getParametroAlvara.
			ParametroAlvaraEntity codIsencao = repositoryParametroAlvara.getParametroAlvara(getEntidadeTributacao().getId().getEntidade(), parametroEnum);
			isencao = repositoryIsencao.load(Long.valueOf(codIsencao.getValor()));
		} else if (solicitacaoAlvara.isSolicitacaoCBO()) {
			ParametroAlvaraEntity paramIsencaoJuridica = getParametroAlvara(ParametroAlvaraEnum.ISENCAO_CBO);
			isencao = repositoryIsencao.load(Long.valueOf(paramIsencaoJuridica.getValor()));
		} else {
			ParametroAlvaraEntity paramIsencaoJuridica = getParametroAlvara(ParametroAlvaraEnum.ISENCAO_JURIDICA_NORMAL);
			isencao = repositoryIsencao.load(Long.valueOf(paramIsencaoJuridica.getValor()));
		}

		if (Objects.nonNull(isencao)) {
			Long idIsencao = isencao.getId();

			if (Objects.isNull(cadastroMobiliario.getCadastroGeral().getIsencoes())) {
				cadastroMobiliario.getCadastroGeral().setInsencoes(new ArrayList<CadastroGeralIsencaoEntity>());
			}

			// Entries whose id, exemption or exemption id is null are never removed. If any
			// remain, the list stays non-empty and no new exemption is added below.
			if (!EloListUtils.safeIsEmpty(cadastroMobiliario.getCadastroGeral().getIsencoes())) {
				// Removes the exemptions that differ from the one configured for this request
				List<CadastroGeralIsencaoEntity> isencoesParaRemover = cadastroMobiliario.getCadastroGeral().getIsencoes()
					.stream().filter(i -> Objects.nonNull(i.getId()) && Objects.nonNull(i.getId().getIsencao()) && Objects.nonNull(i.getId().getIsencao().getId()) && !i.getId().getIsencao().getId().equals(idIsencao)).collect(Collectors.toList());

				// Detaches the entries from the collection before deleting their rows, so saving
				// the registration afterwards does not write them back.
				cadastroMobiliario.getCadastroGeral().getIsencoes().removeIf(isencoesParaRemover::contains);

				isencoesParaRemover.forEach(repositoryCadastrogeralIsencao::remove);
				// Flushes the deletes before the insert below, so old and new rows for the same
				// registration are not pending together.
				repositoryCadastrogeralIsencao.flush();
			}

			// Adds only when nothing is left. An exemption that already matches is kept as it is,
			// and no duplicate key is created.
			if (EloListUtils.safeIsEmpty(cadastroMobiliario.getCadastroGeral().getIsencoes())) {
				CadastroGeralIsencaoPK cadastroGeralIsencaoPK = new CadastroGeralIsencaoPK();
				cadastroGeralIsencaoPK.setIsencao(isencao);
				cadastroGeralIsencaoPK.setCadastroGeral(cadastroMobiliario.getCadastroGeral());
				cadastroGeralIsencao.setId(cadastroGeralIsencaoPK);
				cadastroMobiliario.getCadastroGeral().getIsencoes().add(repositoryCadastrogeralIsencao.saveOrUpdate(cadastroGeralIsencao));
			}

			solicitacaoAlvara.getCadastroMobiliario().setCadastroGeral(repositoryCadastroGeral.saveOrUpdate(cadastroMobiliario.getCadastroGeral()));

			repositoryCadastroGeral.flush();
		}
	}

	public void salvarCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario) {
		repositoryCadastroImobiliario.saveOrUpdate(cadastroImobiliario);
	}

	@Override
	public ContratoSocialEntity salvarContratoSocial(SolicitacaoAlvaraEntity solicitacao, ContratoSocialEntity contratoSocial) {
		logger.info("salvarContratoSocial-------");
		ContratoSocialPK id = new ContratoSocialPK();
		id.setCadastroMobiliario(solicitacao.getCadastroMobiliario());
		id.setSequencia(repositoryContratoSocial.retornarSequenciaContratoSocial(solicitacao.getCadastroMobiliario().getId().getCodigo()));
		contratoSocial.setId(id);
		contratoSocial = repositoryContratoSocial.saveOrUpdate(contratoSocial);
		repositoryContratoSocial.flush();
		solicitacao.setCadastroMobiliario(repositoryCadastroMobiliario.refresh(solicitacao.getCadastroMobiliario()));
		return contratoSocial;
	}

	@Override
	public PessoaEntity salvarPessoa(PessoaEntity pessoa) throws UnicoClientException {
		return srvPessoa.salvar(pessoa);
	}

	/**
	 * Runs only when the person exists and has no SGO release code yet, and only when the
	 * LINK_API_ISS_EXTERNO parameter is filled in. The person is registered in the external API
	 * before the code is requested, so the request finds them.
	 */
	protected void validarPessoaAPIExterna(SolicitacaoAlvaraEntity solicitacao) throws BaseException, IOException, URISyntaxException, KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
		PessoaEntity pessoa = solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa();
		if (pessoa != null && EloStringUtils.isEmpty(pessoa.getCodigoLiberacaoSGO())) {
			final String linkAPIIssExterno = repositoryParametroAlvara.getParametroAlvara(getEntidade(), ParametroAlvaraEnum.LINK_API_ISS_EXTERNO).getValor();

			if (!EloStringUtils.isEmpty(linkAPIIssExterno)) {
				PessoaIssExterno pessoaIssExterno = consultarPessoaIssExterno(pessoa.getCnpjCpf(), linkAPIIssExterno);
				// A null result or an id that is not greater than zero both mean the person is not
				// known there.
				if (pessoaIssExterno == null || !EloNumberUtils.isBiggerThanZero(pessoaIssExterno.getId())) {
					inserirPessoaIssExterno(solicitacao, linkAPIIssExterno);
				}

				CodigoLiberacaoIssExterno codigoLiberacao = gerarCodigoLiberacaoSGO(pessoa.getCnpjCpf(), linkAPIIssExterno);
				pessoa.setCodigoLiberacaoSGO(codigoLiberacao.getCodigo());

				// The person is saved here only for partner or activity changes that carry none of
				// the four listed natures. In every other case the code is only set on the
				// in-memory entity by this method.
				if (solicitacao.isNaturezaAlteracaoSocio() || solicitacao.isNaturezaAlteracaoAtividade()) {
					if (!solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO, NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL, NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
						srvPessoa.salvar(pessoa);
					}
				}
			}
		}
	}

	private CodigoLiberacaoIssExterno gerarCodigoLiberacaoSGO(String cnpjCpf, final String linkAPIIssExterno) throws ClientProtocolException, IOException, URISyntaxException, BaseException, KeyManagementException, NoSuchAlgorithmException, KeyStoreException {

		return srvClientIssExterno.gerarCodigoLiberacaoSGO(cnpjCpf, linkAPIIssExterno);
	}

	private void inserirPessoaIssExterno(SolicitacaoAlvaraEntity solicitacao, final String linkAPIIssExterno) throws BaseException {
		srvClientIssExterno.incluirPessoa(PessoaIssExternoEnvio.fromSolicitacao(solicitacao), linkAPIIssExterno);
	}

	private PessoaIssExterno consultarPessoaIssExterno(String cnpjCpf, final String linkAPIIssExterno) throws BaseException, KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
		return srvClientIssExterno.consultarPessoa(cnpjCpf, linkAPIIssExterno);
	}

	@Override
	public CadastroGeralAiseEntity salvarCadastroGeral(CadastroGeralAiseEntity cadastroGeral, SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		cadastroGeral.getPessoa().setInativo(SimNaoEnum.getNaoShortText());

		if (cadastroGeral.getId().getCodigo() == null) {
			cadastroGeral.getId().setCodigo(repositoryCadastroGeral.getSequenceMobiliario());
		}

		// The exemption key built in this block is not attached to cadastroGeral, so it does not
		// affect what is saved.
		if (solicitacao.isSolicitacaoJuridicaNormal() && solicitacao.isNaturezaInicial()) {
			CadastroGeralIsencaoPK isencaoId = new CadastroGeralIsencaoPK();
			isencaoId.setCadastroGeral(cadastroGeral);
			Long idIsencaoPJ = Long.parseLong(getParametroAlvara(ParametroAlvaraEnum.ISENCAO_JURIDICA_NORMAL).getValor());
			isencaoId.setIsencao(repositoryIsencao.load(idIsencaoPJ));
			CadastroGeralIsencaoEntity isencao = new CadastroGeralIsencaoEntity();
			isencao.setId(isencaoId);
		}

		if (Objects.isNull(cadastroGeral.getIdUnico())) {
			cadastroGeral.setIdUnico(repositoryCadastroGeral.getSequenceIdUnicoCadastroGeral());
		}

		if (solicitacao.isMeiInicial()) {
			cadastroGeral.setVisivelNfse(SimNaoEnum.getSimShortText());
		}

		// Flush and refresh return the state as stored after the save, not the object that was
		// passed in.
		cadastroGeral = repositoryCadastroGeral.saveOrUpdate(cadastroGeral);
		repositoryCadastroGeral.flush();
		return repositoryCadastroGeral.refresh(cadastroGeral);
	}

	/**
	 * Returns false if any report's validity date or the Sefaz validity date is already past. Null
	 * dates are ignored, so a request with no dates is valid.
	 */
	public Boolean verificaVencimentoLaudo(SolicitacaoAlvaraEntity solicitacao) {

		if (!EloListUtils.safeIsEmpty(solicitacao.getLaudos())) {
			for (LaudoAlvaraEntity laudo : solicitacao.getLaudos()) {
				if (laudo.getDataValidade() != null && laudo.getDataValidade().compareTo(new Date()) < 0)
					return false;
			}
		}
		if (solicitacao.getDataValidadeSefaz() != null && solicitacao.getDataValidadeSefaz().compareTo(new Date()) < 0)
			return false;

		return true;
	}

	/**
	 * Returns the earliest validity date. It returns null when there is nothing to choose from.
	 */
	public Date carregaDataValidadeAlvaraParaCadastroMobiliario(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		List<SolicitacaoAlvaraValidadeEntity> listaValidade = srvMontaObsAlvara.preencherVencimentoAlvara(solicitacao);

		if (!EloListUtils.safeIsEmpty(listaValidade)) {
			listaValidade = ordenarDataValidadeSolicitacao(listaValidade);

			return listaValidade.get(0).getDataValidade();

		}
		return null;

	}

	/**
	 * The list is sorted in place, first by description and then by date. Collections.sort is
	 * stable, so entries with the same date stay in description order. For example, "B" on day 5
	 * and "A" on day 5 come out A, B. A null date or description throws NullPointerException.
	 */
	protected List<SolicitacaoAlvaraValidadeEntity> ordenarDataValidadeSolicitacao(List<SolicitacaoAlvaraValidadeEntity> listaValidade) {
		listaValidade = ordenarDescricaoValidadeSolicitacao(listaValidade);
		Collections.sort(listaValidade, new Comparator() {

			public int compare(Object arg0, Object arg1) {
				SolicitacaoAlvaraValidadeEntity v1 = (SolicitacaoAlvaraValidadeEntity) arg0;
				SolicitacaoAlvaraValidadeEntity v2 = (SolicitacaoAlvaraValidadeEntity) arg1;

				if (v1.getDataValidade().compareTo(v2.getDataValidade()) < 0) {
					return -1;
				} else if (v1.getDataValidade().compareTo(v2.getDataValidade()) > 0) {
					return 1;
				} else {
					return 0;
				}
			}
		});

		return listaValidade;
	}

	private List<SolicitacaoAlvaraValidadeEntity> ordenarDescricaoValidadeSolicitacao(List<SolicitacaoAlvaraValidadeEntity> listaValidade) {
		Collections.sort(listaValidade, new Comparator<SolicitacaoAlvaraValidadeEntity>() {

			@Override
			public int compare(SolicitacaoAlvaraValidadeEntity o1, SolicitacaoAlvaraValidadeEntity o2) {
				return o1.getDescricao().toUpperCase().compareTo(o2.getDescricao().toUpperCase());
			}

		});

		return listaValidade;
	}

	public NaturezaSolicitacaoAlvaraEntity getNatureza(String codigo) {
		return repositoryNaturezaSolicitacaoAlvara.getNatureza(codigo);
	}

	protected MobiliarioSituacaoEntity getMobiliarioSituacaoAtual(CadastroMobiliarioEntity cadastroMobiliario) {
		return repositoryMobiliarioSituacao.situacaoCadastroMobiliario(cadastroMobiliario.getId().getCodigo());
	}

	/**
	 * Uses equals on the situation id, so a null id throws NullPointerException. An empty array
	 * returns false.
	 */
	protected Boolean verificarSituacaoMob(SituacaoMobiliarioEntity situacaoMobiliario, Long[] situacaoMob) {
		for (Long situacao : situacaoMob) {
			if (situacaoMobiliario.getId().equals(situacao)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * An empty array returns false.
	 */
	protected Boolean verificarTipoPessoaMob(PessoaMobiliarioEntity pessoaMob, Long[] tipoPessoaMob) {
		for (Long tipoPessoa : tipoPessoaMob) {
			if (pessoaMob.getPessoaMobiliario().equals(tipoPessoa)) {
				return true;
			}
		}

		return false;
	}

	private void salvarObservacaoGeralMobiliario(CadastroGeralAiseEntity cadastroGeral, String descricao, UsuarioEntity usuario) {

		ObservacaoEntity observacao = new ObservacaoEntity();
		ObservacaoPK id = new ObservacaoPK();

		id.setCadastroGeral(cadastroGeral);
		id.setSequencia(repositoryObservacao.getSequencia(cadastroGeral));
		observacao.setId(id);

		observacao.setDescricao(descricao);
		observacao.setData(Calendar.getInstance().getTime());
		observacao.setUsuario(usuario != null ? usuario.getUsuario() : "");

		repositoryObservacao.saveOrUpdate(observacao);

	}

	@Override
	public UserDetails getUsuarioLogado() {
		// The cast assumes the principal is a UserDetails. Any other principal type, or no
		// authentication, makes this fail at runtime.
		return (UserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
	}

	@Override
	public UsuarioEntity getUsuarioLogadoFromSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		// RedeSim requests do not use the authenticated user but a fixed placeholder user.
		return solicitacaoAlvara.isRedeSim() ? usuarioRedeSim() : srvUsuario.getUsuarioAutenticado();
	}

	/**
	 * The user built here is not saved. Its person carries "REDESIM" in the CNPJ/CPF field in
	 * place of a real document number.
	 */
	private UsuarioEntity usuarioRedeSim() {
		UsuarioEntity usuario = new UsuarioEntity();
		usuario.setUsuario(PortalUtils.getUsuarioalvaraonline());
		PessoaEntity pessoa = new PessoaEntity();
		pessoa.setCnpjCpf("REDESIM");
		usuario.setPessoa(pessoa);
		return usuario;
	}

	@Override
	public Long nextSequenceSolicitacaoContratoSocial() {
		return repositorySolicitacaoContratoSocial.getSequence();
	}

}
