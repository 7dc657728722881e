/*
 * Backs a flow-scoped JSF page where a user looks up licence requests (solicitações de alvará) by
 * number/year, CPF/CNPJ or RedeSim protocol. The user can inspect their laudos, andamentos and
 * documents, and drive renewal, fee printing, document uploads and several printouts.
 * pesquisarSolicitacao fills listaSolicitacao and selects the first entry. That selection runs
 * through selecionarLaudos into listaLaudos, listaDocumentos and the Sefaz validity fields, and
 * nearly every later action reads solicitacaoSelecionada, so a request must be selected first.
 * Renewal starts in renovarAlvara and ends in either aceitaTermosTelaAcompanhamento or, through
 * the renovation page, confirmarRenovacao. Login state is read from the Spring Security context by
 * renderizarBotoes, and getRequestParameter installs it after an OAuth redirect.
 */
package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDispensaAmbientalEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.DocumentoAtividadeTipoInscricaoVo;
import br.com.ralronex.portalarrecadacao.domain.vo.SolicitacaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.dto.DispensaAmbientalDTO;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoDocumentoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoValidadeAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.GeraDebitoException;
import br.com.ralronex.portalarrecadacao.exception.LoginOAuthException;
import br.com.ralronex.portalarrecadacao.exception.RenovacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroImobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeDebitos;
import br.com.ralronex.portalarrecadacao.facade.FacadeDocumento;
import br.com.ralronex.portalarrecadacao.facade.FacadeLaudoAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeLoginPortal;
import br.com.ralronex.portalarrecadacao.facade.FacadeParecerDoLaudo;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeRelatorios;
import br.com.ralronex.portalarrecadacao.facade.FacadeRestricaoCadastro;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeValidacaoDocumentos;
import br.com.ralronex.portalarrecadacao.utils.faces.FacesUtil;
import br.com.ralronex.report.DataSet;
import br.com.ralronex.report.Parameter;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.TipoConfiguracaoAtividadeDocEnum;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.tributacao.security.AuthenticationProviderAise;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.exceptions.FormatError;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.faces.context.FacesContext;

import net.sf.json.JSONObject;

import org.apache.commons.lang3.StringUtils;
import org.primefaces.context.RequestContext;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.webflow.context.ExternalContext;

/**
 * Flow scope keeps every field below alive across the requests of one web flow, which is why a
 * selection or list built by one action is still there for the next. The class is Serializable so
 * that flow state can be stored between requests.
 */
@Scope(value = "flow")
@EloController
public class AcompanhamentoSolicitacaoController extends EloLogger implements Serializable {

	/**
	 * Principal value Spring Security places in the context for unauthenticated requests;
	 * isUsuarioAnonimo compares the current principal against it.
	 */
	private static final String ANONYMOUS_USER = "anonymousUser";

	private static final long serialVersionUID = 1L;

	/**
	 * renderizarBotoes treats this role, or SELETORROLEALVARA, as logged in by exact match.
	 * validarPermissaoImpressaoAlvara also accepts it, ignoring case, to let a user print another
	 * CPF/CNPJ's alvará.
	 */
	private static final String SELETORTELAACOMPANHAMENTO = "ROLE_TELAACOMPANHAMENTO";

	private static final String SELETORROLEALVARA = "ROLE_ALVARA";

	private static final String DD_MM_YYYY = "dd/MM/yyyy";

	/**
	 * Search filter bound to the page; it is copied into solicitacaoVo on each search and cleared
	 * by iniciar.
	 */
	private String cpfCnpj;

	/**
	 * The request every other action works on. It is set by selecionarPrimeiraSolicitacao, by the
	 * page, by listarDocumentosNaoValidados, and nulled by confirmarRenovacao after cloning. Most
	 * methods dereference it directly, so one must be selected before they run.
	 */
	private SolicitacaoAlvaraEntity solicitacaoSelecionada;

	private LaudoAlvaraEntity laudoSelecionado;

	private List<SolicitacaoAlvaraEntity> listaSolicitacao;

	private List<LaudoAlvaraEntity> listaLaudos;

	/**
	 * Subset of listaLaudos whose status is LIBERADO_PROVISORIO, rebuilt by
	 * carregarLaudosProvisorios during renovarAlvara.
	 */
	private List<LaudoAlvaraEntity> listaLaudosProvisorios;

	/**
	 * Andamento history shown for a laudo. onRowSelectTabLaudos replaces it, and
	 * isAlgumAndamentoLaudoLiberado overwrites it while validating a renewal, so after
	 * renovarAlvara it holds the history of the last laudo checked.
	 */
	private List<AndamentoLaudoAlvaraEntity> listaAndamento;

	private boolean renderBotaoImprimirAlvara = Boolean.FALSE;

	/**
	 * Free-text request filter in "number/year" form, for example "10/2015", split in
	 * pesquisarSolicitacao.
	 */
	private String solicitacao;

	private List<TipoDocumentoEntity> tiposDocumento;

	private List<SolicitacaoAlvaraDocumentoEntity> listaDocumentos;

	private TipoDocumentoEntity selectedTipoDocumento;

	/**
	 * File names of uploads in the renewal document dialog; openDialog resets it and
	 * handleFileUpload appends to it, so that dialog must be opened before uploading.
	 */
	private List<String> anexos;

	/**
	 * Documents gathered during renewal through enviar, exposed as getDocumentos and attached to
	 * the request by confirmarRenovacao when non-empty.
	 */
	private List<SolicitacaoAlvaraDocumentoEntity> documentosRenovacao;

	private String secretariaLaudo;

	private String situacaoLaudo;

	private String dataParecer;

	private AndamentoLaudoAlvaraEntity andamentoSelecionado;

	/**
	 * True while the user is anonymous; renderizaBotaoRenovar and
	 * renderizaBotaoImprimirTaxasAlvara hide their buttons while it is set.
	 */
	private boolean flagBotaoConectarUsuario;

	/**
	 * True only after renderizarBotoes finds one of the two roles. imprimirTaxas and
	 * validaUsuarioLogado refuse to proceed while it is false.
	 */
	private boolean usuarioLogado = Boolean.FALSE;

	private boolean renderBotaoImprimirTaxasReciboRenovacao = Boolean.FALSE;

	private boolean renderBotaoImprimirAlvaraReciboRenovacao = Boolean.FALSE;

	private boolean renderColunaVisualizaDoc = Boolean.FALSE;

	private boolean renderLicencaSanitaria = Boolean.FALSE;

	/**
	 * Set in renovarAlvara from FacadeDocumento for the RENOVACAO configuration of the selected
	 * request's activities.
	 */
	private boolean flagPossuiDocumentoParaAtividade = Boolean.FALSE;

	public boolean isFlagPossuiDocumentoParaAtividade() {
		return flagPossuiDocumentoParaAtividade;
	}

	public void setFlagPossuiDocumentoParaAtividade(boolean flagPossuiDocumentoParaAtividade) {
		this.flagPossuiDocumentoParaAtividade = flagPossuiDocumentoParaAtividade;
	}

	private List<LaudoAlvaraDocumentoEntity> documentosDoLaudo;

	@Resource
	private SolicitacaoAlvaraController solicitacaoAlvaraController;

	@Resource
	private EntidadeController entidadeController;

	@Resource
	private RequerimentoSolicitacaoAlvaraController requerimentoSolicitacaoAlvaraController;

	@Resource
	private ParecerDosLaudosController parecerDosLaudosController;

	private List<Atividade> listaAtividade;

	private List<ContratoSocialPessoaEntity> listaSocios;

	private String tipoAtividade;

	/**
	 * Document built by the last upload. handleFileUpload or anexarArquivo replaces it on every
	 * file, and enviar adds it to the renewal list.
	 */
	private SolicitacaoAlvaraDocumentoEntity documentoAlvara;

	/**
	 * Terms-of-use checkbox. It is reset to false before each terms dialog is shown, so the user
	 * has to tick it again every time.
	 */
	private boolean termoDeUso = Boolean.FALSE;

	private String dataHoraAtualRecibo;

	private String cpfCnpjCmcResponsavelRecibo;

	private String cpfCnpjRecibo;

	private String textoTermoDeUso;

	private String dataValidadeSefaz;

	/**
	 * Renewal option flag. renovarAlvara sets it to true, and confirmarOpcaoRenovacao changes it
	 * according to the option chosen.
	 */
	private boolean flagOpcaoRenovacaoRiscoA;

	private boolean flagLabelValidadeSefaz = false;

	private List<LaudoAlvaraEntity> listaLaudoVistoriar;

	private String descricaoAndamento;

	/**
	 * Options picked in the renewal dialog; confirmarOpcaoRenovacao requires one of them or
	 * permiteRenovacaoAnual, and validaRenovacao reads renovacaoRiscoBaixoOuLaudo.
	 */
	private boolean renovacaoRiscoBaixo;

	private boolean renovacaoRiscoBaixoOuLaudo;

	private EnderecoCadastroGeralEntity enderecoImobiliarioPrincipal;

	/**
	 * Cached result of permiteRenovacaoAnual(). It is unboxed by several renewal checks, so
	 * iniciar or selecionarLaudos has to have set it before those run.
	 */
	private Boolean permiteRenovacaoAnual;

	private List<SolicitacaoAlvaraDocumentoEntity> listaDocumentosNaoValidados;

	private String motivosInvalidacaoDocumentos;

	private List<DocumentoAtividadeTipoInscricaoVo> documentosAtividadeTipoInscricao;

	/**
	 * Staged uploads of the current "new documents" dialog. adicionarNovosDocumentos moves them
	 * into novosDocumentos, which enviarNovosDocumentos then persists.
	 */
	private List<SolicitacaoAlvaraDocumentoEntity> novosDocumentosEnviar;

	/**
	 * File names matching novosDocumentosEnviar, used by removerDocumentoAnexado to find which
	 * staged document to drop.
	 */
	private List<String> novosDocumentosAnexos;

	private List<SolicitacaoAlvaraDocumentoEntity> novosDocumentos;

	private String protocoloRedeSim;

	/**
	 * Starts true and is recomputed by verificarSeUsuarioTemPermissaoAcessoSolicitacao.
	 */
	private boolean permiteUsuarioImprimir = true;

	@Autowired
	private AuthenticationProviderAise authenticationProviderAise;

	private boolean solicitacaoComLaudosCancelados;

	/**
	 * Search criteria sent to buscaSolicitacaoAlvaraPorCpfCnpj. Besides number, exercício and
	 * CPF/CNPJ, it carries the RedeSim protocol read by filtroPesquisaInvalido.
	 */
	private SolicitacaoAlvaraVo solicitacaoVo = new SolicitacaoAlvaraVo();

	/**
	 * Request cloned by confirmarRenovacao when renewal must create a new solicitação; the clone
	 * dialog reads it.
	 */
	private SolicitacaoAlvaraEntity newSolicitacaoDaRenovacao;

	private String textoLiConcordoDispensaAmbiental;

	/**
	 * Agreement checkbox for the environmental-dispensation text, reset by
	 * carregarTextoLiConcordoDispensaAmbiental.
	 */
	private boolean concordoDispensaAmbiental = false;

	/**
	 * @return the newSolicitacaoDaRenovacao
	 */
	public SolicitacaoAlvaraEntity getNewSolicitacaoDaRenovacao() {
		return newSolicitacaoDaRenovacao;
	}

	/**
	 * @param newSolicitacaoDaRenovacao the newSolicitacaoDaRenovacao to set
	 */
	public void setNewSolicitacaoDaRenovacao(SolicitacaoAlvaraEntity newSolicitacaoDaRenovacao) {
		this.newSolicitacaoDaRenovacao = newSolicitacaoDaRenovacao;
	}

	public SolicitacaoAlvaraVo getSolicitacaoVo() {
		return solicitacaoVo;
	}

	public void setSolicitacaoVo(SolicitacaoAlvaraVo solicitacaoVo) {
		this.solicitacaoVo = solicitacaoVo;
	}

	public boolean isSolicitacaoComLaudosCancelados() {
		return solicitacaoComLaudosCancelados;
	}

	public void setSolicitacaoComLaudosCancelados(boolean solicitacaoComLaudosCancelados) {
		this.solicitacaoComLaudosCancelados = solicitacaoComLaudosCancelados;
	}

	public boolean isRenderLicencaSanitaria() {
		return renderLicencaSanitaria;
	}

	public void setRenderLicencaSanitaria(boolean renderLicencaSanitaria) {
		this.renderLicencaSanitaria = renderLicencaSanitaria;
	}

	public boolean isRenderColunaVisualizaDoc() {
		return renderColunaVisualizaDoc;
	}

	public void setRenderColunaVisualizaDoc(boolean renderColunaVisualizaDoc) {
		this.renderColunaVisualizaDoc = renderColunaVisualizaDoc;
	}

	public List<LaudoAlvaraDocumentoEntity> getDocumentosDoLaudo() {
		return documentosDoLaudo;
	}

	public void setDocumentosDoLaudo(List<LaudoAlvaraDocumentoEntity> documentosDoLaudo) {
		this.documentosDoLaudo = documentosDoLaudo;
	}

	public String getDataParecer() {
		return dataParecer;
	}

	public boolean isRenovacaoRiscoBaixo() {
		return renovacaoRiscoBaixo;
	}

	public void setRenovacaoRiscoBaixo(boolean renovacaoRiscoBaixo) {
		this.renovacaoRiscoBaixo = renovacaoRiscoBaixo;
	}

	public boolean isRenovacaoRiscoBaixoOuLaudo() {
		return renovacaoRiscoBaixoOuLaudo;
	}

	public void setRenovacaoRiscoBaixoOuLaudo(boolean renovacaoRiscoBaixoOuLaudo) {
		this.renovacaoRiscoBaixoOuLaudo = renovacaoRiscoBaixoOuLaudo;
	}

	public EnderecoCadastroGeralEntity getEnderecoImobiliarioPrincipal() {
		return enderecoImobiliarioPrincipal;
	}

	public void setEnderecoImobiliarioPrincipal(
			EnderecoCadastroGeralEntity enderecoImobiliarioPrincipal) {
		this.enderecoImobiliarioPrincipal = enderecoImobiliarioPrincipal;
	}

	public String getSecretariaLaudo() {
		return secretariaLaudo;
	}

	public void setSecretariaLaudo(String secretariaLaudo) {
		this.secretariaLaudo = secretariaLaudo;
	}

	public String getSituacaoLaudo() {
		return situacaoLaudo;
	}

	public void setSituacaoLaudo(String situacaoLaudo) {
		this.situacaoLaudo = situacaoLaudo;
	}

	public String getDescricaoAndamento() {
		return descricaoAndamento;
	}

	public RequerimentoSolicitacaoAlvaraController getRequerimentoSolicitacaoAlvaraController() {
		return requerimentoSolicitacaoAlvaraController;
	}

	public void setRequerimentoSolicitacaoAlvaraController(
			RequerimentoSolicitacaoAlvaraController requerimentoSolicitacaoAlvaraController) {
		this.requerimentoSolicitacaoAlvaraController = requerimentoSolicitacaoAlvaraController;
	}

	public void setDescricaoAndamento(String descricaoAndamento) {
		this.descricaoAndamento = descricaoAndamento;
	}

	public boolean isFlagOpcaoRenovacaoRiscoA() {
		return flagOpcaoRenovacaoRiscoA;
	}

	public void setFlagOpcaoRenovacaoRiscoA(boolean flagOpcaoRenovacaoRiscoA) {
		this.flagOpcaoRenovacaoRiscoA = flagOpcaoRenovacaoRiscoA;
	}

	public List<LaudoAlvaraEntity> getListaLaudoVistoriar() {
		return listaLaudoVistoriar;
	}

	public void setListaLaudoVistoriar(List<LaudoAlvaraEntity> listaLaudoVistoriar) {
		this.listaLaudoVistoriar = listaLaudoVistoriar;
	}

	public boolean isFlagLabelValidadeSefaz() {
		return flagLabelValidadeSefaz;
	}

	public void setFlagLabelValidadeSefaz(boolean flagLabelValidadeSefaz) {
		this.flagLabelValidadeSefaz = flagLabelValidadeSefaz;
	}

	public String getDataValidadeSefaz() {
		return dataValidadeSefaz;
	}

	public void setDataValidadeSefaz(String dataValidadeSefaz) {
		this.dataValidadeSefaz = dataValidadeSefaz;
	}

	public String getTextoTermoDeUso() {
		return textoTermoDeUso;
	}

	public void setTextoTermoDeUso(String textoTermoDeUso) {
		this.textoTermoDeUso = textoTermoDeUso;
	}

	public String getCpfCnpjCmcResponsavelRecibo() {
		return cpfCnpjCmcResponsavelRecibo;
	}

	public void setCpfCnpjCmcResponsavelRecibo(String cpfCnpjCmcResponsavelRecibo) {
		this.cpfCnpjCmcResponsavelRecibo = cpfCnpjCmcResponsavelRecibo;
	}

	public String getCpfCnpjRecibo() {
		return cpfCnpjRecibo;
	}

	public void setCpfCnpjRecibo(String cpfCnpjRecibo) {
		this.cpfCnpjRecibo = cpfCnpjRecibo;
	}

	public String getDataHoraAtualRecibo() {
		return dataHoraAtualRecibo;
	}

	public void setDataHoraAtualRecibo(String dataHoraAtualRecibo) {
		this.dataHoraAtualRecibo = dataHoraAtualRecibo;
	}

	/**
	 * @return the termoDeUso
	 */
	public boolean isTermoDeUso() {
		return termoDeUso;
	}

	/**
	 * @return the solicitacaoAlvaraController
	 */
	public SolicitacaoAlvaraController getSolicitacaoAlvaraController() {
		return solicitacaoAlvaraController;
	}

	/**
	 * @param termoDeUso the termoDeUso to set
	 */
	public void setTermoDeUso(boolean termoDeUso) {
		this.termoDeUso = termoDeUso;
	}

	/**
	 * @return the documentos
	 */
	public List<SolicitacaoAlvaraDocumentoEntity> getDocumentos() {
		// Created lazily so enviar and confirmarRenovacao can add or read without a null check;
		// this getter and setDocumentos work on documentosRenovacao.
		if (documentosRenovacao == null) {
			documentosRenovacao = new ArrayList<>();
		}
		return documentosRenovacao;
	}

	/**
	 * @param documentos the documentos to set
	 */
	public void setDocumentos(List<SolicitacaoAlvaraDocumentoEntity> documentos) {
		this.documentosRenovacao = documentos;
	}

	/**
	 * @return the anexos
	 */
	public List<String> getAnexos() {
		return anexos;
	}

	/**
	 * @param anexos the anexos to set
	 */
	public void setAnexos(List<String> anexos) {
		this.anexos = anexos;
	}

	/**
	 * @return the selectedTipoDocumento
	 */
	public TipoDocumentoEntity getSelectedTipoDocumento() {
		return selectedTipoDocumento;
	}

	/**
	 * @param selectedTipoDocumento the selectedTipoDocumento to set
	 */
	public void setSelectedTipoDocumento(TipoDocumentoEntity selectedTipoDocumento) {
		this.selectedTipoDocumento = selectedTipoDocumento;
	}

	/**
	 * @return the tiposDocumento
	 */
	public List<TipoDocumentoEntity> getTiposDocumento() {
		return tiposDocumento;
	}

	/**
	 * @param tiposDocumento the tiposDocumento to set
	 */
	public void setTiposDocumento(List<TipoDocumentoEntity> tiposDocumento) {
		this.tiposDocumento = tiposDocumento;
	}

	/**
	 * @return the listaLaudosProvisorios
	 */
	public List<LaudoAlvaraEntity> getListaLaudosProvisorios() {
		return listaLaudosProvisorios;
	}

	/**
	 * @param listaLaudosProvisorios the listaLaudosProvisorios to set
	 */
	public void setListaLaudosProvisorios(List<LaudoAlvaraEntity> listaLaudosProvisorios) {
		this.listaLaudosProvisorios = listaLaudosProvisorios;
	}

	public String getTipoAtividade() {
		return tipoAtividade;
	}

	public void setTipoAtividade(String tipoAtividade) {
		this.tipoAtividade = tipoAtividade;
	}

	public List<Atividade> getListaAtividade() {
		return listaAtividade;
	}

	public void setListaAtividade(List<Atividade> listaAtividade) {
		this.listaAtividade = listaAtividade;
	}

	public List<ContratoSocialPessoaEntity> getListaSocios() {
		return listaSocios;
	}

	public void setListaSocios(List<ContratoSocialPessoaEntity> listaSocios) {
		this.listaSocios = listaSocios;
	}

	public List<AndamentoLaudoAlvaraEntity> getListaAndamento() {
		return listaAndamento;
	}

	public List<SolicitacaoAlvaraDocumentoEntity> getListaDocumentos() {
		return listaDocumentos;
	}

	public void setListaDocumentos(List<SolicitacaoAlvaraDocumentoEntity> listaDocumentos) {
		this.listaDocumentos = listaDocumentos;
	}

	public void setListaAndamento(List<AndamentoLaudoAlvaraEntity> listaAndamento) {
		this.listaAndamento = listaAndamento;
	}

	public LaudoAlvaraEntity getLaudoSelecionado() {
		return laudoSelecionado;
	}

	public void setLaudoSelecionado(LaudoAlvaraEntity laudoSelecionado) {
		this.laudoSelecionado = laudoSelecionado;
	}

	public boolean isRenderBotaoImprimirAlvara() {
		return renderBotaoImprimirAlvara;
	}

	public void setRenderBotaoImprimirAlvara(boolean renderBotaoImprimirAlvara) {
		this.renderBotaoImprimirAlvara = renderBotaoImprimirAlvara;
	}

	public String getSolicitacao() {
		return solicitacao;
	}

	public void setSolicitacao(String numeroSolicitacao) {
		this.solicitacao = numeroSolicitacao;
	}

	public List<LaudoAlvaraEntity> getListaLaudos() {
		return listaLaudos;
	}

	public void setListaLaudos(List<LaudoAlvaraEntity> listaLaudos) {
		this.listaLaudos = listaLaudos;
	}

	public List<SolicitacaoAlvaraEntity> getListaSolicitacao() {
		return listaSolicitacao;
	}

	public void setListaSolicitacao(List<SolicitacaoAlvaraEntity> listaSolicitacao) {
		this.listaSolicitacao = listaSolicitacao;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	public SolicitacaoAlvaraEntity getSolicitacaoSelecionada() {
		return solicitacaoSelecionada;
	}

	public void setSolicitacaoSelecionada(SolicitacaoAlvaraEntity solicitacaoSelecionada) {
		this.solicitacaoSelecionada = solicitacaoSelecionada;
	}

	public AndamentoLaudoAlvaraEntity getAndamentoSelecionado() {
		return andamentoSelecionado;
	}

	public void setAndamentoSelecionado(AndamentoLaudoAlvaraEntity andamentoSelecionado) {
		this.andamentoSelecionado = andamentoSelecionado;
	}

	public Boolean getPermiteRenovacaoAnual() {
		return permiteRenovacaoAnual;
	}

	public void setPermiteRenovacaoAnual(Boolean permiteRenovacaoAnual) {
		this.permiteRenovacaoAnual = permiteRenovacaoAnual;
	}

	public List<SolicitacaoAlvaraDocumentoEntity> getListaDocumentosNaoValidados() {
		return listaDocumentosNaoValidados;
	}

	public void setListaDocumentosNaoValidados(
			List<SolicitacaoAlvaraDocumentoEntity> listaDocumentosNaoValidados) {
		this.listaDocumentosNaoValidados = listaDocumentosNaoValidados;
	}

	public String getMotivosInvalidacaoDocumentos() {
		return motivosInvalidacaoDocumentos;
	}

	public void setMotivosInvalidacaoDocumentos(String motivosInvalidacaoDocumentos) {
		this.motivosInvalidacaoDocumentos = motivosInvalidacaoDocumentos;
	}

	public List<DocumentoAtividadeTipoInscricaoVo> getDocumentosAtividadeTipoInscricao() {
		return documentosAtividadeTipoInscricao;
	}

	public void setDocumentosAtividadeTipoInscricao(List<DocumentoAtividadeTipoInscricaoVo> documentosAtividadeTipoInscricao) {
		this.documentosAtividadeTipoInscricao = documentosAtividadeTipoInscricao;
	}

	public List<SolicitacaoAlvaraDocumentoEntity> getNovosDocumentosEnviar() {
		return novosDocumentosEnviar;
	}

	public void setNovosDocumentosEnviar(List<SolicitacaoAlvaraDocumentoEntity> novosDocumentosEnviar) {
		this.novosDocumentosEnviar = novosDocumentosEnviar;
	}

	public String getTextoLiConcordoDispensaAmbiental() {
		return textoLiConcordoDispensaAmbiental;
	}

	public void setTextoLiConcordoDispensaAmbiental(String textoLiConcordoDispensaAmbiental) {
		this.textoLiConcordoDispensaAmbiental = textoLiConcordoDispensaAmbiental;
	}

	public boolean isConcordoDispensaAmbiental() {
		return concordoDispensaAmbiental;
	}

	public void setConcordoDispensaAmbiental(boolean concordoDispensaAmbiental) {
		this.concordoDispensaAmbiental = concordoDispensaAmbiental;
	}

	/**
	 * Runs a search and resets the detail panels, so results from an earlier request never show
	 * next to a new search.
	 */
	public void pesquisarSolicitacao() {
		// The previous laudos, andamentos and document-column flag are cleared before validation,
		// so even a rejected search empties the detail panels; listaSolicitacao itself is left
		// untouched on rejection.
		renderColunaVisualizaDoc = Boolean.FALSE;
		listaAndamento = new ArrayList<AndamentoLaudoAlvaraEntity>();
		listaLaudos = new ArrayList<LaudoAlvaraEntity>();
		if (filtroPesquisaInvalido()) {
			ShowMessage.addInfoMessage("validacao", "É necessário informar no mínimo um campo para realizar a pesquisa.");
			return;
		}
		try {
			// Number and exercício are cleared each time so a previous "number/year" does not stay
			// in the VO when the field is now empty or malformed.
			solicitacaoVo.setNumeroSolicitacao(null);
			solicitacaoVo.setExercicio(null);
			if (!EloStringUtils.isEmpty(solicitacao)) {
				// "10/2015" splits into "10" and "2015", giving number "10" and exercício 2015L.
				// Text without "/" leaves both null, so only CPF/CNPJ or protocol filter the
				// search, and "10/2015/7" uses only the first two parts.
				String[] consulta = solicitacao.split("/");
				if (Objects.nonNull(consulta) && consulta.length >= 2
						&& Arrays.stream(consulta).allMatch(Objects::nonNull)) {
					solicitacaoVo.setNumeroSolicitacao(consulta[0]);
					// A non-numeric year throws NumberFormatException here, which the catch below
					// reports with the 'número/ano' format message.
					solicitacaoVo.setExercicio(Long.valueOf(consulta[1]));
				}
			}
			solicitacaoVo.setCpfCnpj(cpfCnpj);
			listaSolicitacao = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
					.buscaSolicitacaoAlvaraPorCpfCnpj(solicitacaoVo);
			// Selecting the first result immediately loads its laudos and documents, so the page
			// always opens with a populated detail view when anything matched.
			selecionarPrimeiraSolicitacao();
		} catch (Exception e) {
			ShowMessage.addErrorMessage("validacao", "Verifique o número informado. O número deve estar no formato 'número/ano'. Exemplo: 10/2015");
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * True only when number and CPF/CNPJ are both empty and the VO carries no RedeSim protocol. A
	 * null solicitacaoVo makes it false, so the search proceeds.
	 */
	private boolean filtroPesquisaInvalido() {
		return EloStringUtils.isEmpty(solicitacao) && EloStringUtils.isEmpty(cpfCnpj)
				&& solicitacaoVo != null && EloStringUtils.isEmpty(solicitacaoVo.getProtocoloRedeSim());
	}

	/**
	 * Does nothing on a null or empty result, leaving the previous selection in place.
	 */
	private void selecionarPrimeiraSolicitacao() {
		if (!EloListUtils.safeIsEmpty(listaSolicitacao)) {
			setSolicitacaoSelecionada(listaSolicitacao.get(0));
			selecionarLaudos();
		}
	}

	/**
	 * True when listaDocumentos is empty or every document is validated, and false at the first
	 * document that is not. For example, documents with validation states [true, false, true] give
	 * false. It reads the list loaded by selecionarLaudos for the current selection.
	 */
	protected boolean verificaSituacaoDocumento() {
		boolean renderBotao = true;

		if (EloListUtils.safeIsEmpty(listaDocumentos)) {
			return renderBotao;
		}

		for (SolicitacaoAlvaraDocumentoEntity documento : listaDocumentos) {
			if (!documento.isDocumentoValidado()) {
				renderBotao = false;
				break;
			}
		}
		return renderBotao;
	}

	/**
	 * Loads everything the detail view shows for solicitacaoSelecionada: the cancelled-laudo
	 * warning, the annual-renewal permission, the Sefaz validity label, the laudos and the sent
	 * documents. Only BaseException is caught, so a null selection fails outside this handler.
	 */
	public void selecionarLaudos() {
		try {
			solicitacaoComLaudosCancelados = SpringContext.getBean(FacadeLaudoAlvara.class)
					.isExisteLaudoComSituacaoCancelado(solicitacaoSelecionada);

			if (solicitacaoComLaudosCancelados) {
				ShowMessage.addWarnMessage("validacao", "Contém laudos com pareceres em situação 'Cancelado'.");
			}
			// Refreshes the cached permiteRenovacaoAnual field, which the renewal checks later
			// unbox.
			permiteRenovacaoAnual();
			if (solicitacaoSelecionada.getDataValidadeSefaz() != null) {
				flagLabelValidadeSefaz = true;
				dataValidadeSefaz = formataData(solicitacaoSelecionada.getDataValidadeSefaz());
			} else {
				flagLabelValidadeSefaz = false;
				dataValidadeSefaz = null;
			}
			// The sibling controller is given the same request; handleFileUpload and anexarArquivo
			// read it back from there when building uploaded documents.
			solicitacaoAlvaraController.setSolicitacaoAlvara(solicitacaoSelecionada);
			listaLaudos = SpringContext.getBean(FacadeLaudoAlvara.class)
					.buscaLaudosPorSolicitacao(solicitacaoSelecionada.getSolicitacaoAlvara());

			listaDocumentos = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
					.carregaDocumentosEnviadosSolicitacao(solicitacaoSelecionada);
			if(!EloListUtils.safeIsEmpty(listaLaudos)) {
				// The "view document" column appears when at least one laudo's tipo has
				// visualizaDocumento equal to the SIM short text. With no laudos, the flag keeps
				// the false value set by pesquisarSolicitacao.
				renderColunaVisualizaDoc = listaLaudos
						.stream()
						.anyMatch(laudo -> SimNaoEnum.SIM.getShortText().equals(laudo.getTipoLaudo().getVisualizaDocumento()));
			}
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Verifica se um usuário conectado tem permissão para acessar os dados da solicitação. Os dados de solicitação são
	 * os parâmetros que viabilizam a opção de impressão do alvará.
	 *
	 * @return
	 */
	protected boolean verificarSeUsuarioTemPermissaoAcessoSolicitacao() {
		String cpfCnpjUtilizadoNaConsulta = solicitacaoSelecionada.getCpfCnpjConsulta();
		UserDetails userLogado = getUsuarioLogado();

		// Printing is allowed only for MEI requests, and then only when the consulted CPF/CNPJ
		// equals the username ignoring case or the user holds the acompanhamento role. Every
		// non-MEI request yields false. The result is also stored in permiteUsuarioImprimir.
		setPermiteUsuarioImprimir(solicitacaoSelecionada.isSolicitacaoMEI()
				&& validarPermissaoImpressaoAlvara(cpfCnpjUtilizadoNaConsulta, userLogado));

		return permiteUsuarioImprimir;
	}

	/**
	 * Requires a non-null consulted CPF/CNPJ and a non-null user, since both are dereferenced.
	 */
	private boolean validarPermissaoImpressaoAlvara(String cpfCnpjUtilizadoNaConsulta, UserDetails usuarioLogado) {
		return cpfCnpjUtilizadoNaConsulta.equalsIgnoreCase(usuarioLogado.getUsername())
				|| usuarioPossuiRoleTelaAcompanhamento(usuarioLogado);
	}

	private boolean usuarioPossuiRoleTelaAcompanhamento(UserDetails usuarioLogado) {
		// Role names are compared ignoring case here, unlike the exact match in renderizarBotoes.
		return usuarioLogado.getAuthorities().stream().anyMatch(acesso -> SELETORTELAACOMPANHAMENTO.equalsIgnoreCase(acesso.getAuthority()));
	}

	/**
	 * Recupera o usuário logado no sistema.
	 *
	 * @return
	 */
	public UserDetails getUsuarioLogado() {
		return authenticationProviderAise.getUsuarioLogado();
	}

	/**
	 * Returns "" for null so the page can bind the value directly; otherwise formats as
	 * dd/MM/yyyy.
	 */
	public String formataData(Date data) {
		if (data != null) {
			return EloDateUtils.toAnsiDateString(data, DD_MM_YYYY);
		}
		return "";
	}

	/**
	 * Same null rule as formataData, with a 24-hour HH:mm:ss pattern.
	 */
	public String formataHora(Date data) {
		if (data != null) {
			return EloDateUtils.toAnsiDateString(data, "HH:mm:ss");
		}
		return "";
	}

	public List<AndamentoLaudoAlvaraEntity> carregaListaAndamentoAlvaras(Long codigoLaudo)
			throws BaseException {
		return SpringContext.getBean(FacadeParecerDoLaudo.class)
				.getCarregaListaAndamentoLaudoAlvara(codigoLaudo);
	}

	/**
	 * Replaces the andamento table with the clicked laudo's history; on a BaseException it is only
	 * logged, and the table keeps its previous rows.
	 */
	public void onRowSelectTabLaudos(LaudoAlvaraEntity laudo) {
		try {
			listaAndamento = SpringContext.getBean(FacadeParecerDoLaudo.class)
					.getCarregaListaAndamentoLaudoAlvara(laudo.getIdLaudoAlvara());
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * RedeSim requests are checked against their RedeSim attachments. Other requests count as
	 * validated only when they require uploads and all documents are valid, so a request that
	 * needs no uploads returns false. A BaseException shows a message and returns false.
	 */
	public boolean documentosValidados(SolicitacaoAlvaraEntity solicitacao){
		try {
			if (Objects.nonNull(solicitacao.getProtocoloRedeSim())) {
				return isDocumentosValidadosRedeSim(solicitacao);
			}

			return solicitacao.exigeUploadDocumentos()
					&& solicitacao.isTodosDocumentosValidos();
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("msg", "Ocorreu uma falha ao verificar validação dos documentos");
			return Boolean.FALSE;
		}
	}

	/**
	 * Looks up the RedeSim record of type SOLICITACAO by the request's protocol and asks the
	 * facade whether its attachments are validated.
	 */
	private boolean isDocumentosValidadosRedeSim(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		FacadeRedeSim facadeRedeSim = SpringContext.getBean(FacadeRedeSim.class);
		return facadeRedeSim.anexosRedeSimValidados(facadeRedeSim.getConsultaRedeSim(solicitacao.getProtocoloRedeSim(),
				TipoSolicitacaoRedeSimEnum.SOLICITACAO));
	}

	/**
	 * For RedeSim this is the inverse of the attachment check. Otherwise it is true only when
	 * uploads are required, none are still in analysis and not all are valid; so a request with
	 * one invalid document and none in analysis returns true, while one with a document still in
	 * analysis returns false.
	 */
	public boolean possuiDocumentosNaoValidados(SolicitacaoAlvaraEntity solicitacao) {
		try {
			if (Objects.nonNull(solicitacao.getProtocoloRedeSim())) {
				return !isDocumentosValidadosRedeSim(solicitacao);
			}

			return solicitacao.exigeUploadDocumentos()
					&& !solicitacao.possuiDocumentoEmAnalise()
					&& !solicitacao.isTodosDocumentosValidos();
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("msg", "Ocorreu uma falha ao verificar validação dos documentos");
			return Boolean.FALSE;
		}
	}

	/**
	 * RedeSim requests never report documents in analysis. Others need uploads to be required and
	 * at least one document in analysis; any exception is reported and yields false.
	 */
	public boolean possuiDocumentosEmAnalise(SolicitacaoAlvaraEntity solicitacao){
		try {
			if (Objects.nonNull(solicitacao.getProtocoloRedeSim())) {
				return Boolean.FALSE;
			}

			return solicitacao.exigeUploadDocumentos()
					&& solicitacao.possuiDocumentoEmAnalise();
		} catch (Exception e) {
			ShowMessage.addErrorMessage("msg", "Ocorreu uma falha ao verificar validação dos documentos");
			return Boolean.FALSE;
		}
	}

	/**
	 * Collects, across all naturezas, the document-type codes listed in the
	 * DOCUMENTOS_VALIDADOS_IMPRESSAO parameter for the request's tipo de inscrição, then lets the
	 * facade decide whether printing must wait for them.
	 */
	public boolean isExigeDocumentoNaImpressao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		ArrayList<String> tiposDocs = Lists.newArrayList();
		for (NaturezaSolicitacaoAlvaraEntity natureza : solicitacao.getNaturezas()) {
			ParametroAlvaraNaturezaEntity parametroAlvara = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
					.getParametroAlvaraNatureza(natureza, ParametroAlvaraNaturezaEnum.DOCUMENTOS_VALIDADOS_IMPRESSAO, solicitacao.getTipoDeInscricao());
			if (Objects.nonNull(parametroAlvara) && !EloStringUtils.isEmpty(parametroAlvara.getValor())) {
				// The parameter is a comma-separated list merged without duplicates in first-seen
				// order: values "1,2" and "2,3" give [1, 2, 3]. Entries are used exactly as split,
				// without trimming.
				String[] arrParam = parametroAlvara.getValor().split(",");
				for (String tipoDoc : arrParam) {
					if (!tiposDocs.contains(tipoDoc)) {
						tiposDocs.add(tipoDoc);
					}
				}
			}
		}
		return SpringContext.getBean(FacadeSolicitacaoAlvara.class).exigirDocumentoNaImpressao(solicitacao, tiposDocs);
	}

	/**
	 * @return the renderBotaoImprimirTaxasReciboRenovacao
	 */
	public boolean isRenderBotaoImprimirTaxasReciboRenovacao() {
		return renderBotaoImprimirTaxasReciboRenovacao;
	}

	/**
	 * @param renderBotaoImprimirTaxasReciboRenovacao the
	 *                                                renderBotaoImprimirTaxasReciboRenovacao to
	 *                                                set
	 */
	public void setRenderBotaoImprimirTaxasReciboRenovacao(
			boolean renderBotaoImprimirTaxasReciboRenovacao) {
		this.renderBotaoImprimirTaxasReciboRenovacao = renderBotaoImprimirTaxasReciboRenovacao;
	}

	/**
	 * @return the renderBotaoImprimirAlvaraReciboRenovacao
	 */
	public boolean isRenderBotaoImprimirAlvaraReciboRenovacao() {
		return renderBotaoImprimirAlvaraReciboRenovacao;
	}

	/**
	 * @param renderBotaoImprimirAlvaraReciboRenovacao the
	 *                                                 renderBotaoImprimirAlvaraReciboRenovacao
	 *                                                 to set
	 */
	public void setRenderBotaoImprimirAlvaraReciboRenovacao(
			boolean renderBotaoImprimirAlvaraReciboRenovacao) {
		this.renderBotaoImprimirAlvaraReciboRenovacao = renderBotaoImprimirAlvaraReciboRenovacao;
	}

	/**
	 * @param entidadeController the entidadeController to set
	 */
	public void setEntidadeController(EntidadeController entidadeController) {
		this.entidadeController = entidadeController;
	}

	/**
	 * @return the entidadeController
	 */
	public EntidadeController getEntidadeController() {
		return entidadeController;
	}

	/**
	 * @param solicitacaoAlvaraController the solicitacaoAlvaraController to set
	 */
	public void setSolicitacaoAlvaraController(SolicitacaoAlvaraController solicitacaoAlvaraController) {
		this.solicitacaoAlvaraController = solicitacaoAlvaraController;
	}

	public boolean isFlagBotaoConectarUsuario() {
		return flagBotaoConectarUsuario;
	}

	public void setFlagBotaoConectarUsuario(boolean flagBotaoConectarUsuario) {
		this.flagBotaoConectarUsuario = flagBotaoConectarUsuario;
	}

	public List<SolicitacaoAlvaraDocumentoEntity> getNovosDocumentos() {
		if (novosDocumentos == null) {
			novosDocumentos = new ArrayList<>();
		}
		return novosDocumentos;
	}

	public void setNovosDocumentos(List<SolicitacaoAlvaraDocumentoEntity> novosDocumentos) {
		this.novosDocumentos = novosDocumentos;
	}

	public List<String> getNovosDocumentosAnexos() {
		return novosDocumentosAnexos;
	}

	public void setNovosDocumentosAnexos(List<String> novosDocumentosAnexos) {
		this.novosDocumentosAnexos = novosDocumentosAnexos;
	}

	public boolean isPermiteUsuarioImprimir() {
		return permiteUsuarioImprimir;
	}

	public void setPermiteUsuarioImprimir(boolean permiteUsuarioImprimir) {
		this.permiteUsuarioImprimir = permiteUsuarioImprimir;
	}

	public String getProtocoloRedeSim() {
		return protocoloRedeSim;
	}

	public void setProtocoloRedeSim(String protocoloRedeSim) {
		this.protocoloRedeSim = protocoloRedeSim;
	}

	/**
	 * Low-risk "liberdade econômica" RedeSim requests get the RedeSim dispensation term generated
	 * instead of the regular alvará print.
	 */
	public void imprimirAlvara(SolicitacaoAlvaraEntity solicitacao) {
		try {
			if (solicitacao.isRedeSim() && solicitacao.isGrauRiscoLiberdadeEconomica()) {
				FacadeRedeSim facadeRedeSim = SpringContext.getBean(FacadeRedeSim.class);
				SolicitacaoRedeSimEntity solicitacaoRedeSim = facadeRedeSim.getConsultaRedeSim(solicitacao.getProtocoloRedeSim(),
						TipoSolicitacaoRedeSimEnum.SOLICITACAO);

				facadeRedeSim.generateTermoDispensaRedeSim(solicitacaoRedeSim, Boolean.FALSE);
			} else {
				SpringContext.getBean(FacadeSolicitacaoAlvara.class).imprimirAlvara(solicitacao);

			}
		} catch (GeraDebitoException d) {
			logger.error(d.getMessage(), d);
			ShowMessage.addErrorMessage("msg", String.format("%s%s", "Não foi possível concluir a operação: ", d.getMessage()));
			renderBotaoImprimirTaxasReciboRenovacao = Boolean.TRUE;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msg", e.getMessage());
		}
	}

	/**
	 * An anonymous user is sent to the external login configured in LINKLOGINEXTERNO, or shown the
	 * restricted-access dialog when that is blank; a logged-in user just gets the button flags
	 * refreshed.
	 */
	public void verificarUsuario() throws BaseException {
			if (isUsuarioAnonimo()) {
				String linkLoginExterno = SpringContext.getBean(FacadeLoginAise.class).getValorParamGeral(Modulo.ALVARAONLINE.getCodigo(), "LINKLOGINEXTERNO");
				if (StringUtils.isNotBlank(linkLoginExterno)) {
					String url = null;

					String clientOauth = SpringContext.getBean(FacadeLoginAise.class).getValorParamGeral(Modulo.ALVARAONLINE.getCodigo(),
							"CLIENTOAUTH");

					String redirectTelaAcompanhamento = SpringContext.getBean(FacadeLoginAise.class).getValorParamGeral(Modulo.ALVARAONLINE.getCodigo(),
							"REDIRECTTELAACOMPANHAMENTO");

					// With both CLIENTOAUTH and REDIRECTTELAACOMPANHAMENTO configured, an OAuth
					// authorization-code URL is built:
					// link?response_type=code&client_id=C&redirect_uri=R&scope=&state=S. Without
					// them, the plain login link is opened.
					if (StringUtils.isNotBlank(clientOauth) && StringUtils.isNotBlank(redirectTelaAcompanhamento)){
						// A fresh random state is stored in the session under "estadoOauth";
						// getRequestParameter removes it and rejects a callback whose state
						// differs.
						String estado = UUID.randomUUID().toString();
						FacesContext.getCurrentInstance().getExternalContext().getSessionMap().put("estadoOauth", estado);
						url = String.format("%s?response_type=code&client_id=%s&redirect_uri=%s&scope=&state=%s",
								linkLoginExterno, clientOauth, redirectTelaAcompanhamento, estado);
					}else{
						url = linkLoginExterno;
					}
					RequestContext context = RequestContext.getCurrentInstance();
					context.execute("window.open('" + url + "','_self')");
				} else {
					RequestContext.getCurrentInstance().execute("dlgAcessoRestrito.show();");
				}
		} else {
			renderizarBotoes();
		}
	}

	/**
	 * @param solicitacaoAlvara
	 */
	public void imprimirTaxas(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		RequestContext context = RequestContext.getCurrentInstance();
		try {
			if (solicitacaoAlvara != null) {
				if (usuarioLogado) {

					// MEI requests are fee-exempt, so only an info message is shown, and this path
					// returns before any abrirDialogInfo callback parameter is set.
					if(solicitacaoAlvara.isSolicitacaoMEI()) {
						ShowMessage.addInfoMessage("msg", "Tipo de Inscrição MEI é Isento de Taxas");
						return;

					}

					ImprimirTaxasAlvara imprimirTaxasAlvara = SpringContext.getBean(FacadeSolicitacaoAlvara.class).imprimirTaxas(solicitacaoAlvara);
					// The key from the debts web login goes into each print URL as uid, for
					// example base + "uid=K&value=C" for a carnê with code C. The bloqueto URL
					// also appends &exercicio.
					String userKey = SpringContext.getBean(FacadeDebitos.class).loginWeb();
					if (imprimirTaxasAlvara.getCarne() != null) {
						String urlImprimiCarne = SpringContext.getBean("urlImprimirCarne", String.class);
						String urlCarne = urlImprimiCarne + "uid=" + userKey + "&value=" + imprimirTaxasAlvara.getCarne();
						context.execute("window.open('" + urlCarne + "','_blank')");
					}
					if (Objects.nonNull(imprimirTaxasAlvara.getBloqueto())) {
						String urlImprimirBloqueto = SpringContext.getBean("urlImprimirBloqueto", String.class);
						String urlBloqueto = urlImprimirBloqueto + "uid=" + userKey + "&value=" + imprimirTaxasAlvara.getBloqueto() + "&exercicio=" + imprimirTaxasAlvara.getExercicioBloqueto();
						context.execute("window.open('" + urlBloqueto + "','_blank')");
					}
					// Every path except the MEI return sends abrirDialogInfo=false back to the
					// client.
					context.addCallbackParam("abrirDialogInfo", false);
				} else {
					context.addCallbackParam("abrirDialogInfo", false);
					ShowMessage.addErrorMessage("msg", "Usuário não Autenticado!");
				}
			} else {
				context.addCallbackParam("abrirDialogInfo", false);
				ShowMessage.addErrorMessage("msg", "Selecione uma Solicitação!");
			}
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			context.addCallbackParam("abrirDialogInfo", false);
			ShowMessage.addErrorMessage("msg", e.getMessage());
		}
	}

	/**
	 * Entry action of the flow. It clears the search and Sefaz state, sets permiteRenovacaoAnual
	 * to FALSE so later checks can unbox it, checks contributor access, and loads the
	 * sanitary-licence print parameter before computing the button flags.
	 */
	public void iniciar() throws BaseException {
		listaSolicitacao = null;
		listaLaudos = null;
		solicitacao = null;
		cpfCnpj = null;
		flagLabelValidadeSefaz = false;
		dataValidadeSefaz = null;
		permiteRenovacaoAnual = Boolean.FALSE;
		entidadeController.verificarAcessoContribuinte();
		renderLicencaSanitaria = carregarParametroImprimirLicencaSanitaria();
		renderizarBotoes();
	}

	/**
	 * The anonymous case sets the login button and clears usuarioLogado. Otherwise the principal
	 * is cast to UserDetails, and holding either role exactly clears the button and marks the user
	 * logged in. An authenticated user with neither role leaves both flags unchanged.
	 */
	private void renderizarBotoes() {
		if (isUsuarioAnonimo()) {
			flagBotaoConectarUsuario = true;
			usuarioLogado = false;
		} else {
			UserDetails usuario = (UserDetails) SecurityContextHolder.getContext()
					.getAuthentication().getPrincipal();

			for (GrantedAuthority usuarioSeletor : usuario.getAuthorities()) {
				if (usuarioSeletor.getAuthority().equals(SELETORTELAACOMPANHAMENTO) ||
						usuarioSeletor.getAuthority().equals(SELETORROLEALVARA)) {
					flagBotaoConectarUsuario = false;
					usuarioLogado = true;
				}
			}
		}
	}

	/**
	 * Handles the OAuth callback: name is the request parameter holding the temporary code. When
	 * it is absent nothing happens. When present, the state is checked, the code is exchanged for
	 * a token, a user is built from the access_token, installed in the security context and marked
	 * logged in, and the search is rerun.
	 */
	public void getRequestParameter(String name, ExternalContext context) {
		try {
			entidadeController.isNavMenu();
			String tokenTemporario = context.getRequestParameterMap().get(name);
			if (tokenTemporario != null) {
				// The state is removed before comparing, so each stored state can be used by only
				// one callback, and a callback without a prior verificarUsuario redirect is
				// rejected.
				Object estado = context.getSessionMap().remove("estadoOauth");
				if (estado == null || !estado.equals(context.getRequestParameterMap().get("state"))) {
					ShowMessage.addErrorMessage("msg", "Ocorreu uma Falha na Integração do Login!");
					return;
				}
				JSONObject jsonObject = SpringContext.getBean(FacadeLoginPortal.class).getTokenOauth(Modulo.ALVARAONLINE.getCodigo(), tokenTemporario, getParametroGeral());
				if (jsonObject != null) {
					// Checked before reading access_token so an error response raises
					// LoginOAuthException, reported by the catch below, rather than building a
					// user from a missing token.
					checkOAuthResponse(jsonObject);
					UsuarioEntity usuario = SpringContext.getBean(FacadeLoginPortal.class).criaUsuarioPorToken((String) jsonObject.get("access_token"), Optional.empty());
					if (usuario == null) {
						ShowMessage.addInfoMessage("msg", "Usuário não foi Autenticado!");
					} else {
						UserDetails user = usuario;
						// The authentication token carries the user's authorities, which
						// renderizarBotoes later reads to mark the user as logged in.
						SecurityContextHolder.getContext().setAuthentication(
								new UsernamePasswordAuthenticationToken(user, user.getPassword(), user.getAuthorities()));
						logger.info(" ## USUARIO logado " + usuario.getUsuario());
						SpringContext.getBean(LoginPortalArrecadacao.class).setLogado(true);
						SpringContext.getBean(LoginPortalArrecadacao.class).setNomeUsuarioLogado(usuario.getPessoa().getNome());

						// Reruns the search with whatever filters the flow already holds, so the
						// list reflects the newly logged-in user.
						pesquisarSolicitacao();
					}
				} else {
					ShowMessage.addErrorMessage("msg", "Usuário não foi Autenticado! (Não foi possível recuperar os dados do usuário)");
				}
			}
		} catch (BaseException | LoginOAuthException e) {
			ShowMessage.addErrorMessage("msg", String.format("%s%s", "Ocorreu uma Falha na Integração do Login! ERROR:", e.getMessage()));
			logger.error(e.getMessage(), e);
		}
	}

	/**
	 * Retorna o endereço de redirecionamento da tela de acompanhamento.
	 *
	 * @return
	 * @throws BaseException
	 */
	private String getParametroGeral() throws BaseException {
		// Reads the same REDIRECTTELAACOMPANHAMENTO key that verificarUsuario sends as
		// redirect_uri, here through FacadeSolicitacaoAlvara, and passes it to the token exchange.
		return SpringContext.getBean(FacadeSolicitacaoAlvara.class)
				.getParamentroGeral(Modulo.ALVARAONLINE.getCodigo(), "REDIRECTTELAACOMPANHAMENTO");
	}

    private void checkOAuthResponse(JSONObject json) throws LoginOAuthException {
        // A JSON body with an "error" key is turned into a LoginOAuthException filled from that
        // JSON.
        if (json.has("error")) {
            LoginOAuthException oauthException = new LoginOAuthException();
            oauthException.formJson(json);
            throw oauthException;
        }
    }

	/**
	 * Returns null to keep the user on the current view, or "toRenovacaoAlvara" to navigate.
	 * Checks run in a fixed order. A request whose laudos and documents are already final takes
	 * the short receipt-and-terms path. Otherwise every laudo must have been liberated, documents
	 * must be validated when required, and the renovation data is loaded. The option dialog
	 * replaces navigation when a choice is needed.
	 */
	public String renovarAlvara() throws BaseException {
		try {
			// Must come first, since every later check dereferences solicitacaoSelecionada.
			validaSolicitacaoSelecionada();
			renderBotaoImprimirAlvaraReciboRenovacao = Boolean.FALSE;
			flagOpcaoRenovacaoRiscoA = true;
			validaRenovacaoAlvara();
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addWarnMessage("msg", e.getMessage());
			return null;
		}

		entidadeController.carregaEntidade();
		carregarTermoDeUso();
		// When there is no Sefaz date, all laudos are definitively liberated, all documents are
		// validated and annual renewal is off, nothing remains to inspect, so the receipt data and
		// terms dialog are shown directly.
		if (permiteMontarDadosRecibo()) {
			return montarDadosReciboEMostrarTermoDeUso();
		}
		try {
			// Each laudo's andamentos are loaded here, which also overwrites listaAndamento as a
			// side effect.
			if (!validaLaudosParaRenovacao(solicitacaoSelecionada.getLaudos())) {
				lancarRenovacaoAlvaraException("Todos os Laudos devem estar Liberados!");
			}
			// Document validation is demanded only when the request requires uploads and has no
			// Sefaz validity date.
			if(solicitacaoSelecionada.exigeUploadDocumentos()
					&& !verificaSituacaoDocumento() && solicitacaoSelecionada.getDataValidadeSefaz() == null) {
				lancarRenovacaoAlvaraException("Todos os Documentos devem estar validados!");
			}
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addWarnMessage("msg", e.getMessage());
			return null;
		}

		carregarSocios(solicitacaoSelecionada);
		carregarAtividades(solicitacaoSelecionada);
		// Depends on listaLaudos having been loaded by selecionarLaudos for this same selection.
		carregarLaudosProvisorios();
		try {
			carregarListaTipoDocumentos();
			flagPossuiDocumentoParaAtividade = SpringContext.getBean(FacadeDocumento.class)
					.possuiDocumentoParaAtividade(solicitacaoSelecionada,TipoConfiguracaoAtividadeDocEnum.RENOVACAO);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addWarnMessage("msg", e.getMessage());
			return null;
		}
		if (permiteMostrarDialogRenovacao()) {
			RequestContext.getCurrentInstance().execute("dialogRenovacao.show();");
			return null;
		}
		return "toRenovacaoAlvara";
	}

	/**
	 * The first failing rule's message is the one the user sees: alvará number, then pending
	 * items, then login, then already renewed.
	 */
	private void validaRenovacaoAlvara() throws RenovacaoAlvaraException {
		validaNumeroAlvaraSolicitacaoSelecionada();
		validaPendenciaParaRenovacao();
		validaUsuarioLogado();
		validaAlvaraRenovado();
	}

	private boolean permiteMostrarDialogRenovacao() {
		return isPermiteMostrarDialogRenovacao();
	}

	/**
	 * MEI-prestador and service-provider requests never get the option dialog. Other requests get
	 * it when low-risk renewal is still open or annual renewal is allowed.
	 */
	public boolean isPermiteMostrarDialogRenovacao() {
		return !solicitacaoSelecionada.isSolicitacaoMEIPrestador()
				&& !solicitacaoSelecionada.isSolicitacaoPrestadorServico()
				&& (permiteRenovacaoLaudoRiscoA() || permiteRenovacaoAnual);
	}

	/**
	 * Unboxes permiteRenovacaoAnual, so it must already be set.
	 */
	public boolean permiteMontarDadosRecibo() {
		return  solicitacaoSelecionada.getDataValidadeSefaz() == null
				&& solicitacaoSelecionada.possuiTodosLaudosLiberadoDefinitivo()
				&& verificaSituacaoDocumento()
				&& !permiteRenovacaoAnual;
	}

	private void validaUsuarioLogado() throws RenovacaoAlvaraException {
		if (!usuarioLogado) {
			lancarRenovacaoAlvaraException("Nenhum usuário conectado. Faça login e tente novamente.");
		}
	}

	private void validaNumeroAlvaraSolicitacaoSelecionada() throws RenovacaoAlvaraException {
		// An alvará number is required, since renewal applies only to a request whose alvará was
		// issued.
		if (solicitacaoSelecionada.getNumeroAlvara() == null) {
			lancarRenovacaoAlvaraException("O Alvará não foi gerado para efetuar a Renovação");
		}
	}

	private void validaSolicitacaoSelecionada() throws RenovacaoAlvaraException {
		if (solicitacaoSelecionada == null) {
			String mensagem = "Selecione uma solicitação para Renovar!";
			lancarRenovacaoAlvaraException(mensagem);
		}
	}

	/**
	 * Logs the message before throwing so the reason is recorded even when the caller only shows a
	 * warning.
	 */
	private void lancarRenovacaoAlvaraException(String mensagem) throws RenovacaoAlvaraException {
		logger.error(mensagem);
		throw new RenovacaoAlvaraException(mensagem);
	}

	/**
	 * Loads the document types required for renewal of this request's activities or tipo de
	 * inscrição, and starts an empty upload list and a blank current document.
	 */
	private void carregarListaTipoDocumentos() throws BaseException {
		documentosAtividadeTipoInscricao = SpringContext.getBean(FacadeDocumento.class).carregarDocumentoPorAtividadeOuTipoInscricao(solicitacaoSelecionada,
				TipoConfiguracaoAtividadeDocEnum.RENOVACAO);
		documentosRenovacao = new ArrayList<>();
		documentoAlvara = new SolicitacaoAlvaraDocumentoEntity();
	}

	/**
	 * Only LIBERADO_PROVISORIO laudos are kept; an empty or null listaLaudos leaves an empty list,
	 * never null.
	 */
	public void carregarLaudosProvisorios() {
		listaLaudosProvisorios = new ArrayList<>();
		if (!EloListUtils.safeIsEmpty(listaLaudos))
			for (LaudoAlvaraEntity laudo : listaLaudos) {
				if (laudo.getStatus() == StatusLaudoAlvara.LIBERADO_PROVISORIO) {
					listaLaudosProvisorios.add(laudo);
				}
			}
	}

	public boolean temLaudosProvisorios() {
		return !EloListUtils.safeIsEmpty(listaLaudosProvisorios);
	}

	/**
	 * Fills the receipt's formatted CPF/CNPJ and "dd/MM/yyyy - HH:mm" timestamp, empties the
	 * inspection list and opens the terms dialog. It always returns null so the view stays put.
	 */
	private String montarDadosReciboEMostrarTermoDeUso() {
		try {
			renderizaBotaoImprimirAlvaraReciboRenovacao();

			cpfCnpjRecibo = EloStringUtils.formatCpfCnpj(solicitacaoSelecionada.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf());
			dataHoraAtualRecibo = EloDateUtils.toAnsiDateString(new Date(), "dd/MM/yyyy - HH:mm");
			listaLaudoVistoriar = new ArrayList<>();
			termoDeUso = Boolean.FALSE;
			RequestContext.getCurrentInstance().execute("dialogTermos.show();");
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}

	private void renderizaBotaoImprimirAlvaraReciboRenovacao() {
		// The receipt's alvará print button shows only when provisional laudos exist and there is
		// no Sefaz validity date.
		renderBotaoImprimirAlvaraReciboRenovacao = temLaudosProvisorios()
				&& solicitacaoSelecionada.getDataValidadeSefaz() == null;
	}

	private void validaPendenciaParaRenovacao() throws RenovacaoAlvaraException {
		// isPendenciaParaRenovacao is true when the request is already complete, so a high-risk
		// request with nothing left to renew is refused unless annual renewal is allowed.
		if (isPendenciaParaRenovacao() && !permiteRenovacaoAnual)
			lancarRenovacaoAlvaraException("Não existe laudos ou documentos pendentes para realizar a renovação.");
	}

	/**
	 * True only when there is no Sefaz date, every laudo is definitively liberated, every document
	 * is validated and the risk grade is high.
	 */
	protected boolean isPendenciaParaRenovacao() {
		return  solicitacaoSelecionada.getDataValidadeSefaz() == null
				&& solicitacaoSelecionada.possuiTodosLaudosLiberadoDefinitivo()
				&& verificaSituacaoDocumento()
				&& solicitacaoSelecionada.isGrauRiscoAlto();
	}

	private void validaAlvaraRenovado() throws RenovacaoAlvaraException {
		if (isAlvaraRenovado() && !permiteRenovacaoAnual)
			lancarRenovacaoAlvaraException("A renovação já foi realizada!");
	}

	/**
	 * True when renovacao already equals the SIM short text, ignoring case, with no Sefaz date and
	 * all laudos definitively liberated; validaAlvaraRenovado blocks in that case unless annual
	 * renewal is allowed.
	 */
	protected boolean isAlvaraRenovado() {
		return  SimNaoEnum.SIM.getShortText().equalsIgnoreCase(solicitacaoSelecionada.getRenovacao())
				&& solicitacaoSelecionada.getDataValidadeSefaz() == null
				&& solicitacaoSelecionada.possuiTodosLaudosLiberadoDefinitivo();
	}

	/**
	 * When the TERMO_DE_USO parameter is absent, the previously loaded text is kept.
	 */
	public void carregarTermoDeUso() throws BaseException {
		ParametroAlvaraEntity parametroAlvaraTermoDeUso = SpringContext.getBean(FacadeRestricaoCadastro.class)
				.getParametros(entidadeController.getEntidade(), ParametroAlvaraEnum.TERMO_DE_USO);
		if (parametroAlvaraTermoDeUso != null) {
			textoTermoDeUso = parametroAlvaraTermoDeUso.getValor();
		}
	}

	/**
	 * Null-safe. It requires a low risk grade and renovacao equal to the NAO short text, so it
	 * turns false once a renewal has been recorded.
	 */
	public boolean permiteRenovacaoLaudoRiscoA() {
		return solicitacaoSelecionada != null && solicitacaoSelecionada.isGrauRiscoBaixo()
				&& SimNaoEnum.NAO.getShortText().equalsIgnoreCase(solicitacaoSelecionada.getRenovacao());
	}

	/**
	 * True when every laudo has at least one andamento liberated provisionally or definitively; an
	 * empty list returns true, and the first laudo without one stops the loop with false.
	 */
	public boolean validaLaudosParaRenovacao(List<LaudoAlvaraEntity> laudos) throws BaseException {
		for (LaudoAlvaraEntity laudo : laudos) {
			if (!isAlgumAndamentoLaudoLiberado(laudo)) {
				return Boolean.FALSE;
			}
		}
		return Boolean.TRUE;
	}

	/**
	 * Loads the laudo's andamentos into the shared listaAndamento field before scanning them.
	 */
	private boolean isAlgumAndamentoLaudoLiberado(LaudoAlvaraEntity laudo) throws BaseException {
		listaAndamento = carregaListaAndamentoAlvaras(laudo.getIdLaudoAlvara());
		for (AndamentoLaudoAlvaraEntity andamento : listaAndamento) {
			if (andamento.getStatus().equals(StatusLaudoAlvara.LIBERADO_PROVISORIO)
					|| andamento.getStatus().equals(StatusLaudoAlvara.LIBERADO_DEFINITIVO)) {
				return Boolean.TRUE;
			}
		}
		return Boolean.FALSE;
	}

	/**
	 * Flattens the people of every social contract into listaSocios. When the cadastro has no
	 * contract list, listaSocios keeps its previous value.
	 */
	public void carregarSocios(SolicitacaoAlvaraEntity solicitacao) {
		if (solicitacao.getCadastroMobiliario().getContratosSociais() != null) {
			listaSocios = new ArrayList<>();
			for (ContratoSocialEntity contratoSocial : solicitacao.getCadastroMobiliario()
					.getContratosSociais()) {
				listaSocios.addAll(contratoSocial.getPessoas());
			}
		}
	}

	/**
	 * Copies each activity into a new CnaeEntity, AtividadeMeiEntity or RhCboEntity holding only
	 * code and description (the MEI copy also keeps its cnae). Cnae wins over MEI, which wins over
	 * CBO, and activities with none are skipped. tipoAtividade ends up naming the kind of the last
	 * activity copied.
	 */
	public void carregarAtividades(SolicitacaoAlvaraEntity solicitacao) {
		listaAtividade = new ArrayList<>();
		for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
			if (atividade.getCnae() != null) {
				tipoAtividade = "Cnae";
				Atividade cnae = new CnaeEntity();
				cnae.setCodigo(atividade.getCnae().getCodigo());
				cnae.setDescricao(atividade.getCnae().getDescricao());

				listaAtividade.add(cnae);
			} else if (atividade.getAtividadeMei() != null) {
				tipoAtividade = "Atividade Mei";
				AtividadeMeiEntity mei = new AtividadeMeiEntity();
				mei.setCnae(atividade.getAtividadeMei().getCnae());
				mei.setCodigo(atividade.getAtividadeMei().getCnae().getCodigo());
				mei.setDescricao(atividade.getAtividadeMei().getDescricao());
				listaAtividade.add(mei);
			} else if (atividade.getSequenciaCbo() != null) {
				tipoAtividade = "Cbo";
				Atividade cbo = new RhCboEntity();
				cbo.setCodigo(atividade.getSequenciaCbo().getCodigo());
				cbo.setDescricao(atividade.getSequenciaCbo().getDescricao());
				listaAtividade.add(cbo);
			}
		}
	}

	/**
	 * Records which document type the renewal upload dialog is for and empties the name list,
	 * reusing the same list object when one exists.
	 */
	public void openDialog(TipoDocumentoEntity tipoDocumento) {
		selectedTipoDocumento = tipoDocumento;
		if (anexos == null) {
			anexos = new ArrayList<String>();
		} else {
			anexos.clear();
		}
	}

	/**
	 * Every renewal document of the selected type is removed. Matches are collected first and
	 * removed afterwards, because removing inside the for-each would throw
	 * ConcurrentModificationException.
	 */
	public void removeDocumento(DocumentoAtividadeTipoInscricaoVo docSelecionado) {
		List<SolicitacaoAlvaraDocumentoEntity> docs = new ArrayList<SolicitacaoAlvaraDocumentoEntity>();

		for (SolicitacaoAlvaraDocumentoEntity documento : documentosRenovacao) {
			if (documento.getTipoDocumento().equals(docSelecionado.getTipoDocumento())) {
				docs.add(documento);
			}
		}
		this.documentosRenovacao.removeAll(docs);
	}

	/**
	 * Same collect-then-remove pattern as removeDocumento, applied to the accumulated new
	 * documents.
	 */
	public void removeNovosDocumentos(TipoDocumentoEntity tipoDocumento) {
		List<SolicitacaoAlvaraDocumentoEntity> docs = new ArrayList<SolicitacaoAlvaraDocumentoEntity>();
		for (SolicitacaoAlvaraDocumentoEntity documento : this.novosDocumentos) {
			if (documento.getTipoDocumento().equals(tipoDocumento)) {
				docs.add(documento);
			}
		}
		this.novosDocumentos.removeAll(docs);
	}

	/**
	 * Affects only the displayed file-name list; documents already added through enviar stay in
	 * documentosRenovacao.
	 */
	public void removeAnexo(String anexo) {
		if (anexos.contains(anexo)) {
			anexos.remove(anexo);
		}
	}

	/**
	 * True when any renewal document already has this type; types are compared with equals.
	 */
	public Boolean enviouDocumentos(TipoDocumentoEntity tipoDocumento) {
		if (!EloListUtils.safeIsEmpty(documentosRenovacao)) {
			for (SolicitacaoAlvaraDocumentoEntity documento : documentosRenovacao) {
				if (documento.getTipoDocumento().equals(tipoDocumento)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Each upload replaces documentoAlvara with a new document marked EM_ANALISE and renovação
	 * "S", linked to the request held by solicitacaoAlvaraController. Only the last file is kept
	 * until enviar adds it, while anexos gathers every name. The type is assigned in enviar.
	 */
	public void handleFileUpload(FileUploadEvent event) {
		documentoAlvara = new SolicitacaoAlvaraDocumentoEntity();
		documentoAlvara.setSituacao(SituacaoDocumentoAlvaraEnum.EM_ANALISE);
		documentoAlvara.setSolicitacaoAlvara(solicitacaoAlvaraController.getSolicitacaoAlvara());
		documentoAlvara.setDocumento(event.getFile().getContents());
		documentoAlvara.setDataInclusao(new Date());
		documentoAlvara.setRenovacao("S");
		anexos.add(event.getFile().getFileName());
	}

	/**
	 * Rejects the dialog when no file was attached. Otherwise it stamps the selected type on every
	 * staged document, appends them to novosDocumentos, clears the staging list and closes the
	 * dialog.
	 */
	public void adicionarNovosDocumentos() {
		if (novosDocumentosAnexos.isEmpty()) {
			ShowMessage.addErrorMessage("validacaoDocumentos", "Adicione um Documento");
			return;
		}
		for (SolicitacaoAlvaraDocumentoEntity doc : novosDocumentosEnviar) {
			if (selectedTipoDocumento != null) {
				doc.setTipoDocumento(selectedTipoDocumento);
			}
		}

		getNovosDocumentos().addAll(novosDocumentosEnviar);
		novosDocumentosEnviar.clear();
		RequestContext.getCurrentInstance().execute("docsDialog.hide()");
	}

	/**
	 * Adds the current upload to the renewal list; with no selected type, the document keeps
	 * whatever type it already had.
	 */
	public void enviar() {
		if (selectedTipoDocumento != null) {
			documentoAlvara.setTipoDocumento(selectedTipoDocumento);
		}
		getDocumentos().add(documentoAlvara);
	}

	/**
	 * Reads CRIAR_SOLICITACAO_NA_RENOVACAO and rethrows a lookup failure as
	 * SolicitacaoAlvaraException carrying the original cause.
	 */
	public boolean isCriarSolicitacaoNaRenovacao() throws SolicitacaoAlvaraException {
		try {
			return SimNaoEnum.equalSim(UtilsController.getParametro(ParametroAlvaraEnum.CRIAR_SOLICITACAO_NA_RENOVACAO).getValor());
		} catch (BaseException e) {
			throw new SolicitacaoAlvaraException(
					"Verifique a configuração do parâmetro CRIAR_SOLICITACAO_NA_RENOVACAO", e.getCause());
		}
	}

	/**
	 * Saves a renewal from the renovation page and navigates to the receipt. When the parameter
	 * asks for it, a RedeSim request is cloned into a new solicitação instead: the clone dialog is
	 * opened and the selection cleared.
	 */
	public String confirmarRenovacao() {
		try {
	        renderBotaoImprimirTaxasReciboRenovacao = Boolean.FALSE;

			if(isCriarSolicitacaoNaRenovacao() && solicitacaoSelecionada.isRedeSim()) {
				newSolicitacaoDaRenovacao = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
						.clonarSolicitacaoNaRenovacao(solicitacaoSelecionada);

				FacesUtil.execute("cloneSolicitacaoDialog.show()");
				solicitacaoSelecionada = null;
				return null;
			}

			// && binds tighter than ||, so this reads (no provisional laudos and no Sefaz date) or
			// (low risk and not yet renewed). It must run before setRenovacao("S") below, which
			// would change the second half.
			if ((!temLaudosProvisorios() && solicitacaoSelecionada.getDataValidadeSefaz() == null)
					|| solicitacaoSelecionada.isGrauRiscoBaixo() && SimNaoEnum.NAO.getShortText().equalsIgnoreCase(solicitacaoSelecionada.getRenovacao())) {
				renderBotaoImprimirAlvaraReciboRenovacao = Boolean.TRUE;
			} else {
				renderBotaoImprimirAlvaraReciboRenovacao = Boolean.FALSE;
			}

			StringBuilder descHistorico = new StringBuilder();

			// Also evaluated before renovacao is set to "S", so the risk-B note is recorded only
			// on the first low-risk renewal.
			if (solicitacaoSelecionada.isGrauRiscoBaixo()
					&& SimNaoEnum.NAO.getShortText().equalsIgnoreCase(solicitacaoSelecionada.getRenovacao())) {
				descHistorico.append("Renovação Grau de Risco B");
			}

			solicitacaoSelecionada.setRenovacao("S");
			solicitacaoSelecionada.setDataRenovacao(new Date());

			listaLaudoVistoriar = new ArrayList<>();

			// Provisional laudos the user flagged for inspection with the SIM short text move to
			// RENOVAR and are handed to the history save.
			if (listaLaudosProvisorios != null) {
				for (LaudoAlvaraEntity laudo : listaLaudosProvisorios) {
					if (SimNaoEnum.SIM.getShortText().equalsIgnoreCase(laudo.getVistoriar())) {
						laudo.setStatus(StatusLaudoAlvara.RENOVAR);
						listaLaudoVistoriar.add(laudo);
					}
				}
			}
			// Parts of the history text are joined with "; ". A first low-risk renewal with
			// uploaded documents and annual validity gives "Renovação Grau de Risco B; Renovação -
			// Adicionado documentos; Renovação - Validade Alvará Anual".
			if (getDocumentos() != null && !getDocumentos().isEmpty()) {
				if (descHistorico.length() > 0) {
					descHistorico.append("; ");
				}
				descHistorico.append("Renovação - Adicionado documentos");
				solicitacaoSelecionada.setDocumentos(getDocumentos());
			}
			if (permiteRenovacaoAnual) {
				if (descHistorico.length() > 0) {
					descHistorico.append("; ");
				}
				descHistorico.append("Renovação - Validade Alvará Anual");
				salvarValidadeAnual();
			}

			// The principal is cast to UserDetails, so this path runs only for an authenticated
			// user.
			UserDetails userLogado = (UserDetails) SecurityContextHolder.getContext()
					.getAuthentication().getPrincipal();
			SpringContext.getBean(FacadeSolicitacaoAlvara.class)
					.salvarHistoricoRenovacao(listaLaudoVistoriar, solicitacaoSelecionada, userLogado,
							descHistorico.toString());

			cpfCnpjRecibo = EloStringUtils.formatCpfCnpj(solicitacaoSelecionada.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf());
			dataHoraAtualRecibo = EloDateUtils.toAnsiDateString(new Date(), "dd/MM/yyyy - HH:mm");
			return "toReciboSolicitacaoRenovacao";
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("validacao", "Ocorreu uma Falha, não foi possível salvar a Renovação : " + e.getMessage());
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Adds a new current ALVARA_ANUAL validity with the date computed by the facade, after marking
	 * the existing current record as not current. Nothing happens when the facade returns no date
	 * or the current record already carries that date.
	 */
	public void salvarValidadeAnual() throws BaseException {
		Date dataValidadeAnual = SpringContext.getBean(FacadeSolicitacaoAlvara.class).montarDataAlvaraValidadeAnual();
		if (dataValidadeAnual != null) {
			SolicitacaoAlvaraValidadeEntity validadeAnualAtual = carregarValidadeAnual(solicitacaoSelecionada);
			if (permiteCriarValidadeAnual(dataValidadeAnual, validadeAnualAtual)) {
				alteraSituacaoValidadeAlvaraParaNao(validadeAnualAtual);
				SolicitacaoAlvaraValidadeEntity validadeAlvara = new SolicitacaoAlvaraValidadeEntity();
				validadeAlvara.setDataValidade(dataValidadeAnual);
				validadeAlvara.setDescricao(TipoValidadeAlvaraEnum.ALVARA_ANUAL.getDescricao());
				validadeAlvara.setAtual("S");
				validadeAlvara.setSolicitacaoAlvara(solicitacaoSelecionada);
				salvarValidadeAlvara(validadeAlvara);
			}
		}
	}

	private SolicitacaoAlvaraValidadeEntity carregarValidadeAnual(
			SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		return SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregarValidadeAnual(solicitacaoAlvara);
	}

	/**
	 * Sets atual to the NAO short text and saves it, so only the record created next is current.
	 */
	private void alteraSituacaoValidadeAlvaraParaNao(
			SolicitacaoAlvaraValidadeEntity validadeAnualAtual) throws BaseException {
		validadeAnualAtual.setAtual(SimNaoEnum.NAO.getShortText());
		salvarValidadeAlvara(validadeAnualAtual);
	}

	private void salvarValidadeAlvara(SolicitacaoAlvaraValidadeEntity validadeAlvara)
			throws BaseException {
		SpringContext.getBean(FacadeSolicitacaoAlvara.class).salvarSolicitacaoAlvaraValidade(validadeAlvara);
	}

	private boolean permiteCriarValidadeAnual(Date dataValidadeAnual,
			SolicitacaoAlvaraValidadeEntity validadeAnual) {
		// Date.compareTo compares to the millisecond, so a validity differing by any amount of
		// time counts as different and allows a new record.
		return validadeAnual == null || validadeAnual.getDataValidade().compareTo(dataValidadeAnual) != 0;
	}

	/**
	 * Finishes the short renewal path opened by montarDadosReciboEMostrarTermoDeUso. With the
	 * terms accepted, it marks the request renewed, saves history without laudos and goes to the
	 * receipt with the alvará print button on. Without them, it reverts renovacao to "N", clears
	 * the date and reopens the dialog.
	 */
	public String aceitaTermosTelaAcompanhamento() throws BaseException {
		RequestContext context = RequestContext.getCurrentInstance();
		if (termoDeUso) {
			String descHistorico = null;
			// The risk-B note is written only for low-risk requests that are not themselves
			// renewals of a request; otherwise the history description is null.
			if (solicitacaoSelecionada.isGrauRiscoBaixo() && !solicitacaoSelecionada.isRenovacaoDeSolicitacao()) {
				descHistorico = "Renovação Grau de Risco B";
			}

			solicitacaoSelecionada.setRenovacao(SimNaoEnum.getSimShortText());
			solicitacaoSelecionada.setDataRenovacao(new Date());
			context.execute("dialogTermos.hide();");
			UserDetails userLogadoDetails = (UserDetails) SecurityContextHolder.getContext()
					.getAuthentication().getPrincipal();
			SpringContext.getBean(FacadeSolicitacaoAlvara.class)
					.salvarHistoricoRenovacao(null, solicitacaoSelecionada, userLogadoDetails, descHistorico);

			renderBotaoImprimirAlvaraReciboRenovacao = Boolean.TRUE;
			return "toReciboSolicitacaoRenovacao";
		} else {
			solicitacaoSelecionada.setRenovacao("N");
			solicitacaoSelecionada.setDataRenovacao(null);
			context.execute("dialogTermos.show();");
			ShowMessage.addErrorMessage("validacaoTermos",
					"A Solicitação da Renovação do Alvará não será finalizada. É necessário aceitar os termos de uso.");
			return null;
		}
	}

	/**
	 * Terms accepted on the renovation page lead straight into confirmarRenovacao, which returns
	 * the navigation outcome.
	 */
	public String aceitarTermosTelaRenovacao() {
		RequestContext context = RequestContext.getCurrentInstance();
		if (termoDeUso) {
			context.execute("dialogTermos.hide();");
			return  confirmarRenovacao();
		} else {
			context.execute("dialogTermos.show();");
			ShowMessage.addErrorMessage("validacaoTermos",
					"A Solicitação da Renovação do Alvará não será finalizada. É necessário aceitar os termos de uso.");
			return null;
		}
	}

	/**
	 * Runs before the renovation page's terms dialog. Legal-entity-normal, MEI-normal and CBO
	 * requests are checked for mandatory documents per activity and then by validaRenovacao. Other
	 * requests must have a document or an inspected laudo, and their receipt print button is
	 * turned off. A failure shows the message and the dialog stays closed.
	 */
	public void validarInformacaoRenovacao() {
		try {
			termoDeUso = Boolean.FALSE;

			if (solicitacaoSelecionada.isSolicitacaoJuridicaNormal()
					|| solicitacaoSelecionada.isSolicitacaoMEINormal()
					|| solicitacaoSelecionada.isSolicitacaoCBO()) {
				validarDocObrigatorioPorAtividade();
				validaRenovacao();
			} else {
				validaDocumentosLaudosRenovacao();
				renderBotaoImprimirAlvaraReciboRenovacao = Boolean.FALSE;
			}
			RequestContext.getCurrentInstance().execute("dialogTermos.show();");
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao", e.getMessage());
		}
	}

	private void validarDocObrigatorioPorAtividade() throws BaseException {
		SpringContext.getBean(FacadeDocumento.class).validarDocObrigatorioPorAtividade(solicitacaoSelecionada, documentosRenovacao);
	}

	private void validaRenovacao() throws SolicitacaoAlvaraException {
		// Precedence makes this high risk, or a renewal of a request, or (low risk and the "low
		// risk or laudo" option chosen); only then must a document or laudo be chosen.
		if (solicitacaoSelecionada.isGrauRiscoAlto()
				|| solicitacaoSelecionada.isRenovacaoDeSolicitacao()
				|| solicitacaoSelecionada.isGrauRiscoBaixo() && renovacaoRiscoBaixoOuLaudo) {
			validaDocumentosLaudosRenovacao();
		}
	}

	/**
	 * Passes whenever at least one renewal document was uploaded. Without documents, at least one
	 * provisional laudo must be flagged vistoriar "S". The error text depends on the Sefaz date:
	 * with one, adding a document is also offered.
	 */
	private void validaDocumentosLaudosRenovacao() throws SolicitacaoAlvaraException {
		boolean flagVerificaLaudo = false;
		if (EloListUtils.safeIsEmpty(documentosRenovacao)) {
			if (temLaudosProvisorios()) {
				for (LaudoAlvaraEntity laudo : listaLaudosProvisorios) {
					if (laudo.getVistoriar() != null && laudo.getVistoriar().equals("S")) {
						flagVerificaLaudo = true;
					}
				}
			}

			if (!flagVerificaLaudo && solicitacaoSelecionada.getDataValidadeSefaz() != null) {
				throw new SolicitacaoAlvaraException("É preciso escolher um laudo para vistoria ou adicionar um documento!");
			} else if (!flagVerificaLaudo && solicitacaoSelecionada.getDataValidadeSefaz() == null) {
				throw new SolicitacaoAlvaraException("É preciso selecionar um laudo para vistoria!");
			}
		}
	}

	/**
	 * One of the three options must be active. renovacaoRiscoBaixo takes precedence and clears
	 * flagOpcaoRenovacaoRiscoA, "low risk or laudo" sets it, and annual renewal alone leaves the
	 * value set by renovarAlvara.
	 */
	public String confirmarOpcaoRenovacao() {
		if (!permiteRenovacaoAnual && !renovacaoRiscoBaixo && !renovacaoRiscoBaixoOuLaudo) {
			ShowMessage.addErrorMessage("validacaoDlgRenovacao",
					"Escolha a opção que deseja para a renovação!");
			return null;
		} else if (renovacaoRiscoBaixo) {
			flagOpcaoRenovacaoRiscoA = false;
		} else if (renovacaoRiscoBaixoOuLaudo) {
			flagOpcaoRenovacaoRiscoA = true;
		}
		RequestContext.getCurrentInstance().execute("dialogRenovacao.hide();");
		return "toRenovacaoAlvara";
	}


	/**
	 * Fills the secretaria, situação and parecer-date labels for an andamento. This happens only
	 * when a principal property address is found; otherwise the labels keep their previous values.
	 */
	public void carregaDescricaoAndamento(AndamentoLaudoAlvaraEntity andamento) {
		andamentoSelecionado = andamento;
		try {
			enderecoImobiliarioPrincipal = buscaEnderecoPrincipal(solicitacaoSelecionada);
			if (enderecoImobiliarioPrincipal != null) {
				// Copies the mobiliário's imobiliário onto the request when it has none; this
				// changes the selected entity held by the flow.
				if (solicitacaoSelecionada.getCadastroImobiliario() == null && solicitacaoSelecionada.getCadastroMobiliario() != null) {
					solicitacaoSelecionada.setCadastroImobiliario(solicitacaoSelecionada.getCadastroMobiliario().getCadastroImobiliario());
				}

				secretariaLaudo = andamentoSelecionado.getIdLaudoAlvara().getTipoLaudo().getDescricao();
				// A provisional liberation shows its expiry: the status text, " - Válido até: ",
				// and validadeProvisorio as dd/MM/yyyy.
				if (andamentoSelecionado.getStatus() == StatusLaudoAlvara.LIBERADO_PROVISORIO) {
					situacaoLaudo = String.format("%s - Válido até: %s",andamentoSelecionado.getStatus().toString() ,EloDateUtils.toAnsiDateString(andamentoSelecionado.getValidadeProvisorio(), DD_MM_YYYY));
				} else {
					situacaoLaudo = andamentoSelecionado.getStatus().toString();
				}
				dataParecer = EloDateUtils.toAnsiDateString(andamentoSelecionado.getDataAndamento(),
						DD_MM_YYYY);
			}
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("msg", String.format("%s%s", "Ocorreu uma falha no carregamento dos dados do parecer do laudo : ", e.getMessage()));
			logger.error(e.getMessage(), e);
		}

	}

	/**
	 * Prefers the request's own imobiliário and falls back to the one linked to its mobiliário;
	 * returns null when the request has neither.
	 */
	private EnderecoCadastroGeralEntity buscaEnderecoPrincipal(
			SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		if (solicitacao.getCadastroImobiliario() != null) {
			return SpringContext.getBean(FacadeCadastroImobiliario.class)
					.getBuscaEnderecoImobiliarioPrincipal(solicitacao.getCadastroImobiliario().getCadastroGeral().getId().getCodigo());
		} else if (solicitacao.getCadastroMobiliario() != null) {
			return SpringContext.getBean(FacadeCadastroImobiliario.class)
					.getBuscaEnderecoImobiliarioPrincipal(
							solicitacao.getCadastroMobiliario().getCadastroImobiliario().getCadastroGeral().getId().getCodigo());
		}
		return null;
	}

	public void verDetalhes(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		requerimentoSolicitacaoAlvaraController.verDetalhes(solicitacao, false);
	}

	/**
	 * @param cpfCnpj
	 * @return formatado
	 */
	public String formatCpfCnpj(String cpfCnpj) {
		try {
			return EloStringUtils.formatCpfCnpjReport(cpfCnpj);
		} catch (FormatError e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	public String formatFone(String fone){
		try {
			return EloStringUtils.formatFone(fone);
		} catch (FormatError e) {
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	/**
	 * Low-risk RedeSim requests are decided first. They are hidden when their attachments are not
	 * validated or all laudos are definitive, and shown when any laudo is provisional. Everything
	 * else falls to the general rules: hidden for anonymous users, MEI, requests not fully
	 * liberated, or when fee printing is disabled and there are no laudos.
	 */
	public boolean renderizaBotaoRenovar() {
		try {
			if (Objects.isNull(solicitacaoSelecionada)) {
				return Boolean.FALSE;
			}

			if (solicitacaoSelecionada.isGrauRiscoBaixo() && solicitacaoSelecionada.isRedeSim()) {
				if (!isDocumentosValidadosRedeSim(solicitacaoSelecionada) ||
						solicitacaoSelecionada.possuiTodosLaudosLiberadoDefinitivo()) {
					return Boolean.FALSE;
				}

				if(solicitacaoSelecionada.possuiLaudoProvisorio()) {
					return Boolean.TRUE;
				}
			}

			if(flagBotaoConectarUsuario || solicitacaoSelecionada.isSolicitacaoMEI()
					|| !solicitacaoSelecionada.possuiTodosLaudosLiberado()
					|| UtilsController.desabilitaImpressaoTaxasAlvara() && EloListUtils
					.safeIsEmpty(getListaLaudos())) {
				return Boolean.FALSE;
			}

			return Boolean.TRUE;
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao", e.getMessage());
			return Boolean.FALSE;
		}
	}

	/**
	 * Each rule can only hide the button: no request, MEI, liberdade econômica with
	 * PERMITE_GERAR_TAXA_LIBERDADE_ECONOMICA set to NAO, only ALTERACAO_SOCIOS naturezas, fee
	 * printing disabled, or a RedeSim request that is not a renewal under RedeSim integration.
	 * Otherwise it is shown only to users not asked to log in.
	 */
	public boolean renderizaBotaoImprimirTaxasAlvara() throws BaseException {
		if(Objects.isNull(solicitacaoSelecionada) || solicitacaoSelecionada.isSolicitacaoMEI()) {
			return Boolean.FALSE;
		}
		if(solicitacaoSelecionada.isGrauRiscoLiberdadeEconomica() && (SimNaoEnum.equalNao(UtilsController
				.getParametroAlvara(ParametroAlvaraEnum.PERMITE_GERAR_TAXA_LIBERDADE_ECONOMICA).getValor()))) {
			return Boolean.FALSE;
		}
		if(solicitacaoSelecionada.possuiSomenteNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS)) {
			return Boolean.FALSE;
		}
		if (UtilsController.desabilitaImpressaoTaxasAlvara()) {
			return Boolean.FALSE;
		}

		if(UtilsController.possuiIntegracaoRedeSim() && solicitacaoSelecionada.isRedeSim()
				&& !solicitacaoSelecionada.isRenovacaoDeSolicitacao()) {
			return Boolean.FALSE;
		}
		return !flagBotaoConectarUsuario;
	}

	/**
	 * Requires a selected request; the MEI wording refers to printing the inscrição.
	 */
	public String mensagemImpressao() {
		if (solicitacaoSelecionada.isSolicitacaoMEI()) {
			return "Faça a Impressão da Inscrição no botão Imprimir Alvará.";
		}
		return "Faça a Impressão do Alvará no botão Imprimir Alvará.";
	}

	/**
	 * Refreshes the login flags from the security context each time the page evaluates it, so a
	 * login in another request is picked up.
	 */
	public boolean mostrarBotaoLoginAcompanhamento() {
		renderizarBotoes();
		return flagBotaoConectarUsuario;
	}

	/**
	 * Stores the result in the permiteRenovacaoAnual field as well as returning it. On failure it
	 * returns false, but the field keeps its previous value.
	 */
	public boolean permiteRenovacaoAnual() {
		try {
			permiteRenovacaoAnual = UtilsController.permiteRenovacaoAnual(solicitacaoSelecionada);
			return permiteRenovacaoAnual;
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao", e.getMessage());
			return false;
		}
	}

	/**
	 * Shows the person's first two names, or the fallback "Usuário" for a null user or one without
	 * a pessoa.
	 */
	public String getUsuarioLogado(UsuarioEntity usuario) {
		if (usuario != null && isUsuarioValido(usuario)) {
			return usuario.getPessoa().getDoisPrimeirosNomes();
		}
		return "Usuário";
	}

	private boolean isUsuarioValido(UsuarioEntity usuario) {
		return (usuario instanceof UsuarioEntity) && usuario.getPessoa() != null;
	}

	/**
	 * With DIASALVARAPROVISORIO set to 30, this gives "Deseja renovar somente a validade de 30
	 * dias (Risco Baixo)". A lookup failure shows a message and returns "", since nothing was
	 * appended yet.
	 */
	public String getDescricaoRenovacaoRiscoBaixo() {
		StringBuilder str = new StringBuilder();
		try {
			String paramDias = UtilsController
					.getParametroAlvara(ParametroAlvaraEnum.DIASALVARAPROVISORIO)
					.getValor();
			str.append("Deseja renovar somente a validade de ");
			str.append(paramDias);
			str.append(" dias (Risco Baixo)");
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao",
					String.format("Falha ao carregar parâemtro DIASALVARAPROVISORIO. %s  ", e.getMessage()));
		}

		return str.toString();
	}

	/**
	 * Shows the laudo's documents with the largest exercício first; documents without an exercício
	 * are dropped. With none at all, only an info message is shown and the dialog stays closed.
	 */
	public void carregarDocumentosDosLaudos(LaudoAlvaraEntity laudo) {

		if(EloListUtils.safeIsEmpty(laudo.getDocumentos())){
			ShowMessage.addInfoMessage("validacao", "Por enquanto não foi anexado nenhum documento para este laudo.");
		} else {
			if (documentosDoLaudo == null) {
				documentosDoLaudo = new ArrayList<>();
			}
			documentosDoLaudo.clear();
			documentosDoLaudo.addAll(laudo.getDocumentos().stream()
					.filter(doc -> Objects.nonNull(doc.getExercicio()))
					.sorted(Comparator.comparingLong(LaudoAlvaraDocumentoEntity::getExercicio).reversed())
					.collect(Collectors.toList()));
			RequestContext context = RequestContext.getCurrentInstance();
			context.execute("docLaudoDialog.show()");
		}
	}

	/**
	 * Wraps the stored bytes in a stream for a PrimeFaces download; no file name or content type
	 * is set.
	 */
	public StreamedContent downloadFile(LaudoAlvaraDocumentoEntity documento) {
		InputStream stream = new ByteArrayInputStream(documento.getDocumento());
		return new DefaultStreamedContent(stream);
	}

	/**
	 * Selects the given request and joins the invalidation reasons of its non-validated documents,
	 * one per line, skipping empty ones. Reasons "A", "" and "B" give "A", a line separator, then
	 * "B". The length check keeps a separator from starting the text. With no such documents, the
	 * previous text is kept.
	 */
	public void listarDocumentosNaoValidados(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoSelecionada = solicitacaoAlvara;

		listaDocumentosNaoValidados = solicitacaoSelecionada.getDocumentos().stream()
				.filter(SolicitacaoAlvaraDocumentoEntity::isDocumentoNaoValidado).collect(Collectors.toList());
		if (!EloListUtils.safeIsEmpty(listaDocumentosNaoValidados)) {
			StringBuilder sb = new StringBuilder();
			for (SolicitacaoAlvaraDocumentoEntity documento : listaDocumentosNaoValidados) {
				if (!EloStringUtils.isEmpty(documento.getMotivoInvalidacao())) {
					if (EloNumberUtils.isBiggerThanZero(sb.length())) {
						sb.append(System.lineSeparator());
					}
					sb.append(documento.getMotivoInvalidacao());
				}
			}
			motivosInvalidacaoDocumentos = sb.toString();
		}
	}

	/**
	 * Saves each accumulated document through the validation facade, then clears the list. If a
	 * save fails, the earlier ones remain saved and the list is not cleared.
	 */
	public void enviarNovosDocumentos() throws BaseException {
		for (SolicitacaoAlvaraDocumentoEntity documento : novosDocumentos) {
			SpringContext.getBean(FacadeValidacaoDocumentos.class).salvarDocumento(documento);
		}
		this.novosDocumentos.clear();
		ShowMessage.addInfoMessage("validacao","Novos documentos encaminhados para avaliação do responsável." );
	}

	/**
	 * Loads the document types configured for SOLICITACAO (renewal uses RENOVACAO) and empties the
	 * staging list. It must run before anexarArquivo, which appends to that list.
	 */
	public void mostrarUploadDocumentos() throws BaseException {
		documentosAtividadeTipoInscricao = SpringContext.getBean(FacadeDocumento.class).carregarDocumentoPorAtividadeOuTipoInscricao(solicitacaoSelecionada, TipoConfiguracaoAtividadeDocEnum.SOLICITACAO);
		if (novosDocumentosEnviar == null) {
			novosDocumentosEnviar = new ArrayList<>();
		} else {
			novosDocumentosEnviar.clear();
		}
	}

	/**
	 * Ignores events without a file or contents. Each accepted file becomes a new EM_ANALISE
	 * document of the selected type and is staged together with its name.
	 */
	public void anexarArquivo(FileUploadEvent event) {
		if (event.getFile() != null && event.getFile().getContents() != null) {
			documentoAlvara = new SolicitacaoAlvaraDocumentoEntity();
			documentoAlvara.setSituacao(SituacaoDocumentoAlvaraEnum.EM_ANALISE);
			documentoAlvara.setSolicitacaoAlvara(solicitacaoAlvaraController.getSolicitacaoAlvara());
			documentoAlvara.setDocumento(event.getFile().getContents());
			documentoAlvara.setTipoDocumento(selectedTipoDocumento);
			documentoAlvara.setDataInclusao(new Date());
			// This second setSolicitacaoAlvara is the value kept, so the document belongs to
			// solicitacaoSelecionada.
			documentoAlvara.setSolicitacaoAlvara(solicitacaoSelecionada);
			documentoAlvara.setNomeArquivo(event.getFile().getFileName());
			UserDetails userLogado = (UserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
			// The uploader is recorded only when the principal is a UsuarioEntity.
			if(userLogado instanceof UsuarioEntity) {
				documentoAlvara.setUsuario((UsuarioEntity) userLogado);
			}
            this.novosDocumentosAnexos.add(event.getFile().getFileName());
            novosDocumentosEnviar.add(documentoAlvara);
		}
	}

	/**
	 * True when any accumulated new document already has this type; it drives the "sent" indicator
	 * per type.
	 */
	public boolean enviouNovosDocumentos(TipoDocumentoEntity tipoDocumento) {
		if (!EloListUtils.safeIsEmpty(novosDocumentos)) {
			for (SolicitacaoAlvaraDocumentoEntity documento : novosDocumentos) {
				if (documento.getTipoDocumento().equals(tipoDocumento)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Removes the first matching name and every staged document with that file name. Two uploads
	 * with the same name therefore both leave the staging list, while one copy of the name
	 * remains.
	 */
	public void removerDocumentoAnexado(String anexo) {
		if (this.novosDocumentosAnexos.contains(anexo)) {
			this.novosDocumentosAnexos.remove(anexo);
		}

		List<SolicitacaoAlvaraDocumentoEntity> docsParaRemover = new ArrayList<>();
		for (SolicitacaoAlvaraDocumentoEntity documento : novosDocumentosEnviar) {
			if (documento.getNomeArquivo().equals(anexo)) {
				docsParaRemover.add(documento);
			}
		}
		if (!EloListUtils.safeIsEmpty(docsParaRemover)) {
			novosDocumentosEnviar.removeAll(docsParaRemover);
		}
	}

	/**
	 * Must run before anexarArquivo, which appends to novosDocumentosAnexos.
	 */
	public void openDialogNovosDocumentos(TipoDocumentoEntity tipoDocumento) {
		selectedTipoDocumento = tipoDocumento;
		if (novosDocumentosAnexos == null) {
			novosDocumentosAnexos = new ArrayList<String>();
		} else {
			novosDocumentosAnexos.clear();
		}
	}

	/**
	 * True only when IMPRIMIR_LICENCA_SANITARIA equals the SIM short text; a missing parameter or
	 * lookup failure gives false, the failure with an info message.
	 */
	private boolean carregarParametroImprimirLicencaSanitaria(){
		try {
			ParametroAlvaraEntity parametroAlvara = SpringContext.getBean(FacadeRestricaoCadastro.class)
					.getParametros(entidadeController.getEntidade(), ParametroAlvaraEnum.IMPRIMIR_LICENCA_SANITARIA);
			if (parametroAlvara != null && SimNaoEnum.SIM.getShortText().equals(parametroAlvara.getValor())) {
				return Boolean.TRUE;
			}
		} catch (BaseException e) {
			logger.error(e.getMessage(), e.getCause());
			ShowMessage.addInfoMessage("validacao", "Ocorreu uma falha ao carregar o parâmetro para imprimir licença sanitária.");
		}
		return Boolean.FALSE;
	}

	/**
	 * ValidacaoException is handled before the general BaseException so its whole list of messages
	 * is shown.
	 */
	public void imprimirLicencaSanitaria(SolicitacaoAlvaraEntity solicitacao) {
		try {
			SpringContext.getBean(FacadeSolicitacaoAlvara.class).imprimirLicencaSanitaria(solicitacao);
		} catch (ValidacaoException ve) {
			ShowMessage.addErrorMessages("validacao", ve.getMensagens());
		} catch (BaseException e) {
			ShowMessage.addErrorMessage("validacao", e.getMessage());
		}
	}

	/**
	 * Hands the laudo to the sibling controller that owns the upload dialog, then opens that
	 * dialog.
	 */
	public void setDocumentosDoLaudoSelecionado(LaudoAlvaraEntity laudo) {
		this.parecerDosLaudosController.setDocumentosDoLaudoSelecionado(laudo);
		FacesUtil.execute("dialogUploadDocumentoLaudoWidgetVar.show()");
	}

	public boolean isUsuarioAnonimo() {
		// Compares the principal with the anonymous marker; the context must hold an
		// authentication, since it is dereferenced.
		return ANONYMOUS_USER.equals(SecurityContextHolder.getContext().getAuthentication().getPrincipal());
	}

	/**
	 * Shown only for a finalized request with an alvará number and no environmental laudo, having
	 * an INICIAL, MUDANCA_ENDERECO or ALTERACAO_ATIVIDADE natureza, when dispensation printing is
	 * configured. Any exception hides it and shows a message.
	 */
	public boolean exibeBotaoImpressaoDispensaLicencaSanitaria() throws BaseException {
		try {
			return solicitacaoSelecionada != null
					&& !solicitacaoSelecionada.possuiLaudoAmbiental()
					&& solicitacaoSelecionada.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)
					&& UtilsController.isImpressaoDispensaLicencaAmbientalConfigurada()
					&& SimNaoEnum.equalSim(solicitacaoSelecionada.getFinalizado())
					&& solicitacaoSelecionada.getNumeroAlvara() != null;
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao",  "Ocorreu um erro inesperado ao carregar ao verificar a Dispensa de Licença Ambiental.");
			return false;
		}
	}

	/**
	 * Loads the agreement text and clears the checkbox so each dispensation print starts
	 * unchecked.
	 */
	public void carregarTextoLiConcordoDispensaAmbiental() throws BaseException {
		this.textoLiConcordoDispensaAmbiental = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.TEXTO_LI_CONCORDO_DISPENSA_LICENCA_AMBIENTAL);
		concordoDispensaAmbiental = false;
	}

	/**
	 * Records who asked for the dispensation, then builds and prints the report. The record step
	 * reports its own errors and does not stop printing, and an empty or null report shows an
	 * error instead of printing.
	 */
	public void imprimirDispensaLicencaAmbiental() {
		try {
			if (solicitacaoSelecionada == null){
				return;
			}

			if (UtilsController.isImpressaoDispensaLicencaAmbientalConfigurada()) {
				gravarSolicitacaoImpressao();
				byte[] relatorioDispensaAmbiental = montarDataSetDispensaAmbiental();
				if (relatorioDispensaAmbiental != null && relatorioDispensaAmbiental.length != 0) {
					UtilsController.imprimirRelatorio(relatorioDispensaAmbiental);
				} else {
					ShowMessage.addErrorMessage("validacao", "Ocorreu um erro inesperado ao tentar imprimir a Dispensa de Licença Ambiental.");
				}
			}
		} catch (BaseException be) {
			logger.error(be.getMessage(), be);
			ShowMessage.addErrorMessage("validacao", be.getMessage());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao",  "Ocorreu um erro inesperado ao tentar imprimir a Dispensa de Licença Ambiental.");
		}
	}

	/**
	 * Builds one DispensaAmbientalDTO row and renders RelatorioDispensaLicencaAmbiental.jasper
	 * with brasão, entity name and signature image as parameters. Address fields come from the
	 * imobiliário's pessoa and the razão social from the mobiliário, so the request needs both
	 * cadastros.
	 */
	private byte[] montarDataSetDispensaAmbiental() throws Exception {
		DispensaAmbientalDTO dto = new DispensaAmbientalDTO();
		EnderecoPessoaEntity enderecoPessoaPrincipal = solicitacaoSelecionada.getCadastroImobiliario().getCadastroGeral().getPessoa().getEnderecoPessoaPrincipal();

		// With no principal address, the four address fields stay unset on the DTO.
		if (enderecoPessoaPrincipal != null) {
			dto.setBairro(preencherBairroRelatorioDispensaAmbiental(enderecoPessoaPrincipal));
			dto.setCep(preencherCepRelatorioDispensaAmbiental(enderecoPessoaPrincipal));
			dto.setEndereco(preencherEnderecoNumeroDispensaAmbiental(enderecoPessoaPrincipal));
			dto.setMunicipioUf(preencherMunicipioUFDIspensaAmbiental(enderecoPessoaPrincipal));
		}

		dto.setCadastroImobiliario(solicitacaoSelecionada.getCadastroImobiliario().getId().getCodigo().toString());
		dto.setAtividade(montarTextoAtividadePrincipal());
		dto.setCpfCnpj(EloStringUtils.formatCpfCnpjReport(solicitacaoSelecionada.getCpfCnpj()));
		dto.setDataEmissao(new Date());
		dto.setRazaoSocial(solicitacaoSelecionada.getCadastroMobiliario().getCadastroGeral().getPessoa().getNome());
		dto.setNumeroExercicioSolicitacao(solicitacaoSelecionada.getNumeroSolicitacaoExercicio());
		// The declaration is built from the activity text set just above, so setAtividade must
		// come first.
		dto.setDeclaracao(preencherDeclaracao(dto.getAtividade()));

		DataSet dataSet = new DataSet(DispensaAmbientalDTO.class);
		dataSet.add(dto);

		String relatorioJasper = "RelatorioDispensaLicencaAmbiental.jasper";

		Map<String, Parameter> params = new HashMap<>();
		InputStream inputStreamBrasao = new  ByteArrayInputStream(entidadeController.getEntidade().getBrasao());
		params.put("brasao", new Parameter(inputStreamBrasao));
		params.put("entidade", new Parameter(entidadeController.getEntidade().getNome()));

		// A failure while loading the signature image is logged, and the report is still produced.
		try {
			params.put("assinatura", new Parameter(this.getClass().getClassLoader().getResourceAsStream("img/assinaturaDispensa.png")));
		} catch (Exception e) {
			logger.error("Não foi possível carregar a assinatura da Licença de Dispensa Ambiental.");
			logger.error(e.getMessage(), e);
		}

		return SpringContext.getBean(FacadeRelatorios.class).imprimeRelatorio(relatorioJasper, dataSet, null, params);
	}

	/**
	 * Inserts the principal-activity text into the fixed declaration and wraps the whole text in
	 * double quotes.
	 */
	private String preencherDeclaracao(String atividade) {
		return String.format("\"Esta Dispensa de Licenciamento Ambiental Municipal foi emitida com base na Resolução Nº. " +
						"02/2019 SEMA/COMDEMA em função do seu reduzido potencial poluidor/degradador, cujo CNAE foi " +
						"classificado como risco baixo ou baixo risco A, de acordo com o definido na Resolução CGSIM Nº. 51/2019 e demais " +
						"atividades econômicas, conforme Decreto Municipal nº. 794/2016. Esta DLAM refere-se ao funcionamento do " +
						"empreendimento com a atividade %s, " +
						"localizado no endereço acima, sendo que qualquer alteração, por retirada ou inclusão de CNAE deverá ser objeto de " +
						"nova análise. " +
						"Esta DLAM está condicionada ao atendimento das normas ambientais vigentes, portanto, vedado o exercício de " +
						"atividade não autorizada, que a qualquer tempo será objeto de fiscalização pelos órgãos competentes, podendo ser cancelada na " +
						"ocorrência de violação ou inadequação de quaisquer normas legais, omissão ou falsa descrição de informações relevantes " +
						"que subsidiaram a sua emissão.\"",atividade);
	}

	/**
	 * Produces "Cidade - UF" from the logradouro's city, or "" when logradouro or city is missing.
	 */
	private String preencherMunicipioUFDIspensaAmbiental(EnderecoPessoaEntity enderecoPessoaPrincipal) {
		StringBuilder sb = new StringBuilder();
		if (enderecoPessoaPrincipal.getLogradouroEndereco() != null
				&& enderecoPessoaPrincipal.getLogradouroEndereco().getId().getCidade() != null) {
			sb.append(enderecoPessoaPrincipal.getLogradouroEndereco().getId().getCidade().getDescricao())
					.append(" - ")
					.append(enderecoPessoaPrincipal.getLogradouroEndereco().getId().getCidade().getDescricaoUF());
		}
		return sb.toString();
	}

	/**
	 * Produces "Logradouro - número", or "" when there is no logradouro.
	 */
	private String preencherEnderecoNumeroDispensaAmbiental(EnderecoPessoaEntity enderecoPessoaPrincipal) {
		StringBuilder sb = new StringBuilder();
		if (enderecoPessoaPrincipal.getLogradouroEndereco() != null) {
			sb.append(enderecoPessoaPrincipal.getLogradouroEndereco().getDescricao())
					.append(" - ")
					.append(enderecoPessoaPrincipal.getNumero());
		}
		return sb.toString();
	}

	/**
	 * Formats the CEP for the report, or gives "" when it is absent.
	 */
	private String preencherCepRelatorioDispensaAmbiental(EnderecoPessoaEntity enderecoPessoaPrincipal) {
		if (enderecoPessoaPrincipal.getCep() != null) {
			return EloStringUtils.formatCepReport(enderecoPessoaPrincipal.getCep().toString());
		}
		return "";
	}

	private String preencherBairroRelatorioDispensaAmbiental(EnderecoPessoaEntity enderecoPessoaPrincipal) {
		if (enderecoPessoaPrincipal.getBairro() != null) {
			return enderecoPessoaPrincipal.getBairro().getDescricao();
		}
		return "";
	}

	/**
	 * Produces "código - descrição" for the principal activity, or "" when there is none.
	 */
	private String montarTextoAtividadePrincipal() {
		StringBuilder sb = new StringBuilder();
		SolicitacaoAlvaraAtividadeEntity atividadePrincipal = solicitacaoSelecionada.getAtividadePrincipal();
		if (atividadePrincipal != null) {
			sb.append(atividadePrincipal.getCodigoAtividade())
					.append(" - ")
					.append(atividadePrincipal.getDescricaoAtividade());
		}
		return sb.toString();
	}

	/**
	 * Stores the date, request and requesting user's login for each dispensation print. A
	 * BaseException shows a message but lets the caller go on printing.
	 */
	private void gravarSolicitacaoImpressao() {
		try {
			UsuarioEntity usuarioAutenticado = UtilsController.usuarioAutenticado();
			SolicitacaoDispensaAmbientalEntity solicitacaoDispensa = new SolicitacaoDispensaAmbientalEntity();
			solicitacaoDispensa.setDataSolicitacao(new Date());
			solicitacaoDispensa.setSolicitacaoAlvara(solicitacaoSelecionada);
			solicitacaoDispensa.setSolicitante(usuarioAutenticado.getUsuario());
			SpringContext.getBean(FacadeSolicitacaoAlvara.class).salvarSolicitacaoDispensaLicencaAmbiental(solicitacaoDispensa);
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("validacao", "Ocorreu um erro inesperado ao tentar salvar o solicitante da Dispensa da Licença Ambiental.");
		}
	}
}
