/*
 * Backs a screen where staff search requests, select one, and then validate or invalidate its
 * uploaded documents, record a provisional Sefaz validity date, attach or remove Sefaz files and
 * save an observation text. pesquisar does not query by itself: it copies the form filters into
 * the shared SolicitacaoAlvaraDataModel, which supplies the result rows. Most actions work on
 * solicitacaoSelecionada, so the expected order is iniciar, then pesquisar, then a row selection
 * through onRowSelect, then the actions. Two actions also rely on a field set by an earlier call:
 * handleFileUpload needs documentoSefaz from visualizarDocumentosSefaz, and invalidar needs
 * solicitacaoAlvaraDocumento from confirmarInvalidacao.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.controller.dataModel.SolicitacaoAlvaraDataModel;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SefazDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeSefazEntity;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoDocumentoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeDocumento;
import br.com.ralronex.portalarrecadacao.facade.FacadeLaudoAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeValidacaoDocumentos;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.tributacao.security.AuthenticationProviderAise;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.enumerator.UsuarioMasterTecnicoEnum;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.base.Strings;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.primefaces.context.RequestContext;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;
import org.springframework.context.annotation.Scope;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Held in the "flow" scope, so the fields below keep the search form, the selected request and the
 * pending documents between requests of the same flow. That is why the class is Serializable.
 */
@Scope("flow")
@EloController(value = "validacaoDocumentosController")
public class ValidacaoDocumentosController extends EloLogger implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Carries the search filters that pesquisar copies from this form. limpar sets it to null,
	 * while pesquisar and iniciar create it again when needed.
	 */
	private SolicitacaoAlvaraDataModel solicitacaoAlvaraDataModel;
	/**
	 * Free text typed as "number/year". pesquisar splits it into numeroSolicitacao and exercicio,
	 * and overwrites those two fields on every search.
	 */
	private String solicitacao;
	private String cpfCnpj;
	private Long numeroSolicitacao;
	private Long exercicio;
	private List<SolicitacaoAlvaraEntity> solicitacoes;
	private SolicitacaoAlvaraEntity solicitacaoSelecionada;
	private StreamedContent file;
	private Date dataInicial;
	private Date dataFinal;	
	private String descricaoDataHoraAtual;	
	
	/**
	 * Count of characters still free in the observation field. abrirObservacoes computes it as
	 * TAMANHOCAMPOOBS minus the length of the text already stored.
	 */
	private Integer maxLengthObs = 0;
	private Boolean provisorioSefaz = false;
	private Date dataValidadeProvisorioSefaz;
	/**
	 * Upper bound on the length of obsValidacaoDoc. salvarObservacao rejects only lengths above
	 * it, so a text of exactly 3500 characters is accepted.
	 */
	private static final Integer TAMANHOCAMPOOBS = 3500;
	/**
	 * Both flags are passed to the data model as filters. opcaoDocumentoNaoValidado forces this
	 * one on whenever the renewal-pending flag is on.
	 */
	private boolean buscaDocumentosNaoValidados;
	private boolean buscaPendenciaRenovacaoNaoValidados;
	
	private String nomeAtividade;
	private List<Atividade> listaAtividade; 
	private List<SolicitacaoAlvaraNumConselhoEntity> listaSolicitacaoNumConselho;	
	private List<ContratoSocialPessoaEntity> listaSocios;
	
	private List<TipoInscricaoAlvaraEntity> listaTipoInscricaoAlvara;
	private TipoInscricaoAlvaraEntity tipoInscricaoAlvaraSelecionado;
	
	private List<NaturezaSolicitacaoAlvaraEntity> listaNaturezaJuridica;
	private NaturezaSolicitacaoAlvaraEntity naturezaJuridicaSelecionado;	
	private SefazDocumentoEntity documentoSefaz;	
	private SolicitacaoAlvaraDocumentoEntity solicitacaoAlvaraDocumento;
	/**
	 * Offers every value of the enum as a choice. The list from Arrays.asList is fixed-size, so a
	 * caller can replace it but not add to it.
	 */
	private List<SituacaoDocumentoAlvaraEnum> situacoesDocumento = Arrays.asList(SituacaoDocumentoAlvaraEnum.values());
	/**
	 * The situations ticked by the user. It starts empty and is handed to the data model as it is,
	 * without a copy.
	 */
	private List<SituacaoDocumentoAlvaraEnum> situacoesSelecionadas = new ArrayList<SituacaoDocumentoAlvaraEnum>();
	
	
	@Resource
	private RequerimentoSolicitacaoAlvaraController requerimentoSolicitacaoAlvaraController;
	@Resource
	private AuthenticationProviderAise authenticationProviderAise;
	
	/**
	 * Indicador se a solicitação possui laudos cancelados.
	 */
	private boolean solicitacaoComLaudosCancelados;
	/**
	 * Set by onRowSelect for the selected request. It is only read by callers through
	 * isBloqueiaTramite.
	 */
	private boolean bloqueiaTramite;
	
	public SolicitacaoAlvaraDataModel getSolicitacaoAlvaraDataModel() {
		return solicitacaoAlvaraDataModel;
	}

	public void setSolicitacaoAlvaraDataModel(SolicitacaoAlvaraDataModel solicitacaoAlvaraDataModel) {
		this.solicitacaoAlvaraDataModel = solicitacaoAlvaraDataModel;
	}

	public List<Atividade> getListaAtividade() {
		return listaAtividade;
	}

	public void setListaAtividade(List<Atividade> listaAtividade) {
		this.listaAtividade = listaAtividade;
	}

	public Integer getMaxLengthObs() {
		return maxLengthObs;
	}

	public void setMaxLengthObs(Integer maxLengthObs) {
		this.maxLengthObs = maxLengthObs;
	}

	public String getNomeAtividade() {
		return nomeAtividade;
	}

	public void setNomeAtividade(String nomeAtividade) {
		this.nomeAtividade = nomeAtividade;
	}

	public boolean isBuscaDocumentosNaoValidados() {
		return buscaDocumentosNaoValidados;
	}

	public void setBuscaDocumentosNaoValidados(boolean buscaDocumentosNaoValidados) {
		this.buscaDocumentosNaoValidados = buscaDocumentosNaoValidados;
	}

	public boolean isBuscaPendenciaRenovacaoNaoValidados() {
		return buscaPendenciaRenovacaoNaoValidados;
	}

	public void setBuscaPendenciaRenovacaoNaoValidados(boolean buscaPendenciaRenovacaoNaoValidados) {
		this.buscaPendenciaRenovacaoNaoValidados = buscaPendenciaRenovacaoNaoValidados;
	}

	public String getSolicitacao() {
		return solicitacao;
	}

	public void setSolicitacao(String solicitacao) {
		this.solicitacao = solicitacao;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public Long getNumeroSolicitacao() {
		return numeroSolicitacao;
	}

	public void setNumeroSolicitacao(Long numeroSolicitacao) {
		this.numeroSolicitacao = numeroSolicitacao;
	}

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public List<SolicitacaoAlvaraEntity> getSolicitacoes() {
		return solicitacoes;
	}

	public void setSolicitacoes(List<SolicitacaoAlvaraEntity> solicitacoes) {
		this.solicitacoes = solicitacoes;
	}

	public SolicitacaoAlvaraEntity getSolicitacaoSelecionada() {
		return solicitacaoSelecionada;
	}

	public void setSolicitacaoSelecionada(SolicitacaoAlvaraEntity solicitacaoSelecionada) {
		this.solicitacaoSelecionada = solicitacaoSelecionada;
	}

	public StreamedContent getFile() {
		return file;
	}

	public void setFile(StreamedContent file) {
		this.file = file;
	}

	public Date getDataInicial() {
		return dataInicial;
	}

	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	public Date getDataFinal() {
		return dataFinal;
	}

	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	public String getDescricaoDataHoraAtual() {
		// Rebuilt from the current clock on every read. Any value passed to the setter is replaced
		// on the next get.
		this.descricaoDataHoraAtual = EloDateUtils.toAnsiDateString(new Date(), "dd/MM/yyyy - HH:mm");
		return descricaoDataHoraAtual;
	}

	public void setDescricaoDataHoraAtual(String descricaoDataHoraAtual) {
		this.descricaoDataHoraAtual = descricaoDataHoraAtual;
	}

	public Boolean getProvisorioSefaz() {
		return provisorioSefaz;
	}

	public void setProvisorioSefaz(Boolean provisorioSefaz) {
		this.provisorioSefaz = provisorioSefaz;
	}

	public Date getDataValidadeProvisorioSefaz() {
		return dataValidadeProvisorioSefaz;
	}

	public void setDataValidadeProvisorioSefaz(Date dataValidadeProvisorioSefaz) {
		this.dataValidadeProvisorioSefaz = dataValidadeProvisorioSefaz;
	}

	public List<SolicitacaoAlvaraNumConselhoEntity> getListaSolicitacaoNumConselho() {
		return listaSolicitacaoNumConselho;
	}

	public void setListaSolicitacaoNumConselho(List<SolicitacaoAlvaraNumConselhoEntity> listaSolicitacaoNumConselho) {
		this.listaSolicitacaoNumConselho = listaSolicitacaoNumConselho;
	}

	public List<ContratoSocialPessoaEntity> getListaSocios() {
		return listaSocios;
	}

	public void setListaSocios(List<ContratoSocialPessoaEntity> listaSocios) {
		this.listaSocios = listaSocios;
	}

	public List<TipoInscricaoAlvaraEntity> getListaTipoInscricaoAlvara() {
		return listaTipoInscricaoAlvara;
	}	

	public TipoInscricaoAlvaraEntity getTipoInscricaoAlvaraSelecionado() {
		return tipoInscricaoAlvaraSelecionado;
	}

	public void setTipoInscricaoAlvaraSelecionado(TipoInscricaoAlvaraEntity tipoInscricaoAlvaraSelecionado) {
		this.tipoInscricaoAlvaraSelecionado = tipoInscricaoAlvaraSelecionado;
	}

	public List<NaturezaSolicitacaoAlvaraEntity> getListaNaturezaJuridica() {
		return listaNaturezaJuridica;
	}

	public NaturezaSolicitacaoAlvaraEntity getNaturezaJuridicaSelecionado() {
		return naturezaJuridicaSelecionado;
	}

	public void setNaturezaJuridicaSelecionado(NaturezaSolicitacaoAlvaraEntity naturezaJuridicaSelecionado) {
		this.naturezaJuridicaSelecionado = naturezaJuridicaSelecionado;
	}	

	public SefazDocumentoEntity getDocumentoSefaz() {
		return documentoSefaz;
	}

	public void setDocumentoSefaz(SefazDocumentoEntity documentoSefaz) {
		this.documentoSefaz = documentoSefaz;
	}	

	public SolicitacaoAlvaraDocumentoEntity getSolicitacaoAlvaraDocumento() {
		return solicitacaoAlvaraDocumento;
	}

	public void setSolicitacaoAlvaraDocumento(SolicitacaoAlvaraDocumentoEntity solicitacaoAlvaraDocumento) {
		this.solicitacaoAlvaraDocumento = solicitacaoAlvaraDocumento;
	}	
	public List<SituacaoDocumentoAlvaraEnum> getSituacoesSelecionadas() {
		return situacoesSelecionadas;
	}

	public void setSituacoesSelecionadas(List<SituacaoDocumentoAlvaraEnum> situacoesSelecionadas) {
		this.situacoesSelecionadas = situacoesSelecionadas;
	}

	public List<SituacaoDocumentoAlvaraEnum> getSituacoesDocumento() {
		return situacoesDocumento;
	}

	public void setSituacoesDocumento(List<SituacaoDocumentoAlvaraEnum> situacoesDocumento) {
		this.situacoesDocumento = situacoesDocumento;
	}

	public boolean isSolicitacaoComLaudosCancelados() {
		return solicitacaoComLaudosCancelados;
	}

	public void setSolicitacaoComLaudosCancelados(boolean solicitacaoComLaudosCancelados) {
		this.solicitacaoComLaudosCancelados = solicitacaoComLaudosCancelados;
	}	

	public boolean isBloqueiaTramite() {
		return bloqueiaTramite;
	}

	public void setBloqueiaTramite(boolean bloqueiaTramite) {
		this.bloqueiaTramite = bloqueiaTramite;
	}

	/**
	 * Clearing the selection first means the detail actions no longer point at a row from an
	 * earlier result.
	 */
	public void pesquisar() throws BaseException {
		solicitacaoSelecionada = null;

		numeroSolicitacao = null;
		exercicio = null;
		// A typed number takes priority. When it is present, the "more fields" check is skipped,
		// and a number alone is enough to search.
		if (!EloStringUtils.isEmpty(solicitacao)) {
			Long[] consulta = UtilsController.separarNumeroExercicioSolicitacao(solicitacao);
			// A null result from the splitter means the text is not in the number/year form. The
			// message is queued and the exception is also thrown, so the caller stops, unlike the
			// "more fields" branch below, which only returns.
			if (consulta == null) {
				ShowMessage.addErrorMessage("validacao",
						"Verifique o número informado. O número deve estar no formato 'número/ano'. Exemplo: 10/2015");
				throw new SolicitacaoAlvaraException(
						"Verifique o número informado. O número deve estar no formato 'número/ano'. Exemplo: 10/2015");
			}
			// Index 0 holds the request number and index 1 the year, as filled by the splitter.
			// For "10/2015" this gives 10 and 2015.
			numeroSolicitacao = consulta[0];
			exercicio = consulta[1];
		} else if (isNecessarioMaisCampos()) {
			ShowMessage.addErrorMessage("validacao", "Preencha mais campos para realizar a consulta!");
			return;
		}
		
		// The data model is created lazily because limpar sets it to null. This keeps a search
		// after a clear from failing.
		if(solicitacaoAlvaraDataModel == null) {
			solicitacaoAlvaraDataModel = new SolicitacaoAlvaraDataModel(); 
		}
		solicitacaoAlvaraDataModel.setNumeroSolicitacaoFiltro(numeroSolicitacao != null ? numeroSolicitacao : null);
		solicitacaoAlvaraDataModel.setExercicio(exercicio);
		solicitacaoAlvaraDataModel.setCpfCnpjFiltro(cpfCnpj);
		solicitacaoAlvaraDataModel.setDataInicialFiltro(dataInicial);
		solicitacaoAlvaraDataModel.setDataFinalFiltro(dataFinal);
		// Passes the live list object, so later changes to situacoesSelecionadas reach the model
		// without a new search.
		solicitacaoAlvaraDataModel.setSituacoesDocumento(situacoesSelecionadas);
		solicitacaoAlvaraDataModel.setDocumentoNaoValidado(buscaDocumentosNaoValidados);
		solicitacaoAlvaraDataModel.setBuscaPendenciaRenovacao(buscaPendenciaRenovacaoNaoValidados);		
		solicitacaoAlvaraDataModel.setTipoInscricaoFiltro(tipoInscricaoAlvaraSelecionado);
		solicitacaoAlvaraDataModel.setNaturezaSolicitacaoFiltro(naturezaJuridicaSelecionado);
		
	}

	/**
	 * Only the number, the two dates and the CPF/CNPJ count as filters here. For example, a search
	 * with only an inscription type or a legal nature chosen is still refused.
	 */
	private boolean isNecessarioMaisCampos() {
		return EloStringUtils.isEmpty(solicitacao) && dataInicial == null && dataFinal == null && EloStringUtils.isEmpty(cpfCnpj);
	}

	/**
	 * Limpa os campos do formulário de pesquisa.
	 */
	public void limpar() {
		// Text fields become empty strings and not null. isNecessarioMaisCampos treats both the
		// same way through EloStringUtils.isEmpty.
		solicitacao = "";
		cpfCnpj = "";
		dataInicial = null;
		dataFinal = null;
		solicitacoes = null;
		tipoInscricaoAlvaraSelecionado = null;
		naturezaJuridicaSelecionado = null;
		solicitacaoAlvaraDataModel = null;
		solicitacaoSelecionada = null;
	}

	/**
	 * Processa o evento de seleção de linha da consulta.
	 * @throws BaseException 
	 */
	public void onRowSelect() throws BaseException {
		
		
		// A blocked request keeps its validate and invalidate buttons disabled (bloqueiaTramite). It
		// stays selected and the steps below still run.
		if (solicitacaoSelecionada != null) {			
			// The flag is recomputed for each selected row, so it never carries over from the
			// previous selection.
			bloqueiaTramite = UtilsController.isBloqueiaTramiteDepoisAlvaraEmitido(solicitacaoSelecionada);
			if(bloqueiaTramite){
				ShowMessage.addInfoMessage("validacao", "Solicitação Bloqueada, já foi emitido um alvará para esta solicitação ");
			}
			// The facade is looked up from the Spring context on each call instead of being
			// injected. The same pattern is used throughout the class.
			solicitacaoComLaudosCancelados = SpringContext.getBean(FacadeLaudoAlvara.class).isExisteLaudoComSituacaoCancelado(solicitacaoSelecionada);
			if(solicitacaoComLaudosCancelados){
				ShowMessage.addWarnMessage("validacao", "Solicitação com os laudos cancelados.");
			}
			
			// Loads the stored Sefaz validity into the edit field, so the provisional-date form
			// opens with the current value. validarDataValidadeSefaz also falls back to this value
			// when it rejects a date.
			dataValidadeProvisorioSefaz = solicitacaoSelecionada.getDataValidadeSefaz();
		} else {
			ShowMessage.addErrorMessage("validacao", "Solicitação não encontrada");
		}
		
	}

	/**
	 * Baixar o arquivo de um documento da solicitação
	 * @param documento
	 * @return
	 */
	public StreamedContent downloadFile(SolicitacaoAlvaraDocumentoEntity documento) {

		// The whole file is already in memory as a byte array. The stream is built with no name or
		// content type, and it is also kept in the file field.
		InputStream stream = new ByteArrayInputStream(documento.getDocumento());
		file = new DefaultStreamedContent(stream);

		return file;
	}
	
	public void validar(SolicitacaoAlvaraDocumentoEntity documento) {
		// An already validated document only gets an info message. Nothing is saved and no process
		// is opened.
		if (documento.isDocumentoValidado()) {
			ShowMessage.addInfoMessage("validacao", "Documento já validado!");
		} else {
			if (!documento.isDocumentoValidado()) {
				documento.setSituacao(SituacaoDocumentoAlvaraEnum.VALIDADO);
				documento.setDataValidacao(new Date());
				// The authenticated principal must be a UsuarioEntity, otherwise this cast throws
				// ClassCastException before anything is saved.
				documento.setUsuario((UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal());
				try {
					// Saving and notifying share one try. If the save fails, no notification is
					// sent, and a single error message covers both.
					SpringContext.getBean(FacadeValidacaoDocumentos.class).salvarDocumento(documento);
					SpringContext.getBean(FacadeValidacaoDocumentos.class).notificarValidacaoDocumento(documento);
				} catch (BaseException e) {
					ShowMessage.addErrorMessage("validacao", "Não foi possível validar o documento");
				}	
				
				// Runs in its own try, so the automatic process for solicitacaoSelecionada is
				// attempted even when saving the document failed. It uses the selected request,
				// not the document's own request.
				try {
					SpringContext.getBean(FacadeProcessoFiscalizacao.class).abrirProcessoAutomatico(solicitacaoSelecionada);
				} catch (BaseException e) {					
					ShowMessage.addErrorMessage("validacao", "Não foi possível abrir o processo de fiscalização");
				}
							
			}	
		}
	}	
	
	/**
	 * Processar o link Ver Detalhes na listagem de consulta de solicitacao
	 * @param solicitacao
	 * @throws BaseException 
	 */
	public void verDetalhes(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// Delegates to the injected requirement controller and always passes true as its second
		// argument.
		this.requerimentoSolicitacaoAlvaraController.verDetalhes(solicitacao, true);		
	}
	
	
	public void gravarProvisorioSefaz() {
		try {
			// validarDataValidadeSefaz runs only when a request is selected, because its rejection
			// branch reads from solicitacaoSelecionada.
			if (solicitacaoSelecionada != null && validarDataValidadeSefaz()) {
				// The new date is set on the selected entity before the history record is saved.
				// If salvarValidadeSefaz then fails, the entity in memory still holds the new
				// date.
				solicitacaoSelecionada.setDataValidadeSefaz(dataValidadeProvisorioSefaz);		
				
				// Each save adds a separate record with the inclusion time, the chosen date and
				// the current user, keeping a history alongside the value on the request.
				SolicitacaoAlvaraValidadeSefazEntity solicitacaoAlvaraValidadeSefaz = new SolicitacaoAlvaraValidadeSefazEntity();
				solicitacaoAlvaraValidadeSefaz.setDataInclusao(new Date());
				solicitacaoAlvaraValidadeSefaz.setDataValidade(dataValidadeProvisorioSefaz);
				solicitacaoAlvaraValidadeSefaz.setSolicitacaoAlvara(solicitacaoSelecionada);
				solicitacaoAlvaraValidadeSefaz.setUsuario((UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal());
	
				SpringContext.getBean(FacadeValidacaoDocumentos.class).salvarValidadeSefaz(solicitacaoAlvaraValidadeSefaz);
				ShowMessage.addInfoMessage("validacao", "Dados gravados com sucesso.");
			}
		} catch (BaseException e) {
			// The exception message is appended directly after the fixed text, without a
			// separator.
			ShowMessage.addErrorMessage("validacao", "Não foi possível salvar a Solicitação" + e.getMessage());
		}
	}

	/**
	 * Esse método faz a validação da data de validade informada pelo usuário. 
	 * 
	 * @return
	 */
	protected boolean validarDataValidadeSefaz() {
		// Rejects today and any earlier day: if the user enters today's date, isSameDay is true
		// and the date is refused, while tomorrow passes. A null date skips the check and is
		// accepted.
		if(dataValidadeProvisorioSefaz != null && (EloDateUtils.isSameDay(new Date(), dataValidadeProvisorioSefaz) || EloDateUtils.isBeforeDay(dataValidadeProvisorioSefaz, new Date()))){
			ShowMessage.addErrorMessage("validacao", "A data da validade deve ser maior que a data atual!");
			// Restores the value stored on the request, so the form no longer shows the refused
			// date.
			dataValidadeProvisorioSefaz = solicitacaoSelecionada.getDataValidadeSefaz();
			return false;
		}
		return true;
	}

	public void iniciar() {
		// The return value is not used here, so only the side effects of isNavMenu take effect.
		SpringContext.getBean(EntidadeController.class).isNavMenu();
		
		// The flags are set before limpar, which leaves them alone. A new flow therefore starts
		// with "not validated" on and "renewal pending" off.
		buscaDocumentosNaoValidados = true;
		buscaPendenciaRenovacaoNaoValidados = false;
		
		limpar();	
		solicitacoes = new ArrayList<>();
		dataValidadeProvisorioSefaz = null;
		solicitacaoSelecionada = null;
		// Re-created after limpar set it to null, so the page has a data model before the first
		// search.
		solicitacaoAlvaraDataModel = new SolicitacaoAlvaraDataModel();
		
		try {
			// A failure in either lookup is only logged. The menu lists then keep their earlier
			// values, or stay null on the first entry.
			listaTipoInscricaoAlvara = SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregarMenusTipoInscricao();
			listaNaturezaJuridica = SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregaNaturezas(true);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
	}

	public void salvarObservacao() throws BaseException {
		if (solicitacaoSelecionada == null) {
			ShowMessage.addErrorMessage("validacao", "Selecione uma Solicitação!");
		} else if (solicitacaoSelecionada.getObsValidacaoDoc() != null && solicitacaoSelecionada.getObsValidacaoDoc().length() > TAMANHOCAMPOOBS) {
			ShowMessage.addErrorMessage("validacao", "Tamanho do Texto Passou do Limite!");
		} else {
			SpringContext.getBean(FacadeSolicitacaoAlvara.class).atualizaSolicitacaoAlvara(solicitacaoSelecionada);
			// Clears the selection after a successful update, so the detail panel closes and the
			// next action needs a new row.
			solicitacaoSelecionada = null;
		}
	}

	public void abrirObservacoes() {
		if (solicitacaoSelecionada == null) {
			ShowMessage.addErrorMessage("validacao", "Selecione uma Solicitação!");
		} else {
			if (solicitacaoSelecionada.getObsValidacaoDoc() == null) {
				maxLengthObs = TAMANHOCAMPOOBS;
			} else {
				// For example, an existing text of 1200 characters leaves 3500 - 1200 = 2300 for
				// maxLengthObs.
				maxLengthObs = TAMANHOCAMPOOBS - solicitacaoSelecionada.getObsValidacaoDoc().length();
			}
		}
	}

	/**
	 * Método utilizado para retornar o nome do cadastro municipal do contribuinte.
	 * 
	 * @param cadastroGeral
	 * @return
	 * @throws BaseException
	 */
	public String retornaNomeCmcResponsavel(Long cadastroGeral) throws BaseException {
		// Null or zero means there is no registration, and an empty string is shown instead of a
		// lookup. Otherwise the getter chain expects the lookup to return a registration with a
		// general record and a person.
		if (cadastroGeral == null || cadastroGeral == 0) {
			return "";
		}
		return SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregaCadastroMobiliarioByCadastroGeral(cadastroGeral).getCadastroGeral().getPessoa().getNome();
	}

	/**
	 * Método utilizado para retorna o número do CNPJ do cadastro municipal do contribuinte.
	 * 
	 * @param cadastroGeral
	 * @return
	 * @throws BaseException
	 */
	public String retornaCnpjCmcResponsavel(Long cadastroGeral) throws BaseException {
		if (cadastroGeral == null || cadastroGeral == 0) {
			return "";
		}
		return SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregaCadastroMobiliarioByCadastroGeral(cadastroGeral).getCadastroGeral().getPessoa().getCnpjCpf();
	}
	
	public String formataData(Date data) {
		String dataFormatada;
		// A null date becomes an empty string, so the page can show missing dates without a check
		// of its own.
		if (data != null) {
			dataFormatada = EloDateUtils.toAnsiDateString(data, "dd/MM/yyyy");
		} else {
			dataFormatada = "";
		}
		return dataFormatada;
	}	
	
	public void visualizarDocumentosSefaz() {
		try {
			if (solicitacaoSelecionada != null) {
				// Reloads the Sefaz attachments from the facade instead of trusting the list
				// already on the entity.
				solicitacaoSelecionada.setSefazDocumentos(
						SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregaDocumentosSefaz(solicitacaoSelecionada));
			}			
			// Runs even without a selection, so documentoSefaz is never null after this call. In
			// that case it is just not linked to any request.
			inicializarDocumentoSefaz();
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
	}	
	
	private void inicializarDocumentoSefaz() {
		// A fresh entity for each upload keeps bytes from the previous file out of the next one.
		documentoSefaz = new SefazDocumentoEntity();
		documentoSefaz.setSolicitacaoAlvara(solicitacaoSelecionada);
	}	
	
	public void handleFileUpload(FileUploadEvent event) {
		// Depends on documentoSefaz already existing, which visualizarDocumentosSefaz ensures. An
		// event without a file or content leaves the entity unchanged.
		if (event.getFile() != null && event.getFile().getContents() != null) {
			documentoSefaz.setDocumento(event.getFile().getContents());
			documentoSefaz.setDataInclusao(EloDateUtils.getNowShort());
			// The file name is cut through EloStringUtils.limit with a maximum of 70.
			documentoSefaz.setNomeArquivo(EloStringUtils.limit(event.getFile().getFileName(), 70));
		}
	}	
	public void adicionarDocumentoSefaz() {
		try {
			SpringContext.getBean(FacadeDocumento.class).adicionarDocumentoSefaz(documentoSefaz);
			// Resets the upload entity right after a successful add, so a second click cannot send
			// the same file again.
			inicializarDocumentoSefaz();
			
			// Both lists are reloaded because adding a Sefaz document can change the list of sent
			// documents as well.
			solicitacaoSelecionada
					.setSefazDocumentos(SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregaDocumentosSefaz(solicitacaoSelecionada));
			
			solicitacaoSelecionada
			.setDocumentos(SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregaDocumentosEnviadosSolicitacao(solicitacaoSelecionada));
						
		} catch (ValidacaoException ve) {
			ShowMessage.addErrorMessages("validacaoDocumentos", ve.getMensagens());
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacaoDocumentos", "Erro ao adiconar o documento sefaz: " + e.getMessage());
		}
	}
	/**
	 * Unlike downloadFile, the stream is returned directly and not stored in the file field.
	 */
	public StreamedContent downloadFileDocumentoSefaz(SefazDocumentoEntity documento) {
		InputStream stream = new ByteArrayInputStream(documento.getDocumento());
		return new DefaultStreamedContent(stream);
	}
	
	public void removerDocumentoSefaz(SefazDocumentoEntity documento) {
		try {
			SpringContext.getBean(FacadeDocumento.class).removerDocumentoSefaz(documento);
			// Reloaded in the same way as after adding, so both lists on the selected request
			// match the stored state.
			solicitacaoSelecionada
			.setSefazDocumentos(SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregaDocumentosSefaz(solicitacaoSelecionada));			
			solicitacaoSelecionada
			.setDocumentos(SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregaDocumentosEnviadosSolicitacao(solicitacaoSelecionada));
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacaoDocumentos", "Erro ao remover o documento sefaz: " + e.getMessage());
		}
	}	
	
	public void opcaoDocumentoNaoValidado(){
		// Renewal-pending results are searched only together with "not validated". Turning renewal
		// off does not turn the other flag off.
		if (buscaPendenciaRenovacaoNaoValidados) {
			buscaDocumentosNaoValidados = true;
		}
	}
	
	public void confirmarInvalidacao(SolicitacaoAlvaraDocumentoEntity documento){
		// The document is stored before the check, so invalidar will act on it. The confirmation
		// dialog is opened on the client through PrimeFaces only when the document is not already
		// marked invalid.
		this.solicitacaoAlvaraDocumento = documento;
		if(documento.isDocumentoNaoValidado()){
			ShowMessage.addInfoMessage("validacao", "Documento já foi marcado como inválido!");
		}else {
			RequestContext.getCurrentInstance().execute("PF('confirmarInvalidacaoDocumento').show()");		
		}		
	}
	
	public void invalidar(){
		// A null or empty reason blocks the change, and the message goes to its own message target
		// inside the dialog.
		if(Strings.isNullOrEmpty(this.solicitacaoAlvaraDocumento.getMotivoInvalidacao())){
			ShowMessage.addErrorMessage("msgInvalidarDocumento", "Informe o motivo!");
		}else{
			// Unlike validar, invalidating does not try to open a fiscal process.
			this.solicitacaoAlvaraDocumento.setSituacao(SituacaoDocumentoAlvaraEnum.NAO_VALIDADO);
			this.solicitacaoAlvaraDocumento.setDataValidacao(new Date());
			// The same cast as in validar, so the principal must again be a UsuarioEntity.
			this.solicitacaoAlvaraDocumento.setUsuario((UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal());
			
			try {
				SpringContext.getBean(FacadeValidacaoDocumentos.class).salvarDocumento(this.solicitacaoAlvaraDocumento);
				SpringContext.getBean(FacadeValidacaoDocumentos.class).notificarValidacaoDocumento(this.solicitacaoAlvaraDocumento);
			} catch (BaseException e) {
				ShowMessage.addErrorMessage("validacao", "Não foi possível invalidar o documento");
			}
		}
				
	}
	
	/**
	 * Verifica se o usuário logado possui permissão de fazer a validação deste tipo de documento passado.
	 * Se for qualquer usuário que não está na enumeração ou se realmente não possui permissão este método retorna
	 * FALSE.
	 * 
	 * @param documento
	 * @return
	 * @throws BaseException 
	 */
	public boolean usuarioTemPermissaoParaValidar(SolicitacaoAlvaraDocumentoEntity documento) throws BaseException{
		// Master or technical usernames pass at once, before any type check or reload.
		UserDetails usuarioLogado = authenticationProviderAise.getUsuarioLogado();
		
		if(UsuarioMasterTecnicoEnum.isUsuarioTecnicoOuMaster(usuarioLogado.getUsername())){
			return true;
		}		
		
		// Any other principal type gets false, even when it might hold permissions.
		if(usuarioLogado instanceof UsuarioEntity){
			UsuarioEntity usuarioAiseLogado = (UsuarioEntity) usuarioLogado;
			
			// O usuário logado não tem permissões suficientes carregadas. Necessário fazer novamente o login para carregar as permissões.
			usuarioAiseLogado = carregarUsuarioComListasPreenchidas(usuarioAiseLogado);
			
			// The permission is checked against the document's type on the user reloaded just
			// above, not on the session copy.
			return usuarioAiseLogado.temPermissaoParaValidarDocumento(documento.getTipoDocumento());
		}else {
			return false;
		}
	}

	/**
	 * Reloads the user through a new login check keyed by the person's CPF/CNPJ. Each permission
	 * query therefore makes another facade call.
	 */
	private UsuarioEntity carregarUsuarioComListasPreenchidas(UsuarioEntity usuarioAiseLogado) throws BaseException {
		return SpringContext.getBean(FacadeLoginAise.class).verificarLogin(usuarioAiseLogado.getPessoa().getCnpjCpf());
	}
}
