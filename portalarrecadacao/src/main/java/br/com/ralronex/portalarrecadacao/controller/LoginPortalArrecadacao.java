/*
 * Handles sign-in and sign-out for the licence request portal, for three kinds of user. Master or
 * technical users log in directly. Other users must pass a CPF/CNPJ check, a registration check
 * and a captcha. External users come through an OAuth authorization-code flow:
 * acessaLoginIntegradoIss builds the authorization URL and stores a random state, and
 * getRequestParameter receives the callback. It checks that state, exchanges the code for a token
 * and calls carregarDadosUsuario. That method ensures a person, a user and the two screen roles
 * exist, then reuses logar. Every step reports problems through ShowMessage on the "msg" component
 * rather than rethrowing, except carregarDadosUsuario.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroFiscalizacaoEnum;
import br.com.ralronex.portalarrecadacao.exception.LoginOAuthException;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoConfiguradoException;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeLoginPortal;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.portalarrecadacao.validator.CpfCnpjValidador;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioSeletorEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioSeletorPK;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;
import br.com.ralronex.tributacao.security.AuthenticationProviderAise;
import br.com.ralronex.util.captcha.CaptchaUtil;
import br.com.ralronex.util.crypto.EloCryptoUtils;
import br.com.ralronex.util.enumerator.UsuarioMasterTecnicoEnum;
import br.com.ralronex.util.exceptions.CryptoException;
import br.com.ralronex.util.exceptions.HashException;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloHashUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.octo.captcha.service.CaptchaServiceException;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Resource;
import javax.faces.context.FacesContext;
import javax.servlet.ServletException;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.primefaces.context.RequestContext;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.AuthenticationServiceException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.webflow.context.ExternalContext;

/**
 * Session scope gives each HTTP session its own instance, so the form fields, the logado flag and
 * the OAuth state below persist between the requests of one visitor.
 */
@Scope("session")
@EloController("loginPortalArrecadacaoController")
public class LoginPortalArrecadacao extends EloLogger implements Serializable {
    @Resource
    private CaptchaController captchaController;
    /**
     * Role names for the two alvará screens; carregarDadosUsuario grants both to every user who
     * arrives through the external login.
     */
    private static final String SELETORTELASOLICITACAOALVARA = "ROLE_TELASOLICITACAOALVARA";
    private static final String SELETORTELAACOMPANHAMENTO = "ROLE_TELAACOMPANHAMENTO";
    private String nomeUsuarioLogado;

    
    @Resource
    private CaptchaUtil captchaUtil;

    @Autowired
    public AuthenticationManager authenticationManager;
    
    @Resource
    private EntidadeController entidadeController;

    @Autowired
    private AuthenticationProviderAise authenticationProviderAise;
    
    /**
     * Values typed into the restricted-access dialog; logar clears captchaCodigo after each
     * attempt and cpfUsuario after a successful login.
     */
    private String captchaCodigo;
    private String cpfUsuario;
    private String senha;
    private String nome;
    /**
     * Becomes true only when efetuarLogin succeeds inside logar; logout sets it back to false, and
     * toSolicitacaoAlvara reads it to decide whether to open the login dialog.
     */
    private Boolean logado = false;
    /**
     * Stays null until verificarIntegracao loads it from EntidadeController.
     */
    private Boolean integradoIss;
    /**
     * Set by getRequestParameter: true only after a valid OAuth callback has been processed, false
     * for a missing code or any failure.
     */
    private Boolean paginaSolicitacaoAlvara = false;
    /**
     * When true, a successful logar returns "toSolicitacaoAlvara" instead of reloading the current
     * page.
     */
    private Boolean redirecionaParaSolicitacao = false;
    /**
     * Random UUID sent as the OAuth state parameter; getRequestParameter compares it with the
     * callback's state and then discards it.
     */
    private String estadoOauth;

   
 
    /**
     * @return the authenticationProviderAise
     */
    public AuthenticationProviderAise getAuthenticationProviderAise() {
        return authenticationProviderAise;
    }

    /**
     * @param authenticationProviderAise the authenticationProviderAise to set
     */
    public void setAuthenticationProviderAise(AuthenticationProviderAise authenticationProviderAise) {
        this.authenticationProviderAise = authenticationProviderAise;
    }


    /**
     * @return the authenticationManager
     */
    public AuthenticationManager getAuthenticationManager() {
        return authenticationManager;
    }

    /**
     * @param authenticationManager the authenticationManager to set
     */
    public void setAuthenticationManager(AuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
    }

    public boolean isRedirecionaParaSolicitacao() {
        return redirecionaParaSolicitacao;
    }

    public void setRedirecionaParaSolicitacao(boolean redirecionaParaSolicitacao) {
        this.redirecionaParaSolicitacao = redirecionaParaSolicitacao;
    }

    public void setNomeUsuarioLogado(String nomeUsuarioLogado) {
        this.nomeUsuarioLogado = nomeUsuarioLogado;
    }

    public String getNomeUsuarioLogado() {
        return nomeUsuarioLogado;
    }

    /**
     * Returns the flag that verificarIntegracao loads.
     */
    public boolean isIntegradoIss() {
        return integradoIss;
    }

    public boolean isPaginaSolicitacaoAlvara() {
        return paginaSolicitacaoAlvara;
    }

    public void setPaginaSolicitacaoAlvara(boolean paginaSolicitacaoAlvara) {
        this.paginaSolicitacaoAlvara = paginaSolicitacaoAlvara;
    }

    public void setIntegradoIss(boolean integradoIss) {
        this.integradoIss = integradoIss;
    }

    public String getCaptchaCodigo() {
        return captchaCodigo;
    }

    public void setCaptchaCodigo(String captchaCodigo) {
        this.captchaCodigo = captchaCodigo;
    }

    public void setCaptchaUtil(CaptchaUtil captchaUtil) {
        this.captchaUtil = captchaUtil;
    }

    public String getCpfUsuario() {
        return cpfUsuario;
    }

    public void setCpfUsuario(String cpfUsuario) {
        this.cpfUsuario = cpfUsuario;
    }

    public String getSenha() {
        return senha;
    }

    public void setSenha(String senha) {
        this.senha = senha;
    }

    public Boolean getLogado() {
        return logado;
    }

    public void setLogado(Boolean logado) {
        this.logado = logado;
    }
    
    public EntidadeController getEntidadeController() {
		return entidadeController;
	}

   
    /**
     * Resets the login form, ends the authentication held by the provider and drops the logado
     * flag, so toSolicitacaoAlvara will ask for a login again.
     */
    public void logout() throws BaseException {
        this.cpfUsuario = "";
        limparCaptchaDigitado();
        authenticationProviderAise.logout();
        logado = false;
        ShowMessage.addInfoMessage("msg", "Usuário desconectado!");
    }
    
    public void limparCaptchaDigitado() {
        captchaCodigo = "";
    }

    /**
     * Error messages from the validator are attached to the "msg" component; a false result makes
     * logar stop before any authentication is tried.
     */
    public boolean validaCpfCnpj() {
        final CpfCnpjValidador cpfCnpjValidador = new CpfCnpjValidador();
        cpfCnpjValidador.setIdMessage("msg");
        return cpfCnpjValidador.validarCpfCnpj(cpfUsuario);
    } 
   
    /**
     * Returns a navigation outcome: null keeps the user on the dialog with an error,
     * "toIndisponivel" for an invalid registration, "toSolicitacaoAlvara" when redirection is
     * requested, otherwise retorno after a page reload. When checkCaptcha is "N", as in the OAuth
     * path, the captcha step is skipped.
     */
    public String logar(final String retorno, final String checkCaptcha) throws ServletException, IOException, BaseException {

        try {
            // Usuário técnico ou master não passa pela validação de CPF/CNPJ, registro e captcha
            if (!UsuarioMasterTecnicoEnum.isUsuarioTecnicoOuMaster(cpfUsuario)) {
                // On a homologation base both the registration check and the captcha check are
                // bypassed; only the CPF/CNPJ format is still validated.
                final boolean isBaseHomologacao = entidadeController.isBaseHomologacao();
                if (!validaCpfCnpj()) {
                    return null;
                }

                // An invalid registration on a production base sends every non-technical user to
                // the unavailable page with the configured message.
                if (!isBaseHomologacao && !entidadeController.isRegistroValido()) {
                    logger.info(" Registro Inválido......... ");
                    logado = false;
                    UtilsController.setMensagemServicoIndisponivel(UtilsController.recuperaParametroMensagemServicoIndisponivel());
                    return "toIndisponivel";
                } else {

                    if (!isBaseHomologacao) {
                        final String captchaId = captchaController.getCaptchaId();

                        // A null captcha id means no challenge was generated for this session, so
                        // there is nothing to compare the typed code against.
                        if (checkCaptcha.equals("S")) {
                            if (captchaId == null) {
                                ShowMessage.addErrorMessage("msg", "Problema na comparação!");
                                return null;
                            }
                            
                            try {
                            if (!captchaUtil.validateCaptchaForId(captchaId, captchaCodigo)) {
                                limparCaptchaDigitado();
                                ShowMessage.addErrorMessage("msg", "Código Inválido! Tente novamente!");
                                return null;
                                    }
                                // The typed code is cleared after both a failed and a passed
                                // check, so each submission needs a freshly typed code.
                                limparCaptchaDigitado();
                            }   
                            catch(CaptchaServiceException e){
                            ShowMessage.addErrorMessage("msg", "Problema na comparação!");
                            return null;
                               
 
                            }
                        }
                    }
                }
            }

            // Called for technical users too, who skipped every check above.
            logado = this.efetuarLogin(cpfUsuario, senha);

            limparCaptchaDigitado();
            if (!logado) {
                ShowMessage.addErrorMessage("msg", "Login/senha inválidos! Tente Novamente!");
                return null;
            } else {


                // Must run before cpfUsuario is cleared; it stores the ciphered password in the
                // session map for the inspection module, but only when senha is non-null.
                this.adicionarSenhaAcessoFiscalizacaoNaSessao();
                this.nomeUsuarioLogado = getUsuarioLogado();
                this.cpfUsuario = "";
                // Closes the client-side dialog; either the navigation outcome or the page reload
                // then shows the logged-in state.
                RequestContext.getCurrentInstance().execute("dlgAcessoRestrito.hide()");
                if(this.isRedirecionaParaSolicitacao()){
                	return "toSolicitacaoAlvara";
                }  
                RequestContext.getCurrentInstance().execute("window.location.reload()");
            }
        } catch (final Exception e) {
            ShowMessage.addErrorMessage("msg", "Não foi possível efetuar o login. Erro: " + e.getMessage());
            logger.error(e.getMessage(), e);
        }
        return retorno;
    }

    /**
     * Tries sources in order. Technical or master users go only to the AISE login. Others use the
     * AISE login when KeyCloak authentication is on or an AISE user exists for the CPF. If that
     * did not log in, the web-access contribuinte login is tried. For example, a contribuinte with
     * no AISE user and a web-access record skips the first call and succeeds or fails on the
     * second.
     */
    public Boolean efetuarLogin(final String cpf, final String senha) throws BaseException {
        Boolean logado = false;
        if (UsuarioMasterTecnicoEnum.isUsuarioTecnicoOuMaster(cpf)) {
            logado = SpringContext.getBean(FacadeLoginAise.class).efetuaLoginAise(cpf, senha, authenticationManager);
        } else {
            if (UtilsController.isAutenticacaoKeyCloak() || possuiUsuarioAise(cpf)) {
                logado = SpringContext.getBean(FacadeLoginAise.class).efetuaLoginAise(cpf, senha, authenticationManager);
            }
            // Only this branch updates the alvará print flag in EntidadeController, with the
            // contribuinte login result.
            if (!logado && possuiUsuarioAcessoWeb(cpf)) {
                logado = this.efetuarLoginContribuinte(cpf, senha);
                entidadeController.setVerificarCpfConsultaParaImprimirAlvara(logado);
            }
        }
        return logado;
    }
    
	/**
	 * The OAuth path sets senha to null before calling logar, so no password is stored for those
	 * users.
	 */
	protected void adicionarSenhaAcessoFiscalizacaoNaSessao() throws CryptoException {
		if (Objects.nonNull(this.senha)) {
			String senha = EloCryptoUtils.cifra(this.senha);

			FacesContext.getCurrentInstance().getExternalContext().getSessionMap()
					.put(ParametroFiscalizacaoEnum.SENHA_ACESSO_FISCALIZACAO_SESSION.getDescricao(), senha);
		}
	}

    /**
     * True when FacadeLoginAise finds a user for the CPF/CNPJ.
     */
    private boolean possuiUsuarioAise(String cpfUsuario) throws BaseException {
            return this.existeUsuarioPorCpf(cpfUsuario);
    }

    private boolean existeUsuarioPorCpf(String cpfUsuario) throws BaseException {
        return SpringContext.getBean(FacadeLoginAise.class).verificarLogin(cpfUsuario) != null;
    }

    /**
     * The password is combined with the CPF by the hashing utility and upper-cased before being
     * handed to the facade, so the stored web-access hash is compared in that form.
     */
    private boolean efetuarLoginContribuinte(final String cpf, final String senha) throws BaseException, HashException {
        return SpringContext.getBean(FacadeLoginPortal.class).efetuaLoginContribuinte(cpf, EloHashUtils.montarSenha(cpf, senha).toUpperCase(), authenticationManager);
    }

    /**
     * Returns "" to stay on the page: when external login is not integrated, after opening the
     * external login, or on error. Returns "toSolicitacao" when Spring Security already holds a
     * non-anonymous principal.
     */
    public String acessaLoginIntegradoIss(){
    	try {
    		if (!entidadeController.getVerificaIntegradoLoginExterno()) {
    			return "";
    		}
    		
            // Spring Security's anonymous filter uses the string "anonymousUser" as principal, so
            // this branch runs only for visitors who have not logged in.
            if(SecurityContextHolder.getContext().getAuthentication().getPrincipal().equals("anonymousUser")){
                String url = null;
                final String linkLoginExterno = SpringContext.getBean(FacadeLoginAise.class).getValorParamGeral(Modulo.ALVARAONLINE.getCodigo(), "LINKLOGINEXTERNO");
                if(StringUtils.isNotBlank(linkLoginExterno)){

                    final String clientOauth = SpringContext.getBean(FacadeLoginAise.class).getValorParamGeral(Modulo.ALVARAONLINE.getCodigo(), "CLIENTOAUTH");
                    final String redirectTelaLogin = SpringContext.getBean(FacadeLoginAise.class).getValorParamGeral(Modulo.ALVARAONLINE.getCodigo(), "REDIRECTTELALOGIN");

                    // Both client id and redirect URI are needed to build a standard
                    // authorization-code request; with either blank, the raw configured link is
                    // opened instead.
                    if(StringUtils.isNotBlank(clientOauth) && StringUtils.isNotBlank(redirectTelaLogin)) {
                        // A new state is generated on every call, so only the callback for the
                        // latest authorization request can pass the check in getRequestParameter.
                        this.estadoOauth = UUID.randomUUID().toString();
                        url = String.format("%s?response_type=code&client_id=%s&redirect_uri=%s&scope=&state=%s", linkLoginExterno, clientOauth, redirectTelaLogin, this.estadoOauth);
                    }else{
                        url = linkLoginExterno;
                    }
                    // Opens the URL in the same window, leaving the portal until the external
                    // provider redirects back.
                    RequestContext.getCurrentInstance().execute("window.open('" + url + "','_self')");
                    return "";
                }else{

                    throw new ParametroNaoConfiguradoException("Parâmetros de configuração do login externo não encontrado");
                }
            } else {
                return "toSolicitacao";
            }
            
    	} catch(BaseException e) {
    		ShowMessage.addErrorMessage("msg", "Não foi possível acessar a página de Login do ISS-e");
    		logger.error(e.getMessage(), e);
    		
    	}
    	
        return "";
    }

	/**
	 * Copies the integration flag into integradoIss for the view; on failure the flag keeps its
	 * previous value.
	 */
	public void verificarIntegracao() {
    	try {
    		this.integradoIss = entidadeController.getVerificaIntegradoLoginExterno();
    	} catch(BaseException e) {
    		ShowMessage.addErrorMessage("msg", "Não foi possível verificar a integração do Login");
    		logger.error(e.getMessage(), e);
    		
    	}
    }

    /**
     * Despite its name, processes the OAuth callback: name is the request parameter holding the
     * authorization code. The code is exchanged for an access token using the same
     * REDIRECTTELALOGIN value sent in the authorization request, and the token is passed to
     * carregarDadosUsuario.
     */
    public void getRequestParameter(String name,ExternalContext context) {
        try {
            final String tokenTemporario =     context.getRequestParameterMap().get(name);
            if (tokenTemporario != null)
            {
                final String estadoRecebido = context.getRequestParameterMap().get("state");
                final String estadoEsperado = this.estadoOauth;
                // The stored state is discarded before comparing. If the callback carried state
                // "abc" and estadoOauth was "abc", it passes once, but a replay with "abc" finds
                // null and fails.
                this.estadoOauth = null;
                if (estadoEsperado == null || !estadoEsperado.equals(estadoRecebido)) {
                    this.paginaSolicitacaoAlvara = false;
                    ShowMessage.addErrorMessage("msg", "Ocorreu uma Falha na Integração do Login.");
                    entidadeController.setVerificarCpfConsultaParaImprimirAlvara(false);
                    return;
                }
                final String linkRedirecionarLoginExternoISS = SpringContext.getBean(FacadeSolicitacaoAlvara.class).getParamentroGeral(Modulo.ALVARAONLINE.getCodigo(), "REDIRECTTELALOGIN");
                this.carregarDadosUsuario((String) SpringContext.getBean(FacadeLoginPortal.class).getTokenOauth(Modulo.ALVARAONLINE.getCodigo(), tokenTemporario, linkRedirecionarLoginExternoISS).get("access_token"));
                this.paginaSolicitacaoAlvara = true;

                 entidadeController.setVerificarCpfConsultaParaImprimirAlvara(true);
            }
            else
            {
                this.paginaSolicitacaoAlvara = false;
            }

        }catch(Exception e) {
            ShowMessage.addErrorMessage("msg", String.format("%s%s", "Ocorreu uma Falha na Integração do Login  ERRO: ", e.getMessage()));
            logger.error(e.getMessage(), e);
             entidadeController.setVerificarCpfConsultaParaImprimirAlvara(false);
        }
    }

    /**
     * Providers report failures as a JSON body with an "error" key; that body is turned into a
     * LoginOAuthException so callers stop before reading user fields.
     */
    public void checkOAuthResponse(JSONObject json) throws LoginOAuthException {

        if (json.has("error")) {
            LoginOAuthException oauthException = new LoginOAuthException();
            oauthException.formJson(json);
            logger.info("ERRO OAUTH ");
            throw oauthException;
        }

    }

    /**
     * Turns the provider's user data into a local login. It loads the CPF/CNPJ and name, finds or
     * creates a PessoaEntity, then finds or creates the user and its two roles, and finally calls
     * logar with no captcha check. IOException and BaseException are logged and rethrown as
     * ServletException, which getRequestParameter catches.
     */
    private void carregarDadosUsuario(final String accessToken) throws ServletException, LoginOAuthException{
        try {
			JSONObject objetoJson = SpringContext.getBean(FacadeLoginPortal.class).getUsuarioOauth(Modulo.ALVARAONLINE.getCodigo(), accessToken);
			this.checkOAuthResponse(objetoJson);
			this.cpfUsuario = (String) objetoJson.get("cpfcgc");
			this.nome = (String) objetoJson.get("nome");
			this.senha = null;
			
			// When several people share the CPF/CNPJ, the one with the smallest id is used. For
			// ids 7, 3 and 5, the loop keeps 7, then replaces it with 3, and ignores 5.
			final List<PessoaEntity> listaPessoa = SpringContext.getBean(FacadeCadastroMobiliario.class).carregaListaPessoasPorCpfCnpj(cpfUsuario);
			PessoaEntity pessoa = null;
			if (listaPessoa != null) {
				Long codigoPessoa = null;
				for (PessoaEntity pessoaEntity : listaPessoa) {
					if (codigoPessoa == null) {
						codigoPessoa = pessoaEntity.getId();
						pessoa = pessoaEntity;
					} else {
						if (pessoaEntity.getId() < codigoPessoa) {
							codigoPessoa = pessoaEntity.getId();
							pessoa = pessoaEntity;
						}
					}
				}
			}
			
    			
			// A null or empty list leaves pessoa null, so a new active person is created with the
			// provider's name, empty address and contact lists, and the portal's service user as
			// creator.
			if (pessoa == null) {
				pessoa = new PessoaEntity();
				pessoa.setCnpjCpf(cpfUsuario);
				pessoa.setNome(nome);
				pessoa.setDataInclusao(new Date());
				pessoa.setInativo(SimNaoEnum.getNaoShortText());
				pessoa.setTipoPessoa(getTipoPessoa(this.cpfUsuario));
				pessoa.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
				pessoa.setEnderecos(new ArrayList<>());
				pessoa.setContatos(new ArrayList<>());

				pessoa = SpringContext.getBean(FacadeLoginAise.class).incluirPessoa(pessoa);
			}
			

			UsuarioEntity usuario = SpringContext.getBean(FacadeLoginAise.class).verificarLogin(cpfUsuario);
			if (usuario == null) {
				// senha stays null: the new user signs in on the OAuth's word, as a user already made does
				SpringContext.getBean(FacadeLoginAise.class).criarUsuarioAlvara(
						pessoa,
						SpringContext.getBean(FacadeLoginAise.class).buscaSeletor(Modulo.ALVARAONLINE.getCodigo(), SELETORTELAACOMPANHAMENTO),
						SpringContext.getBean(FacadeLoginAise.class).buscaSeletor(Modulo.ALVARAONLINE.getCodigo(), SELETORTELASOLICITACAOALVARA),
						this.entidadeController.getEntidade());
			} else {
				// Scans the user's existing selectors for the module to see which of the two
				// required roles are already present.
				boolean seletorTelaCompanhamento = false;
				boolean seletorTelaSolicitacaoAlvara = false;

				final List<UsuarioSeletorEntity> listaUsuarioSeletor = SpringContext.getBean(FacadeLoginAise.class).getUsuarioSeletorByModuloUsuario(Modulo.ALVARAONLINE.getCodigo(), usuario.getUsuario());
				for (final UsuarioSeletorEntity usuario_seletor : listaUsuarioSeletor) {

					if (usuario_seletor.getId().getSeletor().getId().getSeletor().equals(SELETORTELAACOMPANHAMENTO)) {
						seletorTelaCompanhamento = true;
					}

					if (usuario_seletor.getId().getSeletor().getId().getSeletor().equals(SELETORTELASOLICITACAOALVARA)) {
						seletorTelaSolicitacaoAlvara = true;
					}
				}

				// Each missing role is added with every permission flag "N" for the current
				// entidade, attached to the user's selector collection.
				if (!seletorTelaCompanhamento) {
					final UsuarioSeletorEntity usuarioSeletor = new UsuarioSeletorEntity();
					usuarioSeletor.setInserir("N");
					usuarioSeletor.setAlterar("N");
					usuarioSeletor.setExcluir("N");
					usuarioSeletor.setFavorito("N");
					usuarioSeletor.setFuncaoEspecial("N");
					final UsuarioSeletorPK usuarioSeletorPK = new UsuarioSeletorPK();
					usuarioSeletorPK.setEntidade(this.entidadeController.getEntidade());
					usuarioSeletorPK.setSeletor(SpringContext.getBean(FacadeLoginAise.class).buscaSeletor(Modulo.ALVARAONLINE.getCodigo(), SELETORTELAACOMPANHAMENTO));
					usuarioSeletorPK.setUsuario(usuario);
					usuarioSeletor.setId(usuarioSeletorPK);
					usuario.getUsuarioSeletores().add(usuarioSeletor);
				}

				if (!seletorTelaSolicitacaoAlvara) {
					final UsuarioSeletorEntity usuarioSeletor = new UsuarioSeletorEntity();
					usuarioSeletor.setInserir("N");
					usuarioSeletor.setAlterar("N");
					usuarioSeletor.setExcluir("N");
					usuarioSeletor.setFavorito("N");
					usuarioSeletor.setFuncaoEspecial("N");
					final UsuarioSeletorPK usuarioSeletorPK = new UsuarioSeletorPK();
					usuarioSeletorPK.setEntidade(this.entidadeController.getEntidade());
					usuarioSeletorPK.setSeletor(SpringContext.getBean(FacadeLoginAise.class).buscaSeletor(Modulo.ALVARAONLINE.getCodigo(), SELETORTELASOLICITACAOALVARA));
					usuarioSeletorPK.setUsuario(usuario);
					usuarioSeletor.setId(usuarioSeletorPK);
					usuario.getUsuarioSeletores().add(usuarioSeletor);
				}

				// Saves the user only when at least one role was missing. If the user already had
				// acompanhamento, only the solicitação selector is added and the user is saved
				// once.
				if (!(seletorTelaCompanhamento && seletorTelaSolicitacaoAlvara)) {
					SpringContext.getBean(FacadeLoginAise.class).incluirUsuario(usuario);
				}
			}

			// Reuses the normal login path with captcha disabled; its outcome is discarded because
			// navigation is driven by paginaSolicitacaoAlvara.
			this.logar("toSolicitacao", "N");
		} catch (IOException | BaseException e) {
			ShowMessage.addErrorMessage("msg", "Não foi possível Criar o Usuário na base de dados.");
            logger.info("Não foi possível Criar o Usuário na base de dados.>>>>");
			logger.error(e.getMessage(), e);
			throw new ServletException(e.getMessage(), e);
		}
  
    }
     public void envioEmailTeste() throws BaseException{
        SpringContext.getBean(FacadeLoginPortal.class).enviarEmail();
    }
     

	 /**
	  * Shows the first two names from the person behind an AISE user or from a web-access record,
	  * falling back to the literal "Usuário" when no user is logged in or neither type matches.
	  */
	 public String getUsuarioLogado() throws BaseException {
		 final UserDetails usuarioLogado = getUsuario();
		 if (usuarioLogado != null) {
			 if (usuarioLogado instanceof UsuarioEntity && ((UsuarioEntity)usuarioLogado).getPessoa() != null) {
				 return ((UsuarioEntity) usuarioLogado).getPessoa().getDoisPrimeirosNomes();
			 } else if (usuarioLogado instanceof AcessoWebEntity) {
				 return ((AcessoWebEntity) usuarioLogado).getDoisPrimeirosNomes();
			 }
		 }

		 return "Usuário";
	 } 	 
	 

	 public UserDetails getUsuario() {
		 return authenticationProviderAise.getUsuarioLogado();
	 }


    /**
     * Blocks navigation when the current request's property data fails validation. Without a login
     * and without external integration it opens the login dialog. Otherwise it returns
     * "toLoginIntegradoIss", so a logged-in user also goes through that outcome.
     */
    public String toSolicitacaoAlvara() throws BaseException {
        SolicitacaoAlvaraEntity solicitacao = this.entidadeController.getSolicitacaoAlvara();
        if (solicitacao != null) {
            solicitacao.validarInformacoesImovel();
            if (solicitacao.possuiErrosValidacaoImobiliario()) {
                ShowMessage.addErrorMessage("validacaows", "Atualize as informações Imobiliárias junto à prefeitura para continuar.");
                return "";
            }
        }
        if (logado == false && !this.entidadeController.getVerificaIntegradoLoginExterno()) {
            RequestContext.getCurrentInstance().execute("dlgAcessoRestrito.show()");
            return "";
        }
        return "toLoginIntegradoIss";
    }
      
    // 14 dígitos sem formatação indica CNPJ (pessoa jurídica)
    private String getTipoPessoa(String cpfCnpj) {
        // "12.345.678/0001-90" strips to 14 digits and gives "J"; "123.456.789-09" strips to 11
        // and gives "F"; any other length also gives "F".
        if (EloStringUtils.retiraChars(cpfCnpj, new char[]{'.', ',', '-', '/'}).length() == 14) { 
            return "J";
        }
        return "F";
}


    /**
     * Reports whether a web-access login exists for the CPF/CNPJ. A facade failure is logged and
     * rethrown as Spring Security's unchecked AuthenticationServiceException, so it reaches the
     * catch in logar.
     */
    public boolean possuiUsuarioAcessoWeb(String cnpjCpf) throws UsernameNotFoundException {
    	UserDetails user = null;
    	try {
    		user = SpringContext.getBean(FacadeLoginAise.class).verificarLoginAcessoWeb(cnpjCpf);
    	} catch (BaseException e) {
    		logger.error(e.getMessage(), e);
    		throw new AuthenticationServiceException(e.getMessage(), e);
    	}
    	return user != null;
    }
}
