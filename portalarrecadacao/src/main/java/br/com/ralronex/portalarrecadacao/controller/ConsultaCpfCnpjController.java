/*
 * Drives the first step of a business permit request in a flow-scoped JSF view: the user picks
 * either an initial request or an alteration, and for an alteration enters a CPF/CNPJ, picks one
 * of the business registrations found and ticks the request types to change. iniciar must run
 * first because it loads the active links between request types and registration types, and the
 * other lookups stream over that list. carregarDados and selecionouCadastroMobiliario narrow the
 * offered request types to the chosen registration's type. avancar checks the choices, asks
 * FacadeSolicitacaoAlvara to build the request and stores it in SolicitacaoAlvaraController. It
 * then either opens the classification dialog, finished by confirmaClassificacaoMei, or navigates
 * on.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoTipoInscricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaPreviaVo;
import br.com.ralronex.portalarrecadacao.domain.vo.MensagemTipoInscricaoVo;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoPessoaEnum;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeNaturezaSolicitacaoTipoInscricao;
import br.com.ralronex.portalarrecadacao.facade.FacadeRestricaoCadastro;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.filter.NaturezaSolicitacaoTipoInscricaoFilter;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.faces.application.FacesMessage;

import org.primefaces.context.RequestContext;
import org.springframework.context.annotation.Scope;

@SuppressWarnings("unchecked")
@EloController("consultaCpfCnpjController")
@Scope("flow")
public class ConsultaCpfCnpjController extends EloLogger implements Serializable {

	private static final long serialVersionUID = 1L;
	
	/**
	 * Registration types keyed by sigla, filled by carregarDados; a later load overwrites entries
	 * with the same sigla instead of adding duplicates.
	 */
	private Map<String, TipoInscricaoAlvaraEntity> tiposInscricao = new HashMap<>();

	/**
	 * Business registrations found for the current CPF/CNPJ; an empty list, not null, after
	 * inicializarFiltros.
	 */
	private List<CadastroMobiliarioEntity> cadastrosMobiliarios;

	/**
	 * Registration the alteration applies to; set automatically when the search finds exactly one,
	 * otherwise chosen by the user.
	 */
	private CadastroMobiliarioEntity cadastroMobiliario;
	private String tipoRequerente;
	/**
	 * Starts as an empty string so the replaceAll calls in carregaCadastroMobiliario and avancar
	 * never see null before the user types.
	 */
	private String cpfcnpj = "";

	/**
	 * Every active link between a request type and a registration type, loaded once by iniciar;
	 * naturezas and listaTipoInscricaoAlvara are both derived from it.
	 */
	private List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> naturezasSolicitacaoTipoInscricao;
	/**
	 * Request types offered for the selected registration's type; the natureza lookups and the
	 * mudanca...Ativo checks read this list.
	 */
	private List<NaturezaSolicitacaoAlvaraEntity> naturezas;
	/**
	 * Codes of the request types the user ticked; null until inicializarFiltros runs, and avancar
	 * treats null the same as empty.
	 */
	private List<String> selectedNaturezas;
	
	/**
	 * When true, avancar skips every alteration check and builds a request with only the initial
	 * request type.
	 */
	private boolean checkBoxNaturezaInicial;
	/**
	 * These six flags mirror selectedNaturezas; carregaNaturezaNaSolicitacao rewrites them on each
	 * avancar, and verificaRestricaoPerimetro reads two of them.
	 */
	private boolean naturezaMudancaEnd;
	private boolean naturezaMudancaArea;
	private boolean naturezaAlteracaoAtividade;
	private boolean naturezaMudancaRazao;
	private boolean naturezaAlteracaoSocios;
	private boolean naturezaBaixaAlvara;
	private boolean checkBoxAlteracaoAlvara;
	
	private String tituloClassificacao;
	
	/**
	 * Registration type of the selected registration, set by selecionouCadastroMobiliario and
	 * checked against each ticked request type in avancar.
	 */
	private TipoInscricaoAlvaraEntity tipoInscricao;

	@Resource
	private SolicitacaoAlvaraController solicitacaoAlvaraController;

	private List<TipoInscricaoAlvaraEntity> listaTipoInscricaoAlvara;

	private List<TipoPessoaEnum> tiposPessoa;

	@Resource
	private EntidadeController entidadeController;
	
	/**
	 * Computed in avancar just before the classification dialog opens.
	 */
	private boolean desabilitaOpcoesClassificacao;
	
	private boolean desabilitaPontoReferencia;

	public List<TipoPessoaEnum> getTiposPessoa() {
		// Built on first access only; Arrays.asList returns a fixed-size list, so callers cannot
		// add or remove types.
		if(tiposPessoa == null) {
			tiposPessoa = Arrays.asList(TipoPessoaEnum.values());
		}
		return tiposPessoa;
	}

	public List<TipoInscricaoAlvaraEntity> getListaTipoInscricaoAlvara() {
		return listaTipoInscricaoAlvara;
	}

	public void setListaTipoInscricaoAlvara(List<TipoInscricaoAlvaraEntity> listaTipoInscricaoAlvara) {
		this.listaTipoInscricaoAlvara = listaTipoInscricaoAlvara;
	}

	public List<NaturezaSolicitacaoAlvaraEntity> getNaturezas() {
		return naturezas;
	}

	public void setNaturezas(List<NaturezaSolicitacaoAlvaraEntity> naturezas) {
		this.naturezas = naturezas;
	}

	public List<String> getSelectedNaturezas() {
		return selectedNaturezas;
	}

	public void setSelectedNaturezas(List<String> selectedNaturezas) {
		this.selectedNaturezas = selectedNaturezas;
	}

	public List<CadastroMobiliarioEntity> getCadastrosMobiliarios() {
		return cadastrosMobiliarios;
	}

	public void setCadastrosMobiliarios(List<CadastroMobiliarioEntity> cadastrosMobiliarios) {
		this.cadastrosMobiliarios = cadastrosMobiliarios;
	}

	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}

	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	public boolean isCheckBoxAlteracaoAlvara() {
		return checkBoxAlteracaoAlvara;
	}

	public void setCheckBoxAlteracaoAlvara(boolean checkBoxAlteracaoAlvara) {
		this.checkBoxAlteracaoAlvara = checkBoxAlteracaoAlvara;
	}

	public boolean isCheckBoxNaturezaInicial() {
		return checkBoxNaturezaInicial;
	}

	public void setCheckBoxNaturezaInicial(boolean checkBoxNaturezaInicial) {
		this.checkBoxNaturezaInicial = checkBoxNaturezaInicial;
	}

	public boolean isNaturezaMudancaEnd() {
		return naturezaMudancaEnd;
	}

	public void setNaturezaMudancaEnd(boolean isNaturezaMudancaEnd) {
		this.naturezaMudancaEnd = isNaturezaMudancaEnd;
	}

	public boolean isNaturezaAlteracaoAtividade() {
		return naturezaAlteracaoAtividade;
	}

	public void setNaturezaAlteracaoAtividade(boolean naturezaAlteracaoAtividade) {
		this.naturezaAlteracaoAtividade = naturezaAlteracaoAtividade;
	}

	public boolean isNaturezaMudancaArea() {
		return naturezaMudancaArea;
	}

	public void setNaturezaMudancaArea(boolean naturezaMudancaArea) {
		this.naturezaMudancaArea = naturezaMudancaArea;
	}

	public boolean isNaturezaMudancaRazao() {
		return naturezaMudancaRazao;
	}

	public void setNaturezaMudancaRazao(boolean naturezaMudancaRazao) {
		this.naturezaMudancaRazao = naturezaMudancaRazao;
	}

	public boolean isNaturezaAlteracaoSocios() {
		return naturezaAlteracaoSocios;
	}

	public void setNaturezaAlteracaoSocios(boolean naturezaAlteracaoSocios) {
		this.naturezaAlteracaoSocios = naturezaAlteracaoSocios;
	}
	
	public boolean isNaturezaBaixaAlvara() {
		return naturezaBaixaAlvara;
	}

	public void setNaturezaBaixaAlvara(boolean naturezaBaixaAlvara) {
		this.naturezaBaixaAlvara = naturezaBaixaAlvara;
	}

	public SolicitacaoAlvaraController getSolicitacaoAlvaraController() {
		return solicitacaoAlvaraController;
	}

	public void setSolicitacaoAlvaraController(SolicitacaoAlvaraController solicitacaoAlvaraController) {
		this.solicitacaoAlvaraController = solicitacaoAlvaraController;
	}

	public String getTipoRequerente() {
		return tipoRequerente;
	}

	public void setTipoRequerente(String tipoRequerente) {
		this.tipoRequerente = tipoRequerente;
	}

	public TipoInscricaoAlvaraEntity getTipoInscricao() {
		return tipoInscricao;
	}

	public void setTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {
		this.tipoInscricao = tipoInscricao;
	}

	public boolean isDesabilitaOpcoesClassificacao() {
		return desabilitaOpcoesClassificacao;
	}

	public void setDesabilitaOpcoesClassificacao(boolean desabilitaOpcoesClassificacao) {
		this.desabilitaOpcoesClassificacao = desabilitaOpcoesClassificacao;
	}

	public boolean isDesabilitaPontoReferencia() {
		return desabilitaPontoReferencia;
	}

	public void setDesabilitaPontoReferencia(boolean desabilitaPontoReferencia) {
		this.desabilitaPontoReferencia = desabilitaPontoReferencia;
	}

	public List<CadastroMobiliarioEntity> carregaCadastroMobiliario() throws BaseException {
		// Inside the bracket class, ",-/" is a range covering comma, hyphen, period and slash, so
		// all four are removed; for example "12.345.678/0001-90" becomes "12345678000190".
		String cpfcnpjSemCaracterSpecial = cpfcnpj.replaceAll("[.,-/]", "");
		
		return  SpringContext.getBean(FacadeCadastroMobiliario.class).carregaCadastrosMobiliarios(cpfcnpjSemCaracterSpecial);
	}

	public MobiliarioSituacaoEntity verificaSituacao(Long codigo) throws BaseException {
		return  SpringContext.getBean(FacadeCadastroMobiliario.class).verificaSituacaoCadastroMobiliario(codigo);
	}
	
	public void carregarDados() throws BaseException {
		// Reloads every registration type from the facade on each search and files it by sigla.
		for(TipoInscricaoAlvaraEntity tipo: SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregarTipoInscricaoAlvara()){
			tiposInscricao.put(tipo.getSigla(), tipo);
		}
		
		// Clears the previous selection and offered types so nothing from an earlier search
		// survives a new one.
		cadastroMobiliario = null;
		naturezas = Lists.newArrayList();
		
		cadastrosMobiliarios = carregaCadastroMobiliario();
		// Empty or null result shows an error; with two or more results nothing is selected and
		// the user must pick one, which then needs a call to selecionouCadastroMobiliario.
		if(EloListUtils.safeIsEmpty(cadastrosMobiliarios)) {
			cadastroMobiliario = null;
			ShowMessage.addErrorMessage("validacao", "Nenhum Registro Encontrado!");
		}else if(cadastrosMobiliarios.size() == 1) {
			// A single match is selected directly and its request types loaded, sparing the user a
			// pick.
			cadastroMobiliario = cadastrosMobiliarios.stream().findFirst().get();
			selecionouCadastroMobiliario();
		}
	}
	
	public TipoInscricaoAlvaraEntity pesquisaTipoInscricaoAlvaraPorSigla(String sigla) throws BaseException{
		// These locals shadow the fields of the same names, so the lookup leaves the controller's
		// state untouched.
		TipoInscricaoAlvaraEntity tipoInscricao;
		// Null or empty sigla returns null without querying; otherwise the first type whose sigla
		// matches exactly, case included, is returned, or null if none does.
		if (!EloStringUtils.isEmpty(sigla)) {
			List<TipoInscricaoAlvaraEntity> tiposInscricao = 
					SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregarTipoInscricaoAlvara();
			for (Iterator<TipoInscricaoAlvaraEntity> iterator = tiposInscricao.iterator(); iterator.hasNext();) {
				tipoInscricao = iterator.next();
				if (tipoInscricao.getSigla().equals(sigla))
					return tipoInscricao;
			}
		}
		return null;
	}
	

	public String getCpfcnpj() {
		return cpfcnpj;
	}

	public void setCpfcnpj(String cpfcnpj) {
		this.cpfcnpj = cpfcnpj;
	}

	public String getTituloClassificacao() {
		return tituloClassificacao;
	}

	/**
	 * Returns "" or null to stay on the page with a message, null after opening the classification
	 * dialog, and "toMostraConsultaImobiliario" to move on.
	 */
	public String avancar() {
		try {
			ConsultaPreviaVo consultaPreviaVo = new ConsultaPreviaVo();
			consultaPreviaVo.setCpfCnpj(cpfcnpj.replaceAll("[.,-/]", ""));
		
			// Alteration path: the checks run in this order, so the first failing one decides the
			// message shown.
			if(!checkBoxNaturezaInicial) {
				if (selectedNaturezas == null || selectedNaturezas.size() <= 0) {
					ShowMessage.addWarnMessage("validacao", "Favor selecionar pelo menos uma opção de Mudança ou Alteração!");
					return "";
				}
				
				if(cadastroMobiliario == null) {
					ShowMessage.addInfoMessage("validacao", "Selecione um Cadastro Mobiliário para continuar.");
					return "";
				}
				
				// Must run after the null check above, because the situation check reads the
				// selected registration's current situation.
				if(!this.isSituacaoMobiliarioValidaParaAlteracao()) {
					ShowMessage.addErrorMessage("validacao", "A situação do cadastro não é válida para alteração.");
					return "";
				}
				
				// Relies on tipoInscricao having been set when the registration was selected.
				if(!this.validarAlteracaoAlvaraTipoInscricaoCadastroMobiliario()) {
					ShowMessage.addErrorMessage("validacao", "O cadastro selecionado não possui Tipo de Inscrição permitida para alteração.");
					return "";
				}
				
				// Delegates the link check between the business and property registrations to the
				// facade; any BaseException it throws ends in the catch below.
				validarEnderecoMobiliario();

				if (cadastrosMobiliarios == null) {
					ShowMessage.addErrorMessage("validacao", "Nenhum Registro Encontrado!");
					return null;
				}
				consultaPreviaVo.setNaturezas(carregaNaturezaNaSolicitacao());
			}else {
				// Initial path: the request carries exactly one type, the initial one supplied by
				// the facade, whatever was ticked.
				consultaPreviaVo.setNaturezas(new ArrayList<NaturezaSolicitacaoAlvaraEntity>());
				consultaPreviaVo.getNaturezas().add(
						(SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregaNaturezaInicial()));
			}
			consultaPreviaVo.setTipoInscricaoAlvara(tipoInscricao);
			consultaPreviaVo.setTipoRequerente(tipoRequerente);
			consultaPreviaVo.setCadastroMobiliario(cadastroMobiliario);

			// The facade builds the solicitation from the VO; its classification and request-type
			// data drive the branch below.
			SolicitacaoAlvaraEntity solicitacao = SpringContext.getBean(FacadeSolicitacaoAlvara.class).iniciaConsultaPrevia(consultaPreviaVo);

			// The && keeps the parameter lookup, and any exception it raises, from running for
			// requests that are not a normal legal-entity request.
			boolean permitirInserirClassificacaoPessoaJuridica = solicitacao.isSolicitacaoJuridicaNormal() 
					&& this.isPermitirInserirClassificacaoPessoaJuridica();
			
			// The dialog opens for an initial MEI request, an MEI request changing area or
			// address, or a legal-entity request when the parameter allows classification.
			if (this.isMeiInicial(solicitacao) ||
					this.isSolicitacaoMeiComMudancaAreaOuEndereco(solicitacao) ||
					permitirInserirClassificacaoPessoaJuridica) {
				
				this.definirTituloClassificacao(solicitacao);
				
				this.desabilitaOpcoesClassificacao = this.isDesabilitaCamposClassificacao(solicitacao, permitirInserirClassificacaoPessoaJuridica);
				this.desabilitaPontoReferencia = false;
				
				// When only the area changes and no used area is given, the reference point is
				// fixed to "N" and its field disabled.
				if (solicitacao.isSomenteMudancaAreaSemAreaUtilizada()) {
					this.desabilitaPontoReferencia = true;
					solicitacao.getClassificacaoTipoInscricao().setPontoReferencia("N");
				}
				
				// Stored before the dialog opens so cancelarClassificacaoMei and
				// confirmaClassificacaoMei find it in SolicitacaoAlvaraController.
				solicitacaoAlvaraController.setSolicitacaoAlvara(solicitacao);
				
				// The dialog markup is refreshed before the show script runs, so it displays the
				// title and disabled states just computed.
				RequestContext.getCurrentInstance().update("dlgClassificacaoMei");
				RequestContext.getCurrentInstance().execute("dialogClassificacaoMei.show()");
				
				return null;
			} else {
				solicitacaoAlvaraController.setSolicitacaoAlvara(solicitacao);
				
				return "toMostraConsultaImobiliario";
			}
		} catch (SolicitacaoAlvaraException se) {;
			ShowMessage.addErrorMessage("validacao", se.getMessage());
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao", e.getMessage());
		}
		return null;
	}

	private void definirTituloClassificacao(SolicitacaoAlvaraEntity solicitacao) {
		// MEI is tested first, so a request that is both MEI and normal legal-entity gets the MEI
		// title.
		this.tituloClassificacao = "";
		
		if (solicitacao.isSolicitacaoMEI()) {
			this.tituloClassificacao = "Classificação de Microempreendedor Individual";
		} else if (solicitacao.isSolicitacaoJuridicaNormal()) {
			this.tituloClassificacao = "Classificação de Pessoa Jurídica";
		} else {
			this.tituloClassificacao = "Classificação";
		}
	}

	private boolean isMeiInicial(SolicitacaoAlvaraEntity solicitacao) {
		return solicitacao.isNaturezaInicial() && solicitacao.isSolicitacaoMEI();
	}
	
	private boolean validarAlteracaoAlvaraTipoInscricaoCadastroMobiliario() throws BaseException {
		// Caso não possua nenhum registro ativo para uma natureza do tipo de inscrição do cadastro, não será permitido solicitar alteração.
		for (String codigoNatureza : selectedNaturezas) {
			if (!SpringContext.getBean(FacadeNaturezaSolicitacaoTipoInscricao.class).
					isNaturezaSolicitacaoTipoInscricaoAtiva(codigoNatureza, tipoInscricao)) {
				return false;
			}
		}
		
		return true;
	}
	

	private boolean isDesabilitaCamposClassificacao(SolicitacaoAlvaraEntity solicitacao, boolean permitirInserirClassificacaoPessoaJuridica) {
		// Classification fields stay editable for MEI area or address changes, initial requests
		// and legal-entity requests allowed by the parameter; every other request gets them
		// disabled.
		if (this.isSolicitacaoMeiComMudancaAreaOuEndereco(solicitacao) || 
			solicitacao.isNaturezaInicial() ||
			permitirInserirClassificacaoPessoaJuridica) {
			return Boolean.FALSE;
		}
		
		return Boolean.TRUE;
	}
	

	protected boolean isSolicitacaoMeiComMudancaAreaOuEndereco(SolicitacaoAlvaraEntity solicitacao) {
		return solicitacao.isSolicitacaoMEI() && (
				solicitacao.isNaturezaMudancaArea() || 
				solicitacao.isNaturezaMudancaEndereco());
	}
	
	private void validarEnderecoMobiliario() throws BaseException {
		SpringContext.getBean(FacadeCadastroMobiliario.class).validarImobiliarioVinculadoMobiliario(cadastroMobiliario);
	}

	
	private boolean isSituacaoMobiliarioValidaParaAlteracao() throws BaseException {
		// The parameter value is a comma-separated list of situation ids that block alterations.
		ParametroAlvaraEntity parametro = 
			SpringContext.getBean(FacadeRestricaoCadastro.class).getParametros(entidadeController.getEntidade(), ParametroAlvaraEnum.SITUACOES_MOBILIARIO_INVALIDAS_PARA_ALTERACAO);
		
		// A missing or empty parameter stops the alteration with an exception instead of letting
		// every situation through.
		if(parametro == null || EloStringUtils.isEmpty(parametro.getValor())) {
			throw new ParametroNaoEncontradoException("Parâmetro " + ParametroAlvaraEnum.SITUACOES_MOBILIARIO_INVALIDAS_PARA_ALTERACAO  + " não encontrado");
		}
		
		String [] invalidos = null;
		if(!EloStringUtils.isEmpty(parametro.getValor())) {
			invalidos = parametro.getValor().split(",");
			
			// Entries are compared as exact strings with no trimming; with "3,7" and current
			// situation id 7 the method returns false, while "3, 7" gives entry " 7", which does
			// not match.
			for (String invalido : invalidos) {
				if(invalido.equals(cadastroMobiliario.getMobiliarioSituacaoAtual().getId().toString()))
					return false;
			}
		}
		
		return true;
	}

	private boolean isPermitirInserirClassificacaoPessoaJuridica() throws BaseException {
		try {
			ParametroAlvaraEntity param = 
					SpringContext.getBean(FacadeRestricaoCadastro.class).getParametros(this.entidadeController.getEntidade(), 
							ParametroAlvaraEnum.PERMITE_INSERIR_CLASSIFICACAO_PESSOA_JURIDICA);
			
			if (param == null) {
				throw new SolicitacaoAlvaraException(String.format("Parâmetro  %s não configurado.", ParametroAlvaraEnum.PERMITE_INSERIR_CLASSIFICACAO_PESSOA_JURIDICA));
			}
			
			// Only the exact short text of SimNaoEnum.SIM enables classification; any other value,
			// null included, gives false.
			return SimNaoEnum.SIM.getShortText().equals(param.getValor());
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			// Facade failures are logged and rethrown as SolicitacaoAlvaraException, so avancar
			// shows this message without logging it a second time.
			throw new SolicitacaoAlvaraException(String.format("Ocorreu um erro ao carregar o parâmetro %s.", ParametroAlvaraEnum.PERMITE_INSERIR_CLASSIFICACAO_PESSOA_JURIDICA));
		}
	}
	
	
	private List<NaturezaSolicitacaoAlvaraEntity> carregaNaturezaNaSolicitacao() {
		List<NaturezaSolicitacaoAlvaraEntity> naturezasSelecionadas = new ArrayList<>();
		// Clears all six flags first so codes ticked on an earlier attempt do not stay set.
		this.iniciaNaturezasAlteracao();

		for(String codigo: selectedNaturezas) {

			if("ME".equals(codigo)) {
				// Address change copies the property registration onto the solicitation currently
				// held by SolicitacaoAlvaraController, which therefore must not be null; iniciar
				// supplies an empty one.
				solicitacaoAlvaraController.getSolicitacaoAlvara().setCadastroImobiliario(cadastroMobiliario.getCadastroImobiliario());
					this.naturezaMudancaEnd = true;
			}else if("MA".equals(codigo)) {
				this.naturezaMudancaArea = true;
			}else if("AA".equals(codigo)) {
				this.naturezaAlteracaoAtividade = true;
			}else if("MR".equals(codigo)) {
				this.naturezaMudancaRazao = true;
			}else if("AS".equals(codigo)) {
				this.naturezaAlteracaoSocios = true;
			}else if("BA".equals(codigo)) {
				this.naturezaBaixaAlvara = true;
			}

			// Each ticked code adds its entity in tick order; a code missing from naturezas adds
			// null.
			naturezasSelecionadas.add(getNaturezaPorCodigo(codigo));
		}

		return naturezasSelecionadas;
	}

	public NaturezaSolicitacaoAlvaraEntity getNaturezaPorCodigo(String codigo) {

		// Linear search of naturezas by exact code; codigo must not be null, since equals is
		// called on it.
		for (NaturezaSolicitacaoAlvaraEntity natureza : naturezas) {
			if(codigo.equals(natureza.getCodigo())) {
				return natureza;
			}
		}
		return null;
	}

	public void carregarNaturezasSolicitacao(TipoInscricaoAlvaraEntity tipoInscricao) {
		// A null tipoInscricao keeps every active link, so a request type linked to two
		// registration types then appears twice; otherwise only that type's links are kept.
		naturezas = Lists.newArrayList();
		naturezasSolicitacaoTipoInscricao
			.stream()
			.filter(naturezaTipo -> naturezaTipo.isAtivo())
			.forEach(naturezaTipo -> {
				if(tipoInscricao == null || tipoInscricao.equals(naturezaTipo.getTipoInscricao())){
					naturezas.add(naturezaTipo.getNaturezaSolicitacao());
				}
			});
	}

	/**
	 * Replaces any solicitation left from an earlier request with an empty one (the address change
	 * in carregaNaturezaNaSolicitacao writes onto it) and clears the perimeter image before loading
	 * the links. If loading fails, a message is shown and naturezasSolicitacaoTipoInscricao stays as
	 * it was.
	 */
	public void iniciar() throws BaseException {
		solicitacaoAlvaraController.setSolicitacaoAlvara(new SolicitacaoAlvaraEntity());
		
		SpringContext.getBean(EntidadeController.class).setImagemRestricaoPerimetro(null);
		this.carregarNaturezasSolicitacaoTipoInscricao();
	}

	private void carregarNaturezasSolicitacaoTipoInscricao() {
		try {

			// Asks the facade only for active links; the streams later filter on isAtivo again.
			NaturezaSolicitacaoTipoInscricaoFilter filter = new NaturezaSolicitacaoTipoInscricaoFilter.
					BuilderNaturezaSolicitacaoTipoInscricaoFilter().
					ativo(true).
					build();

			this.naturezasSolicitacaoTipoInscricao = 
					SpringContext.getBean(FacadeNaturezaSolicitacaoTipoInscricao.class).carregarNaturezasSolicitacaoTipoInscricao(filter);

			// Runs only after a successful load, so on failure both lists keep their earlier
			// values.
			this.carregarTiposInscricaoAlvara();
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("validacao", "Erro ao carregar as naturezas de solicitação por tipo de inscrição");
			logger.error(e);
		}
	}

	public boolean habilitarNaturezaInicial() {
		// True when any active link has request code "IN", compared without regard to case; a null
		// or empty list gives false.
		return !EloListUtils.safeIsEmpty(naturezasSolicitacaoTipoInscricao) && 
				naturezasSolicitacaoTipoInscricao
					.stream()
					.anyMatch(naturezaTipo -> naturezaTipo.isAtivo() && 
								naturezaTipo.getNaturezaSolicitacao().getCodigo().equalsIgnoreCase("IN"));
	}

	public boolean habilitarNaturezaAlteracao() {
		// True when any active link has a request code other than "IN", which means some
		// alteration can be offered.
		return !EloListUtils.safeIsEmpty(naturezasSolicitacaoTipoInscricao) && 
			naturezasSolicitacaoTipoInscricao
				.stream()
				.anyMatch(naturezaTipo -> naturezaTipo.isAtivo() && 
						!naturezaTipo.getNaturezaSolicitacao().getCodigo().equalsIgnoreCase("IN"));
	}
	
	protected void iniciaNaturezasAlteracao() {
		this.naturezaAlteracaoAtividade = false;
		this.naturezaAlteracaoSocios = false;
		this.naturezaBaixaAlvara = false;
		this.naturezaMudancaArea = false;
		this.naturezaMudancaEnd = false;
		this.naturezaMudancaRazao = false;

	}

	public void selecionouCadastroMobiliario() throws BaseException {
		// Emptied first so that when no registration type is found the page offers no request
		// types and each mudanca...Ativo check returns false.
		this.naturezas = Lists.newArrayList();

		this.tipoInscricao = this.tipoInscricaoCadastroMobiliario(cadastroMobiliario);
		
		if (this.tipoInscricao != null) {
			this.carregarNaturezasSolicitacao(this.tipoInscricao);
		} else {
			ShowMessage.addErrorMessage("validacao", "Somente inscrição de prestador de serviço sem alvará não autorizado pelo sistema alvará online.");
		}
	}
	
	public void definirMensagemTipoInscricao() throws BaseException {
		// Does nothing while no registration type is selected; otherwise shows the facade's title
		// and text as an info message.
		if (this.tipoInscricao == null) return;
		
		MensagemTipoInscricaoVo mensagem = SpringContext.getBean(FacadeCadastroMobiliario.class).definirMensagemTipoInscricao(this.tipoInscricao);
		ShowMessage.addMessage("validacao", FacesMessage.SEVERITY_INFO, mensagem.getTitulo(), mensagem.getMensagem());
	}
	
	public boolean verificaRestricaoPerimetro() {
		// True for an initial request or when activity or address changes; the two alteration
		// flags are only current after avancar has run carregaNaturezaNaSolicitacao.
		if(!checkBoxNaturezaInicial && !naturezaAlteracaoAtividade && !naturezaMudancaEnd) {
			return false;
		}
		
		return true;
	}

	public void carregarTiposInscricaoAlvara() {
		// distinct relies on the entity's equals, so the same type linked to several request types
		// is listed once.
		this.listaTipoInscricaoAlvara = this.naturezasSolicitacaoTipoInscricao
				.stream()
				.filter(naturezaTipo -> naturezaTipo.isAtivo())
				.map(naturezaTipo -> naturezaTipo.getTipoInscricao())
				.distinct()
				.collect(Collectors.toList());
	}
	
	/**
	 * A null result means the registration has no type handled here, which
	 * selecionouCadastroMobiliario reports as an error.
	 */
	public TipoInscricaoAlvaraEntity tipoInscricaoCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
		return SpringContext.getBean(FacadeCadastroMobiliario.class).carregarTipoInscricaoDoCadastroMobiliario(cadastroMobiliario);
	}
	
	public void cancelarClassificacaoMei() {
		// Clears both dialog choices so a reopened dialog starts empty.
		solicitacaoAlvaraController.getSolicitacaoAlvara().getClassificacaoTipoInscricao().setPontoReferencia(null);
		solicitacaoAlvaraController.getSolicitacaoAlvara().getClassificacaoTipoInscricao().setTipoClassificacao(null);
	}
	
	public String confirmaClassificacaoMei() {
		SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();
		
		// Fails only when both fields are empty; a service provider with only a reference point
		// passes this and the next check.
		if (EloStringUtils.isEmpty(solicitacao.getClassificacaoTipoInscricao().getPontoReferencia()) && 
				EloStringUtils.isEmpty(solicitacao.getClassificacaoTipoInscricao().getTipoClassificacao())) {
			
			ShowMessage.addErrorMessage("msgClassificacao", "Informe a Classificação");
			return null;
		}
		
		// For anyone not a service provider, the classification type is required even when a
		// reference point was given.
		if (!solicitacao.getClassificacaoTipoInscricao().isPrestadorServico() &&
				EloStringUtils.isEmpty(solicitacao.getClassificacaoTipoInscricao().getTipoClassificacao())) {
			ShowMessage.addErrorMessage("msgClassificacao", "Informe o Tipo da Classificação Alvará");
			return null;
		}
		
		return "toMostraConsultaImobiliario";
	}
	
	public List<SimNaoEnum> opcoesPontoReferencia() {
		return Arrays.asList(SimNaoEnum.values());
	}
	
	protected SolicitacaoAlvaraEntity carregarAtividadesMobNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		try {
			// The facade fills the given solicitation, which is returned even when loading fails;
			// the error is then logged and shown.
			SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregarAtividadesMobNaSolicitacao(solicitacao);
		} catch (BaseException be) {
			logger.error(be.getMessage(), be);
			ShowMessage.addErrorMessage("validacao", be.getMessage());
		}
		
		return solicitacao;
	}

	public void adicionarNaturezaSelecionada(String natureza) {
		// Toggles one code in the selection; selectedNaturezas must already exist, which
		// inicializarFiltros ensures, and remove drops only the first equal entry.
		if (this.selectedNaturezas.contains(natureza)) {
			this.selectedNaturezas.remove(natureza);
		} else {
			this.selectedNaturezas.add(natureza);
		}
	}
	
	public boolean mudancaEnderecoAtivo() {
		
		// These checks report whether the registration's type offers a given request type; with no
		// types loaded they all return false.
		if (EloListUtils.safeIsEmpty(this.naturezas)) return false;
		
		Predicate<NaturezaSolicitacaoAlvaraEntity> n = 
				e -> e.getCodigo().equals(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO.getValue());
		
		return this.naturezas.stream().anyMatch(n);
	}
	
	public boolean mudancaAtividadeAtivo() {
		
		if (EloListUtils.safeIsEmpty(this.naturezas)) return false;
		
		Predicate<NaturezaSolicitacaoAlvaraEntity> n = 
				e -> e.getCodigo().equals(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE.getValue());
		
		return this.naturezas.stream().anyMatch(n);
	}
	
	public boolean mudancaAreaAtivo() {
		
		if (EloListUtils.safeIsEmpty(this.naturezas)) return false;
		
		Predicate<NaturezaSolicitacaoAlvaraEntity> n = 
				e -> e.getCodigo().equals(NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA.getValue());
		
		return this.naturezas.stream().anyMatch(n);
	}
	
	public boolean mudancaRazaoAtivo() {
		
		if (EloListUtils.safeIsEmpty(this.naturezas)) return false;
		
		Predicate<NaturezaSolicitacaoAlvaraEntity> n = 
				e -> e.getCodigo().equals(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL.getValue());
		
		return this.naturezas.stream().anyMatch(n);
	}
	
	public boolean mudancaSocioAtivo() {
		
		if (EloListUtils.safeIsEmpty(this.naturezas)) return false;
		
		Predicate<NaturezaSolicitacaoAlvaraEntity> n = 
				e -> e.getCodigo().equals(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS.getValue());
		
		return this.naturezas.stream().anyMatch(n);
	}
	
	public boolean renderizarPanelSolicitante() {
		return this.checkBoxNaturezaInicial || this.checkBoxAlteracaoAlvara;
	}
	
	public boolean renderizarPanelAlteracao() {
		return this.checkBoxAlteracaoAlvara;
	}
	
	public boolean renderizarPanelCadastrosMobiliarios() {
		// The registration list shows only in alteration mode and once a search has found
		// something.
		return this.checkBoxAlteracaoAlvara && !EloListUtils.safeIsEmpty(this.cadastrosMobiliarios);
	}
	
	public void clickCheckBoxNaturezaInicial() {
		// Switching between initial and alteration discards the whole previous search, selection
		// and flags.
		this.inicializarFiltros();
	}
	
	public void clickCheckBoxAlteracaoAlvara() {
		this.inicializarFiltros();
	}
	
	private void inicializarFiltros() {
		this.cpfcnpj = "";
		this.tipoInscricao = null;
		this.naturezas = Lists.newArrayList();
		// Guava's newArrayList gives a mutable list, which adicionarNaturezaSelecionada needs for
		// add and remove.
		this.selectedNaturezas = Lists.newArrayList();
		
		this.cadastroMobiliario = null;
		this.cadastrosMobiliarios = Lists.newArrayList();
		
		// The same six flags are cleared as in iniciaNaturezasAlteracao, so
		// verificaRestricaoPerimetro sees no leftover alteration.
		this.naturezaAlteracaoAtividade = false;
		this.naturezaAlteracaoSocios = false;
		this.naturezaBaixaAlvara = false;
		this.naturezaMudancaArea = false;
		this.naturezaMudancaEnd = false;
		this.naturezaMudancaRazao = false;
	}
}
