/*
 * Manages the technical-responsible council numbers and their uploaded documents for the
 * activities of the licence request held by SolicitacaoAlvaraController, inside a PrimeFaces flow.
 * iniciar loads the professional cards and the upload flag.
 * carregarAtividadesPossuemNumeroConselho picks the activities that need a responsible, and
 * setarAtividadeSelecionada focuses one of them and its first number, which loads the required
 * document types. Numbers are added to or removed from both the activity and the parent
 * controller's list together. Documents go through openDialog, then handleFileUpload, then enviar,
 * and avancar validates everything before returning the "toCadastroMobiliario" outcome.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoConselhoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoDocumentoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.facade.FacadeAdicionaNumeroConselho;
import br.com.ralronex.portalarrecadacao.facade.FacadeEntidade;
import br.com.ralronex.portalarrecadacao.facade.FacadeRestricaoCadastro;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CarteiraProfissionalEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.security.AuthenticationProviderAise;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.primefaces.context.RequestContext;
import org.primefaces.event.FileUploadEvent;
import org.springframework.context.annotation.Scope;

@EloController("adicionaNumeroConselhoController")
@Scope("flow")
public class AdicionaNumeroConselhoController extends EloLogger implements Serializable  {

	private static final long serialVersionUID = 1L;
	/**
	 * Activities that need a responsible, rebuilt by carregarAtividadesPossuemNumeroConselho and
	 * walked by avancar. If that method never ran, the list is empty, so the non-Geo validation
	 * loops zero times and passes.
	 */
	private List<SolicitacaoAlvaraAtividadeEntity> listaDeSolicitacaoAtividades = new ArrayList<>();
	/**
	 * Form-bound number being typed in. A fresh instance replaces it after each successful add and
	 * after a successful fechaFormulario, so the next entry never reuses an object already placed
	 * in the lists.
	 */
	private SolicitacaoAlvaraNumConselhoEntity solicitacaoAlvaraNumConselhoSelecionado = 
			new SolicitacaoAlvaraNumConselhoEntity();
	private SolicitacaoAlvaraNumConselhoEntity solAlvNumConselhoItemSelecionado;
	private SolicitacaoAlvaraAtividadeEntity atividadeSelecionada;
	private List<CarteiraProfissionalEntity> carteirasProfissionais = new ArrayList<CarteiraProfissionalEntity>();
	private CarteiraProfissionalEntity carteiraSelecionada;
	/**
	 * Snapshot of the selected activity's numbers taken by setarAtividadeSelecionada. Adds and
	 * removes later go to the activity's own list, not to this one.
	 */
	private List<SolicitacaoAlvaraNumConselhoEntity> listaNumeroConselhoDaAtividade 
		= new ArrayList<SolicitacaoAlvaraNumConselhoEntity>();
	
	private List<SolicitacaoAlvaraDocumentoConselhoEntity> listaDocumentosConselho;
	/**
	 * Number whose documents the dialog methods read and change. It is set by
	 * selecionarPrimeiroNumeroConselho or through the setter.
	 */
	private SolicitacaoAlvaraNumConselhoEntity numeroConselhoSelecionado;
	private SolicitacaoAlvaraDocumentoConselhoEntity documentoSelecionado;
	/**
	 * Document types every responsible must upload. fechaFormulario and removerNumConselho reset
	 * it to empty so that the next upload validation reloads it from the facade.
	 */
	private List<TipoDocumentoEntity> tiposDocumento;	
	private TipoDocumentoEntity tipoDocumentoSelecionado;
	/**
	 * Rebuilt by each enviar to hold just the document being sent.
	 */
	private List<SolicitacaoAlvaraDocumentoConselhoEntity> documentosParaEnviar;
	/**
	 * Names of files uploaded in the current document dialog. It is null until openDialog creates
	 * it and is cleared on every openDialog.
	 */
	private List<String> anexos;
	/**
	 * Null until iniciar reads the parameter, and it stays null if that read fails.
	 * validarAtividadeSelecionada and validarResponsaveisTecnicosSemGeo unbox it, so iniciar must
	 * run first.
	 */
	private Boolean habilitaUploadDocumentos;
	/**
	 * Latest file built by handleFileUpload and consumed by enviar.
	 */
	private SolicitacaoAlvaraDocumentoConselhoEntity documentoNovo; 
	
	@Resource private SolicitacaoAlvaraController solicitacaoAlvaraController;
	@Resource private AuthenticationProviderAise authenticationProviderAise;

	public void setSolicitacaoAlvaraController(SolicitacaoAlvaraController solicitacaoAlvaraController) {
		this.solicitacaoAlvaraController = solicitacaoAlvaraController;
	}

	public SolicitacaoAlvaraNumConselhoEntity getSolAlvNumConselhoItemSelecionado() {
		return solAlvNumConselhoItemSelecionado;
	}

	public void setSolAlvNumConselhoItemSelecionado(SolicitacaoAlvaraNumConselhoEntity solAlvNumConselhoItemSelecionado) {
		this.solAlvNumConselhoItemSelecionado = solAlvNumConselhoItemSelecionado;
	}

	public SolicitacaoAlvaraNumConselhoEntity getSolicitacaoAlvaraNumConselhoSelecionado() {
		return solicitacaoAlvaraNumConselhoSelecionado;
	}

	public void setSolicitacaoAlvaraNumConselhoSelecionado(
			SolicitacaoAlvaraNumConselhoEntity solicitacaoAlvaraNumConselhoSelecionado) {
		this.solicitacaoAlvaraNumConselhoSelecionado = solicitacaoAlvaraNumConselhoSelecionado;
	}

	public List<SolicitacaoAlvaraAtividadeEntity> getListaDeSolicitacaoAtividades() {
		return listaDeSolicitacaoAtividades;
	}

	public void setListaDeSolicitacaoAtividades(List<SolicitacaoAlvaraAtividadeEntity> listaDeSolicitacaoAtividades) {
		this.listaDeSolicitacaoAtividades = listaDeSolicitacaoAtividades;
	}

	public SolicitacaoAlvaraAtividadeEntity getAtividadeSelecionada() {
		return atividadeSelecionada;
	}

	public void setAtividadeSelecionada(SolicitacaoAlvaraAtividadeEntity atividadeSelecionada) {
		this.atividadeSelecionada = atividadeSelecionada;
	}

	public List<CarteiraProfissionalEntity> getCarteirasProfissionais() {
		return carteirasProfissionais;
	}

	public void setCarteirasProfissionais(List<CarteiraProfissionalEntity> carteirasProfissionais) {
		this.carteirasProfissionais = carteirasProfissionais;
	}

	public CarteiraProfissionalEntity getCarteiraSelecionada() {
		return carteiraSelecionada;
	}

	public void setCarteiraSelecionada(CarteiraProfissionalEntity carteiraSelecionada) {
		this.carteiraSelecionada = carteiraSelecionada;
	}

	public SolicitacaoAlvaraController getSolicitacaoAlvaraController() {
		return solicitacaoAlvaraController;
	}
	
	public List<SolicitacaoAlvaraNumConselhoEntity> getListaNumeroConselhoDaAtividade() {
		return listaNumeroConselhoDaAtividade;
	}

	public List<SolicitacaoAlvaraDocumentoConselhoEntity> getListaDocumentosConselho() {
		return listaDocumentosConselho;
	}

	public void setListaDocumentosConselho(List<SolicitacaoAlvaraDocumentoConselhoEntity> listaDocumentosConselho) {
		this.listaDocumentosConselho = listaDocumentosConselho;
	}
	
	public SolicitacaoAlvaraNumConselhoEntity getNumeroConselhoSelecionado() {
		return numeroConselhoSelecionado;
	}

	public void setNumeroConselhoSelecionado(SolicitacaoAlvaraNumConselhoEntity numeroConselhoSelecionado) {
		this.numeroConselhoSelecionado = numeroConselhoSelecionado;
	}
	
	public SolicitacaoAlvaraDocumentoConselhoEntity getDocumentoSelecionado() {
		return documentoSelecionado;
	}

	public void setDocumentoSelecionado(SolicitacaoAlvaraDocumentoConselhoEntity documentoSelecionado) {
		this.documentoSelecionado = documentoSelecionado;
	}
	
	public List<TipoDocumentoEntity> getTiposDocumento() {
		return tiposDocumento;
	}

	public void setTiposDocumento(List<TipoDocumentoEntity> tiposDocumento) {
		this.tiposDocumento = tiposDocumento;
	}	
	
	public TipoDocumentoEntity getTipoDocumentoSelecionado() {
		return tipoDocumentoSelecionado;
	}

	public void setTipoDocumentoSelecionado(TipoDocumentoEntity tipoDocumentoSelecionado) {
		this.tipoDocumentoSelecionado = tipoDocumentoSelecionado;
	}

	public List<SolicitacaoAlvaraDocumentoConselhoEntity> getDocumentosParaEnviar() {
		return documentosParaEnviar;
	}

	public void setDocumentosParaEnviar(List<SolicitacaoAlvaraDocumentoConselhoEntity> documentosParaEnviar) {
		this.documentosParaEnviar = documentosParaEnviar;
	}
	
	public List<String> getAnexos() {
		return anexos;
	}

	public void setAnexos(List<String> anexos) {
		this.anexos = anexos;
	}
	
	public Boolean getHabilitaUploadDocumentos() {
		return habilitaUploadDocumentos;
	}

	public void setHabilitaUploadDocumentos(Boolean habilitaUploadDocumentos) {
		this.habilitaUploadDocumentos = habilitaUploadDocumentos;
	}

	/**
	 * Load failures are only logged. The upload parameter is read even if loading the cards
	 * throws.
	 */
	public void iniciar() {
		try {
			carregarCarteirasProfissionais();
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
		try {
			carregarParametroHabilitaUploadDocumentos();
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Uploads are enabled only when the parameter equals the SIM short text. Any other value,
	 * including null, leaves the flag false.
	 */
	private void carregarParametroHabilitaUploadDocumentos() throws BaseException {
		String paramHabilitaUploadDocumentos = 
				UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_UPLOAD_RESP_CONSELHO);
		
		this.habilitaUploadDocumentos = 
				SimNaoEnum.SIM.getShortText().equals(paramHabilitaUploadDocumentos);
	}

	/**
	 * Requires atividadeSelecionada. On valid input the entity is linked back to the activity and
	 * appended both to the activity's numbers and to the parent controller's list, so both hold
	 * the same object. removerNumConselho takes it out of both again.
	 */
	public void adicionarNumConselho(){
		if(validaCampos()){
			solicitacaoAlvaraNumConselhoSelecionado.setSolicitacaoAtividade(atividadeSelecionada);

			atividadeSelecionada.getNumerosConselho().add(solicitacaoAlvaraNumConselhoSelecionado);
			solicitacaoAlvaraController.getListaSolAlvaraNumConselho().add(solicitacaoAlvaraNumConselhoSelecionado);
			solicitacaoAlvaraNumConselhoSelecionado = new SolicitacaoAlvaraNumConselhoEntity();
		}
	}

	/**
	 * Name and register number must differ from the empty string, and a card must be chosen. On
	 * failure an info message goes to "msg" and nothing is added.
	 */
	private boolean validaCampos() {
		if(	!solicitacaoAlvaraNumConselhoSelecionado.getNomeResponsavel().equals("") &&
			!solicitacaoAlvaraNumConselhoSelecionado.getNumeroRegistro().equals("") &&
			solicitacaoAlvaraNumConselhoSelecionado.getCarteiraProfissional() != null){
			return true;
		}
		
		ShowMessage.addInfoMessage("msg", "Preencha todos os campos com *");
		return false;
	}

	/**
	 * Returns true only for INICIAL, ALTERACAO_ATIVIDADE or MUDANCA_ENDERECO requests with at
	 * least one qualifying activity. For other natures it returns early and
	 * listaDeSolicitacaoAtividades is not rebuilt.
	 */
	public Boolean verificaAtividadesPossuemNumeroConselho() throws BaseException {
		if(!solicitacaoAlvaraController.getSolicitacaoAlvara()
			.possuiUmaDasNaturezas(
				NaturezaSolicitacaoAlvaraEnum.INICIAL,
				NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
				NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO
			)
		){
			return false;
		}
		
		return !EloListUtils
				.safeIsEmpty(carregarAtividadesPossuemNumeroConselho());
	}
	
	/**
	 * Replaces the list on every call. A request whose activity list is null yields an empty list.
	 */
	public List<SolicitacaoAlvaraAtividadeEntity> carregarAtividadesPossuemNumeroConselho() throws BaseException{
		listaDeSolicitacaoAtividades = new ArrayList<>();
		if(solicitacaoAlvaraController.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades() != null){
			for (SolicitacaoAlvaraAtividadeEntity atividade : 
				solicitacaoAlvaraController.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades()) {
				if(isAtividadeComNumConselho(atividade)){
					listaDeSolicitacaoAtividades.add(atividade);
				}
			}
		}
		return listaDeSolicitacaoAtividades;
	}
	
	/**
	 * For an initial request, every activity that requires a responsible qualifies. For the other
	 * natures the activity must also have situation "I". For example, in an address change an
	 * activity requiring a responsible but with another situation is left out.
	 */
	protected boolean isAtividadeComNumConselho(SolicitacaoAlvaraAtividadeEntity atividade){
		if(isAlvaraInicial()){
			return atividade.exigeResponsavel();
		}else{
			//MUDANÇA DE ENDEREÇO E ALTERAÇÃO DE ATIVIDADE
			if("I".equals(atividade.getSituacao()) && atividade.exigeResponsavel()){
				return true;
			}
		}
		return false;
	}

	private boolean isAlvaraInicial() {
		return solicitacaoAlvaraController.getSolicitacaoAlvara()
				.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
	}
	
	/**
	 * Clears and refills the same list instance rather than replacing it. Choosing the first
	 * number then triggers the document-type load.
	 */
	public void setarAtividadeSelecionada(SolicitacaoAlvaraAtividadeEntity atividade){
		this.atividadeSelecionada = atividade;
		this.listaNumeroConselhoDaAtividade.clear();
		this.listaNumeroConselhoDaAtividade.addAll(atividade.getNumerosConselho());
		
		selecionarPrimeiroNumeroConselho();
	}
	
	/**
	 * findFirst returns the first element in list order. When the activity has no numbers,
	 * numeroConselhoSelecionado keeps whatever value it had before.
	 */
	private void selecionarPrimeiroNumeroConselho() {
		if ( !EloListUtils.safeIsEmpty(atividadeSelecionada.getNumerosConselho()) ) {
			numeroConselhoSelecionado = atividadeSelecionada.getNumerosConselho().stream().findFirst().get();
			
			onRowSelectTabNumeroConselho();
		}
	}
	
	/**
	 * The form is reset and the type list emptied only when validation passes and the dialog is
	 * hidden.
	 */
	public void fechaFormulario() {
		if (validarAtividadeSelecionada()) {
			solicitacaoAlvaraNumConselhoSelecionado = new SolicitacaoAlvaraNumConselhoEntity();
			tiposDocumento = new ArrayList<>();			
		}
	}

	/**
	 * When uploads are enabled, the document check replaces the earlier result. An activity with
	 * no numbers still fails, because that check returns false for it too. For example, numbers
	 * present with uploads disabled gives true and hides numDialog.
	 */
	private boolean validarAtividadeSelecionada() {
		boolean retorno = true;
		
		if (EloListUtils.safeIsEmpty(atividadeSelecionada.getNumerosConselho())) {
			StringBuilder sb = new StringBuilder();
			sb.append("Informe o Responsável Técnico da atividade: ");
			sb.append(atividadeSelecionada.getDescricaoAtividade());
			ShowMessage.addWarnMessage("msg", sb.toString());			
			
			retorno = false;
		}	
		
		if (habilitaUploadDocumentos) {
			retorno = validaUploadDocumentosResponsaveis(atividadeSelecionada);
		}
		
		if (retorno) {
			RequestContext.getCurrentInstance().execute("numDialog.hide()");
		}
		
		return retorno;
	}

	/**
	 * Loads from the facade only while the list is empty, appending into the existing instance, so
	 * repeated iniciar calls in the same flow do not duplicate cards.
	 */
	private void carregarCarteirasProfissionais() throws BaseException {
		if(EloListUtils.safeIsEmpty(this.carteirasProfissionais)){
			carteirasProfissionais.addAll(
					SpringContext.getBean(FacadeAdicionaNumeroConselho.class).carregaCarteirasProfissionais());
		}
	}

	/**
	 * Removes by equals from the parent list and the activity's list. It empties tiposDocumento so
	 * the next validation reloads the types.
	 */
	public void removerNumConselho(SolicitacaoAlvaraNumConselhoEntity numeroConselho){
		solicitacaoAlvaraController.getListaSolAlvaraNumConselho().remove(numeroConselho);
		atividadeSelecionada.getNumerosConselho().remove(numeroConselho);
		
		tiposDocumento = new ArrayList<>();
	}

	/**
	 * Without Geo integration, every listed activity needs at least one number, plus complete
	 * documents when uploads are enabled. Any exception, including one from the integration check,
	 * becomes an error message and an empty outcome instead of "toCadastroMobiliario".
	 */
	public String avancar(){
		try {
			if (!integradoGeo()) {
				if( validarResponsaveisTecnicosSemGeo() ){
					return "toCadastroMobiliario";
				} else {
					return "";
				}
			} else {
				// With Geo integration, an activity without a responsible blocks the step only
				// when the facade reports a blocking restriction or the check fails. The restriction
				// check takes the request, not the activity, so the first activity without numbers
				// decides the outcome.
				for(SolicitacaoAlvaraAtividadeEntity atividade : listaDeSolicitacaoAtividades) {
					if (EloListUtils.safeIsEmpty(atividade.getNumerosConselho())) {
						try {
							if(SpringContext.getBean(FacadeRestricaoCadastro.class)
									.possuiRestricaoResponsavelTecnicoBloqueante(
											solicitacaoAlvaraController.getSolicitacaoAlvara().getSolicitacaoAlvara())) {
								StringBuilder mensagem = new StringBuilder();
								mensagem.append("Caso não precise de responsável, entre em contato com o setor responsável:");
								mensagem.append(System.lineSeparator());
								mensagem.append("- Técnico do Meio Ambiente com a Secretaria de Meio Ambiente;");
								mensagem.append(System.lineSeparator());
								mensagem.append("- Técnico de Vigilância Sanitária ou Ambiental com a Secretaria de Saúde.");
								
								ShowMessage.addInfoMessage("msg", mensagem.toString());
								
								return "";
							}
						} catch(BaseException e) {
							logger.error("Não foi possível verificar a liberação da solicitacao (Resp. Técnico)", e);
							ShowMessage.addErrorMessage("msg", 
									EloStringUtils.build(" Ocorreu uma falha ao avançar para a próxima etapa, ", e.getMessage()));
							return "";
						}
					}
				}
				
				return "toCadastroMobiliario";
			}
		} catch (Exception e) {
			ShowMessage.addErrorMessage("msg", 
					EloStringUtils.build(" Ocorreu uma falha ao avançar para a próxima etapa, ", e.getMessage()));
			return "";
		}
	}
	
	/**
	 * Stops at the first failing activity, so only one warning shows. For example, activities A
	 * with numbers and B without give a warning naming B and false. Only when all pass is
	 * numDialog hidden.
	 */
	protected Boolean validarResponsaveisTecnicosSemGeo() {
		for(SolicitacaoAlvaraAtividadeEntity atividade : listaDeSolicitacaoAtividades) {
			if (EloListUtils.safeIsEmpty(atividade.getNumerosConselho())) {
				StringBuilder sb = new StringBuilder();
				sb.append("Informe o Responsável Técnico da atividade: ");
				sb.append(atividade.getDescricaoAtividade());
				ShowMessage.addWarnMessage("msg", sb.toString());								
				
				return false;
			}
			
			if (habilitaUploadDocumentos) {
				if (!validaUploadDocumentosResponsaveis(atividade)) {
					return false;
				}
			}
		}
		
		RequestContext.getCurrentInstance().execute("numDialog.hide()");
		
		return true;		
	}
	
	/**
	 * Checks against the document types loaded last by onRowSelectTabNumeroConselho, reloading them
	 * when none are loaded. Stops at the first number missing documents and shows only that
	 * number's messages. An activity with no numbers fails.
	 */
	private Boolean validaUploadDocumentosResponsaveis(SolicitacaoAlvaraAtividadeEntity atividade) {
		if (EloListUtils.safeIsEmpty(tiposDocumento) && !carregarTiposDocumento()) {
			return false;
		}
		if (!EloListUtils.safeIsEmpty(atividade.getNumerosConselho())) {
			for (SolicitacaoAlvaraNumConselhoEntity numConselho : atividade.getNumerosConselho()) {
				if (!numConselho.possuiTodosDocumentosAnexados(tiposDocumento)) {
					for (String erro : numConselho.getMensagemErroDocumentosNaoEnviados()) {
						ShowMessage.addWarnMessage("msg", erro);
					}
					
					return false;
				}
			}
			
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * The facade's answer selects which validation branch avancar uses.
	 */
	private boolean integradoGeo() throws BaseException {
		return SpringContext.getBean(FacadeEntidade.class).verificaIntegradoGeo();
	}
	
	/**
	 * Reloads the types on every row selection with a number chosen. A failed load only shows an
	 * error and keeps the previous list.
	 */
	public void onRowSelectTabNumeroConselho() {
		if (Objects.nonNull(numeroConselhoSelecionado)) {
			carregarTiposDocumento();
		}
	}	

	/**
	 * On BaseException tiposDocumento is left unchanged and false tells
	 * validaUploadDocumentosResponsaveis to fail.
	 */
	private boolean carregarTiposDocumento() {
		try {
			tiposDocumento = SpringContext.getBean(FacadeAdicionaNumeroConselho.class)
					.buscarTiposDocumentoResponsavelTecnico();
			return true;
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("msg", "Não foi possível carregar os Tipos de Documento através do parâmetro 'TIPOS_DOCUMENTO_RESP_TECNICO'");
			return false;
		}
	}
	
	/**
	 * Each upload replaces documentoNovo, so enviar sends only the latest file, while anexos keeps
	 * every uploaded name. The document is appended to the request's document list only when
	 * enviar accepts it. anexos must already exist, which openDialog ensures.
	 */
	public void handleFileUpload(FileUploadEvent event) {
		// Uploads without a file or without contents are ignored, leaving documentoNovo and anexos
		// unchanged.
		if(event.getFile() != null && event.getFile().getContents() != null) {
			documentoNovo = new SolicitacaoAlvaraDocumentoConselhoEntity();			 
			documentoNovo.setSolicitacaoAlvaraNumConselho(numeroConselhoSelecionado);
			
			SolicitacaoAlvaraEntity solicitacaoAlvara = atividadeSelecionada.getSolicitacaoAlvara();
			documentoNovo.setSolicitacaoAlvaraDocumento( 
					criarSolicitacaoAlvaraDocumento(event, solicitacaoAlvara) );
			
			anexos.add(event.getFile().getFileName());
		}
	}
	
	/**
	 * Creates the request's documents list when it is missing, so that enviar can append to it.
	 * The type comes from tipoDocumentoSelecionado, set by openDialog. The document starts as
	 * EM_ANALISE, stamped with the current time and the logged-in user, cast to UsuarioEntity.
	 */
	private SolicitacaoAlvaraDocumentoEntity criarSolicitacaoAlvaraDocumento(FileUploadEvent event, 
			SolicitacaoAlvaraEntity solicitacaoAlvara) {
		if (solicitacaoAlvara.getDocumentos() == null) {
			solicitacaoAlvara.setDocumentos(new ArrayList<>());
		}
		
		SolicitacaoAlvaraDocumentoEntity solicitacaoAlvaraDocumento = new SolicitacaoAlvaraDocumentoEntity();
		solicitacaoAlvaraDocumento.setSolicitacaoAlvara(solicitacaoAlvara);
		solicitacaoAlvaraDocumento.setTipoDocumento(tipoDocumentoSelecionado);
		solicitacaoAlvaraDocumento.setDocumento(event.getFile().getContents());
		solicitacaoAlvaraDocumento.setSituacao(SituacaoDocumentoAlvaraEnum.EM_ANALISE);
		solicitacaoAlvaraDocumento.setDataInclusao(new Date());
		solicitacaoAlvaraDocumento.setUsuario((UsuarioEntity) this.authenticationProviderAise.getUsuarioLogado());
		
		return solicitacaoAlvaraDocumento;
	}
	
	/**
	 * A duplicate is an existing document of the selected number that points back to that same
	 * number and has the same type as the candidate. For example, a second upload of an already
	 * attached type returns true.
	 */
	private boolean tipoDocumentoJaAdicionado(SolicitacaoAlvaraDocumentoConselhoEntity documento) {
		boolean tipoDocumentoJaAdicionado = false;
		if (!EloListUtils.safeIsEmpty(numeroConselhoSelecionado.getDocumentos())) {
			List<SolicitacaoAlvaraDocumentoConselhoEntity> documentosExistentes = numeroConselhoSelecionado.getDocumentos();
			
			for (SolicitacaoAlvaraDocumentoConselhoEntity docExistente : documentosExistentes) {
				if (docExistente.getSolicitacaoAlvaraNumConselho().equals(numeroConselhoSelecionado)) {
					if (docExistente.getSolicitacaoAlvaraDocumento().getTipoDocumento().equals(
							documento.getSolicitacaoAlvaraDocumento().getTipoDocumento())) {
						
						tipoDocumentoJaAdicionado = true;
					}
				}
			}
		}
		return tipoDocumentoJaAdicionado;
	}
	
	/**
	 * Used per type to show whether the selected number already has a document of that type.
	 * Unlike tipoDocumentoJaAdicionado, it does not check the back-reference.
	 */
	public Boolean enviouDocumentos(TipoDocumentoEntity tipoDocumento) {
		if (!EloListUtils.safeIsEmpty(numeroConselhoSelecionado.getDocumentos())) {
			for (SolicitacaoAlvaraDocumentoConselhoEntity documento : numeroConselhoSelecionado.getDocumentos()) {
				if (documento.getSolicitacaoAlvaraDocumento().getTipoDocumento().equals(tipoDocumento)) {
					return true;
				}
			}
		}
		
		return false;
	}
	
	public void enviar() {
		
		// anexos is cleared by openDialog and filled only alongside documentoNovo, so a non-empty
		// list means documentoNovo was built in this dialog.
		if (anexos.size() <= 0) {
			ShowMessage.addErrorMessage("validacaoDocumentos", "Adicione um Documento");
			
			return;
		} else {
			// On a duplicate type the dialog stays open and nothing is attached.
			if (tipoDocumentoJaAdicionado(documentoNovo)) {
				ShowMessage.addErrorMessage("validacaoDocumentos", 
						"Este Tipo de Documento já foi anexado para este responsável.");
			} else {
				documentosParaEnviar = Lists.newArrayList();				 
				documentosParaEnviar.add(documentoNovo);
				// The same document is attached to the number, and its inner document is appended
				// to the request's list that criarSolicitacaoAlvaraDocumento ensured exists.
				numeroConselhoSelecionado.addDocumentos(documentosParaEnviar);
				atividadeSelecionada.getSolicitacaoAlvara().getDocumentos().add(documentoNovo.getSolicitacaoAlvaraDocumento());
				
				RequestContext.getCurrentInstance().execute("docsDialog.hide()");				
			}
		}
	}
	
	/**
	 * Matches are collected first and removed afterwards, because removing while iterating the
	 * same list would throw ConcurrentModificationException. Only the number's list changes; the
	 * entry that enviar added to the request's documents is not removed here.
	 */
	public void removeDocumento(TipoDocumentoEntity tipoDocumento) {
		if (!EloListUtils.safeIsEmpty(numeroConselhoSelecionado.getDocumentos())) {
			List<SolicitacaoAlvaraDocumentoConselhoEntity> documentosRemover = new ArrayList<>();
			for (SolicitacaoAlvaraDocumentoConselhoEntity documento : numeroConselhoSelecionado.getDocumentos()) {
				if (documento.getSolicitacaoAlvaraDocumento().getTipoDocumento().equals(tipoDocumento)) {
					documentosRemover.add(documento);
				}
			}
			numeroConselhoSelecionado.getDocumentos().removeAll(documentosRemover);
		}
	}
	
	/**
	 * Sets the type that later uploads use and empties anexos, so that enviar's size check
	 * reflects only this dialog's uploads.
	 */
	public void openDialog(TipoDocumentoEntity tipoDocumento) {
		this.tipoDocumentoSelecionado = tipoDocumento;		
		if (this.anexos == null) {
			this.anexos = new ArrayList<>();
		}
		
		if (!this.anexos.isEmpty()) {
			this.anexos.clear();
		}
		
		if (this.documentosParaEnviar == null) {
			this.documentosParaEnviar = new ArrayList<>();
		}
	}
	
	/**
	 * Only the name is removed. documentoNovo remains.
	 */
	public void removeAnexo(String anexo) {
		// List.remove(Object) drops only the first matching name, so the same file name uploaded
		// twice leaves one entry.
		if (this.anexos.contains(anexo)) {
			this.anexos.remove(anexo);
		}
	}

}
