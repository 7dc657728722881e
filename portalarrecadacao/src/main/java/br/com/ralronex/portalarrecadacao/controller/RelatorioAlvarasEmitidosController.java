/*
 * Backs a search screen that lists issued permit requests ("alvarás") by a user-built filter and
 * prints them as a report. iniciar creates the filter and preselects an inscription type. filtrar
 * runs validaCampos, which uses temFiltroPreenchido to both check the filter and rebuild the
 * filtrosUsados summary text, then asks the reports facade for the list. The autocomplete methods
 * feed the activity and street pickers. exibirRelatorio opens the report dialog only after at
 * least one print option is checked. iniciar must run before filtrar, limpar or completeAtividade,
 * because filtro is only created there.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioSolicitacoesVo;
import br.com.ralronex.portalarrecadacao.domain.vo.OpcaoImpressaoRelatorioVo;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeAlteracaoAtividades;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeRelatorios;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.exceptions.FormatError;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.primefaces.context.RequestContext;
import org.springframework.context.annotation.Scope;

/**
 * Registered under this name with scope "flow", so the filter, results and print options are kept
 * between requests of the same flow; Serializable lets that state be stored with it.
 */
@EloController(value = "relatorioAlvarasEmitidosController")
@Scope("flow")
public class RelatorioAlvarasEmitidosController extends EloLogger implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	private FiltroRelatorioSolicitacoesVo filtro;
	
	/**
	 * Human-readable summary of the filters, rebuilt from scratch by temFiltroPreenchido on each
	 * search that has a type; null until the first such search.
	 */
	private StringBuilder filtrosUsados;

	/**
	 * filtrar swaps in a new list on each search, while limpar empties the current instance in
	 * place.
	 */
	private List<SolicitacaoAlvaraEntity> listaAlvarasEmitidos;
	
	private List<TipoInscricaoAlvaraEntity> listaTipoInscricao;

	private OpcaoImpressaoRelatorioVo opcaoImpressao;

	public FiltroRelatorioSolicitacoesVo getFiltro() {
		return filtro;
	}
	
	public void setFiltro(FiltroRelatorioSolicitacoesVo filtro) {
		this.filtro = filtro;
	}

	public List<SolicitacaoAlvaraEntity> getListaAlvarasEmitidos() {
		return listaAlvarasEmitidos;
	}
	
	public List<TipoInscricaoAlvaraEntity> getListaTipoInscricao() {
		return listaTipoInscricao;
	}
	
	public OpcaoImpressaoRelatorioVo getOpcaoImpressao() {
		return opcaoImpressao;
	}
	
	public void setOpcaoImpressao(OpcaoImpressaoRelatorioVo opcaoImpressao) {
		this.opcaoImpressao = opcaoImpressao;
	}
	
	public StringBuilder getFiltrosUsados() {
		return filtrosUsados;
	}
	
	/**
	 * Selecting the first inscription type means the type check in validaCampos passes unless the
	 * user clears it. Calling this again discards the current filter but keeps any existing print
	 * options.
	 */
	public void iniciar() throws BaseException {
		filtro = new FiltroRelatorioSolicitacoesVo();

		listaTipoInscricao = this.getTipoInscricaoAlvara();

		if (!EloListUtils.safeIsEmpty(listaTipoInscricao)) {
			filtro.setTipoInscricao(listaTipoInscricao.get(0));
		}

		inicializarOpcaoImpressao();
	}

	/**
	 * The facade is fetched from the Spring context on each call instead of being held in a field.
	 */
	public List<TipoInscricaoAlvaraEntity> getTipoInscricaoAlvara() throws BaseException {
		FacadeSolicitacaoAlvara facade = SpringContext.getBean(FacadeSolicitacaoAlvara.class);
		return facade.carregarMenusTipoInscricao();
	}

	/**
	 * The empty list is assigned before validation so that a rejected search shows no rows from
	 * the previous one.
	 */
	public void filtrar() throws BaseException {
		listaAlvarasEmitidos = new ArrayList<>();
				
		if (this.validaCampos()) {
			listaAlvarasEmitidos = this.consultar(this.filtro);
		}
	}

	private List<SolicitacaoAlvaraEntity> consultar(FiltroRelatorioSolicitacoesVo filtro) throws BaseException {
		return SpringContext.getBean(FacadeRelatorios.class).carregarListaAlvarasEmitidos(filtro);
	}
	
	/**
	 * Resets the search fields but leaves the inscription type and the consulta-prévia flag
	 * untouched, so the next search still has a type.
	 */
	public void limpar() {

		filtro.setCpfCnpjResponsavel("");
		filtro.setCpfCnpjMobiliario("");
		filtro.setCadastroMobiliario("");
		filtro.setCadastroImobiliario("");
		filtro.setPeriodoInicial(null);
		filtro.setPeriodoFinal(null);
		filtro.setCodigoAtividade("");
		filtro.setAtividadeSelecionada(null);
		filtro.setCodigoEndereco("");
		filtro.setEndereco(null);
		filtro.setZona("");
		filtro.setQuadra("");
		filtro.setLote("");
		filtro.setGrauRisco("");
		filtro.setInicioDataExpedicao(null);
		filtro.setFimDataExpedicao(null);
		this.iniciarListaAlvarasEmitidos();
	}
	
	/**
	 * Handles both a controller that never searched, where the list is null, and one with results,
	 * where the same list instance is emptied.
	 */
	public void iniciarListaAlvarasEmitidos() {
		if (listaAlvarasEmitidos == null) {
			listaAlvarasEmitidos = new ArrayList<>();
		} else {
			listaAlvarasEmitidos.clear();
		}
	}
	
	/**
	 * The type check must come first because temFiltroPreenchido reads the type's sigla and
	 * description. The two missing-data checks return at once with a warning, while date problems
	 * are errors that only set valido to false.
	 */
	public boolean validaCampos() {
		if (filtro.getTipoInscricao() == null) {
			ShowMessage.addWarnMessage("validacao", "Informe o tipo de inscrição.");
			return false;
		}
		if (!temFiltroPreenchido()) {
			ShowMessage.addWarnMessage("validacao", "Informe ao menos um filtro para minimizar o tempo da consulta.");
			return false;
		}
		boolean valido = true;

		if ((filtro.getPeriodoInicial() == null) && (filtro.getPeriodoFinal() != null)) {
			ShowMessage.addErrorMessage("validacao", "Informe a data inicial.");
			valido = false;
		}

		// An open-ended period gets today as its end, written back into the filter, so the form
		// shows it afterwards. temFiltroPreenchido has already run by now, so this defaulted end
		// date is left out of filtrosUsados.
		if ((filtro.getPeriodoInicial() != null) && (filtro.getPeriodoFinal() == null)) {
			filtro.setPeriodoFinal(new Date());
		}

		if ((filtro.getPeriodoInicial() != null) && (filtro.getPeriodoFinal() != null)) {
			// A negative day count is read as the end date coming before the start; if daysBetween
			// yields -5, for instance, the search is rejected.
			int quantidadeDias = EloDateUtils.daysBetween(filtro.getPeriodoInicial(), filtro.getPeriodoFinal());
			
			if (quantidadeDias < 0) {
				ShowMessage.addErrorMessage("validacao", "A data final não pode ser anterior à data inicial.");
				valido = false;
			}
		}
		
		return valido;
	}
	
	/**
	 * Maps the type's sigla to the label that prefixes the activity filter: N or P gives CNAE, C
	 * gives CBO, M or MP gives MEI, and any other sigla gives an empty string. Needs a non-null
	 * type and sigla.
	 */
	public String recuperarTipoAtividade() {
		if (filtro.getTipoInscricao().getSigla().equals("N") 
				|| filtro.getTipoInscricao().getSigla().equals("P")) {
			return "CNAE";
		} else if (filtro.getTipoInscricao().getSigla().equals("C")) {
			return "CBO";
		} else if (filtro.getTipoInscricao().getSigla().equals("M") 
				|| filtro.getTipoInscricao().getSigla().equals("MP")) {
			return "MEI";
		} else {
			return "";
		}
	}
	
	/**
	 * Uses the same sigla grouping as recuperarTipoAtividade to pick the lookup. It returns an
	 * empty list when no type is set, when the sigla matches none of the groups, or when the
	 * facade throws a BaseException, which is logged. The casts to the concrete entity lists are
	 * unchecked.
	 */
	public List<Atividade> completeAtividade(String query) {
		List<Atividade> atividades = new ArrayList<>();
		if (filtro.getTipoInscricao() != null) {
			List<?> listaAtividades = null;
			try {
				if (filtro.getTipoInscricao().getSigla().equals("C")) {
					listaAtividades = SpringContext.getBean(FacadeAlteracaoAtividades.class).carregaListaAtividadesCboPorDescricao(query);
					atividades.addAll((List<RhCboEntity>) listaAtividades);
				} else if (filtro.getTipoInscricao().getSigla().equals("M") 
						|| filtro.getTipoInscricao().getSigla().equals("MP")) {
					listaAtividades = SpringContext.getBean(FacadeAlteracaoAtividades.class).carregarListaMeiPorDescricao(query, "N");
					atividades.addAll((List<AtividadeMeiEntity>) listaAtividades);
				} else if (filtro.getTipoInscricao().getSigla().equals("N")
						|| filtro.getTipoInscricao().getSigla().equals("P")) {
					listaAtividades = SpringContext.getBean(FacadeAlteracaoAtividades.class).carregarListaCnaePorDescricao(query);
					atividades.addAll((List<CnaeEntity>) listaAtividades);
				}
			} catch (BaseException e) {
				logger.error(e.getMessage(), e);
			}
		}
		return atividades;
	}
	
	/**
	 * Searches only streets in the city of the address held by the entity from EntidadeController.
	 * If the facade throws a BaseException, the error is logged and null is returned, not an empty
	 * list.
	 */
	public List<LogradouroEntity> completeLogradouro(String query) {
		List<LogradouroEntity> enderecos = null;
		try {
			Long codigoCidade = SpringContext.getBean(EntidadeController.class).getEntidade().getLogradouro().getId().getCidade().getId();
			enderecos = SpringContext.getBean(FacadeCadastroMobiliario.class).carregaListaLogradouroPorCidade(codigoCidade, query);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
		return enderecos;
	}
	
	/**
	 * Called for its side effect as well: it rebuilds filtrosUsados on each call. The opening text
	 * for consulta prévia or solicitação and for the inscription type never sets temFiltro, so
	 * these alone don't count as a filter. Each filled field appends "Label = value " and sets the
	 * flag; for example, only a Zona of 3 gives "Filtros: Solicitação para Tipo de Inscrição = ...
	 * Zona = 3 " and true.
	 */
	private boolean temFiltroPreenchido() {
		boolean temFiltro = false;
		filtrosUsados = new StringBuilder("Filtros: ");
		String tipoAtividade = this.recuperarTipoAtividade();

		this.filtrosUsados.append(filtro.isConsultaPrevia() ? "Consulta Prévia para" : "Solicitação para").append(" ");
		this.filtrosUsados.append("Tipo de Inscrição = ").append(filtro.getTipoInscricao().getDescricao()).append(" ");

		if (!EloStringUtils.isEmpty(filtro.getCpfCnpjResponsavel())) {
			temFiltro = true;
			filtrosUsados.append("CPF/CNPJ do Responsável = ").append(filtro.getCpfCnpjResponsavel()).append(" ");
		}
		
		if (!EloStringUtils.isEmpty(filtro.getCadastroMobiliario())) {
			temFiltro = true;
			filtrosUsados.append("Cadastro Mobiliário = ").append(filtro.getCadastroMobiliario()).append(" ");
		}
		
		if (!EloStringUtils.isEmpty(filtro.getCpfCnpjMobiliario())) {
			temFiltro = true;
			filtrosUsados.append("CPF/CNPJ do Mobiliário = ").append(filtro.getCpfCnpjMobiliario()).append(" ");
		}
		
		if (!EloStringUtils.isEmpty(filtro.getCadastroImobiliario())) {
			temFiltro = true;
			filtrosUsados.append("Cadastro Imobiliário = ").append(filtro.getCadastroImobiliario()).append(" ");
		}
		
		if (!EloStringUtils.isEmpty(filtro.getGrauRisco())) {
			temFiltro = true;
			filtrosUsados.append("Grau de Risco = ").append(filtro.getGrauRisco()).append(" ");
		}
		
		if (filtro.getPeriodoInicial() != null) {
			temFiltro = true;
			filtrosUsados.append("Período Inicial = ").append(EloDateUtils.toAnsiDateString(filtro.getPeriodoInicial(), "dd/MM/yyyy")).append(" ");
		}
		
		if (filtro.getPeriodoFinal() != null) {
			temFiltro = true;
			filtrosUsados.append("Período Final = ").append(EloDateUtils.toAnsiDateString(filtro.getPeriodoFinal(), "dd/MM/yyyy")).append(" ");
		}
		
		// A typed code or a selected item counts as an activity filter on its own. When both are
		// present they are joined with " - ", giving "CNAE = code - description"; with only the
		// item, no separator is added.
		if (!EloStringUtils.isEmpty(filtro.getCodigoAtividade()) || filtro.getAtividadeSelecionada() != null) {
			temFiltro = true;
			String juncao = "";
			filtrosUsados.append(tipoAtividade + " = ");
			
			if (!EloStringUtils.isEmpty(filtro.getCodigoAtividade())) {
				filtrosUsados.append(filtro.getCodigoAtividade());
				juncao = " - ";
			}
			
			if (filtro.getAtividadeSelecionada() != null) {
				filtrosUsados.append(juncao).append(filtro.getAtividadeSelecionada().getDescricao());
			}
			filtrosUsados.append(" ");
		}
		
		// Works like the activity filter above, but it shows the selected street's
		// getTipoDescricao after the code.
		if (!EloStringUtils.isEmpty(filtro.getCodigoEndereco()) || filtro.getEndereco() != null) {
			temFiltro = true;
			String juncao = "";
			filtrosUsados.append("Endereço = ");
			
			if (!EloStringUtils.isEmpty(filtro.getCodigoEndereco())) {
				filtrosUsados.append(filtro.getCodigoEndereco());
				juncao = " - ";
			}
			
			if (filtro.getEndereco() != null) {
				filtrosUsados.append(juncao).append(filtro.getEndereco().getTipoDescricao());
			}
			filtrosUsados.append(" ");
		}
		
		if (!EloStringUtils.isEmpty(filtro.getZona())) {
			temFiltro = true;
			filtrosUsados.append("Zona = ").append(filtro.getZona()).append(" ");
		}
		
		if (!EloStringUtils.isEmpty(filtro.getQuadra())) {
			temFiltro = true;
			filtrosUsados.append("Quadra = ").append(filtro.getQuadra()).append(" ");
		}
		
		if (!EloStringUtils.isEmpty(filtro.getLote())) {
			temFiltro = true;
			filtrosUsados.append("Lote = ").append(filtro.getLote()).append(" ");
		}

		if (filtro.getInicioDataExpedicao() != null) {
			temFiltro = true;
			filtrosUsados.append("Data Expedição Início = ").append(EloDateUtils.toAnsiDateString(filtro.getInicioDataExpedicao(), "dd/MM/yyyy")).append(" ");
		}

		if (filtro.getFimDataExpedicao() != null) {
			temFiltro = true;
			filtrosUsados.append("Data Expedição Fim = ").append(EloDateUtils.toAnsiDateString(filtro.getFimDataExpedicao(), "dd/MM/yyyy")).append(" ");
		}

		return temFiltro;
	}
	
	/**
	 * Null or empty input is returned unchanged and is not passed to the formatter.
	 */
	public String formatCpfCnpj(String cpfCnpj) throws FormatError {
		if (EloStringUtils.isEmpty(cpfCnpj)) {
			return cpfCnpj;
		}
		
		return EloStringUtils.formatCpfCnpj(cpfCnpj);
	}
	
	/**
	 * Creates the options only when absent, so choices made earlier in the flow survive a later
	 * iniciar.
	 */
	public void inicializarOpcaoImpressao() {
		if (opcaoImpressao == null) {
			opcaoImpressao = new OpcaoImpressaoRelatorioVo();
		}
	}
	
	/**
	 * The dialogs are shown and hidden by running their client-side widget names through the
	 * PrimeFaces RequestContext. If no option is marked, the error goes to the
	 * messageOpcaoImpressao target and both dialogs stay as they are.
	 */
	public void exibirRelatorio() {
		if (validarOpcoesImpressao()) {
			RequestContext context = RequestContext.getCurrentInstance();
			context.execute("dlgOpcaoImpressao.hide();");
			context.execute("dialogRelatorio.show();");
		} else {
			ShowMessage.addErrorMessage("messageOpcaoImpressao", "Marque as opções.");
		}
	}
	
	/**
	 * Scans only fields declared directly on the options object's class and returns true at the
	 * first boolean or Boolean field that holds true; fields of any other type are skipped. A null
	 * Boolean field makes equals throw; the exception is logged and the scan goes on to the next
	 * field.
	 */
	private boolean validarOpcoesImpressao() {
		for(Field campo : opcaoImpressao.getClass().getDeclaredFields()){
	        if (campo.getType().equals(boolean.class) || campo.getType().equals(Boolean.class)) {
	        	try {
	        		campo.setAccessible(true);		            
	        		Object valor = campo.get(opcaoImpressao);
	        		if (valor.equals(Boolean.TRUE)) {
	        			return true;
	        		}
	        		continue;
	        	} catch (Exception e) {
	        		logger.error(e.getMessage(), e);
	        	}	
	        }
	    }
		return false;
	}

}
