/*
 * Flow-scoped web controller behind the screens that list AndamentoAlvaraProvisorioEntity records
 * of RedeSim solicitations, open one of them, create debts for it, generate, send or suspend its
 * alvará and email chosen debts. iniciar must run first: it fixes the search filter and gives
 * listaDebitos an empty list. redirectToConsultaIndividual then sets andamentoSelecionado, which
 * every later action reads and most reload from FacadeRedeSim before working. Debt creation runs
 * in order: iniciarGeracaoDebito, carregarReceitas after a guide is picked, validarDebito, then
 * gerarDebito. Results reach the user through ShowMessage entries and client dialog scripts run by
 * FacesUtil.execute, and most failures are logged and shown rather than rethrown.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoWebVo;
import br.com.ralronex.portalarrecadacao.domain.vo.ReceitaVo;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.facade.FacadeLaudoAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.filter.FiltroAlvaraProvisorioRedeSim;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.utils.faces.FacesUtil;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.filter.GuiaRecolhimentoReceitaFiltro;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.json.EloJsonUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import org.springframework.context.annotation.Scope;
import org.springframework.webflow.engine.RequestControlContext;
import org.springframework.webflow.execution.Event;
import org.springframework.webflow.execution.RequestContext;
import org.springframework.webflow.execution.RequestContextHolder;

@EloController("alvaraProvisorioRedeSimController")
@Scope("flow")
public class AlvaraProvisorioRedeSimController extends EloLogger implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Default installment count: iniciarGeracaoDebito resets numeroParcela to this value of 1,
	 * while novoDebito sets numeroParcela to null instead.
	 */
	public static final int NUMERO_PARCELA = 1;
	/**
	 * Search criteria for pesquisarAndamentosAlvara. iniciar replaces it with a new instance whose
	 * enviouAlvara, gerouAlvara and gerouDebito flags are all the "não" short text.
	 */
	private FiltroAlvaraProvisorioRedeSim filtro;
	private List<AndamentoAlvaraProvisorioEntity> andamentosAlvaras;
	private List<AndamentoAlvaraProvisorioEntity> andamentoAlvaraTramites;
	/**
	 * Company data parsed from the solicitation's JSON in redirectToConsultaIndividual. It stays
	 * null until then, so getNomeSolicitante fails if it is called earlier.
	 */
	private SolicitacaoAlvaraRedeSimDTO arquivoEmpresa;
	/**
	 * The record every per-solicitation action works on. Several methods swap it for the latest
	 * record that FacadeRedeSim returns for the same SolicitacaoRedeSimEntity, so it may not be
	 * the row the user clicked.
	 */
	private AndamentoAlvaraProvisorioEntity andamentoSelecionado;
	private List<CadastroMobiliarioEntity> listagemCadastrosMobiliario;
	private GuiaRecolhimentoEntity guiaRecolhimentoSelecionado;
	private List<ReceitaVo> receitasSelecionadas;
	private List<ReceitaVo> receitas;
	private Integer numeroParcela;
	private String observacaoDebito;
	private Date vencimentoPrimeiraParcela;
	private List<GuiaRecolhimentoEntity> guiasRecolhimento;
	/**
	 * Receita total shown in the confirmation dialog, formatted with two decimals by
	 * validarDebito.
	 */
	private String totalReceitas;
	private List<LaudoAlvaraEntity> laudos;
	/**
	 * Open debts of the current solicitation. existeDebitosComGuiaRepetida reads it to refuse a
	 * second debt on the same guide, so it must be refreshed after every debt is generated.
	 */
	private List<DebitoEntity> listaDebitos;
	/**
	 * Debts ticked in the view. enviarDebitoEmail checks that some are chosen and enviarEmail
	 * passes them to the facade.
	 */
	private List<DebitoEntity> listaDebitosSelecionadosParaEnvio;

	public List<DebitoEntity> getListaDebitos() {
		return listaDebitos;
	}

	public void setListaDebitos(List<DebitoEntity> listaDebitos) {
		this.listaDebitos = listaDebitos;
	}

	public List<DebitoEntity> getListaDebitosSelecionadosParaEnvio() {
		return listaDebitosSelecionadosParaEnvio;
	}

	public void setListaDebitosSelecionadosParaEnvio(
			List<DebitoEntity> listaDebitosSelecionadosParaEnvio) {
		this.listaDebitosSelecionadosParaEnvio = listaDebitosSelecionadosParaEnvio;
	}

	public List<LaudoAlvaraEntity> getLaudos() {
		return laudos;
	}

	public void setLaudos(List<LaudoAlvaraEntity> laudos) {
		this.laudos = laudos;
	}

	public FiltroAlvaraProvisorioRedeSim getFiltro() {
		return filtro;
	}

	public void setFiltro(FiltroAlvaraProvisorioRedeSim filtro) {
		this.filtro = filtro;
	}

	public List<AndamentoAlvaraProvisorioEntity> getAndamentosAlvaras() {
		return andamentosAlvaras;
	}

	public void setAndamentosAlvaras(
			List<AndamentoAlvaraProvisorioEntity> andamentosAlvaras) {
		this.andamentosAlvaras = andamentosAlvaras;
	}

	public List<AndamentoAlvaraProvisorioEntity> getAndamentoAlvaraTramites() {
		return andamentoAlvaraTramites;
	}

	public void setAndamentoAlvaraTramites(
			List<AndamentoAlvaraProvisorioEntity> andamentoAlvaraTramites) {
		this.andamentoAlvaraTramites = andamentoAlvaraTramites;
	}

	public SolicitacaoAlvaraRedeSimDTO getArquivoEmpresa() {
		return arquivoEmpresa;
	}

	public void setArquivoEmpresa(SolicitacaoAlvaraRedeSimDTO arquivoEmpresa) {
		this.arquivoEmpresa = arquivoEmpresa;
	}

	public AndamentoAlvaraProvisorioEntity getAndamentoSelecionado() {
		return andamentoSelecionado;
	}

	public void setAndamentoSelecionado(
			AndamentoAlvaraProvisorioEntity andamentoSelecionado) {
		this.andamentoSelecionado = andamentoSelecionado;
	}

	public List<CadastroMobiliarioEntity> getListagemCadastrosMobiliario() {
		return listagemCadastrosMobiliario;
	}

	public void setListagemCadastrosMobiliario(
			List<CadastroMobiliarioEntity> listagemCadastrosMobiliario) {
		this.listagemCadastrosMobiliario = listagemCadastrosMobiliario;
	}

	/**
	 * Walks through arquivoEmpresa, so it only works after redirectToConsultaIndividual has parsed
	 * the JSON.
	 */
	public String getNomeSolicitante() {
		return arquivoEmpresa.getDados_solicitacao().getSolicitante().getDs_nome();
	}

	public GuiaRecolhimentoEntity getGuiaRecolhimentoSelecionado() {
		return guiaRecolhimentoSelecionado;
	}

	public void setGuiaRecolhimentoSelecionado(
			GuiaRecolhimentoEntity guiaRecolhimentoSelecionado) {
		this.guiaRecolhimentoSelecionado = guiaRecolhimentoSelecionado;
	}

	public List<ReceitaVo> getReceitasSelecionadas() {
		return receitasSelecionadas;
	}

	public void setReceitasSelecionadas(List<ReceitaVo> receitasSelecionadas) {
		this.receitasSelecionadas = receitasSelecionadas;
	}

	public List<ReceitaVo> getReceitas() {
		return receitas;
	}

	public void setReceitas(List<ReceitaVo> receitas) {
		this.receitas = receitas;
	}

	public Integer getNumeroParcela() {
		return numeroParcela;
	}

	public void setNumeroParcela(Integer numeroParcela) {
		this.numeroParcela = numeroParcela;
	}

	public String getObservacaoDebito() {
		return observacaoDebito;
	}

	public void setObservacaoDebito(String observacaoDebito) {
		this.observacaoDebito = observacaoDebito;
	}

	public Date getVencimentoPrimeiraParcela() {
		return vencimentoPrimeiraParcela;
	}

	public void setVencimentoPrimeiraParcela(Date vencimentoPrimeiraParcela) {
		this.vencimentoPrimeiraParcela = vencimentoPrimeiraParcela;
	}

	public List<GuiaRecolhimentoEntity> getGuiasRecolhimento() {
		return guiasRecolhimento;
	}

	public void setGuiasRecolhimento(
			List<GuiaRecolhimentoEntity> guiasRecolhimento) {
		this.guiasRecolhimento = guiasRecolhimento;
	}

	public String getTotalReceitas() {
		return totalReceitas;
	}

	public void setTotalReceitas(String totalReceitas) {
		this.totalReceitas = totalReceitas;
	}

	/**
	 * The paid-debt update runs before the search so the listing reflects it. A BaseException in
	 * either step is logged and shown, and any steps after the failing one are skipped.
	 */
	public void iniciar() {
		try {
			atualizaSituacaoDebitoPago();

			filtro = new FiltroAlvaraProvisorioRedeSim();
			filtro.setEnviouAlvara(SimNaoEnum.getNaoShortText());
			filtro.setGerouAlvara(SimNaoEnum.getNaoShortText());
			filtro.setGerouDebito(SimNaoEnum.getNaoShortText());
			listaDebitos = new ArrayList<DebitoEntity>();
			pesquisarAndamentosAlvara();
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msg", e.getMessage());
		}
	}

	/**
	 * Wraps the facade failure, passing on the caught exception's cause rather than the exception
	 * itself, so callers such as iniciar show the new message.
	 */
	public void pesquisarAndamentosAlvara() throws SolicitacaoAlvaraRedeSimException {
		try {
			this.andamentosAlvaras = SpringContext.getBean(FacadeRedeSim.class).pesquisarAlvarasProvisorios(filtro);
		} catch (BaseException e) {
			throw new SolicitacaoAlvaraRedeSimException("Falha ao pesquisar andamento", e.getCause());
		}
	}

	/**
	 * On failure andamentoAlvaraTramites keeps its previous value and only a generic message is
	 * shown, so callers go on as if the call had worked.
	 */
	public void buscarTramitesAndamento(SolicitacaoRedeSimEntity solicitacaoRedeSim) {

		try {
			andamentoAlvaraTramites = SpringContext.getBean(FacadeRedeSim.class)
					.buscarTramitesAndamento(solicitacaoRedeSim);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msg", "Erro ao buscar tramites");
		}
	}

	/**
	 * Gives the view every SimNaoEnum value for its select options.
	 */
	public SimNaoEnum[] simNaoEnum() {
		return SimNaoEnum.values();
	}

	/**
	 * Has a side effect: when the filter says the debt is paid, gerouDebito is forced to "sim" and
	 * true disables the field. For example, a filter with debitoPago true and gerouDebito "não"
	 * comes back with gerouDebito "sim". When it is not paid, nothing changes and the field stays
	 * editable.
	 */
	public boolean desabilitarCampoGerouDebito() {
		if (filtro.isDebitoPago()) {
			filtro.setGerouDebito(SimNaoEnum.getSimShortText());
			return true;
		}
		return false;
	}

	/**
	 * Linear search over SituacaoConsultaPreviaRedeSimEnum by sigla. A sigla with no match comes
	 * back unchanged, so raw codes still show up on screen.
	 */
	public String getTextFromSituacao(String sigla) {
		for (SituacaoConsultaPreviaRedeSimEnum situacao : SituacaoConsultaPreviaRedeSimEnum.values()) {
			if (situacao.getSigla().equals(sigla)) {
				return situacao.getTexto();
			}
		}
		return sigla;
	}

	/**
	 * Order matters here. The company JSON, cadastros, laudos and trâmites are all loaded first,
	 * because the flow event that moves to the detail view fires only after them.
	 * andamentoSelecionado is then reloaded as the latest record for the solicitation.
	 */
	public void redirectToConsultaIndividual(AndamentoAlvaraProvisorioEntity andamento)
			throws IOException, BaseException {
		this.andamentoSelecionado = andamento;
		setArquivoEmpresa(EloJsonUtils.fromJson(andamentoSelecionado.getSolicitacaoRedeSim().getArquivoDadosEmpresa(),
				SolicitacaoAlvaraRedeSimDTO.class));

		String cnpjCpf = andamentoSelecionado.getSolicitacaoRedeSim().getSolicitacaoAlvara().getCpfCnpj();
		listagemCadastrosMobiliario = SpringContext.getBean(FacadeRedeSim.class)
				.getCadastroMobiliarioPorCpfCnpj(cnpjCpf);

		// Replaces a null result with an empty list so the view can always iterate it.
		if (listagemCadastrosMobiliario == null) {
			listagemCadastrosMobiliario = new ArrayList<>();
		}

		laudos = SpringContext.getBean(FacadeLaudoAlvara.class)
				.buscaLaudosPorSolicitacao(andamentoSelecionado.getSolicitacaoRedeSim().getSolicitacaoAlvara().getSolicitacaoAlvara());

		// Errors here are swallowed inside buscarTramitesAndamento, so the redirect goes on with
		// an empty or stale trâmite list.
		buscarTramitesAndamento(andamentoSelecionado.getSolicitacaoRedeSim());

		RequestContext requestContext = RequestContextHolder.getRequestContext();
		// The cast expects the current Web Flow request context to be a RequestControlContext;
		// handleEvent then triggers the transition to the detail state.
		RequestControlContext rec = (RequestControlContext) requestContext;
		rec.handleEvent(new Event(this, "toSolicitacaoAndamentoProvisorioRedeSim"));

		andamentoSelecionado = SpringContext.getBean(FacadeRedeSim.class).carregarUltimoAndamentoAlvaraProvisorio(andamentoSelecionado.getSolicitacaoRedeSim());
	}

	/**
	 * Reloads the record, resets the debt form and loads the guides of the current entity. It then
	 * opens one of two dialogs depending on whether the solicitation already has debts.
	 */
	public void iniciarGeracaoDebito() {
		try {
			andamentoSelecionado = SpringContext.getBean(FacadeRedeSim.class).carregarUltimoAndamentoAlvaraProvisorio(
					andamentoSelecionado.getSolicitacaoRedeSim());

			guiaRecolhimentoSelecionado = null;
			receitasSelecionadas = Lists.newArrayList();
			receitas = Lists.newArrayList();
			numeroParcela = NUMERO_PARCELA;
			observacaoDebito = null;
			// The due date defaults to thirty days after now: a call made on March 1 proposes
			// March 31.
			vencimentoPrimeiraParcela = EloDateUtils.addDay(new Date(), 30);
			guiasRecolhimento = SpringContext.getBean(FacadeRedeSim.class)
					.getGuiasRecolhimentoAlvara(UtilsController.getEntidadeTributacao());
			
	        if (possuiDebitoNaSolicitacao(andamentoSelecionado.getSolicitacaoRedeSim().getSolicitacaoAlvara())) {
	            // Loads the open debts into listaDebitos so the dialog can list them and the
	            // duplicate-guide check can see them.
	            carregarDebitosEmAberto();
	            FacesUtil.execute("dlgPossuiDebitoNaSolicitacao.show()");
	        } else {
	            // Clears listaDebitos so nothing left from an earlier solicitation blocks a guide.
	            listaDebitos = new ArrayList<DebitoEntity>();
	            FacesUtil.execute("dlgListaGeraDebito.show()");	
	        }
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacaoDebito", e.getMessage());
		}

	}

	private boolean possuiDebitoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return SpringContext.getBean(FacadeRedeSim.class).possuiDebitoNaSolicitacao(solicitacao);
	}

	/**
	 * Needs guiaRecolhimentoSelecionado set by the view first; otherwise reading its guide fails.
	 * The local filtro hides the search-filter field, which stays as it was.
	 */
	public void carregarReceitas() {
		try {
			GuiaRecolhimentoReceitaFiltro filtro = new GuiaRecolhimentoReceitaFiltro();
			EntidadeTributacaoEntity entidadeTributacao = UtilsController.getEntidadeTributacao();

			filtro.setExercicio(entidadeTributacao.getExercicio());
			filtro.setEntidade(entidadeTributacao.getId().getEntidade().getId());
			filtro.setGuiaRecolhimento(guiaRecolhimentoSelecionado.getGuiaRecolhimento());

			receitas = SpringContext.getBean(FacadeRedeSim.class).getReceitasPorGuia(filtro);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacaoDebito", e.getMessage());
		}
	}

	/**
	 * Checks run in a fixed order and stop at the first failure, so the user sees one warning at a
	 * time. A due date equal to getNowShort passes and an earlier one fails. Each selected receita
	 * must have a valor above zero; the first that does not stops the check with an error and
	 * leaves the total unset.
	 */
	public void validarDebito() {
		BigDecimal totalReceitas = BigDecimal.ZERO;

		if (Objects.isNull(vencimentoPrimeiraParcela)) {
			ShowMessage.addWarnMessage("validacao", "Selecione o vencimento da primeira Parcela !");
		} else if (vencimentoPrimeiraParcela.compareTo(EloDateUtils.getNowShort()) < 0) {
			ShowMessage.addWarnMessage("validacao", "Vencimento da primeira Parcela não está correto !");
		} else if (Objects.isNull(guiaRecolhimentoSelecionado)) {
			ShowMessage.addWarnMessage("validacao", "Selecione uma dívida !");
		} else if (EloListUtils.safeIsEmpty(receitasSelecionadas)) {
			ShowMessage.addWarnMessage("validacao", "Selecione uma receita ");
		} else {
			for (ReceitaVo receita : receitasSelecionadas) {
				if (!EloNumberUtils.isBiggerThanZero(receita.getValor())) {
					ShowMessage.addErrorMessage("validacao", "Preecha o campo valor.");
					return;
				}
				// For example, receitas of 10.50 and 4.50 add up to 15.00, which is shown with two
				// decimals.
				totalReceitas = totalReceitas.add(receita.getValor());
			}

			// The local BigDecimal hides the String field of the same name, so this.totalReceitas
			// is needed to store the formatted value.
			this.totalReceitas = EloStringUtils.formatValor(totalReceitas, 2);

			FacesUtil.execute("dlgValidacaoDebito.show()");
		}
	}

	/**
	 * The guide number is narrowed to int for DebitoWebVo. The new debt is created before its
	 * history is written, so a history failure leaves a saved debt behind the error message and
	 * the rethrown exception.
	 */
	public void gerarDebito() throws BaseException {
		try {
			DebitoWebVo debitoWebVo = new DebitoWebVo();
			debitoWebVo.setGuia(guiaRecolhimentoSelecionado.getGuiaRecolhimento().intValue());
			debitoWebVo.setObservacao(observacaoDebito);
			debitoWebVo.setReceitas(receitasSelecionadas);
			debitoWebVo.setVencimentoPrimeiraParcela(vencimentoPrimeiraParcela);
			debitoWebVo.setSolicitacaoAlvara(andamentoSelecionado.getSolicitacaoRedeSim().getSolicitacaoAlvara());
			
			// A guide already present in listaDebitos stops the process, and only the error
			// message is shown.
			if(!existeDebitosComGuiaRepetida(debitoWebVo)) {
				SpringContext.getBean(FacadeRedeSim.class).gerarDebitoWebAlvaraProvisorio(debitoWebVo);
				// Both dialogs are hidden as soon as the debt exists, even if the history write
				// below fails.
				FacesUtil.execute("dlgGeraDebito.hide(); dlgValidacaoDebito.hide()");
				
				try {
					SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoAndamentoAlvaraProvisorio(
							andamentoSelecionado.criarNovoAndamentoDebitoGerado());
				} catch (Exception e) {
					logger.error(e.getMessage(), e);
					ShowMessage.addErrorMessage("validacao", "Falha ao Salvar Histórico do Andamento.");
					throw new SolicitacaoAlvaraRedeSimException(e.getMessage());
				}
				
				// The trâmites and open debts are refreshed so the screen and the next duplicate
				// check include the new debt.
				andamentoAlvaraTramites = SpringContext.getBean(FacadeRedeSim.class).buscarTramitesAndamento(andamentoSelecionado.getSolicitacaoRedeSim());
				carregarDebitosEmAberto();			
				FacesUtil.execute("dlgValidacaoDebito.hide()");
				FacesUtil.execute("dlgGeraDebito.hide()");
				FacesUtil.execute("dlgEnviarDebitosSuccess.show()");		
			} else {
				ShowMessage.addErrorMessage("validacao", "Não é permitido criar dois débitos com a mesma dívida. Selecione uma nova dívida.");
			}	
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao", e.getMessage());
			throw new SolicitacaoAlvaraRedeSimException(e.getMessage());
		}
	}

	/**
	 * Compares only against listaDebitos, which iniciarGeracaoDebito fills with the open debts of
	 * the current solicitation, or empties when it has none. It must not be null; iniciar sets it
	 * to an empty list before anything else runs.
	 */
	private Boolean existeDebitosComGuiaRepetida(DebitoWebVo debitoWebVo) {
		for (DebitoEntity debito : listaDebitos) {
			// The int guide from DebitoWebVo is boxed to Long so that Long.equals can match: guide
			// 123 becomes Long 123 and equals an entity guide of 123L.
			if(debito.getId().getGuiaRecolhimento().getId().getGuiaRecolhimento().equals(Long.valueOf(debitoWebVo.getGuia()))) {				
				return true;
			}
		}
		return false;
	}

	private void carregarDebitosEmAberto() throws BaseException {
		// Replaces listaDebitos wholesale with what the facade returns for the selected
		// solicitation.
		listaDebitos = SpringContext.getBean(FacadeRedeSim.class).buscarDebitosEmAbertoNaSolicitacao(andamentoSelecionado.getSolicitacaoRedeSim().getSolicitacaoAlvara());
	}

	/**
	 * Three outcomes: with no debt at all, dlgVerificaDebito opens. When debts exist but none is
	 * open, the alvará is generated at once. When open debts remain, a warning dialog opens
	 * instead.
	 */
	public void verificarDebitoNaSolicitacao() {
		try {
			andamentoSelecionado = SpringContext.getBean(FacadeRedeSim.class).carregarUltimoAndamentoAlvaraProvisorio(
					andamentoSelecionado.getSolicitacaoRedeSim());

			if (!possuiDebitoNaSolicitacao(andamentoSelecionado.getSolicitacaoRedeSim().getSolicitacaoAlvara())) {
				FacesUtil.execute("dlgVerificaDebito.show()");	
			} else if (!possuiDebitosEmAbertoNaSolicitacao(andamentoSelecionado.getSolicitacaoRedeSim().getSolicitacaoAlvara())) {
				gerarAlvaraOnline();
			} else {
				FacesUtil.execute("dialogPossuiDebitosEmAbertoWidgetVar.show()");
			}
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao", e.getMessage());			
		}
		
	}
	
	private boolean possuiDebitosEmAbertoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		List<DebitoEntity> debitosEmAberto = SpringContext.getBean(FacadeRedeSim.class)
				.buscarDebitosEmAbertoNaSolicitacao(solicitacao);
		// True when at least one open debt is returned, false for an empty list.
		if(debitosEmAberto.size() == 0) {
			return false;
		} else {
			return true;
		}
	}
	
	/**
	 * The first block generates and prints the document and rethrows its failures after hiding the
	 * dialog. The second block writes history, and its failures are only shown, so a generated
	 * alvará is not undone. The trâmite reload after both blocks is outside any try, so its
	 * BaseException reaches the caller.
	 */
	public void gerarAlvaraOnline() throws BaseException {
		try {
			if (UtilsController.jaFoiGeradoAlvaraProvisorio(andamentoSelecionado.getSolicitacaoRedeSim())) {
				// Marks the solicitation as a renewal on the in-memory entity before the facade
				// calls below receive it.
				andamentoSelecionado.getSolicitacaoRedeSim().getSolicitacaoAlvara().setRenovacao(SimNaoEnum.getSimShortText());
			}

			// Changes are applied only to solicitations whose nature is not initial, and always
			// before the observation text is built and the alvará generated.
			if (!andamentoSelecionado.getSolicitacaoRedeSim().getSolicitacaoAlvara().isNaturezaInicial()) {
				SpringContext.getBean(FacadeRedeSim.class).efetivarAlteracaoSolicitacao(andamentoSelecionado.getSolicitacaoRedeSim().getSolicitacaoAlvara());
			}

			SpringContext.getBean(FacadeRedeSim.class).montarObsAlvaraRedeSim(andamentoSelecionado.getSolicitacaoRedeSim());

			SpringContext.getBean(FacadeRedeSim.class)
					.gerarAlvaraRedeSim(this.andamentoSelecionado.getSolicitacaoRedeSim().getSolicitacaoAlvara());
			SpringContext.getBean(FacadeRedeSim.class).imprimirDocumentoRedeSim(
					andamentoSelecionado.getSolicitacaoRedeSim().getSolicitacaoAlvara(),
					DocumentoTipoEnum.ALVARA_LOCALIZACAO);			
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao", e.getMessage());
			FacesUtil.execute("dlgVerificaDebito.hide()");
			throw new SolicitacaoAlvaraRedeSimException(e.getMessage());
		}
		
		try {
			SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(andamentoSelecionado.getSolicitacaoRedeSim(),
					SituacaoConsultaPreviaRedeSimEnum.ALVARA_FUNCIONAMENTO_PROVISORIO,
					Optional.of("Alvará Provisório"));

			SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoAndamentoAlvaraProvisorio(
					andamentoSelecionado.criarNovoAndamentoAlvaraGerado());
			// Reloads so andamentoSelecionado points at the record just created for the generated
			// alvará.
			andamentoSelecionado = SpringContext.getBean(FacadeRedeSim.class)
					.carregarUltimoAndamentoAlvaraProvisorio(andamentoSelecionado.getSolicitacaoRedeSim());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao", "Falha ao Salvar Histórico do Andamento.");
		}
		
		andamentoAlvaraTramites = SpringContext.getBean(FacadeRedeSim.class).buscarTramitesAndamento(andamentoSelecionado.getSolicitacaoRedeSim());
		
		FacesUtil.execute("dialogPossuiDebitosEmAbertoWidgetVar.hide()");		
	}
	
	/**
	 * Wraps the facade failure, keeping only its cause. iniciar catches it and shows the message.
	 */
	private void atualizaSituacaoDebitoPago() throws SolicitacaoAlvaraException {
		try {
			SpringContext.getBean(FacadeRedeSim.class).atualizarSituacaoParaDebitoPago();
		} catch (BaseException e) {
			throw new SolicitacaoAlvaraException("Falha ao atualizar situação da solicitação para débito pago",
					e.getCause());
		}
	}

	/**
	 * True only when the parameter's valor equals the "sim" short text. A lookup failure shows a
	 * message and yields false, so the option is hidden.
	 */
	public boolean isInvalidarDocumentoEmitidoAtivo() {
		try {
			ParametroAlvaraEntity paramInvalidarDocumentoEmitido = UtilsController
					.getParametroAlvara(ParametroAlvaraEnum.INVALIDAR_DOCUMENTO_EMITIDO);

			if (paramInvalidarDocumentoEmitido.getValor().equals(SimNaoEnum.getSimShortText())) {
				return Boolean.TRUE;
			}

		} catch (BaseException e) {
			ShowMessage.addErrorMessage("validacao", e.getMessage());
			logger.error(e.getMessage(), e);
		}
		return Boolean.FALSE;
	}

	/**
	 * The invalidado flag is set on the in-memory entity only after the SUSPENSO send succeeds; no
	 * separate save call follows in this method.
	 */
	public void invalidarDocumento() {
		try {

			SpringContext.getBean(FacadeRedeSim.class).enviarDocumento(
					this.andamentoSelecionado.getSolicitacaoRedeSim(), SituacaoRespostaRedeSimEnum.SUSPENSO,
					Boolean.FALSE.booleanValue());

			this.andamentoSelecionado.getSolicitacaoRedeSim().setInvalidado(SimNaoEnum.getSimShortText());
			FacesUtil.execute("dlgConfirmarInvalidarDocumento.hide()");

			ShowMessage.addInfoMessage("validacao", "Documento suspenso com sucesso!");
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao", "Ocorreu um erro ao suspender o alvará");
		}
	}

	/**
	 * Same pattern as isInvalidarDocumentoEmitidoAtivo, for the parameter that allows sending the
	 * provisional alvará.
	 */
	public boolean isEnviaAlvaraProvisorioRedeSim() {
		try {
			ParametroAlvaraEntity paramEnviaAlvaraProvisorio = UtilsController
					.getParametroAlvara(ParametroAlvaraEnum.ENVIA_ALVARA_PROVISORIO_REDE_SIM);

			if (paramEnviaAlvaraProvisorio.getValor().equals(SimNaoEnum.getSimShortText())) {
				return Boolean.TRUE;
			}

		} catch (BaseException e) {
			ShowMessage.addErrorMessage("validacao", e.getMessage());
			logger.error(e.getMessage(), e);
		}
		return Boolean.FALSE;
	}
	
	public void enviarDocumentoRedeSim() {
		try {
			// alvaraEnviado is set before the send and the save, so both carry the
			// FUNCIONAMENTO_PROVISORIO type.
			andamentoSelecionado.getSolicitacaoRedeSim().setAlvaraEnviado(TipoAlvaraEnum.FUNCIONAMENTO_PROVISORIO);

			SpringContext.getBean(FacadeRedeSim.class).enviarDocumento(
					andamentoSelecionado.getSolicitacaoRedeSim(), SituacaoRespostaRedeSimEnum.EMITIDO,
					Boolean.FALSE.booleanValue());
			
			SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(andamentoSelecionado.getSolicitacaoRedeSim());	
			
			try {
				SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoAndamentoAlvaraProvisorio(
						andamentoSelecionado.criarNovoAndamentoAlvaraEnviado());
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				ShowMessage.addErrorMessage("validacao", "Falha ao Salvar Histórico do Andamento.");
				// Rethrows after the document has been sent and saved, so the dialogs below stay
				// open even though the send went through.
				throw new SolicitacaoAlvaraRedeSimException(e.getMessage());
			}

			FacesUtil.execute("dlgVerificaDebito.hide()");
			FacesUtil.execute("dlgEnviarDocumentoRedeSim.hide()");
			FacesUtil.execute("dlgEnviarAlvaraRedeSimSuccess.show()");
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao", e.getMessage());
		}
	}
	
	/**
	 * Clears the debt form for another debt. Unlike iniciarGeracaoDebito, it leaves numeroParcela
	 * null and observacaoDebito empty, and keeps the due date and the guide list.
	 */
	public void novoDebito() {
		this.guiaRecolhimentoSelecionado = null;
		this.numeroParcela = null;
		this.receitas = new ArrayList<>();
		this.receitasSelecionadas = new ArrayList<>();
		this.observacaoDebito = "";
		FacesUtil.execute("dlgGeraDebito.show();");
	}

	public void enviarDebitoEmail() {
		// Covers both a null and an empty selection before the email dialog opens.
		if (EloListUtils.safeIsEmpty(listaDebitosSelecionadosParaEnvio)) {
			ShowMessage.addInfoMessage("validacao", "Selecione pelo menos um débito para enviar.");
			return;
		}
		FacesUtil.execute("dlgEnviaDebitoEmail.show();");
	}

	/**
	 * Sends the chosen debts with the EM_ANALISE situation and the flag set to true. The dialogs
	 * are closed after the catch, so they close even when the send fails.
	 */
	public void enviarEmail() {
		SolicitacaoRedeSimEntity  solicitacaoRedeSim = andamentoSelecionado.getSolicitacaoRedeSim();
		try {
			SpringContext.getBean(FacadeRedeSim.class).enviarDocumento(
					solicitacaoRedeSim, SituacaoRespostaRedeSimEnum.EM_ANALISE,
					Boolean.TRUE.booleanValue(), listaDebitosSelecionadosParaEnvio);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao", "Ocorreu uma falha ao enviar o bloqueto.");
		}
		FacesUtil.execute("dlgEnviaDebitoEmail.hide(); dlgListaGeraDebito.hide();");
	}
	
}
