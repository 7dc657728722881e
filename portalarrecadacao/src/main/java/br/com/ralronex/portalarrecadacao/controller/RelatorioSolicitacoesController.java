package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroRelatorioSolicitacoesVo;
import br.com.ralronex.portalarrecadacao.domain.vo.SolicitacaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeAlteracaoAtividades;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeRelatorios;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.impl.SrvValidaCpfImpl;
import br.com.ralronex.report.DataSet;
import br.com.ralronex.report.Parameter;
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

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;
import org.springframework.context.annotation.Scope;

/*
 * Classe Controladora da tela de Relatório de Consultas Prévias e Solicitações de Alvará implementando a interface Serializable,
 * para permitir que os atributos da classe Controladora da tela de RelatorioSolicitacoes sejam serializados e desserializados.
 */
@EloController("relatorioSolicitacoesController")
@Scope("flow")
public class RelatorioSolicitacoesController extends EloLogger implements Serializable {
	
	private static final long serialVersionUID = 7809900820490092087L;
	
	private List<TipoInscricaoAlvaraEntity> listaTipoInscricao;
	private List<SolicitacaoAlvaraEntity> listaSolicitacoes;
	private FiltroRelatorioSolicitacoesVo filtro;
	
	@Resource private RequerimentoSolicitacaoAlvaraController requerimentoSolicitacaoAlvaraController;
	@Resource private EntidadeController entidadeController;
	@Resource private ReciboConsultaPreviaController reciboConsultaPreviaController;
	
	
	private byte[] relatorio; 
	private StringBuilder filtrosUsados;

	public RelatorioSolicitacoesController() {
	}
	
	
	/*
	 * Método getListaTipoInscricao() utilizado para retornar uma lista de objetos TipoInscricaoAlvaraEntity.
	 */
	public List<TipoInscricaoAlvaraEntity> getListaTipoInscricao() {
		return listaTipoInscricao;
	}
	
	/*
	 * Método getFiltro() utilizado para retornar um objeto FiltroRelatorioSolicitacoesVo.
	 */
	public FiltroRelatorioSolicitacoesVo getFiltro() {
		return filtro;
	}


	/**
	 * @return the listaSolicitacoes
	 */
	public List<SolicitacaoAlvaraEntity> getListaSolicitacoes() {
		return listaSolicitacoes;
	}


	/**
	 * @param filtro the filtro to set
	 */
	public void setFiltro(FiltroRelatorioSolicitacoesVo filtro) {
		this.filtro = filtro;
	}	
	
	// Controle de responsabilidades
	//
	// Controller - Faz o controle da tela, instacia e gerencia objetos, recebe eventos e chama os métodos respectivos dessa ação.
	// 

	public void iniciar() throws BaseException {
		// instancia um novo filtro
		this.filtro = new FiltroRelatorioSolicitacoesVo();
		// The screen starts on consultas prévias, with the first tipo de inscrição as the default.
		// If no tipo is loaded, the tipo stays null.
		this.filtro.setConsultaPrevia(true);
		
		this.listaTipoInscricao = getTipoInscricaoAlvara();
		if (!EloListUtils.safeIsEmpty(this.listaTipoInscricao)) {
			this.filtro.setTipoInscricao(listaTipoInscricao.get(0));
			
		}
	}


	/*
	 * Método getTipoInscricaoAlvara utilizado para retornar a lista de tipos de inscrição de alvará, carregada pela facade FacadeSolicitacaoAlvara.
	 */
	public List<TipoInscricaoAlvaraEntity> getTipoInscricaoAlvara() throws BaseException {
		return SpringContext.<FacadeSolicitacaoAlvara>getBean(FacadeSolicitacaoAlvara.class).carregarMenusTipoInscricao();
	}
	
	/*
	 * Método filtrar utilizada para buscar e carregar solicitações, e para verificar a validação dos campos. 
	 */
	public void filtrar() throws BaseException {
		if (validaCampos()){
			final List<SolicitacaoAlvaraEntity> lista = carregarSolicitacoes(filtro);
			this.listaSolicitacoes = lista;
			if (EloListUtils.safeIsEmpty(listaSolicitacoes)) {
				ShowMessage.addInfoMessage("validacao", "Nenhum registro encontrado!");
			}
		}
	}

	
	/*
	 * Método carregarSolicitacoes, utilizado para carregar a lista de solicitações que surgem de acordo com o filtro. 
	 */
	private List<SolicitacaoAlvaraEntity> carregarSolicitacoes(
			FiltroRelatorioSolicitacoesVo filtro) throws BaseException {
		// Empties the current list in place before the query. If the facade throws, the screen
		// keeps an empty list instead of the previous results.
		iniciarListaSolicitacoes();
		return SpringContext.<FacadeRelatorios>getBean(FacadeRelatorios.class).carregarListaSolicitacoes(filtro);
	}


	/*
	 * Método formatCpfCnpj para formatar o CPF/CNPJ informado, retornando-o sem alteração quando vazio.
	 */
	public String formatCpfCnpj(String cpfCnpj) throws FormatError {
		// Null and empty values are returned as they came, so the report can print them without
		// formatting.
		if (EloStringUtils.isEmpty(cpfCnpj)) {
			return cpfCnpj;
		}
		return EloStringUtils.formatCpfCnpj(cpfCnpj);
	}

	
	/*
	 * Método completeLogradouro utilizado para preencher a lista de logradouro baseado em uma query(condição) como pâmetro de pesquisa.
	 */
	public List<LogradouroEntity> completeLogradouro(String query) {
		// On BaseException the error is only logged and null is returned, not an empty list.
		List<LogradouroEntity> enderecos = null;
		try {
			Long codigoCidade = SpringContext.<EntidadeController>getBean(EntidadeController.class)
					.getEntidade().getLogradouro().getId().getCidade().getId();
			enderecos = SpringContext.<FacadeCadastroMobiliario>getBean(FacadeCadastroMobiliario.class)
					.carregaListaLogradouroPorCidade(codigoCidade, query);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
		return enderecos;
	}


	/*
	 * Método completeAtividade utilizado para preencher a lista de atividade baseado em uma query(condição) como pâmetro de pesquisa.
	 */
	public List<Atividade> completeAtividade(String query) {
		List<Atividade> atividades = new ArrayList<Atividade>();
		if (filtro.getTipoInscricao() != null) {
			try {
				// The sigla picks the activity source: "C" uses CBO, "M"/"MP" use MEI, "N"/"P" use
				// CNAE. This mapping must stay in line with recuperarTipoAtividade. Any other
				// sigla, or no tipo, returns an empty list.
				if (filtro.getTipoInscricao().getSigla().equals("C")) {
					List<RhCboEntity> cbos = SpringContext.<FacadeAlteracaoAtividades>getBean(FacadeAlteracaoAtividades.class)
							.carregaListaAtividadesCboPorDescricao(query);
					atividades.addAll(cbos);
				} else if (filtro.getTipoInscricao().getSigla().equals("M") 
						|| filtro.getTipoInscricao().getSigla().equals("MP")) {
					List<AtividadeMeiEntity> listaMei = SpringContext.<FacadeAlteracaoAtividades>getBean(FacadeAlteracaoAtividades.class)
							.carregarListaMeiPorDescricao(query, "N");
					atividades.addAll(listaMei);
				} else if (filtro.getTipoInscricao().getSigla().equals("N")
						|| filtro.getTipoInscricao().getSigla().equals("P")) {
					List<CnaeEntity> cnaes = SpringContext.<FacadeAlteracaoAtividades>getBean(FacadeAlteracaoAtividades.class)
							.carregarListaCnaePorDescricao(query); 
					atividades.addAll(cnaes);
				}
			} catch (BaseException e) {
				logger.error(e.getMessage(), e);
			}
		}
		return atividades;
	}
	
	/*
	 * Método limpar utilizado para zerar todos os campos e gerar uma nova lista, resetando todos os campos
	 */
	public void limpar() {
		// Text fields are reset to "" and object fields to null. Tipo de inscrição and the
		// consulta prévia flag keep their values.
		filtro.setNumeroSolicitacao("");
		filtro.setCpfCnpjResponsavel("");
		filtro.setCpfCnpjMobiliario("");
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
		filtro.setProtocoloRedeSim("");
		iniciarListaSolicitacoes();
	}


	/*
	 * Método iniciarListaSolicitacoes utilizado para inicializar a lista de solicitações, criando uma nova lista caso seja nula
	 * e limpando o seu conteudo caso necessário.
	 */
	public void iniciarListaSolicitacoes() {
		if (this.listaSolicitacoes == null) {
			this.listaSolicitacoes = new ArrayList<SolicitacaoAlvaraEntity>();
		} else {
			this.listaSolicitacoes.clear();
		}
	}

	
	/*
	 * Método validaCampos utilizado para validar os campos de filtro.
	 */
	public boolean validaCampos(){
		if(filtro.getTipoInscricao() == null) {
			ShowMessage.addErrorMessage("validacao", "Informe o tipo de inscrição.");
			return false;
		}
		// Tipo de inscrição and the consulta prévia flag alone do not count as a filter. At least
		// one other field must be filled before any query runs.
		if(!temFiltroPreenchido()) {
			ShowMessage.addErrorMessage("validacao", "Informe ao menos um filtro, para minimizar o tempo da consulta.");
			return false;
		}
		// Every check below runs even after one fails, so the user sees all validation messages at
		// once. validarNumeroSolicitacao adds its own message.
		boolean valido = true;
		
		if (!validarNumeroSolicitacao()) {
			valido = false;
		}
		
		if(!validarCpfCnpj(filtro.getCpfCnpjResponsavel())){
			ShowMessage.addErrorMessage("validacao", "CPF/CNPJ do Responsável é inválido.");
			valido = false;
		}
		if(!validarCpfCnpj(filtro.getCpfCnpjMobiliario())){
			ShowMessage.addErrorMessage("validacao", "CPF/CNPJ do Mobiliário é inválido.");
			valido = false;
		}
	 	 if(filtro.getPeriodoInicial() == null && filtro.getPeriodoFinal() != null) {
		   ShowMessage.addErrorMessage("validacao", "Informe a data inicial.");
		   valido = false;
	  }else if(filtro.getPeriodoInicial() != null && filtro.getPeriodoFinal() != null) {
		   // A negative day count means the final date comes before the initial one. A final date
		   // with no initial date is rejected above, while an initial date alone is allowed.
		   int quantidadeDias = EloDateUtils.daysBetween(filtro.getPeriodoInicial(), filtro.getPeriodoFinal());
		   if(quantidadeDias < 0){
			   ShowMessage.addErrorMessage("validacao", "A data final não pode ser anterior à data inicial.");
			   valido = false;
		   }
	  }
	 	 return valido;
	
	}
	
	/*
	 * Método temFiltroPreenchido utilizado para verificar se as condições são verdadeiras para a utilização dos filtros.
	 */
	private boolean temFiltroPreenchido() {
		boolean temFiltro = false;
		// Rebuilt on every validation. imprimirRelatorio prints this text as the "filtros"
		// parameter, so a report needs filtrar (or validaCampos) to have run first, and it shows
		// the filters of the last validation even if the screen has changed since.
		filtrosUsados = new StringBuilder("Filtros: ");
		String tipoAtividade = recuperarTipoAtividade();
		
		filtrosUsados.append(filtro.isConsultaPrevia() ? "Consulta Prévia para" : "Solicitação para").append(" ");
		// Reads the descricao of the tipo de inscrição without a null check, so this method
		// expects iniciar to have set a default tipo.
		filtrosUsados.append("Tipo de Inscrição = ").append(filtro.getTipoInscricao().getDescricao()).append(" ");

		if(!EloStringUtils.isEmpty(filtro.getNumeroSolicitacao())){
			temFiltro = true;
			filtrosUsados.append("N\u00b0 da Solicitação = ").append(filtro.getNumeroSolicitacao()).append(" ");
		}
		if(!EloStringUtils.isEmpty(filtro.getCpfCnpjResponsavel())){
			temFiltro = true;
			filtrosUsados.append("CPF/CNPJ do Responsável = ").append(filtro.getCpfCnpjResponsavel()).append(" ");
		}
		if(!EloStringUtils.isEmpty(filtro.getCpfCnpjMobiliario())){
			temFiltro = true;
			filtrosUsados.append("CPF/CNPJ do Mobiliário = ").append(filtro.getCpfCnpjMobiliario()).append(" ");
		}
 		if(!EloStringUtils.isEmpty(filtro.getCadastroImobiliario())){
 			temFiltro = true;
 			filtrosUsados.append("Cadastro Imobiliário = ").append(filtro.getCadastroImobiliario()).append(" ");
 		}
 		if(filtro.getPeriodoInicial() != null){
 			temFiltro = true;
 			filtrosUsados.append("Período Inicial = ").append(EloDateUtils.toAnsiDateString(filtro.getPeriodoInicial(), "dd/MM/yyyy")).append(" ");
 		}
 		if(filtro.getPeriodoFinal() != null){
 			temFiltro = true;
 			filtrosUsados.append("Período Final = ").append(EloDateUtils.toAnsiDateString(filtro.getPeriodoFinal(), "dd/MM/yyyy")).append(" ");
 		}
 		if(!EloStringUtils.isEmpty(filtro.getCodigoAtividade()) || filtro.getAtividadeSelecionada() != null){
 			temFiltro = true;
 			String juncao = "";
 			filtrosUsados.append(tipoAtividade + " = ");
 			if(!EloStringUtils.isEmpty(filtro.getCodigoAtividade())){
 				filtrosUsados.append(filtro.getCodigoAtividade());
 				juncao = " - ";
 			}
 			if(filtro.getAtividadeSelecionada() != null){
 				filtrosUsados.append(juncao).append(filtro.getAtividadeSelecionada().getDescricao());
 			}
 			filtrosUsados.append(" ");
 		}
 		if(!EloStringUtils.isEmpty(filtro.getCodigoEndereco()) || filtro.getEndereco() != null){
 			temFiltro = true;
 			String juncao = "";
 			filtrosUsados.append("Endereço = ");
 			if(!EloStringUtils.isEmpty(filtro.getCodigoEndereco())){
 				filtrosUsados.append(filtro.getCodigoEndereco());
 				juncao = " - ";
 			}
 			if(filtro.getEndereco() != null){
 				filtrosUsados.append(juncao).append(filtro.getEndereco().getTipoDescricao());
 			}
 			filtrosUsados.append(" ");
 		}
 		if(!EloStringUtils.isEmpty(filtro.getZona())){
 			temFiltro = true;
 			filtrosUsados.append("Zona = ").append(filtro.getZona()).append(" ");
 		}
 		if(!EloStringUtils.isEmpty(filtro.getQuadra())){
 			temFiltro = true;
 			filtrosUsados.append("Quadra = ").append(filtro.getQuadra()).append(" ");
 		}
 		if(!EloStringUtils.isEmpty(filtro.getLote())){
 			temFiltro = true;
 			filtrosUsados.append("Lote = ").append(filtro.getLote()).append(" ");
 		}
 		if(!EloStringUtils.isEmpty(filtro.getProtocoloRedeSim())){
 			temFiltro = true;
 			filtrosUsados.append("Protocolo RedeSim = ").append(filtro.getProtocoloRedeSim()).append(" ");
 		}
		return temFiltro;
	}

	/*
	 * Método validarCpfCnpj utilizado para fazer a validação da quantidade de números do CPF/CNPJ de acordo com o que foi digitado.
	 */
	private boolean validarCpfCnpj(String cpfCnpj) {
		if(!EloStringUtils.isEmpty(cpfCnpj)){
			// Values longer than 11 characters are checked as CNPJ, all others as CPF. The length
			// counts every character of the string, not only digits. Empty or null values are
			// accepted.
			if (cpfCnpj.length() > 11) {
				if (!SrvValidaCpfImpl.isValidCNPJ(cpfCnpj)) {
					return false;
				}
			} else {
				if (!SrvValidaCpfImpl.isValidCPF(cpfCnpj)) {
					return false;
				}
			}
		}
		return true;
	}

	/*
	 * Método validarNumeroSolicitação utilizado para verificar o formato certo e a quantidade de caracteres contidos no número da solicitação
	 * de acordo com o que foi preenchido.
	 */
	private boolean validarNumeroSolicitacao() {
		try {
			if (!EloStringUtils.isEmpty(filtro.getNumeroSolicitacao())) {
				// Expects "número/ano". "10/2015" passes. "10/2015/1" and "10/" both fail the
				// length check, since split drops trailing empty parts. "/2015" fails in
				// Long.valueOf. Any exception here ends in the same warning.
				String[] consulta = filtro.getNumeroSolicitacao().split("/");
				if (consulta.length != 2){
					throw new Exception();
				}else{
					Long.valueOf(consulta[0]);
					Long.valueOf(consulta[1]);
				}
			}
			return true;
		} catch (Exception e){
			ShowMessage.addWarnMessage("validacao",
					"Verifique o número da " + (filtro.isConsultaPrevia() ? "Consulta Prévia." : "Solicitação.")
					+ " O número deve estar no formato 'número/ano'. Exemplo: 10/2015");
			return false;
		}
	}
	
	/*
	 * Método recuperarTipoAtividade utilizado para retornar o tipo de atividade (CNAE, CBO ou MEI) de acordo com a sigla do tipo de inscrição.
	 */
	public String recuperarTipoAtividade() {
		// Gives the label used in the filter text. An unknown sigla gives "", which leaves the
		// label before " = " blank.
		if(filtro.getTipoInscricao().getSigla().equals("N") || filtro.getTipoInscricao().getSigla().equals("P")){
			return "CNAE";
		}else if(filtro.getTipoInscricao().getSigla().equals("C")){
			return "CBO";
		}else if(filtro.getTipoInscricao().getSigla().equals("M") || filtro.getTipoInscricao().getSigla().equals("MP")){
			return "MEI";
		}else{
			return "";
		}
	}

	/*
	 * Método verDetalhes utilizado para detalhar a solicitação informada.
	 */
	public void verDetalhes(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		this.requerimentoSolicitacaoAlvaraController.verDetalhes(solicitacao, true);
	}


	public void verDetalhesConsultaPrevia(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		this.reciboConsultaPreviaController.getSolicitacaoAlvaraController().setSolicitacaoAlvara(solicitacao);
		// carregarTramites is outside the try, so its BaseException reaches the caller. Failures in the
		// receipt steps only show a message and are logged.
		this.reciboConsultaPreviaController.carregarTramites(solicitacao);
		try {
			this.reciboConsultaPreviaController.gerarRecibo();
			this.reciboConsultaPreviaController.montarRestricaoConsultaPrevia(solicitacao);
			this.reciboConsultaPreviaController.montarObservacaoGeral();
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("validacao", "Falha ao gerar o recibo da consulta prévia");
			logger.error(e.getMessage(), e);
		}
	}
	
	
	public void imprimirRelatorio() throws Exception {
		
		try{
			DataSet dataSet = new DataSet(SolicitacaoAlvaraVo.class);
			
			Map<String, Parameter> params = new HashMap<String, Parameter>();
			
			String relatorioJasper = "RelatorioSolicitacoesAlvara.jasper";
			
			InputStream inputStreamBrasao = new ByteArrayInputStream(this.entidadeController.getEntidade().getBrasao());
			
			params.put("brasao", new Parameter(inputStreamBrasao));
			params.put("entidade", new Parameter(this.entidadeController.getEntidade().getNome()));
			params.put("filtros", new Parameter(filtrosUsados.toString()));
			params.put("nome_secretaria", new Parameter(UtilsController.getNomeSecretaria()));
			
			montarDataSetSolicitacaoAlvara(dataSet);
			
			// The PDF bytes are kept in the controller so that downloadRelatorio can serve them in
			// a later request.
			this.relatorio = SpringContext.getBean(FacadeRelatorios.class).imprimeRelatorio(relatorioJasper, dataSet, null, params);
			
			
		}catch (BaseException e){
			logger.error(e.getMessage(), e);
			throw new Exception("Falha ao imprimir o relatório.");
		}
		
	}

	/*
	 * Método montarDataSetSolicitacaoAlvara utilizado para montar uma lista de solicitações para o uso do dataSet.
	 */
	private void montarDataSetSolicitacaoAlvara(DataSet dataSet) throws BaseException {
		// Requires listaSolicitacoes to be set, which happens through filtrar. The cadastro
		// imobiliário is read without a null check below, while the cadastro mobiliário may be
		// null.
		for (SolicitacaoAlvaraEntity solicitacao : this.listaSolicitacoes) {
			SolicitacaoAlvaraVo vo = new SolicitacaoAlvaraVo();
		
			/*
			 * Dados Ficha
			 */
			vo.setNumeroSolicitacao(solicitacao.getNumeroSolicitacao()+"/"+solicitacao.getExercicio());
			vo.setExercicio(solicitacao.getExercicio());
			vo.setCpfCnpj((solicitacao.getCpfCnpj() != null) ? formatCpfCnpj(solicitacao.getCpfCnpj()) : "");
			// formatCpfCnpj returns null or empty values unchanged, so no check is needed here.
			vo.setCpfCnpjResponsavel(formatCpfCnpj(solicitacao.getCpfCnpjConsulta()));
			if (solicitacao.getCadastroMobiliario() != null) {
				vo.setCadastroMobiliario(solicitacao.getCadastroMobiliario().getId().getCodigo().toString());
			} else {
				vo.setCadastroMobiliario("");
			}
			vo.setCadastroImobiliario(solicitacao.getCadastroImobiliario().getId().getCodigo().toString());
			vo.setNomeRazaoSocial(solicitacao.getNomeRazaoSocial());
			// For INICIAL or ALTERACAO_ATIVIDADE the activity comes from the main activity of the
			// cadastro mobiliário. Other naturezas use the description stored on the solicitação.
			if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
				vo.setDescricaoAtividade((solicitacao.getCadastroMobiliario() != null) ?
						solicitacao.getCadastroMobiliario().getAtividadePrincipal() : "");
			} else {
				vo.setDescricaoAtividade(solicitacao.getDescricaoAtividades());
			}
			vo.setEndereco(solicitacao.montarEnderecoCorretoDaSolicitacao());
			vo.setComplemento(solicitacao.montarComplementoMobiliarioEImobiliario());
			vo.setBairro(solicitacao.getCadastroImobiliario().getCadastroGeral().getBairro().getDescricao());
			vo.setCidade(solicitacao.getCadastroImobiliario().getCadastroGeral().getLogradouro()
					.getId().getCidade().getDescricao() + " - "
					+ solicitacao.getCadastroImobiliario().getCadastroGeral().getLogradouro()
					.getId().getCidade().getUnidadeFederacao().getId().getUnidadeFederacao());
			vo.setNaturezas(getNaturezas(solicitacao));
			vo.setZona(solicitacao.getCadastroImobiliario().getSetorDescr());
			vo.setQuadra(solicitacao.getCadastroImobiliario().getQuadraDescr());
			vo.setLote(solicitacao.getCadastroImobiliario().getLoteDescr());
			
			vo.setAtividades(getAtividades(solicitacao));
			
			dataSet.add(vo);
		}
	}
	

	/*
	 * Metodo getAtividades utilizado para montar o texto com a descrição das atividades da solicitação, indicando a principal.
	 */
	private String getAtividades(SolicitacaoAlvaraEntity solicitacao) {
		StringBuilder sb = new StringBuilder();
		if (!EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades())) {
			// Each line takes the CBO description when present, otherwise the MEI one, and only
			// then the CNAE one. An activity with none of the three fails on getCnae().
			for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
				sb.append(" - ");
				if  (atividade.getSequenciaCbo() != null) { 
					sb.append(atividade.getSequenciaCbo().getDescricao());
				} else if (atividade.getAtividadeMei() != null) {
					sb.append(atividade.getAtividadeMei().getDescricao());
				} else {
					sb.append(atividade.getCnae().getDescricao());
				}
				sb.append("S".equals(atividade.getPrincipal()) ? " - Principal" : "");
				sb.append(";\n");
			}
			// Removes only the last character, the final "\n", so the trailing ";" stays. Two
			// activities give " - A - Principal;\n - B;".
			sb = sb.delete(sb.toString().length() - 1, sb.toString().length());
		}
		return sb.toString();
	}


	/*
	 * Método getNaturezas utilizado para retornar as descrições das naturezas da solicitação, separadas por "; ".
	 */
	private String getNaturezas(SolicitacaoAlvaraEntity solicitacao) {
		StringBuilder sb = new StringBuilder();
		if (!EloListUtils.safeIsEmpty(solicitacao.getNaturezas())) {
			for (NaturezaSolicitacaoAlvaraEntity natureza : solicitacao.getNaturezas()) {
				sb.append(natureza.getDescricao());
				sb.append("; ");
			}
			// Drops the trailing "; " of the last item, so naturezas A and B give "A; B". An empty
			// or null list gives "".
			sb = sb.delete(sb.length() - 2, sb.length());
		}
		return sb.toString();
	}
	
	
	/*
	 * Método dowloadRelatorio utilizado para fazer o dowload do relatório e retornar um StreamedContent em PDF,
	 * com o nome do arquivo de acordo com o tipo de consulta.
	 */
	public StreamedContent downloadRelatorio() {
		
		// Serves the bytes from the last imprimirRelatorio call. The file name depends on the
		// current consulta prévia flag and today's date, not on the flag in effect when the report
		// was printed.
		InputStream stream = new ByteArrayInputStream(this.relatorio);
		
		String nomeRelatorio = "";
		if(filtro.isConsultaPrevia()){
			nomeRelatorio =  "RELATORIO_CONSULTA_PREVIA_" + EloDateUtils.toAnsiDateString(new Date());
		}else{
			nomeRelatorio = "RELATORIO_SOLICITACAO_" + EloDateUtils.toAnsiDateString(new Date());
		}
		return new DefaultStreamedContent(stream, "application/pdf", nomeRelatorio + ".pdf");
	}
	
	public void alterouConsultaPreviaSolicitacao() {
		// Changing between consulta prévia and solicitação resets both dependent options.
		filtro.setConcluidas(null);
		filtro.setDocumentosEmitidos(null);
	}
	
	/*
	 * Método alterouConcluidas limpa os documentos emitidos.
	 */
	public void alterouConcluidas() {
		// Only documentos emitidos is reset, and concluidas keeps its value.
		filtro.setDocumentosEmitidos(null);
	}
}
