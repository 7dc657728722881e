/*
 * Lets the user find a property record (cadastro imobiliário) by code or by address autocomplete,
 * pick one of its frontages (testada), and attach both to the licence request held by
 * SolicitacaoAlvaraController before moving to the activity step. consultaCadastro loads the
 * property, preselects the frontage when there is exactly one, records frontage validation errors
 * on the request, and rewrites the stored addresses so there is one per frontage number. rowEvent
 * reacts to a row selection and, when GEO integration is on, loads the lot image from the web
 * service. avancar runs the property checks, copies the property, frontage and main address into
 * the request, and returns the "toinformacaoAtividade" outcome. The fields cadastroGeral,
 * cadastroImobiliario, selectedTestada and endereco carry the user's choice between these calls,
 * and limparInformacoesCadastroImobiliario clears them.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Endereco;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeAlteracaoAtividades;
import br.com.ralronex.portalarrecadacao.facade.FacadeBoletimImobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroImobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeEnderecoCadastroAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.VisualizarLoteEnvio;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaGenericaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraPK;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroTestadaEntity;
import br.com.ralronex.tributacao.exception.CadastroImobiliarioException;
import br.com.ralronex.tributacao.interfaces.Testada;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.map.DefaultMapModel;
import org.primefaces.model.map.MapModel;
import org.springframework.context.annotation.Scope;
import org.springframework.webflow.engine.RequestControlContext;
import org.springframework.webflow.execution.Event;
import org.springframework.webflow.execution.RequestContext;
import org.springframework.webflow.execution.RequestContextHolder;

/**
 * Flow-scoped, so one instance lives for a whole web flow execution and its fields keep the user's
 * choices across requests.
 */
@EloController("cadastroImobiliarioController")
@Scope(value = "flow")
public class ConsultaCadastroImobiliarioController extends EloLogger implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * The loaded property; avancar may replace it with the property set in the non-resident
	 * parameter.
	 */
	private CadastroImobiliarioEntity cadastroImobiliario;
	
	/**
	 * Property code, typed by the user or taken from the chosen address; used with type 1L for the
	 * lookup and for reading the stored addresses.
	 */
	private Long cadastroGeral;

	/**
	 * Holds a CadastroImobiliarioTestadaEntity or a CadastroImobiliarioTestadaGenericaEntity,
	 * depending on isTestadaGenerica; avancar casts it on that same test.
	 */
	private Testada selectedTestada;

	private List<EnderecoCadastroAlvaraEntity> enderecos;

	/**
	 * Address picked in the autocomplete; its id code becomes cadastroGeral in
	 * consultaCadastroPorLogradouro.
	 */
	private EnderecoCadastroAlvaraEntity endereco;
	
	private Boolean flagMostraEndereco = false;
	
	private MapModel mapModel;

	private Endereco selectedEndereco;

	private String mapCenter;
	
	/**
	 * Raw image bytes from the GEO web service, served to the page as image/jpeg.
	 */
	private byte[] imagemWS;
	
	/**
	 * Starts true; it becomes false only when consultaCadastro finds a property or a GEO image
	 * loads.
	 */
	private boolean desabilitarBotaoAvancar = true;

	private boolean renderMap = false;
	
	/**
	 * Refreshed from EntidadeController on every consultaCadastro; when true, rowEvent fetches the
	 * lot image and the zoning check is skipped.
	 */
	private boolean renderMapGEO = false;
	
	private SolicitacaoAlvaraEntity solicitacao;

	@Resource
	private ConsultaCpfCnpjController consultaCpfCnpjController;
	
	@Resource
	private SolicitacaoAlvaraController solicitacaoAlvaraController;
	
	/**
	 * Checkbox value; when set, avancar swaps the selected property for the one configured in the
	 * non-resident parameter.
	 */
	private boolean naoEstabelecidoMunicipio;
	
	private boolean redeSim;
	
	/**
	 * Loaded in iniciar; if loading fails it keeps its previous value, which is null on the first
	 * call.
	 */
	private ParametroAlvaraEntity parametroCadastroImobiliarioParaNaoResidente;
	
	/**
	 * Entry action for the step. cadastroGeral is cleared only when no address is selected, so a
	 * code taken from a chosen address survives re-entry.
	 */
	public void iniciar() {
		if (endereco == null) {			
			cadastroGeral = null;
		}
		this.setRedeSim(false);
		try {
			// Errors are only logged; a null parameter then hides the non-resident checkbox in
			// mostrarCheckNaoEstabelecidoMunicipio.
			this.parametroCadastroImobiliarioParaNaoResidente = UtilsController.getParametroAlvara(ParametroAlvaraEnum.CADASTRO_IMOBILIARIO_PARA_NAO_RESIDENTE);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
	}
	
	public void setSolicitacaoAlvaraController(SolicitacaoAlvaraController solicitacaoAlvaraController) {
		this.solicitacaoAlvaraController = solicitacaoAlvaraController;
	}
	
	public SolicitacaoAlvaraController getSolicitacaoAlvaraController() {
		return solicitacaoAlvaraController;
	}	

	public SolicitacaoAlvaraEntity getSolicitacao() {
		return solicitacao;
	}

	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	public boolean isRenderMapGEO() {
		return renderMapGEO;
	}

	public void setRenderMapGEO(boolean renderMapGEO) {
		this.renderMapGEO = renderMapGEO;
	}

	public boolean isRenderMap() {
		return renderMap;
	}

	public byte[] getImagemWS() {
		return imagemWS;
	}

	public void setImagemWS(byte[] imagemWS) {
		this.imagemWS = imagemWS;
	}

	public void setRenderMap(boolean renderMap) {
		this.renderMap = renderMap;
	}
	
	public EnderecoCadastroAlvaraEntity getEndereco() {
		return endereco;
	}

	public void setEndereco(EnderecoCadastroAlvaraEntity endereco) {
		this.endereco = endereco;
	}
	
	public boolean isNaoEstabelecidoMunicipio() {
		return naoEstabelecidoMunicipio;
	}

	public void setNaoEstabelecidoMunicipio(boolean naoEstabelecidoMunicipio) {
		this.naoEstabelecidoMunicipio = naoEstabelecidoMunicipio;
	}
	
	public void setRedeSim(boolean redeSim) {
		this.redeSim = redeSim;
	}
	
	public boolean isRedeSim() {
		return redeSim;
	}

	public ParametroAlvaraEntity getParametroCadastroImobiliarioParaNaoResidente() {
		return parametroCadastroImobiliarioParaNaoResidente;
	}
	
	/**
	 * True only when the parameter exists and has a value, the request controller is injected, and
	 * the current request is a CBO request.
	 */
	public boolean mostrarCheckNaoEstabelecidoMunicipio() {
		return this.parametroCadastroImobiliarioParaNaoResidente != null
				&& this.parametroCadastroImobiliarioParaNaoResidente.getValor() != null
				&& solicitacaoAlvaraController != null
				&& solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoCBO();
	}

	/**
	 * Autocomplete source; returns null, not an empty list, when the facade throws.
	 */
	public List<EnderecoCadastroAlvaraEntity> complete(String query) {
		
		List<EnderecoCadastroAlvaraEntity> enderecos = null;
		try {
			enderecos = SpringContext.getBean(FacadeCadastroImobiliario.class).getCadastroImobiliarioPorEndereco(query);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
		return enderecos;
	}
	
	/**
	 * Each step below resets the image, frontage and button before the lookup, so a previous
	 * search leaves nothing selected when the new code finds no property.
	 */
	public void consultaCadastro() throws NumberFormatException,
			IOException {
		try {
			this.imagemWS = null;
			// The GEO flag is read again on every search and decides later whether rowEvent loads
			// the map.
			this.renderMapGEO = SpringContext.getBean(EntidadeController.class).getVerificaIntegradoGeo();		
			this.cadastroImobiliario = SpringContext.getBean(FacadeCadastroImobiliario.class)
						.getCadastroImobiliarioPorCodigo(1L, this.getCadastroGeral());	
			this.selectedTestada = null;
			this.desabilitarBotaoAvancar = true;
			
			// A property without an id counts as not found: the button stays disabled and the
			// addresses are left alone.
			if(cadastroImobiliario != null && cadastroImobiliario.getId() != null) {
				flagMostraEndereco = true;
				
				if(this.isTestadaGenerica()){
					//Testada Genérica
					if(!EloListUtils.safeIsEmpty(cadastroImobiliario.getTestadasGenericas()) 
							&& cadastroImobiliario.getTestadasGenericas().size() == 1){
						// A frontage is preselected only when exactly one exists; with zero or
						// several the user must pick a row, which goes through rowEvent.
						this.selectedTestada = cadastroImobiliario.getTestadasGenericas().get(0);
					}					
				}else{
					//Testada padrão
					if(!EloListUtils.safeIsEmpty(cadastroImobiliario.getTestadas()) 
							&& cadastroImobiliario.getTestadas().size() == 1){
						this.selectedTestada = cadastroImobiliario.getTestadas().get(0);
						// Fills an empty frontage number from the general record's number,
						// changing the entity in memory so the later checks and address rebuild
						// see it.
						if(EloStringUtils.isEmpty(selectedTestada.getNumero()) && !EloStringUtils.isEmpty(cadastroImobiliario.getCadastroGeral().getNumero())){
							selectedTestada.setNumero(cadastroImobiliario.getCadastroGeral().getNumero());
						}						
					}					
				}
				
				if(selectedTestada != null){
					// Runs the same checks as a row selection, so the request gets the error list
					// for the preselected frontage at once.
					validarTestadaSelecionada(selectedTestada);
				}
								
				// A BaseException here or in the lookup is only logged, leaving the button
				// disabled.
				this.atualizarEnderecoCadastroAlvara();
				this.desabilitarBotaoAvancar = false;
			}
			
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
	}
	
	/**
	 * Método responsável por atualizar o endereço para que tenha um registro para cada número
	 * @throws BaseException
	 */
	private void atualizarEnderecoCadastroAlvara() throws BaseException {
		/**
		 * Remover as testadas duplicadas com valor de número nulo
		 */
		Set<CadastroImobiliarioTestadaEntity> testadasComNumero = Sets.newHashSet();
		// Reads standard frontages even when generic frontages are in use. Numbers that are empty
		// or "0" are left out, and the HashSet drops entries that are equal under the entity's
		// equals.
		for (CadastroImobiliarioTestadaEntity testada : this.cadastroImobiliario.getTestadas()) {
			if(!Strings.isNullOrEmpty(testada.getNumero()) && !"0".equals(testada.getNumero())) {
				testadasComNumero.add(testada);
			}
		}

		/**
		 * Apagar os registros duplicados de enderecos
		 */
		List<EnderecoCadastroAlvaraEntity> enderecosCadastroAlvara = SpringContext.getBean(FacadeEnderecoCadastroAlvara.class).getEnderecosPorCodigo(this.getCadastroGeral());
		// When the facade returns null no address is changed.
		if(Objects.nonNull(enderecosCadastroAlvara)) {
			List<EnderecoCadastroAlvaraEntity> enderecosRemover = Lists.newArrayList();
			List<EnderecoCadastroAlvaraEntity> enderecosSalvar = Lists.newArrayList();
			for (CadastroImobiliarioTestadaEntity testada : testadasComNumero) {

				// Collects stored addresses on the same street as the frontage; a frontage without
				// a street matches nothing and falls into the last branch.
				List<EnderecoCadastroAlvaraEntity> enderecos = enderecosCadastroAlvara.stream()
						.filter(e -> Objects.nonNull(e)
								&& testada.getId().getLogradouroTestada().getLogradouro() != null
								&& e.getId().getCodigoLogradouro().equals(testada.getId().getLogradouroTestada().getLogradouro().getId().getLogradouro()))
						.collect(Collectors.toList());
				
				// Several records on one street: the first is queued for deletion and a copy
				// carrying this frontage's number is queued for saving; the others stay. Example:
				// records A and B on street 10, frontage number "25" → A deleted, copy of A with
				// number 25 saved, B kept.
				if(enderecos.size() > 1) {
					EnderecoCadastroAlvaraEntity enderecoDuplicado = enderecos.stream().findFirst().get();
					enderecosRemover.add(enderecoDuplicado);
					
					//Cria um registro de endereço, colocando o número da testada
					EnderecoCadastroAlvaraEntity novoEndereco = EnderecoCadastroAlvaraEntity.copiar(enderecoDuplicado);
					novoEndereco.setNumero(testada.getNumero());
					novoEndereco.atualizaEnderecoCompleto();
					enderecosSalvar.add(novoEndereco);
					
				} else if(enderecos.size() == 1) {
					EnderecoCadastroAlvaraEntity enderecoAlteracao = enderecos.stream().findFirst().get();
					enderecoAlteracao.setNumero(testada.getNumero());
					enderecoAlteracao.atualizaEnderecoCompleto();
					enderecosSalvar.add(enderecoAlteracao);
					
				} else {
					//Cria um registro de endereço, colocando o número da testada
					LogradouroTestadaEntity logradouroTestada = testada.getId().getLogradouroTestada();

					// No match: a new record is built from the frontage's property, general record
					// and street, keyed by property type and code plus street code.
					EnderecoCadastroAlvaraEntity novoEndereco = new EnderecoCadastroAlvaraEntity();
					EnderecoCadastroAlvaraPK pk = new EnderecoCadastroAlvaraPK();
					pk.setTipo(testada.getId().getCadastroImobiliario().getId().getTipo());
					pk.setCodigo(testada.getId().getCadastroImobiliario().getId().getCodigo());
					if(logradouroTestada.getLogradouro() == null) {
						// Thrown before any delete or save, because those run only after the loop
						// ends.
						throw new SolicitacaoAlvaraException("Testada não possui Logradouro vinculado.");
					}
					pk.setCodigoLogradouro(logradouroTestada.getLogradouro().getId().getLogradouro());
					novoEndereco.setId(pk);
					
					if(testada.getId().getCadastroImobiliario().getCadastroGeral().getCep() != null) {
						novoEndereco.setCep(testada.getId().getCadastroImobiliario().getCadastroGeral().getCep().longValue());
					}
					
					novoEndereco.setCidade(logradouroTestada.getLogradouro().getId().getCidade().getDescricao());
					novoEndereco.setUnidadeFederacao(logradouroTestada.getLogradouro().getId().getCidade().getUnidadeFederacao().getId().getUnidadeFederacao());
					
					// The street description is copied only when a street type is present.
					if(logradouroTestada.getLogradouro().getTipoLogradouro() != null) {
						novoEndereco.setTipoLogradouro(logradouroTestada.getLogradouro().getTipoLogradouro().getDescricao());
						novoEndereco.setLogradouro(logradouroTestada.getLogradouro().getDescricao());
					}
					
					if(testada.getId().getCadastroImobiliario().getCadastroGeral().getBairro() != null) {
						novoEndereco.setBairro(testada.getId().getCadastroImobiliario().getCadastroGeral().getBairro().getDescricao());
					}
					
					novoEndereco.setComplemento(testada.getId().getCadastroImobiliario().getCadastroGeral().getComplemento());
					novoEndereco.setComplementoLote(testada.getId().getCadastroImobiliario().getComplementoLote());
					novoEndereco.setSetor(testada.getId().getCadastroImobiliario().getSetorDescr());
					novoEndereco.setQuadra(testada.getId().getCadastroImobiliario().getQuadraInscricaoCadastral());
					novoEndereco.setLote(testada.getId().getCadastroImobiliario().getLoteInscricaoCadastral());
					novoEndereco.setNumero(testada.getNumero());
					
					// Full address is "type street, number", then ", complemento" and ",
					// complementoLote" when not empty; e.g. "RUA FLORES, 25, APTO 2".
					StringBuilder enderecoCompleto = new StringBuilder();
					enderecoCompleto.append(novoEndereco.getTipoLogradouro()).append(" ").append(novoEndereco.getLogradouro()).append(", ").append(novoEndereco.getNumero());
					if(!Strings.isNullOrEmpty(novoEndereco.getComplemento())) {
						enderecoCompleto.append(String.format(", %s" , novoEndereco.getComplemento()));
					}
					if(!Strings.isNullOrEmpty(novoEndereco.getComplementoLote())) {
						enderecoCompleto.append(String.format(", %s" , novoEndereco.getComplementoLote()));
					}
					
					novoEndereco.setEnderecoCompleto(enderecoCompleto.toString());
					enderecosSalvar.add(novoEndereco);
				}

			}
			
			// Deletions run before saves, and each record goes through the facade on its own.
			for (EnderecoCadastroAlvaraEntity endereco : enderecosRemover) {
				SpringContext.getBean(FacadeEnderecoCadastroAlvara.class).excluir(endereco);
			}
			
			for (EnderecoCadastroAlvaraEntity endereco : enderecosSalvar) {
				SpringContext.getBean(FacadeEnderecoCadastroAlvara.class).salvar(endereco);
			}
		}
	}
	
	/**
	 * Searches by the code of the address picked in the autocomplete; with nothing picked, shows
	 * an error under "msg" and searches nothing.
	 */
	public void consultaCadastroPorLogradouro() throws NumberFormatException, IOException{
		if(this.endereco != null){
			
			this.cadastroGeral = endereco.getId().getCodigo();
			this.consultaCadastro();			
			// Set even when the search found no property.
			this.flagMostraEndereco = true;
			
		} else {
			ShowMessage.addErrorMessage("msg", "Selecione um Endereço");
		}
	}

	public Boolean getFlagMostraEndereco() {
		return flagMostraEndereco;
	}

	public void setFlagMostraEndereco(Boolean flag) {
		this.flagMostraEndereco = flag;
	}

	/**
	 * Lazily creates an empty list so the page never reads null.
	 */
	public List<EnderecoCadastroAlvaraEntity> getEnderecos() {
		if(this.enderecos == null){
			this.enderecos = new ArrayList<EnderecoCadastroAlvaraEntity>();
		}
		return enderecos;
	}

	public void setEnderecos(List<EnderecoCadastroAlvaraEntity> enderecos) {
		this.enderecos = enderecos;
	}

	/**
	 * Lazily creates an empty map model on first access.
	 */
	public MapModel getMapModel() {
		if (mapModel == null) {
			this.mapModel = new DefaultMapModel();
		}
		return mapModel;
	}

	public void setMapModel(MapModel mapModel) {
		this.mapModel = mapModel;
	}

	public Endereco getSelectedEndereco() {
		return selectedEndereco;
	}

	public void setSelectedEndereco(Endereco selectedEndereco) {
		this.selectedEndereco = selectedEndereco;
	}

	public String getMapCenter() {
		return mapCenter;
	}

	public void setMapCenter(String mapCenter) {
		this.mapCenter = mapCenter;
	}
	
	public CadastroImobiliarioEntity getCadastroImobiliario() {
		return cadastroImobiliario;
	}

	public void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario) {
		this.cadastroImobiliario = cadastroImobiliario;
	}

	public Long getCadastroGeral() {
		return cadastroGeral;
	}

	public void setCadastroGeral(Long cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	public Testada getSelectedTestada() {
		return selectedTestada;
	}

	/**
	 * A null selection is ignored, so the previous frontage stays selected.
	 */
	public void setSelectedTestada(Testada selectedTestada) {
		if (selectedTestada != null) {
			this.selectedTestada = selectedTestada;
		}
	}

	public boolean isDesabilitarBotaoAvancar() {
		return desabilitarBotaoAvancar;
	}

	public void setDesabilitarBotaoAvancar(boolean desabilitarBotaoAvancar) {
		this.desabilitarBotaoAvancar = desabilitarBotaoAvancar;
	}
	
	/**
	 * Needs a loaded property; looks up its main address by the property id's code.
	 */
	private EnderecoCadastroGeralEntity buscaEnderecoPrincipal() throws BaseException{
		return SpringContext.getBean(FacadeCadastroImobiliario.class).getBuscaEnderecoImobiliarioPrincipal(cadastroImobiliario.getId().getCodigo());
	}
	
	/**
	 * Looks up ConsultaCpfCnpjController from the Spring context rather than using the injected
	 * field. The search is shown only for a new registration or an address change.
	 */
	public Boolean mostraConsultaImobiliario(){
		ConsultaCpfCnpjController consultaCpfCnpjController = SpringContext.getBean(ConsultaCpfCnpjController.class);
		//Caso seja uma nova inscrição ou alteração de Endereço
		return consultaCpfCnpjController.isCheckBoxNaturezaInicial() || consultaCpfCnpjController.isNaturezaMudancaEnd();
	}

	/**
	 * Returns null with a "validacao" message when nothing is selected (stays on the page), ""
	 * when any exception is thrown, and "toinformacaoAtividade" on success.
	 */
	public String avancar() throws BaseException {		

		try {
			
			if (getCadastroImobiliario() == null) {
				ShowMessage.addErrorMessage("validacao","Selecione um cadastro imobiliário.");

				return null;
			}

			if (getSelectedTestada() == null) {
				ShowMessage.addErrorMessage("validacao","Selecione um logradouro");

				return null;
			}
			
			// The non-resident swap comes before validation, so the checks below apply to the
			// configured property and its main-or-first frontage.
			if(this.naoEstabelecidoMunicipio) {
				this.selecionarCadastroImobiliarioParaNaoResidenteNoMunicipio();
			}
			
			// Must be set before validarCadastroImobiliario, which reads the request's natures.
			this.solicitacao = this.solicitacaoAlvaraController.getSolicitacaoAlvara();
			
			this.validarCadastroImobiliario();
			// Repeats the null check because the non-resident swap may have replaced the frontage.
			this.validarTestadaSelecionada();

			/*** Adicionando Cadastros na Solicitacao ****/
			this.solicitacao.setCadastroImobiliario(this.cadastroImobiliario);
			if (this.isTestadaGenerica()){
				this.solicitacao.setImobiliarioTestadaGenerica((CadastroImobiliarioTestadaGenericaEntity) this.selectedTestada);
			}else{
				this.solicitacao.setImobiliarioTestada((CadastroImobiliarioTestadaEntity) this.selectedTestada);
			}		

			//Seta Endereço Principal do Imobiliário
			this.solicitacao.setEnderecoImobiliarioPrincipal(this.buscaEnderecoPrincipal());

			//Limpando imagem, caso exista	
			SpringContext.getBean(EntidadeController.class).setImagemCadastroImobiliario(null);
			// Clears both the shared image and the local bytes so the next visit starts without a
			// map.
			this.imagemWS = null;
			
			//Realiza as validações do Segmento do Imóvel
			this.validarSegmentoImobiliario();
			
			// Runs after the property is attached, since loading current activities reads the
			// request.
			verificarAtividadesExistentesParaNovoEndereco(this.solicitacao);
			
			// Clears the selection only after every step succeeds; on failure the user keeps the
			// choice and can correct it.
			limparInformacoesCadastroImobiliario();

		} catch (Exception e) {
			ShowMessage.addErrorMessage("msg", e.getMessage());
			logger.error(e.getMessage(), e);
			// Catches every exception, runtime ones included, and shows its message under "msg".
			return "";
		}			
		
		return "toinformacaoAtividade";
	}

	/**
	 * Valida se o segmento do imóvel permite a solicitação
	 * @throws BaseException
	 */
	private void validarSegmentoImobiliario() throws BaseException {
		// The facade decides from the whole request; a false result stops avancar with the
		// non-residential message.
		boolean valida = SpringContext.getBean(FacadeSolicitacaoAlvara.class).validaSegmentoImobiliario(this.solicitacao);
		if (!valida){
			throw new CadastroImobiliarioException("Imóvel não residencial, portanto não permitido para a inscrição pleiteada.");
		}
	}

	private void validarTestadaSelecionada() throws CadastroImobiliarioException{
		if(this.selectedTestada == null){
			throw new CadastroImobiliarioException("Selecione um logradouro para continuar.");
		}
	}
	
	/**
	 * An empty parameter value does nothing and keeps the user's property. A value that does not
	 * parse as a number throws. Otherwise the property is loaded with type 1L, as in
	 * consultaCadastro.
	 */
	public void selecionarCadastroImobiliarioParaNaoResidenteNoMunicipio() throws BaseException {
		if (!EloStringUtils.isEmpty(this.parametroCadastroImobiliarioParaNaoResidente.getValor())) {
			Number codigoCadastroImobiliario = EloNumberUtils.safeStringToNumber(this.parametroCadastroImobiliarioParaNaoResidente.getValor());
			if(codigoCadastroImobiliario == null) {
				throw new CadastroImobiliarioException(String.format("O cadastro imobiliário configurado no parâmetro %s está com valor incorreto.", ParametroAlvaraEnum.CADASTRO_IMOBILIARIO_PARA_NAO_RESIDENTE.name()));
			}
			this.cadastroImobiliario = SpringContext.getBean(FacadeCadastroImobiliario.class).getCadastroImobiliarioPorCodigo(1l, codigoCadastroImobiliario.longValue());
			this.selecionarTestadaParaNaoResidenteNoMunicipio();
		}
	}
	
	/**
	 * Fails when the configured code finds no property or the property has no frontage; otherwise
	 * selects its main or first frontage.
	 */
	private void selecionarTestadaParaNaoResidenteNoMunicipio() throws CadastroImobiliarioException {
		if(this.cadastroImobiliario == null) {
			throw new CadastroImobiliarioException(String.format("O cadastro imobiliário configurado no parâmetro %s não foi encontrado.", ParametroAlvaraEnum.CADASTRO_IMOBILIARIO_PARA_NAO_RESIDENTE.name()));
		}
		this.selectedTestada = this.cadastroImobiliario.getTestadaPrincipalOuPrimeira();
		if(this.selectedTestada == null) {
			throw new CadastroImobiliarioException(String.format("O cadastro imobiliário configurado no parâmetro %s não possui testada.", ParametroAlvaraEnum.CADASTRO_IMOBILIARIO_PARA_NAO_RESIDENTE.name()));
		}
	}
	
	/**
	 * Método responsável por verficar se o Cadastro Imobilarío possui algum problema para gerar Solicitações de Alvarás
	 * @throws BaseException
	 */
	private void validarCadastroImobiliario() throws BaseException{
		
		// Checks run in order: property exists, neighbourhood present, no exemption restriction,
		// then the registry bulletin; the first failure throws.
		if (this.cadastroImobiliario == null || this.cadastroImobiliario.getId() == null) {
			throw new CadastroImobiliarioException("Informe o cadastro imobiliário.");
		}
		
		if (this.cadastroImobiliario.getCadastroGeral().isBairroNull()){
			throw new CadastroImobiliarioException("O cadastro imobiliário não possui informação de bairro. Favor entrar em contato com o Setor de Alvará, email:"+	UtilsController.getEmailSetorAlvara());
		}
		
		/*Verifica se o Imóvel está Isento ou Imune para Solicitação de Alvará*/
		if(this.possuiRestricaoIsencao(this.cadastroImobiliario)){
			throw new CadastroImobiliarioException("O Cadastro Imobiliário selecionado não é válido para Solicitação de Alvará!");
		}
		
		this.validarBoletimCadastroNaoAutorizadoParaEmitirAlvara();		
	}
	
	private void validarBoletimCadastroNaoAutorizadoParaEmitirAlvara() throws BaseException {
		
		// Only requests with at least one of these four natures get the bulletin check; all others
		// skip it.
		if (this.solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, 
				   								   NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
				   								   NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
				   								   NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA)) {
			SpringContext.getBean(FacadeBoletimImobiliario.class).validarBoletimCadastroNaoAutorizadoParaEmitirAlvara(this.cadastroImobiliario);
		}	
		
	}

	/*Método que verifica se o Imóvel possui alguma restrição de Isenção*/
	private boolean possuiRestricaoIsencao(CadastroImobiliarioEntity cadastroImobiliario) throws CadastroImobiliarioException {
		// Any BaseException from the facade becomes one generic CadastroImobiliarioException; the
		// original exception is not passed on.
		boolean existeRestricao = false;
		try {
			existeRestricao = SpringContext.getBean(FacadeCadastroImobiliario.class).verificaRestricaoIsencaoImobiliario(cadastroImobiliario);
		} catch (BaseException e) {
			throw new CadastroImobiliarioException("Erro na verificação de isenção do cadastro imobiliário");
		}
		return existeRestricao;
	}

	/**
	 * Only for an address change that is not also an activity change. The current activities are
	 * loaded and the request's activity list is replaced with values built from them; when none
	 * exist, the list is left untouched.
	 */
	private void verificarAtividadesExistentesParaNovoEndereco(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		if(solicitacao.isNaturezaMudancaEndereco() && !solicitacao.isNaturezaAlteracaoAtividade()){
			
			ConsultaAtividadeVo consultaAtividadeVo = new ConsultaAtividadeVo();			
			consultaAtividadeVo.setSolicitacaoAlvara(solicitacao);
			
			SpringContext.getBean(FacadeAlteracaoAtividades.class).carregarTabelaAtividadesAtuais(consultaAtividadeVo);
			
			if(!EloListUtils.safeIsEmpty(consultaAtividadeVo.getListaAtiv())){				
				//Atribui as atividades para a solicitação
				solicitacao.setSolicitacaoAlvaraAtividades(new ArrayList<>());
				solicitacao.getSolicitacaoAlvaraAtividades().addAll(SpringContext.getBean(FacadeAlteracaoAtividades.class).
																   atribuiValoresSolicitacaoAtividade(solicitacao, consultaAtividadeVo.getListaAtiv()));
			}			
		}
	}	

	/**
	 * Row selection handler. With GEO on, the image is loaded before the frontage is checked.
	 */
	@SuppressWarnings("static-access")
	public void rowEvent() throws NumberFormatException,
			IOException, BaseException {
		
		Testada testada = this.selectedTestada;
		if(renderMapGEO){
			validarImobiliarioGeo(testada);
		}		
		
		validarTestadaSelecionada(testada);		
		
	}

	/**
	 * Frontages with no number or "S/N" get no image. Integer.parseInt throws
	 * NumberFormatException for a number such as "12A", and since only BaseException is caught, it
	 * reaches the caller.
	 */
	private void validarImobiliarioGeo(Testada testada) {
		if (Objects.nonNull(this.selectedTestada.getNumero()) && !EloStringUtils.isEmpty(this.selectedTestada.getNumero()) 
				&& !this.selectedTestada.getNumero().equals("S/N")) {
			
			VisualizarLoteEnvio envio = new VisualizarLoteEnvio();
			
			// The service takes the property code as text and the street code and building number
			// as ints.
			Long codImobiliario = testada.getId().getCadastroImobiliario().getCadastroGeral().getId().getCodigo();
			envio.setCadastroImobiliario(codImobiliario.toString());
			envio.setCodigoLogradouro(testada.getId().getLogradouroTestada().getLogradouro().getId().getLogradouro().intValue());
			envio.setNumeroPredial(Integer.parseInt(this.selectedTestada.getNumero()));

			try {
				this.imagemWS = SpringContext.getBean(FacadeCadastroImobiliario.class).carregarImagemImobiliarioPorWS(envio);
				ByteArrayInputStream bais = new ByteArrayInputStream(imagemWS);
				SpringContext.getBean(EntidadeController.class).setImagemCadastroImobiliario(new DefaultStreamedContent(bais, "image/jpeg"));				
				// A loaded image enables the Avançar button even when consultaCadastro left it
				// disabled.
				this.desabilitarBotaoAvancar = false;
			}catch(BaseException e){
				// On failure an empty image is set, so the page shows no stale map, and a warning
				// is shown.
				SpringContext.getBean(EntidadeController.class).setImagemCadastroImobiliario(new DefaultStreamedContent());
				ShowMessage.addWarnMessage("msg", "O Mapa deste cadastro não existe ou não foi encontrado!");
				logger.error(e.getMessage(), e);
			}			
		}
	}
	
	/**
	 * Valida a seção: Testada Selecionada da lista de cadastro imobiliário */
	private void validarTestadaSelecionada(Testada testada) throws BaseException{
		// Collects every problem as a message instead of throwing; the list travels with the
		// request.
		List<String> errosCadastroImobiliario = new ArrayList<>();
		
		if(Objects.isNull(testada.getNumero()) || EloStringUtils.isEmpty(testada.getNumero())) {
    		errosCadastroImobiliario.add("Cadastro com informações ausentes: 'Número'. Favor entrar em contato com a prefeitura informando o Código do Imobiliário para regularização!");
    	}
        
        if(testada.getLogradouro() == null || EloStringUtils.isEmpty(testada.getLogradouro().getDescricao())) {
        	errosCadastroImobiliario.add("Cadastro com informações ausentes: 'Logradouro'. Favor entrar em contato com a prefeitura informando o Código do Imobiliário para regularização!");	
        }
        
        // The neighbourhood check reads the loaded property, not the frontage, so
        // cadastroImobiliario must be set before this runs.
        if(cadastroImobiliario.getCadastroGeral().getBairro() == null || EloStringUtils.isEmpty(cadastroImobiliario.getCadastroGeral().getBairro().getDescricao())) {
        	errosCadastroImobiliario.add("Cadastro com informações ausentes: 'Bairro'. Favor entrar em contato com a prefeitura informando o Código do Imobiliário para regularização!");
        }
		
		// The main-frontage and zoning checks apply only to standard frontages; zoning is not
		// checked when GEO is on.
		if(!this.isTestadaGenerica()){
			
			if (Objects.isNull(this.cadastroImobiliario.getTestadaPrincipal())) {
				errosCadastroImobiliario.add("Não existe uma testada principal vinculada neste cadastro imobiliário. Favor entrar em contato com a Prefeitura para mais informações.");

			} else if (!this.renderMapGEO && !Objects.isNull(this.cadastroImobiliario.getTestadaPrincipal()) 
					&& Objects.isNull(this.cadastroImobiliario.getTestadaPrincipal().getZoneamento())) {
				errosCadastroImobiliario.add("Não existe um zoneamento vinculado na testada principal deste cadastro imobiliário. Favor entrar em contato com a Prefeitura para mais informações.");
			}
			
			//Seta a validação
			this.solicitacaoAlvaraController.getSolicitacaoAlvara().setErrosValidacaoImobiliario(errosCadastroImobiliario);
		}
	}	
	
	/**
	 * Clears the selection, then sends the "voltar" event to the current flow; the request context
	 * must be a RequestControlContext.
	 */
	public void voltarHandle() throws IOException, BaseException{		
		
		RequestContext requestContext = RequestContextHolder.getRequestContext( );
		RequestControlContext rec = (RequestControlContext)requestContext;
		
		limparInformacoesCadastroImobiliario();
		rec.handleEvent( new Event( this, "voltar" ) );
		
	}
	
	/**
	 * Resets only the selection fields; the image, the button flag and the GEO flag keep their
	 * values.
	 */
	public void limparInformacoesCadastroImobiliario(){
		this.flagMostraEndereco = false;
		this.cadastroGeral = null;
		this.cadastroImobiliario = null;
		this.selectedTestada = null;
		this.endereco = null;
	}
	
	/**
	 * Decided by UtilsController, not by the loaded property; it chooses which frontage list,
	 * checks and cast are used.
	 */
	public boolean isTestadaGenerica() throws BaseException{
		return UtilsController.isTestadaGenerica();
	}
}
