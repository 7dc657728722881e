/*
 * Runs the Rede Sim request screens: searching requests, opening one, creating or updating its
 * business registration (cadastro mobiliário), and producing laudos, debts, inscriptions and
 * licences that are reported back to Rede Sim. Nearly every action works on
 * solicitacaoSelecionada, calls a facade taken from SpringContext or facadeRedeSim(), reloads the
 * request with recarregarSolicitacao and opens or closes PrimeFaces dialogs through
 * FacesUtil.execute. iniciar sets the filter, modoSimplificado and lookup lists the other steps
 * read. menuAction, set by the action methods and validarOuInvalidarAnexo, decides whether later
 * steps stop at a confirmation dialog or send at once.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.agendamento.job.JobIniciaProcessoIntegracaoMeiRedeSim;
import br.com.ralronex.portalarrecadacao.controller.dataModel.SolicitacaoRedeSimDataModel;
import br.com.ralronex.portalarrecadacao.domain.EventoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoSolicitacaoRedeSimVo;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoWebVo;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim.FiltroConsultaRedeSimBuilder;
import br.com.ralronex.portalarrecadacao.domain.vo.ReceitaVo;
import br.com.ralronex.portalarrecadacao.enumerator.EnquadramentoEmpresaEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ModeloDocumentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SolicitacaoRedeSimMenuActionEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoConfiguradaException;
import br.com.ralronex.portalarrecadacao.exception.CadastroImobiliarioNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeCategoriaMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeDebitos;
import br.com.ralronex.portalarrecadacao.facade.FacadeLaudoAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeNaturezaSolicitacaoTipoInscricao;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.integration.transformer.ProcessaConsulta;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.service.impl.SrvSolicitacaoAlvaraRedeSimImpl;
import br.com.ralronex.portalarrecadacao.utils.faces.FacesUtil;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.AppWebConfEntity;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaGenericaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.enumerator.TipoDocumentoRedeSimEnum;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;
import br.com.ralronex.tributacao.filter.GuiaRecolhimentoReceitaFiltro;
import br.com.ralronex.tributacao.security.AuthenticationProviderAise;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;

import javax.annotation.Resource;

import org.primefaces.event.SelectEvent;
import org.quartz.JobExecutionException;
import org.springframework.context.annotation.Scope;
import org.springframework.webflow.context.ExternalContext;
import org.springframework.webflow.core.collection.LocalParameterMap;
import org.springframework.webflow.engine.RequestControlContext;
import org.springframework.webflow.execution.Event;
import org.springframework.webflow.execution.RequestContext;
import org.springframework.webflow.execution.RequestContextHolder;

/**
 * Flow-scoped controller behind the Rede Sim request screens. It holds the selected request and
 * the state of every dialog between requests.
 */
@EloController("solicitacaoRedeSimController")
@Scope("flow")
public class SolicitacaoRedeSimController extends EloLogger implements Serializable {
				/**
				 * Supplies the logged-in user. adicionarExigencia casts that user to UsuarioEntity
				 * and stamps its user name on each new requirement history entry.
				 */
				@Resource
				private AuthenticationProviderAise authenticationProviderAise;
				
				/**
				 * Keys used to read the applicant's name from the company JSON.
				 */
				final String dadosSolicitacao = "dados_solicitacao";
				final String solicitante = "solicitante";
				final String dsNome = "ds_nome";

				/**
				 * Flow-scoped beans are kept with the Spring Web Flow execution, which can
				 * serialize them between requests. This is why the class is Serializable, and
				 * fields stored here should be serializable as well.
				 */
				private static final long serialVersionUID = 7809900820490092087L;

				/**
				 * Default number of instalments for a new debt.
				 */
				public static final int NUMERO_PARCELA = 1;

				/**
				 * First due date for a manually entered debt. generateDebitos sets it to 30 days
				 * ahead and novoDebito leaves it unchanged. validarDebito rejects it when it is
				 * null or earlier than today.
				 */
				public Date vencimentoPrimeiraParcela;

				/**
				 * Free-text note that gerarDebitoManual copies into the DebitoWebVo.
				 * generateDebitos resets it to null, and novoDebito resets it to an empty string.
				 */
				public String observacaoDebito;

				/**
				 * Sum of the selected revenues as formatted text for the confirmation dialog. It
				 * is written only when validarDebito passes every check, so a failed check leaves
				 * the previous total in place.
				 */
				public String totalReceitas;

				/**
				 * Instalment count for the debt form. generateDebitos sets it to NUMERO_PARCELA,
				 * and novoDebito clears it to null.
				 */
				public Integer numeroParcela;

				/**
				 * Revenues the user ticked in the debt dialog. generateDebitos and novoDebito
				 * clear this list in place, so the instance bound to the table survives.
				 * validarDebito needs at least one entry, each with a value above zero.
				 */
				public List<ReceitaVo> receitasSelecionadas = new ArrayList<ReceitaVo>();

				/**
				 * Revenues offered for the chosen collection guide. carregarReceitas replaces the
				 * whole list, while the reset methods clear the existing one in place.
				 */
				public List<ReceitaVo> receitas = new ArrayList<ReceitaVo>();

				/**
				 * Collection guides of the current tax entity, reloaded each time generateDebitos
				 * starts the debt flow.
				 */
				public List<GuiaRecolhimentoEntity> guiasRecolhimento = new ArrayList<GuiaRecolhimentoEntity>();

				/**
				 * Guide chosen in the debt dialog. carregarReceitas and gerarDebitoManual read its
				 * code directly, so a guide has to be selected before either of them runs.
				 */
				private GuiaRecolhimentoEntity guiaRecolhimentoSelecionado;

				/**
				 * inicializarListaSolicitacoes empties this list. The search table itself reads
				 * from solicitacaoRedeSimDataModel, not from here.
				 */
				private List<SolicitacaoRedeSimEntity> consultasRedeSim;

				/**
				 * Search criteria bound to the page. pesquisar changes them in place, moving the
				 * final date to the end of its day and splitting number and year, before wrapping
				 * them in a new data model.
				 */
				private FiltroConsultaRedeSim filtro;

				/**
				 * The request that every action works on. recarregarSolicitacao swaps it for a
				 * freshly loaded instance, so code that keeps the old object across a reload sees
				 * stale data.
				 */
				private SolicitacaoRedeSimEntity solicitacaoSelecionada;

				private SolicitacaoRedeSimEntity solicitacaoCancelar;

				/**
				 * Company data parsed from the selected request's JSON for display.
				 * inicializarListaSolicitacoes resets it to an empty DTO, and
				 * carregarCadastroMobiliario fills it.
				 */
				private SolicitacaoAlvaraRedeSimDTO arquivoEmpresa;

				/**
				 * Note typed for the next requirement. adicionarExigencia copies it into the
				 * history entry and then clears it.
				 */
				private String observacaoExigencia;

				/**
				 * Requirement chosen through the autocomplete or through buscarExigencia.
				 * adicionarExigencia requires it and clears it after each addition.
				 */
				private ExigenciaRedeSimEntity exigenciaSelecionada;

				/**
				 * Code typed to look a requirement up directly. buscarExigencia unboxes it into a
				 * long, so it has to be set first.
				 */
				private Long codigoExigencia;

				/**
				 * Registration returned by the last create or update.
				 * finalizarUpdateOrSaveCadastroMobiliario compares it with
				 * cadastroMobiliarioSelecionado to choose between the alteration dialog and the
				 * creation dialog.
				 */
				private CadastroMobiliarioEntity cadastroMobiliarioGerado;

				/**
				 * Laudos produced by the last actionGerarLaudos run, listed in the laudo dialog.
				 * The list is cleared before each generation.
				 */
				private List<LaudoAlvaraEntity> laudosGerados = new ArrayList<>();

				/**
				 * Registrations found for the request's CPF/CNPJ. Its size decides whether the
				 * user must choose: more than one candidate with no selection stops
				 * saveOrUpdateCadastroMobiliario and efetivarAlteracaoSolicitacao with a message.
				 */
				private List<CadastroMobiliarioEntity> listagemCadastrosMobiliario;

				/**
				 * Registration the request will use. carregarCadastroMobiliario and limparCampos
				 * reset it to null. When it is null, the save and alteration steps fall back to
				 * the registration already linked to the licence request.
				 */
				private CadastroMobiliarioEntity cadastroMobiliarioSelecionado;

				/**
				 * Active requirement types, reloaded each time the requirement panel is opened.
				 */
				private List<ExigenciaRedeSimEntity> exigencias;

				/**
				 * Display texts of the request situations, filled by
				 * carregarTiposSituacoesRedeSim.
				 */
				private List<String> tiposSituacoes;

				private String tipoSituacaoSelecionada;

				/**
				 * Protocol passed as a request parameter. When it is not empty, iniciar opens that
				 * request directly.
				 */
				private String protocolo;

				/**
				 * Page-level date fields that limparFiltro clears. pesquisar validates the dates
				 * held inside filtro, not these.
				 */
				private Date dataInicial;

				private Date dataFinal;

				/**
				 * History step shown in the detail dialog that visualizarAndamento opens.
				 */
				private HistoricoExigenciaRedeSimEntity andamentoSelecionado;

				/**
				 * Table model that every successful pesquisar rebuilds.
				 * processarSolicitacoesNaoProcessadas walks the rows it holds.
				 */
				private SolicitacaoRedeSimDataModel solicitacaoRedeSimDataModel;

				/**
				 * Provisional licence validity. It is filled with the default from
				 * calcularDataAlvaraProvisorio before the dialog opens, and the user may edit it
				 * there. generateAlvaraProvisorio uses it whenever it is not null.
				 */
				private Date dataAlvaraProvisorio;

				/**
				 * Requirements added in the panel but not yet sent. They exist only in memory
				 * until enviarExigencia sends and stores them. toggleExigencia discards them when
				 * the panel is hidden.
				 */
				private List<HistoricoExigenciaRedeSimEntity> exigenciasAdicionadas;

				/**
				 * Stored history of the selected request. It is refreshed after most actions that
				 * record a step.
				 */
				private List<HistoricoExigenciaRedeSimEntity> exigenciasSolicitacaoSelecionada;

				/**
				 * Attachments of the selected request as view objects, rebuilt by
				 * montarAnexosSolicitacaoVo. A failed rebuild keeps the previous list.
				 */
				private List<AnexoSolicitacaoRedeSimVo> anexosSolicitacaoSelecionada;

				private List<String> listaObservacoes;

				/**
				 * Whether the requirement panel is open. toggleExigencia unboxes it, so it relies
				 * on iniciar having set it to false.
				 */
				private Boolean mostraExigencia;

				/**
				 * True while the indeferment reason field is shown. indeferir sets it, and
				 * toggleMotivoIndeferimento resets it.
				 */
				private Boolean exibeMotivoIndeferimentoRedeSim;

				/**
				 * Reason sent to Rede Sim with an indeferment. indeferirSolicitacao rejects an
				 * empty reason, and toggleMotivoIndeferimento empties it after a successful send.
				 */
				private String motivoIndeferimento;

				/**
				 * Open debts of the request as last loaded. existeDebitosComGuiaRepetida checks
				 * each new manual debt against this list, so it is reloaded after each debt is
				 * created.
				 */
				private List<DebitoEntity> listaDebitos = new ArrayList<>();

				/**
				 * Records which menu action started the current flow. Licence, debt and
				 * inscription steps branch on it.
				 */
				private SolicitacaoRedeSimMenuActionEnum menuAction = SolicitacaoRedeSimMenuActionEnum.NONE;

				/**
				 * Document to annul. One of the three sendAnulacaoDocumento* methods sets it
				 * before the confirmation dialog opens, and sendAnulacaoDocumento switches on it.
				 */
				private ModeloDocumentoRedeSimEnum modeloDocumentoAnulacao;

				/**
				 * Debts to send to Rede Sim. It holds either the user's choice in the table or, in
				 * generateDebitos, the request's open debts. enviarDebitos fills it from the open
				 * debts only when it starts empty.
				 */
				private List<DebitoEntity> listaDebitosSelecionadosParaEnvio = new ArrayList<>();

				/**
				 * Request number and year typed as one text field.
				 */
				private String numeroSolicitacaoExercicio;

				/**
				 * Registration categories offered when a legal-entity request needs one before its
				 * registration is created.
				 */
				private List<CategoriaMobiliarioEntity> categoriasMobiliario;

				/**
				 * Category chosen in the dialog. confirmarSelecaoCategoriaMobiliario requires it
				 * and clears it after saving.
				 */
				private CategoriaMobiliarioEntity categoriaSelecionada;

				/**
				 * Holds the property registration and frontage picked in the property dialog. The
				 * MEI steps read both from it and cast the frontage to the type the parameter
				 * expects.
				 */
				@Resource
				private ConsultaCadastroImobiliarioController consultaCadastroImobiliarioController;

				/**
				 * Drives the general-registration address dialog. iniciar loads its current city,
				 * and selecionarCadastroImobiliarioSolicitacaoMeiSemConsultaPrevia hands it the
				 * registration's general record before saving the address.
				 */
				@Resource
				private ConsultaEnderecoCadastroGeralController consultaEnderecoCadastroGeralController;

				@Resource
				private EntidadeController entidadeController;

				/**
				 * Inscription-type menus, loaded once in iniciar.
				 */
				private List<TipoInscricaoAlvaraEntity> tiposInscricao;

				/**
				 * Active request natures, loaded once in iniciar.
				 */
				private List<NaturezaSolicitacaoAlvaraEntity> naturezasSolicitacao;

				/**
				 * Simplified integration mode, read once in iniciar. When it is true, alterations
				 * are applied at once, the history step says simplified mode, and
				 * finalizarUpdateOrSaveCadastroMobiliario calls callWebIssIntegracao for every
				 * request.
				 */
				private boolean modoSimplificado;

				private boolean geraCadastroLaudoRedeSim = false;

				private boolean todosEventosAptos = false;
				
				/**
				 * City picked in the rural address dialog. It scopes the street and district
				 * autocompletes, which return null until it is set. setEnderecoSolicitacao stores
				 * its id as the city of both the street and the district.
				 */
				private CidadeEntity cidadeSelecionada;

				private BairroEntity bairroSelecionado;

				private LogradouroEntity logradouroSelecionado;
				
				/**
				 * Complement and postcode typed in the rural dialog. setEnderecoSolicitacao copies
				 * the complement as is and parses the postcode as a number.
				 */
				private String complementoRural;
				
				private String cepRural;

				/**
				 * Street number typed in the rural dialog, stored on the licence request by
				 * setEnderecoSolicitacao.
				 */
				private String numeroLogradouro;
				
								
				public String getNumeroLogradouro() {
								return numeroLogradouro;
				}
				

				public void setNumeroLogradouro(String numeroLogradouro) {
								this.numeroLogradouro = numeroLogradouro;
				}
				

				public String getCepRural() {
								return cepRural;
				}
				

				public void setCepRural(String cepRural) {
								this.cepRural = cepRural;
				}

				public static long getSerialversionuid() {
								return serialVersionUID;
				}

				/**
				 * Returns the facade through FacadeRedeSim.facade(). Other methods fetch
				 * FacadeRedeSim from SpringContext instead, and some methods use both styles.
				 */
				private FacadeRedeSim facadeRedeSim() {
								return FacadeRedeSim.facade();
				}

				/**
				 * Order matters here. Fields and filter are reset before the first search. Lookup
				 * lists load next. A protocol passed in the request opens that request directly
				 * afterwards. Any failure becomes a page message.
				 */
				public void iniciar(LocalParameterMap requestParameters, ExternalContext context) {
								try {
												// The mode is read before anything else, because the
												// paid-debt refresh just below depends on it.
												modoSimplificado = UtilsController.isIntegracaoSimplificadaRedeSim();
												// Paid-debt status is refreshed on entry, only
												// outside simplified mode and when registration and
												// laudos are not generated by the integration.
												if (!modoSimplificado && SimNaoEnum.getNaoShortText().equals(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.GERA_CADASTRO_LAUDO_VIA_INTEGRACAO_REDESIM))) {
																atualizaSituacaoDebitoPago();
												}
												// limparCampos leaves a blank filter, and the next
												// call replaces it with the default one, so the
												// first search below runs with the default filter.
												limparCampos();
												instanciarFiltroSolicitacaoRedeSim();
												mostraExigencia = false;
												exibeMotivoIndeferimentoRedeSim = FALSE;
												this.carregarTiposSituacoesRedeSim();
												// The search runs before the lookup lists load. If
												// it throws, the catch below turns the failure into
												// a message, and categories, inscription types,
												// natures and the current city stay unloaded.
												pesquisar();
												listaDebitos.clear();
												listaDebitosSelecionadosParaEnvio.clear();
												buscarCategoriasMobiliario();
												carregarTiposInscricaoAlvara();
												carregarNaturezasSolicitacao();
												// The address controller loads its current city
												// here, so the address dialog is ready when an MEI
												// step opens it.
												this.consultaEnderecoCadastroGeralController.loadCidadeAtual();
												protocolo = requestParameters.get("protocolo");
												if (!EloStringUtils.isEmpty(protocolo)) {
																// A protocol in the URL skips the list. The request
																// is loaded as a SOLICITACAO and opened through the
																// same checks as a click in the table, and any
																// failure ends in the catch below.
																solicitacaoSelecionada = SpringContext.getBean(FacadeRedeSim.class).getConsultaRedeSim(protocolo, TipoSolicitacaoRedeSimEnum.SOLICITACAO);
																redirectToConsultaIndividual();
												}
								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}
				}

				private void carregarNaturezasSolicitacao() throws BaseException {
								naturezasSolicitacao = SpringContext.getBean(FacadeNaturezaSolicitacaoTipoInscricao.class).carregarNaturezasSolicitacaoAtivas();
				}

				/**
				 * The default filter is built with tipo "sim". limparCampos sets a blank filter,
				 * and it is replaced here.
				 */
				private void instanciarFiltroSolicitacaoRedeSim() {
								filtro = new FiltroConsultaRedeSimBuilder().tipo(SimNaoEnum.getSimShortText()).build();
				}

				private void carregarTiposInscricaoAlvara() throws BaseException {
								tiposInscricao = SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregarMenusTipoInscricao();
				}

				/**
				 * Clears the page's situation and date fields, restores the default filter and
				 * searches again. A search failure adds a message and is then thrown to the
				 * caller.
				 */
				public void limparFiltro() throws BaseException {
								this.tipoSituacaoSelecionada = null;
								this.dataInicial = null;
								this.dataFinal = null;
								instanciarFiltroSolicitacaoRedeSim();
								pesquisar();
				}

				public List<DebitoEntity> getListaDebitos() {
								return listaDebitos;
				}

				public void setListaDebitos(List<DebitoEntity> listaDebitos) {
								this.listaDebitos = listaDebitos;
				}

				public List<SolicitacaoRedeSimEntity> getConsultasRedeSim() {
								return consultasRedeSim;
				}

				public void setConsultasRedeSim(List<SolicitacaoRedeSimEntity> consultasRedeSim) {
								this.consultasRedeSim = consultasRedeSim;
				}

				public FiltroConsultaRedeSim getFiltro() {
								return filtro;
				}

				public void setFiltro(FiltroConsultaRedeSim filtro) {
								this.filtro = filtro;
				}

				public SolicitacaoAlvaraRedeSimDTO getArquivoEmpresa() {
								return arquivoEmpresa;
				}

				public void setArquivoEmpresa(SolicitacaoAlvaraRedeSimDTO arquivoEmpresa) {
								this.arquivoEmpresa = arquivoEmpresa;
				}

				public SolicitacaoRedeSimEntity getSolicitacaoSelecionada() {
								return solicitacaoSelecionada;
				}

				public void setSolicitacaoSelecionada(SolicitacaoRedeSimEntity solicitacaoSelecionada) {
								this.solicitacaoSelecionada = solicitacaoSelecionada;
				}

				public Boolean getMostraExigencia() {
								return mostraExigencia;
				}

				public HistoricoExigenciaRedeSimEntity getAndamentoSelecionado() {
								return andamentoSelecionado;
				}

				public void setAndamentoSelecionado(HistoricoExigenciaRedeSimEntity andamentoSelecionado) {
								this.andamentoSelecionado = andamentoSelecionado;
				}

				public void setMostraExigencia(Boolean mostraExigencia) {
								this.mostraExigencia = mostraExigencia;
				}

				public List<SolicitacaoRedeSimEntity> carregarListaConsultasRedeSim() throws BaseException {
								// Runs the facade query directly with the current filter. It
								// bypasses the table data model and the date and number handling
								// that pesquisar applies.
								return SpringContext.getBean(FacadeRedeSim.class).carregarListaConsultaRedesim(filtro);

				}

				public ExigenciaRedeSimEntity getExigenciaSelecionada() {
								return exigenciaSelecionada;
				}

				public void setExigenciaSelecionada(ExigenciaRedeSimEntity exigenciaSelecionada) {
								this.exigenciaSelecionada = exigenciaSelecionada;
				}

				public String getObservacaoExigencia() {
								return observacaoExigencia;
				}

				public void setObservacaoExigencia(String observacaoExigencia) {
								this.observacaoExigencia = observacaoExigencia;
				}

				public List<String> getListaObservacoes() {
								return listaObservacoes;
				}

				public void setListaObservacoes(List<String> listaObservacoes) {
								this.listaObservacoes = listaObservacoes;
				}

				public List<HistoricoExigenciaRedeSimEntity> getExigenciasAdicionadas() {
								return exigenciasAdicionadas;
				}

				public void setExigenciasAdicionadas(List<HistoricoExigenciaRedeSimEntity> exigenciasAdicionadas) {
								this.exigenciasAdicionadas = exigenciasAdicionadas;
				}

				public Long getCodigoExigencia() {
								return codigoExigencia;
				}

				public void setCodigoExigencia(Long codigoExigencia) {
								this.codigoExigencia = codigoExigencia;
				}

				public List<HistoricoExigenciaRedeSimEntity> getExigenciasSolicitacaoSelecionada() {
								return exigenciasSolicitacaoSelecionada;
				}

				public CadastroMobiliarioEntity getCadastroMobiliarioGerado() {
								return cadastroMobiliarioGerado;
				}

				public void setCadastroMobiliarioGerado(CadastroMobiliarioEntity cadastroMobiliario) {
								this.cadastroMobiliarioGerado = cadastroMobiliario;
				}

				public List<CadastroMobiliarioEntity> getListagemCadastrosMobiliario() {
								return listagemCadastrosMobiliario;
				}

				public void setListagemCadastrosMobiliario(List<CadastroMobiliarioEntity> listagemCadastrosMobiliario) {
								this.listagemCadastrosMobiliario = listagemCadastrosMobiliario;
				}

				public CadastroMobiliarioEntity getCadastroMobiliarioSelecionado() {
								return cadastroMobiliarioSelecionado;
				}

				public boolean possuiCadastroMobiliario() {
								// True when a registration is selected, whether the user chose it
								// or it was taken from the licence request.
								return Objects.nonNull(this.cadastroMobiliarioSelecionado);
				}

				/**
				 * A closure counts as done only when a closure record exists and is marked "sim".
				 */
				public boolean isSolicitacaoBaixada() {
								return Objects.nonNull(solicitacaoSelecionada.getSolicitacaoBaixaRedeSim()) && SimNaoEnum.equalSim(this.solicitacaoSelecionada.getSolicitacaoBaixaRedeSim().getBaixado());
				}

				/**
				 * The request is reloaded whether the closure succeeds or fails, so the page shows
				 * the current state.
				 */
				public void processarSolicitacaoBaixa() throws BaseException {

								try {

												String prefix = "Baixa";
												// Each call passes a new random token, together with
												// the fixed prefix and the request's protocol, to
												// the facade.
												String token = UUID.randomUUID().toString();
												boolean isBaixaRealizada = facadeRedeSim().processaSolicitacaoBaixaRedeSim(prefix, token, solicitacaoSelecionada.getProtocolo());

												// When the facade returns false, no dialog or
												// message is shown and the request is not reloaded.
												if (isBaixaRealizada) {
																recarregarSolicitacao();
																FacesUtil.execute("PF('dlgBaixaSuccess').show();");
												}

								} catch (Exception e) {
												recarregarSolicitacao();
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}

				}

				/**
				 * Returns "" when nothing is selected.
				 */
				public String getCadastroMobiliarioSelecionadoCodigo() {
								// The chain stops at the first null, so a missing selection, a
								// selection without an id and an id without a code all give an
								// empty string. Otherwise the code is turned into text: 1234
								// becomes "1234".
								return Optional.ofNullable(cadastroMobiliarioSelecionado) //
																.map(CadastroMobiliarioEntity::getId) //
																.map(CadastroGeralAisePK::getCodigo) //
																.map(String::valueOf) //
																.orElse("");
				}

				public void setCadastroMobiliarioSelecionado(CadastroMobiliarioEntity cadastroMobiliarioSelecionado) {
								this.cadastroMobiliarioSelecionado = cadastroMobiliarioSelecionado;
				}

				public List<String> getTiposSituacoes() {
								return tiposSituacoes;
				}

				public void setTiposSituacoes(List<String> tiposSituacoes) {
								this.tiposSituacoes = tiposSituacoes;
				}

				public String getTipoSituacaoSelecionada() {
								return tipoSituacaoSelecionada;
				}

				public void setTipoSituacaoSelecionada(String tipoSituacaoSelecionada) {
								this.tipoSituacaoSelecionada = tipoSituacaoSelecionada;
				}

				public void carregarTiposSituacoesRedeSim() throws BaseException {
								List<String> tiposSituacoes = new ArrayList<String>();

								// Only the situations that the enum lists for requests are
								// offered, in the order that list returns them.
								for (SituacaoConsultaPreviaRedeSimEnum situacaoEnums : SituacaoConsultaPreviaRedeSimEnum.getSituacoesSolicitacaoRedeSim()) {
												tiposSituacoes.add(situacaoEnums.getTexto());
								}
								this.tiposSituacoes = tiposSituacoes;
				}

				public String getProtocolo() {
								return protocolo;
				}

				public CidadeEntity getCidadeSelecionada() {
					return cidadeSelecionada;
				}

				public void setCidadeSelecionada(CidadeEntity cidadeSelecionada) {
					this.cidadeSelecionada = cidadeSelecionada;
				}

				public BairroEntity getBairroSelecionado() {
					return bairroSelecionado;
				}

				public void setBairroSelecionado(BairroEntity bairroSelecionado) {
					this.bairroSelecionado = bairroSelecionado;
				}
				

				public LogradouroEntity getLogradouroSelecionado() {
					return logradouroSelecionado;
				}

				public void setLogradouroSelecionado(LogradouroEntity logradouroSelecionado) {
					this.logradouroSelecionado = logradouroSelecionado;
				}

				public String getComplementoRural() {
					return complementoRural;
				}
				

				public void setComplementoRural(String complementoRural) {
					this.complementoRural = complementoRural;
				}

				public void setProtocolo(String protocolo) {
								this.protocolo = protocolo;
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

				public Date getDataAlvaraProvisorio() {
								return dataAlvaraProvisorio;
				}

				public void setDataAlvaraProvisorio(Date dataAlvaraProvisorio) {
								this.dataAlvaraProvisorio = dataAlvaraProvisorio;
				}

				public List<ExigenciaRedeSimEntity> getExigencias() {
								return exigencias;
				}

				public void setExigencias(List<ExigenciaRedeSimEntity> exigencias) {
								this.exigencias = exigencias;
				}

				public String getNumeroSolicitacaoExercicio() {
								return numeroSolicitacaoExercicio;
				}

				public void setNumeroSolicitacaoExercicio(String numeroSolicitacaoExercicio) {
								this.numeroSolicitacaoExercicio = numeroSolicitacaoExercicio;
				}
				
				/**
				 * Reads dados_solicitacao.solicitante.ds_nome from the company JSON and returns ""
				 * when any level is missing. The value is returned as plain text, without JSON
				 * quotes.
				 */
				public String getNomeSolicitante(SolicitacaoRedeSimEntity solicitacao) throws SolicitacaoAlvaraRedeSimException {
								try {
												JsonNode jsonNode = null;
												ObjectMapper objectMapper = new ObjectMapper();

												String jsonInString = solicitacao.getArquivoDadosEmpresa();

												// readTree throws an IOException subclass on
												// malformed JSON. The catch below rethrows it as a
												// SolicitacaoAlvaraRedeSimException with the same
												// message.
												jsonNode = objectMapper.readTree(jsonInString);

												// Each level is checked before the next get, because
												// Jackson's get returns null for a missing field.
												// For example, a file with dados_solicitacao but no
												// solicitante returns an empty string.
												if (Objects.nonNull(jsonNode)
																&& Objects.nonNull(jsonNode.get(dadosSolicitacao))
																&& Objects.nonNull(jsonNode.get(dadosSolicitacao).get(solicitante))
																&& Objects.nonNull(jsonNode.get(dadosSolicitacao).get(solicitante).get(dsNome))) {

																return jsonNode.get(dadosSolicitacao).get(solicitante).get(dsNome).asText();
												}

												return "";

								} catch (IOException e) {
												logger.error("Ocorreu uma falha ao carregar o nome do solicitante", e.getCause());
												throw new SolicitacaoAlvaraRedeSimException(e.getMessage());
								}

				}

				public void setExigenciasSolicitacaoSelecionada(List<HistoricoExigenciaRedeSimEntity> exigenciasSolicitacaoSelecionada) {
								this.exigenciasSolicitacaoSelecionada = exigenciasSolicitacaoSelecionada;
				}

				public List<AnexoSolicitacaoRedeSimVo> getAnexosSolicitacaoSelecionada() {
								return anexosSolicitacaoSelecionada;
				}

				public void setAnexosSolicitacaoSelecionada(List<AnexoSolicitacaoRedeSimVo> anexosSolicitacaoSelecionada) {
								this.anexosSolicitacaoSelecionada = anexosSolicitacaoSelecionada;
				}

				public List<CategoriaMobiliarioEntity> getCategoriasMobiliario() {
								return categoriasMobiliario;
				}

				public void setCategoriasMobiliario(List<CategoriaMobiliarioEntity> categoriasMobiliario) {
								this.categoriasMobiliario = categoriasMobiliario;
				}

				public CategoriaMobiliarioEntity getCategoriaSelecionada() {
								return categoriaSelecionada;
				}

				public void setCategoriaSelecionada(CategoriaMobiliarioEntity categoriaSelecionada) {
								this.categoriaSelecionada = categoriaSelecionada;
				}

				public List<TipoInscricaoAlvaraEntity> getTiposInscricao() {
								return tiposInscricao;
				}

				public void setTiposInscricao(List<TipoInscricaoAlvaraEntity> tiposInscricao) {
								this.tiposInscricao = tiposInscricao;
				}

				public List<NaturezaSolicitacaoAlvaraEntity> getNaturezasSolicitacao() {
								return naturezasSolicitacao;
				}

				public void setNaturezasSolicitacao(List<NaturezaSolicitacaoAlvaraEntity> naturezasSolicitacao) {
								this.naturezasSolicitacao = naturezasSolicitacao;
				}

				/**
				 * Returns null when the lookup fails.
				 */
				public List<ExigenciaRedeSimEntity> complete(String query) {
								// Autocomplete source for requirements. A facade failure is
								// logged, and the component receives null instead of a list.
								List<ExigenciaRedeSimEntity> exigencias = null;
								try {
												exigencias = SpringContext.getBean(FacadeRedeSim.class).getListaDescExigenciaRedeSim(query);
								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
								}
								return exigencias;
				}

				/**
				 * Hyphens are removed before the lookup, e.g. "123-4" becomes "1234". Returns null
				 * when nothing matches.
				 */
				public String arquivoEmpresaGetDescNatJur(String id) throws BaseException {
								id = id.replace("-", "");
								NaturezaJuridicaEntity naturezaJuridica = SpringContext.getBean(FacadeRedeSim.class).getNaturezaJuridica(id);
								if (naturezaJuridica != null) {
												return naturezaJuridica.getDescricao();
								}
								return null;
				}

				public String arquivoEmpresaGetDescricaoEventoRedeSim(Long eventoCodigo) throws BaseException {
								// The event is looked up by its code, and null is returned when
								// the facade finds none.
								EventoRedeSimEntity evento = SpringContext.getBean(FacadeRedeSim.class).getEventoRedeSim(eventoCodigo);
								if (evento != null) {
												return evento.getDescricao();
								}
								return null;
				}

				/**
				 * Slashes and hyphens are removed, e.g. "1234-5/67" becomes "1234567".
				 */
				public String arquivoEmpresaGetDescricaoCnae(String codigoAtividade) throws BaseException {
								codigoAtividade = codigoAtividade.replace("/", "").replace("-", "");
								return SpringContext.getBean(FacadeRedeSim.class).getDescricaoCnae(codigoAtividade);
				}

				public String arquivoEmpresaGetNomeCidade(long codigo, boolean comDigitoVerificador) throws BaseException {
								// The flag tells the facade whether the city code includes its
								// check digit.
								return SpringContext.getBean(FacadeRedeSim.class).getNomeCidade(codigo, comDigitoVerificador);
				}

				public ExigenciaRedeSimEntity getExigenciaRedeSimPorCodigo(long codigo) throws BaseException {
								return SpringContext.getBean(FacadeRedeSim.class).getExigenciaRedeSimPorCodigo(codigo);
				}

				/**
				 * Stores the given history entries for the request. enviarExigencia calls it only
				 * after the send to Rede Sim has succeeded.
				 */
				public void salvarHistoricoExigenciasRedeSim(SolicitacaoRedeSimEntity solicitacao, List<HistoricoExigenciaRedeSimEntity> historico) throws BaseException {
								SpringContext.getBean(FacadeRedeSim.class).salvarHistoricoExigenciasRedeSim(solicitacao, historico);
				}

				/**
				 * Rebuilds the table from the current filter after checking the dates and, when
				 * present, splitting the number/year field. An early return keeps the previous
				 * table, and an unexpected error adds a message and is rethrown.
				 */
				public void pesquisar() throws SolicitacaoAlvaraException {

								try {

												// An invalid filter only triggers a message. The
												// search still runs.
												if (!filtro.isFiltroValido()) {
																ShowMessage.addInfoMessage("validacao", "Filtro inválido.");
												}

												// Dates are compared only when both dates are set.
												if (filtro.getDataInicial() != null && filtro.getDataFinal() != null && filtro.getDataInicial().compareTo(filtro.getDataFinal()) > 0) {
																ShowMessage.addErrorMessage("validacao", "A data inicial não pode ser maior que a data final.");
																return;
												}

												// The final date is moved to the end of its day, so
												// requests from that day are included.
												filtro.setDataFinal(EloDateUtils.getEnd(filtro.getDataFinal()));

												if (!EloStringUtils.isEmpty(filtro.getNumeroExercicioSolicitacao())) {
																// A value that cannot be split into number and year
																// ends the search and keeps the previous results.
																Long[] solicitacaoExercicio = UtilsController.separarNumeroExercicioSolicitacao(filtro.getNumeroExercicioSolicitacao());
																if (!Objects.nonNull(solicitacaoExercicio)) {
																				return;
																}

																// Index 0 holds the request number and index 1 the
																// year. Both overwrite whatever an earlier search
																// left in the filter.
																filtro.setNumeroSolicitacao(solicitacaoExercicio[0]);
																filtro.setExercicioSolicitacao(solicitacaoExercicio[1]);
												}

												// A new data model wraps the adjusted filter and
												// replaces the previous one. The list in
												// consultasRedeSim is not touched.
												setSolicitacaoRedeSimDataModel(new SolicitacaoRedeSimDataModel(filtro));

								} catch (Exception e) {

												// The failure is both shown on the page and
												// rethrown, so iniciar or the page's own handler
												// also sees it.
												ShowMessage.addErrorMessage("validacao", String.format("%s%s", "Ocorreu uma falha na pesquisa", e.getMessage()));
												throw new SolicitacaoAlvaraException("Falha ao fazer pesquisa na rotina inicial ", e.getCause());
								}
				}

				/**
				 * Opens the selected request after a sequence of checks. Each failing check
				 * returns after a message or a dialog, and only the last step moves the flow
				 * through carregarCadastroMobiliario.
				 */
				public void redirectToConsultaIndividual() throws SolicitacaoAlvaraException {
								try {
												// Requests not yet processed have to be reprocessed
												// before they can be opened.
												if (solicitacaoSelecionada.getSituacao().equals(SituacaoConsultaPreviaRedeSimEnum.NAO_PROCESSADO.getSigla())) {
																ShowMessage.addInfoMessage("validacao", "Essa solicitação deve ser corrigida e processada novamente!");
																return;
												}
												// The number/year is read from the licence request.
												// The closure and consultation checks below run only
												// when it is present.
												String numeroSolicitacao = getNumeroSolicitacao(solicitacaoSelecionada);
												// If no number/year was ever assigned, there is no
												// local licence request to show.
												if (EloStringUtils.isEmpty(numeroSolicitacao)) {
																FacesUtil.execute("dlgSolicitacaoNaoEncontrada.show()");
																return;
												}

												// Se possui BaixaRedeSim não valida consulta prévia.
												if (Objects.nonNull(solicitacaoSelecionada.getSolicitacaoBaixaRedeSim())) {
																carregarCadastroMobiliario();
																return;
												}

												// The prior consultation is looked up by protocol.
												// When none exists, the request opens normally.
												SolicitacaoRedeSimEntity solicitacaoRedeSim = SpringContext.getBean(FacadeRedeSim.class).getConsultaByProtocolo(solicitacaoSelecionada.getProtocolo());

												// While the prior consultation is still in analysis,
												// the request cannot be worked on.
												if (Objects.nonNull(solicitacaoRedeSim) && SituacaoConsultaPreviaRedeSimEnum.ANALISE.getSigla().equals(solicitacaoRedeSim.getSituacao())) {
																FacesUtil.execute("dlgConsultaEmAnalise.show()");
																return;
												}

												// Reached when the prior consultation exists in a
												// situation other than analysis, or does not exist
												// at all.
												carregarCadastroMobiliario();

								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", "Ocorreu uma Falha, Entre em contato o Suporte! ");
												throw new SolicitacaoAlvaraException(e.getMessage());
								}
				}

				/**
				 * Loads the company file, history, attachments and candidate registrations for the
				 * selected request, then moves the flow to the closure view or the individual
				 * view.
				 */
				public void carregarCadastroMobiliario() throws BaseException {
								// The company JSON, history and attachments are loaded before
								// navigation, so the target view has them when it renders.
								this.arquivoEmpresa = PortalUtils.normalizeJson(solicitacaoSelecionada.getArquivoDadosEmpresa());
								this.exigenciasSolicitacaoSelecionada = getHistoricoExigenciasSolicitacaoSelecionada();
								montarAnexosSolicitacaoVo();
								// The request must carry a licence request here. Its CPF/CNPJ
								// drives the candidate search, and the list is stored even when a
								// registration is already linked, because its size drives later
								// checks.
								String cnpjCpf = solicitacaoSelecionada.getSolicitacaoAlvara().getCpfCnpj();
								logger.info(String.format("Sol %d/%s - buscando cadastros mobiliários para o cnpj %s", solicitacaoSelecionada.getId(),
																solicitacaoSelecionada.getProtocolo(), cnpjCpf));
								this.listagemCadastrosMobiliario = SpringContext.getBean(FacadeRedeSim.class).getCadastroMobiliarioPorCpfCnpj(cnpjCpf);
								// Earlier selections are cleared so a previous request's
								// registration is never carried over.
								this.cadastroMobiliarioSelecionado = null;
								this.cadastroMobiliarioGerado = null;

								// The registration already linked to the request takes precedence
								// over the CPF/CNPJ search.
								if (Objects.nonNull(solicitacaoSelecionada.getSolicitacaoAlvara().getCadastroMobiliario())) {
												this.cadastroMobiliarioSelecionado = solicitacaoSelecionada.getSolicitacaoAlvara().getCadastroMobiliario();
												logger.info(String.format("Sol %d/%s - cadastro mobiliário selecionado: %s", solicitacaoSelecionada.getId(), solicitacaoSelecionada.getProtocolo(),
																cadastroMobiliarioSelecionado.getId().getCodigo()));
								} else {
												// In this branch the licence request has no linked
												// registration, so the match test inside the loop
												// does not hold. The candidates end up only logged,
												// and the selection stays null until the user picks
												// one.
												Optional.ofNullable(this.listagemCadastrosMobiliario).orElse(Collections.emptyList()).forEach(cadastroMobiliario -> {
																logger.info(String.format("Sol %d/%s - cadastro mobiliário encontrado: %d", solicitacaoSelecionada.getId(), solicitacaoSelecionada.getProtocolo(),
																				cadastroMobiliario.getId().getCodigo()));
																if (Objects.nonNull(solicitacaoSelecionada.getSolicitacaoAlvara().getCadastroMobiliario()) && cadastroMobiliario.getCadastroGeral().getId().getCodigo()
																				.equals(solicitacaoSelecionada.getSolicitacaoAlvara().getCadastroMobiliario().getId().getCodigo())) {
																				logger.info(String.format("Sol %d/%s - cadastro mobiliário selecionado: %s", solicitacaoSelecionada.getId(), solicitacaoSelecionada.getProtocolo(),
																								cadastroMobiliario.getId().getCodigo()));
																				this.cadastroMobiliarioSelecionado = cadastroMobiliario;
																				solicitacaoSelecionada.getSolicitacaoAlvara().setCadastroMobiliario(cadastroMobiliario);
																}
												});
								}

								// Navigation uses the current Web Flow request context. Any
								// failure here is reported as a missing selection.
								try {
												RequestContext requestContext = RequestContextHolder.getRequestContext();
												// The cast gives access to handleEvent, which fires
												// a Web Flow transition from the current state.
												RequestControlContext rec = (RequestControlContext) requestContext;

												// Requests with a closure record go to the closure
												// view, and all others go to the individual view.
												if (Objects.nonNull(solicitacaoSelecionada.getSolicitacaoBaixaRedeSim())) {
																rec.handleEvent(new Event(this, "toSolicitacaoBaixaRedeSim"));
																return;
												}

												rec.handleEvent(new Event(this, "toSolicitacaoIndividualRedeSim"));

								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", "Selecione um cadastro mobiliário.");
								}
				}

				public String getPorteEmpresa(int codigo) {
								// Maps the company size code through EnquadramentoEmpresaEnum to
								// its description for display.
								EnquadramentoEmpresaEnum porteEmpresa = EnquadramentoEmpresaEnum.fromCodigo(codigo);
								return porteEmpresa.getDescricao();
				}

				/**
				 * Resets the search and selection state. solicitacaoSelecionada and the debt lists
				 * are left as they are.
				 */
				public void limparCampos() {
								// A blank filter is built and then cleared with limpar. iniciar
								// and limparFiltro replace it with the default filter right
								// afterwards.
								this.filtro = new FiltroConsultaRedeSimBuilder().build();
								filtro.limpar();
								// Resets the company DTO and empties the request list.
								inicializarListaSolicitacoes();
								// The requirement note, the selected registration, pending
								// requirements, observations, situation and category all go back
								// to empty.
								this.observacaoExigencia = null;
								this.cadastroMobiliarioSelecionado = null;
								this.exigenciasAdicionadas = new ArrayList<>();
								this.listaObservacoes = new ArrayList<>();
								this.tipoSituacaoSelecionada = null;
								this.categoriaSelecionada = null;
				}

				public void inicializarListaSolicitacoes() {
								arquivoEmpresa = new SolicitacaoAlvaraRedeSimDTO();

								// An existing list is cleared in place, so any reference the page
								// holds stays valid. A new list is created only when none exists
								// yet.
								if (consultasRedeSim == null) {
												consultasRedeSim = new ArrayList<SolicitacaoRedeSimEntity>();
								} else {
												consultasRedeSim.clear();
								}
				}

				/**
				 * Unknown codes are returned unchanged.
				 */
				public String getTextFromSituacao(String sigla) {
								// Linear scan over every enum constant comparing the stored code.
								// For example, a code that no constant has is shown as the code
								// itself.
								for (SituacaoConsultaPreviaRedeSimEnum situacao : SituacaoConsultaPreviaRedeSimEnum.values()) {
												if (situacao.getSigla().equals(sigla)) {
																return situacao.getTexto();
												}
								}
								return sigla;
				}

				/**
				 * Moves the licence request's registration to the initial situation. Then it reads
				 * the registration linked to the request into cadastroMobiliarioGerado, and the
				 * log line dereferences that registration.
				 */
				public void alterarSituacaoParaAnalise() {
								try {
												SpringContext.getBean(FacadeCadastroMobiliario.class).alterarSituacaoMobiliario(solicitacaoSelecionada.getSolicitacaoAlvara(),
																SituacaoMobiliarioAlvaraEnum.SITUACAO_INICIAL_MOBILIARIO);
												this.cadastroMobiliarioGerado = solicitacaoSelecionada.getSolicitacaoAlvara().getCadastroMobiliario();
												logger.info(String.format("alterado situacao para analisa número cadastro %d ", this.cadastroMobiliarioGerado.getId().getCodigo()));

								} catch (Exception e) {
												// Failures become page messages and are not thrown,
												// so saveOrUpdateCadastroMobiliario goes on after
												// calling this.
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}
				}

				/**
				 * Entry point of the registration button. The checks run in order, and each one
				 * stops the method by opening a dialog or adding a message. Only a non-rural
				 * request that passes all of them is saved directly from here.
				 */
				public void gerarAtualizarCadastro() {
								try {
												// An alteration whose request is inconsistent and
												// has no candidate registration opens the
												// inconsistent-alteration dialog and is not saved
												// here.
												if (!solicitacaoSelecionada.getSolicitacaoAlvara().isNaturezaInicial() && solicitacaoSelecionada.isSituacaoInconsistente()
																&& this.listagemCadastrosMobiliario.size() == 0) {
																FacesUtil.execute("PF('dlgGeracaoCadastroMobiliarioSolicitacaoDeAlteracaoInconsistente').show();");
																return;
												}

												// With several candidates and no choice, the user
												// must pick one. With zero or one candidate, the
												// method goes on.
												if (!solicitacaoSelecionada.getSolicitacaoAlvara().isNaturezaInicial() && this.listagemCadastrosMobiliario.size() > 1 && this.cadastroMobiliarioSelecionado == null) {
																ShowMessage.addErrorMessage("validacao", "Selecione um Cadastro Mobiliário!");
																return;
												}

												if (!solicitacaoSelecionada.isRuralArquivoEmpresa()) {
																// MEI requests without a prior consultation, outside
																// closures, go to one of two dialogs. The viability
																// parameter picks which one.
																if (!solicitacaoSelecionada.isSolicitacaoBaixa() && isSolicitacaoMeiSemConsultaPrevia(solicitacaoSelecionada)) {
																				if (isRealizaConsultaViabilidadeNaSolicitacao()) {
																								FacesUtil.execute("PF('dlgSolicitacaoMeiSemConsultaPreviaComAnaliseViabilidade').show();");
																								return;
																				}
																				FacesUtil.execute("PF('dlgSolicitacaoMeiSemConsultaPreviaSemAnaliseViabilidade').show();");
																				return;
																}
																saveOrUpdateCadastroMobiliario();
												} else {
														// Rural requests first collect their address in the
														// rural dialog. saveOrUpdateCadastroMobiliario hides
														// that dialog when it finishes.
														FacesUtil.execute("PF('dlgDadosEnderecoRural').show();");
												}
								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}
				}

				/**
				 * Handles the MEI path without a prior consultation. It either hands the request
				 * to the integration service, or attaches the property registration from the
				 * company file and saves. A property that cannot be found turns into a prompt to
				 * pick one.
				 */
				public void verificarCadastroImobiliarioSolicitacaoMeiSemConsultaPrevia() throws BaseException {
								try {

												// Initial MEI requests with no registration and no
												// inscription sent are handled in one step by the
												// integration service. This needs a technician or
												// master user and updated-data inscription turned
												// on. The page is then reloaded.
												if (solicitacaoSelecionada.getSolicitacaoAlvara().isMeiInicial() //
																&& Objects.isNull(solicitacaoSelecionada.getSolicitacaoAlvara().getCadastroMobiliario()) //
																&& !Optional.ofNullable(solicitacaoSelecionada).map(SolicitacaoRedeSimEntity::isInscricaoEnviada).orElse(false) //
																&& UtilsController.isUsuarioTecnicoOuMaster()) {

																// The integration service creates the registration
																// and inscription only when this parameter is on.
																// Otherwise the method falls through to the property
																// lookup below.
																boolean enviaInscricaoMunicipalDadosAtualizados = SimNaoEnum.equalSim(
																								UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS));
																if (enviaInscricaoMunicipalDadosAtualizados) {
																				String prefix = "MEI - Geração cadastro sem consulta prévia";
																				String token = UUID.randomUUID().toString();
																				// The service is called with a fixed prefix, a new
																				// random token and the request's protocol.
																				SpringContext.getBean(SrvSolicitacaoAlvaraRedeSimImpl.class).generateCadastroMobiliarioAndInscricaoMunicipal(prefix, token,
																												solicitacaoSelecionada.getProtocolo());
																				recarregarSolicitacao();
																				FacesUtil.execute("PF('dlgSolicitacaoMeiSemConsultaPreviaSemAnaliseViabilidade').hide();");
																				// The browser reload follows the request reload, so
																				// the page redraws with what the service created.
																				FacesUtil.execute("window.location.reload();");
																				return;
																}

												}
												// The company file is parsed again from the
												// request's own JSON to read the property
												// inscription.
												SolicitacaoAlvaraRedeSimDTO arquivoEmpresaSelecionada = PortalUtils.normalizeJson(solicitacaoSelecionada.getArquivoDadosEmpresa());
												ProcessaConsulta processaConsulta = SpringContext.getBean(ProcessaConsulta.class);

												// Name or partner changes, and requests whose only
												// change is the legal nature, do not need the
												// property registration, so it is not looked up.
												if (!solicitacaoSelecionada.getSolicitacaoAlvara().isAlteracaoRazaoOuSocioOuRazaoESocio()
																&& !solicitacaoSelecionada.getSolicitacaoAlvara().possuiSomenteNatureza(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_NATUREZA_JURIDICA)) {

																// The property is loaded using the digits-only
																// inscription. When it cannot be found,
																// CadastroImobiliarioNaoEncontradoException is
																// thrown and handled below.
																CadastroImobiliarioEntity cie = processaConsulta.carregaCadastroImobiliario(solicitacaoSelecionada.getSolicitacaoAlvara(), getNu_Inscricao(arquivoEmpresaSelecionada));

																solicitacaoSelecionada.getSolicitacaoAlvara().setCadastroImobiliario(cie);
																// The parameter decides which frontage type is
																// stored. Only one of the two setters is used.
																if (UtilsController.isTestadaGenerica()) {
																				solicitacaoSelecionada.getSolicitacaoAlvara().setImobiliarioTestadaGenerica(cie.getTestadaPrincipalGenerica());
																} else {
																				solicitacaoSelecionada.getSolicitacaoAlvara().setImobiliarioTestada(cie.getTestadaPrincipal());
																}
												}
												FacesUtil.execute("PF('dlgSolicitacaoMeiSemConsultaPreviaSemAnaliseViabilidade').hide();");
												// The MEI dialog is closed before the save. Save
												// errors are caught below and shown as page
												// messages.
												saveOrUpdateCadastroMobiliario();
								} catch (CadastroImobiliarioNaoEncontradoException cine) {
												ShowMessage.addInfoMessage("validacao", "Não foi encontrado o Cadastro Imobiliário informado. ");
												// The property lookup controller is switched with
												// setRedeSim(true) before showConsultaCadastro
												// decides which dialog to open.
												consultaCadastroImobiliarioController.setRedeSim(true);
												showConsultaCadastro();
								} catch (Exception e) {
												// Only the message is logged here, without the stack
												// trace.
												logger.error(e.getMessage());
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}
				}

				/**
				 * MEI requests that require address entry are asked for an address. If the stored
				 * address is already valid, it is accepted and the page is reloaded. All other
				 * requests are asked to pick a property registration.
				 */
				private void showConsultaCadastro() throws BaseException {
								if (solicitacaoSelecionada.getSolicitacaoAlvara().isSolicitacaoMEI()
																&& SimNaoEnum.getSimShortText().equals(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.INFORMAR_ENDERECO_MEI))) {
												if (!solicitacaoSelecionada.isEnderecoCadastroGeralValido()) {
																FacesUtil.execute("PF('consultaEnderecoCadastroGeralDialog').show();");
												} else {
																// The stored address is already valid, so only the
																// ENDERECO_ALTERADO step is recorded before the
																// reload.
																facadeRedeSim().adicionarHistoricoDeAndamento(solicitacaoSelecionada, SituacaoConsultaPreviaRedeSimEnum.ENDERECO_ALTERADO, //
																								Optional.of("O Cadastro foi alterado com sucesso"));
				
																recarregarSolicitacao();
																FacesUtil.execute("window.location.reload();");
												}
								} else {
												FacesUtil.execute("PF('consultaCadastroImobiliarioDialog').show();");
								}
				}

				/**
				 * Runs the viability check for the selected MEI request. On success, the choice
				 * dialog closes and the success dialog opens. A missing property leads to the same
				 * prompt as in verificarCadastroImobiliarioSolicitacaoMeiSemConsultaPrevia.
				 */
				public void realizarConsultaViabilidadeMeiSemConsultaPrevia() throws BaseException {
								try {
												// The facade performs the viability check on the
												// selected request.
												SpringContext.getBean(FacadeRedeSim.class).realizarConsultaViabilidadeMei(solicitacaoSelecionada);
												FacesUtil.execute("PF('dlgSolicitacaoMeiSemConsultaPreviaComAnaliseViabilidade').hide();");
												FacesUtil.execute("PF('dlgConsultaViabilidadeSuccess').show();");
								} catch (CadastroImobiliarioNaoEncontradoException cine) {
												ShowMessage.addInfoMessage("validacao", "Não foi encontrado o Cadastro Imobiliário informado. ");
												consultaCadastroImobiliarioController.setRedeSim(true);

												showConsultaCadastro();
								} catch (BaseException e) {
												// Other failures only add a message, and the choice
												// dialog stays open.
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}
				}

				/**
				 * Applies the property or address chosen for an MEI request without a prior
				 * consultation. INFORMAR_ENDERECO_MEI splits the method: with "não" a property is
				 * attached, and with "sim" the typed address is saved to the existing
				 * registration.
				 */
				public void selecionarCadastroImobiliarioSolicitacaoMeiSemConsultaPrevia() throws BaseException {

								// The parameter is read once and used both for the checks here and
								// for the address branch below.
								String paramInformarEnderecoMEI = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.INFORMAR_ENDERECO_MEI);

								// With INFORMAR_ENDERECO_MEI "não", a property and (unless the
								// general-registration address is used) a frontage must be chosen
								// before anything else.
								if (SimNaoEnum.getNaoShortText().equals(paramInformarEnderecoMEI)) {
												if (consultaCadastroImobiliarioController.getCadastroImobiliario() == null) {
																ShowMessage.addErrorMessage("validacao", "Selecione um cadastro imobiliário.");
																return;
												}

												if (!UtilsController.isUtilizaEnderecoCadastroGeral()
																&& consultaCadastroImobiliarioController.getSelectedTestada() == null) {
																ShowMessage.addErrorMessage("validacao", "Testada principal não encontrada no cadastro imobiliário.");
																return;
												}

												// In "não" mode the chosen property is attached to
												// the licence request. In "sim" mode the address
												// path further down is used instead.
												solicitacaoSelecionada.getSolicitacaoAlvara().setCadastroImobiliario(consultaCadastroImobiliarioController.getCadastroImobiliario());
								}

								try {
												// When the viability check runs during the request,
												// it replaces the rest of this method.
												if (isRealizaConsultaViabilidadeNaSolicitacao()) {
																realizarConsultaViabilidadeMeiSemConsultaPrevia();
																return;
												}

												// The frontage is copied only when the
												// general-registration address is not used, matching
												// the earlier check that demanded a frontage in that
												// case.
												if (!UtilsController.isUtilizaEnderecoCadastroGeral()) {
																setarTestadaSelecionada();
												}

												// Without updated-data inscription the registration
												// is saved here. Otherwise the integration service
												// creates it.
												if (SimNaoEnum.equalNao(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS))) {
																saveOrUpdateCadastroMobiliario();
												}

												// Any value other than "sim", including null, ends
												// with the next-step dialog and leaves the address
												// alone.
												if (!SimNaoEnum.getSimShortText().equals(paramInformarEnderecoMEI)) {
																if (solicitacaoSelecionada.getSolicitacaoAlvara().isNaturezaInicial()) {
																				FacesUtil.execute("PF('dlgSolicitacaoMeiSemConsultaPreviaSemAnaliseViabilidade').show();");
																} else {
																				FacesUtil.execute("PF('dlgSolicitacaoAlteracaoCadastroMob').show();");
																}
																return;
												}

												// From here the parameter is "sim", and the address
												// typed in the dialog must pass the controller's
												// check first.
												if (consultaEnderecoCadastroGeralController.isEnderecoInvalido()) {
																ShowMessage.addErrorMessage("validacao", "Preencha corretamente o endereço.");
																return;
												}

												// An address can be written only to a registration
												// that already exists.
												if (Objects.isNull(solicitacaoSelecionada.getSolicitacaoAlvara().getCadastroMobiliario())) {
																ShowMessage.addErrorMessage("validacao", "Cadastro Mobiliário não encontrado.");
																return;
												}

												// The address controller is given the registration's
												// general record, which the two saves below then
												// store.
												consultaEnderecoCadastroGeralController.setNewAddress(solicitacaoSelecionada.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral());

												FacadeSolicitacaoAlvara facadeSolicitacaoAlvara = SpringContext.getBean(FacadeSolicitacaoAlvara.class);

												// The general registration is saved before the
												// person's address, which belongs to it.
												facadeSolicitacaoAlvara.salvarCadastroGeral(solicitacaoSelecionada.getSolicitacaoAlvara());
												facadeSolicitacaoAlvara.salvarEnderecoPessoa(solicitacaoSelecionada.getSolicitacaoAlvara().getCadastroMobiliario().getCadastroGeral().getPessoa());

												facadeRedeSim().adicionarHistoricoDeAndamento(solicitacaoSelecionada, SituacaoConsultaPreviaRedeSimEnum.ENDERECO_ALTERADO, //
																				Optional.of("O Cadastro foi alterado com sucesso"));

												FacesUtil.execute("PF('consultaEnderecoCadastroGeralDialog').hide();");

												FacesUtil.execute("PF('dlgSolicitacaoMeiSemConsultaPreviaSemAnaliseViabilidade').hide();");

												recarregarSolicitacao();
												FacesUtil.execute("window.location.reload();");
								} catch (Exception e) {
												logger.error(e.getMessage());
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}

				}

				/**
				 * The selected frontage is cast to the type the parameter expects. A frontage of
				 * the other type would fail the cast.
				 */
				private void setarTestadaSelecionada() throws BaseException {
								if (UtilsController.isTestadaGenerica()) {
												solicitacaoSelecionada.getSolicitacaoAlvara()
																.setTestada((CadastroImobiliarioTestadaGenericaEntity) consultaCadastroImobiliarioController.getSelectedTestada());
								} else {
												solicitacaoSelecionada.getSolicitacaoAlvara().setTestada((CadastroImobiliarioTestadaEntity) consultaCadastroImobiliarioController.getSelectedTestada());
								}
				}

				/**
				 * Creates or updates the registration (cadastro mobiliário) for the selected
				 * request. This is reached from several dialogs. It either returns after opening a
				 * dialog or ends in finalizarUpdateOrSaveCadastroMobiliario.
				 */
				public void saveOrUpdateCadastroMobiliario() throws SolicitacaoAlvaraException {
								// Without an explicit choice, the registration already linked to
								// the request is used. With no link, a choice is required only
								// when more than one candidate exists. With zero or one candidate
								// the method goes on with a null selection: initial requests then
								// create a new registration, and other requests stop at the check
								// further down.
								if (Objects.isNull(this.cadastroMobiliarioSelecionado)) {
												if (Objects.nonNull(solicitacaoSelecionada.getSolicitacaoAlvara().getCadastroMobiliario())) {
																this.cadastroMobiliarioSelecionado = solicitacaoSelecionada.getSolicitacaoAlvara().getCadastroMobiliario();
																logger.info(String.format("Cadastro mobiliario selecionado..%d ", this.cadastroMobiliarioSelecionado.getId().getCodigo()));
												} else if (this.listagemCadastrosMobiliario.size() > 1) {
																ShowMessage.addErrorMessage("validacao", "Selecione um cadastro mobiliário.");
																return;
												}
								}

								try {
												// Once the inscription has been sent, only laudos
												// are generated. When laudo scripts exist, a
												// location licence request must already be recorded,
												// or nothing is generated.
												if (solicitacaoSelecionada.isInscricaoEnviada()) {
																if (SpringContext.getBean(FacadeLaudoAlvara.class).existsScriptsGeracaoLaudoAlvara()
																				&& !SpringContext.getBean(FacadeRedeSim.class).existsSolicitacaoDocumentoRedeSim(solicitacaoSelecionada.getProtocolo(),
																								TipoDocumentoRedeSimEnum.ALVARA_LOCALIZACAO.getCodigo())) {
																				ShowMessage.addErrorMessage("validacao", "Não foi possível gerar os laudos, favor verificar a solicitação do Alvará no Empresa Fácil.");
																				return;
																}
																SpringContext.getBean(FacadeLaudoAlvara.class).generateLaudosRedeSim(solicitacaoSelecionada.getSolicitacaoAlvara());
																// This reload refreshes the laudo list that the next
																// check reads. A second reload after the history
																// step refreshes the steps shown.
																recarregarSolicitacao();

																if (!solicitacaoSelecionada.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica() //
																				&& !EloListUtils.safeIsEmpty(solicitacaoSelecionada.getSolicitacaoAlvara().getLaudos())) {
																				SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoSelecionada, SituacaoConsultaPreviaRedeSimEnum.ENCAMINHADO_VISTORIA, //
																								Optional.of("O Cadastro se encontra com situação em Análise, e os Laudos já foram Disparados para as Secretarias!"));
																}

																FacesUtil.execute("PF('dlgGerarLaudosCadastroMobiliario').show();");

																recarregarSolicitacao();
																return;
												}

												SolicitacaoAlvaraEntity solicitacaoAlvara = solicitacaoSelecionada.getSolicitacaoAlvara();
												// The licence request takes the chosen registration
												// even when it is null, so the steps below see the
												// same value as this controller.
												solicitacaoAlvara.setCadastroMobiliario(this.cadastroMobiliarioSelecionado);

												// Rural requests take their address from the rural
												// address dialog (city, district, street, postcode)
												// and not from the company file.
												if (solicitacaoSelecionada.isRuralArquivoEmpresa()) {
													setEnderecoSolicitacao(solicitacaoAlvara);
												}
												
												// This runs after the selected registration is
												// attached, because the check reads the activities
												// of that registration.
												validarAlteracaoDeEnderecoSemAtividadeNoMobiliario(solicitacaoAlvara);

												if (solicitacaoAlvara.isNaturezaInicial()) {
															// Legal-entity requests with categories enabled stop
															// here until a category is chosen.
															// confirmarSelecaoCategoriaMobiliario then continues
															// with that category.
															if (solicitacaoAlvara.isSolicitacaoPJ() && habilitaCategoriaPj()) {
																			FacesUtil.execute("PF('selecionarCategoriaDialogWidgetVar').show();");
																			return;
															}

															// Optional.empty tells the facade that no category
															// was chosen. confirmarSelecaoCategoriaMobiliario
															// passes the chosen one instead.
															this.cadastroMobiliarioGerado = SpringContext.getBean(FacadeRedeSim.class).saveOrUpdateMobiliarioByRedeSim(
																						solicitacaoSelecionada, Optional.empty());

												} else {

															// A closure (baixa) request saves the registration,
															// records the SOLICITACAO_BAIXA step and reloads the
															// page. None of the alteration steps below run for
															// it.
															if (solicitacaoSelecionada.isSolicitacaoBaixa()) {
																			this.cadastroMobiliarioGerado = SpringContext.getBean(FacadeRedeSim.class).saveOrUpdateMobiliarioByRedeSim(
																									solicitacaoSelecionada, Optional.empty());
																			// After a closure save, the returned registration
																			// also becomes the selected one.
																			this.cadastroMobiliarioSelecionado = this.cadastroMobiliarioGerado;
																			facadeRedeSim().adicionarHistoricoDeAndamento(solicitacaoSelecionada, SituacaoConsultaPreviaRedeSimEnum.SOLICITACAO_BAIXA, //
																										Optional.of("O Cadastro foi gerado com sucesso"));
																			
																			recarregarSolicitacao();
																			FacesUtil.execute("window.location.reload();");
																			return;
															}

															// Alterations cannot go on without a registration to
															// change.
															if (Objects.isNull(this.cadastroMobiliarioSelecionado)) {
																			throw new SolicitacaoAlvaraException("Não existe um Cadastro Mobiliário para essa Solicitação.");
															}

															// The company file is parsed again here for the
															// corporate purpose used in the branch below.
															SolicitacaoAlvaraRedeSimDTO solicitacaoDTO = PortalUtils.normalizeJson(this.solicitacaoSelecionada.getArquivoDadosEmpresa());
															// Normal MEI requests build the activity text from
															// their own activities. Others use the corporate
															// purpose (ds_objeto_social) from the company file.
															if (solicitacaoAlvara.isSolicitacaoMEINormal()) {
																			solicitacaoAlvara.setDescricaoAtividades(PortalUtils.getDescricaoAtividadesMei(solicitacaoAlvara));																
															} else {
																			solicitacaoAlvara.setDescricaoAtividades(solicitacaoDTO.getDados_solicitacao().getEmpresa().getDs_objeto_social());
															}

															// Unless the company name is changing, the name and
															// trade name are taken from the existing
															// registration's person.
															if (!solicitacaoAlvara.isNaturezaInicial() && !solicitacaoAlvara.isAlteracaoRazao()) {
																			solicitacaoAlvara.setNomeRazaoSocial(this.cadastroMobiliarioSelecionado.getCadastroGeral().getPessoa().getNome());
																			solicitacaoAlvara.setFantasia(this.cadastroMobiliarioSelecionado.getCadastroGeral().getPessoa().getNomeFantasia());
															}

															// Two traced cases. A non-MEI, low-risk request with
															// GERA_LAUDO_RISCO_B "sim" becomes true in the first
															// test. A request in the economic-freedom risk
															// class, with
															// HABILITA_GERACAO_LAUDO_LIBERDADE_ECONOMICA "não"
															// and GERA_LAUDO_RISCO_B not "sim", stays false.
															boolean geraLaudos = false;
															// Low-risk, non-MEI requests generate laudos when
															// GERA_LAUDO_RISCO_B is "sim".
															if (!solicitacaoAlvara.isSolicitacaoMEI() && solicitacaoAlvara.isGrauRiscoBaixo()
																			&& SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.GERA_LAUDO_RISCO_B))) {
																			geraLaudos = true;
															}
															
															// Laudos are also generated whenever
															// HABILITA_GERACAO_LAUDO_LIBERDADE_ECONOMICA is
															// "sim". When it is "não", they are generated only
															// for requests outside the economic-freedom risk
															// class. A value that is neither adds nothing here.
															if (!solicitacaoSelecionada.isSolicitacaoBaixa() && (SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_GERACAO_LAUDO_LIBERDADE_ECONOMICA)) || //
																						SimNaoEnum.equalNao(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_GERACAO_LAUDO_LIBERDADE_ECONOMICA)) && //
																						!solicitacaoAlvara.isGrauRiscoLiberdadeEconomica())) {
																			geraLaudos = true;
															}
															
															// The alteration and the laudo decision are saved
															// together through the licence facade.
															SpringContext.getBean(FacadeSolicitacaoAlvara.class).salvarSolicitacaoAlvaraAlteracao(solicitacaoSelecionada.getSolicitacaoAlvara(), geraLaudos);
															// Simplified mode applies the alteration straight
															// away, with no analysis step.
															if (modoSimplificado) {
																			this.efetivarAlteracaoSolicitacao();
															}
												}

												// Both branches, initial and alteration, end here
												// for history, integration, inscription and dialog
												// handling.
												finalizarUpdateOrSaveCadastroMobiliario();
												// The registration is moved to its initial analysis
												// state only when logical-deletion generation and
												// updated-data inscription are both "não", and never
												// for closures.
												if (!this.solicitacaoSelecionada.isSolicitacaoBaixa() && SimNaoEnum.getNaoShortText().equals(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.GERA_CADASTRO_EM_EXCLUSAO_LOGICA))
																&& SimNaoEnum.equalNao(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS))) {
																alterarSituacaoParaAnalise();
												}
												
												// The rural dialog is hidden at the end of every
												// successful save, whether or not it was open.
												FacesUtil.execute("PF('dlgDadosEnderecoRural').hide();");

								} catch (AtividadeNaoConfiguradaException | SolicitacaoAlvaraException e) {
												// Known errors are rethrown with their own message.
												// Anything else is logged and replaced by a generic
												// message for the page.
												logger.error(e.getMessage(), e);
												throw new SolicitacaoAlvaraException(e.getMessage());
								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												throw new SolicitacaoAlvaraException("Ocorreu um erro inesperado ao gerar o cadastro. Entre em contato com o suporte.");
								}

				}

				private void setEnderecoSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
					// The rural dialog must have set the street, city, district and postcode,
					// since each of them is dereferenced here. The city id is stored as the city
					// of both the street and the district.
					solicitacaoAlvara.setLogradouro(logradouroSelecionado.getId().getLogradouro());
					solicitacaoAlvara.setCidadeLogradouro(cidadeSelecionada.getId());
					solicitacaoAlvara.setBairro(bairroSelecionado.getId().getBairro());
					solicitacaoAlvara.setCidadeBairro(cidadeSelecionada.getId());
					// The hyphen is removed before parsing, e.g. "12345-678" becomes 12345678. A
					// blank or non-numeric postcode throws NumberFormatException.
					solicitacaoAlvara.setCep(Long.parseLong(cepRural.replace("-", "")));
					solicitacaoAlvara.setComplementoLogradouro(complementoRural);
					solicitacaoAlvara.setNumero(numeroLogradouro);
				}
				
				/**
				 * An address change without an activity change must keep activities from the
				 * registration. One with none at all is rejected.
				 */
				private void validarAlteracaoDeEnderecoSemAtividadeNoMobiliario(SolicitacaoAlvaraEntity solicitacaoAlvara) throws SolicitacaoAlvaraException {
					// For example, natures {MUDANCA_ENDERECO} against a registration with no CNAE
					// and no MEI activity throws. Adding ALTERACAO_ATIVIDADE, or a registration
					// with one CNAE, lets the request pass.
					if (solicitacaoAlvara.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO) && !solicitacaoAlvara.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)
									&& isListaAtividadesMobiliarioVazia(solicitacaoAlvara)) {
								throw new SolicitacaoAlvaraException("Este Cadastro Mobiliário não possui nenhuma atividade vinculada. Verifique com o setor responsável e depois tente novamente.");
					} 
				}


				/**
				 * Returns true only when a registration exists and has neither CNAE nor MEI
				 * activities. A missing registration counts as not empty.
				 */
				private boolean isListaAtividadesMobiliarioVazia(SolicitacaoAlvaraEntity solicitacaoAlvara) {
					CadastroMobiliarioEntity cadastroMobiliario = solicitacaoAlvara.getCadastroMobiliario();
					return cadastroMobiliario != null && EloListUtils.safeIsEmpty(cadastroMobiliario.getMobiliarioCnaes()) && EloListUtils.safeIsEmpty(cadastroMobiliario.getMobiliarioAtividadeMeis());
				}

				/**
				 * Continues saveOrUpdateCadastroMobiliario for legal entities after a category is
				 * chosen in the dialog. The choice is cleared afterwards so it is not reused.
				 */
				public void confirmarSelecaoCategoriaMobiliario() throws BaseException {
								try {
												if (Objects.isNull(this.categoriaSelecionada)) {
																ShowMessage.addErrorMessage("validacao", "Selecione uma categoria!");
																return;
												}
												// The chosen category goes to the facade, which
												// creates or updates the registration with it.
												this.cadastroMobiliarioGerado = SpringContext.getBean(FacadeRedeSim.class).saveOrUpdateMobiliarioByRedeSim(solicitacaoSelecionada,
																				Optional.of(this.categoriaSelecionada));

												logger.info(String.format("Sol %d - cadastroMobiliarioGerado  Selecao categoria ", this.cadastroMobiliarioGerado.getId().getCodigo()));
												finalizarUpdateOrSaveCadastroMobiliario();
												this.categoriaSelecionada = null;
												FacesUtil.execute("PF('selecionarCategoriaDialogWidgetVar').hide();");
								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}
				}

				/**
				 * The reload comes first, so the history and laudo checks below see what was just
				 * saved.
				 */
				private void finalizarUpdateOrSaveCadastroMobiliario() throws BaseException {

								recarregarSolicitacao();

								// Initial requests say "Gerado" and alterations say "Atualizado".
								// For example, an initial request in the economic-freedom class
								// records "O Cadastro foi Gerado com sucesso - Liberdade
								// Econômica".
								final String complementoObservacao = solicitacaoSelecionada.getSolicitacaoAlvara().isNaturezaInicial() ? "Gerado" : "Atualizado";
								// Exactly one of these is recorded: the economic-freedom entry, a
								// simplified or analysis entry when there are no laudos, or
								// nothing when laudos exist. Laudos are handled further down.
								if (solicitacaoSelecionada.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica()) {
												facadeRedeSim().adicionarHistoricoDeAndamento(solicitacaoSelecionada, SituacaoConsultaPreviaRedeSimEnum.CADASTRO_GERADO_LIBERDADE_ECONOMICA, //
																				Optional.of(String.format("O Cadastro foi %s com sucesso - Liberdade Econômica", complementoObservacao)));
								} else if (EloListUtils.safeIsEmpty(solicitacaoSelecionada.getSolicitacaoAlvara().getLaudos())) {
												if (modoSimplificado) {

																facadeRedeSim().adicionarHistoricoDeAndamento(solicitacaoSelecionada, SituacaoConsultaPreviaRedeSimEnum.CADASTRO_GERADO_MODO_SIMPLIFICADO, //
																				Optional.of("O Cadastro foi atualizado com modo Simplificado"));
												} else {
																facadeRedeSim().adicionarHistoricoDeAndamento(solicitacaoSelecionada, SituacaoConsultaPreviaRedeSimEnum.CADASTRO_ANALISE, //
																				Optional.of(String.format("O Cadastro foi %s para situação em Análise", complementoObservacao)));
												}
								}

								// This amounts to "simplified mode or initial request". For
								// example, an alteration in normal mode is not sent to WebIss
								// here.
								if (isModoSimplificado() || !isModoSimplificado() && solicitacaoSelecionada.getSolicitacaoAlvara().isNaturezaInicial()) {
												callWebIssIntegracao(solicitacaoSelecionada);
								}

								// With updated-data inscription on, the inscription is generated,
								// sent and marked as sent at once. Non-MEI requests with no
								// location-licence request and no laudos then wait for that
								// request.
								if (SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS))) {
												// The inscription is generated and sent first, and
												// only then marked as sent on the request.
												facadeRedeSim().generateAndSendInscricaoMunicipalRedeSim(solicitacaoSelecionada);
												facadeRedeSim().updateSolicitacaoEnvioInscricaoMunicipal(solicitacaoSelecionada);
												if (!solicitacaoSelecionada.getSolicitacaoAlvara().isSolicitacaoMEI()
																&& !facadeRedeSim().existsSolicitacaoDocumentoRedeSim(solicitacaoSelecionada.getProtocolo(), TipoDocumentoRedeSimEnum.ALVARA_LOCALIZACAO.getCodigo())
																&& EloListUtils.safeIsEmpty(solicitacaoSelecionada.getSolicitacaoAlvara().getLaudos())) {
																// The AGUARDANDO_SOLICITACAO step carries no
																// observation.
																facadeRedeSim().adicionarHistoricoDeAndamento(solicitacaoSelecionada, SituacaoConsultaPreviaRedeSimEnum.AGUARDANDO_SOLICITACAO, Optional.empty());
												}
								}

								// Requests with laudos outside the economic-freedom class get the
								// ENCAMINHADO_VISTORIA step. The economic-freedom step and this
								// one therefore cannot both come from this method.
								if (!solicitacaoSelecionada.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica() && !EloListUtils.safeIsEmpty(solicitacaoSelecionada.getSolicitacaoAlvara().getLaudos())) {
												facadeRedeSim().adicionarHistoricoDeAndamento(solicitacaoSelecionada, SituacaoConsultaPreviaRedeSimEnum.ENCAMINHADO_VISTORIA, //
																				Optional.of("O Cadastro se encontra com situação em Análise, e os Laudos já foram Disparados para as Secretarias!"));
								}

								// Updating an existing registration shows the alteration dialog. A
								// newly created one shows the creation dialog.
								if (Objects.nonNull(this.cadastroMobiliarioGerado) && this.cadastroMobiliarioGerado.equals(this.cadastroMobiliarioSelecionado)) {
												// equals is the entity's own. An alteration whose
												// save returned the selected registration shows this
												// dialog, while an alteration that produced a
												// different registration shows neither dialog.
												FacesUtil.execute("PF('dlgAlteracaoCadastroMobiliario').show();");
								} else if (solicitacaoSelecionada.getSolicitacaoAlvara().isNaturezaInicial()) {
												FacesUtil.execute("PF('dlgGerarCadastroMobiliario').show();");
								}
								// The history list is refreshed last, after every step above has
								// been recorded.
								this.exigenciasSolicitacaoSelecionada = getHistoricoExigenciasSolicitacaoSelecionada();
				}

				/**
				 * Extra text for the success message, only when updated-data inscription is on.
				 */
				public String getMensagemCadastroAtualizadoComSucesso() throws BaseException {
								if (SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS))) {
												return " A Inscrição municipal foi gerada e enviada para a Rede Sim!";
								}
								return "";
				}

				/**
				 * Applies an alteration to the registration. It uses the same fallback as
				 * saveOrUpdateCadastroMobiliario: the explicit choice, then the linked
				 * registration. A choice is required only when there are several candidates.
				 */
				public void efetivarAlteracaoSolicitacao() {

								try {
												if (Objects.isNull(this.cadastroMobiliarioSelecionado)) {
																if (Objects.nonNull(solicitacaoSelecionada.getSolicitacaoAlvara().getCadastroMobiliario())) {
																				this.cadastroMobiliarioSelecionado = solicitacaoSelecionada.getSolicitacaoAlvara().getCadastroMobiliario();
																} else if (this.listagemCadastrosMobiliario.size() > 1) {
																				ShowMessage.addErrorMessage("validacao", "Selecione um cadastro mobiliário.");
																				return;
																}
												}

												solicitacaoSelecionada.getSolicitacaoAlvara().setCadastroMobiliario(this.cadastroMobiliarioSelecionado);
												// The facade applies the alteration to the
												// registration now linked, and the reload then shows
												// the result.
												SpringContext.getBean(FacadeRedeSim.class).efetivarAlteracaoSolicitacao(solicitacaoSelecionada.getSolicitacaoAlvara());
												this.recarregarSolicitacao();
												// After the reload, the registration linked to the
												// request is reported as the generated one.
												this.cadastroMobiliarioGerado = solicitacaoSelecionada.getSolicitacaoAlvara().getCadastroMobiliario();

								} catch (BaseException e) {
												// Only BaseException is caught here. Other runtime
												// errors reach the caller.
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}

				}

				private List<HistoricoExigenciaRedeSimEntity> getHistoricoExigenciasSolicitacaoSelecionada() throws BaseException {
								// History entries are read by the selected request's id.
								return SpringContext.getBean(FacadeRedeSim.class).getHistoricoPorSolicitacaoId(solicitacaoSelecionada.getId());
				}

				private void buscarCategoriasMobiliario() throws BaseException {
								categoriasMobiliario = SpringContext.getBean(FacadeCategoriaMobiliario.class).carregarCategoriasMobiliario();
				}

				public void carregarListaExigencias() {
								try {
												// Each opening of the panel replaces the list of
												// active requirement types. A failure keeps the old
												// list and shows a message.
												this.exigencias = SpringContext.getBean(FacadeRedeSim.class).carregarExigenciasRedeSimAtivas();
								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", "Ocorreu um erro ao carregar a lista de exigências.");
								}
				}

				/**
				 * Laudos are generated only once per request. If some already exist, a dialog says
				 * so and nothing is regenerated.
				 */
				public void actionGerarLaudos() {
								// menuAction is set before the try, so it stays GERAR_LAUDOS even
								// when generation fails, and later steps branch on it.
								menuAction = SolicitacaoRedeSimMenuActionEnum.GERAR_LAUDOS;

								try {
												if (EloListUtils.safeIsEmpty(solicitacaoSelecionada.getSolicitacaoAlvara().getLaudos())) {
																laudosGerados.clear();
																SolicitacaoAlvaraRedeSimDTO solicitacaoDTO = PortalUtils.normalizeJson(solicitacaoSelecionada.getArquivoDadosEmpresa());
																SolicitacaoAlvaraEntity solicitacaoAlvara = solicitacaoSelecionada.getSolicitacaoAlvara();
																// The activities are filled from the company file
																// when the request has none, since laudo generation
																// works from them.
																if (EloListUtils.safeIsEmpty(solicitacaoAlvara.getSolicitacaoAlvaraAtividades())) {
																				SpringContext.getBean(FacadeRedeSim.class).preencherSolcitacaoAlvaraAtividades(solicitacaoAlvara,
																								solicitacaoDTO.getDados_solicitacao().getEmpresa().getAtividades());
																}

																SpringContext.getBean(FacadeLaudoAlvara.class).gerarLaudos(solicitacaoAlvara);
																// The laudos are read back from the licence request
																// after generation. At least one adds the
																// ENCAMINHADO_VISTORIA step and opens the list
																// dialog.
																if (!solicitacaoAlvara.getLaudos().isEmpty()) {
																				laudosGerados.addAll(solicitacaoAlvara.getLaudos());
																				SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoSelecionada,
																								 SituacaoConsultaPreviaRedeSimEnum.ENCAMINHADO_VISTORIA, Optional.empty());
																				FacesUtil.execute("PF('dlgLaudosGerados').show();");
																} else {
																				ShowMessage.addInfoMessage("validacao", "Nenhum laudo foi gerado para esta solicitação");
																}
																recarregarSolicitacao();
												} else {
																FacesUtil.execute("PF('dlgLaudosJaExistentes').show();");
												}
								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								} finally {
												// The status dialog is hidden whatever the outcome,
												// including when laudos already existed.
												FacesUtil.execute("statusDialog.hide()");
								}
				}

				/**
				 * This replaces the request object with a fresh copy, so references to the old
				 * instance go stale.
				 */
				private void recarregarSolicitacao() throws BaseException {
								// The request is reloaded by its protocol as a SOLICITACAO, so the
								// current object must still carry its protocol.
								this.solicitacaoSelecionada = SpringContext.getBean(FacadeRedeSim.class).getConsultaRedeSim(solicitacaoSelecionada.getProtocolo(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
								this.exigenciasSolicitacaoSelecionada = getHistoricoExigenciasSolicitacaoSelecionada();
				}

				public Boolean enviaAlvaraProvisorio() throws BaseException {
								// True only when ENVIA_ALVARA_PROVISORIO_REDE_SIM is "sim".
								return SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_ALVARA_PROVISORIO_REDE_SIM));
				}

				/**
				 * The provisional-licence button needs a registration. It stays off for
				 * economic-freedom risk and for indeferred requests.
				 */
				public Boolean disableBotaoAlvaraProvisorio() throws BaseException {
								// For example, a request with a registration, outside the
								// economic-freedom class and in a situation other than INDEFERIDO
								// or CONSULTA_INDEFERIDA gives false, so the button is enabled.
								return Objects.isNull(solicitacaoSelecionada.getSolicitacaoAlvara().getCadastroMobiliario()) || solicitacaoSelecionada.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica()
																|| isIndeferido();
				}

				/**
				 * The date chosen in the dialog takes precedence. Without it, the default
				 * provisional validity is calculated.
				 */
				public void generateAlvaraProvisorio() throws BaseException {
								if (Objects.nonNull(dataAlvaraProvisorio)) {
												solicitacaoSelecionada.getSolicitacaoAlvara().setDataValidadeProvisorio(dataAlvaraProvisorio);
								} else {
												solicitacaoSelecionada.getSolicitacaoAlvara()
																				.setDataValidadeProvisorio(SpringContext.getBean(FacadeRedeSim.class).calcularDataAlvaraProvisorio());
								}

								// Observations are emptied before montarObsAlvaraRedeSim builds
								// the new ones.
								solicitacaoSelecionada.getSolicitacaoAlvara().setObservacoes("");
								solicitacaoSelecionada.setAlvaraEnviado(TipoAlvaraEnum.FUNCIONAMENTO_PROVISORIO);
								// The sent type and validity are saved before the observations are
								// built, and the licence is generated from the request returned by
								// montarObsAlvaraRedeSim.
								SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(solicitacaoSelecionada);
								solicitacaoSelecionada.setSolicitacaoAlvara(SpringContext.getBean(FacadeRedeSim.class).montarObsAlvaraRedeSim(solicitacaoSelecionada));
								// The licence is generated from the licence request returned
								// above, and its observations are then stored.
								SpringContext.getBean(FacadeRedeSim.class).gerarAlvaraRedeSim(solicitacaoSelecionada.getSolicitacaoAlvara());
								SpringContext.getBean(FacadeRedeSim.class).salvarObsAlvaraGerado(solicitacaoSelecionada.getSolicitacaoAlvara());
								SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoSelecionada, SituacaoConsultaPreviaRedeSimEnum.ALVARA_FUNCIONAMENTO_PROVISORIO, //
																Optional.of("Alvará Provisório"));
								// After the reload, the provisional dialog closes and the send
								// dialog opens. The actual send happens in enviarAlvaraProvisorio.
								recarregarSolicitacao();
								FacesUtil.execute("dialogAlvaraProvisorioBaixoRiscoWidgetVar.hide()");
								FacesUtil.execute("dlgEnviarAlvaraProvisorio.show()");
				}

				/**
				 * Produces the definitive licence: it clears the provisional date and
				 * observations, saves the sent type, builds observations, generates, stores and
				 * records ALVARA_EMITIDO, then either shows the send dialog or sends at once.
				 */
				public void generateAlvaraDefinitivo() throws BaseException {
								// A definitive licence carries no provisional validity date.
								solicitacaoSelecionada.getSolicitacaoAlvara().setDataValidadeProvisorio(null);
								solicitacaoSelecionada.getSolicitacaoAlvara().setObservacoes("");
								solicitacaoSelecionada.setAlvaraEnviado(TipoAlvaraEnum.DEFINITIVO);
								SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(solicitacaoSelecionada);
								solicitacaoSelecionada.setSolicitacaoAlvara(SpringContext.getBean(FacadeRedeSim.class).montarObsAlvaraRedeSim(solicitacaoSelecionada));
								SpringContext.getBean(FacadeRedeSim.class).gerarAlvaraRedeSim(solicitacaoSelecionada.getSolicitacaoAlvara());
								SpringContext.getBean(FacadeRedeSim.class).salvarObsAlvaraGerado(solicitacaoSelecionada.getSolicitacaoAlvara());

								SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoSelecionada, //
																SituacaoConsultaPreviaRedeSimEnum.ALVARA_EMITIDO, Optional.empty());
								// Every dialog that can lead here is closed, whichever one the
								// user came from.
								FacesUtil.execute("dlgVerificaDebito.hide()");
								FacesUtil.execute("dialogAlvaraProvisorioBaixoRiscoWidgetVar.hide()");
								FacesUtil.execute("dialogGerarAlvaraSemLaudosDeferidosWidgetVar.hide()");

								if (solicitacaoSelecionada.getSolicitacaoAlvara().isAlteracao()) {
												// Alteration requests are also pushed through
												// callWebIssIntegracao, whose errors do not stop the
												// rest of this method.
												callWebIssIntegracao(solicitacaoSelecionada);
								}

								// When documents are being validated there is no confirmation
								// step, and the definitive licence is sent at once. From the menu,
								// the request is reloaded and the send dialog is shown instead.
								if (!SolicitacaoRedeSimMenuActionEnum.VALIDAR_DOCUMENTOS.equals(menuAction)) {
												recarregarSolicitacao();
												FacesUtil.execute("dlgEnviarAlvaraDefinitivo.show()");
								} else {
												enviarAlvaraDefinitivo();
								}
				}

				/**
				 * gerarAlvaraProvisorio is built from && of primitive results, so it is never
				 * null. The definitive branch is therefore reached whenever the provisional one is
				 * not. The provisional licence is chosen when the menu asked for it, or when the
				 * risk is low, the provisional parameter is on and not every laudo is released as
				 * definitive.
				 */
				private void generateAlvara() throws BaseException {
								Boolean gerarAlvaraProvisorio = solicitacaoSelecionada.getSolicitacaoAlvara().isGrauRiscoBaixo() //
																&& Boolean.TRUE.equals(enviaAlvaraProvisorio()) //
																&& !solicitacaoSelecionada.getSolicitacaoAlvara().possuiTodosLaudosLiberadoDefinitivo();

								// For example, a low-risk request with the provisional parameter
								// "sim" and one laudo still provisional opens the provisional
								// dialog. A high-risk request goes to gerarAlvaraDefinitivo, which
								// keeps its laudo and debt checks outside document validation.
								if (SolicitacaoRedeSimMenuActionEnum.GERAR_ALVARA_PROVISORIO.equals(menuAction) || //
																Boolean.TRUE.equals(gerarAlvaraProvisorio)) {

												calcularDataAlvaraProvisorioEMostrarDialog();
												
								} else if (SolicitacaoRedeSimMenuActionEnum.GERAR_ALVARA_DEFINITIVO.equals(menuAction) || //
																Boolean.FALSE.equals(gerarAlvaraProvisorio) || solicitacaoSelecionada.getSolicitacaoAlvara().possuiTodosLaudosLiberadoDefinitivo()) {
												gerarAlvaraDefinitivo();
								}
								// The request is saved after either branch, including when a
								// branch only opened a dialog.
								SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(solicitacaoSelecionada);
				}

				private Boolean isAlvaraDefinitivoEnviado() {
								// True when the recorded sent-licence type counts as definitive.
								return TipoAlvaraEnum.alvaraDefinitivo(solicitacaoSelecionada.getAlvaraEnviado());
				}

				/**
				 * Menu action for a provisional licence. The checks run in order: definitive
				 * already sent, all laudos definitive, days parameter, existing debt, then an
				 * earlier provisional send. Only a first-time provisional licence reaches the date
				 * dialog.
				 */
				public void actionGerarAlvaraProvisorio() {
								menuAction = SolicitacaoRedeSimMenuActionEnum.GERAR_ALVARA_PROVISORIO;

								try {
												if (Boolean.TRUE.equals(isAlvaraDefinitivoEnviado())) {
																ShowMessage.addErrorMessage("validacao", "O Alvará definitivo já foi enviado para o Empresa Fácil.");
																return;
												}

												if (solicitacaoSelecionada.getSolicitacaoAlvara().possuiTodosLaudosLiberadoDefinitivo()) {
																ShowMessage.addErrorMessage("validacao",
																								"Todos os laudos já foram liberados em definitivo. Prossiga para geração do alvará.");
																return;
												}

												// A provisional licence cannot be issued without the
												// DIASALVARAPROVISORIO parameter, which the default
												// validity depends on.
												if (Strings.isNullOrEmpty(UtilsController.getParametroAlvara(ParametroAlvaraEnum.DIASALVARAPROVISORIO).getValor())) {
																ShowMessage.addErrorMessage("validacao", "O parâmetro DIASALVARAPROVISORIO não configurado.");
																return;
												}

												// Until the request has a debt, the debt dialog
												// opens first.
												if (!possuiDebitoNaSolicitacao(solicitacaoSelecionada.getSolicitacaoAlvara())) {
																FacesUtil.execute("dlgVerificaDebito.show()");
																return;
												}

												Boolean existeAlvaraProvisorioEnviado = UtilsController.existeHistoricoAlvaraProvisorioEnviado(solicitacaoSelecionada);
												Date dataValidadeRiscoBaixoAtual = solicitacaoSelecionada.getSolicitacaoAlvara().getDataValidadeProvisorio();

												// A provisional licence was already sent. If its
												// validity date is today or earlier, the request is
												// flagged for renewal (SimNaoEnum "sim") before the
												// resend dialog opens.
												if (TRUE.equals(existeAlvaraProvisorioEnviado)) {
																// For example, a validity of yesterday or today sets
																// the renewal flag, and a validity of tomorrow
																// leaves it unchanged.
																if (Objects.nonNull(dataValidadeRiscoBaixoAtual) && dataValidadeRiscoBaixoAtual.compareTo(new Date()) <= 0) {
																				solicitacaoSelecionada.getSolicitacaoAlvara().setRenovacao(SimNaoEnum.getSimShortText());
																}
																FacesUtil.execute("dlgAlvaraProvisorioEnviado.show()");
																return;
												}

												// A first-time provisional licence opens the date
												// dialog with the default validity already filled
												// in.
												this.dataAlvaraProvisorio = SpringContext.getBean(FacadeRedeSim.class).calcularDataAlvaraProvisorio();
												FacesUtil.execute("dialogAlvaraProvisorioBaixoRiscoWidgetVar.show()");
								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}

				}

				/**
				 * Closes the debt and resend dialogs before the provisional-date dialog opens with
				 * the default date.
				 */
				public void calcularDataAlvaraProvisorioEMostrarDialog() throws BaseException {
								dataAlvaraProvisorio = SpringContext.getBean(FacadeRedeSim.class).calcularDataAlvaraProvisorio();
								FacesUtil.execute("dlgVerificaDebito.hide()");
								FacesUtil.execute("dlgAlvaraProvisorioEnviado.hide()");
								FacesUtil.execute("dialogAlvaraProvisorioBaixoRiscoWidgetVar.show()");
				}

				/**
				 * Confirms the provisional date dialog. It renews a flagged licence, applies a
				 * pending alteration when updated-data inscription is on, and generates the
				 * provisional licence. Errors become page messages.
				 */
				public void gerarAlvaraProvisorio() throws BaseException {
								try {

												// A request flagged for renewal has its low-risk
												// licence renewed before a new provisional document
												// is produced.
												if (solicitacaoSelecionada.isRenovarAlvaraProvisorio()) {
																SpringContext.getBean(FacadeRedeSim.class).renovarAlvaraRiscoBaixo(solicitacaoSelecionada.getSolicitacaoAlvara());
												}

												// Alterations with updated-data inscription on, and
												// no inscription sent yet, are applied to the
												// registration first, so the licence reflects the
												// new data.
												if (!solicitacaoSelecionada.getSolicitacaoAlvara().isNaturezaInicial() //
																&& !solicitacaoSelecionada.isInscricaoEnviada() //
																&& SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS))) {
																this.efetivarAlteracaoSolicitacao();
												}
												// generateAlvaraProvisorio takes the date from the
												// dialog, or the default when none is set.
												generateAlvaraProvisorio();
								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								} finally {
												// The dialogs that can lead here are closed whatever
												// the outcome.
												FacesUtil.execute("dlgVerificaDebito.hide()");
												FacesUtil.execute("dialogAlvaraProvisorioBaixoRiscoWidgetVar.hide()");
												FacesUtil.execute("dialogPossuiDebitosEmAbertoWidgetVar.hide()");
												// In finally, alteration requests are pushed to
												// WebIss even when generation failed.
												if (solicitacaoSelecionada.getSolicitacaoAlvara().isAlteracao()) {
																callWebIssIntegracao(solicitacaoSelecionada);
												}
								}
				}

				public void enviarAlvaraProvisorio() {
								try {
												// enviarAlvaraParaRedeSim records the provisional
												// type, sends it and saves the result.
												enviarAlvaraParaRedeSim(TipoAlvaraEnum.FUNCIONAMENTO_PROVISORIO);
												FacesUtil.execute("dlgEnviarAlvaraRedeSimSuccess.show()");
								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								} finally {
												FacesUtil.execute("dlgEnviarAlvaraProvisorio.hide()");
								}

								// This runs outside the try, so debts are offered even when
								// sending the licence failed. It is skipped when the flow started
								// from the debt menu, which would otherwise loop back into debt
								// generation.
								if (!SolicitacaoRedeSimMenuActionEnum.GERAR_DEBITOS.equals(menuAction)) {
												generateDebitos();
								}
				}

				/**
				 * Menu action for a definitive licence. A definitive licence already sent opens a
				 * dialog instead of generating another one.
				 */
				public void actionGerarAlvaraDefinitivo() {
								menuAction = SolicitacaoRedeSimMenuActionEnum.GERAR_ALVARA_DEFINITIVO;

								try {

												if (Boolean.TRUE.equals(isAlvaraDefinitivoEnviado())) {
																FacesUtil.execute("dlgAlvaraDefinitivoEnviado.show()");
																return;
												}
												gerarAlvaraDefinitivo();

								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}
				}

				/**
				 * Runs the laudo and open-debt checks, outside document validation, before
				 * generateAlvaraDefinitivo. Errors become page messages.
				 */
				public void gerarAlvaraDefinitivo() {
								try {
												// Document validation skips the laudo and open-debt
												// checks. That flow reaches this point only after
												// the automatic release rule in
												// verificarLiberacaoAutomaticaValidacaoDoc has
												// passed.
												if (!SolicitacaoRedeSimMenuActionEnum.VALIDAR_DOCUMENTOS.equals(menuAction)) {
																if (!solicitacaoSelecionada.getSolicitacaoAlvara().possuiTodosLaudosLiberadoDefinitivo()) {
																				FacesUtil.execute("dialogGerarAlvaraSemLaudosDeferidosWidgetVar.show()");
																				return;
																}

																// A definitive licence is blocked while the request
																// still has open debts.
																if (possuiDebitosEmAbertoNaSolicitacao(solicitacaoSelecionada.getSolicitacaoAlvara())) {
																				FacesUtil.execute("dialogPossuiDebitosEmAbertoWidgetVar.show()");
																				return;
																}
												}
												generateAlvaraDefinitivo();
								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}
				}

				/**
				 * Sends the definitive licence, then shows success or the error. The finally block
				 * reloads and closes the send dialog either way.
				 */
				public void enviarAlvaraDefinitivo() throws BaseException {
								try {
												enviarAlvaraParaRedeSim(TipoAlvaraEnum.DEFINITIVO);
												FacesUtil.execute("dlgEnviarAlvaraRedeSimSuccess.show()");
								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								} finally {
												// The request is reloaded even after a failed send.
												// A reload failure propagates to the caller.
												recarregarSolicitacao();
												FacesUtil.execute("dlgEnviarAlvaraDefinitivo.hide()");
								}

				}

				/**
				 * Sends the annulment of the document chosen in modeloDocumentoAnulacao and then
				 * resets the matching local fields. The confirmation dialog closes whatever the
				 * outcome.
				 */
				public void sendAnulacaoDocumento() {
								try {

												// The annulment is sent first. The local fields
												// below change only when that send returns without
												// error.
												SpringContext.getBean(FacadeRedeSim.class).enviarAnulacaoDocumento(solicitacaoSelecionada, modeloDocumentoAnulacao);

												// After the annulment is sent, the local record is
												// reset to match the document that was withdrawn. An
												// annulled inscription marks the inscription as not
												// sent. An annulled provisional licence clears its
												// observations, its validity date and the
												// sent-licence type.
												switch (modeloDocumentoAnulacao) {
												case INSCRICAO_MUNICIPAL:
																solicitacaoSelecionada.setInscricaoEnviada(SimNaoEnum.getNaoShortText());
																SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(solicitacaoSelecionada);
																break;
												case ALVARA_FUNCIONAMENTO_PROVISORIO:
																solicitacaoSelecionada.getSolicitacaoAlvara().setObservacoes(null);
																solicitacaoSelecionada.getSolicitacaoAlvara().setDataValidadeProvisorio(null);
																// The cleared licence request is saved through the
																// licence facade before the sent type is cleared and
																// the Rede Sim request saved.
																SpringContext.getBean(FacadeSolicitacaoAlvara.class).salvarSolicitacaoAlvara(solicitacaoSelecionada.getSolicitacaoAlvara());
																solicitacaoSelecionada.setAlvaraEnviado(null);
																SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(solicitacaoSelecionada);
																break;
												case ALVARA_LOCALIZACAO:
																// Annulling the location licence of a low-risk
																// request, with the provisional parameter on, falls
																// back to "provisional sent". Otherwise no licence
																// is recorded as sent.
																if (solicitacaoSelecionada.getSolicitacaoAlvara().isGrauRiscoBaixo() && TRUE.equals(enviaAlvaraProvisorio())) {
																				solicitacaoSelecionada.setAlvaraEnviado(TipoAlvaraEnum.FUNCIONAMENTO_PROVISORIO);
																} else {
																				solicitacaoSelecionada.setAlvaraEnviado(null);
																}
																SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(solicitacaoSelecionada);
																break;
												// Other document models are annulled remotely with
												// no local change.
												default:
																break;
												}

												recarregarSolicitacao();

												// The success message names the document by its
												// model description.
												ShowMessage.addInfoMessage("validacao", String.format("Documento: %s - foi anulado com sucesso.", modeloDocumentoAnulacao.getDescricao()));

								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", "Ocorreu um erro ao enviar a anulação - " + e.getMessage());
								} finally {
												FacesUtil.execute("dlgEnviarAnulacaoDocumento.hide()");
								}
				}

				public void sendAnulacaoDocumentoInscricaoMunicipal() {
								// Each of these three methods only records the model and opens the
								// confirmation dialog. Nothing is sent until sendAnulacaoDocumento
								// runs.
								setModeloDocumentoAnulacao(ModeloDocumentoRedeSimEnum.INSCRICAO_MUNICIPAL);
								FacesUtil.execute("dlgEnviarAnulacaoDocumento.show()");

				}

				public void sendAnulacaoDocumentoAlvaraProvisorio() {
								setModeloDocumentoAnulacao(ModeloDocumentoRedeSimEnum.ALVARA_FUNCIONAMENTO_PROVISORIO);
								FacesUtil.execute("dlgEnviarAnulacaoDocumento.show()");
				}

				public void sendAnulacaoDocumentoAlvaraLocalizacao() {
								setModeloDocumentoAnulacao(ModeloDocumentoRedeSimEnum.ALVARA_LOCALIZACAO);
								FacesUtil.execute("dlgEnviarAnulacaoDocumento.show()");

				}

				/**
				 * The sent type is set before sending, and saved after the send succeeds.
				 */
				private void enviarAlvaraParaRedeSim(TipoAlvaraEnum situacaoEnvio) throws BaseException {
								solicitacaoSelecionada.setAlvaraEnviado(situacaoEnvio);
								// The sent type is already on the request when the facade sends it
								// with the EMITIDO response. The request is saved only if that
								// call returns normally.
								SpringContext.getBean(FacadeRedeSim.class).enviarDocumento(solicitacaoSelecionada, SituacaoRespostaRedeSimEnum.EMITIDO, FALSE);
								SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(solicitacaoSelecionada);
				}

				/**
				 * Hiding the requirement panel drops requirements that were added but not sent.
				 * Showing it reloads the active requirement list.
				 */
				public void toggleExigencia() {
								// Closing the panel drops the pending list, and opening it loads
								// the active requirement types.
								if (mostraExigencia) {
												exigenciasAdicionadas.clear();
								} else {
												this.carregarListaExigencias();
								}

								mostraExigencia = !mostraExigencia;
				}

				/**
				 * Builds a history entry in memory only. Nothing is stored until enviarExigencia
				 * sends and saves the whole list.
				 */
				public void adicionarExigencia() {
								if (exigenciaSelecionada == null) {
												ShowMessage.addErrorMessage("validacao", "Selecione uma exigência.");
												return;
								}

								HistoricoExigenciaRedeSimEntity historico = new HistoricoExigenciaRedeSimEntity();
								historico.setSolicitacaoRedeSim(solicitacaoSelecionada);
								historico.setExigenciaRedeSim(exigenciaSelecionada);
								historico.setObservacoes(observacaoExigencia);
								historico.setDataAndamento(new Date());
								// Each entry is marked with the EXIGENCIA situation and the
								// current date and time.
								historico.setSituacao(SituacaoConsultaPreviaRedeSimEnum.EXIGENCIA.getSigla());

								 // The logged user is cast to UsuarioEntity, and its user name is
								 // stored on the entry.
								 UsuarioEntity user = (UsuarioEntity) authenticationProviderAise.getUsuarioLogado();
								historico.setUsuario(user.getUsuario());
								exigenciasAdicionadas.add(historico);

								exigenciaSelecionada = null;
								observacaoExigencia = null;
				}

				public void removeFromDataTable(HistoricoExigenciaRedeSimEntity exigenciaAdicionada) {
								// Removes the first element equal to the given entry from the
								// pending list.
								exigenciasAdicionadas.remove(exigenciaAdicionada);
				}

				/**
				 * codigoExigencia must be set, since it is unboxed to long.
				 */
				public void buscarExigencia() throws BaseException {
								ExigenciaRedeSimEntity exigencia = this.getExigenciaRedeSimPorCodigo(codigoExigencia);
								// A code with no matching requirement keeps the previous selection
								// and shows a message.
								if (exigencia != null) {
												this.exigenciaSelecionada = exigencia;
								} else {
												ShowMessage.addInfoMessage("validacao", "Nenhuma exigência encontrada!");
								}
				}

				/**
				 * The list is sent to Rede Sim before it is saved locally. If the send fails,
				 * nothing is saved and the list stays for a retry.
				 */
				public void enviarExigencia() {
								if (!EloListUtils.safeIsEmpty(exigenciasAdicionadas)) {
												try {

																// Send and save use the same pending list. Only
																// after both succeed is it replaced by a new empty
																// list and the history reloaded.
																SpringContext.getBean(FacadeRedeSim.class).enviarDocumento(solicitacaoSelecionada, exigenciasAdicionadas);
																this.salvarHistoricoExigenciasRedeSim(solicitacaoSelecionada, exigenciasAdicionadas);
																exigenciasAdicionadas = new ArrayList<>();

																this.exigenciasSolicitacaoSelecionada = Lists.newArrayList();
																this.exigenciasSolicitacaoSelecionada = getHistoricoExigenciasSolicitacaoSelecionada();

																ShowMessage.addInfoMessage("validacao", "Operação realizada com sucesso!");

												} catch (BaseException e) {
																logger.error(e.getMessage(), e);
																ShowMessage.addErrorMessage("validacao", e.getMessage());
												}
								} else {
												// An empty pending list sends nothing and only shows
												// a message.
												ShowMessage.addErrorMessage("validacao", "Não há exigências para serem enviadas.");
								}
				}

				public void actionGerarDebitos() {
								// Setting GERAR_DEBITOS keeps enviarAlvaraProvisorio from calling
								// generateDebitos again later in this flow.
								menuAction = SolicitacaoRedeSimMenuActionEnum.GERAR_DEBITOS;

								try {
												// Debts are not generated once a definitive licence
												// has been sent. A dialog says so instead.
												if (Boolean.TRUE.equals(this.isAlvaraDefinitivoEnviado())) {
																FacesUtil.execute("dlgAlvaraDefinitivoEnviadoDebito.show()");
																return;
												}

												this.generateDebitos();
								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}
				}

				/**
				 * Resets the debt form and opens the dialog that fits the case. The first due date
				 * defaults to 30 days from now, e.g. a call on the 1st gives the 31st of a 30-day
				 * month.
				 */
				public void generateDebitos() {

								try {
												// The form state is reset before the guides and
												// flags load, so a failure below still leaves an
												// empty form.
												guiaRecolhimentoSelecionado = null;
												receitasSelecionadas.clear();
												receitas.clear();
												this.numeroParcela = NUMERO_PARCELA;
												this.observacaoDebito = null;
												vencimentoPrimeiraParcela = EloDateUtils.addDay(new Date(), 30);
												guiasRecolhimento = SpringContext.getBean(FacadeRedeSim.class).getGuiasRecolhimentoAlvara(UtilsController.getEntidadeTributacao());
												// Both flags are recomputed each time the debt flow
												// starts, from the parameter and from the request's
												// events.
												geraCadastroLaudoRedeSim = SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.GERA_CADASTRO_LAUDO_VIA_INTEGRACAO_REDESIM));
												todosEventosAptos = UtilsController.areAllEventosAptos(solicitacaoSelecionada);

												// A request that already has a debt is never given a
												// second one automatically. Either the automatic
												// dialog opens, or its open debts are preselected
												// for sending.
												if (possuiDebitoNaSolicitacao(solicitacaoSelecionada.getSolicitacaoAlvara())) {
																if (isGeraDebitoAutomatico()) {
																				FacesUtil.execute("dlgPossuiDebitoNaSolicitacaoDebitoAutomatico.show()");
																} else {
																				listaDebitosSelecionadosParaEnvio.clear();
																				listaDebitosSelecionadosParaEnvio.addAll(SpringContext.getBean(FacadeRedeSim.class).buscarDebitosEmAbertoNaSolicitacao(solicitacaoSelecionada.getSolicitacaoAlvara()));
																				FacesUtil.execute("dlgPossuiDebitoNaSolicitacao.show()");
																}
																return;

												} else {
																// Without an existing debt, automatic mode generates
																// fees at once and manual mode opens the guide list.
																if (isGeraDebitoAutomatico()) {
																				this.gerarDebitoAutomatico();
																} else {
																				FacesUtil.execute("dlgListaGeraDebito.show()");
																}
												}
								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}

				}

				/**
				 * Loads the request's open debts into listaDebitos, which the duplicate-guide
				 * check then uses. Then it swaps the existing-debt dialog for the guide list.
				 */
				public void mostrarDialogListaDebitos() {
								try {
												listaDebitos = SpringContext.getBean(FacadeRedeSim.class).buscarDebitosEmAbertoNaSolicitacao(solicitacaoSelecionada.getSolicitacaoAlvara());
												FacesUtil.execute("dlgPossuiDebitoNaSolicitacao.hide()");
												FacesUtil.execute("dlgListaGeraDebito.show()");
								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}
				}

				private boolean possuiDebitoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
								// Asks the facade whether the licence request already has any
								// debt.
								return SpringContext.getBean(FacadeRedeSim.class).possuiDebitoNaSolicitacao(solicitacao);
				}

				/**
				 * Returns true when at least one open debt exists.
				 */
				private boolean possuiDebitosEmAbertoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
								final List<DebitoEntity> debitosEmAberto = SpringContext.getBean(FacadeRedeSim.class).buscarDebitosEmAbertoNaSolicitacao(solicitacao);

								if(debitosEmAberto.size() == 0) {
									return false;
								}
								return true;
								
				}

				/**
				 * A collection guide must be selected before revenues can load.
				 */
				public void carregarReceitas() {
								try {
												// This local filter is separate from the search
												// filter field of the same name.
												GuiaRecolhimentoReceitaFiltro filtro = new GuiaRecolhimentoReceitaFiltro();
												EntidadeTributacaoEntity entidadeTributacao = UtilsController.getEntidadeTributacao();
												// Revenues are scoped by the tax entity's year, its
												// entity id and the chosen guide code.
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
				 * Checks run in order and stop at the first failure. Every selected revenue must
				 * be above zero. For example, 150.00 + 49.90 gives a total of 199.90, formatted
				 * with 2 decimals.
				 */
				public void validarDebito() {
								BigDecimal totalReceitas = BigDecimal.ZERO;
								if (java.util.Objects.isNull(vencimentoPrimeiraParcela)) {
												ShowMessage.addWarnMessage("validacao", "Selecione o vencimento da primeira Parcela !");
								} else if (vencimentoPrimeiraParcela.compareTo(EloDateUtils.getNowShort()) < 0) {
												// The due date is compared with today's date. For
												// example, today passes and yesterday is rejected.
												ShowMessage.addWarnMessage("validacao", "Vencimento da primeira Parcela não está correto !");
								} else if (java.util.Objects.isNull(guiaRecolhimentoSelecionado)) {
												ShowMessage.addWarnMessage("validacao", "Selecione uma dívida !");
								} else if (EloListUtils.safeIsEmpty(receitasSelecionadas)) {
												ShowMessage.addWarnMessage("validacao", "Selecione uma receita ");
								} else {

												for (ReceitaVo receita : receitasSelecionadas) {

																// A selected revenue with no value or a zero value
																// stops the check before any total is formatted.
																if (!EloNumberUtils.isBiggerThanZero(receita.getValor())) {
																				ShowMessage.addErrorMessage("validacao", "Preecha o campo valor.");
																				return;
																}
																totalReceitas = totalReceitas.add(receita.getValor());
												}
												this.totalReceitas = EloStringUtils.formatValor(totalReceitas, 2);
												FacesUtil.execute("dlgValidacaoDebito.show()");
								}

				}

				/**
				 * Opens the booklet and/or bank slip in new windows. It logs in to the web debt
				 * service for a user key and appends it to the configured URLs.
				 */
				private void imprimirTaxas(ImprimirTaxasAlvara imprimirTaxasAlvara) throws BaseException {
								// A user key for the web debt service is obtained first and
								// attached to each URL.
								String userKey = SpringContext.getBean(FacadeDebitos.class).loginWeb();

								if (imprimirTaxasAlvara.getCarne() != null) {
												// The URL prefixes come from the Spring beans
												// urlImprimirCarne and urlImprimirBloqueto. The uid
												// and value parameters are appended straight after
												// them.
												String urlImprimiCarne = SpringContext.getBean("urlImprimirCarne", String.class);
												String urlCarne = urlImprimiCarne + "uid=" + userKey + "&value=" + imprimirTaxasAlvara.getCarne();
												FacesUtil.execute("window.open('" + urlCarne + "','_blank')");
								}

								if (imprimirTaxasAlvara.getBloqueto() != null) {
												String urlImprimirBloqueto = SpringContext.getBean("urlImprimirBloqueto", String.class);
												// The bank slip URL also carries the slip's year as
												// the exercicio parameter.
												String urlBloqueto = urlImprimirBloqueto + "uid=" + userKey + "&value=" + imprimirTaxasAlvara.getBloqueto() + "&exercicio="
																				+ imprimirTaxasAlvara.getExercicioBloqueto();
												FacesUtil.execute("window.open('" + urlBloqueto + "','_blank')");
								}
				}

				private boolean isGeraDebitoAutomatico() throws BaseException {
								// True only when GERA_DEBITO_AUTOMATICO_SOLICITACAO_REDESIM is
								// "sim".
								return SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.GERA_DEBITO_AUTOMATICO_SOLICITACAO_REDESIM));
				}
				
				private boolean habilitaCategoriaPj() throws BaseException {
								// True only when HABILITA_CATEGORIA_MOBILIARIO_PJ is "sim". It
								// makes legal-entity initial requests stop for a category choice.
								return SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_CATEGORIA_MOBILIARIO_PJ));
				}
				
				private boolean habilitaProcessoAutomaticoRedeSim() throws BaseException {
								// True only when HABILITA_PROCESSO_AUTOMATICO_SOLICITACAO_REDESIM
								// is "sim". verificarLiberacaoAutomaticaValidacaoDoc checks it
								// first.
								return SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_PROCESSO_AUTOMATICO_SOLICITACAO_REDESIM));
				}

				/**
				 * Unlike generateDebitos, this keeps the due date, clears the instalment count to
				 * null and sets an empty observation before opening the form.
				 */
				public void novoDebito() {
								this.guiaRecolhimentoSelecionado = null;
								this.numeroParcela = null;
								this.receitas.clear();
								this.receitasSelecionadas.clear();
								this.observacaoDebito = "";
								FacesUtil.execute("dlgGeraDebito.show();");
				}

				/**
				 * Builds a manual debt from the chosen guide, revenues, due date and note. It is
				 * refused when a loaded debt already uses the same guide, and any failure is shown
				 * with a generic prefix.
				 */
				public void gerarDebitoManual() {
								try {
												DebitoWebVo debitoWebVo = new DebitoWebVo();
												// The guide code is narrowed to int for the value
												// object.
												debitoWebVo.setGuia(guiaRecolhimentoSelecionado.getGuiaRecolhimento().intValue());
												debitoWebVo.setDescricaoGuia(guiaRecolhimentoSelecionado.getDescricao());
												debitoWebVo.setObservacao(this.observacaoDebito);
												debitoWebVo.setReceitas(receitasSelecionadas);
												debitoWebVo.setVencimentoPrimeiraParcela(vencimentoPrimeiraParcela);
												debitoWebVo.setSolicitacaoAlvara(solicitacaoSelecionada.getSolicitacaoAlvara());

												// One debt per collection guide. The check is
												// against listaDebitos as last loaded.
												if (!existeDebitosComGuiaRepetida(debitoWebVo)) {
																SpringContext.getBean(FacadeRedeSim.class).gerarDebitoWeb(debitoWebVo);
																// Reloading the open debts lets the next duplicate
																// check see the debt just created.
																listaDebitos = SpringContext.getBean(FacadeRedeSim.class).buscarDebitosEmAbertoNaSolicitacao(solicitacaoSelecionada.getSolicitacaoAlvara());
																// The form dialog and the confirmation dialog close
																// in one script.
																FacesUtil.execute("dlgGeraDebito.hide(); dlgValidacaoDebito.hide()");

												} else {
																ShowMessage.addErrorMessage("validacao", "Não é permitido criar dois débitos com a mesma dívida. Selecione uma nova dívida.");
												}

								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessages("validacao", Lists.newArrayList("Ocorreu uma Falha ao gerar o débito.:", e.getMessage()));
								}
				}

				/**
				 * Compares the guide code of each loaded debt with the guide in the new debt.
				 */
				private Boolean existeDebitosComGuiaRepetida(DebitoWebVo debitoWebVo) {
								for (DebitoEntity debito : listaDebitos) {
												// For example, when a loaded debt is on guide 15 and
												// the new debt is for guide 15, this returns true
												// and the debt is refused.
												if (debito.getId().getGuiaRecolhimento().getId().getGuiaRecolhimento().equals(Long.valueOf(debitoWebVo.getGuia()))) {
																return true;
												}
								}

								return false;
				}

				public void enviarDebitoRedeSim() {
								if (EloListUtils.safeIsEmpty(listaDebitosSelecionadosParaEnvio)) {
												ShowMessage.addInfoMessage("validacao", "Selecione pelo menos um débito para enviar para o Rede Sim.");
												return;
								}
								// Only opens the confirmation dialog. Nothing is sent here.
								FacesUtil.execute("dlgEnviaDebitoParaRedeSim.show();");

				}

				/**
				 * Outside document validation, sending the debts goes straight on to generating
				 * the licence.
				 */
				public void enviarDebito() {
								try {
												// The debts are sent first. Outside document
												// validation, generateAlvara then picks the
												// provisional or the definitive licence.
												this.enviarDebitos();
												if (!SolicitacaoRedeSimMenuActionEnum.VALIDAR_DOCUMENTOS.equals(menuAction)) {
																this.generateAlvara();
												}

								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", "Ocorreu uma falha ao enviar o(s) débito(s). " + e.getMessage());
								}

				}

				/**
				 * Whether the selection was empty is captured before anything is added. The
				 * finally block can then clear only a list this method filled itself. A list the
				 * user picked is left as it was, and debts filled in here never carry over to the
				 * next call.
				 */
				public void enviarDebitos() throws SolicitacaoAlvaraRedeSimException {
								final Boolean listaDebitosVazia = EloListUtils.safeIsEmpty(listaDebitosSelecionadosParaEnvio);

								try {
												/* Sem débitos selecionados, envia os débitos em aberto da solicitação */
												if (TRUE.equals(listaDebitosVazia)) {
																listaDebitosSelecionadosParaEnvio.addAll(SpringContext.getBean(FacadeRedeSim.class).buscarDebitosEmAbertoNaSolicitacao(solicitacaoSelecionada.getSolicitacaoAlvara()));
												}

												if (!EloListUtils.safeIsEmpty(listaDebitosSelecionadosParaEnvio)) {
																// The debts go out with the EM_ANALISE response and
																// the TRUE flag, and the request is then reloaded.
																SpringContext.getBean(FacadeRedeSim.class).enviarDocumento(solicitacaoSelecionada, SituacaoRespostaRedeSimEnum.EM_ANALISE, TRUE, listaDebitosSelecionadosParaEnvio);
																recarregarSolicitacao();
												}

												if (!SolicitacaoRedeSimMenuActionEnum.VALIDAR_DOCUMENTOS.equals(menuAction)) {
																// Document validation continues without the
																// confirmation dialog.
																FacesUtil.execute("dlgConfirmaEnvioDebito.show()");
												}
								} catch (Exception e) {
												throw new SolicitacaoAlvaraRedeSimException(e.getMessage(), e);
								} finally {
												FacesUtil.execute("dlgEnviaDebitoParaRedeSim.hide()");
												// This clears only the debts added above. Clearing
												// the user's own selection here would drop it before
												// the confirmation dialog uses it.
												if (TRUE.equals(listaDebitosVazia)) {
																listaDebitosSelecionadosParaEnvio.clear();
												}
								}
				}

				public String getNumeroSolicitacao(SolicitacaoRedeSimEntity solicitacao) {
								// Returns an empty string when the request has no licence request.
								// redirectToConsultaIndividual treats that the same way as an
								// empty number.
								if (solicitacao.getSolicitacaoAlvara() != null) {
												return solicitacao.getSolicitacaoAlvara().getNumeroSolicitacaoExercicio();
								}
								return "";
				}

				public SolicitacaoRedeSimDataModel getSolicitacaoRedeSimDataModel() {
								return solicitacaoRedeSimDataModel;
				}

				public void setSolicitacaoRedeSimDataModel(SolicitacaoRedeSimDataModel solicitacaoRedeSimDataModel) {
								this.solicitacaoRedeSimDataModel = solicitacaoRedeSimDataModel;
				}

				/**
				 * Refreshes paid-debt situations through the facade, which takes no request
				 * argument, so the refresh is not limited to the selected request.
				 */
				private void atualizaSituacaoDebitoPago() throws SolicitacaoAlvaraException {
								try {
												// A facade failure is rethrown with the cause of the
												// facade error.
												SpringContext.getBean(FacadeRedeSim.class).atualizarSituacaoParaDebitoPago();
								} catch (BaseException e) {
												throw new SolicitacaoAlvaraException("Falha ao atualizar situação da solicitação para débito pago", e.getCause());
								}
				}

				private void montarAnexosSolicitacaoVo() throws SolicitacaoAlvaraRedeSimException {
								try {
												// Failures are shown and logged but not thrown,
												// which leaves the previous attachment list in
												// place.
												anexosSolicitacaoSelecionada = SpringContext.getBean(FacadeRedeSim.class).montarAnexosSolicitacaoVo(solicitacaoSelecionada);
								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}

				}

				public void visualizarAnexoSolicitacao(AnexoSolicitacaoRedeSimVo anexoSolicitacao) {
								try {
												// The facade fetches the attachment document, and
												// errors become page messages.
												SpringContext.getBean(FacadeRedeSim.class).buscarDocumentoAnexo(anexoSolicitacao);
								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}
				}

				/**
				 * Both INDEFERIDO and CONSULTA_INDEFERIDA count as indeferred.
				 */
				public Boolean isIndeferido() {
								// For example, a situation of INDEFERIDO or CONSULTA_INDEFERIDA
								// returns true, and any other code, including null, returns false.
								if (!SituacaoConsultaPreviaRedeSimEnum.INDEFERIDO.getSigla().equals(solicitacaoSelecionada.getSituacao())
																&& !SituacaoConsultaPreviaRedeSimEnum.CONSULTA_INDEFERIDA.getSigla().equals(solicitacaoSelecionada.getSituacao())) {
												return Boolean.FALSE;
								}

								return Boolean.TRUE;
				}

				public Boolean isRestricaoCadastral() {
								// Compares the request's situation code with RESTRICAO_CADASTRAL.
								return SituacaoConsultaPreviaRedeSimEnum.RESTRICAO_CADASTRAL.getSigla().equals(solicitacaoSelecionada.getSituacao());
				}

				/**
				 * A reason is required only when the parameter is on, the request is not MEI and
				 * its licence has not been sent.
				 */
				public boolean isExibeMotivoIndeferimentoSolicitacao() throws BaseException {
								// For example, with the parameter "sim", a non-MEI request in any
								// situation but ALVARA_ENVIADO needs a reason, while an MEI
								// request does not.
								return SimNaoEnum.equalSim(
																UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_ENVIO_INDEFERIMENTO_REDESIM_SOLICITACAO_LAUDOS)) && //
																!solicitacaoSelecionada.getSolicitacaoAlvara().isSolicitacaoMEI() && //
																!SituacaoConsultaPreviaRedeSimEnum.ALVARA_ENVIADO.getSigla().equals(solicitacaoSelecionada.getSituacao());
				}

				/**
				 * When an indefer reason is required, only the reason field is shown here.
				 * indeferirSolicitacao sends it.
				 */
				public void indeferir() throws BaseException {
								if (isExibeMotivoIndeferimentoSolicitacao()) {
												// The first call only reveals the reason field. The
												// confirmation dialog opens here only when no reason
												// is needed.
												this.exibeMotivoIndeferimentoRedeSim = TRUE;
												return;
								}
								this.exibeMotivoIndeferimentoRedeSim = FALSE;
								FacesUtil.execute("dialogConfirmarIndeferimentoWidgetVar.show()");
				}

				public void toggleMotivoIndeferimento() {
								// Hides the reason field and empties the reason text.
								this.exibeMotivoIndeferimentoRedeSim = FALSE;
								this.motivoIndeferimento = "";
				}

				/**
				 * Requests needing a reason send the indeferment to Rede Sim. Others only record
				 * the INDEFERIDO step locally.
				 */
				public void indeferirSolicitacao() throws BaseException {
								try {
												if (isExibeMotivoIndeferimentoSolicitacao()) {
																if (EloStringUtils.isEmpty(motivoIndeferimento)) {
																				ShowMessage.addErrorMessage("validacao", "Informe o motivo do indeferimento!");
																				return;
																}
																SpringContext.getBean(FacadeRedeSim.class).enviarIndeferimentoRedeSim(solicitacaoSelecionada, motivoIndeferimento);
																// The reason is cleared after a successful send.
																toggleMotivoIndeferimento();
												} else {
																// Without a required reason nothing is sent to Rede
																// Sim, and only the INDEFERIDO step is stored
																// locally.
																SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoSelecionada, SituacaoConsultaPreviaRedeSimEnum.INDEFERIDO, Optional.empty());
												}
												recarregarSolicitacao();
												ShowMessage.addInfoMessage("validacao", "Solicitação indeferida com sucesso!");
												FacesUtil.execute("dialogConfirmarIndeferimentoWidgetVar.hide()");

								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", "Ocorreu um erro ao indeferir a solicitação.");
								}
				}

				public boolean isDocumentoEmitidoFoiInvalidado() {

								try {
												// Any value other than "sim" gives false. A
												// parameter read error adds a message and also gives
												// false.
												String paramInvalidarDocumentoEmitido = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.INVALIDAR_DOCUMENTO_EMITIDO);

												if (SimNaoEnum.getSimShortText().equals(paramInvalidarDocumentoEmitido)) {
																return Boolean.TRUE;
												}
								} catch (BaseException e) {
												ShowMessage.addErrorMessage("validacao", e.getMessage());
												logger.error(e.getMessage(), e);
								}

								return Boolean.FALSE;
				}

				public boolean isTramitaInscricaoMunicipalAtivado() {

								try {
												// Any value other than "sim" gives false. A
												// parameter read error adds a message and also gives
												// false.
												String paramTramitaInscricaoMunicipal = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.TRAMITA_INSCRICAO_MUNICIPAL);

												if (SimNaoEnum.getSimShortText().equals(paramTramitaInscricaoMunicipal)) {
																return Boolean.TRUE;
												}
								} catch (BaseException e) {
												ShowMessage.addErrorMessage("validacao", e.getMessage());
												logger.error(e.getMessage(), e);
								}

								return Boolean.FALSE;
				}

				/**
				 * Tells Rede Sim the licence is suspended, then reloads the request.
				 */
				public void invalidarAlvara() {
								try {
												// Rede Sim receives the SUSPENSO response with the
												// FALSE flag before the local fields change.
												SpringContext.getBean(FacadeRedeSim.class).enviarDocumento(solicitacaoSelecionada, SituacaoRespostaRedeSimEnum.SUSPENSO, FALSE);
												solicitacaoSelecionada.setInvalidado(SimNaoEnum.getSimShortText());
												solicitacaoSelecionada.setAlvaraEnviado(null);
												recarregarSolicitacao();

												FacesUtil.execute("dlgConfirmarInvalidarDocumento.hide()");
												ShowMessage.addInfoMessage("validacao", "Documento suspenso com sucesso!");
								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", "Ocorreu um erro ao suspender o alvará");
								}
				}

				/**
				 * Suspends the municipal inscription at Rede Sim and reloads the request. A
				 * failure adds a message and leaves the dialog open.
				 */
				public void invalidarInscricaoMunicipal() {
								try {

												// The inscription is suspended through the
												// inscription send, using the SUSPENSO response.
												SpringContext.getBean(FacadeRedeSim.class).enviarDocumentoInscricaoMunicipal(solicitacaoSelecionada, SituacaoRespostaRedeSimEnum.SUSPENSO);
												solicitacaoSelecionada.setInvalidado(SimNaoEnum.getSimShortText());

												recarregarSolicitacao();

												FacesUtil.execute("dlgConfirmarInvalidarInscricaoMunicipal.hide()");
												ShowMessage.addInfoMessage("validacao", "Documento suspenso com sucesso!");
								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", "Ocorreu um erro ao suspender o alvará");
								}
				}

				/* Gera o termo de dispensa */
				public void actionGerarTermoDispensa() {
								menuAction = SolicitacaoRedeSimMenuActionEnum.GERAR_TERMO_DE_DISPENSA;

								try {
												// The exemption term is generated, its send dialog
												// opened and the request reloaded.
												// sendTermoDispensaRedeSimRedeSim does the send.
												SpringContext.getBean(FacadeRedeSim.class).generateTermoDispensaRedeSim(solicitacaoSelecionada, TRUE);
												FacesUtil.execute("dlgEnviarTermoDispensaRedeSim.show()");
												recarregarSolicitacao();
								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}
				}

				/**
				 * An inscription is sent once. Alterations with updated-data inscription on are
				 * applied before it is generated.
				 */
				public void actionGerarInscricaoMunicipal() {
								menuAction = SolicitacaoRedeSimMenuActionEnum.GERAR_INSCRICAO_MUNICIPAL;
								try {
												if (solicitacaoSelecionada.isInscricaoEnviada()) {
																ShowMessage.addInfoMessage("validacao", "A inscrição municipal já foi enviada!");
																return;
												}

												if (!solicitacaoSelecionada.getSolicitacaoAlvara().isNaturezaInicial() //
																&& !solicitacaoSelecionada.isInscricaoEnviada() //
																&& SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS))) {
																this.efetivarAlteracaoSolicitacao();
												}

												// The facade returns whether a new inscription
												// document was created.
												boolean isNovoDocumentoInscricaoMunicipal = SpringContext.getBean(FacadeRedeSim.class).gerarInscricaoMunicipal(solicitacaoSelecionada.getSolicitacaoAlvara());

												// History is recorded only when a new inscription
												// document was created.
												if (isNovoDocumentoInscricaoMunicipal) {
																if (solicitacaoSelecionada.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica()) {
																				SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoSelecionada, SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_GERADA,
																												Optional.of("Inscrição Municipal - Liberdade Econômica"));
																} else {
																				SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoSelecionada, SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_GERADA,
																												Optional.empty());
																}
												}

												// The send dialog opens even when no new document
												// was created.
												FacesUtil.execute("dlgEnviarInscricaoMunicipalRedeSim.show()");

												if (solicitacaoSelecionada.getSolicitacaoAlvara().isAlteracao()) {
																callWebIssIntegracao(solicitacaoSelecionada);
												}

												// With updated-data inscription on, the request is
												// marked as sent right away.
												if (SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS))) {
																SpringContext.getBean(FacadeRedeSim.class).updateSolicitacaoEnvioInscricaoMunicipal(solicitacaoSelecionada);
												}

												this.exigenciasSolicitacaoSelecionada = getHistoricoExigenciasSolicitacaoSelecionada();
								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}
				}

				/**
				 * The inscription is reported first as in analysis, then as issued, in that order.
				 */
				public void enviarInscricaoMunicipalRedeSim() {
								try {

												// Both responses go out for the same document. A
												// failure on the first skips the second, the history
												// step and the reload.
												SpringContext.getBean(FacadeRedeSim.class).enviarDocumentoInscricaoMunicipal(solicitacaoSelecionada, SituacaoRespostaRedeSimEnum.EM_ANALISE);
												SpringContext.getBean(FacadeRedeSim.class).enviarDocumentoInscricaoMunicipal(solicitacaoSelecionada, SituacaoRespostaRedeSimEnum.EMITIDO);

												if (solicitacaoSelecionada.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica()) {
																SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoSelecionada, SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_ENVIADA,
																								Optional.of("Inscrição Municipal Enviada - Liberdade Econômica"));
												} else {
																SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoSelecionada, SituacaoConsultaPreviaRedeSimEnum.INSCRICAO_ENVIADA,
																								Optional.empty());
												}
												recarregarSolicitacao();
												FacesUtil.execute("dlgEnviarAlvaraRedeSimSuccess.show()");
								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								} finally {
												FacesUtil.execute("dlgVerificaDebito.hide()");
												FacesUtil.execute("dlgEnviarInscricaoMunicipalRedeSim.hide()");
								}
				}

				/**
				 * Sends the exemption term generated by actionGerarTermoDispensa, then closes its
				 * dialog, shows success and reloads the history.
				 */
				public void sendTermoDispensaRedeSimRedeSim() {
								try {
												SpringContext.getBean(FacadeRedeSim.class).sendTermoDispensaRedeSim(solicitacaoSelecionada);
												FacesUtil.execute("dlgEnviarTermoDispensaRedeSim.hide()");
												FacesUtil.execute("dlgEnviarAlvaraRedeSimSuccess.show()");
												this.exigenciasSolicitacaoSelecionada = getHistoricoExigenciasSolicitacaoSelecionada();
								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}
				}

				/**
				 * Reloads the licence request by number and year before generating fees. Under
				 * document validation the debts are sent at once, with no dialog.
				 */
				public void gerarDebitoAutomatico() {
								try {
												// The licence request is looked up again by number
												// and year, with null as the third argument.
												SolicitacaoAlvaraEntity solicitacaoAlvara = SpringContext.getBean(FacadeSolicitacaoAlvara.class).buscaSolicitacaoAlvaraPorCpfCnpjExercicioNumSolic(
																				solicitacaoSelecionada.getSolicitacaoAlvara().getNumeroSolicitacao(), solicitacaoSelecionada.getSolicitacaoAlvara().getExercicio(), null);
												// generateTaxas has the facade produce the fees and
												// then opens the booklet and bank slip windows.
												this.generateTaxas(solicitacaoAlvara);

												FacesUtil.execute("dlgPossuiDebitoNaSolicitacaoDebitoAutomatico.hide()");
												FacesUtil.execute("statusDialog.hide()");

												if (!SolicitacaoRedeSimMenuActionEnum.VALIDAR_DOCUMENTOS.equals(menuAction)) {
																FacesUtil.execute("dlgEnviaDebitoParaRedeSim.show()");
												} else {
																this.enviarDebitos();
												}

								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", "Ocorreu uma falha ao gerar o débito. " + e.getMessage());
								}
				}

				public void visualizarAndamento(HistoricoExigenciaRedeSimEntity andamento) {
								this.setAndamentoSelecionado(andamento);
								FacesUtil.execute("dlgExigencia.show()");
				}

				/**
				 * An MEI request counts as having no prior consultation when no CONSULTA record
				 * shares its protocol. Non-MEI requests always return false.
				 */
				private boolean isSolicitacaoMeiSemConsultaPrevia(SolicitacaoRedeSimEntity solicitacaoSelecionada) throws BaseException {
								if (solicitacaoSelecionada.getSolicitacaoAlvara().isSolicitacaoMEI()) {
												// The prior consultation is searched with the
												// CONSULTA type under the same protocol.
												SolicitacaoRedeSimEntity consultaPreviaSolicitacaoSelecionada = SpringContext.getBean(FacadeRedeSim.class).getConsultaRedeSim(solicitacaoSelecionada.getProtocolo(),
																				TipoSolicitacaoRedeSimEnum.CONSULTA);
												return Objects.isNull(consultaPreviaSolicitacaoSelecionada);
								}

								return false;
				}

				private boolean isRealizaConsultaViabilidadeNaSolicitacao() throws BaseException {
								// True only when REALIZAR_CONSULTA_VIABILIDADE_NA_SOLICITACAO is
								// "sim".
								return SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.REALIZAR_CONSULTA_VIABILIDADE_NA_SOLICITACAO));
				}

				private boolean possuiTodosOsDocumentosValidados(SolicitacaoRedeSimEntity solicitacao) throws BaseException {
					// Asks the facade whether every Rede Sim attachment of the request is
					// validated.
					return SpringContext.getBean(FacadeRedeSim.class).anexosRedeSimValidados(solicitacao);

				}

				/**
				 * Automatic release needs all three conditions. The document check runs only when
				 * the first two hold.
				 */
				private boolean verificarLiberacaoAutomaticaValidacaoDoc(SolicitacaoRedeSimEntity solicitacao) throws BaseException {

				// @formatter:off
				return habilitaProcessoAutomaticoRedeSim() && 
												solicitacao.getSolicitacaoAlvara().possuiTodosLaudosLiberado() &&
												possuiTodosOsDocumentosValidados(solicitacao);
				}

				/**
				 * Returns the property inscription from the company file as digits only, or null
				 * when any level of the address is missing.
				 */
				private String getNu_Inscricao(SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSimDto) {
								// Each level of the address is checked before the inscription is
								// read and reduced to digits.
								if (Objects.nonNull(solicitacaoRedeSimDto.getDados_solicitacao().getEmpresa().getEndereco())
																&& Objects.nonNull(solicitacaoRedeSimDto.getDados_solicitacao().getEmpresa().getEndereco().getNatureza_imovel())
																&& Objects.nonNull(solicitacaoRedeSimDto.getDados_solicitacao().getEmpresa().getEndereco().getNatureza_imovel().getNu_inscricao())) {
												return EloStringUtils.somenteNumeros(solicitacaoRedeSimDto.getDados_solicitacao().getEmpresa().getEndereco().getNatureza_imovel().getNu_inscricao());
								}

								return null;
				}

				/**
				 * Validates or invalidates one attachment. When the automatic-release rule then
				 * holds, it applies a pending alteration, generates fees for eligible requests and
				 * generates the licence, all without confirmation dialogs.
				 */
				public void validarOuInvalidarAnexo(AnexoSolicitacaoRedeSimVo docAnexo) {

								// Setting VALIDAR_DOCUMENTOS changes later steps. Alvará, debt and
								// inscription steps then run without their confirmation dialogs
								// and send directly.
								menuAction = SolicitacaoRedeSimMenuActionEnum.VALIDAR_DOCUMENTOS;

								try {
												// The attachment list and the request are rebuilt
												// after the facade call, so the release check below
												// sees the change.
												SpringContext.getBean(FacadeRedeSim.class).validarOuInvalidarDocumentoAnexoSolicitacao(docAnexo);
												ShowMessage.addInfoMessage("validacao", "O documento foi alterado com sucesso!");
												this.montarAnexosSolicitacaoVo();
												recarregarSolicitacao();

												// Automatic release needs the automatic-process
												// parameter, every laudo released and every
												// attachment validated.
												if (Objects.nonNull(solicitacaoSelecionada.getSolicitacaoAlvara()) && verificarLiberacaoAutomaticaValidacaoDoc(solicitacaoSelecionada)) {

																// With updated-data inscription turned off, an
																// alteration is applied to the registration here,
																// before fees and licence are produced.
																if (!solicitacaoSelecionada.getSolicitacaoAlvara().isNaturezaInicial() && //
																				SimNaoEnum.equalNao(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS))) {
																				// The alteration is applied through the facade
																				// directly, not through
																				// efetivarAlteracaoSolicitacao, so that method's
																				// selection fallback is not used here.
																				SpringContext.getBean(FacadeRedeSim.class).efetivarAlteracaoSolicitacao(solicitacaoSelecionada.getSolicitacaoAlvara());
																}

																// Fees are generated only for normal legal-entity
																// requests and service providers.
																if (solicitacaoSelecionada.getSolicitacaoAlvara().isSolicitacaoJuridicaNormal() //
																				|| solicitacaoSelecionada.getSolicitacaoAlvara().isSolicitacaoPrestadorServico()) {
																				this.generateTaxas(solicitacaoSelecionada.getSolicitacaoAlvara());
																}

																// generateAlvara runs under VALIDAR_DOCUMENTOS, so a
																// definitive licence skips its laudo and debt
																// dialogs and is sent at once.
																this.generateAlvara();
												}

								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", "Ocorreu um erro durante a validação do documento: " + e.getMessage());
								}
				}

				private void generateTaxas(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
								// The facade computes the fees and returns the booklet and slip
								// references that imprimirTaxas opens.
								final ImprimirTaxasAlvara imprimirTaxasAlvara = SpringContext.getBean(FacadeSolicitacaoAlvara.class).imprimirTaxas(solicitacaoAlvara);
								this.imprimirTaxas(imprimirTaxasAlvara);
				}

				public boolean isDesenvolvimento() {
								AppWebConfEntity appWebConf = null;
								try {
												// True only when the app configuration exists and is
												// in development mode. A read error gives false.
												appWebConf = SpringContext.getBean(FacadeLoginAise.class).loadAppWebConf();
												return appWebConf != null && appWebConf.isModoDesenvolvimento();
								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
												return false;
								}
				}

				/**
				 * Errors count as "done by the system", so the page behaves as if the consultation
				 * exists.
				 */
				public boolean isConsultaPreviaRealizadaPeloSistema() {
								try {
												// Looks for a deferred prior consultation with the
												// same protocol.
												SolicitacaoRedeSimEntity consultaPrevia = SpringContext.getBean(FacadeRedeSim.class).getConsultaDeferidaByProtocolo(solicitacaoSelecionada.getProtocolo());
												return consultaPrevia != null;
								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
												return true;
								}
				}

				/**
				 * Runs the integration job synchronously in this request, with no job context.
				 */
				public void processoAutomatico() {
								try {
												JobIniciaProcessoIntegracaoMeiRedeSim job = new JobIniciaProcessoIntegracaoMeiRedeSim();
												// execute is called with null in place of a Quartz
												// JobExecutionContext. Only JobExecutionException is
												// turned into a page message.
												job.execute(null);
								} catch (JobExecutionException e) {

												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());

								}

				}

				/**
				 * Continues the registration save after the viability check. Its errors, including
				 * those wrapped by saveOrUpdateCadastroMobiliario, become page messages.
				 */
				public void gerarCadastroAposConsultaViabilidade() {
								try {
												this.saveOrUpdateCadastroMobiliario();
								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}
				}

				public void gerarCadastroMobiliarioAlteracaoSolicitacaoInconsistente() {

								try {
												// The facade creates or updates the registration
												// first. It becomes both the generated and the
												// selected registration, so the save below handles
												// the request as an alteration of it.
												this.cadastroMobiliarioGerado = SpringContext.getBean(FacadeRedeSim.class).saveOrUpdateMobiliarioByRedeSim(solicitacaoSelecionada, Optional.empty());
												this.cadastroMobiliarioSelecionado = this.cadastroMobiliarioGerado;
												this.saveOrUpdateCadastroMobiliario();
								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", e.getMessage());
								}
				}

				public boolean isModoSimplificado() {
								return modoSimplificado;
				}

				/**
				 * Reprocesses every row held by the data model that is still not processed. Each
				 * row gets its own log token, and one failure does not stop the rest.
				 */
				public void processarSolicitacoesNaoProcessadas() {
								// An empty table is reported and nothing is processed.
								if (Objects.nonNull(solicitacaoRedeSimDataModel) && EloListUtils.safeIsEmpty(this.solicitacaoRedeSimDataModel.getDados().getData())) {
												ShowMessage.addInfoMessage("validacao", "Não tem registro na lista para ser processado!");
												return;
								}
								// A table with rows but none in NAO_PROCESSADO is reported as
								// well.
								if (Objects.nonNull(solicitacaoRedeSimDataModel) && !EloListUtils.safeIsEmpty(this.solicitacaoRedeSimDataModel.getDados().getData()) //
																&& !solicitacaoRedeSimDataModel.getDados().getData().stream().anyMatch( //
																				p -> SituacaoConsultaPreviaRedeSimEnum.NAO_PROCESSADO.getSigla().equals(p.getSituacao()))) {
												ShowMessage.addInfoMessage("validacao", "Não tem nenhum registro NÃO PROCESSADO para ser processado.");
												return;
								}

								String prefix = "Reprocessamento";

								// Every row is checked, and only NAO_PROCESSADO rows are
								// reprocessed.
								for (SolicitacaoRedeSimEntity solicitacaoNaoProcessada : this.solicitacaoRedeSimDataModel.getDados().getData()) {

												if (SituacaoConsultaPreviaRedeSimEnum.NAO_PROCESSADO.getSigla().equals(solicitacaoNaoProcessada.getSituacao())) {

																String token = UUID.randomUUID().toString();
																logger.info(String.format("[%s] INICIANDO REPROCESSAMENTO MANUAL (WS02) Protocolo: %s", token, solicitacaoNaoProcessada.getProtocolo()));
																try {
																				final SolicitacaoAlvaraRedeSimDTO solicitacaoDTO = PortalUtils
																												.normalizeJson(solicitacaoNaoProcessada.getArquivoDadosEmpresa());

																				// The licence request is rebuilt from the row's
																				// company file. With updated-data inscription on,
																				// the service also creates the registration and
																				// inscription by protocol.
																				SpringContext.getBean(FacadeRedeSim.class).solicitacaoAlvara(solicitacaoDTO, solicitacaoNaoProcessada);
																				boolean enviaInscricaoMunicipalDadosAtualizados = SimNaoEnum
																												.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS));
																				if (enviaInscricaoMunicipalDadosAtualizados) {
																								SpringContext.getBean(SrvSolicitacaoAlvaraRedeSimImpl.class).generateCadastroMobiliarioAndInscricaoMunicipal(prefix, token,
																												solicitacaoDTO.getDados_solicitacao().getCo_protocolo_redesim());

																				}

																} catch (Exception e) {
																				// A failing row is logged with its token and the
																				// loop moves on. No page message is shown for it.
																				logger.error(String.format("[%s] Erro no reprocessamento da solicitacao (WS02): %s", token, e.getMessage()), e);
																}

																logger.info(String.format("[%s] FINALIZANDO REPROCESSAMENTO MANUAL (WS02) Protocolo: %s", token, solicitacaoNaoProcessada.getProtocolo()));
												}
								}
				}

				/**
				 * A single row is reprocessed only while it is still not processed. The list is
				 * then searched again so its new status shows.
				 */
				public void processarSolicitacaoNaoProcessada(SolicitacaoRedeSimEntity solicitacaoNaoProcessada) {

								try {
												 // Rows in any other situation only get the
												 // already-processed message.
												 if(SituacaoConsultaPreviaRedeSimEnum.NAO_PROCESSADO.getSigla().equals(solicitacaoNaoProcessada.getSituacao())) {
																
																String prefix = "Reprocessamento";
																String token = UUID.randomUUID().toString();

															 	final SolicitacaoAlvaraRedeSimDTO solicitacaoDTO = PortalUtils.normalizeJson(solicitacaoNaoProcessada.getArquivoDadosEmpresa());
																logger.info(String.format("%s - [%s] Iniciando reprocessamento da solicitação: %s", prefix, token, solicitacaoDTO.getDados_solicitacao().getCo_protocolo_redesim()));
																SpringContext.getBean(FacadeRedeSim.class).solicitacaoAlvara(solicitacaoDTO, solicitacaoNaoProcessada);
																boolean enviaInscricaoMunicipalDadosAtualizados = SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS));
																if (enviaInscricaoMunicipalDadosAtualizados) {
																			    		         SpringContext.getBean(SrvSolicitacaoAlvaraRedeSimImpl.class).generateCadastroMobiliarioAndInscricaoMunicipal(prefix, token, solicitacaoDTO.getDados_solicitacao().getCo_protocolo_redesim());

																}
																this.pesquisar();
																ShowMessage.addInfoMessage("validacao", "Solicitação Processada!");
												}else {
																ShowMessage.addInfoMessage("validacao", "Essa solicitação já foi processada!");
												}

								} catch (Exception e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("validacao", String.format("Não foi possível finalizar o processo. %s ", e.getMessage()));
								}
				}

				/**
				 * WebIss errors are shown and logged but not rethrown, so the calling step still
				 * completes.
				 */
				private void callWebIssIntegracao(SolicitacaoRedeSimEntity solicitacaoSelecionada) {
								try {
												// Passes the request to the facade with null as the
												// second argument.
												SpringContext.getBean(FacadeRedeSim.class).updateSolicitacaoRedeSimParaWebIss(solicitacaoSelecionada, null);

								} catch (Exception ex) {
												logger.error("Erro ao integrar com a webiss - " + ex.getMessage(), ex);
												ShowMessage.addErrorMessage("validacao", "Ocorreu um erro na integração com a WebIss. " + ex.getMessage());
								}
				}

				/**
				 * A request tied to a prior consultation asks for confirmation, because both
				 * records are toggled together.
				 */
				public void ativarOrDesativarSolicitacaoShowDialog(SolicitacaoRedeSimEntity solicitacao) {
								try {
												// The row becomes the selected request before
												// anything else, so ativarOrDesativarSolicitacao
												// works on it.
												this.setSolicitacaoSelecionada(solicitacao);
												SolicitacaoRedeSimEntity consultaRedeSim = SpringContext.getBean(FacadeRedeSim.class).getConsultaRedeSim(solicitacao.getProtocolo(),
																				TipoSolicitacaoRedeSimEnum.CONSULTA);

												if (Objects.nonNull(consultaRedeSim)) {
																FacesUtil.execute("dlgSolicitacaoAtivaInativa.show()");

												} else {
																// Without a prior consultation, the toggle runs at
																// once with no dialog.
																this.ativarOrDesativarSolicitacao();
												}

								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("msg", "Erro ao salvar.");
								}
				}

				/**
				 * Each record's active flag is inverted separately and saved on its own.
				 */
				public void ativarOrDesativarSolicitacao() throws BaseException {
								try {
												SolicitacaoRedeSimEntity consultaRedeSim = SpringContext.getBean(FacadeRedeSim.class).getConsultaRedeSim(solicitacaoSelecionada.getProtocolo(),
																				TipoSolicitacaoRedeSimEnum.CONSULTA);

												// For example, an active request becomes inactive
												// and an inactive one becomes active. The
												// consultation is flipped from its own value, so the
												// two keep any difference they already had.
												solicitacaoSelecionada.setAtivo(!solicitacaoSelecionada.isAtivo());
												SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(solicitacaoSelecionada);

												if (Objects.nonNull(consultaRedeSim)) {
																consultaRedeSim.setAtivo(!consultaRedeSim.isAtivo());
																SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(consultaRedeSim);

												}

								} catch (BaseException e) {
												logger.error(e.getMessage(), e);
												ShowMessage.addErrorMessage("msg", "Erro ao salvar.");
								}

				}
				
				/**
				 * Returns null when no city is selected or the search fails.
				 */
				public List<LogradouroEntity> completeEndereco(String query) {
					List<LogradouroEntity> enderecos = null;
					try {
									if (Objects.nonNull(this.cidadeSelecionada)) {
										// Streets are searched within the chosen city's id.
										enderecos = SpringContext.getBean(FacadeCadastroMobiliario.class).carregaListaLogradouroPorCidade(cidadeSelecionada.getId(), query);
									}
					} catch (BaseException e) {
									ShowMessage.addErrorMessage("validacao", "Erro ao buscar Logradouro");
									logger.error(e.getMessage(), e);
					}
					return enderecos;
				}

				public List<CidadeEntity> completeCidade(String query) {
								List<CidadeEntity> cidades = null;
								try {
												// Cities are searched by description. A failure
												// shows a message and returns null.
												cidades = SpringContext.getBean(FacadeCadastroMobiliario.class).carregaListaCidadePorDescricao(query);
								} catch (BaseException e) {
												ShowMessage.addErrorMessage("validacao", "Erro ao buscar Cidade");
												logger.error(e.getMessage(), e);
								}
								return cidades;
				}

				public List<BairroEntity> completeBairro(String query) {
								List<BairroEntity> bairros = null;
								
								try {
												if (Objects.nonNull(this.cidadeSelecionada)) {
															// Districts are searched within the chosen city.
															// With no city chosen, null is returned without a
															// search.
															bairros = SpringContext.getBean(FacadeCadastroMobiliario.class).carregaListaBairroPorDescricaoECidade(cidadeSelecionada.getId(), query);
												}
								} catch (BaseException e) {
								
												ShowMessage.addErrorMessage("validacao", "Erro ao buscar Bairro");
												logger.error(e.getMessage(), e);
								}
								
								return bairros;
				}

				public void selectLogradouro(SelectEvent event) {
					// The selected object is cast to the entity type of the autocomplete that
					// raised the event.
					this.logradouroSelecionado = (LogradouroEntity) (event).getObject();
				}
				
				public void selectCidade(SelectEvent event) throws BaseException {
					this.cidadeSelecionada = (CidadeEntity) (event).getObject();
				}
				
				public void selectBairro(SelectEvent event) throws BaseException {
					this.bairroSelecionado = (BairroEntity) (event).getObject();
				}
				
				public Date getVencimentoPrimeiraParcela() {
								return vencimentoPrimeiraParcela;
				}

				public void setVencimentoPrimeiraParcela(Date vencimentoPrimeiraParcela) {
								this.vencimentoPrimeiraParcela = vencimentoPrimeiraParcela;
				}

				public String getObservacaoDebito() {
								return observacaoDebito;
				}

				public void setObservacaoDebito(String observacaoDebito) {
								this.observacaoDebito = observacaoDebito;
				}

				public String getTotalReceitas() {
								return totalReceitas;
				}

				public void setTotalReceitas(String totalReceitas) {
								this.totalReceitas = totalReceitas;
				}

				public Integer getNumeroParcela() {
								return numeroParcela;
				}

				public void setNumeroParcela(Integer numeroParcela) {
								this.numeroParcela = numeroParcela;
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

				public List<GuiaRecolhimentoEntity> getGuiasRecolhimento() {
								return guiasRecolhimento;
				}

				public void setGuiasRecolhimento(List<GuiaRecolhimentoEntity> guiasRecolhimento) {
								this.guiasRecolhimento = guiasRecolhimento;
				}

				public GuiaRecolhimentoEntity getGuiaRecolhimentoSelecionado() {
								return guiaRecolhimentoSelecionado;
				}

				public void setGuiaRecolhimentoSelecionado(GuiaRecolhimentoEntity guiaRecolhimentoSelecionado) {
								this.guiaRecolhimentoSelecionado = guiaRecolhimentoSelecionado;
				}

				public List<LaudoAlvaraEntity> getLaudosGerados() {
								return laudosGerados;
				}

				public void setLaudosGerados(List<LaudoAlvaraEntity> laudosGerados) {
								this.laudosGerados = laudosGerados;
				}

				public Boolean getExibeMotivoIndeferimentoRedeSim() {
								return exibeMotivoIndeferimentoRedeSim;
				}

				public void setExibeMotivoIndeferimentoRedeSim(Boolean exibeMotivoIndeferimentoRedeSim) {
								this.exibeMotivoIndeferimentoRedeSim = exibeMotivoIndeferimentoRedeSim;
				}

				public String getMotivoIndeferimento() {
								return motivoIndeferimento;
				}

				public void setMotivoIndeferimento(String motivoIndeferimento) {
								this.motivoIndeferimento = motivoIndeferimento;
				}

				public ModeloDocumentoRedeSimEnum getModeloDocumentoAnulacao() {
								return modeloDocumentoAnulacao;
				}

				public void setModeloDocumentoAnulacao(ModeloDocumentoRedeSimEnum modeloDocumentoAnulacao) {
								this.modeloDocumentoAnulacao = modeloDocumentoAnulacao;
				}

				public List<DebitoEntity> getListaDebitosSelecionadosParaEnvio() {
								return listaDebitosSelecionadosParaEnvio;
				}

				public void setListaDebitosSelecionadosParaEnvio(List<DebitoEntity> listaDebitosSelecionadosParaEnvio) {
								this.listaDebitosSelecionadosParaEnvio = listaDebitosSelecionadosParaEnvio;
				}

				

				/**
				 * Lets the address controller be replaced outside injection.
				 */
				public void setConsultaEnderecoCadastroGeralController(ConsultaEnderecoCadastroGeralController consultaEnderecoCadastroGeralController) {
					this.consultaEnderecoCadastroGeralController = consultaEnderecoCadastroGeralController;
				}
				

}
