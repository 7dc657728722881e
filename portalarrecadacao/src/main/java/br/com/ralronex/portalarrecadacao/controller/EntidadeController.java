/*
 * Session-scoped controller that loads the entity record and its settings once per session and
 * serves them to the pages, along with the brasao image, the test-base label, the module
 * registration check and the menu. The entity, the registration result, the geo flag and the
 * current-year parameter list are each fetched from FacadeEntidade on first read and then kept.
 * getRequestParameter turns an external-login token from the request into a logged-in user. It
 * resolves the token through FacadeLoginPortal, picks the person for the padded CPF, puts the user
 * into the Spring Security context and marks the LoginPortalArrecadacao bean as logged in.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeEntidade;
import br.com.ralronex.portalarrecadacao.facade.FacadeLoginPortal;
import br.com.ralronex.portalarrecadacao.facade.FacadeMenu;
import br.com.ralronex.portalarrecadacao.facade.FacadeUsuario;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.common.MenuComponent;
import br.com.ralronex.tributacao.domain.ParametroGeralEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.ParametroEntidadeExercicioEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;
import org.springframework.context.annotation.Scope;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.webflow.context.ExternalContext;

@EloController(value = "entidadeController")
@Scope("session")
public class EntidadeController extends EloLogger implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Module code used only by isBaseHomologacao when it reads the BASEHOMOLOGACAO general
	 * parameter.
	 */
	private static final String MODULO = "90";

	private EntidadeAiseEntity entidade;
	private EntidadeTributacaoEntity entidadeTributacao;
	private Long numeroConsultaPrevia;
	private Long exercicioSolicitacao;
	private ParametroGeralEntity parametro;
	private List<ParametroEntidadeExercicioEntity> listaParametros;
	private boolean navMenu = true;
	private SolicitacaoAlvaraEntity solicitacaoAlvara;

	private StreamedContent imagemRestricaoPerimetro;

	private String cnpjConsultaPrevia;
	private transient StreamedContent imagemCadastroImobiliario;

	private String nomeBaseHomologacao;
	/**
	 * Null means not loaded yet; once the facade answers true or false, that answer is kept for
	 * the session.
	 */
	private Boolean verificaIntegradoGeo = null;
	/**
	 * Stays false until a check succeeds; once true, isRegistroValido stops calling the facade.
	 */
	private boolean registroValido = false;
	private boolean exibirAcessoContribuinte = false;
	private boolean verificarCpfConsultaParaImprimirAlvara = false;

	private MenuComponent menu;
	/**
	 * Transient like imagemCadastroImobiliario, so these images are not written out with the
	 * session and come back null after deserialization.
	 */
	private transient StreamedContent imagemCadastroImobiliarioAtividadeNaoPermitida;

	/**
	 * Returns the current time in milliseconds, so two calls within the same millisecond return
	 * the same number.
	 */
	public long geraNumeroAleatorio() {
		return System.currentTimeMillis();
	}

	public EntidadeController() {
		menu = new MenuComponent();
	}	

	/**
	 * Reading this property also clears the three cached images, so any page that evaluates it
	 * drops them from the session.
	 */
	public boolean isNavMenu() { 
		imagemCadastroImobiliario = null;
		imagemRestricaoPerimetro = null;
		imagemCadastroImobiliarioAtividadeNaoPermitida = null;
		return navMenu;
	} 
 
	public void setNavMenu(boolean navMenu) {
		this.navMenu = navMenu;
	}
	
	public String getCnpjConsultaPrevia() {
		return cnpjConsultaPrevia;
	}

	public void setCnpjConsultaPrevia(String cnpjConsultaPrevia) {
		this.cnpjConsultaPrevia = cnpjConsultaPrevia;
	}

	/**
	 * Recomputed on every read, so a value stored through setBaseHomologacao is overwritten on the
	 * next get.
	 */
	public String getNomeBaseHomologacao() throws BaseException {
		nomeBaseHomologacao = StringUtils.EMPTY;
		if (isBaseHomologacao()) {
			nomeBaseHomologacao = "BASE DE TESTES";
		}
		return nomeBaseHomologacao;
	}
	
	/**
	 * Not cached: each call reads the parameter again, and only a value that SimNaoEnum.equalSim
	 * accepts gives true.
	 */
	public boolean isBaseHomologacao() throws BaseException {
		String valor = SpringContext.getBean(FacadeEntidade.class).getParametroGeralPorModulo(MODULO, "BASEHOMOLOGACAO");
		return SimNaoEnum.equalSim(valor); 
	}

	public void setBaseHomologacao(String baseHomologacao) {
		this.nomeBaseHomologacao = baseHomologacao;
	}
	
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	public StreamedContent getImagemRestricaoPerimetro() {
		return imagemRestricaoPerimetro;
	}

	public void setImagemRestricaoPerimetro(StreamedContent imagemRestricaoPerimetro) {
		this.imagemRestricaoPerimetro = imagemRestricaoPerimetro;
	}

	public StreamedContent getImagemCadastroImobiliario() {
		return imagemCadastroImobiliario;
	}
	
	public void setImagemCadastroImobiliario(StreamedContent imagemCadastroImobiliario) {
		this.imagemCadastroImobiliario = imagemCadastroImobiliario;
	}
	
	public Long getExercicioSolicitacao() {
		return exercicioSolicitacao;
	}

	public void setExercicioSolicitacao(Long exercicioSolicitacao) {
		this.exercicioSolicitacao = exercicioSolicitacao;
	}
	
	public Long getNumeroConsultaPrevia() {
		return numeroConsultaPrevia;
	}

	public void setNumeroConsultaPrevia(Long numeroConsultaPrevia) {
		this.numeroConsultaPrevia = numeroConsultaPrevia;
	}

	/**
	 * Taken from the id of the cached EntidadeTributacaoEntity on first use and kept afterwards.
	 */
	public EntidadeAiseEntity getEntidade() throws BaseException {
		if (entidade == null) {
			this.entidade = carregaEntidade().getId().getEntidade();
		}
		return entidade;
	}

	public void setEntidade(EntidadeAiseEntity entidade) {
		this.entidade = entidade;
	}
	
	public EntidadeTributacaoEntity getEntidadeTributacao() {
		return entidadeTributacao;
	}

	public void setEntidadeTributacao(EntidadeTributacaoEntity entidadeTributacao) {
		this.entidadeTributacao = entidadeTributacao;
	}

	public ParametroGeralEntity getParametro() {
		return parametro;
	}

	public void setParametro(ParametroGeralEntity parametro) {
		this.parametro = parametro;
	}

	public List<ParametroEntidadeExercicioEntity> getListaParametros() {
		return listaParametros;
	}

	public void setListaParametros(List<ParametroEntidadeExercicioEntity> listaParametros) {
		this.listaParametros = listaParametros;
	}

	/**
	 * While the flag is false, every read calls the facade again. A BaseException is logged and
	 * yields false, and the stored flag is left as it was.
	 */
	public boolean isRegistroValido() {
		try {
			if (!registroValido) {
				verificarRegistroDoSistema();
			}
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			return false;
		}
		return registroValido;
	}

	public void setRegistroValido(boolean registroValido) {
		this.registroValido = registroValido;
	}
	
	/**
	 * Queried once and cached; if the facade returns null, the next call queries again.
	 */
	public EntidadeTributacaoEntity carregaEntidade() throws BaseException {
		
		if (entidadeTributacao == null) {
			entidadeTributacao = SpringContext.getBean(FacadeEntidade.class).getEntidade();
				
		}
		return entidadeTributacao;
	}
	
	public Boolean getVerificaIntegradoGeo() throws BaseException {
		if (verificaIntegradoGeo == null) {
			
			verificaIntegradoGeo = SpringContext.getBean(FacadeEntidade.class).verificaIntegradoGeo();
		}
		
		return verificaIntegradoGeo;
	}
	
	/**
	 * Not cached, so verificarAcessoContribuinte and getRequestParameter each go to the facade.
	 */
	public Boolean getVerificaIntegradoLoginExterno() throws BaseException {
		return SpringContext.getBean(FacadeEntidade.class).verificaIntegradoLoginExterno();
	}

	
	/**
	 * Uses the calendar year of the server clock. The list is then kept for the session, so it
	 * still holds that year's values until this method runs again.
	 */
	public void carregaParametros() throws BaseException {
		listaParametros = SpringContext.getBean(FacadeEntidade.class)
				.carregaParametros(getEntidade().getId(), (long) EloDateUtils.getYear(new Date()));
	}

	/**
	 * Loads the list on first use, then scans it in order and returns the value of the first entry
	 * whose parameter name equals param. Returns null when nothing matches.
	 */
	public String getValorParametro(String param) throws BaseException {
		if (listaParametros == null) {
			carregaParametros();
		}
		for (ParametroEntidadeExercicioEntity parametro : listaParametros) {
			if (param.equals(parametro.getId().getParametro())) {
				return parametro.getValor();
			}
		}
		return null;
	}
	
	/**
	 * Wraps the stored bytes in a new stream on every call and serves them as image/jpg with the
	 * file name brasao.jpg.
	 */
	public StreamedContent getBrasao() throws Exception {
		InputStream is = new ByteArrayInputStream(getEntidade().getBrasao());
		return new DefaultStreamedContent(is, "image/jpg", "brasao.jpg");
	}
	
	public boolean isExibirAcessoContribuinte() {
		return exibirAcessoContribuinte;
	}

	public void setExibirAcessoContribuinte(boolean exibirAcessoContribuinte) {
		this.exibirAcessoContribuinte = exibirAcessoContribuinte;
	}
	
	public boolean isVerificarCpfConsultaParaImprimirAlvara() {
		return verificarCpfConsultaParaImprimirAlvara;
	}
	
	public void setVerificarCpfConsultaParaImprimirAlvara(boolean verificarCpfConsultaParaImprimirAlvara) {
		this.verificarCpfConsultaParaImprimirAlvara = verificarCpfConsultaParaImprimirAlvara;
	}
	
	public MenuComponent getMenu() {
		return menu;
	}

	public void setMenu(MenuComponent menu) {
		this.menu = menu;
	}
	
	/**
	 * Checks registration against the ALVARAONLINE module.
	 */
	public void verificarRegistroDoSistema() throws BaseException {
		this.registroValido = ((FacadeEntidade) SpringContext.getBean(FacadeEntidade.class)).isRegistroSistemaValido(carregaEntidade(), Modulo.ALVARAONLINE.toString());
	}
	
	/**
	 * When external login is not integrated, the flag keeps its earlier value, which starts as
	 * false.
	 */
	public void verificarAcessoContribuinte() throws BaseException {
		if (getVerificaIntegradoLoginExterno()) {
			String linkLoginExternoPrefeitura = SpringContext.getBean(FacadeLoginAise.class).getValorParamGeral(Modulo.ALVARAONLINE.getCodigo(), "LINKLOGINEXTERNO");
			this.exibirAcessoContribuinte = StringUtils.isNotBlank(linkLoginExternoPrefeitura);
		}
	}
	
	public void getRequestParameter(String name, ExternalContext context) throws BaseException {
		// Reset first, so a blank token, a missing integration or any failure leaves the flag
		// false.
		this.verificarCpfConsultaParaImprimirAlvara = false;
		try {
		
			String token = context.getRequestParameterMap().get(name);
			// A blank token, or external login being off, makes the method do nothing more.
			if (StringUtils.isNotBlank(token) && getVerificaIntegradoLoginExterno()) {
				JSONObject objetoJson = SpringContext.getBean(FacadeLoginPortal.class).getUsuarioByToken(Modulo.ALVARAONLINE.getCodigo(), token);
				if (Objects.nonNull(objetoJson) && objetoJson.has("status")) {
					// A status other than ok (compared case-insensitively) leads to the warning
					// that quotes that status; a reply with no status gets the invalid-token
					// warning below.
					if (objetoJson.getString("status").equalsIgnoreCase("ok")) {
						// Set before the user lookup, so the flag stays true even when
						// criaUsuarioPorToken returns null.
						verificarCpfConsultaParaImprimirAlvara = true;
						String cpf = tratarCpf((String) objetoJson.get("cpf"));
						// getPessoa returns null when no person has this CPF, which reaches the
						// facade as an empty Optional.
						Optional<PessoaEntity> pessoa = Optional.ofNullable(getPessoa(cpf));
						UsuarioEntity usuario = SpringContext.getBean(FacadeLoginPortal.class).criaUsuarioPorToken(token, pessoa);
						if (usuario == null) {
							ShowMessage.addErrorMessage("validacaows", "Usuário não foi Autenticado!");
						} else {					

							UserDetails user = usuario;
							
							// The authentication carries the user's password and authorities and
							// is stored in the security context of the current thread.
							SecurityContextHolder.getContext().setAuthentication(new UsernamePasswordAuthenticationToken(user, user.getPassword(), user.getAuthorities()));
								
							logger.info(" ## USUARIO logado " + usuario.getUsuario());					
							
							// Updates the session login bean so the pages show the user as logged
							// in under the person's name.
							SpringContext.getBean(LoginPortalArrecadacao.class).setLogado(true);
							SpringContext.getBean(LoginPortalArrecadacao.class).setNomeUsuarioLogado(usuario.getPessoa().getNome());
							verificarCpfConsultaParaImprimirAlvara = true;						
						}
					} else {
						StringBuilder messagem = new StringBuilder("");
						messagem.append("Não foi possível autenticar o usuário com status ");
						messagem.append(objetoJson.getString("status") + ". ");
						messagem.append("Clique em Acesso Contribuinte.");
						ShowMessage.addWarnMessage("validacaows", messagem.toString());
					}
				} else {
					logger.info("JSONObject: " + objetoJson);
					ShowMessage.addWarnMessage("validacaows", "Não foi possível obter os dados do usuário. Token inválido.");
				}
			}
		} catch (Exception e) {
			ShowMessage.addErrorMessage("validacaows", "Não foi possível obter o dados do usuário. " + e.getMessage());
			logger.error("Erro ao obter dados do usuário", e);
			this.verificarCpfConsultaParaImprimirAlvara = false;
		}
	}
	
	/**
	 * Left-pads a CPF shorter than 11 characters with zeros, e.g. the 10 characters 1234567890
	 * become 01234567890. Null, empty or longer values are returned unchanged.
	 */
	private String tratarCpf(String cpf) {
		if (!EloStringUtils.isEmpty(cpf) && cpf.length() < 11) {
			return StringUtils.leftPad(cpf, 11, "0");
		}
		return cpf;		
	}
	
	/**
	 * Among all persons found for the CPF, returns the one with the highest id, e.g. ids 3, 7 and
	 * 5 give 7. Returns null when the list is null or empty.
	 */
	private PessoaEntity getPessoa(String cpf) throws BaseException {
		List<PessoaEntity> pessoas = SpringContext.getBean(FacadeUsuario.class).carregaPessoasOrderById(cpf);
		PessoaEntity pessoa = null;
		if (!EloListUtils.safeIsEmpty(pessoas)) {
			Comparator<PessoaEntity> comp = (p1, p2) -> {return Long.compare(p1.getId(), p2.getId());};
			pessoa = pessoas.stream().max(comp).get();
		}
		return pessoa;
	}
	
	public void carregarParametrosMenus() throws BaseException {
		// Replaces the current menu with one built by FacadeMenu, passing null as its argument.
		menu = SpringContext.getBean(FacadeMenu.class).carregarMenuComponent(null);
	}

	
	public StreamedContent getImagemCadastroImobiliarioAtividadeNaoPermitida() {
		return imagemCadastroImobiliarioAtividadeNaoPermitida;
	}
	
	public void setImagemCadastroImobiliarioAtividadeNaoPermitida(StreamedContent imagemCadastroImobiliarioAtividadeNaoPermitida) {
		this.imagemCadastroImobiliarioAtividadeNaoPermitida = imagemCadastroImobiliarioAtividadeNaoPermitida;
	}
	
}
