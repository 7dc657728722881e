/*
 * Turns an access token from an external login into a local user of the ALVARAONLINE module, and
 * also offers user lookups, saves and document-type updates. criarUsuarioPorToken reads the user's
 * data over HTTP, finds or creates the matching person and user, and then makes sure the user has
 * the module link, the main entity link and the two screen selectors before loading them as Spring
 * Security authorities. A general parameter chooses between the OAuth endpoint and the plain token
 * endpoint. When ConfiguracaoUnico reports integration, users are written through the UsuarioUnico
 * REST client and read back from the local repository by the remote id; otherwise the local
 * repository is used directly. The helpers share only the injected collaborators and one static
 * SecureRandom.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.domain.Page;
import br.com.ralronex.exception.common.EEntityNotFound;
import br.com.ralronex.exception.common.ErroInesperado;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.controller.dataModel.UsuarioDataModel;
import br.com.ralronex.portalarrecadacao.exception.DadosUsuarioByTokenException;
import br.com.ralronex.portalarrecadacao.http.utils.HttpUtils;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoDocumentoUsuarioAlvara;
import br.com.ralronex.portalarrecadacao.rest.response.UsuarioResponseToken;
import br.com.ralronex.portalarrecadacao.service.SrvUsuario;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.EntidadeInterface;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ModuloEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.SeletorEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoUsuarioAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntidadeEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntidadePK;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioModuloEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioModuloPK;
import br.com.ralronex.tributacao.domain.aise.UsuarioSeletorEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioSeletorPK;
import br.com.ralronex.tributacao.domain.vo.UsuarioVo;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeAise;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryModulo;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositorySeletor;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuarioSeletor;
import br.com.ralronex.tributacao.service.SrvContatoPessoa;
import br.com.ralronex.tributacao.service.SrvPessoa;
import br.com.ralronex.unico.domain.ConfiguracaoUnico;
import br.com.ralronex.unico.rest.client.rest.UsuarioUnicoClientRest;
import br.com.ralronex.unico.rest.domain.UsuarioUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.unico.rest.function.ListUsuarioEntidadeEntityToListPatchFunction;
import br.com.ralronex.unico.rest.function.ListUsuarioModuloEntityToListPatchFunction;
import br.com.ralronex.unico.rest.function.UsuarioEntityToUsuarioUnico;
import br.com.ralronex.unico.rest.patch.Patch;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.exceptions.HashException;
import br.com.ralronex.util.filter.EloFilter;
import br.com.ralronex.util.filter.HashMapEloFilter;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloHashUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.apache.http.HttpException;
import org.apache.http.HttpResponse;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

@EloService("srvUsuario")
public class SrvUsuarioImpl extends EloLogger implements SrvUsuario {

	/**
	 * Selector codes of the two screens every token user must hold; they are compared against the
	 * loaded selectors, looked up through getSeletor and end up as authority names.
	 */
	private static final String SELETORTELASOLICITACAOALVARA = "ROLE_TELASOLICITACAOALVARA";
	private static final String SELETORTELAACOMPANHAMENTO = "ROLE_TELAACOMPANHAMENTO";

	@Resource
	private RepositoryParametroGeral repositoryParametroGeral;

	@Resource
	private RepositoryPessoa repositoryPessoa;

	@Resource
	private SrvPessoa srvPessoa;

	@Resource
	private RepositoryUsuario repositoryUsuario;

	@Resource
	private RepositorySeletor repositorySeletor;

	@Resource
	private RepositoryEntidadeTributacao repositoryEntidadeTributacao;

	@Resource
	private RepositoryUsuarioSeletor repositoryUsuarioSeletor;

	/**
	 * Its isIntegrado flag decides, in every save and lookup below, whether the remote
	 * UsuarioUnico service or the local repository is the source of users.
	 */
	@Resource
	private ConfiguracaoUnico configuracaoUnico;

	@Resource
	private UsuarioUnicoClientRest usuarioUnicoClientRest;

	@Resource
	private RepositoryModulo repositoryModulo;

	@Resource
	private RepositoryEntidadeAise repositoryEntidadeAise;

	@Resource
	private SrvContatoPessoa srvContatoPessoa;

	@Resource
	private RepositoryTipoDocumentoUsuarioAlvara repositoryTipoDocumentoUsuarioAlvara;

	/**
	 * Access level given to every user created by criarUsuario.
	 */
	private final static long NIVELUSUARIO = 1L;

	/**
	 * Shared by all calls; SecureRandom is thread-safe, so one instance serves concurrent logins.
	 */
	private static final SecureRandom RANDOM = new SecureRandom();

	public void setRepositoryPessoa(RepositoryPessoa repositoryPessoa) {
		this.repositoryPessoa = repositoryPessoa;
	}

	public void setRepositoryUsuario(RepositoryUsuario repositoryUsuario) {
		this.repositoryUsuario = repositoryUsuario;
	}

	public void setRepositoryUsuarioSeletor(RepositoryUsuarioSeletor repositoryUsuarioSeletor) {
		this.repositoryUsuarioSeletor = repositoryUsuarioSeletor;
	}

	public void setRepositorySeletor(RepositorySeletor repositorySeletor) {
		this.repositorySeletor = repositorySeletor;
	}

	public void setRepositoryModulo(RepositoryModulo repositoryModulo) {
		this.repositoryModulo = repositoryModulo;
	}

	public void setRepositoryEntidadeAise(RepositoryEntidadeAise repositoryEntidadeAise) {
		this.repositoryEntidadeAise = repositoryEntidadeAise;
	}

	/**
	 * Steps: parse the token data, find the user (remotely by CPF when integrated, else locally by
	 * login), create person and user when none exists, then add missing selectors. The pessoa
	 * argument is used only when no user is found; a user found in the integrated path gets its
	 * person from the token CPF instead.
	 */
	@Override
	public UsuarioEntity criarUsuarioPorToken(String accessToken, Optional<PessoaEntity> pessoa)
			throws HashException, BaseException {

		JSONObject objetoJson = null;

		UsuarioResponseToken usuarioResponseToken = new UsuarioResponseToken();

		String cpfUsuario = null;

		// Only RuntimeException is caught: a null result from getUsuarioOauth makes the get below
		// throw, and a non-string value fails the cast; both become ErroInesperado.
		try {
			if (usaOauthLogin()) {
				objetoJson = getUsuarioOauth(accessToken);
				// The OAuth response uses the key "cpfcgc" and supplies only CPF and name; no
				// padding is applied in this branch.
				cpfUsuario = (String) objetoJson.get("cpfcgc");
				usuarioResponseToken.setCpfUsuario(cpfUsuario);
				usuarioResponseToken.setNome((String) objetoJson.get("nome"));
			} else {
				objetoJson = getUsuarioSemOauth(accessToken);
				cpfUsuario = (String) objetoJson.get("cpf");

				// Restores leading zeros lost by a numeric CPF, e.g. "1234567890" (10 digits)
				// becomes "01234567890"; a null CPF stays null.
				cpfUsuario = StringUtils.leftPad(cpfUsuario, 11, '0');

				usuarioResponseToken.setCpfUsuario(cpfUsuario);
				usuarioResponseToken.setNome((String) objetoJson.get("nome"));
				// Each optional field is copied only when its key is present; the birth date is
				// parsed with the pattern yyyy-MM-dd.
				if (objetoJson.has("rg")) {
					usuarioResponseToken.setRg(objetoJson.getString("rg"));
				}
				if (objetoJson.has("uf_rg")) {
					usuarioResponseToken.setOrgaoEmissor(objetoJson.getString("uf_rg"));
				}
				if (objetoJson.has("dtnasc")) {
					usuarioResponseToken.setNascimento(EloDateUtils.fromAnsiDateString(objetoJson.getString("dtnasc"), "yyyy-MM-dd"));
				}
				if (objetoJson.has("email")) {
					usuarioResponseToken.setEmail(objetoJson.getString("email"));
				}
				if (objetoJson.has("fone")) {
					usuarioResponseToken.setFone(objetoJson.getString("fone"));
				}
			}
		} catch (RuntimeException e) {
			logger.error("Erro ao obter os dados do usuário pelo token", e);
			throw new ErroInesperado("Erro ao obter os dados do usuário pelo token");
		}

		UsuarioEntity usuario = null;

		if (configuracaoUnico.isIntegrado()) {
			// The remote lookup is by the token CPF; the local user is then found by the remote
			// id, so a remote user without a local row leaves usuario null and falls into creation
			// below.
			UsuarioUnico usuarioUnico = usuarioUnicoClientRest.searchBycpf(cpfUsuario);

			if (Objects.nonNull(usuarioUnico)) {
				usuario = repositoryUsuario.findByIdUnico(usuarioUnico.getId());
				// The remote e-mail is copied only when the caller passed no person.
				if (!pessoa.isPresent() && Objects.nonNull(usuario)) {
					usuario.setEmail(usuarioUnico.getEmail());
				}
			}

			// An existing integrated user gets its person and contact refreshed from the token and
			// the module and main entity links appended before being saved through the remote
			// service.
			if (Objects.nonNull(usuario)) {
				pessoa = criarPessoa(usuarioResponseToken);
				verificaContato(pessoa, usuarioResponseToken);
				usuario.setPessoa(repositoryPessoa.refresh(pessoa.get()));
				usuario = vincularModuloAlvaraAoUsuario(getModuloAlvara(), usuario);
				usuario = vincularEntidadeAoUsuario(getEntidadePrincipal(), usuario);

				// The token e-mail is only a fallback when neither the local nor the remote record
				// had one.
				if (Objects.isNull(usuario.getEmail())) {
					usuario.setEmail(usuarioResponseToken.getEmail());
				}

				salvarUsuario(usuario);
			}
		} else {
			// Without integration the login is the CPF/CNPJ, so the local lookup uses it directly.
			usuario = repositoryUsuario.verificaLoginByCnpjCpf(cpfUsuario);
		}

		// Reached when no user exists in either mode; a person is created only if the caller did
		// not pass one.
		if (usuario == null) {
			if (!pessoa.isPresent()) {
				pessoa = criarPessoa(usuarioResponseToken);
			}
			verificaContato(pessoa, usuarioResponseToken);
			usuario = criarUsuario(pessoa.get(), usuarioResponseToken);

		}

		// Runs for new and existing users alike, so a user missing either screen selector gets it
		// on the next login.
		vincularSeletorTelaCompanhamentoETelaSolicitacaoAlvara(usuario);

		return usuario;

	}

	/**
	 * Three cases: a principal contact gets the token e-mail; a single contact gets it and the
	 * person is saved; otherwise a new principal contact is built and saved. The first two change
	 * nothing when the token e-mail is blank, while the third saves a contact even then. The
	 * Optional must be present.
	 */
	private void verificaContato(Optional<PessoaEntity> pessoa, UsuarioResponseToken usuarioResponseToken) throws UnicoClientException {
		ContatoPessoaEntity contatoPrincipal = pessoa.get().getContatoPessoaPrincipal();
		if(Objects.nonNull(contatoPrincipal)) {
			if (StringUtils.isNotBlank(usuarioResponseToken.getEmail())) {
				contatoPrincipal.setEmail(usuarioResponseToken.getEmail());
				srvContatoPessoa.salvar(contatoPrincipal);
			}
		} else {
			if(pessoa.get().isPossuiSomenteUmContato()) {
				ContatoPessoaEntity contato = pessoa.get().getContatos().stream().findFirst().get();
				if (StringUtils.isNotBlank(usuarioResponseToken.getEmail())) {
					contato.setEmail(usuarioResponseToken.getEmail());
					srvPessoa.salvar(pessoa.get());
				}
			} else {
				srvContatoPessoa.salvar(criaContatoPrincipal(usuarioResponseToken, pessoa.get()));
			}
		}
	}

	/**
	 * The entity must be an EntidadeAiseEntity or the cast fails; a null or empty link list counts
	 * as not linked, and matching relies on equals of the entity held in each link's key.
	 */
	private boolean existEntidadeAoUsuario(UsuarioEntity usuario, EntidadeInterface entidadeInterface) {
		EntidadeAiseEntity entidadeAiseEntity = (EntidadeAiseEntity) entidadeInterface;

		if (Objects.isNull(usuario.getUsuarioEntidades()) || usuario.getUsuarioEntidades().isEmpty()) {
			return false;
		}

		Optional<UsuarioEntidadeEntity> optional = usuario.getUsuarioEntidades().stream()
				.filter(item -> item.getId().getEntidade().equals(entidadeAiseEntity)).findFirst();

		return optional.isPresent();
	}

	/**
	 * Adds the main entity link only when absent. When integrated, the whole entity list is sent
	 * as patches to the remote user and the user is reloaded locally by the returned id, so
	 * callers must use the returned instance.
	 */
	private UsuarioEntity salvarEntidadeNaoVinculadoAoUsuario(UsuarioEntity usuario) throws BaseException {
		EntidadeInterface entidadeInterface = getEntidadePrincipal();

		if (!existEntidadeAoUsuario(usuario, entidadeInterface)) {
			usuario = vincularEntidadeAoUsuario(entidadeInterface, usuario);

			if (configuracaoUnico.isIntegrado()) {
				UsuarioUnico usuarioUnico = usuarioUnicoClientRest.get(usuario.getIdUnico());

				List<Patch<?>> patches = new ListUsuarioEntidadeEntityToListPatchFunction().apply(usuario.getUsuarioEntidades());

				usuarioUnico = usuarioUnicoClientRest.atualizarUsuario(usuarioUnico, patches);

				return repositoryUsuario.findByIdUnico(usuarioUnico.getId());
			}
		}

		return usuario;
	}

	/**
	 * Same check as existEntidadeAoUsuario for the module links, matched by equals on the module
	 * in each key.
	 */
	private Boolean existModuloAlvaraAoUsuario(UsuarioEntity usuario, ModuloEntity moduloAlvara) throws BaseException {

		if (Objects.isNull(usuario.getUsuarioModulos()) || usuario.getUsuarioModulos().isEmpty()) {
			return false;
		}

		Optional<UsuarioModuloEntity> optional = usuario.getUsuarioModulos().stream()
				.filter(item -> item.getId().getModulo().equals(moduloAlvara)).findFirst();

		return optional.isPresent();
	}

	/**
	 * Module counterpart of salvarEntidadeNaoVinculadoAoUsuario: append when absent, patch the
	 * remote user with the full module list when integrated, and return the reloaded user.
	 */
	private UsuarioEntity salvarModuloAlvaraNaoVinculadoAoUsuario(UsuarioEntity usuario) throws BaseException {
		ModuloEntity moduloAlvara = getModuloAlvara();

		if (!existModuloAlvaraAoUsuario(usuario, moduloAlvara)) {
			usuario = vincularModuloAlvaraAoUsuario(moduloAlvara, usuario);

			if (configuracaoUnico.isIntegrado()) {
				UsuarioUnico usuarioUnico = usuarioUnicoClientRest.get(usuario.getIdUnico());

				List<Patch<?>> patches = new ListUsuarioModuloEntityToListPatchFunction().apply(usuario.getUsuarioModulos());

				usuarioUnico = usuarioUnicoClientRest.atualizarUsuario(usuarioUnico, patches);

				return repositoryUsuario.findByIdUnico(usuarioUnico.getId());
			}
		}

		return usuario;

	}

	/**
	 * Loads the user's selectors for the module, adds the screen selectors that are missing, saves
	 * them and rebuilds the authorities from the resulting list.
	 */
	private UsuarioEntity vincularSeletorTelaCompanhamentoETelaSolicitacaoAlvara(UsuarioEntity usuario)
			throws BaseException {

		List<UsuarioSeletorEntity> listaUsuarioSeletor = getUsuarioSeletor(usuario);

		// A non-empty list is attached to the user at once so carregarAuthorities sees it even
		// when nothing is added; an empty one is attached only after selectors are added.
		if (Objects.isNull(listaUsuarioSeletor) || listaUsuarioSeletor.isEmpty()) {
			listaUsuarioSeletor = new ArrayList<>();
		} else {
			usuario.setUsuarioSeletores(listaUsuarioSeletor);
		}

		boolean seletorTelaCompanhamento = false;
		boolean seletorTelaSolicitacaoAlvara = false;

		// Matches on the selector code held in the selector's own key and stops as soon as both
		// codes have been seen.
		for (UsuarioSeletorEntity usuario_seletor : listaUsuarioSeletor) {

			if (usuario_seletor.getId().getSeletor().getId().getSeletor().equals(SELETORTELAACOMPANHAMENTO)) {
				seletorTelaCompanhamento = true;
			}

			if (usuario_seletor.getId().getSeletor().getId().getSeletor().equals(SELETORTELASOLICITACAOALVARA)) {
				seletorTelaSolicitacaoAlvara = true;
			}

			if (seletorTelaCompanhamento && seletorTelaSolicitacaoAlvara) {
				break;
			}
		}

		// The module and entity links are ensured before the selector rows are built, and the user
		// returned from those steps, possibly reloaded, becomes the owner of the new rows.
		if (!seletorTelaCompanhamento || !seletorTelaSolicitacaoAlvara) {
			usuario = salvarModuloAlvaraNaoVinculadoAoUsuario(usuario);
			usuario = salvarEntidadeNaoVinculadoAoUsuario(usuario);

			// adicionar tela de companhamento
			if (!seletorTelaCompanhamento) {
				listaUsuarioSeletor.add(getUsuarioSeletor(usuario, getSeletor(SELETORTELAACOMPANHAMENTO)));
			}

			// adicionar tela de solicitacao alvara
			if (!seletorTelaSolicitacaoAlvara) {
				listaUsuarioSeletor.add(getUsuarioSeletor(usuario, getSeletor(SELETORTELASOLICITACAOALVARA)));
			}

			usuario.setUsuarioSeletores(listaUsuarioSeletor);
			// Saves the whole list, existing rows and new ones together.
			repositoryUsuarioSeletor.saveOrUpdate(listaUsuarioSeletor);
		}

		usuario = (UsuarioEntity) carregarAuthorities(usuario);

		return usuario;
	}

	/**
	 * Selectors of the given login limited to the ALVARAONLINE module code.
	 */
	protected List<UsuarioSeletorEntity> getUsuarioSeletor(UsuarioEntity usuario) {
		return repositoryUsuarioSeletor.getUsuarioSeletor(Modulo.ALVARAONLINE.getCodigo(), usuario.getUsuario());
	}

	/**
	 * Replaces the authority list with a new one before filling it, so repeated calls do not pile
	 * up duplicates. Each selector code becomes one SimpleGrantedAuthority, e.g.
	 * ROLE_TELAACOMPANHAMENTO, matching Spring's ROLE_ prefix for role checks.
	 */
	private UserDetails carregarAuthorities(UserDetails user) {

		UsuarioEntity usuario = (UsuarioEntity) user;
		usuario.setAuthorities(Lists.newArrayList());

		if (!EloListUtils.safeIsEmpty(usuario.getUsuarioSeletores())) {
			usuario.getUsuarioSeletores().stream().forEach(s -> usuario.getAuthorities()
					.add(new SimpleGrantedAuthority(s.getId().getSeletor().getSeletor())));
		}

		return usuario;
	}

	/**
	 * Appends a new module link without checking for an existing one; callers that need no
	 * duplicates check with existModuloAlvaraAoUsuario first. A null or empty list is replaced by
	 * a fresh ArrayList before the append.
	 */
	private UsuarioEntity vincularModuloAlvaraAoUsuario(ModuloEntity moduloAlvara, UsuarioEntity usuario)
			throws BaseException {
		UsuarioModuloEntity usuarioModuloEntity = new UsuarioModuloEntity();

		usuarioModuloEntity.setId(new UsuarioModuloPK());
		usuarioModuloEntity.getId().setModulo(moduloAlvara);
		usuarioModuloEntity.getId().setUsuario(usuario);

		if (Objects.isNull(usuario.getUsuarioModulos()) || usuario.getUsuarioModulos().isEmpty()) {
			usuario.setUsuarioModulos(new ArrayList<>());
		}

		usuario.getUsuarioModulos().add(usuarioModuloEntity);
		return usuario;
	}

	/**
	 * Entity counterpart of vincularModuloAlvaraAoUsuario: same cast rule as
	 * existEntidadeAoUsuario and the same append without a duplicate check.
	 */
	private UsuarioEntity vincularEntidadeAoUsuario(EntidadeInterface entidadeInterface, UsuarioEntity usuario)
			throws BaseException {
		EntidadeAiseEntity entidadeAiseEntity = (EntidadeAiseEntity) entidadeInterface;

		UsuarioEntidadeEntity usuarioEntidadeEntity = new UsuarioEntidadeEntity();

		usuarioEntidadeEntity.setId(new UsuarioEntidadePK());
		usuarioEntidadeEntity.getId().setEntidade(entidadeAiseEntity);
		usuarioEntidadeEntity.getId().setUsuario(usuario);

		if (Objects.isNull(usuario.getUsuarioEntidades()) || usuario.getUsuarioEntidades().isEmpty()) {
			usuario.setUsuarioEntidades(new ArrayList<>());
		}

		usuario.getUsuarioEntidades().add(usuarioEntidadeEntity);

		return usuario;
	}

	/**
	 * Retorna o seletor informado do modulo de alvará
	 * 
	 * @return SeletorEntity
	 */
	protected SeletorEntity getSeletor(String seletor) {
		return repositorySeletor.getSeletor(Modulo.ALVARAONLINE.getCodigo(), seletor);
	}

	/**
	 * Retorna a entidade definida como principal para o sistema
	 * 
	 * @return EntidadeInterface
	 * @throws BaseException
	 * @throws EEntityNotFound
	 * 
	 */
	private EntidadeInterface getEntidadePrincipal() throws BaseException, EEntityNotFound {
		EntidadeInterface entidadeInterface = repositoryEntidadeAise.findEntidadePrincipal();

		// A missing main entity stops user creation and linking with EEntityNotFound instead of
		// storing a link to null.
		if (Objects.isNull(entidadeInterface)) {
			throw new EEntityNotFound("Entidade principal não encontrado.");
		}

		return entidadeInterface;
	}

	/**
	 * Retorna o modulo de alvará, com código definido por meio do enumerator
	 * {@link Modulo#ALVARAONLINE}
	 * 
	 * @return ModuloEntity
	 * 
	 * @throws EEntityNotFound
	 */
	private ModuloEntity getModuloAlvara() throws EEntityNotFound {
		ModuloEntity moduloEntity = repositoryModulo.load(Modulo.ALVARAONLINE.getCodigo());

		// Same rule for the module: without it no user can be linked, so the lookup fails fast.
		if (Objects.isNull(moduloEntity)) {
			throw new EEntityNotFound("Módulo de alvará não encontrado.");
		}

		return moduloEntity;
	}

	/**
	 * The login and CPF are both the person's CPF/CNPJ. The random password is not returned or
	 * kept; only its MD5 hash is stored. New users are active ("S"), get level 1, an empty
	 * document-type list and the module and main entity links, then go through salvarUsuario.
	 */
	public UsuarioEntity criarUsuario(PessoaEntity pessoa, UsuarioResponseToken usuarioResponseToken)
			throws HashException, BaseException {
		String idUsuario = pessoa.getCnpjCpf();

		String senha = gerarSenhaAleatoria();

		UsuarioEntity usuario = new UsuarioEntity();
		usuario.setUsuario(idUsuario);
		usuario.setNome(pessoa.getNome());
		usuario.setCpf(pessoa.getCnpjCpf());
		usuario.setEmail(usuarioResponseToken.getEmail());
		usuario.setAtivo("S");
		usuario.setSenha(EloHashUtils.hashMD5(senha));
		usuario.setPessoa(pessoa);
		usuario.setNivelUsuario(NIVELUSUARIO);
		usuario.setTiposDocumento(new ArrayList<>());

		usuario = vincularModuloAlvaraAoUsuario(getModuloAlvara(), usuario);
		usuario = vincularEntidadeAoUsuario(getEntidadePrincipal(), usuario);

		return salvarUsuario(usuario);
	}

	/**
	 * 32 random bytes encoded as unpadded URL-safe Base64 give 43 characters (256 bits / 6 bits
	 * per character, rounded up).
	 */
	private String gerarSenhaAleatoria() {
		byte[] bytes = new byte[32];
		RANDOM.nextBytes(bytes);
		return Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
	}

	/**
	 * When integrated, the user is converted and sent to the remote service, then the local row is
	 * fetched by the returned remote id and refreshed, so the result is the stored state and not
	 * the argument. Otherwise the local repository saves it.
	 */
	private UsuarioEntity salvarUsuario(UsuarioEntity usuario) throws UnicoClientException, HashException {
		if (configuracaoUnico.isIntegrado()) {
			UsuarioUnico usuarioUnico = new UsuarioEntityToUsuarioUnico().apply(usuario);
			usuarioUnico = usuarioUnicoClientRest.salvarOuAtualizar(usuarioUnico);

			UsuarioEntity usuarioSalvo = repositoryUsuario.findByIdUnico(usuarioUnico.getId());
			repositoryUsuario.refresh(usuarioSalvo);
			return usuarioSalvo;
		}
		return repositoryUsuario.saveOrUpdate(usuario);
	}

	/**
	 * Retorna a pessoa mais recente com o CPF/CNPJ do token ou cria uma nova
	 *
	 * @param usuarioResponseToken
	 * @throws UnicoClientException
	 */
	private Optional<PessoaEntity> criarPessoa(UsuarioResponseToken usuarioResponseToken) throws UnicoClientException {
		Optional<PessoaEntity> pessoa = null;
		// An existing person is returned as stored; the token data updates only newly created
		// people.
		List<PessoaEntity> pessoas = repositoryPessoa.carregaPessoasPorCpfCnpj(usuarioResponseToken.getCpfUsuario());

		if (!EloListUtils.safeIsEmpty(pessoas)) {
			// With several people for one CPF the highest id wins, e.g. ids 5, 12 and 9 give the
			// person with id 12.
			Comparator<PessoaEntity> comp = (p1, p2) -> Long.compare(p1.getId(), p2.getId());
			pessoa = Optional.of(pessoas.stream().max(comp).get());
		} else {
			pessoa = Optional.of(new PessoaEntity());
			pessoa.get().setCnpjCpf(usuarioResponseToken.getCpfUsuario());
			pessoa.get().setNome(usuarioResponseToken.getNome());
			pessoa.get().setDataInclusao(new Date());
			// A new person is marked active, its type is derived from the document number and the
			// inclusion user comes from PortalUtils.
			pessoa.get().setInativo(SimNaoEnum.getNaoShortText());
			pessoa.get().setTipoPessoa(getTipoPessoa(usuarioResponseToken.getCpfUsuario()));
			pessoa.get().setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
			pessoa.get().setRg(usuarioResponseToken.getRg());
			pessoa.get().setOrgaoEmissor(usuarioResponseToken.getOrgaoEmissor());
			pessoa.get().setDataNascimento(usuarioResponseToken.getNascimento());

			if (StringUtils.isNotBlank(usuarioResponseToken.getEmail())
					|| StringUtils.isNotBlank(usuarioResponseToken.getFone())) {
				criaContatoPrincipal(usuarioResponseToken, pessoa.get());
			}

			// The saved instance returned by srvPessoa replaces the new object, so callers work
			// with the persisted person.
			pessoa = Optional.of(srvPessoa.salvar(pessoa.get()));
		}
		return pessoa;
	}

	/**
	 * Builds a principal contact for the person from the token e-mail, phone and name; it is not
	 * saved here, callers decide whether to save it.
	 */
	private ContatoPessoaEntity criaContatoPrincipal(UsuarioResponseToken usuarioResponseToken, PessoaEntity pessoa) {
		ContatoPessoaPK id = new ContatoPessoaPK();
		id.setPessoa(pessoa);

		ContatoPessoaEntity contato = new ContatoPessoaEntity();
		contato.setId(id);
		contato.setEmail(usuarioResponseToken.getEmail());
		contato.setTelefoneResidencial(usuarioResponseToken.getFone());
		contato.setNome(usuarioResponseToken.getNome());
		contato.setPrincipal(Boolean.TRUE);

		return contato;
	}

	/**
	 * The endpoint address is the general parameter LINKDADOSAUSUARIOTOKEN with the token added as
	 * a query value. Any failure, including a failed parse, is logged and rethrown as
	 * DadosUsuarioByTokenException.
	 */
	private JSONObject getUsuarioSemOauth(String token) throws DadosUsuarioByTokenException {
		HttpResponse response = null;
		try {
			response = HttpUtils.requestHttpGet(
					repositoryParametroGeral.getParametro(Modulo.ALVARAONLINE.getCodigo(), "LINKDADOSAUSUARIOTOKEN") + "?token=" + token);
			try (BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()))) {

				// Only the first line of the body is parsed, so the endpoint must answer with JSON
				// on a single line.
				return JSONObject.fromObject(rd.readLine());
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new DadosUsuarioByTokenException(
					"Usuário não foi Autenticado! (Não foi possível recuperar os dados do usuário)", e);
		}

	}

	/**
	 * Unlike getUsuarioSemOauth, the listed request failures are only logged and null is returned;
	 * runtime failures still propagate.
	 */
	private JSONObject getUsuarioOauth(String token) {

		JSONObject jsonObject = null;

		try {
			HttpResponse response = HttpUtils.requestHttpGet(repositoryParametroGeral
					.getParametro(Modulo.ALVARAONLINE.getCodigo(), "LINKADADOSUSUARIOOAUTH") + "?access_token=" + token);

			try (BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent()))) {
				jsonObject = JSONObject.fromObject(rd.readLine());
			}
		} catch (URISyntaxException | HttpException | IOException e1) {
			logger.error(e1.getMessage(), e1);
		}

		return jsonObject;
	}

	private String getTipoPessoa(String cpfCnpj) {
		return EloStringUtils.getTipoPessoaFromCnpjCpf(cpfCnpj);
	}

	/**
	 * Entity of the tributação exercise for the current calendar year, read from the system clock
	 * on each call.
	 */
	private EntidadeAiseEntity getEntidade() {
		EntidadeTributacaoEntity entidadeTributacao = repositoryEntidadeTributacao
				.getExercicioAtual((long) EloDateUtils.getYear(new Date()));

		return entidadeTributacao.getId().getEntidade();
	}

	/**
	 * Builds a selector row with every permission flag set to "N". Its key uses the
	 * current-exercise entity from getEntidade, not the main entity from getEntidadePrincipal.
	 */
	private UsuarioSeletorEntity getUsuarioSeletor(UsuarioEntity usuario, SeletorEntity seletor) {

		UsuarioSeletorEntity usuarioSeletor = new UsuarioSeletorEntity();
		usuarioSeletor.setInserir("N");
		usuarioSeletor.setAlterar("N");
		usuarioSeletor.setExcluir("N");
		usuarioSeletor.setFavorito("N");
		usuarioSeletor.setFuncaoEspecial("N");

		UsuarioSeletorPK usuarioSeletorPK = new UsuarioSeletorPK();
		usuarioSeletorPK.setEntidade(getEntidade());
		usuarioSeletorPK.setSeletor(seletor);
		usuarioSeletorPK.setUsuario(usuario);

		usuarioSeletor.setId(usuarioSeletorPK);

		return usuarioSeletor;
	}

	/**
	 * Read on every call, so changing the CLIENTOAUTH parameter switches the login mode for the
	 * next token without a restart; a blank value selects the plain token endpoint.
	 */
	private boolean usaOauthLogin() {
		String clientOauth = repositoryParametroGeral.getParametro(Modulo.ALVARAONLINE.getCodigo(), "CLIENTOAUTH");
		return StringUtils.isNotBlank(clientOauth);
	}

	@Override
	public List<UsuarioEntity> carregarUsuariosPorModulo(Modulo modulo) {
		return repositoryUsuario.carregarUsuariosPorModulo(modulo);
	}

	/**
	 * Same integration rules as salvarUsuario; callers must use the returned instance.
	 */
	@Override
	public UsuarioEntity salvar(UsuarioEntity usuario) throws UnicoClientException, HashException {
		return salvarUsuario(usuario);
	}

	/**
	 * Replace-all semantics: existing document types are deleted and the given list saved; an
	 * empty or null list just deletes them all. The list is returned as given.
	 */
	@Override
	public List<TipoDocumentoUsuarioAlvaraEntity> salvarTipoDocumentoUsuarioAlvara(UsuarioEntity usuarioAlvara) throws ValidacaoException{
		if(!EloListUtils.safeIsEmpty(usuarioAlvara.getTiposDocumento())) {
			// The user whose documents are deleted is taken from the first document, not from the
			// argument.
			removerTipoDocUsuarioAlvara(usuarioAlvara.getTiposDocumento().stream().findFirst().get().getUsuario());
			repositoryTipoDocumentoUsuarioAlvara.saveList(usuarioAlvara.getTiposDocumento());
		}else {
			removerTipoDocUsuarioAlvara(usuarioAlvara);
		}
		return usuarioAlvara.getTiposDocumento();
	}

	/**
	 * Deletes by primary key one row at a time.
	 */
	private void removerTipoDocUsuarioAlvara(UsuarioEntity usuario) {
		List<TipoDocumentoUsuarioAlvaraEntity> documentos = repositoryTipoDocumentoUsuarioAlvara.carregaTiposDocumentosPorUsuario(usuario);
		for(TipoDocumentoUsuarioAlvaraEntity doc : documentos) {
			repositoryTipoDocumentoUsuarioAlvara.removeByPk(doc.getId());
		}
	}

	/**
	 * Module, CPF and name filters are passed to the repository together with the page number and
	 * size.
	 */
	@Override
	public Page<UsuarioVo> carregarUsuariosPorModulo(UsuarioDataModel usuarioDataModel, int pagina, int tamanhoPagina)
			throws UnicoClientException {

		List<EloFilter> filtros = new ArrayList<>();
		filtros.add(EloFilter.newFrom("modulo", usuarioDataModel.getModulo().toString()));
		filtros.add(EloFilter.newFrom("cpf", usuarioDataModel.getCpf()));
		filtros.add(EloFilter.newFrom("nome", usuarioDataModel.getNome()));

		HashMapEloFilter hashMapEloFilter = new HashMapEloFilter(filtros);

		return repositoryUsuario.carregarUsuariosPorModulo(hashMapEloFilter, pagina, tamanhoPagina);
	}

	/**
	 * Returns null when there is no authentication or its principal is not a UsuarioEntity, such
	 * as an anonymous principal.
	 */
	@Override
	public UsuarioEntity getUsuarioAutenticado() {
		Authentication auth = SecurityContextHolder.getContext().getAuthentication();
		if(auth != null && auth.getPrincipal() instanceof UsuarioEntity) {
			return (UsuarioEntity) auth.getPrincipal();
		}
		return null;
	}

	public void setSrvContatoPessoa(SrvContatoPessoa srvContatoPessoa) {
		this.srvContatoPessoa = srvContatoPessoa;
	}

	public void setSrvPessoa(SrvPessoa srvPessoa) {
		this.srvPessoa = srvPessoa;
	}

	public void setConfiguracaoUnico(ConfiguracaoUnico configuracaoUnico) {
		this.configuracaoUnico = configuracaoUnico;
	}

	/**
	 * A null or empty restriction list is replaced by a new ArrayList before saving, so the entity
	 * is always saved with a non-null collection.
	 */
	@Override
	public void salvarCadastroRestricaoUsuarioAlvara(UsuarioEntity usuarioSelecionado) {
		if(EloListUtils.safeIsEmpty(usuarioSelecionado.getCadastroRestricoesAlvaras())) {
			usuarioSelecionado.setCadastroRestricoesAlvaras(new ArrayList<>());
		}
		repositoryUsuario.saveOrUpdate(usuarioSelecionado);
	}
}
