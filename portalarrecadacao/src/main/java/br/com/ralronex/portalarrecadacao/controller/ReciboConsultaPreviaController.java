/*
 * Records a prior consultation for the permit request held by SolicitacaoAlvaraController, then
 * prepares what the receipt page shows. finalizarGravarConsulta is the entry point. It stops if
 * the consultation is already finished, then stamps date, user, fiscal year and CPF/CNPJ on the
 * request. Next it works out restrictions, observations and requirements, and saves through
 * FacadeSolicitacaoAlvara. The saved request replaces the one in SolicitacaoAlvaraController, and
 * gerarRecibo later reads it back to fill the receipt fields. The render flags are shared state
 * written by several methods in a fixed order, so a later step can overwrite what an earlier one
 * set.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.RestricaoConsultaPreviaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.RestricaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.ConsultaAtividadeException;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroImobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.facade.FacadeEntidade;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Flow scope keeps these fields across the requests of one web flow, which is why the class is
 * Serializable.
 */
@EloController("reciboConsultaPreviaController")
@Scope("flow")
public class ReciboConsultaPreviaController extends EloLogger implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Filled by gerarRecibo, either from the consultation screen or from the document saved on the
	 * request.
	 */
	private String cpfCnpjSolicitante;

	private CadastroMobiliarioEntity cadastroMobiliario;

	private CadastroImobiliarioEntity cadastroImobiliario;
	
	/**
	 * Rebuilt from scratch on each receipt; entries are separated by HTML line breaks, so the page
	 * shows it as markup.
	 */
	private StringBuffer descricaoAtividades;
	
	/**
	 * Fiscal year of the loaded entity, read in finalizarGravarConsulta and copied onto the
	 * request before saving.
	 */
	private Long exercicio;
	
	private boolean renderRestricoes = false;
	
	/**
	 * Result of the restriction check; montarRestricaoConsultaPrevia reads it, so
	 * montarObservacaoRestricao has to run first.
	 */
	private RestricaoAlvaraVo restricaoAlvaraVo;
	
	//Tem Mensagem Observacao ou DescricaoRestricao para Renderizar o Panel Observacao
	private boolean renderObservacoes = false;

	private boolean renderPanelMudancaEndereco = false;
	
	/**
	 * Has no setter; only gerarRecibo assigns it, and temInformacoesAdicionais tests it.
	 */
	private String informacoesAdicionais;
	
	private String observacaoConfiguracaoAtividade;
	
	private String observacaoGeral;
	
	/**
	 * Starts empty; carregarTramites replaces it with a one-element list holding the RedeSim
	 * consultation.
	 */
	private List<SolicitacaoRedeSimEntity> tramites = new ArrayList<>();
	
	@Resource
	private EntidadeController entidadeController;

	@Resource
	private ConsultaCpfCnpjController consultaCpfCnpjController;

	@Resource
	private SolicitacaoAlvaraController solicitacaoAlvaraController;
	
	@Resource
	private RestricaoCadastroController restricaoCadastroController;
	
	public String getObservacaoGeral() {
		return observacaoGeral;
	}

	public void setObservacaoGeral(String observacaoGeral) {
		this.observacaoGeral = observacaoGeral;
	}
	
	public String getObservacaoConfiguracaoAtividade() {
		return observacaoConfiguracaoAtividade;
	}

	public void setObservacaoConfiguracaoAtividade(String observacaoConfiguracaoAtividade) {
		this.observacaoConfiguracaoAtividade = observacaoConfiguracaoAtividade;
	}
	
	public boolean isRenderRestricoes() {
		return renderRestricoes;
	}
	
	public void setRenderRestricoes(boolean renderRestricoes) {
		this.renderRestricoes = renderRestricoes;
	}
	
	public SolicitacaoAlvaraController getSolicitacaoAlvaraController() {
		return solicitacaoAlvaraController;
	}

	public void setSolicitacaoAlvaraController(SolicitacaoAlvaraController solicitacaoAlvaraController) {
		this.solicitacaoAlvaraController = solicitacaoAlvaraController;
	}

	public String getCpfCnpjSolicitante() {
		return cpfCnpjSolicitante;
	}

	public void setCpfCnpjSolicitante(String cpfCnpjSolicitante) {
		this.cpfCnpjSolicitante = cpfCnpjSolicitante;
	}

	public CadastroMobiliarioEntity getCadastroMobiliario() {
		return cadastroMobiliario;
	}

	public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
		this.cadastroMobiliario = cadastroMobiliario;
	}

	public CadastroImobiliarioEntity getCadastroImobiliario() {
		return cadastroImobiliario;
	}

	public void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario) {
		this.cadastroImobiliario = cadastroImobiliario;
	}
	
	public Long getExercicio() {
		return exercicio;
	}
	
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public void setConsultaCpfCnpjController(ConsultaCpfCnpjController consultaCpfCnpjController) {
		this.consultaCpfCnpjController = consultaCpfCnpjController;
	}

	public RestricaoAlvaraVo getRestricaoAlvaraVo() {
		return restricaoAlvaraVo;
	}

	public void setRestricaoAlvaraVo(RestricaoAlvaraVo restricaoAlvaraVo) {
		this.restricaoAlvaraVo = restricaoAlvaraVo;
	}

	public boolean isRenderObservacoes() {
		return renderObservacoes;
	}

	public void setRenderObservacoes(boolean renderObservacoes) {
		this.renderObservacoes = renderObservacoes;
	}

	public boolean isRenderPanelMudancaEndereco() {
		return renderPanelMudancaEndereco;
	}

	public void setRenderPanelMudancaEndereco(boolean renderPanelMudancaEndereco) {
		this.renderPanelMudancaEndereco = renderPanelMudancaEndereco;
	}
	
	public StringBuffer getDescricaoAtividades() {
		return descricaoAtividades;
	}

	public void setDescricaoAtividades(StringBuffer descricaoAtividades) {
		this.descricaoAtividades = descricaoAtividades;
	}
	
	public String getInformacoesAdicionais() {
		return informacoesAdicionais;
	}
	
	public List<SolicitacaoRedeSimEntity> getTramites() {
		return tramites;
	}

	public void setTramites(List<SolicitacaoRedeSimEntity> tramites) {
		this.tramites = tramites;
	}

	/**
	 * Copies the saved request's data into the receipt fields; it reads the request from
	 * SolicitacaoAlvaraController, so it expects finalizarGravarConsulta to have stored it there.
	 */
	public void gerarRecibo() throws BaseException {
		final SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();
		// The address panel is shown for address changes and for initial requests, both of which
		// carry a new location.
		renderPanelMudancaEndereco = solicitacao.isNaturezaMudancaEndereco() || solicitacao.isNaturezaInicial();
		this.cadastroImobiliario = solicitacao.getCadastroImobiliario();
		// The CPF/CNPJ typed on the consultation screen wins; when that is empty, the document
		// saved on the request is used instead.
		this.cpfCnpjSolicitante = EloStringUtils.isEmpty(consultaCpfCnpjController.getCpfcnpj()) ? solicitacao.getCpfCnpjConsulta() : consultaCpfCnpjController.getCpfcnpj();
		
		// For initial requests the mobile registry is not reassigned, so the field keeps whatever
		// value it had before.
		if (!solicitacao.isNaturezaInicial()) {
			this.cadastroMobiliario = solicitacao.getCadastroMobiliario();
		}
		montarDescricaoAtividadeDoRecibo(solicitacao);
		
		informacoesAdicionais = solicitacao.getObservacaoDasAtividades(Boolean.TRUE);
		
	}

	/**
	 * Takes activities from exactly one source, in priority order: the request's own activities
	 * (initial or activity change), then the registry's CNAEs (legal-normal or service provider),
	 * then MEI activities, then CBOs. Each entry is written as "code - description; <br>".
	 */
	private void montarDescricaoAtividadeDoRecibo(SolicitacaoAlvaraEntity solicitacao) {
		this.descricaoAtividades = new StringBuffer();
		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
			for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
				this.descricaoAtividades.append(atividade.getCodigoAtividade()).append(" - ");
				this.descricaoAtividades.append(atividade.getDescricaoAtividade()).append("; <br>");
			}
		} else if (!EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioCnaes()) && (solicitacao.isSolicitacaoJuridicaNormal() || solicitacao.isSolicitacaoPrestadorServico())) {
			for (MobiliarioCnaeEntity mobCnae : solicitacao.getCadastroMobiliario().getMobiliarioCnaes()) {
				this.descricaoAtividades.append(mobCnae.getId().getCnae().getCodigo()).append(" - ");
				this.descricaoAtividades.append(mobCnae.getId().getCnae().getDescricao()).append("; <br>");
			}
		} else if (!EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis()) && solicitacao.isSolicitacaoMEI()) {
			for (CadastroMobiliarioAtividadeMeiEntity mobMei : solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis()) {
				this.descricaoAtividades.append(mobMei.getAtividadeMei().getCnae().getCodigo()).append(" - ");
				this.descricaoAtividades.append(mobMei.getAtividadeMei().getOcupacao()).append("; <br>");
			}
			
		} else if (!EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioCbos()) && solicitacao.isSolicitacaoCBO()) {
			for (CadastroMobiliarioCboEntity mobCbo : solicitacao.getCadastroMobiliario().getMobiliarioCbos()) {
				this.descricaoAtividades.append(mobCbo.getRhCbo().getCbo()).append(" - ");
				this.descricaoAtividades.append(mobCbo.getRhCbo().getDescricao()).append("; <br>");
			}
		}
		// Remove o separador apos a ultima atividade
		if (this.descricaoAtividades.length() >= "; <br>".length()) {
			this.descricaoAtividades.delete(this.descricaoAtividades.length() - "; <br>".length(), this.descricaoAtividades.length());
		}
		
	}
	
	/**
	 * A null request leaves tramites unchanged. Otherwise it fetches the RedeSim CONSULTA record
	 * by the request's protocol. A BaseException is logged and shown as an error message, and the
	 * previous list is kept.
	 */
	protected void carregarTramites(final SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		if(Objects.isNull(solicitacaoAlvara)) {
			return ;
		}
		try {
			final SolicitacaoRedeSimEntity solicitacaoRedeSim = SpringContext.getBean(FacadeRedeSim.class)
					.getConsultaRedeSim(solicitacaoAlvara.getProtocoloRedeSim(), TipoSolicitacaoRedeSimEnum.CONSULTA);	
			this.tramites = Collections.singletonList(solicitacaoRedeSim);	
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msg", "Erro ao buscar tramites");
		}
	}

	/**
	 * Maps the rejection flag to the label shown on the page: true gives "Indeferimento", false
	 * gives "Deferimento".
	 */
	public String getIndeferidoDescricao(final boolean indeferido) {
		return indeferido ? "Indeferimento" : "Deferimento";
	}
	
	/**
	 * Metodo que verifica se a entidade trabalha com a integracao simplificada do RedeSim
	 * */
	public Boolean isIntegracaoSimplificadaRedeSim() throws BaseException{
		// True only when the INTEGRADO_REDESIM permit parameter holds the Sim value.
		return SimNaoEnum.equalSim(UtilsController.getParametroAlvara(ParametroAlvaraEnum.INTEGRADO_REDESIM).getValor());
	}
	
	/**
	 * Returns "toReciboConsultaPrevia" on success. On an already finished consultation or any
	 * BaseException it returns null, which keeps the user on the current page.
	 */
	public String finalizarGravarConsulta() throws BaseException{
		SolicitacaoAlvaraEntity solicitacao = getSolicitacao();

		// A consultation counts as finished only when it has both a linked request and a
		// consultation date.
		if (isConsultaPreviaFinalizada(solicitacao)) {
            return null;
		}
		
		// For non-initial natures the facade reloads registry data, and the object it returns
		// replaces the local reference, so that object is the one saved.
		if (!solicitacao.isNaturezaInicial()) {
			solicitacao = carregaDadosCadastroNaSolicitacao(solicitacao);
		}
		try {
			// The date is set first so that the catch block can reset it to null; otherwise a
			// failed save would look finished and block a retry.
			solicitacao.setDataConsultaPrevia(new Date());

			// Spring Security's anonymous principal is the string "anonymousUser"; any other
			// principal is cast to UserDetails and attached to the request.
			if (!SecurityContextHolder.getContext().getAuthentication().getPrincipal().equals("anonymousUser")) {
				UserDetails usuario = (UserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
				solicitacao.setUserDetails(usuario);
			}
			
			// The entity must be loaded before its fiscal year can be read on the next line.
			this.entidadeController.carregaEntidade();
			this.exercicio = this.entidadeController.getEntidadeTributacao().getId().getExercicioTributacao().getExercicio();
			
			solicitacao.setExercicio(this.exercicio);
			
			if (consultaCpfCnpjController.isCheckBoxNaturezaInicial()) {
				// The character class removes dots, commas, hyphens and slashes, so
				// "123.456.789-01" becomes "12345678901".
				solicitacao.setCpfCnpjConsulta(consultaCpfCnpjController.getCpfcnpj().replaceAll("[.,-/]", ""));
			} else {
				// Without the initial-nature checkbox, the document comes from the person on the
				// mobile registry.
				solicitacao.setCpfCnpjConsulta(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf());
			}

			// The order matters: the restriction check fills restricaoAlvaraVo and sets both
			// flags, and the later steps can only turn renderObservacoes back on.
			montarObservacaoRestricao(solicitacao);
			
			montarRestricaoConsultaPrevia(solicitacao);
			
			montarObservacaoGeral();
		
			// Requirements and activity observations are computed only when there is no geo
			// integration and the request has at least one of these four natures.
			if(!integradoGeo() && solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
																	NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
																	NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
																	NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA)) {
				verificarExigencias();
				carregarObservacaoConfiguracaoAtividade(solicitacao);
			}

			// Saving runs last so that every field set above is stored; a failure here is wrapped
			// and lands in the catch below.
			salvarConsultaPrevia(solicitacao);
			
			return "toReciboConsultaPrevia";
		} catch (BaseException e) {
			// Clears the date stamped earlier so that isConsultaPreviaFinalizada stays false and
			// the user can try again.
			solicitacao.setDataConsultaPrevia(null);
			ShowMessage.addErrorMessage("msg", e.getMessage());
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Turns observations on whenever the parameter value is non-null, even an empty string, and
	 * never turns them off. Errors are only logged, so a missing parameter does not stop the save.
	 */
	protected void montarObservacaoGeral() {
		try {
			observacaoGeral = UtilsController.getParametro(ParametroAlvaraEnum.OBSERVACAO_GERAL_CONSULTA_PREVIA).getValor();
			if(Objects.nonNull(observacaoGeral)) {
				renderObservacoes = true;
			}
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}

	}
	
	/**
	 * Requires a request with at least one activity; otherwise it throws, and
	 * finalizarGravarConsulta shows the message and reverts the date.
	 */
	private void verificarExigencias() throws BaseException {
		if (solicitacaoAlvaraController.getSolicitacaoAlvara() != null && !EloListUtils.safeIsEmpty(solicitacaoAlvaraController.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades())) {
			adicionarExigenciasNaConsultaPrevia(solicitacaoAlvaraController.getSolicitacaoAlvara());
		} else {
			throw new ConsultaAtividadeException("Nenhuma atividade informada para verificar as exig\u00eancias.");
		}
	}
	
	private void adicionarExigenciasNaConsultaPrevia(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		SpringContext.getBean(FacadeConfiguracaoAtividade.class).adicionarExigenciasNaConsultaPrevia(solicitacao);
	}
	
	private boolean integradoGeo() throws BaseException {
		return SpringContext.getBean(FacadeEntidade.class).verificaIntegradoGeo();	
	}

	/**
	 * Overwrites both flags from the facade result, so renderObservacoes can become false here
	 * even if an earlier step set it true.
	 */
	public void montarObservacaoRestricao(final SolicitacaoAlvaraEntity solicitacao) throws BaseException{
		this.restricaoAlvaraVo = verificarRestricaoCadastro(solicitacao);
		this.renderRestricoes = this.restricaoAlvaraVo.getPossuiRestricao();
		this.renderObservacoes = !EloStringUtils.isEmpty(this.restricaoAlvaraVo.getObservacao());
	}
	
	/**
	 * Three cases. With no linked request, a new restriction is saved when there is a description
	 * or observation. When the linked request already has a stored restriction with an id, only
	 * the flags are set from it. When the linked request has none, a new one is saved under the
	 * same condition.
	 */
	public void montarRestricaoConsultaPrevia(final SolicitacaoAlvaraEntity solicitacao) throws BaseException{
		if(solicitacao.getSolicitacaoAlvara() == null) {
			//Salva a restricao de um Processo novo
			if(Objects.nonNull(this.restricaoAlvaraVo) && (!EloStringUtils.isEmpty(this.restricaoAlvaraVo.getDescricaoRestricao()) || !EloStringUtils.isEmpty(this.restricaoAlvaraVo.getObservacao()))) {
				addRestricaoConsultaPrevia(this.restricaoAlvaraVo, solicitacao);				
			}
		} else if(solicitacao.getRestricaoConsultaPrevia() != null && solicitacao.getRestricaoConsultaPrevia().getIdRestricao()!= null) {
			//Seleciona a restricao de um Processo Concluido, sem a necessidade de alterar a tabela de restricaoConsultaPrevia
			this.renderRestricoes = !EloStringUtils.isEmpty(solicitacao.getRestricaoConsultaPrevia().getDescricao());
			this.renderObservacoes = !EloStringUtils.isEmpty(solicitacao.getRestricaoConsultaPrevia().getObservacao());
		} else {
			//Cria uma nova restricao quando o Processo for antigo sem necessidade de alterar o processo ja concluido
			if(Objects.nonNull(this.restricaoAlvaraVo) && (!EloStringUtils.isEmpty(this.restricaoAlvaraVo.getDescricaoRestricao()) || !EloStringUtils.isEmpty(this.restricaoAlvaraVo.getObservacao()))) {
				addRestricaoConsultaPrevia(this.restricaoAlvaraVo, solicitacao);				
			}

		}
	}
	
	/**
	 * Also shows the user an error message quoting the request's number within its fiscal year.
	 */
	private boolean isConsultaPreviaFinalizada(SolicitacaoAlvaraEntity solicitacao) {
		if (solicitacao.getSolicitacaoAlvara() != null && solicitacao.getDataConsultaPrevia() != null) {
			final StringBuilder mensagem = new StringBuilder();
			mensagem.append("Esta consulta pr\u00e9via j\u00e1 est\u00e1 finalizada. O n\u00famero da consulta \u00e9 ");
			mensagem.append(solicitacao.getNumeroSolicitacaoExercicio());
            ShowMessage.addErrorMessage("msg", mensagem.toString());
            return true;
        }
		return false;
	}
	
	private SolicitacaoAlvaraEntity carregaDadosCadastroNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregaDadosCadastroNaSolicitacao(solicitacao);
	}
	
	/**
	 * Marks the request as not effective. For natures other than initial and address change, it
	 * attaches the property registry's frontage. Any exception at all is rethrown as a
	 * SolicitacaoAlvaraException with a message for the user.
	 */
	private void salvarConsultaPrevia(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		try {
			solicitacao.setEfetivado(SimNaoEnum.NAO.getShortText());
			
			if(!solicitacao.isNaturezaInicial() && !solicitacao.isNaturezaMudancaEndereco()) {
				CadastroImobiliarioTestadaEntity testada = SpringContext.getBean(FacadeCadastroImobiliario.class).recuperarTestada(solicitacao.getCadastroImobiliario().getCadastroGeral());
				solicitacao.setImobiliarioTestada(testada);
			}
			
			// The saved entity returned by the facade replaces the request in the
			// SolicitacaoAlvaraController bean, which is looked up from SpringContext rather than
			// through the injected field.
			SpringContext.getBean(SolicitacaoAlvaraController.class).setSolicitacaoAlvara(SpringContext.getBean(FacadeSolicitacaoAlvara.class).salvarConsultaPrevia(solicitacao, true));
		} catch (Exception e) {
			throw new SolicitacaoAlvaraException("Ocorreu uma Falha ao Salvar a Solicita\u00e7\u00e3o, Favor entrar em contato com o setor de alvar\u00e1 da prefeitura", e);
		}
	}
	
	/**
	 * Checks run in order and the first match wins; for example, a request with both area change
	 * and address change goes to "toInformacoesAtividades". Requests matching none go back to the
	 * CPF/CNPJ consultation.
	 */
	public String voltar() {
		if(getSolicitacao().isNaturezaInicial() || getSolicitacao().isNaturezaAlteracaoAtividade())
			return "toAlteracaoAtividade";
		
		if(getSolicitacao().isNaturezaMudancaArea()) {
			return "toInformacoesAtividades";
		}

		if(getSolicitacao().isNaturezaMudancaEndereco()) {
			return "toMudancaEndereco";
		}

		if(getSolicitacao().isAlteracaoRazaoOuRazaoESocio()) {
			return "toInformacoesAtividades";
		}
		
		return "toConsultaCpfCnpj";
	}
	
	private RestricaoAlvaraVo verificarRestricaoCadastro(final SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return SpringContext.getBean(FacadeSolicitacaoAlvara.class).verificarRestricaoCadastroAlvara(solicitacao);
	}
	
	private SolicitacaoAlvaraEntity getSolicitacao() {
		return solicitacaoAlvaraController.getSolicitacaoAlvara();
	}
	
	/**
	 * Service-provider and MEI-provider requests get the reference-point wording; every other
	 * request keeps the installation wording.
	 */
	public String getMensagemInstalacao() {
		String mensagem = "A instala\u00e7\u00e3o \u00e9 permitida neste local para as atividades abaixo:";
		if(solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoPrestadorServico() || solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoMEIPrestador()) 
			mensagem = "A inscri\u00e7\u00e3o \u00e9 permitida neste local para as atividades abaixo, somente como ponto de refer\u00eancia:";
		
		
		return mensagem;
	}
	
	public String getMensagemObservacao() throws BaseException {
		return UtilsController.getMensagemObservacaoRecibos(ParametroAlvaraEnum.MENSAGEM_OBSERVACAO_CONSULTA_PREVIA);
	}
	
	/**
	 * The requirements text is filled during adicionarExigenciasNaConsultaPrevia; an empty value
	 * hides the requirements on the page.
	 */
	public boolean temExigencia() {
		return !EloStringUtils.isEmpty(solicitacaoAlvaraController.getSolicitacaoAlvara().getExigencias());
	}
	
	public boolean temInformacoesAdicionais() {
		return !EloStringUtils.isEmpty(getInformacoesAdicionais());
	}
	
	private RestricaoConsultaPreviaEntity addRestricaoConsultaPrevia(final RestricaoAlvaraVo restricaoAlvaraVo, final SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return SpringContext.getBean(FacadeSolicitacaoAlvara.class).adicionaRestricaoConsultaPrevia(restricaoAlvaraVo, solicitacao);
	}
	
	/**
	 * Unlike montarObservacaoGeral, a failure here is rethrown, so finalizarGravarConsulta aborts
	 * the save. A non-empty observation turns the observation panel on.
	 */
	private void carregarObservacaoConfiguracaoAtividade(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
		try {
			observacaoConfiguracaoAtividade = SpringContext.getBean(FacadeConfiguracaoAtividade.class).getObservacaoConfiguracaoPorSolicitacao(solicitacao);
			if(!EloStringUtils.isEmpty(observacaoConfiguracaoAtividade)) {
				renderObservacoes = true;
			}
		} catch(BaseException e) {
			logger.error(e.getMessage(), e);
			throw new SolicitacaoAlvaraException("Falha ao Carregar Observacao da Configura\u00e7\u00e3o de Atividade"); 
		}
	}
	
	/**
	 * Area is hidden only for an MEI request with a reference point. For example, MEI with a
	 * reference point gives false, while MEI without one gives true.
	 */
	public boolean isExibeArea() {
		SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();
		return !solicitacao.isSolicitacaoMEI() || !solicitacao.isPossuiPontoReferencia();
	}
	
	/**
	 * True only when area change is the request's sole nature, not just one of several.
	 */
	public boolean isSomenteMudancaArea() {
		SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();
		return solicitacao.possuiSomenteNatureza(NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA);
	}
	
}
