/*
 * Lets a user look up a finished permit request by its number, view its registration data and
 * attached reports, and add, delete or edit those reports. iniciar loads the report types.
 * pesquisarSolicitacao parses numeroSolicitacao, fetches and validates the request, then loads its
 * reports into listaLaudos. adicionarLaudo validates the form, saves a new report under the
 * logged-in user and reruns the search to refresh the list. solicitacaoSelecionada and listaLaudos
 * are shared state set by the search, so adding and deleting assume a search has already
 * succeeded. editar opens a dialog and salvarValidadeLaudo saves the chosen report and closes it.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeLaudoAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeParecerDoLaudo;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeStatusLaudoAlvara;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.date.EloDateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.primefaces.context.RequestContext;
import org.springframework.context.annotation.Scope;
import org.springframework.security.core.context.SecurityContextHolder;

@EloController("adicionarLaudoController")
@Scope("flow")
public class AdicionarLaudoController extends EloLogger implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * Starts empty rather than null so solicitacaoJaPossuiLaudo and the catch in
	 * pesquisarSolicitacao can iterate or clear it before any search.
	 */
	private List<LaudoAlvaraEntity> listaLaudos = new ArrayList<>();
	private SolicitacaoAlvaraEntity solicitacaoSelecionada;
	private String numeroSolicitacao;

	private String dataValidadeCadastro;
	private String razaoSocial;
	private String cpfCnpj;
	private String cadastroMobiliario;

	private TipoLaudoEntity tipoLaudoSelecionado;
	private List<TipoLaudoEntity> listaTipoLaudos;
	private StatusLaudoAlvara situacaoLaudo;
	private Date dataValidadeSelecionada;
	/**
	 * Kept in step with situacaoLaudo by verificaLaudoProvisorio; null until that method first
	 * runs.
	 */
	private Boolean disableDataProvisorio;
	private boolean renderizaDadosCadastrais;

	@Resource
	private EntidadeController entidadeController;

	private LaudoAlvaraEntity laudoSelecionado;
	
	private boolean solicitacaoComLaudosCancelados;

	public boolean isSolicitacaoComLaudosCancelados() {
		return solicitacaoComLaudosCancelados;
	}

	public void setSolicitacaoComLaudosCancelados(boolean solicitacaoComLaudosCancelados) {
		this.solicitacaoComLaudosCancelados = solicitacaoComLaudosCancelados;
	}

	public TipoLaudoEntity getTipoLaudoSelecionado() {
		return tipoLaudoSelecionado;
	}

	public void setTipoLaudoSelecionado(TipoLaudoEntity tipoLaudoSelecionado) {
		this.tipoLaudoSelecionado = tipoLaudoSelecionado;
	}

	public List<TipoLaudoEntity> getListaTipoLaudos() {
		return listaTipoLaudos;
	}

	public void setListaTipoLaudos(List<TipoLaudoEntity> listaTipoLaudos) {
		this.listaTipoLaudos = listaTipoLaudos;
	}

	public StatusLaudoAlvara getSituacaoLaudo() {
		return situacaoLaudo;
	}

	public void setSituacaoLaudo(StatusLaudoAlvara situacaoLaudo) {
		this.situacaoLaudo = situacaoLaudo;
	}

	public Date getDataValidadeSelecionada() {
		return dataValidadeSelecionada;
	}

	public void setDataValidadeSelecionada(Date dataValidadeSelecionada) {
		this.dataValidadeSelecionada = dataValidadeSelecionada;
	}

	public boolean isRenderizaDadosCadastrais() {
		return renderizaDadosCadastrais;
	}

	/**
	 * This getter and the three after it rebuild their field from solicitacaoSelecionada on every
	 * call, so they return null whenever no request is selected. A date that is null comes back as
	 * an empty string through formataData.
	 */
	public String getDataValidadeCadastro() {
		dataValidadeCadastro = null;
		if (solicitacaoSelecionada != null) {
			dataValidadeCadastro = formataData(solicitacaoSelecionada.getCadastroMobiliario()
					.getDataValidadeAlvara());
		}
		return dataValidadeCadastro;
	}

	public String getRazaoSocial() {
		razaoSocial = null;
		if (solicitacaoSelecionada != null) {
			razaoSocial = solicitacaoSelecionada.getCadastroMobiliario()
					.getCadastroGeral().getPessoa().getNome();
		}
		return razaoSocial;
	}

	public String getCpfCnpj() {
		cpfCnpj = null;
		if (solicitacaoSelecionada != null) {
			cpfCnpj = solicitacaoSelecionada.getCadastroMobiliario()
					.getCadastroGeral().getPessoa().getCnpjCpf();
		}
		return cpfCnpj;
	}

	public String getCadastroMobiliario() {
		cadastroMobiliario = null;
		if (solicitacaoSelecionada != null) {
			cadastroMobiliario = solicitacaoSelecionada.getCadastroMobiliario()
					.getId().getCodigo().toString();
		}
		return cadastroMobiliario;
	}

	public String getNumeroSolicitacao() {
		return numeroSolicitacao;
	}

	public void setNumeroSolicitacao(String numeroSolicitacao) {
		this.numeroSolicitacao = numeroSolicitacao;
	}

	public List<LaudoAlvaraEntity> getListaLaudos() {
		return listaLaudos;
	}

	public void setListaLaudos(List<LaudoAlvaraEntity> listaLaudos) {
		this.listaLaudos = listaLaudos;
	}

	public SolicitacaoAlvaraEntity getSolicitacaoSelecionada() {
		return solicitacaoSelecionada;
	}

	public void setSolicitacaoSelecionada(SolicitacaoAlvaraEntity solicitacaoSelecionada) {
		this.solicitacaoSelecionada = solicitacaoSelecionada;
	}

	public Boolean getDisableDataProvisorio() {
		return disableDataProvisorio;
	}

	public void setDisableDataProvisorio(Boolean disableDataProvisorio) {
		this.disableDataProvisorio = disableDataProvisorio;
	}

	public LaudoAlvaraEntity getLaudoSelecionado() {
		return laudoSelecionado;
	}

	public void setLaudoSelecionado(LaudoAlvaraEntity laudoSelecionado) {
		this.laudoSelecionado = laudoSelecionado;
	}

	/**
	 * Clears the selection and hides the registration panel first, so a failed or rejected search
	 * leaves nothing from the previous request on screen.
	 */
	public void pesquisarSolicitacao() {
		try {
			solicitacaoSelecionada = null;
			renderizaDadosCadastrais = false;
			Long[] numeroExercicioSolicitacao = UtilsController
					.separarNumeroExercicioSolicitacao(numeroSolicitacao);

			// When the parser returns null nothing more happens: listaLaudos keeps its previous
			// contents and the panel stays hidden.
			if (Objects.nonNull(numeroExercicioSolicitacao)) {
				// Index 0 holds the request number and index 1 the year (exercicio).
				Long numero = numeroExercicioSolicitacao[0].longValue();
				Long exercicio = numeroExercicioSolicitacao[1].longValue();

				// The third argument is passed as null, so the lookup uses only number and year.
				solicitacaoSelecionada = getSolicitacao(numero, exercicio);

				if (validarSolicitacao()) {
					renderizaDadosCadastrais = true;
					listaLaudos = getLaudos(solicitacaoSelecionada
							.getSolicitacaoAlvara());
					verificaLaudoProvisorio();
				}
			}
		} catch (BaseException e) {
			listaLaudos.clear();
			solicitacaoSelecionada = null;
			logger.error(e.getMessage(), e);
			ShowMessage
					.addInfoMessage(
							"validacao",
							"Verifique o número da Solicitacao. O número deve estar no formato 'número/ano' ");
		}
	}

	/**
	 * Checks in order: a request was found, it is marked finished, and none of its reports is
	 * cancelled. Only the first failing check shows its message. solicitacaoComLaudosCancelados is
	 * refreshed only when the first two checks pass; otherwise it keeps its value from the last
	 * search.
	 */
	protected boolean validarSolicitacao() throws BaseException {
		if (solicitacaoSelecionada == null) {
			ShowMessage
					.addInfoMessage("validacao",
							"Não possui solicitação finalizada com este número ");
			return Boolean.FALSE;
		}
		// A null finalizado flag counts the same as the NAO value, so the request is rejected.
		if (solicitacaoSelecionada.getFinalizado() == null
				|| SimNaoEnum.NAO.getShortText().equals(
						solicitacaoSelecionada.getFinalizado())) {
			ShowMessage
					.addInfoMessage("validacao",
							"Não possui solicitação finalizada com este número ");
			return Boolean.FALSE;
		}
		
		solicitacaoComLaudosCancelados = SpringContext
				.getBean(FacadeLaudoAlvara.class)
				.isExisteLaudoComSituacaoCancelado(solicitacaoSelecionada);
		
		if (solicitacaoComLaudosCancelados) {
			ShowMessage.addErrorMessage("validacao", "Solicitação com os laudos cancelados.");
			return Boolean.FALSE;
		}

		return Boolean.TRUE;
	}

	protected List<LaudoAlvaraEntity> getLaudos(final Long solicitacao)
			throws BaseException {

		return SpringContext.getBean(FacadeLaudoAlvara.class)
				.buscaLaudosPorSolicitacao(solicitacao);
	}

	protected SolicitacaoAlvaraEntity getSolicitacao(final Long numero,
			final Long exercicio) throws BaseException {
		return SpringContext.getBean(FacadeSolicitacaoAlvara.class)
				.buscaSolicitacaoAlvaraPorCpfCnpjExercicioNumSolic(numero,
						exercicio, null);
	}

	/**
	 * Returns an empty string for null so the page renders a blank instead of failing.
	 */
	public String formataData(Date data) {
		String dataFormatada = "";
		if (data != null) {
			dataFormatada = EloDateUtils.toAnsiDateString(data, "dd/MM/yyyy");
		}
		return dataFormatada;
	}

	/**
	 * Only a LIBERADO_PROVISORIO status enables the validity date. Any other status, including
	 * null, disables it and clears dataValidadeSelecionada, so a non-provisional report is saved
	 * with a null validity date.
	 */
	public void verificaLaudoProvisorio() {
		if (situacaoLaudo == StatusLaudoAlvara.LIBERADO_PROVISORIO) {
			disableDataProvisorio = false;
		} else {
			disableDataProvisorio = true;
			dataValidadeSelecionada = null;
		}
	}

	/**
	 * On failure only a message is shown; listaLaudos and renderizaDadosCadastrais are then left
	 * as they were.
	 */
	public void iniciar() {
		try {
			listaTipoLaudos = getTipoLaudos();
			listaLaudos = new ArrayList<>();
			renderizaDadosCadastrais = false;
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("validacao",
					"Ocorreu uma falha na inicialização da página.");
		}
	}

	public List<TipoLaudoEntity> getTipoLaudos() throws BaseException {
		return SpringContext.getBean(FacadeParecerDoLaudo.class)
				.getListaTipoLaudo();
	}

	/**
	 * The new report is linked to the searched request and stamped with the authenticated
	 * principal.
	 */
	public void adicionarLaudo() {
		try {
			if (validarCamposAdicionarLaudo()) {
				LaudoAlvaraEntity laudo = new LaudoAlvaraEntity();
				laudo.setIdSolicitacaoAlvara(solicitacaoSelecionada);
				laudo.setStatus(situacaoLaudo);
				laudo.setTipoLaudo(tipoLaudoSelecionado);
				laudo.setUsuario(getUsuarioConectado());
				laudo.setDataValidade(dataValidadeSelecionada);

				SpringContext.getBean(FacadeLaudoAlvara.class).salvarLaudoAlvara(
						laudo);
				// Reruns the search to reload listaLaudos. This reads the current
				// numeroSolicitacao, so the refresh follows whatever number the field holds now.
				pesquisarSolicitacao();
			}
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("validacao", "Ocorreu uma falha na gravação.");
		}
	}

	/**
	 * Checks run in this order and stop at the first failure: a selected request, a selected type,
	 * a type not already attached, and a date when the status is provisional. For example, a
	 * provisional status with no date passes the first three checks and fails only the last.
	 */
	protected boolean validarCamposAdicionarLaudo() {
		if (solicitacaoSelecionada == null) {
			ShowMessage.addErrorMessage("validacao",
					"Informe o número da solicitação e clique em pesquisar.");
			return false;
		}

		if (tipoLaudoSelecionado == null) {
			ShowMessage.addErrorMessage("validacao", "Informe o laudo que deseja adicionar.");
			return false;
		}

		if (solicitacaoJaPossuiLaudo()) {
			ShowMessage
					.addErrorMessage("validacao", "A solicitação já possui este laudo.");
			return false;
		}

		if (situacaoLaudo == StatusLaudoAlvara.LIBERADO_PROVISORIO
				&& dataValidadeSelecionada == null) {
			ShowMessage
					.addErrorMessage("validacao",
							"Adicionar uma data de validade para um laudo provisório.");
			return false;
		}

		return true;
	}

	/**
	 * Compares against listaLaudos from the last search using the type's equals. Each listed
	 * report must have a non-null type.
	 */
	private boolean solicitacaoJaPossuiLaudo() {

		for (LaudoAlvaraEntity laudoAlvara : listaLaudos) {
			if (laudoAlvara.getTipoLaudo().equals(tipoLaudoSelecionado)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Requires an authenticated principal of type UsuarioEntity; any other principal type makes
	 * the cast throw.
	 */
	private UsuarioEntity getUsuarioConectado() {
		return (UsuarioEntity) SecurityContextHolder.getContext()
				.getAuthentication().getPrincipal();
	}

	/**
	 * Deletes the report and then reloads the list from the store. This needs
	 * solicitacaoSelecionada to be set from an earlier search.
	 */
	public void delete(LaudoAlvaraEntity laudo) {
		try {
			SpringContext.getBean(FacadeLaudoAlvara.class).deleteLaudoAlvara(laudo);
			listaLaudos = getLaudos(solicitacaoSelecionada.getSolicitacaoAlvara());
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage
					.addErrorMessage("validacao",
							"Não é possível remover este laudo porque possui vínculo com outras informações.");
		}
	}

	/**
	 * Lists only the statuses the facade permits for the entity supplied by entidadeController.
	 */
	public List<StatusLaudoAlvara> getStatus() throws BaseException {
		return SpringContext.getBean(FacadeStatusLaudoAlvara.class)
				.getStatusLaudoAlvaraPermitidos(entidadeController.getEntidade());
	}

	/**
	 * Remembers the row so the dialog edits it, then runs client-side script to show the dialog
	 * widget.
	 */
	public void editar(LaudoAlvaraEntity laudo) {
		laudoSelecionado = laudo;
		RequestContext.getCurrentInstance().execute("dialogEditarParecer.show()");
	}

	public void salvarValidadeLaudo() {
		try {
			SpringContext.getBean(FacadeLaudoAlvara.class).salvarLaudoAlvara(
					laudoSelecionado);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao",
					"Ocorreu uma falha ao atualizar a validade do Laudo");
		}
		// Sits outside the try, so the dialog closes even when the save fails and its error
		// message is shown.
		RequestContext.getCurrentInstance().execute("dialogEditarParecer.hide()");
	}
}
