/*
 * Finds a prior consultation (consulta prévia) by number, year and CPF/CNPJ and runs the checks
 * that decide whether a permit request may go on from it. Data can come from the menu, where
 * avancar parses the typed number/year into numeroConsulta and exercicio, or from execute, which
 * puts the number and CPF/CNPJ on EntidadeController and sets its navMenu to false.
 * preencherSolicitacao picks the source from that flag. verificarLogin later copies the entity's
 * request to SolicitacaoAlvaraController and sets the flag back to true. Each rejection adds a
 * message under "validacao" and returns null or "" instead of an outcome.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.date.EloDateUtils;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.security.core.context.SecurityContextHolder;

@EloController(value = "selecaoConsultaPreviaController")
@Scope(value = "flow")
public class SelecaoConsultaPreviaController extends EloLogger implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Raw number/year text typed by the user, parsed in avancar.
	 */
	private String solicitacao;
	private String cpfCnpj;
	/**
	 * numeroConsulta and exercicio are reset and refilled on each avancar and read only by the
	 * menu branch of preencherSolicitacao.
	 */
	private Long numeroConsulta;
	private Long exercicio;

	private boolean navMenu = true;

	@Resource
	private SolicitacaoAlvaraController solicitacaoAlvaraController;

	@Resource
	private EntidadeController entidadeController;

	public boolean isNavMenu() {
		return navMenu;
	}

	public void setNavMenu(boolean navMenu) {
		this.navMenu = navMenu;
	}

	public String getSolicitacao() {
		return solicitacao;
	}

	public void setSolicitacao(String solicitacao) {
		this.solicitacao = solicitacao;
	}

	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public void setSolicitacaoAlvaraController(SolicitacaoAlvaraController solicitacaoAlvaraController) {
		this.solicitacaoAlvaraController = solicitacaoAlvaraController;
	}

	public SolicitacaoAlvaraController getSolicitacaoAlvaraController() {
		return solicitacaoAlvaraController;
	}

	public String avancar() throws BaseException {
		// The entity's number and year and the local parsed values are cleared first, so a failed
		// parse cannot reuse values from an earlier attempt.
		entidadeController.setNumeroConsultaPrevia(null);
		entidadeController.setExercicioSolicitacao(null);
		numeroConsulta = null;
		exercicio = null;

		try {
			Long[] consulta = UtilsController.separarNumeroExercicioSolicitacao(solicitacao);

			// Values are taken only if at least two come back and all are non-null; otherwise both
			// stay null and the lookup below runs with null values.
			if (Objects.nonNull(consulta)
					&& consulta.length >= 2
					&& Arrays.stream(consulta).allMatch(Objects::nonNull)) {
				numeroConsulta = consulta[0];
				exercicio = consulta[1];
			}

		} catch (Exception e) {
			// Any exception from parsing shows the expected 'number/year' format and keeps the
			// user on the page.
			ShowMessage.addErrorMessage("validacao", "Verifique o número informado. O número deve estar no formato 'número/ano'. Exemplo: 10/2015");
			logger.error(e.getMessage(), e);
			return null;
		}

		SolicitacaoAlvaraEntity solicitacaoAlvara = preencherSolicitacao();
		// Property-register data is validated only for initial and address-change requests;
		// pending issues produce a warning with their description and a blocking error.
		if (solicitacaoAlvara != null && (solicitacaoAlvara.isNaturezaInicial() || solicitacaoAlvara.isNaturezaMudancaEndereco())) {
			solicitacaoAlvara.validarInformacoesImovel();

			if (solicitacaoAlvara.possuiErrosValidacaoImobiliario()) {
				ShowMessage.addWarnMessage("validacao", solicitacaoAlvara.descricaoInformacoesImobiliarias());
				ShowMessage.addErrorMessage("validacao", "Para continuar com a solicitação do Alvará, regularize as informações pendentes do Cadastro Imobiliário.");

				return "";
			}
		}

		// A missing request, or one whose renovacao differs from the NAO short text, falls to the
		// "not found" message in the else branch.
		if (solicitacaoAlvara != null && solicitacaoAlvara.getRenovacao().equals(SimNaoEnum.NAO.getShortText())) {
			// The finalizado check ignores case, so a consultation that already produced a request
			// cannot be used again.
			if (SimNaoEnum.SIM.getShortText().equalsIgnoreCase(solicitacaoAlvara.getFinalizado())) {
				ShowMessage.addErrorMessage("validacao", "Uma solicitação já foi gerada para esta consulta, faça uma nova consulta!");
				return null;
			}

			Boolean isSolicitacaoValid = true;
			// The area check runs for normal legal-entity requests, and for CBO requests only when
			// UtilsController.validarAreaUtilizadaCBO returns true; all other requests count as
			// valid.
			if (solicitacaoAlvara.isSolicitacaoJuridicaNormal()
					|| (solicitacaoAlvara.isSolicitacaoCBO() && UtilsController.validarAreaUtilizadaCBO())) {
				isSolicitacaoValid = validaSolicitacaoJuridicaNormal(solicitacaoAlvara);
			}

			if (!isSolicitacaoValid) {
				return null;
			}

			if (isConsultaPreviaExpirada(solicitacaoAlvara)) return null;

			if (UtilsController.isBloqueiaSolicitacaoLiberdadeEconomicaSemIntegracao(solicitacaoAlvara)) {
				ShowMessage.addInfoMessage("validacao", "ATENÇÃO! - Com o advento da Lei nº 13.874/2019, denominada de Lei da Liberdade Econômica, as " +
						"empresas com atividades somente com CNAE's elencados nas RESOLUÇÕES CGSIM Nºs. 57 e 59/2020 estão dispensadas de " +
						"Licença para Localização. Favor verificar se todos os CNAES inseridos na consulta prévia estão nas resoluções " +
						"supracitadas. Caso sim, deverá fazer apenas a inscrição municipal via praça de atendimento. Caso não, solicitar " +
						"alvará através do sistema antigo. Dúvidas: 5550-0100.");
				return null;
			}

			// The request is handed to SolicitacaoAlvaraController only after every check has
			// passed.
			solicitacaoAlvaraController.setSolicitacaoAlvara(solicitacaoAlvara);
			return verificarLogin();
		} else {
			ShowMessage.addErrorMessage("validacao", "Não foi encontrada nenhuma consulta prévia com os dados informados.");
			return null;
		}
	}

	/**
	 * Returns true and adds an error showing the validity date when today's date, taken from
	 * EloDateUtils.getDateShort, is later than that date; on the validity day itself compareTo
	 * gives 0, so the consultation still counts as valid.
	 */
	protected boolean isConsultaPreviaExpirada(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		final Date hoje = EloDateUtils.getDateShort(new Date());
		if (hoje.compareTo(solicitacaoAlvara.getDataValidadeConsultaPrevia()) > 0) {
			ShowMessage.addErrorMessage("validacao",
					String.format("Esta consulta prévia expirou em %s, por favor, realize uma nova consulta prévia.",
							EloDateUtils.toAnsiDateString(
									solicitacaoAlvara.getDataValidadeConsultaPrevia(), "dd/MM/yyyy")));
			return true;
		}
		return false;
	}

	/**
	 * Reads the request set on SolicitacaoAlvaraController, so it needs avancar or verificarLogin
	 * to have set one first.
	 */
	public boolean mostraUploadDocumentos() {
		return solicitacaoAlvaraController.getSolicitacaoAlvara().exigeUploadDocumentos();
	}

	/* Para solicitações com natureza Inicial sem ponto de referência, valida se há área informada na consulta prévia.
	 * Caso não tenha, a consulta prévia deve ser refeita. */
	private Boolean validaSolicitacaoJuridicaNormal(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		// Area is compared with compareTo rather than equals, so 0.00 also counts as missing: an
		// initial request without a reference point and with area null or 0.00 is rejected.
		if (solicitacaoAlvara.isNaturezaInicial()
				&& !solicitacaoAlvara.isPossuiPontoReferencia()
				&& (solicitacaoAlvara.getAreaConstruida() == null
					|| solicitacaoAlvara.getAreaConstruida().compareTo(BigDecimal.ZERO) == 0)) {
			ShowMessage.addErrorMessage("validacao", "Na Consulta Prévia não consta a área utilizada, faça uma nova Consulta Prévia informando os valores.");
			return false;
		}

		return true;
	}

	/**
	 * Returns the login outcome only when there is no external integrated login and Spring
	 * Security's principal is the "anonymousUser" string; all other cases go to the restrictions
	 * check.
	 */
	public String verificarLogin() throws BaseException {
		if (!entidadeController.isNavMenu()) {
			// After entry through execute, the request loaded into EntidadeController is copied
			// over here and the menu flag is set back to true, so later calls use the menu path
			// again.
			solicitacaoAlvaraController.setSolicitacaoAlvara(entidadeController.getSolicitacaoAlvara());
			entidadeController.setNavMenu(true);
		}

		if (entidadeController.getVerificaIntegradoLoginExterno()) {
			return "toPossuiRestricoesCadastro";
		} else {
			if (SecurityContextHolder.getContext().getAuthentication().getPrincipal().equals("anonymousUser")) {
				return "toLogin";
			} else {
				return "toPossuiRestricoesCadastro";
			}
		}
	}

	public SolicitacaoAlvaraEntity preencherSolicitacao() throws BaseException {
		SolicitacaoAlvaraEntity solicitacao = null;
		try {
			if (entidadeController.isNavMenu()) {
				// The character class ",-/" is a range from comma to slash, so commas, hyphens,
				// dots and slashes are all removed: "123.456.789-01" becomes "12345678901".
				solicitacao = SpringContext.getBean(FacadeSolicitacaoAlvara.class).buscaConsultaPreviaPorCpfCnpjExercicioNumSolic(this.numeroConsulta, this.exercicio, this.cpfCnpj.replaceAll("[.,-/]", ""));
			} else {
				entidadeController.carregaEntidade();
				solicitacao = SpringContext.getBean(FacadeSolicitacaoAlvara.class).buscaConsultaPreviaPorCpfCnpjExercicioNumSolic(entidadeController.getNumeroConsultaPrevia(), entidadeController.getEntidadeTributacao().getId().getExercicioTributacao().getExercicio(), entidadeController.getCnpjConsultaPrevia().replaceAll("[.,-/]", ""));
			}

			// For non-initial requests the responsible party's CPF/CNPJ is looked up from the CMC
			// of the request's mobiliary register.
			if (solicitacao != null && !solicitacao.isNaturezaInicial()) {
				solicitacao.setCpfCnpjCmcResponsavel(solicitacaoAlvaraController
						.retornaCnpjCmcResponsavel(solicitacao.getCadastroMobiliario().getCmcresponsavel()));
			}

			return solicitacao;
		} catch (Exception e) {
			// Any exception from the lookup or from filling the request becomes a "not found"
			// message plus a SolicitacaoAlvaraException.
			ShowMessage.addErrorMessage("validacao", "Não foi encontrada nenhuma consulta prévia com os dados informados.");
			throw new SolicitacaoAlvaraException("Consulta não encontrada!");
		}
	}

	/**
	 * Runs only while UtilsController.desabilitaSolicitacaoAlvara returns false; Long.parseLong
	 * throws NumberFormatException when num is not a whole number. Setting navMenu to false before
	 * preencherSolicitacao makes the lookup use the entity's values, and the login bean is then
	 * flagged to redirect to the request.
	 */
	public void execute(String num, String cpfCnpj) throws BaseException {
		if (!UtilsController.desabilitaSolicitacaoAlvara()) {
			entidadeController.setNumeroConsultaPrevia(Long.parseLong(num));
			entidadeController.setCnpjConsultaPrevia(cpfCnpj);
			entidadeController.setNavMenu(false);

			SolicitacaoAlvaraEntity solicitacaoAlvara = preencherSolicitacao();
			entidadeController.setSolicitacaoAlvara(solicitacaoAlvara);

			SpringContext.getBean(LoginPortalArrecadacao.class).setRedirecionaParaSolicitacao(true);
		}
	}
}
