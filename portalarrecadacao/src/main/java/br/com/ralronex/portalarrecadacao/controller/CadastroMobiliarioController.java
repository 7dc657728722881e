/*
 * Backs the cadastro mobiliário step of an alvará request in a JSF page. It reads and edits the
 * SolicitacaoAlvaraEntity held by the injected SolicitacaoAlvaraController and persists it through
 * FacadeSolicitacaoAlvara and other facades fetched from SpringContext. iniciar must run first: it
 * sets the natureza flags, the field-lock and grid-render flags, the parameter values, the
 * responsible CMC and the default cadastro, contract and address data that later calls read. While
 * the user fills the form, the contract-participant, address-autocomplete and new
 * bairro/logradouro methods keep their working state in this flow-scoped bean.
 * validarCamposObrigatorios branches on the inscription type (jurídica normal, prestador de
 * serviço, MEI or CBO), works out fee previews and opens PrimeFaces dialogs through
 * RequestContext. aceitarTermos then leads to salvar, which stores the request by type and
 * navigates to the receipt page.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE;
import static br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS;
import static br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum.INICIAL;
import static br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA;
import static br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO;
import static br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL;

import br.com.caelum.stella.validation.CNPJValidator;
import br.com.caelum.stella.validation.CPFValidator;
import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.RegimeFiscalEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.AtividadeCnaeVo;
import br.com.ralronex.portalarrecadacao.enumerator.RedeSimUFEnum;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroEntidadeExercicioEnum;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoConfiguradoException;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeAtividadeCnae;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroImobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeCategoriaMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeClassificacaoMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeDebitos;
import br.com.ralronex.portalarrecadacao.facade.FacadeDocumento;
import br.com.ralronex.portalarrecadacao.facade.FacadeEndereco;
import br.com.ralronex.portalarrecadacao.facade.FacadeEntidade;
import br.com.ralronex.portalarrecadacao.facade.FacadeRegimeFiscal;
import br.com.ralronex.portalarrecadacao.facade.FacadeRelatorios;
import br.com.ralronex.portalarrecadacao.facade.FacadeRestricaoCadastro;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.portalarrecadacao.validator.CpfCnpjValidador;
import br.com.ralronex.report.Parameter;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.domain.CadastroGeral;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.AtividadeCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.BairroPK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ClassificacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroPK;
import br.com.ralronex.tributacao.domain.aise.ParametroEntidadeExercicioEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.RegimeFiscalPeriodoRealAiseEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoCapitalSocialEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocTipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.TipoRegistroMercantilEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.EnderecoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.exception.BairroException;
import br.com.ralronex.tributacao.exception.LogradouroException;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;
import com.google.common.collect.Lists;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Resource;
import org.primefaces.context.RequestContext;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.event.SelectEvent;
import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;
import org.primefaces.model.UploadedFile;
import org.springframework.context.annotation.Scope;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Flow scope keeps every field below alive across the pages and AJAX calls of one flow, so values
 * set by iniciar and the form handlers are still there when validation and salvar read them.
 */
@Scope("flow")
@EloController
public class CadastroMobiliarioController extends EloLogger implements Serializable {

    private static final int ZERO = 0;

    private static final long serialVersionUID = 1L;

    private static final String VALIDACAO = "validacao";

    private static final String DIALOG_TERMOS_SHOW = "dialogTermos.show();";

    private static final String DIALOG_CONFIRMA_VALORES_SHOW = "dialogConfirmaValores.show();";

    private static final String DLG_CONFIRMACAO = "dlgConfirmacao";

    private static final String VALIDACAO_CONTRATO_SOCIAL = "validacaoContratoSocial";

    private static final String ID_MENSAGEM_VALIDACAO_BAIRRO = "validacaoBairro";

    /**
     * Person types offered on the form. iniciar fills this from the alvará parameter that matches
     * the request's inscription type, and it stays an empty list when no parameter applies.
     */
    private List<PessoaMobiliarioEntity> listaTipoPessoa;

    /**
     * CPF or CNPJ typed for a contract participant. consultaPessoaCpfCnpj strips its punctuation
     * in place, and limparDadosSocio and abrirFormularioParticipanteContratoSocial reset it to an
     * empty string.
     */
    private String cnpjCpfContratoSocial;

    private String cadastroGeralCmcResponsavel;

    private String nomeCmcResponsavel;

    private CadastroMobiliarioEntity cadastroMobiliario;

    /**
     * Working copy of the contract participants. abrirFormularioParticipanteContratoSocial seeds
     * it from the request's contract, and verificarSocios writes it back to the contract only when
     * exactly one entry is marked responsible, so edits made in the dialog do not touch the
     * request before then.
     */
    private List<SolicitacaoContratoSocialPessoaEntity> solicitacaoListaContratoSocialPessoa;

    /**
     * Rebuilt as a new list on every iniciar from the request's activities. exibirDadosHotelMotel
     * scans it for the fixed CNAE codes.
     */
    private List<SolicitacaoAlvaraAtividadeEntity> listaAtividades;

    /**
     * Participant row being edited in the dialog. existeResponsavel reads its responsavel flag.
     * After a row is added, limparDadosSocio replaces it with a fresh instance, so later edits do
     * not change the entry already in the list.
     */
    private SolicitacaoContratoSocialPessoaEntity solicitacaoContratoSocialPessoa = new SolicitacaoContratoSocialPessoaEntity();

    /**
     * Participant address fields, held as text for the form. The CEP is converted to a Long only
     * when the participant is stored, after any hyphen is removed.
     */
    private String cepSocio;

    private String complementoSocio;

    private String numeroLogradouroSocio;

    /**
     * Natureza flags. verificarNatureza only ever sets them to true. iniciar reads naturezaInicial
     * and naturezaMudancaEnd to choose its branch, and the page reads the rest.
     */
    private boolean naturezaMudancaEnd = false;

    private boolean naturezaAlteracaoSocio = false;

    private boolean naturezaInicial = false;

    private boolean naturezaAlteracaoAtividade = false;

    private boolean naturezaMudancaArea = false;

    private boolean naturezaMudancaRazaoSocial = false;

    /**
     * Activity marked principal. validarCamposObrigatorios rejects INICIAL and ALTERACAO_ATIVIDADE
     * requests while it is null, and salvar copies it onto the request as the selected activity.
     */
    private SolicitacaoAlvaraAtividadeEntity atividadePrincipalSelecionada;

    /**
     * City that scopes the bairro and logradouro autocompletes, which return null while it is
     * null. New bairros and logradouros made by cadastrarNovoEndereco are tied to it.
     */
    private CidadeEntity cidadeSelecionada;

    private BairroEntity bairroSelecionado;

    private List<TipoCapitalSocialEntity> listaTipoCapitalSocial;

    private List<TipoRegistroMercantilEntity> listaTipoRegistroMercantil;

    @Resource
    private SolicitacaoAlvaraController solicitacaoAlvaraController;

    @Resource
    private RestricaoCadastroController restricaoCadastroController;

    @Resource
    private ConsultaCpfCnpjController consultaCpfCnpjController;

    @Resource
    private EntidadeController entidadeController;

    /**
     * Acceptance of the terms of use. salvar and aceitarTermos refuse to continue while it is
     * false. validarCamposAlvaraJuridicaNormal sets it to true by itself for requests whose only
     * natureza is ALTERACAO_SOCIOS.
     */
    private boolean termoDeUso;

    private LogradouroEntity logradouroSelecionado;

    /**
     * Person of the participant or MEI holder currently being filled in. The CPF/CNPJ lookups
     * replace it, either with the stored record or with a new PessoaEntity.
     */
    private PessoaEntity pessoa = new PessoaEntity();

    /**
     * True when the participant address fields are open for typing: a new person, or a stored
     * person without addresses. validaEnderecoSocio picks its messages based on this flag.
     */
    private boolean mostraEndereco;

    private String nomeParticipanteContrato;

    /**
     * Fee preview values set during validation and shown in the confirmation dialog. When
     * totalTaxas is above zero, dialogConfirmaValores opens instead of the terms dialog.
     */
    private BigDecimal valorLaudo;

    private BigDecimal valorTaxasMobiliarias;

    private BigDecimal totalTaxas;

    /**
     * Extra address complement typed by the user. adicionarComplemento merges it into the cadastro
     * geral complement.
     */
    private String complemento;

	// Termo de uso
	private String textoTermoDeUso;
	/**
	 * Responsible CMC found by carregarCmcResponsavel. For initial requests, each salva* method
	 * copies its code onto the new cadastro mobiliário when it is not null.
	 */
	private CadastroMobiliarioEntity cmcResponsavel = null;

    /**
     * Comma-separated natureza labels built by verificarNatureza for display.
     */
    private String descNaturezasSelecionadas;

    /**
     * Holds "N" until iniciar overwrites it with the BLOQUEIA_CPF_DUPLICADO parameter value.
     * getGerarRestricaoCadastroExistente turns it into a boolean.
     */
    private String verificaRestricaoCadastroExistente = "N";

	// Controles de campos disabled/enabled
	private Boolean campoRazaoFantasia = false;

    /**
     * Field-lock flags: true means the field is disabled on the page. disableCampos sets them, and
     * existeCampoNulo demands a value only for fields whose flag is false. campoTelefone and
     * campoEmail are never set to true here.
     */
    private Boolean campoCnpj = false;

    private Boolean campoRg = false;

    private Boolean campoTelefone = false;

    private Boolean campoDescAtividades = false;

    private Boolean campoTipoPessoa = false;

    private Boolean campoEmail = false;

    private Boolean campoNire = false;

    /**
     * Grid render flags that disableCampos sets from the inscription type and the naturezas, for
     * example the endereço grid only for INICIAL or MUDANCA_ENDERECO.
     */
    private Boolean renderGridPostosAtendimento = false;

    private Boolean renderGridEndereco = false;

    private Boolean renderGridContratoSocial = false;

    private Boolean renderGridListaAtividades = false;

    private Boolean renderGridPessoaFisica = false;

    private Boolean renderAreaUtilizada = false;

    private Boolean renderAreaPublicaLuminada = false;

    /**
     * Null until iniciar reads COBRAR_TAXA_LAUDO. getValorTaxaLaudo unboxes it, so it must be
     * loaded before any fee preview runs.
     */
    private Boolean cobraTaxaLaudo;

    private EnderecoTipoEnum tipoEnderecoSocio;

	// Controles dos regimes fiscais.
	private List<RegimeFiscalEntity> regimesFiscais;

    /**
     * Chosen regime fiscal code. iniciar clears it, carregarRegimeFiscalPorId may preset it from
     * REGIME_FISCAL_PADRAO, and existeCampoNulo throws when the regime block is shown and the code
     * is not above zero.
     */
    private Long codigoRegimeFiscalSelecionado;

    private BigDecimal areaPublicidadeLuminada;

    private Boolean renderizaRegimeFiscal = Boolean.FALSE;

    /**
     * Defaults to the moment the bean was created. criarRegimeFiscal pairs it with the selected
     * regime code.
     */
    private Date dataInicioRegimeFiscal = new Date();

    /**
     * Activity entries built by exibirDadosHotelMotel. When the list is not empty,
     * validarInformacoesHotelMotel requires at least one entry with a filled field.
     */
    private List<AtividadeCnaeVo> atividadeCnaesVo;

	// Configuracoes regras de hotel e motel.
	private boolean renderAtividadesHotelMotel = false;
    
    /**
     * PDF bytes produced by imprimirTermo. downloadTermo streams them, so the print must run
     * before the download.
     */
    private byte[] impressaoTermo;
    
    /**
     * Comes from IMPRIMIR_TERMO_DE_USO. verificarSeHabilitaBotaoAnexoTermoDeUso turns it off when
     * the document-type parameter is missing, and habilitaBotaoImprimirTermo reloads it from the
     * parameter.
     */
    private boolean renderBotaoImprimirTermo = false;

    private boolean renderizaCategoriaMobiliarioPJ;

    private boolean renderizaClassificacaoMobiliarioPJ;

    private List<CategoriaMobiliarioEntity> categoriasMobiliario;

    private CategoriaMobiliarioEntity categoriaMobiliarioSelecionada;

    private List<ClassificacaoMobiliarioEntity> classificacoesMobiliario;

    private ClassificacaoMobiliarioEntity classificacaoMobiliarioSelecionada;
    /**
     * True when the person's address came from a stored record, which locks those fields.
     * existeCampoNulo then skips the MEI address checks.
     */
    private boolean desabilitarCamposPessoaFisica;

	/**
	 * Loaded from PERMITE_CADASTRO_BAIRRO_CIDADE each time the participant form opens. It is false
	 * when the parameter is absent.
	 */
	private boolean permiteCadastroEnderecosForaMunicipio;

    /**
     * Recomputed on every city selection and reset to false at the start of consultaPessoaCpfCnpj.
     */
    private boolean cidadeDiferenteDaEntidade = false;

    /**
     * Draft bairro created by cadastrarNovoEndereco for cidadeSelecionada. salvarBairro persists
     * it.
     */
    private BairroEntity novoBairro;

    private LogradouroEntity novoLogradouro;

    private TipoLogradouroEntity tipoLogradouroSelecionado;

    private List<TipoLogradouroEntity> tiposLogradouro;

    /**
     * Set by verificarSeHabilitaBotaoAnexoTermoDeUso. It gates adding the uploaded signed terms as
     * a document, both at upload time and again in salvar.
     */
    private boolean habilitaBotaoAnexoTermoDeUso;

    private String textoTituloBotaoAnexoTermo;

    /**
     * Last file uploaded through adicionarArquivoTermoDeUso. salvar reads it again to avoid
     * attaching the same file twice.
     */
    private UploadedFile arquivoTermoDeUso;
	/**
	 * Length of the last CPF/CNPJ looked up, with 0 meaning none yet. A switch from 11 to 14
	 * characters, for example, makes consultaPessoaCpfCnpj warn the user to recheck the form.
	 */
	private int cpfCnpjHistorico = 0;

    /**
     * Existing cadastro picked in the duplicate dialog. selecionaCadastroExistente puts it on the
     * request.
     */
    private CadastroMobiliarioEntity cadastroMobiliarioSelecionado;

    /**
     * Existing cadastros for the request's CPF/CNPJ, loaded only for internal users with the
     * duplicate-check role. When it is not empty, the validators open dialogCadastroDuplicado
     * instead of continuing.
     */
    private List<CadastroMobiliarioEntity> listagemCadastrosMobiliario;

    public Boolean getRenderAreaPublicaLuminada() {
        return renderAreaPublicaLuminada;
    }

    public void setRenderAreaPublicaLuminada(Boolean renderAreaPublicaLuminada) {
        this.renderAreaPublicaLuminada = renderAreaPublicaLuminada;
    }

    public boolean isRenderAtividadesHotelMotel() {
        return renderAtividadesHotelMotel;
    }

    public void setRenderAtividadesHotelMotel(boolean colum) {
        this.renderAtividadesHotelMotel = colum;
    }

    public List<AtividadeCnaeVo> getAtividadeCnaesVo() { return atividadeCnaesVo; }

    public void setAtividadeCnaesVo(List<AtividadeCnaeVo> atividadeCnaesVo) { this.atividadeCnaesVo = atividadeCnaesVo;}

    public Date getDataInicioRegimeFiscal() {
        return dataInicioRegimeFiscal;
    }

    public void setDataInicioRegimeFiscal(Date dataInicioRegimeFiscal) {
        this.dataInicioRegimeFiscal = dataInicioRegimeFiscal;
    }

    public String getNomeParticipanteContrato() {
		return nomeParticipanteContrato;
	}

    public Boolean getCampoRazaoFantasia() {
        return campoRazaoFantasia;
    }

    public Boolean getCampoCnpj() {
        return campoCnpj;
    }

    public boolean isDesabilitarCamposPessoaFisica() {
		return desabilitarCamposPessoaFisica;
	}
    
    public void setDesabilitarCamposPessoaFisica(boolean desabilitarCamposPessoaFisica) {
		this.desabilitarCamposPessoaFisica = desabilitarCamposPessoaFisica;
	}

	public boolean isPermiteCadastroEnderecosForaMunicipio() {
		return permiteCadastroEnderecosForaMunicipio;
	}

	public void setPermiteCadastroEnderecosForaMunicipio(boolean permiteCadastroEnderecosForaMunicipio) {
		this.permiteCadastroEnderecosForaMunicipio = permiteCadastroEnderecosForaMunicipio;
	}

    public boolean isCidadeDiferenteDaEntidade() {
        return cidadeDiferenteDaEntidade;
    }

    public void setCidadeDiferenteDaEntidade(boolean cidadeDiferenteDaEntidade) {
        this.cidadeDiferenteDaEntidade = cidadeDiferenteDaEntidade;
    }

    public BairroEntity getNovoBairro() {
        return novoBairro;
    }

    public void setNovoBairro(BairroEntity novoBairro) {
        this.novoBairro = novoBairro;
    }

    public LogradouroEntity getNovoLogradouro() {
        return novoLogradouro;
    }

    public void setNovoLogradouro(LogradouroEntity novoLogradouro) {
        this.novoLogradouro = novoLogradouro;
    }

    public TipoLogradouroEntity getTipoLogradouroSelecionado() {
        return tipoLogradouroSelecionado;
    }

    public void setTipoLogradouroSelecionado(TipoLogradouroEntity tipoLogradouroSelecionado) {
        this.tipoLogradouroSelecionado = tipoLogradouroSelecionado;
    }

    public List<TipoLogradouroEntity> getTiposLogradouro() {
        return tiposLogradouro;
    }

    public void setTiposLogradouro(List<TipoLogradouroEntity> tiposLogradouro) {
        this.tiposLogradouro = tiposLogradouro;
    }

    public boolean getHabilitaBotaoAnexoTermoDeUso() {
        return habilitaBotaoAnexoTermoDeUso;
    }

    public void setHabilitaBotaoAnexoTermoDeUso(boolean habilitaBotaoAnexoTermoDeUso) {
        this.habilitaBotaoAnexoTermoDeUso = habilitaBotaoAnexoTermoDeUso;
    }

    public String getTextoTituloBotaoAnexoTermo() {
        return textoTituloBotaoAnexoTermo;
    }

    public void setTextoTituloBotaoAnexoTermo(String textoTituloBotaoAnexoTermo) {
        this.textoTituloBotaoAnexoTermo = textoTituloBotaoAnexoTermo;
    }

    public UploadedFile getArquivoTermoDeUso() {
        return arquivoTermoDeUso;
    }

    public void setArquivoTermoDeUso(UploadedFile arquivoTermoDeUso) {
        this.arquivoTermoDeUso = arquivoTermoDeUso;
    }

    public Boolean getCampoRg() {
        return campoRg;
    }

    public Boolean getCampoNire() {
        return campoNire;
    }

    public void setCampoNire(Boolean campoNire) {
        this.campoNire = campoNire;
    }

    public Boolean getCampoTelefone() {
        return campoTelefone;
    }

    public Boolean getCampoDescAtividades() {
        return campoDescAtividades;
    }

    public Boolean getCampoTipoPessoa() {
        return campoTipoPessoa;
    }

    public Boolean getCampoEmail() {
        return campoEmail;
    }

    public Boolean getRenderGridPostosAtendimento() {
        return renderGridPostosAtendimento;
    }

    public Boolean getRenderGridEndereco() {
        return renderGridEndereco;
    }

    public Boolean getRenderGridContratoSocial() {
        return renderGridContratoSocial;
    }

    public Boolean getRenderGridListaAtividades() {
        return renderGridListaAtividades;
    }

    public String getCepSocio() {
		return cepSocio;
	}

	public void setCepSocio(String cepSocio) {
		this.cepSocio = cepSocio;
	}

	public String getComplementoSocio() {
		return complementoSocio;
	}

	public void setComplementoSocio(String complementoSocio) {
		this.complementoSocio = complementoSocio;
	}

	public String getNumeroLogradouroSocio() {
		return numeroLogradouroSocio;
	}

	public void setNumeroLogradouroSocio(String numeroLogradouroSocio) {
		this.numeroLogradouroSocio = numeroLogradouroSocio;
	}

	public String getVerificaRestricaoCadastroExistente() {
		return verificaRestricaoCadastroExistente;
	}

	public void setVerificaRestricaoCadastroExistente(String verificaRestricaoCadastroExistente) {
		this.verificaRestricaoCadastroExistente = verificaRestricaoCadastroExistente;
	}

    public String getTextoTermoDeUso() {
        return textoTermoDeUso;
    }

    public void setTextoTermoDeUso(String textoTermoDeUso) {
        this.textoTermoDeUso = textoTermoDeUso;
    }

    public String getDescNaturezasSelecionadas() {
        return descNaturezasSelecionadas;
    }

    public void setDescNaturezasSelecionadas(String descNaturezasSelecionadas) {
        this.descNaturezasSelecionadas = descNaturezasSelecionadas;
    }

    public String getComplemento() {
        return complemento;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }

    public BigDecimal getTotalTaxas() {
        return totalTaxas;
    }

    public void setTotalTaxas(BigDecimal totalTaxas) {
        this.totalTaxas = totalTaxas;
    }

    public BigDecimal getValorTaxasMobiliarias() {
        return valorTaxasMobiliarias;
    }

    public void setValorTaxasMobiliarias(BigDecimal valorTaxasMobiliarias) {
        this.valorTaxasMobiliarias = valorTaxasMobiliarias;
    }

    public EntidadeController getEntidadeController() {
        return entidadeController;
    }

    public void setEntidadeController(EntidadeController aEntidadeController) {
        this.entidadeController = aEntidadeController;
    }

    public boolean isNaturezaAlteracaoSocio() {
        return naturezaAlteracaoSocio;
    }

    public void setNaturezaAlteracaoSocio(boolean naturezaAlteracaoSocio) {
        this.naturezaAlteracaoSocio = naturezaAlteracaoSocio;
    }

    public List<TipoCapitalSocialEntity> getListaTipoCapitalSocial() {
        return listaTipoCapitalSocial;
    }

    public void setListaTipoCapitalSocial(
            List<TipoCapitalSocialEntity> listaTipoCapitalSocial) {
        this.listaTipoCapitalSocial = listaTipoCapitalSocial;
    }

    public List<TipoRegistroMercantilEntity> getListaTipoRegistroMercantil() {
        return listaTipoRegistroMercantil;
    }

    public void setListaTipoRegistroMercantil(
            List<TipoRegistroMercantilEntity> listaTipoRegistroMercantil) {
        this.listaTipoRegistroMercantil = listaTipoRegistroMercantil;
    }

    public BairroEntity getBairroSelecionado() {
        return bairroSelecionado;
    }

    public void setBairroSelecionado(BairroEntity bairroSelecionado) {
        this.bairroSelecionado = bairroSelecionado;
    }

    public PessoaEntity getPessoa() {
        return pessoa;
    }

    public void setPessoa(PessoaEntity pessoa) {
        this.pessoa = pessoa;
    }

    public Boolean getMostraEndereco() {
        return mostraEndereco;
    }

    public void setMostraEndereco(Boolean mostraEndereco) {
        this.mostraEndereco = mostraEndereco;
    }

    public String getNomeParcitipanteContrato() {
        return nomeParticipanteContrato;
    }

    public void setNomeParcitipanteContrato(String nomeParcitipanteContrato) {
        this.nomeParticipanteContrato = nomeParcitipanteContrato;
    }

    public LogradouroEntity getLogradouroSelecionado() {
        return logradouroSelecionado;
    }

    public void setLogradouroSelecionado(LogradouroEntity logradouroSelecionado) {
        this.logradouroSelecionado = logradouroSelecionado;
    }

    public CidadeEntity getCidadeSelecionada() {
        return cidadeSelecionada;
    }

    public void setCidadeSelecionada(CidadeEntity cidadeSelecionada) {
        this.cidadeSelecionada = cidadeSelecionada;
    }

    public boolean isNaturezaMudancaEnd() {
        return naturezaMudancaEnd;
    }

    public void setNaturezaMudancaEnd(boolean naturezaMudancaEnd) {
        this.naturezaMudancaEnd = naturezaMudancaEnd;
    }

    public boolean isNaturezaInicial() {
        return naturezaInicial;
    }

    public void setNaturezaInicial(boolean naturezaInicial) {
        this.naturezaInicial = naturezaInicial;
    }

    public boolean isNaturezaAlteracaoAtividade() {
        return naturezaAlteracaoAtividade;
    }

    public void setNaturezaAlteracaoAtividade(boolean naturezaAlteracaoAtividade) {
        this.naturezaAlteracaoAtividade = naturezaAlteracaoAtividade;
    }

    public boolean isNaturezaMudancaArea() {
        return naturezaMudancaArea;
    }

    public void setNaturezaMudancaArea(boolean naturezaMudancaArea) {
        this.naturezaMudancaArea = naturezaMudancaArea;
    }

    public boolean isNaturezaMudancaRazaoSocial() {
        return naturezaMudancaRazaoSocial;
    }

    public void setNaturezaMudancaRazaoSocial(boolean naturezaMudancaRazaoSocial) {
        this.naturezaMudancaRazaoSocial = naturezaMudancaRazaoSocial;
    }

    public SolicitacaoAlvaraAtividadeEntity getAtividadePrincipalSelecionada() {
        return atividadePrincipalSelecionada;
    }

    /**
     * Besides storing the choice, marks it principal on the request's own activity list: the entry
     * that equals the choice gets the Sim short text and every other entry gets Não, so exactly
     * one stays principal when the choice is in the list.
     */
    public void setAtividadePrincipalSelecionada(SolicitacaoAlvaraAtividadeEntity atividadePrincipalSelecionada) {
        this.atividadePrincipalSelecionada = atividadePrincipalSelecionada;

        SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();

        if (Objects.nonNull(solicitacao.getSolicitacaoAlvaraAtividades()) && !solicitacao.getSolicitacaoAlvaraAtividades().isEmpty()) {

            for (SolicitacaoAlvaraAtividadeEntity solicitacaoAlvaraAtividadeEntity : solicitacao.getSolicitacaoAlvaraAtividades()) {
                if (solicitacaoAlvaraAtividadeEntity.equals(atividadePrincipalSelecionada)) {
                    solicitacaoAlvaraAtividadeEntity.setPrincipal(SimNaoEnum.getSimShortText());
                } else {
                    solicitacaoAlvaraAtividadeEntity.setPrincipal(SimNaoEnum.getNaoShortText());
                }
            }
        }
    }

    public SolicitacaoContratoSocialPessoaEntity getSolicitacaoContratoSocialPessoa() {
        return solicitacaoContratoSocialPessoa;
    }

    public void setSolicitacaoContratoSocialPessoa(SolicitacaoContratoSocialPessoaEntity solicitacaoContratoSocialPessoa) {
        this.solicitacaoContratoSocialPessoa = solicitacaoContratoSocialPessoa;
    }

    public String getCadastroGeralCmcResponsavel() {
        return cadastroGeralCmcResponsavel;
    }

    public void setCadastroGeralCmcResponsavel(String cadastroGeralCmcResponsavel) {
        this.cadastroGeralCmcResponsavel = cadastroGeralCmcResponsavel;
    }

    public String getNomeCmcResponsavel() {
        return nomeCmcResponsavel;
    }

    public void setNomeCmcResponsavel(String nomeCmcResponsavel) {
        this.nomeCmcResponsavel = nomeCmcResponsavel;
    }

    public CadastroMobiliarioEntity getCmcResponsavel() {
		return cmcResponsavel;
	}

	public void setCmcResponsavel(CadastroMobiliarioEntity cmcResponsavel) {
		this.cmcResponsavel = cmcResponsavel;
	}

	public String getCnpjCpfContratoSocial() {
        return cnpjCpfContratoSocial;
    }

    public void setCnpjCpfContratoSocial(String cnpjCpfContratoSocial) {
        this.cnpjCpfContratoSocial = cnpjCpfContratoSocial;
    }

    public BigDecimal getValorLaudo() {
        return valorLaudo;
    }

    public void setValorLaudo(BigDecimal valorLaudo) {
        this.valorLaudo = valorLaudo;
    }

    public SolicitacaoAlvaraController getSolicitacaoAlvaraController() {
        return solicitacaoAlvaraController;
    }

    public void setSolicitacaoAlvaraController(
            SolicitacaoAlvaraController solicitacaoAlvaraController) {
        this.solicitacaoAlvaraController = solicitacaoAlvaraController;
    }

    public List<SolicitacaoAlvaraAtividadeEntity> getListaAtividades() {
        return listaAtividades;
    }

    public void setListaAtividades(List<SolicitacaoAlvaraAtividadeEntity> listaAtividades) {
        this.listaAtividades = listaAtividades;
    }

	public List<SolicitacaoContratoSocialPessoaEntity> getSolicitacaoListaContratoSocialPessoa() {
		return solicitacaoListaContratoSocialPessoa;
	}

	public void setSolicitacaoListaContratoSocialPessoa(
			List<SolicitacaoContratoSocialPessoaEntity> solicitacaoListaContratoSocialPessoa) {
		this.solicitacaoListaContratoSocialPessoa = solicitacaoListaContratoSocialPessoa;
	}

	public CadastroMobiliarioEntity getCadastroMobiliario() {
        return cadastroMobiliario;
    }

    public void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
        this.cadastroMobiliario = cadastroMobiliario;
    }

    public List<PessoaMobiliarioEntity> getListaTipoPessoa() {
        return listaTipoPessoa;
    }

    public void setListaTipoPessoa(List<PessoaMobiliarioEntity> listaTipoPessoa) {
        this.listaTipoPessoa = listaTipoPessoa;
    }

    public boolean isTermoDeUso() {
        return termoDeUso;
    }

    public void setTermoDeUso(boolean termoDeUso) {
        this.termoDeUso = termoDeUso;
    }

    public Boolean getRenderGridPessoaFisica() {
        return renderGridPessoaFisica;
    }

	public void setRenderGridPessoaFisica(Boolean renderGridPessoaFisica) {
		this.renderGridPessoaFisica = renderGridPessoaFisica;
	}

	public Boolean getRenderAreaUtilizada() {
		return renderAreaUtilizada;
	}

	public void setRenderAreaUtilizada(Boolean renderAreaUtilizada) {
		this.renderAreaUtilizada = renderAreaUtilizada;
	}

	/**
	 * The person-CPF grid is shown for every request that is not of natureza inicial.
	 */
	public Boolean getRenderGridPessoaFisicaCpf() {
		return !solicitacaoAlvaraController.getSolicitacaoAlvara().isNaturezaInicial();
	}

	public Boolean getCobraTaxaLaudo() {
		return cobraTaxaLaudo;
	}

	public EnderecoTipoEnum getTipoEnderecoSocio() {
		return tipoEnderecoSocio;
	}

	public void setTipoEnderecoSocio(EnderecoTipoEnum tipoEnderecoSocio) {
		this.tipoEnderecoSocio = tipoEnderecoSocio;
	}

	public List<RegimeFiscalEntity> getRegimesFiscais() {
		return regimesFiscais;
	}

	public void setRegimesFiscais(List<RegimeFiscalEntity> regimesFiscais) {
		this.regimesFiscais = regimesFiscais;
	}

	public Long getCodigoRegimeFiscalSelecionado() {
		return codigoRegimeFiscalSelecionado;
	}

	public void setCodigoRegimeFiscalSelecionado(Long codigoRegimeFiscalSelecionado) {
		this.codigoRegimeFiscalSelecionado = codigoRegimeFiscalSelecionado;
	}

	public BigDecimal getAreaPublicidadeLuminada() {
		return areaPublicidadeLuminada;
	}

	public void setAreaPublicidadeLuminada(BigDecimal areaPublicidadeLuminada) {
		this.areaPublicidadeLuminada = areaPublicidadeLuminada;
	}

	public Boolean getRenderizaRegimeFiscal() {
		return renderizaRegimeFiscal;
	}

	public void setRenderizaRegimeFiscal(Boolean renderizaRegimeFiscal) {
		this.renderizaRegimeFiscal = renderizaRegimeFiscal;
	}

	public boolean isRenderizaCategoriaMobiliarioPJ() {
		return renderizaCategoriaMobiliarioPJ;
	}

	public void setRenderizaCategoriaMobiliarioPJ(boolean renderizaCategoriaMobiliarioPJ) {
		this.renderizaCategoriaMobiliarioPJ = renderizaCategoriaMobiliarioPJ;
	}

	public boolean isRenderizaClassificacaoMobiliarioPJ() {
		return renderizaClassificacaoMobiliarioPJ;
	}

	public void setRenderizaClassificacaoMobiliarioPJ(boolean renderizaClassificacaoMobiliarioPJ) {
		this.renderizaClassificacaoMobiliarioPJ = renderizaClassificacaoMobiliarioPJ;
	}

	public List<CategoriaMobiliarioEntity> getCategoriasMobiliario() {
		return categoriasMobiliario;
	}

	public void setCategoriasMobiliario(List<CategoriaMobiliarioEntity> categoriasMobiliario) {
		this.categoriasMobiliario = categoriasMobiliario;
	}

	public List<ClassificacaoMobiliarioEntity> getClassificacoesMobiliario() {
		return classificacoesMobiliario;
	}

	public void setClassificacoesMobiliario(List<ClassificacaoMobiliarioEntity> classificacoesMobiliario) {
		this.classificacoesMobiliario = classificacoesMobiliario;
	}

	public ClassificacaoMobiliarioEntity getClassificacaoMobiliarioSelecionada() {
		return classificacaoMobiliarioSelecionada;
	}

	public void setClassificacaoMobiliarioSelecionada(ClassificacaoMobiliarioEntity classificacaoMobiliarioSelecionada) {
		this.classificacaoMobiliarioSelecionada = classificacaoMobiliarioSelecionada;
	}

	public CategoriaMobiliarioEntity getCategoriaMobiliarioSelecionada() {
		return categoriaMobiliarioSelecionada;
	}

	public void setCategoriaMobiliarioSelecionada(CategoriaMobiliarioEntity categoriaMobiliarioSelecionada) {
		this.categoriaMobiliarioSelecionada = categoriaMobiliarioSelecionada;
	}

	public CadastroMobiliarioEntity getCadastroMobiliarioSelecionado() {
		return cadastroMobiliarioSelecionado;
	}

	public void setCadastroMobiliarioSelecionado(CadastroMobiliarioEntity cadastroMobiliarioSelecionado) {
		this.cadastroMobiliarioSelecionado = cadastroMobiliarioSelecionado;
	}

	public List<CadastroMobiliarioEntity> getListagemCadastrosMobiliario() {
		return listagemCadastrosMobiliario;
	}

	public void setListagemCadastrosMobiliario(List<CadastroMobiliarioEntity> listagemCadastrosMobiliario) {
		this.listagemCadastrosMobiliario = listagemCadastrosMobiliario;
	}

	/**
	 * Picks the parameter key from the inscription type, checked in the order jurídica normal,
	 * prestador, MEI, CBO. It then loads the person types whose codes that parameter lists, and
	 * returns an empty list when no type matches or the parameter is missing or blank.
	 */
	private List<PessoaMobiliarioEntity> carregaListaTipoPessoaMobiliario() throws BaseException {
		ParametroAlvaraEnum tipoParametroAlvara = null;
		
		if (this.solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoJuridicaNormal()) {
			tipoParametroAlvara = ParametroAlvaraEnum.MOBILIARIO_TIPO_INSCRICAO_JURIDICA_NORMAL;
		} else if (this.solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoPrestadorServico()) {
			tipoParametroAlvara = ParametroAlvaraEnum.MOBILIARIO_TIPO_INSCRICAO_PRESTADOR_SERVICO;
		} else if (this.solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoMEI()) {
			tipoParametroAlvara = ParametroAlvaraEnum.MOBILIARIO_TIPO_INSCRICAO_MEI;
		} else if (this.solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoCBO()) {
			tipoParametroAlvara = ParametroAlvaraEnum.MOBILIARIO_TIPO_INSCRICAO_CBO;
		}

		if (tipoParametroAlvara != null) {
			ParametroAlvaraEntity parametroAlvaraMobiliarioTipoInscricao = SpringContext
					.getBean(FacadeRestricaoCadastro.class).getParametros(entidadeController.getEntidade(),
							tipoParametroAlvara);

			if (parametroAlvaraMobiliarioTipoInscricao != null && !EloStringUtils.isEmpty(parametroAlvaraMobiliarioTipoInscricao.getValor())) {
				// The parameter holds codes separated by commas: a value of "1,3,7" becomes the
				// Long array {1, 3, 7} before the facade lookup.
				Long[] arrayCodigos = EloStringUtils.strToLong(parametroAlvaraMobiliarioTipoInscricao.getValor().split(","));
				return SpringContext.getBean(FacadeCadastroMobiliario.class).carregaListaPessoaMobiliarioPorCodigo(arrayCodigos);
			}
		}

		return new ArrayList<>();
	}

	/**
	 * Looks up the CPF already placed on pessoa. It does nothing when pessoa is null, and shows an
	 * error in validacaoContratoSocial when the CPF is empty.
	 */
	public void consultaPessoaFisicaCpf() throws BaseException {
		if (Objects.isNull(pessoa)) {
			return;
		}
		String cpf = pessoa.getCnpjCpf();
		if (!EloStringUtils.isEmpty(cpf)) {
			carregaPessoaNaSolicitacaoContrato(cpf);
		} else {
			ShowMessage.addErrorMessage("validacaoContratoSocial", " Adicione um CPF");
		}
	}

	/**
	 * Looks up the participant typed in cnpjCpfContratoSocial. A stored person fills the address
	 * fields from their address, and an unknown number starts a new PessoaEntity with the address
	 * fields open for typing.
	 */
	public void consultaPessoaCpfCnpj() throws BaseException {
		cidadeDiferenteDaEntidade = false;

		// Removes dots, commas, hyphens, slashes and spaces, so "123.456.789-09" becomes
		// "12345678909" before it is validated and looked up.
		cnpjCpfContratoSocial = EloStringUtils.retiraChars(cnpjCpfContratoSocial, ".,- /");
		if (!EloStringUtils.isEmpty(cnpjCpfContratoSocial)) {
			if (!validaCpfCnpjSocio()) {
				this.mostraEndereco = false;
				return;
			}
			// Cleared before the lookup so a CEP from an earlier participant does not remain when
			// the stored address has no CEP above zero.
			cepSocio = "";
			this.pessoa = SpringContext.getBean(FacadeCadastroMobiliario.class)
					.getVerificarCadMobiliarioImobiliarioByPessoa(cnpjCpfContratoSocial);
			if (pessoa != null) {
				// Pessoa já cadastrada: o endereço só é exibido para conferência
				// quando ela ainda não tem endereço cadastrado.
				this.mostraEndereco = EloListUtils.safeIsEmpty(pessoa.getEnderecos());
				
				EnderecoPessoaEntity endereco = retornarEnderecoPessoaSocio();
				if (endereco != null) {
					// Stops before reading the bairro's city, which would fail without a bairro,
					// and asks the user to contact the alvará sector by e-mail.
					if (endereco.getBairro() == null) {
						ShowMessage.addErrorMessage("validacaoContratoSocial", " O Campo bairro não está preenchido. Favor enviar e-mail para:"
								+ UtilsController.getEmailSetorAlvara());
						return;
					}

					this.cidadeSelecionada = endereco.getBairro().getId().getCidade();
					this.bairroSelecionado = endereco.getBairro();
					this.logradouroSelecionado = endereco.getLogradouroEndereco();
					// The CEP is copied only when it is above zero. Otherwise cepSocio stays the
					// empty string set before the lookup.
					if (EloNumberUtils.isBiggerThanZero(endereco.getCep())) {
						this.cepSocio = String.valueOf(endereco.getCep());
					}
					this.complementoSocio = endereco.getComplemento();
					this.numeroLogradouroSocio = endereco.getNumero();
					this.tipoEnderecoSocio = EnderecoTipoEnum.fromTipo(endereco.getTipoEndereco());
				}

			} else { // Cadastra um novo pessoa
				// The person type comes from the typed number itself, and the record is stamped
				// with the portal's own user and the current date as inclusion data.
				pessoa = new PessoaEntity();
				pessoa.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
				pessoa.setTipoPessoa(PortalUtils.getTipoPessoa(cnpjCpfContratoSocial));
				pessoa.setCnpjCpf(cnpjCpfContratoSocial);
				pessoa.setDataInclusao(new Date());

				nomeParticipanteContrato = null;
				this.cidadeSelecionada = null;
				this.bairroSelecionado = null;
				this.logradouroSelecionado = null;
				this.tipoEnderecoSocio = null;
				this.mostraEndereco = true;
			}
			
			// Compares lengths, not digits. If the last lookup was an 11-character CPF and this
			// one is a 14-character CNPJ, the info message appears. Two different CPFs of the same
			// length do not trigger it.
			if ((this.cpfCnpjHistorico != 0) && (this.cpfCnpjHistorico != cnpjCpfContratoSocial.length())) {
				ShowMessage.addInfoMessage("validacaoContratoSocial", "CPF/CNPJ alterado, favor verificar as informações preenchidas");
			}
			this.cpfCnpjHistorico = cnpjCpfContratoSocial.length();
		} else {
			ShowMessage.addErrorMessage("validacaoContratoSocial", " Adicione um CPF ou CNPJ");
		}
	}

	/**
	 * A new validator is built per call so its messages go to the validacaoContratoSocial area of
	 * the participant dialog.
	 */
	private boolean validaCpfCnpjSocio() {
		CpfCnpjValidador cpfCnpjValidador = new CpfCnpjValidador();
		cpfCnpjValidador.setIdMessage("validacaoContratoSocial");
		return cpfCnpjValidador.validarCpfCnpj(this.cnpjCpfContratoSocial);
	}

	/**
	 * Requires the request to already have a cadastro imobiliário with an id. The principal
	 * address is fetched by that cadastro's code.
	 */
	private EnderecoCadastroGeralEntity buscaEnderecoPrincipal() throws BaseException {
		return SpringContext.getBean(FacadeCadastroImobiliario.class).getBuscaEnderecoImobiliarioPrincipal(this.solicitacaoAlvaraController.getSolicitacaoAlvara().getCadastroImobiliario().getId().getCodigo());
	}

	/**
	 * For initial requests, searches the connected user's active CMCs and copies the name and code
	 * onto the request, or an empty name and code 0 when none qualifies. Otherwise it loads the
	 * CMC stored on the existing cadastro, falling back to a lookup by the user's CPF/CNPJ.
	 */
	private void carregarCmcResponsavel(SolicitacaoAlvaraEntity solicitacao, String cpfCnpjUsuarioConectado) throws BaseException {

		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
			this.cmcResponsavel = recuperarCmcResponsavel(cpfCnpjUsuarioConectado);
			if (this.cmcResponsavel != null) {
				solicitacao.setNomeCmcResponsavel(this.cmcResponsavel.getCadastroGeral().getPessoa().getNome());
				solicitacao.setCodigoCmcResponsavel(this.cmcResponsavel.getCadastroGeral().getId().getCodigo());
			} else {
				solicitacao.setNomeCmcResponsavel("");
				solicitacao.setCodigoCmcResponsavel(Long.valueOf("0"));
			}
		} else {
			if (solicitacao.getCadastroMobiliario().getCmcresponsavel() != null) {
				this.cmcResponsavel = carregarCadastroMobiliarioPorCodigo(solicitacao.getCadastroMobiliario().getCmcresponsavel());
			} else {
				this.cmcResponsavel = SpringContext.getBean(FacadeCadastroMobiliario.class).carregaCadMobiliarioPorCpfCnpj(cpfCnpjUsuarioConectado);
			}
		}
	}

	/**
	 * Scans every cadastro of the CPF/CNPJ and keeps the last one that has a CMC responsável code
	 * and whose current situation is not baixado, anulado or cassado. It returns null when none
	 * qualifies.
	 */
	public CadastroMobiliarioEntity recuperarCmcResponsavel(String cpfCnpjUsuarioConectado) throws BaseException {
		List<CadastroMobiliarioEntity> listaCadastroMobiliario = SpringContext.getBean(FacadeCadastroMobiliario.class).carregaCadastrosMobiliarios(cpfCnpjUsuarioConectado);
		CadastroMobiliarioEntity cmcResponsavel = null;

		/* Recupera o CMC POR CPF que estiver ATIVO
		 * O CMC selecionado nao pode ser BAIXADO, ANULADO ou CASSADO
		 */
		if (!EloListUtils.safeIsEmpty(listaCadastroMobiliario)) {
			for (CadastroMobiliarioEntity cm  : listaCadastroMobiliario) {
				SituacaoMobiliarioEntity situacaoAtual = cm.getMobiliarioSituacaoAtual();
				
				if (cm.getCmcresponsavel() != null && !situacaoAtual.hasSituacaoMobiliarioAlvara(SituacaoMobiliarioAlvaraEnum.SITUACAO_BAIXADO, SituacaoMobiliarioAlvaraEnum.SITUACAO_ANULADO, SituacaoMobiliarioAlvaraEnum.SITUACAO_CASSADO)) {
					cmcResponsavel = cm;
				}
			}
		}
		return cmcResponsavel;
	}

	/**
	 * Sets the lock and render flags for each inscription type. A lock is off (field editable)
	 * only when the request has one of the naturezas allowed for that field: CNPJ, NIRE and tipo
	 * pessoa only for INICIAL, and razão/fantasia also for MUDANCA_RAZAO_SOCIAL.
	 */
	private void disableCampos(SolicitacaoAlvaraEntity solicitacao) {
		if (solicitacao.isSolicitacaoJuridicaNormal()) {
			campoRazaoFantasia = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL);
			campoCnpj = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoNire = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoRg = false;
			campoDescAtividades = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);
			campoTipoPessoa = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoEmail = false;

			renderGridPostosAtendimento = solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			renderGridEndereco = solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO);
			renderGridContratoSocial = solicitacao.possuiUmaDasNaturezas(
					NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS);
			renderGridListaAtividades = solicitacao.possuiUmaDasNaturezas(
					NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);
			renderGridPessoaFisica = false;
			renderAreaUtilizada = true;

		} else if (solicitacao.isSolicitacaoPrestadorServico()) {
			campoRazaoFantasia = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL);
			campoCnpj = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoNire = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoRg = false;
			campoTelefone = false;
			campoDescAtividades = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);
			campoTipoPessoa = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoEmail = false;

			renderGridPostosAtendimento = false;
			renderGridEndereco = solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO);

			renderGridContratoSocial = solicitacao.possuiUmaDasNaturezas(
					NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS);

			renderGridListaAtividades = solicitacao.possuiUmaDasNaturezas(
					NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);

			renderGridPessoaFisica = false;
			renderAreaUtilizada = false;

		} else if (solicitacao.isSolicitacaoMEI()) {
			campoRazaoFantasia = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL);
			campoCnpj = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoNire = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoRg = false;
			campoTelefone = false;
			campoDescAtividades = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);
			campoTipoPessoa = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoEmail = false;

			renderGridPostosAtendimento = false;
			renderGridEndereco = solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO);

			renderGridContratoSocial = solicitacao.possuiUmaDasNaturezas(
					NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS);

			renderGridListaAtividades = solicitacao.possuiUmaDasNaturezas(
					NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);

			renderGridPessoaFisica = true;

			// For MEI, the area field is shown only when the request is not a MEI prestador and
			// has one of the listed naturezas.
			renderAreaUtilizada = !solicitacao.isSolicitacaoMEIPrestador()
					&& solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS);

		} else if (solicitacao.isSolicitacaoCBO()) {
			campoRazaoFantasia = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL);
			campoCnpj = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoNire = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			// CBO is the only type where the RG is locked outside INICIAL requests.
			campoRg = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoTelefone = false;
			campoDescAtividades = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);
			campoTipoPessoa = !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL);
			campoEmail = false;

			renderGridPostosAtendimento = false;
			renderGridEndereco = solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO);

			renderGridContratoSocial = solicitacao.possuiUmaDasNaturezas(
					NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS);

			renderGridListaAtividades = solicitacao.possuiUmaDasNaturezas(
					NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE);

			renderGridPessoaFisica = true;

			renderAreaUtilizada = solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS);
		}
	}

	/**
	 * Prepares the whole page for the current request. Any BaseException stops the rest of the
	 * setup and is shown under msgValidacaoCnpj instead of being thrown.
	 */
	public void iniciar() {

		SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();
		listaAtividades = new ArrayList<>();

		// Controles dos regimes fiscais.
		codigoRegimeFiscalSelecionado = null;

		// Uses the request's own naturezas, so it does not depend on the flags that
		// verificarNatureza sets next.
		disableCampos(solicitacao);

		// Must run before naturezaInicial and naturezaMudancaEnd are read below, because it is
		// what sets them.
		StringBuilder strNaturezas = verificarNatureza();
		descNaturezasSelecionadas = strNaturezas.toString();

		try {
			listaTipoPessoa = carregaListaTipoPessoaMobiliario();
			listaTipoCapitalSocial = listarTipoContratoSocial();
			listaTipoRegistroMercantil = listarTipoRegistroMercantil();

			textoTermoDeUso = UtilsController.getParametroAlvara(ParametroAlvaraEnum.TERMO_DE_USO).getValor();

			carregarParametroTermoDeUso();

			cobraTaxaLaudo = SimNaoEnum.equalSim(
					UtilsController.getParametroAlvara(ParametroAlvaraEnum.COBRAR_TAXA_LAUDO)
							.getValor());

			verificaRestricaoCadastroExistente = UtilsController
					.getParametroAlvara(ParametroAlvaraEnum.BLOQUEIA_CPF_DUPLICADO)
					.getValor();

			solicitacao.setGeraRestricaoCadJaExistente("");

			// The authenticated principal is cast to UserDetails. Its username is passed on as the
			// connected user's CPF/CNPJ when the responsible CMC is resolved.
			UserDetails usuario = (
					UserDetails) SecurityContextHolder.getContext()
											.getAuthentication()
											.getPrincipal();
			solicitacao.setUserDetails(usuario);

			carregarCmcResponsavel(solicitacao, usuario.getUsername());

			renderAreaPublicaLuminada = isExibeAreaPublicidadeLuminada();

			// Initial requests get a new, empty cadastro mobiliário. Its id is typed as a
			// mobiliário cadastro and shared with its cadastro geral, which starts with an empty
			// person and the portal user.
			if (naturezaInicial) {
				entidadeController.carregaEntidade();

				CadastroGeralAiseEntity cadastroGeral = new CadastroGeralAiseEntity();
				cadastroGeral.setUsuario(PortalUtils.getUsuarioalvaraonline());
				CadastroGeralAisePK id = new CadastroGeralAisePK();
				id.setTipo(CadastroGeral.TIPOCADASTRO_MOBILIARIO);
				cadastroGeral.setId(id);
				cadastroGeral.setPessoa(new PessoaEntity());

				CadastroMobiliarioEntity cadastro = new CadastroMobiliarioEntity();
				cadastro.setId(id);
				cadastro.setCadastroGeral(cadastroGeral);

				solicitacao.setCadastroMobiliario(cadastro);

				EnderecoCadastroGeralEntity enderecoCadastroGeral = buscaEnderecoPrincipal();

				// The contract is linked to the request in both directions before
				// abrirFormularioParticipanteContratoSocial runs below, because that method reads
				// the contract's participant list.
				SolicitacaoContratoSocialEntity contrato = new SolicitacaoContratoSocialEntity();
				contrato.setSolicitacaoAlvara(solicitacao);
				solicitacao.setContratoSocial(contrato);

				solicitacao.setEnderecoImobiliarioPrincipal(enderecoCadastroGeral);

				// Verificar se o usuario logado ja possui restricao/cadastro ja existente.
				FacadeRestricaoCadastro facade = SpringContext.getBean(FacadeRestricaoCadastro.class);
				// When the logged user already has the "pessoa já existente" restriction released,
				// the person attached to that restriction replaces the empty person of the new
				// cadastro.
				boolean possuiRestricaoCadastroJaExistente = facade.verificaLiberacaoRestricaoByCadastroRestricao(
								solicitacao.getSolicitacaoAlvara(), PortalUtils.getCodRestricaocadPessoaJaExistente());

				if (possuiRestricaoCadastroJaExistente) {
					carregaDadosPessoaJaExistente(solicitacao);
				}

				if (solicitacao.isSolicitacaoMEI()) {
					abrirFormularioParticipanteContratoSocial();
				}

				// Configuracoes dos regimes fiscais.
				renderizaRegimeFiscal = UtilsController.parametroCriaRegimeFiscalAtivo();
				// renderizaRegimeFiscal is set on the line above first, because
				// carregarRegimesFiscais returns an empty list unless it is true.
				this.regimesFiscais = new ArrayList<>();

				// A configured default regime makes the list hold only that regime, already
				// selected by carregarRegimeFiscalPorId. Without it, the full list is offered and
				// nothing is preselected.
				RegimeFiscalEntity regimeFiscalMeiPadrao = carregarRegimeFiscalPorId();
				if (Objects.nonNull(regimeFiscalMeiPadrao)) {
					this.regimesFiscais.add(regimeFiscalMeiPadrao);
				} else {
					this.regimesFiscais = carregarRegimesFiscais();
					this.codigoRegimeFiscalSelecionado = null;
				}

				if (solicitacao.isSolicitacaoJuridicaNormal()) {
					this.validarRenderizacaoCategoriaMobiliario();
					this.validarRenderizacaoClassificacaoMobiliario();
				} else if (solicitacao.isSolicitacaoMEI() && solicitacao.isReponsavelPessoaFisica()) {
					// A MEI with a responsible natural person reuses the CPF/CNPJ from the initial
					// lookup to fill the holder's data and address.
					this.pessoa.setCnpjCpf(solicitacao.getCpfCnpjConsulta());
					this.consultaPessoaFisicaCpf();
				}
			} else {
				// Alteration requests start from the existing cadastro: the principal activity,
				// the last contact's e-mail and mobile phone, and type-specific contract or RG
				// data.
				carregarAtividadePrincipal(solicitacao);
				FacadeCadastroMobiliario facadeCadastroMobiliario = SpringContext.getBean(FacadeCadastroMobiliario.class);
				PessoaEntity pessoa = solicitacao.getCadastroMobiliario()
						.getCadastroGeral().getPessoa();
				ContatoPessoaEntity contatoPessoa = facadeCadastroMobiliario.carregarUltimoContatoPessoa(pessoa);

				if (contatoPessoa != null) {
					solicitacao.setEmail(contatoPessoa.getEmail());
					solicitacao.setTelefoneCelular(contatoPessoa.getTelefoneCelular());
				}
				if (this.naturezaMudancaEnd) {
					EnderecoCadastroGeralEntity enderecoCadastroGeral = buscaEnderecoPrincipal();
					solicitacaoAlvaraController.getSolicitacaoAlvara()
							.setEnderecoImobiliarioPrincipal(enderecoCadastroGeral);
				}
				// Jurídica normal and prestador requests get a copy of the latest stored contrato
				// social, or an empty one when none exists. The copy is linked back to the
				// request.
				if (solicitacao.isSolicitacaoJuridicaNormal() || solicitacao.isSolicitacaoPrestadorServico()) {
					SolicitacaoContratoSocialEntity solicitacaoContratoSocial = null;

					FacadeCadastroMobiliario facadeContratoSocial = SpringContext.getBean(FacadeCadastroMobiliario.class);
					ContratoSocialEntity contratoSocial = facadeContratoSocial.getUltimoContratoSocial(
							solicitacao.getCadastroMobiliario());
					if (contratoSocial != null) {
						solicitacaoContratoSocial = SolicitacaoContratoSocialEntity.fromContratoSocial(
								contratoSocial);
					} else {
						solicitacaoContratoSocial = new SolicitacaoContratoSocialEntity();
					}
					solicitacaoContratoSocial.setSolicitacaoAlvara(solicitacao);

					solicitacao.setContratoSocial(solicitacaoContratoSocial);
				}
				// For MEI, only the first participant of the latest contract is loaded, and it
				// becomes the holder shown in the person fields.
				if (solicitacao.isSolicitacaoMEI()) {
					List<ContratoSocialPessoaEntity> listaContratoSocialPessoa = new ArrayList<>();

					FacadeCadastroMobiliario facadeContratoSocial = SpringContext.getBean(FacadeCadastroMobiliario.class);
					ContratoSocialEntity contratoSocial = facadeContratoSocial.getUltimoContratoSocial(
							solicitacao.getCadastroMobiliario());

					if (contratoSocial != null) {
						listaContratoSocialPessoa = contratoSocial.getPessoas();
					}

					if (!EloListUtils.safeIsEmpty(listaContratoSocialPessoa)) {
						ContratoSocialPessoaEntity contratoSocialPessoa = listaContratoSocialPessoa.get(0);

						carregaSocioMEI(contratoSocialPessoa.getId().getPessoa().getCnpjCpf());
					}
				}
				// CBO requests prefill the RG fields from the cadastro's person so existeCampoNulo
				// finds them filled.
				if (solicitacao.isSolicitacaoCBO()) {
					PessoaEntity pessoaMobiliario = solicitacao.getCadastroMobiliario()
													.getCadastroGeral().getPessoa();

					solicitacao.setRg(pessoaMobiliario.getRg());
					solicitacao.setRgOrgaoEmissor(pessoaMobiliario.getOrgaoEmissor());
					solicitacao.setRgUfEmissor(pessoaMobiliario.getEstadoEmissor());
					solicitacao.setRgDataEmissao(pessoaMobiliario.getDataEmissao());
				}
			}
			// Initial requests build the description from the chosen activities. Alterations keep
			// the cadastro's current principal activity text.
			if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
				solicitacao.setDescricaoAtividades(getDescricaoAtividades(solicitacao));
			} else {
				solicitacao.setDescricaoAtividades(solicitacao.getCadastroMobiliario()
						.getAtividadePrincipal());
			}

			// When the request has a single activity, it is selected as principal by default.
			if (solicitacao.getSolicitacaoAlvaraAtividades() != null) {
				if (solicitacao.getSolicitacaoAlvaraAtividades().size() == 1) {
					atividadePrincipalSelecionada = solicitacao.getSolicitacaoAlvaraAtividades()
							.get(0);
				}
				for (SolicitacaoAlvaraAtividadeEntity item : solicitacao.getSolicitacaoAlvaraAtividades()) {
					listaAtividades.add(item);
				}
			}
			// For these naturezas the used area is built area plus patio: 120 built and 30 patio
			// give 150. With only a built area, that value alone is used. With neither, the
			// cadastro's current area is kept.
			if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA,
					NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)) {

				if (solicitacao.getAreaConstruida() != null
						&& solicitacao.getAreaPatio() != null) {
					solicitacao.setAreaUtilizada(solicitacao.getAreaConstruida().add(solicitacao.getAreaPatio()));
				} else if (solicitacao.getAreaConstruida() != null) {
					solicitacao.setAreaUtilizada(solicitacao.getAreaConstruida());
				} else {
					solicitacao.setAreaUtilizada(solicitacao
							.getCadastroMobiliario().getAreaUtilizada());
				}
			} else {
				solicitacao.setAreaUtilizada(solicitacao.getCadastroMobiliario()
						.getAreaUtilizada());
			}

			// Exibicao da opcao de configurar alvara hotel/motel.
			if (solicitacao.isSolicitacaoJuridicaNormal()
					&& solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
					NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
				// Reset first so a true value from an earlier run does not remain.
				// exibirDadosHotelMotel sets it back to true only when matching activities exist.
				this.renderAtividadesHotelMotel = false;
				exibirDadosHotelMotel();
			}

		} catch (BaseException e) {
			// Setup errors are logged and shown under msgValidacaoCnpj, and the rest of the
			// initialization is skipped.
			logger.error(e.getMessage(), e);
			ShowMessage.addErrorMessage("msgValidacaoCnpj", e.getMessage());
		}
	}

    /**
     * Turns the IMPRIMIR_TERMO_DE_USO parameter into the print-button flag. It is reused by
     * habilitaBotaoImprimirTermo to refresh that flag.
     */
    private void carregarParametroTermoDeUso() throws BaseException {
        var paramImprimirTermo = UtilsController.getParametroAlvara(ParametroAlvaraEnum.IMPRIMIR_TERMO_DE_USO).getValor();
        renderBotaoImprimirTermo = SimNaoEnum.equalSim(paramImprimirTermo);
    }

    /**
     * Shows the category field and loads its options when HABILITA_CATEGORIA_MOBILIARIO_PJ is Sim.
     * A missing parameter only adds an error message and leaves the flag as it was.
     */
    private void validarRenderizacaoCategoriaMobiliario() throws BaseException {
        try {
            var parametroHabilitaCategoriaMobiliario = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_CATEGORIA_MOBILIARIO_PJ);
            renderizaCategoriaMobiliarioPJ = SimNaoEnum.equalSim(parametroHabilitaCategoriaMobiliario);
            if (renderizaCategoriaMobiliarioPJ) {
                carregarCategoriasMobiliario();
            }
        } catch (ParametroNaoConfiguradoException e) {
            ShowMessage.addErrorMessage("validacao", e.getMessage());
        }
    }

    private void carregarCategoriasMobiliario() throws BaseException {
        categoriasMobiliario = SpringContext.getBean(FacadeCategoriaMobiliario.class).carregarCategoriasMobiliario();
    }

    /**
     * Same pattern as the category check, but the parameter is compared with the Sim short text
     * ignoring case.
     */
    private void validarRenderizacaoClassificacaoMobiliario() throws BaseException {
        try {
            var parametroHabilitaClassificacaoMobiliario = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_CLASSIFICACAO_MOBILIARIO_PJ);
            renderizaClassificacaoMobiliarioPJ = SimNaoEnum.getSimShortText().equalsIgnoreCase(parametroHabilitaClassificacaoMobiliario);
            if (renderizaClassificacaoMobiliarioPJ) {
                carregarClassificacaoMobiliario();
            }
        } catch (ParametroNaoConfiguradoException e) {
            ShowMessage.addErrorMessage("validacao", e.getMessage());
        }
    }

    private void carregarClassificacaoMobiliario() throws BaseException {
        classificacoesMobiliario = SpringContext.getBean(FacadeClassificacaoMobiliario.class).carregarClassificacoesMobiliario();
    }

    /**
     * Reads REGIME_FISCAL_PADRAO and, when it has a value, stores it as the selected regime code
     * as a side effect before loading that regime. It returns null when the parameter is absent,
     * blank or not configured.
     */
    private RegimeFiscalEntity carregarRegimeFiscalPorId() throws BaseException {
        try {
            final var paramRegimeFiscalMei = UtilsController.getParametro(ParametroAlvaraEnum.REGIME_FISCAL_PADRAO);
            if (!Objects.nonNull(paramRegimeFiscalMei) || EloStringUtils.isEmpty(paramRegimeFiscalMei.getValor())) {
                return null;
            }
            codigoRegimeFiscalSelecionado = Long.valueOf(paramRegimeFiscalMei.getValor());
            return SpringContext.getBean(FacadeRegimeFiscal.class).carregarRegimeFiscalPorId(codigoRegimeFiscalSelecionado);
        } catch (ParametroNaoConfiguradoException e) {
            logger.error(e.getMessage(), e);
        }
        return null;
    }

    /**
     * For each of the three fixed CNAE codes below, finds the selected activities with that code
     * and collects the CNAE's activities as view objects, skipping repeats with the same activity
     * id. When anything was collected, the block is shown and the list is stored on the request.
     */
    private void exibirDadosHotelMotel() throws BaseException {
        if (!EloListUtils.safeIsEmpty(listaAtividades)) {

            var codigosCnaes = new ArrayList<String>();
            codigosCnaes.add("5510801");
            codigosCnaes.add("5510803");
            codigosCnaes.add("5510802");

            atividadeCnaesVo = new ArrayList<>();

            for (var codigoCnae : codigosCnaes) {
                for (var atividadeSelecionada : listaAtividades) {
                    if (codigoCnae.equals(atividadeSelecionada.getCodigoAtividade())) {
                        List<AtividadeCnaeEntity> atividadesCnae = carregaAtividadesByCnae(atividadeSelecionada.getCnae());
                        for (var atividadeCnae : atividadesCnae) {
                            if (Objects.nonNull(atividadeCnae)) {
                                // The first item is added directly. Every later item is added only
                                // if no collected entry already has the same activity id.
                                if (EloListUtils.safeIsEmpty(atividadeCnaesVo)) {
                                    var atividade = new AtividadeCnaeVo(atividadeCnae.getAtividade(), atividadeCnae.getCnae());
                                    atividadeCnaesVo.add(atividade);
                                } else {
                                    List<AtividadeCnaeVo> lista = new ArrayList<>();
                                    boolean jaExiste = false;
                                    for (var atv : atividadeCnaesVo) {
                                        if (atv.getAtividade().getId().equals(atividadeCnae.getAtividade().getId())) {
                                            jaExiste = true;
                                        }
                                    }
                                    if (!jaExiste) {
                                        var atividade = new AtividadeCnaeVo(atividadeCnae.getAtividade(), atividadeCnae.getCnae());
                                        lista.add(atividade);
                                    }
                                    atividadeCnaesVo.addAll(lista);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!EloListUtils.safeIsEmpty(atividadeCnaesVo)) {
            renderAtividadesHotelMotel = true;
            solicitacaoAlvaraController.getSolicitacaoAlvara().setAtividadesVo(atividadeCnaesVo);
        }
    }

    private List<AtividadeCnaeEntity> carregaAtividadesByCnae(CnaeEntity cnae) throws BaseException {
        return SpringContext.getBean(FacadeAtividadeCnae.class).carregarAtividadesByCnae(cnae);
    }

    private List<RegimeFiscalEntity> carregarRegimesFiscais() throws BaseException {
        if (renderizaRegimeFiscal) {
            return SpringContext.getBean(FacadeRegimeFiscal.class).carregarTodosRegimesFiscais();
        }
        return Lists.newArrayList();
    }

    /**
     * Only MEI requests contribute. Each MEI activity's CNAE description is appended once,
     * followed by ";\n". Two activities with descriptions "A" and "A" plus one with "B" yield
     * "A;\nB;" after the final trim.
     */
    private String getDescricaoAtividades(SolicitacaoAlvaraEntity solicitacao) {
        final var sb = new StringBuilder();
        for (var atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
            if (solicitacao.isSolicitacaoMEI()) {
                var descricao = atividade.getAtividadeMei().getCnae().getDescricao();
                // A text search over what was already appended: a description that is contained in
                // an earlier one is also treated as present and skipped.
                int lastIndexOf = sb.lastIndexOf(descricao);
                if (lastIndexOf < 0) {
                    sb.append(descricao).append(";\n");
                }
            }
        }

        return sb.toString().trim();
    }

    /**
     * Resolves the principal activity from the stored cadastro according to the inscription type:
     * MEI activities, CBO occupations, or CNAEs for every other type.
     */
    private void carregarAtividadePrincipal(final SolicitacaoAlvaraEntity solicitacao) {
        if (solicitacao.isSolicitacaoMEI()) {
            carregarAtividadePrincipalMEI(solicitacao);
        } else if (solicitacao.isSolicitacaoCBO()) {
            carregarAtividadePrincipalCBO(solicitacao);
        } else {
            carregarAtividadePrincipalNormal(solicitacao);
        }
    }

    private void carregarAtividadePrincipalNormal(final SolicitacaoAlvaraEntity solicitacao) {
        // The first reduce returns the first CNAE flagged principal, or the last one when none is
        // flagged. For [A:N, B:S, C:N] the accumulator moves A to B and then keeps B. The second
        // reduce likewise returns the first request activity with that CNAE, or the last activity.
        solicitacao.getCadastroMobiliario().getMobiliarioCnaes()
                .stream()
                .reduce((p1, p2) -> SimNaoEnum.getSimShortText().equals(p1.getCnaePrincipal()) ? p1 : p2)
                .ifPresent(mobCnae -> solicitacao.getSolicitacaoAlvaraAtividades()
                        .stream()
                        .reduce((p1, p2) -> p1.getCnae().equals(mobCnae.getId().getCnae()) ? p1 : p2)
                        .ifPresent(cnae -> atividadePrincipalSelecionada = cnae));
    }

    private void carregarAtividadePrincipalCBO(final SolicitacaoAlvaraEntity solicitacao) {
        // Same reduce pattern as the CNAE case, matching the principal occupation's code against
        // each activity's CBO sequence.
        solicitacao.getCadastroMobiliario().getMobiliarioCbos()
                .stream()
                .reduce((p1, p2) -> SimNaoEnum.SIM.getShortText().equals(p1.getPrincipal()) ? p1 : p2)
                .ifPresent(mobCnae -> solicitacao.getSolicitacaoAlvaraAtividades()
                        .stream()
                        .reduce((p1, p2) -> p1.getSequenciaCbo().equals(mobCnae.getRhCbo()) ? p1 : p2)
                        .ifPresent(cbo -> atividadePrincipalSelecionada = cbo));
    }

    private void carregarAtividadePrincipalMEI(final SolicitacaoAlvaraEntity solicitacao) {
        // Same reduce pattern, matching the principal MEI activity against each request activity's
        // MEI activity.
        solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis()
                .stream()
                .reduce((p1, p2) -> SimNaoEnum.SIM.getShortText().equals(p1.getPrincipal()) ? p1 : p2)
                .ifPresent(mei -> solicitacao.getSolicitacaoAlvaraAtividades()
                        .stream()
                        .reduce((p1, p2) -> p1.getAtividadeMei().equals(mei.getAtividadeMei()) ? p1 : p2)
                        .ifPresent(atividadeMei -> atividadePrincipalSelecionada = atividadeMei));
    }

    private CadastroMobiliarioEntity carregarCadastroMobiliarioPorCodigo(final Long codigo) throws BaseException {
        return SpringContext.getBean(FacadeCadastroMobiliario.class).carregarMobiliarioPorCodigo(codigo);
    }

    /**
     * Loads the MEI/CBO person by CPF. A stored address fills and locks the address fields. An
     * unknown CPF starts a new natural person with the address fields cleared and open. Any
     * failure is rethrown as SolicitacaoAlvaraException with a prefixed message.
     */
    private void carregaPessoaNaSolicitacaoContrato(final String cpf) throws BaseException {

        try {
            if (!EloStringUtils.isEmpty(cpf)) {
                desabilitarCamposPessoaFisica = Boolean.FALSE;
                pessoa = SpringContext.getBean(FacadeCadastroMobiliario.class).getVerificarCadMobiliarioImobiliarioByPessoa(cpf);
                if (pessoa != null) {
                    var endereco = retornarEnderecoPessoaSocio();
                    if (endereco != null) {
                        desabilitarCamposPessoaFisica = Boolean.TRUE;
                        cidadeSelecionada = endereco.getBairro().getId().getCidade();
                        bairroSelecionado = endereco.getBairro();
                        logradouroSelecionado = endereco.getLogradouroEndereco();
                        if (EloNumberUtils.isBiggerThanZero(endereco.getCep())) {
                            cepSocio = String.valueOf(endereco.getCep());
                        }
                        complementoSocio = endereco.getComplemento();
                        numeroLogradouroSocio = endereco.getNumero();
                        tipoEnderecoSocio = EnderecoTipoEnum.fromTipo(endereco.getTipoEndereco());
                    }
                } else {
                    pessoa = new PessoaEntity();
                    pessoa.setCnpjCpf(cpf);
                    pessoa.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
                    // New people found through this path are always created as natural persons.
                    pessoa.setTipoPessoa("F");
                    pessoa.setDataInclusao(new Date());
                    mostraEndereco = true;
                    nomeParticipanteContrato = null;

                    cidadeSelecionada = null;
                    bairroSelecionado = null;
                    logradouroSelecionado = null;
                    numeroLogradouroSocio = null;
                    cepSocio = null;
                }
            }

        } catch (Exception e) {
            throw new SolicitacaoAlvaraException(
                    EloStringUtils.build("Problema ao preencher a pessoa no contrato social da solicitação. ", e.getMessage()));
        }
    }

    /**
     * Sets the natureza flags and builds their labels. INICIAL skips the other checks for that
     * natureza through continue.
     */
    private StringBuilder verificarNatureza() {
        StringBuilder strNaturezas = new StringBuilder();
        for (NaturezaSolicitacaoAlvaraEntity natureza : solicitacaoAlvaraController.getSolicitacaoAlvara().getNaturezas()) {
            if (NaturezaSolicitacaoAlvaraEnum.INICIAL.getValue().equals(natureza.getCodigo())) {
                naturezaInicial = true;
                strNaturezas.append("Natureza Inicial, ");
                continue;
            }
            if (NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE.getValue().equals(natureza.getCodigo())) {
                naturezaAlteracaoAtividade = true;
                strNaturezas.append("Alteração de Atividade, ");
            }
            if (NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO.getValue().equals(natureza.getCodigo())) {
                naturezaMudancaEnd = true;
                strNaturezas.append("Mudança de Endereço, ");
            }
            if (NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS.getValue().equals(natureza.getCodigo())) {
                naturezaAlteracaoSocio = true;
                strNaturezas.append("Alteração de Sócios, ");
            }
            if (NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL.getValue().equals(natureza.getCodigo())) {
                naturezaMudancaRazaoSocial = true;
                strNaturezas.append("Alteração de Razão Social, ");
            }
            if (NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA.getValue().equals(natureza.getCodigo())) {
                naturezaMudancaArea = true;
                strNaturezas.append("Alteração de Área, ");
            }
        }
        // Removes the trailing ", " left by the last label, so the labels for ALTERACAO_ATIVIDADE
        // and MUDANCA_ENDERECO give "Alteração de Atividade, Mudança de Endereço".
        return strNaturezas.delete(strNaturezas.length() - 2, strNaturezas.length());
    }

    /**
     * Failures are only logged, so the initial request keeps its empty person when the restriction
     * cannot be read.
     */
    private void carregaDadosPessoaJaExistente(final SolicitacaoAlvaraEntity solicitacao) {
        try {
            var restricaoAlvara = SpringContext.getBean(FacadeRestricaoCadastro.class).carregaRestricaoAlvaraBySolicitacaoCadRestricao(
                    solicitacao.getSolicitacaoAlvara(),
                    PortalUtils.getCodRestricaocadPessoaJaExistente());

            if (restricaoAlvara != null) {
                solicitacao.getCadastroMobiliario().getCadastroGeral().setPessoa(restricaoAlvara.getPessoa());
            }
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }

    }

    /**
     * Saves the request after the terms are accepted. It returns the navigation outcome to the
     * receipt page, or null to stay on the page after an error.
     */
    public String salvar() {
        if (!termoDeUso) {
            ShowMessage.addErrorMessage("validacao", "A Solicitação de alvará não será finalizada. É necessário aceitar os termos de uso.");
            return null;
        }

        var solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();

        try {
            // Saved as not finished. The catch block repeats this so a failed attempt never leaves
            // the request marked finished.
            solicitacao.setFinalizado(SimNaoEnum.getNaoShortText());
            if (solicitacao.isNaturezaInicial()) {
                // For initial requests, the description built in iniciar becomes the new
                // cadastro's principal activity text.
                adicionaDescricaoAtividadesNoCadastro(solicitacao.getCadastroMobiliario());
            }
            solicitacao.setSolicitacaoAtividadeSelecionada(atividadePrincipalSelecionada);
            solicitacao.setDataSolicitacao(new Date());

            if (Objects.nonNull(solicitacao.getCadastroMobiliario())) {
                solicitacao.getCadastroMobiliario().setAreaPublicidade2(areaPublicidadeLuminada);
            }

            // Runs before the type-specific save so the signed terms document is persisted
            // together with the request.
            adicionarDocumentoAnexoTermoDeUso(solicitacao);

            if (solicitacao.isSolicitacaoJuridicaNormal()) {
                solicitacao = salvaJuridicaNormal(solicitacao);
            } else if (solicitacao.isSolicitacaoPrestadorServico()) {
                solicitacao = salvaPrestadorServico(solicitacao);
            } else if (solicitacao.isSolicitacaoMEI()) {
                solicitacao = salvaMEI(solicitacao);
            } else if (solicitacao.isSolicitacaoCBO()) {
                solicitacao = salvaCBO(solicitacao);
            }

            // After the save, the facade is asked to send the e-mail about participants' debts for
            // the saved request.
            SpringContext.getBean(FacadeSolicitacaoAlvara.class).enviarEmailDebitosSocios(solicitacao);

            // The saved request is reloaded by its number and the current exercise, and the result
            // replaces the controller's request so the receipt shows the stored data.
            SpringContext.getBean(SolicitacaoAlvaraController.class)
                    .setSolicitacaoAlvara(getSolicitacaoPorNumeroExercicio(solicitacao));
            return "toReciboSolicitacaoAlvara";
        } catch (BaseException e) {
            // Laudos are cleared from the request on failure before the error is shown and logged.
            solicitacao.setLaudos(null);
            ShowMessage.addErrorMessage("validacao", e.getMessage());
            solicitacao.setFinalizado(SimNaoEnum.getNaoShortText());
            logger.info("Não foi possível concluir a solicitação");
            logger.error(e.getMessage(), e);
            return null;
        }

    }

    /**
     * Any failure here only adds a warning and is logged, so the save continues without the
     * attachment.
     */
    private void adicionarDocumentoAnexoTermoDeUso(SolicitacaoAlvaraEntity solicitacao) {
        try {
            // The document is added only when attaching is enabled, a file was uploaded and that
            // file is not already attached to the request.
            if (habilitaBotaoAnexoTermoDeUso && arquivoTermoDeUso != null
                    && solicitacao.getDocumentos().stream().noneMatch(doc -> "Termo de Uso assinado.".equals(doc.getDescricao())
                            && Objects.equals(doc.getNomeArquivo(), arquivoTermoDeUso.getFileName()))) {
                var documentoTermoUso = new SolicitacaoAlvaraDocumentoEntity();
                documentoTermoUso.setDataInclusao(new Date());
                documentoTermoUso.setDescricao("Termo de Uso assinado.");
                documentoTermoUso.setDocumento(arquivoTermoDeUso.getContents());
                documentoTermoUso.setNomeArquivo(arquivoTermoDeUso.getFileName());
                documentoTermoUso.setTipoDocumento(carregarTipoDocumentoTermoDeUso());
                documentoTermoUso.setSolicitacaoAlvara(solicitacao);

                solicitacao.getDocumentos().add(documentoTermoUso);
            }
        } catch (Exception e) {
            ShowMessage.addWarnMessage("validacao", "Não foi possível salvar o anexo do Termo de Uso.");
            logger.error(e.getMessage(), e);
        }
    }

	/**
	 * The TIPO_DOCUMENTO_TERMO_DE_USO parameter must hold a numeric id. That id selects the
	 * document type of the signed terms.
	 */
	private TipoDocumentoEntity carregarTipoDocumentoTermoDeUso() throws BaseException {
		ParametroAlvaraEntity parametroTipoDocumento = UtilsController.getParametro(ParametroAlvaraEnum.TIPO_DOCUMENTO_TERMO_DE_USO);
		Long idTipoDocumento = Long.valueOf(parametroTipoDocumento.getValor());
		return SpringContext.getBean(FacadeDocumento.class).carregarTipoDocumentoPorId(idTipoDocumento);
	}

	/**
	 * Initial requests first receive the responsible CMC code, the chosen category and
	 * classification, the duplicate-restriction flag and the regime fiscal period, then go to the
	 * initial save. Other requests go to the alteration save.
	 */
	private SolicitacaoAlvaraEntity salvaJuridicaNormal(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
			if (cmcResponsavel != null) {
				solicitacao.getCadastroMobiliario().setCmcresponsavel(cmcResponsavel.getId().getCodigo());
			}
			solicitacao.getCadastroMobiliario().setCategoriaMobiliario(categoriaMobiliarioSelecionada);
			solicitacao.getCadastroMobiliario().setClassificacaoMobiliario(classificacaoMobiliarioSelecionada);
			solicitacao.setVerificaRestricaoCadastroExistente(getGerarRestricaoCadastroExistente());
			criarRegimeFiscal(solicitacao);
			SpringContext.getBean(FacadeSolicitacaoAlvara.class)
					.salvarSolicitacaoInicial(solicitacao, getGerarRestricaoCadastroExistente());
		} else {
			solicitacao = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
					.salvarSolicitacaoAlvaraAlteracao(solicitacao);
		}
		return solicitacao;

	}

	/**
	 * Does nothing when CRIA_REGIME_FISCAL is missing or Não. Otherwise a regime fiscal period is
	 * attached only when both a regime code and a start date are set.
	 */
	public void criarRegimeFiscal(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		ParametroAlvaraEntity paramCriaRegimeFiscal = UtilsController.getParametroAlvara(ParametroAlvaraEnum.CRIA_REGIME_FISCAL);
		if (paramCriaRegimeFiscal == null || SimNaoEnum.equalNao(paramCriaRegimeFiscal.getValor())) {
			return;
		} else if (Objects.nonNull(codigoRegimeFiscalSelecionado) && Objects.nonNull(dataInicioRegimeFiscal)) {
			RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodo = new RegimeFiscalPeriodoRealAiseEntity();
			regimeFiscalPeriodo.setDataInicio(dataInicioRegimeFiscal);
			regimeFiscalPeriodo.setIdRegimeFiscal(codigoRegimeFiscalSelecionado);
			solicitacao.setRegimeFiscalPeriodo(regimeFiscalPeriodo);
		}
	}

	private SolicitacaoAlvaraEntity salvaPrestadorServico(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
			if (cmcResponsavel != null) {
				solicitacao.getCadastroMobiliario().setCmcresponsavel(cmcResponsavel.getId().getCodigo());
			}
			// Prestador initial requests are saved with the restriction flag fixed at false
			// instead of the parameter value.
			solicitacao = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
					.salvarSolicitacaoInicial(solicitacao, false);
		} else {
			solicitacao = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
					.salvarSolicitacaoAlvaraAlteracao(solicitacao);
		}
		return solicitacao;
	}

	private SolicitacaoAlvaraEntity salvaMEI(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
			if (cmcResponsavel != null) {
				solicitacao.getCadastroMobiliario().setCmcresponsavel(cmcResponsavel.getId().getCodigo());
			}
			solicitacao.setVerificaRestricaoCadastroExistente(getGerarRestricaoCadastroExistente());
			// The holder participant must be built before the save so it is persisted with the
			// contract.
			criarContratoSocialPessoaMEI(solicitacao);
			criarRegimeFiscal(solicitacao);
			solicitacao = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
					.salvarSolicitacaoInicial(solicitacao, getGerarRestricaoCadastroExistente());
		} else {
			solicitacao = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
					.salvarSolicitacaoAlvaraAlteracao(solicitacao);
		}

		return solicitacao;
	}

	/**
	 * Builds the single responsible participant of a MEI contract from the person and address
	 * fields. It does nothing when the request has no contract, and it requires a selected
	 * logradouro.
	 */
	private void criarContratoSocialPessoaMEI(SolicitacaoAlvaraEntity solicitacao) {
		SolicitacaoContratoSocialEntity solicitacaoContratoSocial = solicitacao.getContratoSocial();
		if (solicitacaoContratoSocial != null) {
			SolicitacaoContratoSocialPessoaEntity solicitacaoContratoPessoa = new SolicitacaoContratoSocialPessoaEntity();
			solicitacaoContratoPessoa.setContratoSocial(solicitacaoContratoSocial);
			solicitacaoContratoPessoa.setPessoa(pessoa);
			solicitacaoContratoPessoa.setResponsavel(SimNaoEnum.getSimShortText());
			// When the inscription type is not MEI, the person's name is taken from the request's
			// razão social.
			if (!solicitacao.getTipoDeInscricao().isMEI()) {
				pessoa.setNome(solicitacao.getNomeRazaoSocial());
			}
			solicitacaoContratoPessoa.setBairro(bairroSelecionado);
			solicitacaoContratoPessoa.setLogradouro(logradouroSelecionado.getId().getLogradouro());
			solicitacaoContratoPessoa.setLogradouroEndereco(logradouroSelecionado);
			// An empty text is stored when no address type was chosen.
			solicitacaoContratoPessoa.setTipoEndereco(tipoEnderecoSocio != null ? tipoEnderecoSocio.getId().toString() : "");
			if (!EloStringUtils.isEmpty(cepSocio)) {
				// "12345-678" becomes 12345678. The CEP is left unset when the field is empty.
				solicitacaoContratoPessoa.setCep(Long.valueOf(cepSocio.replace("-", "")));
			}
			solicitacaoContratoPessoa.setComplemento(complementoSocio);
			solicitacaoContratoPessoa.setNumero(numeroLogradouroSocio);
			if (solicitacaoContratoSocial.getPessoas() == null) {
				solicitacaoContratoSocial.setPessoas(new ArrayList<SolicitacaoContratoSocialPessoaEntity>());
			}
			solicitacaoContratoSocial.getPessoas().add(solicitacaoContratoPessoa);
		}
	}

	private SolicitacaoAlvaraEntity salvaCBO(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
			if (cmcResponsavel != null) {
				solicitacao.getCadastroMobiliario().setCmcresponsavel(cmcResponsavel.getId().getCodigo());
			}
			solicitacao.setVerificaRestricaoCadastroExistente(getGerarRestricaoCadastroExistente());
			solicitacao = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
					.salvarSolicitacaoInicial(solicitacao, getGerarRestricaoCadastroExistente());
		} else {
			solicitacao = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
					.salvarSolicitacaoAlvaraAlteracao(solicitacao);
		}
		return solicitacao;
	}

	/**
	 * The exercise comes from the tributação entity. The third argument is passed as null.
	 */
	private SolicitacaoAlvaraEntity getSolicitacaoPorNumeroExercicio(SolicitacaoAlvaraEntity solicitacao)
			throws BaseException {
		return SpringContext.getBean(FacadeSolicitacaoAlvara.class)
				.buscaSolicitacaoAlvaraPorCpfCnpjExercicioNumSolic(solicitacao.getNumeroSolicitacao(), getExercicio(), null);
	}

	/**
	 * Returns false when the property owner has no CPF/CNPJ. Outside ZR zones it returns true. In
	 * ZR zones it requires the owner to share the requester's CNPJ root.
	 */
	private Boolean verificarPropImovel(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
		// O proprietário do imóvel pode estar sem CPF/CNPJ
		if (solicitacao.getCadastroImobiliario().getCadastroGeral().getPessoa().getCnpjCpf() == null) {
			return false;
		}

		if (solicitacao.getZonaGeo().toUpperCase().startsWith("ZR")) {
			String cnpjPropImovel = solicitacao.getCadastroImobiliario().getCadastroGeral().getPessoa().getCnpjCpf();

			// Na zona ZR o proprietário do imóvel deve ser pessoa jurídica com a mesma raiz de CNPJ
			if (cnpjPropImovel.length() == 11) {
				// An 11-character number is a CPF, which cannot satisfy the CNPJ root rule, so
				// this case is an error rather than a false result.
				throw new SolicitacaoAlvaraException(
						"O cadastro da pessoa do imóvel não é um CNPJ. Favor entrar em contato com a Prefeitura.");
			}
			// The root is the first 8 characters: owner "12345678000190" and requester
			// "12345678000271" share "12345678", so the check passes.
			String cnpjTroncoPropImovel = cnpjPropImovel.substring(0, 8);
			String cnpjTroncoMobiliario = solicitacao.getCpfCnpj().substring(0, 8);

			if (cnpjTroncoPropImovel.equals(cnpjTroncoMobiliario)) {
				return true;
			} else {
				return false;
			}
		} else {
			return true;
		}
	}

	/**
	 * Adds the participant on the form to the working list after these checks: a valid CPF/CNPJ, a
	 * name, no duplicate number, no second responsible, and a complete address. On success the
	 * form is cleared for the next entry.
	 */
	public void adicionarParticipanteContratoSocial() throws BaseException {
		// When no person has been looked up yet, the typed number is looked up first.
		if (EloStringUtils.isEmpty(pessoa.getCnpjCpf())) {
			consultaPessoaCpfCnpj();
		}
		if (!validaCpfCnpjSocio()) {
			return;
		}

		if (!EloStringUtils.isEmpty(pessoa.getCnpjCpf()) && !EloStringUtils.isEmpty(pessoa.getNome())) {
			if (solicitacaoListaContratoSocialPessoa == null) {
				solicitacaoListaContratoSocialPessoa = new ArrayList<SolicitacaoContratoSocialPessoaEntity>();
			} else {
				// Stops at the first row with the same CPF/CNPJ, or when both that row and the new
				// one are flagged responsible. The helper has already added the error message.
				for (SolicitacaoContratoSocialPessoaEntity item : solicitacaoListaContratoSocialPessoa) {
					if (existePessoaComMesmoCpfCnpj(item.getPessoa(), pessoa.getCnpjCpf())) {
						return;
					}

					if (existeResponsavel(item)) {
						return;
					}
				}
			}

			// A stored person with addresses and locked address fields is looked up again, which
			// refreshes the address fields from the stored address before validation.
			if (!EloListUtils.safeIsEmpty(pessoa.getEnderecos()) && !mostraEndereco) {
				consultaPessoaCpfCnpj();
			}

			try {
				// Errors while filling the row, such as a CEP that is not numeric, are caught here
				// and shown as a generic required-fields message.
				if (validaEnderecoSocio()) {
					preencherDadosContratoSocialPessoa();
					limparDadosSocio();
				}
			} catch (Exception e) {
				logger.error(e.getMessage(), e);
				ShowMessage.addErrorMessage("validacaoContratoSocial",
						"Não foi possível adicionar um participante. Os campos com * são obrigatórios!");
			}
		} else {
			ShowMessage.addErrorMessage("validacaoContratoSocial", "Preencha todos os campos obrigatórios!");
		}
	}

	/**
	 * Resets the participant form, including a new empty row and person, so the next participant
	 * starts blank.
	 */
	private void limparDadosSocio() {
		solicitacaoContratoSocialPessoa = new SolicitacaoContratoSocialPessoaEntity();
		solicitacaoContratoSocialPessoa.setPessoa(new PessoaEntity());
		pessoa = new PessoaEntity();
		logradouroSelecionado = null;
		bairroSelecionado = null;
		cidadeSelecionada = null;
		cepSocio = "";
		complementoSocio = "";
		numeroLogradouroSocio = "";
		cnpjCpfContratoSocial = "";
		mostraEndereco = false;
	}

	/**
	 * Runs only after validaEnderecoSocio, which guarantees the logradouro, address type and CEP
	 * read here are present.
	 */
	private void preencherDadosContratoSocialPessoa() {
		solicitacaoContratoSocialPessoa.setBairro(bairroSelecionado);
		solicitacaoContratoSocialPessoa.setLogradouro(logradouroSelecionado.getId().getLogradouro());
		solicitacaoContratoSocialPessoa.setLogradouroEndereco(logradouroSelecionado);
		solicitacaoContratoSocialPessoa.setTipoEndereco(tipoEnderecoSocio.getId().toString());
		// Hyphens are removed before parsing, so "12345-678" is stored as 12345678.
		solicitacaoContratoSocialPessoa.setCep(Long.valueOf(cepSocio.replace("-", "")));
		solicitacaoContratoSocialPessoa.setComplemento(complementoSocio);
		solicitacaoContratoSocialPessoa.setNumero(numeroLogradouroSocio);
		solicitacaoContratoSocialPessoa.setPessoa(pessoa);
		// The row is linked to the request's contract so it can be stored with it once
		// verificarSocios copies the list back.
		solicitacaoContratoSocialPessoa.setContratoSocial(this.solicitacaoAlvaraController.getSolicitacaoAlvara().getContratoSocial());
		solicitacaoListaContratoSocialPessoa.add(solicitacaoContratoSocialPessoa);
	}

	/**
	 * Checks city, bairro, logradouro, address type and CEP, and collects every failure before
	 * returning. For a locked address loaded from a record, each missing part gets its own message
	 * plus an e-mail hint. For an editable address, a single required-fields message is shown.
	 */
	private boolean validaEnderecoSocio() throws SolicitacaoAlvaraException {
		boolean valido = true;
		String mensagemEnviarEmail = "Favor enviar e-mail para " + UtilsController.getEmailSetorAlvara();

		if (cidadeSelecionada == null || cidadeSelecionada.getId() == null) {
			if (!mostraEndereco) {
				ShowMessage.addErrorMessage("validacaoContratoSocial",
						"Não foi encontrada a Cidade no endereço da pessoa informada");
			}
			valido = false;
		}
		if (bairroSelecionado == null || bairroSelecionado.getId() == null) {
			if (!mostraEndereco) {
				ShowMessage.addErrorMessage("validacaoContratoSocial",
						"Não foi encontrado o Bairro no endereço da pessoa informada");
			}
			valido = false;
		}
		if (logradouroSelecionado == null || logradouroSelecionado.getId() == null
				|| logradouroSelecionado.getId().getLogradouro() == null) {
			if (!mostraEndereco) {
				ShowMessage.addErrorMessage("validacaoContratoSocial",
						"Não foi encontrado o Logradouro no endereço da pessoa informada");
			}
			valido = false;
		}
		if (tipoEnderecoSocio == null || tipoEnderecoSocio.getId() == null) {
			if (!mostraEndereco) {
				ShowMessage.addErrorMessage("validacaoContratoSocial",
						"Não foi encontrado o Tipo do Endereço no endereço da pessoa informada");
			}
			valido = false;
		}
		if (EloStringUtils.isEmpty(cepSocio)) {
			if (!mostraEndereco) {
				ShowMessage.addErrorMessage("validacaoContratoSocial",
						"Não foi encontrado o CEP no endereço da pessoa informada");
			}
			valido = false;
		}

		if (!mostraEndereco && !valido) {
			ShowMessage.addErrorMessage("validacaoContratoSocial", mensagemEnviarEmail);
		}

		if (mostraEndereco && !valido) {
			ShowMessage.addErrorMessage("validacaoContratoSocial", "Todos campos com * são obrigatórios!");
		}

		return valido;
	}

	/**
	 * Matches by exact text, so the stored number and the typed one must both be unformatted for a
	 * duplicate to be found.
	 */
	private boolean existePessoaComMesmoCpfCnpj(PessoaEntity pessoa, String cnpjCpf) {
		if (pessoa.getCnpjCpf() != null && pessoa.getCnpjCpf().equals(cnpjCpf)) {
			ShowMessage.addErrorMessage("validacaoContratoSocial", "Já existe uma pessoa registrada com este CPF!");
			return true;
		}

		return false;
	}

	/**
	 * Blocks only when the row being added and an existing row are both flagged responsible.
	 */
	private boolean existeResponsavel(SolicitacaoContratoSocialPessoaEntity item) {
		if (SimNaoEnum.equalSim(solicitacaoContratoSocialPessoa.getResponsavel())
				&& SimNaoEnum.equalSim(item.getResponsavel())) {
			ShowMessage.addErrorMessage("validacaoContratoSocial", "Já existe um responsável registrado!");
			return true;
		}

		return false;
	}

	/**
	 * Opens the participant dialog with a fresh person and row and a copy of the contract's
	 * current participants. It reloads the out-of-municipality parameter and resets the lookup
	 * history. The address fields end up cleared and open.
	 */
	public void abrirFormularioParticipanteContratoSocial() {
		pessoa = new PessoaEntity();
		pessoa.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
		solicitacaoContratoSocialPessoa = new SolicitacaoContratoSocialPessoaEntity();
		solicitacaoContratoSocialPessoa.setPessoa(new PessoaEntity());
		solicitacaoListaContratoSocialPessoa = new ArrayList<SolicitacaoContratoSocialPessoaEntity>();
		// A copy is taken so that changes in the dialog reach the request only through
		// verificarSocios.
		solicitacaoListaContratoSocialPessoa
				.addAll(solicitacaoAlvaraController.getSolicitacaoAlvara().getContratoSocial().getPessoas());
		cepSocio = "";
		cnpjCpfContratoSocial = "";
		mostraEndereco = false;

		carregarParametroPermiteCadastrarBairroCidadeForaDoMunicipio();
		cidadeSelecionada = null;
		bairroSelecionado = null;
		logradouroSelecionado = null;
		tipoEnderecoSocio = null;
		mostraEndereco = true;
		cepSocio = null;

		cpfCnpjHistorico = 0;
	}

	/**
	 * A missing parameter or a value other than Sim leaves out-of-municipality addresses disabled.
	 * Lookup errors become a warning.
	 */
	private void carregarParametroPermiteCadastrarBairroCidadeForaDoMunicipio() {
		try {
			ParametroAlvaraEntity parametroPermiteCadastroEnderecosForaMunicipio = UtilsController
					.getParametroAlvara(ParametroAlvaraEnum.PERMITE_CADASTRO_BAIRRO_CIDADE);
			permiteCadastroEnderecosForaMunicipio = parametroPermiteCadastroEnderecosForaMunicipio != null
					&& SimNaoEnum.equalSim(parametroPermiteCadastroEnderecosForaMunicipio.getValor());
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
			ShowMessage.addWarnMessage("validacaoContratoSocial", e.getMessage());
		}
	}

	/**
	 * Internal users with the duplicate-check role who already have cadastros for the CPF/CNPJ get
	 * false here, with the list kept for the duplicate dialog. Everyone else goes to the facade's
	 * duplicate check.
	 */
	private boolean isRestricaoCadastrosDuplicados(SolicitacaoAlvaraEntity solicitacao, Boolean geraRestricao)
			throws BaseException {
		// isAcessoWeb is tested first, so getUsuarioLogado, which casts the principal to
		// UsuarioEntity, is reached only for principals that are not AcessoWebEntity.
		if (!isAcessoWeb() && getUsuarioLogado().isRoleVerificaCadastroDuplicado()) {
			listagemCadastrosMobiliario = SpringContext.getBean(FacadeCadastroMobiliario.class)
					.carregaCadastrosMobiliarios(solicitacaoAlvaraController.getSolicitacaoAlvara().getCpfCnpj());
			if (!EloListUtils.safeIsEmpty(listagemCadastrosMobiliario)) {
				return false;
			} else {
				return SpringContext.getBean(FacadeSolicitacaoAlvara.class)
						.verificaCadastrosDuplicados(solicitacao, geraRestricao);
			}
		}
		return SpringContext.getBean(FacadeSolicitacaoAlvara.class)
				.verificaCadastrosDuplicados(solicitacao, geraRestricao);
	}

	private boolean isAcessoWeb() {
		UserDetails userDetails = (UserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
		if (userDetails instanceof AcessoWebEntity) {
			return true;
		} else {
			return false;
		}
	}

    /**
     * Entry point of the form's submit. It checks the CPF/CNPJ, the principal activity and whether
     * the request is finished, normalises the phones, prepares the terms attachment button, then
     * hands off to the validator of the inscription type. It returns a navigation outcome or null.
     */
    public String validarCamposObrigatorios() {
        try {
            SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();

            // CBO requests need a valid CPF and every other type a valid CNPJ. The helper has
            // already shown the message when this fails.
            if(!validaCpfCnpj(solicitacao.getCpfCnpj())){
                return null;
            }

            if (solicitacao.possuiUmaDasNaturezas(INICIAL, ALTERACAO_ATIVIDADE) && atividadePrincipalSelecionada == null) {
                ShowMessage.addErrorMessage("validacao", "Selecione uma atividade principal!");
                return null;
            }

            // A request already finished cannot be submitted again.
            if (SimNaoEnum.equalSim(solicitacao.getFinalizado())) {
                ShowMessage.addErrorMessage("validacao", "Esta solicitação já foi concluída.");
                return null;
            }

            tratarCamposTelefone(solicitacao);

            verificarSeHabilitaBotaoAnexoTermoDeUso();

            if (solicitacao.isSolicitacaoJuridicaNormal()) {
                return validarCamposAlvaraJuridicaNormal(solicitacao);
            } else if (solicitacao.isSolicitacaoPrestadorServico()) {
                return validarCamposAlvaraPrestadorServico(solicitacao);
            } else if (solicitacao.isSolicitacaoMEI()) {
                return validarCamposAlvaraMEI(solicitacao);
            } else if (solicitacao.isSolicitacaoCBO()) {
                return verificaDuplicidadeCBO(solicitacao);
            }

        } catch (Exception e) {
            ShowMessage.addErrorMessage("validacao", e.getMessage());
            logger.error(e.getMessage(), e);
            // Any failure also hides the status dialog, which would otherwise stay open on the
            // page.
            RequestContext.getCurrentInstance().execute("statusDialog.hide()");
        }
        return null;
    }

    /**
     * Strips spaces, parentheses and hyphens: "(11) 9876-5432" becomes "1198765432". A null phone
     * on the request instead clears the matching phone on the person's main contact.
     */
    private void tratarCamposTelefone(SolicitacaoAlvaraEntity solicitacao) {
        if (solicitacao.getTelefone() == null)
            solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getContatoPessoaPrincipal().setTelefoneComercial(null);
        else
            solicitacao.setTelefone(solicitacao.getTelefone().replaceAll("[\\s()-]", ""));
        if (solicitacao.getTelefoneCelular() == null)
            solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getContatoPessoaPrincipal().setTelefoneCelular(null);
        else
            solicitacao.setTelefoneCelular(solicitacao.getTelefoneCelular().replaceAll("[\\s()-]", ""));

        // The cadastro's phone is set from whichever phone the request reports as filled.
        solicitacao.getCadastroMobiliario().setTelefone(solicitacao.getTelefonePreenchido());
    }

    /**
     * When printing the terms is on but the document-type parameter is missing, printing is turned
     * off and the attach button title shows the reason. Otherwise attaching is allowed only when
     * that document type is not already used elsewhere.
     */
    private void verificarSeHabilitaBotaoAnexoTermoDeUso() throws BaseException {
        textoTituloBotaoAnexoTermo = "Anexar termo de uso assinado.";

        if (renderBotaoImprimirTermo && !isTipoDocumentoTermoValido()) {
            renderBotaoImprimirTermo = false;
            ShowMessage.addErrorMessage("validacaoTermos", "O Parâmetro TIPO_DOCUMENTO_TERMO_DE_USO não foi configurado.");
            textoTituloBotaoAnexoTermo = "O Parâmetro TIPO_DOCUMENTO_TERMO_DE_USO não foi configurado.";
            return;
        }

        ParametroAlvaraEntity parametroTipoDocumentoTermoDeUso = parametroTipoDocumentoDoTermoDeUsoConfigurado();
        habilitaBotaoAnexoTermoDeUso = tipoDocumentoNaoAnexadoAnteriormente(parametroTipoDocumentoTermoDeUso);
    }

    /**
     * Valid means the TIPO_DOCUMENTO_TERMO_DE_USO parameter exists and has a value.
     */
    private boolean isTipoDocumentoTermoValido() throws BaseException {
        ParametroAlvaraEntity parametroTipoDocumentoTermoDeUso = parametroTipoDocumentoDoTermoDeUsoConfigurado();
        if (Objects.isNull(parametroTipoDocumentoTermoDeUso) || EloStringUtils.isEmpty(parametroTipoDocumentoTermoDeUso.getValor())) {
            return Boolean.FALSE;
        } else {
            return Boolean.TRUE;
        }
    }

    /**
     * Returns false, and explains why in the button title, when the configured document type is
     * already required by the inscription type or by one of the selected activities. The signed
     * terms cannot take a type that is already in use.
     */
    private boolean tipoDocumentoNaoAnexadoAnteriormente(ParametroAlvaraEntity parametroTipoDocumentoTermoDeUso) throws BaseException {
        List<TipoDocTipoInscricaoAlvaraEntity> tiposDocumentoDoTipoDeInscricaoSelecionado =
                carregarTiposDocumentoDoTipoDeInscricaoSelecionado();

        List<ConfiguracaoAtividadeDocumentoEntity> tiposDocumentoConfiguradosParaAtividade =
                carregarTiposDocumentoDasAtividadesSelecionadas();

        // Compares the document type id as text with the raw parameter value, so "12" matches only
        // a type whose id prints as "12".
        boolean tipoJaUtilizadoEmOutrasConfiguracoes = tiposDocumentoDoTipoDeInscricaoSelecionado.stream()
                .anyMatch(tipoDoc -> tipoDoc.getTipoDocumento().getTipoDocumento().toString().equals(parametroTipoDocumentoTermoDeUso.getValor()));

        if (!tipoJaUtilizadoEmOutrasConfiguracoes) {
            tipoJaUtilizadoEmOutrasConfiguracoes = tiposDocumentoConfiguradosParaAtividade.stream()
                    .anyMatch(tipoDoc -> tipoDoc.getTipoDocumento().getTipoDocumento().toString().equals(parametroTipoDocumentoTermoDeUso.getValor()));
        }

        if (tipoJaUtilizadoEmOutrasConfiguracoes) {
            textoTituloBotaoAnexoTermo = "O Tipo de Documento configurado no parâmetro TIPO_DOCUMENTO_TERMO_DE_USO já está sendo usado em outra configuração.";
            return false;
        }

        return true;
    }

    private List<ConfiguracaoAtividadeDocumentoEntity> carregarTiposDocumentoDasAtividadesSelecionadas() throws BaseException {
        return SpringContext.getBean(FacadeDocumento.class)
                .carregaTiposDocumentoPorAtividades(solicitacaoAlvaraController.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades());
    }

    private List<TipoDocTipoInscricaoAlvaraEntity> carregarTiposDocumentoDoTipoDeInscricaoSelecionado() throws BaseException {
        return SpringContext.getBean(FacadeDocumento.class)
                .carregaTiposDocumentoPorTipoInscricao(solicitacaoAlvaraController.getSolicitacaoAlvara().getTipoDeInscricao());
    }

    private ParametroAlvaraEntity parametroTipoDocumentoDoTermoDeUsoConfigurado() throws BaseException {
        return UtilsController.getParametro(ParametroAlvaraEnum.TIPO_DOCUMENTO_TERMO_DE_USO);
    }

    /**
     * CBO submit: required fields, then the property owner check, then either the duplicate
     * handling for initial requests or the fee and terms dialogs. Missing fields throw, and
     * validarCamposObrigatorios shows the message.
     */
    private String verificaDuplicidadeCBO(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        if (!existeCampoNulo(solicitacao)) {
            validarProprietarioImovel(solicitacao);

            // The duplicate check runs only for INICIAL requests because of the short-circuit, and
            // its result decides between the duplicate handling and the normal flow.
            if (solicitacao.possuiUmaDasNaturezas(INICIAL) && isRestricaoCadastrosDuplicados(solicitacao, getGerarRestricaoCadastroExistente())) {
                validarCadastroDuplicado();
            } else {
                return validarCamposAlvaraCBO();
            }
        } else {
            throw new SolicitacaoAlvaraException("Favor preencher todos os campos com * !");
        }
        return null;
    }

    /**
     * With BLOQUEIA_CPF_DUPLICADO set to Sim, a duplicate CPF stops the request. Otherwise the
     * user is asked to confirm updating the existing CBO cadastro.
     */
    private void validarCadastroDuplicado() throws BaseException, SolicitacaoAlvaraException {
        RequestContext context = RequestContext.getCurrentInstance();
        ParametroAlvaraEntity parametroAlvara = UtilsController.getParametroAlvara(ParametroAlvaraEnum.BLOQUEIA_CPF_DUPLICADO);
        if (SimNaoEnum.equalSim(parametroAlvara.getValor())) {
            throw new SolicitacaoAlvaraException("Já existe um cadastro com esse CPF. Entre em contato com a prefeitura: " + UtilsController.getEmailSetorAlvara());
        } else {
            context.execute("dlgConfirmaAtualizacaoCBO.show()");
        }
    }

    /**
     * Runs the owner check only when the request asks for it with the Sim flag.
     */
    private void validarProprietarioImovel(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
        if (solicitacao.getVerificaPropImovel() != null
                && SimNaoEnum.equalSim(solicitacao.getVerificaPropImovel())
                && !verificarPropImovel(solicitacao)) {
            throw new SolicitacaoAlvaraException("Não é possível concluir a solicitação, o cnpj do proprietário do imóvel é diferente da atual empresa solicitante!");
        }
    }

    /**
     * Initial requests show the full fee total when simulation is on. Alterations charge the
     * mobiliária fee only without a debt in the current exercise, add the laudo fee only for the
     * listed natureza cases, and open the confirmation dialog when the total is above zero.
     */
    public String validarCamposAlvaraCBO() throws BaseException {
        SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();
        RequestContext context = RequestContext.getCurrentInstance();

        if (solicitacao.possuiUmaDasNaturezas(INICIAL)) {
            if (isExibirSimulacaoTaxa()) {
                totalTaxas = getValorTotalTaxaMobiliariaETaxaLaudo(solicitacao);

                context.update("dlgConfirmacao");
                context.execute("dialogConfirmaValores.show();");
            } else {
                context.execute("dialogTermos.show();");
            }
        } else {
            if (isExibirSimulacaoTaxa()) {
                if (!possuiDebitoExercicioAtual(solicitacao)) {
                    valorTaxasMobiliarias = getTaxaMobiliaria(solicitacao);
                } else {
                    valorTaxasMobiliarias = BigDecimal.ZERO;
                }

                // A laudo is charged for: a razão social change on an outdated or expired
                // cadastro, an activity change that adds a new activity, any address change, or an
                // area change to a larger area or on an outdated or expired cadastro.
                if (solicitacao.possuiUmaDasNaturezas(MUDANCA_RAZAO_SOCIAL) && solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()
                        || solicitacao.possuiUmaDasNaturezas(ALTERACAO_ATIVIDADE) && solicitacao.possuiAtividadeNova()
                        || solicitacao.possuiUmaDasNaturezas(MUDANCA_ENDERECO)
                        || solicitacao.possuiUmaDasNaturezas(MUDANCA_AREA) && (solicitacao.isAreaMaiorQueAtual() || solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido())) {
                    valorLaudo = getValorTaxaLaudo();
                } else {
                    valorLaudo = BigDecimal.ZERO;
                }

                // For example, a laudo of 50.00 plus mobiliária fees of 120.50 gives 170.50, so
                // the confirmation dialog opens.
                totalTaxas = EloNumberUtils.safeAdd(valorLaudo, valorTaxasMobiliarias, 2);

                if (BigDecimal.ZERO.compareTo(totalTaxas) < 0) {
                    context.update("dlgConfirmacao");
                    context.execute("dialogConfirmaValores.show();");
                } else {
                    context.execute("dialogTermos.show();");
                }
            } else {
                context.execute("dialogTermos.show();");
            }
        }
        return null;
    }

    /**
     * An empty or null number is reported as missing required fields. Otherwise CBO needs exactly
     * 11 characters that pass CPF validation, and every other type needs exactly 14 that pass CNPJ
     * validation. Both validators are built with false.
     */
    private boolean validaCpfCnpj(String cpfCnpj){

        if(cpfCnpj!=null && !cpfCnpj.isEmpty()) {
            if (solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoCBO()) {
                if (cpfCnpj.length() != 11 || new CPFValidator(false).invalidMessagesFor(cpfCnpj).size() != 0) {
                    ShowMessage.addErrorMessage("validacao", "CPF Inválido.");
                    return false;
                }
            } else {
                if (cpfCnpj.length() != 14 || new CNPJValidator(false).invalidMessagesFor(cpfCnpj).size() != 0) {
                    ShowMessage.addErrorMessage("validacao", "CNPJ Inválido.");
                    return false;
                }
            }
        } else{
            ShowMessage.addErrorMessage("validacao", "Favor preencher todos os campos com * !");
            return false;
        }
        return true;
    }

    private BigDecimal getTaxaMobiliaria(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        return SpringContext.getBean(FacadeSolicitacaoAlvara.class).getConsultaTaxaMobiliaria(solicitacao);
    }

    /**
     * The laudo value is the VALORLAUDO parameter of the entity for the current year, and it is
     * charged only when COBRAR_TAXA_LAUDO was Sim at iniciar.
     */
    private BigDecimal getValorTaxaLaudo() throws BaseException {
        if (cobraTaxaLaudo) {
            return new BigDecimal(getParametroEntidadeExerc(ParametroEntidadeExercicioEnum.VALORLAUDO.name()));
        }
        return BigDecimal.ZERO;
    }

    /**
     * Also stores both parts in the fields the dialog shows. When the facade returns no mobiliária
     * value, the total is just the laudo.
     */
    private BigDecimal getValorTotalTaxaMobiliariaETaxaLaudo(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        valorTaxasMobiliarias = getTaxaMobiliaria(solicitacao);
        valorLaudo = getValorTaxaLaudo();

        if (valorTaxasMobiliarias != null)
            return EloNumberUtils.safeAdd(valorLaudo, valorTaxasMobiliarias, 2);
        else
            return valorLaudo;
    }

    private Boolean possuiDebitoExercicioAtual(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        return SpringContext.getBean(FacadeSolicitacaoAlvara.class).verificarDebitoExercicioAtual(getGuiaRecolhimento(solicitacao), solicitacao.getCadastroMobiliario().getId(), getExercicio());
    }

    /**
     * The exercise of the tributação entity, used for the debt check, the guide lookup and
     * reloading the saved request.
     */
    private Long getExercicio() throws BaseException {
        return SpringContext.getBean(FacadeEntidade.class).getEntidade().getId().getExercicioTributacao().getExercicio();
    }

    private GuiaRecolhimentoEntity getGuiaRecolhimento(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        return SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregaGuiaRecolhimentoPorSolicitacao(getExercicio(), solicitacao);
    }

    /**
     * The rules run in order and the first that applies decides. If printing is disabled or the
     * economic-freedom case is not allowed: false. If MUDANCA_AREA is the only natureza and the
     * area neither grew nor the cadastro is outdated: true. A razão social or razão-and-sócio
     * change, or only ALTERACAO_SOCIOS: false. Prestador, or a MEI prestador without laudos: true.
     * High risk: false. Anything else: true.
     */
    public boolean renderizaBotaoImprimirTaxasAlvara() throws BaseException {
        if (UtilsController.desabilitaImpressaoTaxasAlvara()) {
            return false;
        }

        SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();

        if (solicitacao.isGrauRiscoLiberdadeEconomica() && SimNaoEnum.equalNao(UtilsController.getParametroAlvara(ParametroAlvaraEnum.PERMITE_GERAR_TAXA_LIBERDADE_ECONOMICA).getValor())) {
            return false;
        }

        // Only a request whose single natureza is MUDANCA_AREA reaches this check. If the area
        // grew or the cadastro is outdated, control falls through to the later rules instead of
        // returning.
        if (solicitacao.isNaturezaMudancaArea() && solicitacao.getNaturezas().size() == 1) {
            if (!solicitacao.isAreaMaiorQueAtual() && !solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()) {
                return true;
            }
        } else if (solicitacao.isAlteracaoRazaoOuRazaoESocio()) {
            return false;
        }

        if (solicitacao.possuiSomenteNaturezas(ALTERACAO_SOCIOS)) {
            return false;
        }

        if (solicitacao.isSolicitacaoPrestadorServico()) {
            return true;
        } else if (solicitacao.isSolicitacaoMEIPrestador() && EloListUtils.safeIsEmpty(solicitacao.getLaudos())) {
            return true;
        }

        if (solicitacao.isGrauRiscoAlto()) {
            return false;
        }

        return true;
    }



    /**
     * Returns true at the first required field left empty, checking only fields whose lock flag is
     * false, plus the type-specific checks for MEI, CBO and sócio changes. It throws instead of
     * returning when the regime fiscal block is shown without a selection.
     */
    private boolean existeCampoNulo(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        if (!campoRazaoFantasia && EloStringUtils.isEmpty(solicitacao.getNomeRazaoSocial())) {
            return true;
        }

        // Fantasia is not required for CBO requests or for requests that include ALTERACAO_SOCIOS.
        if (!campoRazaoFantasia && !(solicitacao.isSolicitacaoCBO()) && EloStringUtils.isEmpty(solicitacao.getFantasia()) && !solicitacao.possuiUmaDasNaturezas(ALTERACAO_SOCIOS)) {
            return true;
        }

        if (!campoCnpj && EloStringUtils.isEmpty(solicitacao.getCpfCnpj())) {
            return true;
        }

        // At least one of the landline or mobile phone must be filled.
        if (!campoTelefone && EloStringUtils.isEmpty(solicitacao.getTelefone()) && EloStringUtils.isEmpty(solicitacao.getTelefoneCelular())) {
            return true;
        }

        if (!campoDescAtividades && solicitacaoAlvaraController.getSolicitacaoAlvara().isNaturezaAlteracaoAtividade()
                && EloStringUtils.isEmpty(solicitacao.getDescricaoAtividades())) {
            return true;
        }

        if (!campoEmail && EloStringUtils.isEmpty(solicitacao.getEmail())) {
            return true;
        }

        // A sócio change needs a contract amendment number above zero.
        if (solicitacao.possuiUmaDasNaturezas(ALTERACAO_SOCIOS)
                && !EloNumberUtils.isBiggerThanZero(solicitacao.getContratoSocial().getNumeroAlteracao())) {
            return true;
        }

        if (solicitacao.isSolicitacaoMEI()) {
            if (EloStringUtils.isEmpty(pessoa.getCnpjCpf())) {
                return true;
            }

            // The holder's address parts are required only while they are editable. An address
            // loaded from a stored record locks them and skips these checks.
            if (!desabilitarCamposPessoaFisica) {
                if (tipoEnderecoSocio == null) {
                    return true;
                }
                if (cidadeSelecionada == null) {
                    return true;
                }
                if (bairroSelecionado == null) {
                    return true;
                }
                if (EloStringUtils.isEmpty(cepSocio)) {
                    return true;
                }
                if (logradouroSelecionado == null) {
                    return true;
                }
                if (EloStringUtils.isEmpty(numeroLogradouroSocio)) {
                    return true;
                }
            }
        }

        if (solicitacao.isSolicitacaoCBO()) {
            if(EloStringUtils.isEmpty(solicitacao.getRg())){
                return true;
            }

            if(EloStringUtils.isEmpty(solicitacao.getRgOrgaoEmissor())){
                return true;
            }

            if(EloStringUtils.isEmpty(solicitacao.getRgUfEmissor())){
                return true;
            }

            if(solicitacao.getRgDataEmissao() == null){
                return true;
            }
        }

        // The missing regime fiscal is raised as an exception so its own message reaches the user,
        // instead of the generic required-fields message.
        if(renderizaRegimeFiscal && !EloNumberUtils.isBiggerThanZero(codigoRegimeFiscalSelecionado)){
            throw new SolicitacaoAlvaraException("Selecione o Regime Fiscal para continuar.");
        }

        return false;
    }


    /**
     * Passes the callback parameter "aceito" to the page's JavaScript and, when the terms are
     * accepted, returns salvar's navigation outcome. Otherwise it shows the refusal message and
     * stays on the page.
     */
    public String aceitarTermos() {
        boolean aceito = false;
        RequestContext context = RequestContext.getCurrentInstance();
        if (this.termoDeUso) {
            aceito = true;
            context.addCallbackParam("aceito", aceito);
            return salvar();
        }
        context.addCallbackParam("aceito", aceito);
        ShowMessage.addErrorMessage("validacaoTermos",
                "A Solicitação de Alvará não será finalizada. É necessário aceitar os termos de uso.");
        return null;
    }

    /**
     * Returns null, not an empty list, when the lookup fails.
     */
    public List<CidadeEntity> completeCidade(String query) {
        List<CidadeEntity> cidades = null;
        try {
            cidades = SpringContext.getBean(FacadeCadastroMobiliario.class).carregaListaCidadePorDescricao(query);
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }
        return cidades;
    }

    public List<LogradouroEntity> completeEndereco(String query) {
        List<LogradouroEntity> enderecos = null;
        try {
            // Logradouro and bairro suggestions are scoped to the selected city and are null until
            // a city is chosen.
            if (cidadeSelecionada != null) {
                enderecos = SpringContext.getBean(FacadeCadastroMobiliario.class)
                        .carregaListaLogradouroPorCidade(cidadeSelecionada.getId(), query);
            }
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }
        return enderecos;
    }

    public List<BairroEntity> completeBairro(String query) {
        List<BairroEntity> bairros = null;
        try {
            if (this.cidadeSelecionada != null) {
                bairros = SpringContext.getBean(FacadeCadastroMobiliario.class)
                        .carregaListaBairroPorDescricaoECidade(cidadeSelecionada.getId(),
                                query);

            }
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }
        return bairros;
    }

    public void selectLogradouro(SelectEvent event) {
        logradouroSelecionado = (LogradouroEntity) event.getObject();
    }

    /**
     * Choosing a city recomputes whether it differs from the entity's city and clears the
     * dependent address fields, since a bairro or logradouro from another city would no longer
     * fit.
     */
    public void selectCidade(SelectEvent event) throws BaseException {
        cidadeSelecionada = (CidadeEntity) event.getObject();
        cidadeDiferenteDaEntidade = validarCidadeDiferenteDaEntidade();
        limparCamposEnderecoSocio();
    }

    /**
     * Also drops any unsaved new bairro or logradouro drafts tied to the previous city.
     */
    private void limparCamposEnderecoSocio() {
        cepSocio = null;
        numeroLogradouroSocio = null;
        bairroSelecionado = null;
        logradouroSelecionado = null;
        tipoEnderecoSocio = null;
        novoBairro = null;
        novoLogradouro = null;
    }

    /**
     * Compares the chosen city with the city of the entity's bairro. It returns false when the
     * entity has no bairro or city to compare.
     */
    private boolean validarCidadeDiferenteDaEntidade() throws BaseException {
        EntidadeAiseEntity entidade = this.entidadeController.getEntidade();

        if (entidade.getBairro() != null && entidade.getBairro().getId().getCidade() != null) {
            return !entidade.getBairro().getId().getCidade().equals(cidadeSelecionada);
        }

        return false;
    }

    public List<TipoCapitalSocialEntity> listarTipoContratoSocial() throws BaseException {
        return SpringContext.getBean(FacadeCadastroMobiliario.class).buscarTodosTipoCapitalSocial();
    }

    public List<TipoRegistroMercantilEntity> listarTipoRegistroMercantil() throws BaseException {
        return SpringContext.getBean(FacadeCadastroMobiliario.class).buscarTodosRegistrosMercantis();
    }

    /**
     * Confirms the participant dialog: with at least one participant and exactly one responsible,
     * it replaces the contract's participants with the working list and closes the dialog.
     * Otherwise only error messages are shown.
     */
    public void verificarSocios() {
        boolean existeSocio = true;
        if (solicitacaoListaContratoSocialPessoa != null && !solicitacaoListaContratoSocialPessoa.isEmpty()) {
            if (verificarSeExisteResponsavelContratoSocial(existeSocio)) {
                solicitacaoAlvaraController.getSolicitacaoAlvara().getContratoSocial().getPessoas().clear();
                solicitacaoAlvaraController.getSolicitacaoAlvara().getContratoSocial().getPessoas()
                        .addAll(solicitacaoListaContratoSocialPessoa);
                RequestContext.getCurrentInstance().execute("dialogSocios.hide()");
            }
        } else {
            ShowMessage.addErrorMessage("validacaoContratoSocial", "É preciso informar um Sócio no quadro societário!");
            existeSocio = false;
        }
    }

    /**
     * Counts the participants flagged responsible. Zero and more than one each get their own
     * message, and only a count of exactly one passes.
     */
    private boolean verificarSeExisteResponsavelContratoSocial(boolean existeSocio) {
        long quantidadeComoResponsavel = solicitacaoListaContratoSocialPessoa.stream()
                .filter(contratoSocial -> SimNaoEnum.equalSim(contratoSocial.getResponsavel()))
                .count();
        if (quantidadeComoResponsavel == 0)  {
            ShowMessage.addErrorMessage("validacaoContratoSocial",
                    "É necessário ter 1 (um) dos participantes como Responsável.");
        } else if(quantidadeComoResponsavel > 1) {
            ShowMessage.addErrorMessage("validacaoContratoSocial",
                    "Não é permitido ter mais de 1 (um) participantes como Responsável.");
        }

        return quantidadeComoResponsavel == 1;
    }

    /**
     * Sends the complement to the facade, then builds the request's cadastro geral complement. The
     * existing complement comes first unless the address is changing: "Sala 2" plus "Fundos" gives
     * "Sala 2; Fundos".
     */
    public void adicionarComplemento() throws BaseException {
        SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();
        SpringContext.getBean(FacadeCadastroMobiliario.class).addComplemento(solicitacao, complemento);

        if (complemento != null && !complemento.trim().isEmpty()) {
            StringBuilder strComplemento = new StringBuilder();
            if (solicitacao.getCadastroMobiliario().getCadastroGeral().getComplemento() != null
                    && !solicitacao.isNaturezaMudancaEndereco()) {
                strComplemento
                        .append(solicitacao.getCadastroMobiliario().getCadastroGeral().getComplemento().trim())
                        .append("; ");
            }
            strComplemento.append(complemento.trim());
            // Carriage returns, tabs and line feeds become spaces so the stored complement stays
            // on one line.
            solicitacao.setComplementoCadGeral(strComplemento.toString()
                    .replaceAll("\r", " ")
                    .replaceAll("\t", " ")
                    .replaceAll("\n", " "));
        }
    }

    public String formataNumber(BigDecimal valor) {
        return EloStringUtils.formatValor(valor, 2);
    }

    /**
     * True when the stored parameter value equals the Sim short text, ignoring case.
     */
    private Boolean getGerarRestricaoCadastroExistente() {
        return this.verificaRestricaoCadastroExistente.equalsIgnoreCase(SimNaoEnum.getSimShortText());
    }

    /**
     * MEI requests are exempt and only get an info message. Otherwise the carnê and bloqueto, when
     * present, are opened in new browser tabs through URLs from the Spring String beans, each
     * carrying a web login key.
     */
    public void imprimirTaxas(SolicitacaoAlvaraEntity solicitacao) {
        try {
            if (solicitacao.isSolicitacaoMEI()) {
                ShowMessage.addInfoMessage("validacao", "Tipo de Inscrição MEI é Isento de Taxas");
            } else {
                ImprimirTaxasAlvara imprimirTaxasAlvara = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
                        .imprimiTaxaAlvaraCadastroMob(solicitacao);
                String userKey = SpringContext.getBean(FacadeDebitos.class).loginWeb();
                RequestContext context = RequestContext.getCurrentInstance();
                if (Objects.nonNull(imprimirTaxasAlvara.getCarne())) {
                    String urlImprimiCarne = SpringContext.getBean("urlImprimirCarne", String.class);
                    // The URL is the configured base followed by the uid and value query
                    // parameters, so the base bean must end ready for a query string.
                    String urlCarne = urlImprimiCarne + "uid=" + userKey
                            + "&value=" + imprimirTaxasAlvara.getCarne();
                    context.execute("window.open('" + urlCarne + "','_blank')");
                }

                if (Objects.nonNull(imprimirTaxasAlvara.getBloqueto())) {
                    String urlImprimirBloqueto = SpringContext.getBean("urlImprimirBloqueto", String.class);
                    // The bloqueto URL also carries the exercise of the bloqueto.
                    String urlBloqueto = urlImprimirBloqueto + "uid=" + userKey
                                + "&value=" + imprimirTaxasAlvara.getBloqueto()
                                + "&exercicio=" + imprimirTaxasAlvara.getExercicioBloqueto();
                    context.execute("window.open('" + urlBloqueto + "','_blank')");
                }
            }
        } catch (BaseException e) {
            ShowMessage.addErrorMessage("validacao", e.getMessage());
            logger.error(e.getMessage(), e);
        }
    }

    public void imprimirAlvara(SolicitacaoAlvaraEntity solicitacao) {
        try {
            SpringContext.getBean(FacadeSolicitacaoAlvara.class)
                    .imprimirAlvara(solicitacao);
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            // Errors are shown with the "Atenção!" prefix and logged, and not rethrown.
            ShowMessage.addErrorMessage("validacao", String.format("%s%s", "Atenção!  ", e.getMessage()));
        }
    }

    /**
     * Jurídica normal submit. After the required fields, it checks in order the activity data,
     * e-mail, category, classification and property owner, then the duplicate restriction. Initial
     * requests also need participants for the configured person type. The final step opens the
     * duplicate, fee or terms dialog, or saves directly for sócio-only changes.
     */
    private String validarCamposAlvaraJuridicaNormal(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        RequestContext context = RequestContext.getCurrentInstance();
        if (!existeCampoNulo(solicitacao)) {
            // Fails when activity entries exist and none has a filled field.
            if (!validarInformacoesHotelMotel()) {
                ShowMessage.addErrorMessage("validacao", "É preciso informar um valor nas Ativides de Hotel ou Motel ");
                return null;
            }
            if (!validarEmail(solicitacao)) {
                return null;
            }
            if (!isCategoriaMobiliarioValida()) {
                return null;
            }
            if (!isClassificacaoMobiliarioValida()) {
                return null;
            }
            if (solicitacao.getVerificaPropImovel() != null &&
                     solicitacao.getVerificaPropImovel().equals(SimNaoEnum.getSimShortText())) {
                if (!verificarPropImovel(solicitacao)) {
                    ShowMessage.addErrorMessage("validacao", "Não é possível concluir a solicitação, o cnpj do proprietário do Imóvel é diferente da atual Empresa solicitante!");
                    return null;
                }
            }
            // A detected duplicate sends the user to the restrictions page with the advance button
            // hidden and a fixed description.
            if (isRestricaoCadastrosDuplicados(solicitacao, getGerarRestricaoCadastroExistente())) {
                restricaoCadastroController.setRenderBtAvancar(false);
                restricaoCadastroController.getRestricaoAlvaraVo()
                        .setDescricaoRestricao("Já Existe um Cadastro com este CNPJ/CPF.");
                return "toRestricoesCadastro";
            } else {

                if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
                    // Only the person type named in COD_PESSOA_MOB_LTDA_OBRIGATORIO_SOCIO requires
                    // contract participants at this point.
                    if (isPessoaMobLtda(solicitacao.getPessoaMobiliario().getPessoaMobiliario())) {
                        if (solicitacaoListaContratoSocialPessoa == null || solicitacaoListaContratoSocialPessoa.isEmpty()) {
                            ShowMessage.addErrorMessage("validacao", " Adicione os participantes do contrato social!");
                            return null;
                        }
                    }

                    // Existing cadastros found by the internal duplicate check take priority over
                    // the fee preview.
                    if (!EloListUtils.safeIsEmpty(listagemCadastrosMobiliario)) {
                        RequestContext.getCurrentInstance().execute("dialogCadastroDuplicado.show()");
                    } else if (isExibirSimulacaoTaxa()) {
                        totalTaxas = getValorTotalTaxaMobiliariaETaxaLaudo(solicitacao);
                        context.execute("dialogConfirmaValores.show();");
                        context.update("dlgConfirmacao");
                    } else {
                        context.execute("dialogTermos.show()");
                    }
                } else {
                    // A request whose only change is the sócios skips both the fees and the terms
                    // dialog: the terms are marked accepted and the request is saved at once.
                    if (solicitacao.possuiSomenteNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS)) {
                        this.termoDeUso = true;
                        return aceitarTermos();
                    } else if (verificaIsencaoCadastroGeral(solicitacao.getCadastroMobiliario().getCadastroGeral())) {
                        // A cadastro geral whose exemptions make it exempt goes straight to the
                        // terms dialog without a fee preview.
                        context.execute("dialogTermos.show()");
                    } else {
                        gerarTaxasSeForNecessario(solicitacao, context);
                    }
                }
            }
        } else {
            ShowMessage.addWarnErrorMessage("validacao",
                    "Favor preencher todos os campos com * ! Caso o campo esteja desabilitado, por favor envie um e-mail para " + UtilsController.getEmailSetorAlvara());
        }
        return null;
    }

    /**
     * Reuses the existing cadastro chosen in the duplicate dialog. Its CNAEs and MEI activities
     * are cleared, it is stamped with the portal user and it replaces the request's cadastro
     * before the terms dialog opens.
     */
    public void selecionaCadastroExistente() {
        if (cadastroMobiliarioSelecionado != null) {
            cadastroMobiliarioSelecionado.getMobiliarioCnaes().clear();
            cadastroMobiliarioSelecionado.getMobiliarioAtividadeMeis().clear();
            cadastroMobiliarioSelecionado.getCadastroGeral().setUsuario(PortalUtils.getUsuarioalvaraonline());
            solicitacaoAlvaraController.getSolicitacaoAlvara().setCadastroMobiliario(cadastroMobiliarioSelecionado);
            RequestContext.getCurrentInstance().execute("dialogTermos.show();");
        } else {
            ShowMessage.addWarnErrorMessage("growlCadastro", "Selecione um Cadastro Mobiliário para continuar.");
        }
    }

    /**
     * The category is required only while its field is shown.
     */
    private boolean isCategoriaMobiliarioValida() {
        if (this.renderizaCategoriaMobiliarioPJ && this.categoriaMobiliarioSelecionada == null) {
            ShowMessage.addWarnMessage("validacao", "Informe a Categoria do Mobiliário.");
            return false;
        }

        return true;
    }

    private boolean isClassificacaoMobiliarioValida() {
        if (this.renderizaClassificacaoMobiliarioPJ && this.classificacaoMobiliarioSelecionada == null) {
            ShowMessage.addWarnMessage("validacao", "Informe a Classificação do Mobiliário.");
            return false;
        }

        return true;
    }

    /**
     * Passes when there are no activity entries. Otherwise at least one entry must report a filled
     * field.
     */
    private boolean validarInformacoesHotelMotel() {
        boolean camposObrigatorios = Boolean.FALSE;
        if (!EloListUtils.safeIsEmpty(atividadeCnaesVo)) {
            camposObrigatorios = atividadeCnaesVo.stream().filter(item -> item.existeUmCampoPreenchido()).findFirst().isPresent();
        } else {
            camposObrigatorios = Boolean.TRUE;
        }
        return camposObrigatorios;
    }


    /**
     * Fee preview for jurídica normal alterations. The mobiliária fee is zero when there is a
     * current-year debt or the cadastro is exempt, and the laudo follows the numbered rules below.
     * A total above zero opens the confirmation dialog; otherwise, or when simulation is off, the
     * terms dialog opens.
     */
    private void gerarTaxasSeForNecessario(SolicitacaoAlvaraEntity solicitacao, RequestContext context)
            throws BaseException {
        if (isExibirSimulacaoTaxa()) {
            //Verifica se há débito no exercício atual ou se o cadastro está isento de taxa mobiliária
            if (!possuiDebitoExercicioAtual(solicitacao) && !isCadastroMobiliarioIsento(solicitacao.getCadastroMobiliario())) {
                valorTaxasMobiliarias = getTaxaMobiliaria(solicitacao);
            } else {
                valorTaxasMobiliarias = BigDecimal.ZERO;
            }

            /*
             * Regras pra geração de Taxa de Laudo
             *
             * 1 - Gerar se Mudança de Razão e Situação do Mobiliário Desatualizado ou Vencido
             * 2 - Gerar se Alteração de Atividade e tem atividade nova
             * 3 - Gerar se Mudança de Endereço
             * 4 - Gerar se Alteração de Área e (Área é Maior ou Situação de Desatualizado ou Vencido)
             * 5 - Gerar se Mudança de Razão ou Razão e Sócios e Situação do Mobiliário Normal e a data de Validade do alvará !=null
            */
            if ((solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL) && solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido())
                    || (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE) && solicitacao.possuiAtividadeNova())
                    || (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO))
                    || (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA) && (solicitacao.isAreaMaiorQueAtual() || solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()))
                    || (solicitacao.isAlteracaoRazaoOuRazaoESocio() && solicitacao.isSituacaoMobiliarioNormal() && Objects.nonNull(solicitacao.getCadastroMobiliario().getDataValidadeAlvara()))){
                valorLaudo = getValorTaxaLaudo();
            } else {
                valorLaudo = BigDecimal.ZERO;
            }

            // For example, a laudo of 0 and mobiliária fees of 0 give 0, so the terms dialog opens
            // with no confirmation step.
            totalTaxas = EloNumberUtils.safeAdd(valorLaudo, valorTaxasMobiliarias, 2);
            if (BigDecimal.ZERO.compareTo(totalTaxas) < 0) {
                context.execute("dialogConfirmaValores.show();");
            } else {
                context.execute("dialogTermos.show();");
            }
        } else {
            context.execute("dialogTermos.show();");
        }
    }

    private boolean isCadastroMobiliarioIsento(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
        return SpringContext.getBean(FacadeSolicitacaoAlvara.class).isCadastroMobiliarioIsento(cadastroMobiliario);
    }

    /**
     * Only returns true: an invalid e-mail throws so the caller's catch shows the message.
     */
    private boolean validarEmail(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
        if (!UtilsController.validaEmail(solicitacao.getEmail())) {
            throw new SolicitacaoAlvaraException("Informe um e-mail válido!");
        }
        return true;
    }

    /**
     * Prestador submit. Only laudo fees are previewed and the mobiliária fee is never added. For
     * initial requests a laudo to generate sets the total and the dialog also needs the simulation
     * flag. For alterations the simulation flag is already part of the laudo decision.
     */
    private String validarCamposAlvaraPrestadorServico(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        RequestContext context = RequestContext.getCurrentInstance();
        try {
            if (!existeCampoNulo(solicitacao)) {
                if (!validarEmail(solicitacao)) {
                    return null;
                }

                if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {

                    if (isPessoaMobLtda(solicitacao.getPessoaMobiliario().getPessoaMobiliario())) {
                        if (EloListUtils.safeIsEmpty(solicitacaoListaContratoSocialPessoa)) {
                            ShowMessage.addErrorMessage("validacao", " Adicione os participantes do contrato social!");
                            return null;
                        }
                    }

                    // The total is the laudo value alone when the facade lists laudos to generate,
                    // and zero otherwise.
                    if (temLaudosAGerar(solicitacao)) {
                        valorLaudo = getValorTaxaLaudo();
                        totalTaxas = getValorTaxaLaudo();
                    } else {
                        totalTaxas = BigDecimal.ZERO;
                    }

                    // On an initial request the confirmation also requires the simulation flag. If
                    // no laudo applies, totalTaxas is zero.
                    if (EloNumberUtils.isBiggerThanZero(totalTaxas) && isExibirSimulacaoTaxa()) {
                        context.execute("dialogConfirmaValores.show();");
                    } else {
                        context.execute("dialogTermos.show();");
                    }
                } else {
                    // The cadastro's activities are loaded onto the request first, because the
                    // laudo checks that follow read them.
                    solicitacao = carregarAtividadesMobNaSolicitacao(solicitacao);
                    if (((validaGeraLaudoPrestadorServico(solicitacao) || temLaudosAGerar(solicitacao)) && isExibirSimulacaoTaxa())) {
                        valorLaudo = getValorTaxaLaudo();
                        totalTaxas = getValorTaxaLaudo();
                    } else {
                        totalTaxas = BigDecimal.ZERO;
                    }

                    if (EloNumberUtils.isBiggerThanZero(totalTaxas)) {
                        context.execute("dialogConfirmaValores.show();");
                    } else {
                        context.execute("dialogTermos.show();");
                    }
                }

            } else {
                ShowMessage.addErrorMessage("validacao",
                        "Favor preencher todos os campos com * !");
            }
            return null;

        } catch (BaseException be) {
            ShowMessage.addErrorMessage("validacao", be.getMessage());
            return null;
        }
    }

    /**
     * Reads COD_PESSOA_MOB_LTDA_OBRIGATORIO_SOCIO as a Long. The person type matches only when the
     * parameter is set and equal to the given id.
     */
    private boolean isPessoaMobLtda(Long idPessoaMobiliario) throws BaseException {
        ParametroAlvaraEntity paramPessoaMobLtda = UtilsController.getParametro(ParametroAlvaraEnum.COD_PESSOA_MOB_LTDA_OBRIGATORIO_SOCIO);
        if (!EloStringUtils.isEmpty(paramPessoaMobLtda.getValor()) &&
                idPessoaMobiliario.equals(new Long(paramPessoaMobLtda.getValor()))) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * MEI submit. The holder's CPF must be 11 valid characters, and a name is required for the MEI
     * inscription type. It then checks the e-mail, the property owner and the duplicate
     * restriction, and finally opens the duplicate or terms dialog. MEI requests get no fee
     * preview.
     */
    private String validarCamposAlvaraMEI(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        RequestContext context = RequestContext.getCurrentInstance();
        if (existeCampoNulo(solicitacao) == false) {
            // Checks the holder's CPF on pessoa, separate from the request's CPF/CNPJ validated
            // earlier.
            if (pessoa.getCnpjCpf().length() != 11 || new CPFValidator(false).invalidMessagesFor(pessoa.getCnpjCpf()).size() != 0) { 
                ShowMessage.addErrorMessage("validacao","CPF da Pessoa Física Inválido.");
                return null;
            } else if (solicitacaoAlvaraController.getSolicitacaoAlvara().getTipoDeInscricao().isMEI() && EloStringUtils.isEmpty(pessoa.getNome()) ) { 
                // The name is required only when the inscription type is MEI, because for other
                // types criarContratoSocialPessoaMEI copies the razão social into it at save time.
                ShowMessage.addErrorMessage("validacao","Nome Completo da Pessoa Física é obrigatório.");
                return null;
            } else if(!validarEmail(solicitacao)) {
                return null;
            }
            else if (solicitacao.getVerificaPropImovel() != null && solicitacao.getVerificaPropImovel().equals(SimNaoEnum.getSimShortText())
                    && !verificarPropImovel(solicitacao)){
                ShowMessage.addErrorMessage("validacao", "Não é possível concluir a solicitação, o cnpj do proprietário do Imóvel é diferente da atual Empresa solicitante!");
                return null;
            } else if (isRestricaoCadastrosDuplicados(solicitacao, getGerarRestricaoCadastroExistente())) {
               restricaoCadastroController.setRenderBtAvancar(false);
               restricaoCadastroController.getRestricaoAlvaraVo().setDescricaoRestricao("Já Existe um Cadastro com este CNPJ/CPF.");
               return "toRestricoesCadastro";
            } else {
                if (!EloListUtils.safeIsEmpty(listagemCadastrosMobiliario)) {
                    RequestContext.getCurrentInstance().execute("dialogCadastroDuplicado.show()");
                } else if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
                    context.execute("dialogTermos.show();");
                } else {
                    // Alterations load the cadastro's activities onto the request before the terms
                    // dialog.
                    carregarAtividadesMobNaSolicitacao(solicitacao);
                    context.execute("dialogTermos.show();");
                }
            }
        } else {
            ShowMessage.addErrorMessage("validacao","Favor preencher todos os campos com * !");
        }
        return null;
        }

    private boolean validaGeraLaudoPrestadorServico(SolicitacaoAlvaraEntity solicitacao) throws BaseException{
        return SpringContext.getBean(FacadeSolicitacaoAlvara.class)
                .validaGeraLaudoPrestadorServico(solicitacao);
    }

    /**
     * True when the facade returns a non-empty set of laudo types to generate for a prestador.
     */
    private boolean temLaudosAGerar(SolicitacaoAlvaraEntity solicitacao) throws BaseException{
        Set<TipoLaudoEntity> laudosAGerar = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
                .carregaLaudosAGerarPrestadorServico(solicitacao);
        return laudosAGerar != null && !laudosAGerar.isEmpty();
    }

    /**
     * A failure only adds an error message, and the same request is returned either way.
     */
    private SolicitacaoAlvaraEntity carregarAtividadesMobNaSolicitacao(SolicitacaoAlvaraEntity solicitacao){
        try {
            SpringContext.getBean(FacadeSolicitacaoAlvara.class)
                .carregarAtividadesMobNaSolicitacao(solicitacao);
        } catch (BaseException be) {
            ShowMessage.addErrorMessage("validacao",be.getMessage());
        }
        return solicitacao;
    }

    /**
     * Loads the entity's parameters for the current calendar year and returns the value of the one
     * whose name matches. It returns null when none matches.
     */
    private String getParametroEntidadeExerc(String param) throws BaseException {
        List<ParametroEntidadeExercicioEntity> listaParametros =
                SpringContext.getBean(FacadeEntidade.class)
                        .carregaParametros(getEntidadeTrib().getId().getEntidade().getId(),
                                (long) EloDateUtils.getYear(new Date()));
        for (ParametroEntidadeExercicioEntity parametro : listaParametros) {
            if (parametro.getId().getParametro().equals(param)) {
                return parametro.getValor();
            }
        }
        return null;
    }

    private EntidadeTributacaoEntity getEntidadeTrib() throws BaseException {
        return SpringContext.getBean(FacadeEntidade.class).getEntidade();
    }

    /**
     * Copies the request's activity description onto the cadastro as its principal activity text.
     */
    private void adicionaDescricaoAtividadesNoCadastro(CadastroMobiliarioEntity cadastroMobiliario){
        cadastroMobiliario.setAtividadePrincipal(solicitacaoAlvaraController.getSolicitacaoAlvara().getDescricaoAtividades());
    }

    /**
     * Carrega todos os Estados do Brasil.
     */
    public RedeSimUFEnum[] getEstados() {
        return RedeSimUFEnum.values();
    }

    /**
     * Loads the MEI holder by CPF and fills the address fields from their address, keeping the
     * bairro's city only when a bairro exists. An empty CPF or an unknown person leaves the fields
     * unchanged.
     */
    private void carregaSocioMEI(String cpf) throws BaseException {
        if (!EloStringUtils.isEmpty(cpf)) {
            pessoa = SpringContext.getBean(FacadeCadastroMobiliario.class)
                    .getVerificarCadMobiliarioImobiliarioByPessoa(cpf);
            if (pessoa != null) {
                EnderecoPessoaEntity endereco = retornarEnderecoPessoaSocio();
                if (endereco != null) {
                    cidadeSelecionada = endereco.getBairro() != null ? endereco.getBairro().getId().getCidade() : null;
                    bairroSelecionado = endereco.getBairro();
                    logradouroSelecionado = endereco.getLogradouroEndereco();
                    cepSocio = (endereco.getCep() != null) ? String.valueOf(endereco.getCep()) : "";
                    numeroLogradouroSocio = endereco.getNumero();
                    complementoSocio = endereco.getComplemento();
                    tipoEnderecoSocio = EnderecoTipoEnum.fromTipo(endereco.getTipoEndereco());
                }
                // Address fields are locked when a stored address was found, and for any request
                // that is not initial.
                desabilitarCamposPessoaFisica = (endereco != null || !isNaturezaInicial()) ? Boolean.TRUE : Boolean.FALSE;
            }
        }
    }

    /**
     * Prefers the person's principal address and falls back to the first of their addresses. It
     * returns null when they have none.
     */
    private EnderecoPessoaEntity retornarEnderecoPessoaSocio() {
        EnderecoPessoaEntity endereco = null;
        if (pessoa.getEnderecoPessoaPrincipal() != null) {
            endereco = pessoa.getEnderecoPessoaPrincipal();
        } else if (!EloListUtils.safeIsEmpty(pessoa.getEnderecos())) {
            Optional<EnderecoPessoaEntity> first = pessoa.getEnderecos().stream().findFirst();
            if (first.isPresent()) {
                endereco = first.get();
            }
        }
        return endereco;
    }

    /**
     * CBO requests title the dialog with ISS as well, the only type that does.
     */
    public String getTituloDialogTaxas(){
        if (solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoCBO()){
            return "Taxas/ISS a Serem Cobradas";
        } else {
            return "Taxas a Serem Cobradas";
        }
    }
    
    /**
     * Verifica se as isenções do cadastro geral o tornam isento
     *
     * @param cadastroGeral a ser verificado
     * @return se é isento ou não
     * @throws BaseException
     */
    private Boolean verificaIsencaoCadastroGeral(CadastroGeralAiseEntity cadastroGeral) throws BaseException {
       return SpringContext.getBean(FacadeCadastroMobiliario.class)
                .verificaIsencaoCadastroGeral(cadastroGeral.getIsencoes());
    }

    /**
     * CBO and MEI may pick any address type. Other types are offered only the commercial and
     * correspondence types.
     */
    public List<EnderecoTipoEnum> listaTipoEndereco(){
        if (solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoCBO() ||
                solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoMEI()) {
            return Arrays.asList(EnderecoTipoEnum.values());
        }
         return Arrays.asList(EnderecoTipoEnum.fromTipo(EnderecoTipoEnum.COMERCIAL.getId().toString()),
                 EnderecoTipoEnum.fromTipo(EnderecoTipoEnum.CORRESPONDENCIA.getId().toString()));
    }

    /**
     * Verifica se deve exibir a simulação da TAXA
     * @throws BaseException
     */
    private boolean isExibirSimulacaoTaxa() throws BaseException {
        // Simulation requires EXIBIR_SIMULACAO_TAXA to be Sim. For economic-freedom risk requests,
        // PERMITE_GERAR_TAXA_LIBERDADE_ECONOMICA must also be Sim.
        return SimNaoEnum.getSimShortText().equals(UtilsController.getParametro(ParametroAlvaraEnum.EXIBIR_SIMULACAO_TAXA).getValor()) &&
                (!solicitacaoAlvaraController.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica() || (SimNaoEnum.equalSim(UtilsController.getParametroAlvara(ParametroAlvaraEnum.PERMITE_GERAR_TAXA_LIBERDADE_ECONOMICA).getValor())));
    }

    /**
     * Renderiza o botão de imprimir termo caso este tenha um Tipo de Documento válido.
     */
    public boolean habilitaBotaoImprimirTermo() {
        // Reloads the print flag and returns true only when the terms are accepted, printing is
        // enabled and the document-type parameter is valid. Printing enabled without a valid type
        // also shows an error.
        try {
            if (termoDeUso) {
                carregarParametroTermoDeUso();
                if (renderBotaoImprimirTermo && !isTipoDocumentoTermoValido()) {
                    ShowMessage.addErrorMessage("validacaoTermos", "O Parâmetro TIPO_DOCUMENTO_TERMO_DE_USO não foi configurado.");
                    return Boolean.FALSE;
                } else if (!renderBotaoImprimirTermo && !isTipoDocumentoTermoValido()) {
                    return Boolean.FALSE;
                } else if (!renderBotaoImprimirTermo && isTipoDocumentoTermoValido()) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            }
        } catch (BaseException e){
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("validacaoTermos", e.getMessage());
        }
        return Boolean.FALSE;
    }

    /**
     * Verifica se o botão de confirmar os termos deve ser habilitado.
     */
    public boolean habilitaBotaoConfirmaTermo() {
        try {
            // The confirm button needs the terms accepted and, when printing is enabled, a valid
            // document-type parameter as well.
            if ( termoDeUso && !renderBotaoImprimirTermo || (termoDeUso && renderBotaoImprimirTermo && isTipoDocumentoTermoValido())) {
                return Boolean.TRUE;
            }
        } catch (BaseException e){
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("validacaoTermos", e.getMessage());
        }
            return Boolean.FALSE;
    }

    public boolean isRenderBotaoImprimirTermo() {
        return renderBotaoImprimirTermo;
    }

    public void setRenderBotaoImprimirTermo(boolean renderBotaoImprimirTermo) {
        this.renderBotaoImprimirTermo = renderBotaoImprimirTermo;
    }

    /**
     * Fills the Termo.jasper report with the entity's coat of arms, name and upper-cased
     * secretariat name, the terms text and the requester's razão social. The PDF is kept in
     * impressaoTermo for downloadTermo, and a failure becomes a generic print error.
     */
    public void imprimirTermo() throws BaseException {
        try {
            Map<String, Parameter> params = new HashMap<>();
            String relatorioJasper = "Termo.jasper";
            EntidadeAiseEntity entidade = entidadeController.getEntidade();
            InputStream inputStreamBrasao = new ByteArrayInputStream(entidadeController.getEntidade().getBrasao());
            params.put("brasao", new Parameter(inputStreamBrasao));
            params.put("entidade", new Parameter(entidade.getNome()));
            params.put("secretaria", new Parameter(buscarNomeSecretaria(entidade).toUpperCase()));
            // Turns the HTML terms into plain text: "<p>A</p><p>B</p>" becomes "A\nB\n", with
            // opening tags dropped and closing tags turned into line breaks.
            String texto = textoTermoDeUso.replaceAll("<p>", "")
                    .replaceAll("<br>", "").replaceAll("</p>", "\n")
                    .replaceAll("</br>", "\n");
            params.put("termo", new Parameter(texto));
            params.put("responsavel", new Parameter(solicitacaoAlvaraController.getSolicitacaoAlvara().getNomeRazaoSocial()));
            impressaoTermo = SpringContext.getBean(FacadeRelatorios.class).imprimeRelatorio(relatorioJasper, null, null, params);
        }catch (BaseException e){
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException("Falha ao imprimir o relatório.");
        }
    }

    /**
     * Retorna o nome que será exibido no <i>Header</i> do relatório. <br>
     * Caso o parâmetro não esteja configurado ou esteja como <b>null</b> ele retornará apenas uma <i>String</i> vazia no relatório.
     *
     * @param entidadeDTO - Entidade a qual será buscado o parâmetro para exibir o nome da secretaria.
     * @return <i>String</i> vazia ou com o <b>Nome da Secretaria</b>.
     */
    private String buscarNomeSecretaria(final EntidadeAiseEntity entidadeDTO) throws BaseException {
        final ParametroAlvaraEntity parametroNomeSecretaria =
                SpringContext.getBean(FacadeRestricaoCadastro.class)
                            .getParametros(entidadeDTO, ParametroAlvaraEnum.NOME_SECRETARIA);
        // An absent parameter or value gives an empty secretariat name, which imprimirTermo then
        // upper-cases.
        return (Objects.nonNull(parametroNomeSecretaria) && Objects.nonNull(parametroNomeSecretaria.getValor())) ?
                parametroNomeSecretaria.getValor() : "";
    }

    /**
     * Streams the PDF stored by imprimirTermo with a file name built from the current date in
     * day-month-year form.
     */
    public StreamedContent downloadTermo(){
        InputStream stream = new ByteArrayInputStream(impressaoTermo);
        String nomeRelatorio = "TERMOS_E_CONDIÇÕES_DE_USO_" + EloDateUtils.toAnsiDateString(new Date(), "dd-MM-yyyy");
        return new DefaultStreamedContent(stream, "application/pdf", nomeRelatorio+".pdf");
    }

    /**
     * @return Verificar parâmetro da entidade, se irá exibir o campo 'Área de Publicidade Public Luminada(m²) ou não.
     */
    protected boolean isExibeAreaPublicidadeLuminada() throws BaseException {
        // Sim in EXIBE_AREA_PUBLICA_LUMINADA shows the illuminated advertising area field. iniciar
        // stores the result.
        String parametroExibeAreaPublica = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.EXIBE_AREA_PUBLICA_LUMINADA);
        return SimNaoEnum.equalSim(parametroExibeAreaPublica);
    }

    /**
     * <p>
     *     Método que instance um novo Bairro e um novo Logradouro associando o Bairro à cidade.
     * </p>
     */
    public void cadastrarNovoEndereco() throws BaseException {
        // Drafts a bairro and a logradouro for the selected city and loads the street types for
        // the dialog, so a city must be chosen first.
        instanciarNovoBairro();
        instanciarNovoLogradouro();
        carregarTiposLogradouro();
    }

    /**
     * <p>
     * Método responsável por instanciar um novo logradouro para ser inserido.
     * </p>
     */
    private void instanciarNovoLogradouro() {
        // The new logradouro's key holds only the city. The rest of the key and the name come from
        // the dialog and the save.
        LogradouroPK id = new LogradouroPK();
        id.setCidade(cidadeSelecionada);
        this.novoLogradouro = new LogradouroEntity();
        novoLogradouro.setId(id);
        novoLogradouro.setInativo(SimNaoEnum.getNaoShortText());
    }

    /**
     * @throws BaseException
     * <p>
     * Método responsável por carregar os tipos de logradouros.
     * </p>
     */
    protected void carregarTiposLogradouro() throws BaseException {
        // Street types for the new logradouro dialog.
        tiposLogradouro = SpringContext.getBean(FacadeEndereco.class).carregarTiposLogradouro();
    }

    /**
     * <p>
     * Método que tenta salvar o novo Bairro e o novo Logradouro.
     * </p>
     */
    public void salvarNovoEnderecoSocio() {
        try {
            // The bairro is saved before the logradouro. If the bairro fails, the logradouro is
            // not attempted, and the dialog stays open with warnings.
            salvarBairro();
            salvarLogradouro();
            RequestContext.getCurrentInstance().execute("dlgCadastroNovoEndereco.hide()");
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addWarnMessage("validacaoBairro", e.getMessage());
        }
    }

    /**
     * <p>
     * Método para salvar o novo logradouro. Em caso de exceção os erros são mostrados.
     * </p>
     */
    private void salvarLogradouro() throws Exception {
        // A null draft raises IllegalArgumentException, which passes through this catch. A facade
        // error shows the draft's validation messages and is rethrown as LogradouroException. On
        // success the saved logradouro becomes the selected one.
        try {
            if (Objects.isNull(novoLogradouro)) {
                throw new IllegalArgumentException("Não é possível salvar um Logradouro nulo!");
            }
            logradouroSelecionado = SpringContext.getBean(FacadeEndereco.class).salvarLogradouro(novoLogradouro);
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            mostrarMensagensDeErro(novoLogradouro.getMensagensErro());
            throw new LogradouroException(e.getMessage());
        }
    }

    /**
     * <p>
     * Método para salvar o novo Bairro. Em caso de exceção os erros são mostrados.
     * </p>
     */
    private void salvarBairro() throws Exception {
        // Same pattern as salvarLogradouro, but only BairroException is caught. On success the
        // saved bairro becomes the selected one.
        try {
            if (Objects.isNull(novoBairro)) {
                throw new IllegalArgumentException("Não é possível salvar um Bairro nulo!");
            }
            bairroSelecionado = SpringContext.getBean(FacadeEndereco.class).salvarBairro(novoBairro);
        } catch (BairroException e) {
            logger.error(e.getMessage(), e);
            mostrarMensagensDeErro(novoBairro.getMensagensErro());
            throw new BairroException(e.getMessage());
        }
    }

    /**
     * @param erros
     * <p>
     * Método que itera sobre a lista com os possíveis erros de validação retornados. Estes estarão dentro da exceção
     * lançada durante uma tentativa de persistência de um objeto.
     * </p>
     */
    private void mostrarMensagensDeErro(List<String> erros) {
        // Each validation message from the failed save is shown as a warning in the bairro message
        // area.
        erros.forEach(e ->
                ShowMessage.addWarnMessage("validacaoBairro", e)
        );
    }

    /**
     * <p>
     * Método responsável por instanciar novo bairro
     * </p>
     */
    private void instanciarNovoBairro() {
        // The new bairro's key has no code yet, only the selected city. It starts neither
        // logically deleted nor inactive.
        novoBairro = new BairroEntity();
        BairroPK idBairro = new BairroPK(null, cidadeSelecionada);
        novoBairro.setId(idBairro);
        novoBairro.setExclusaoLogica(SimNaoEnum.getNaoShortText());
        novoBairro.setInativo(SimNaoEnum.getNaoShortText());
    }


    /**
     * Valida Regra
     */
    public void validaRegraCnpj() {
        try {
            // Runs the facade's CNPJ rule only for users without the duplicate-check role and when
            // the request has a CPF/CNPJ. A rule violation becomes a warning under
            // msgValidacaoCnpj.
            if (!getUsuarioLogado().isRoleVerificaCadastroDuplicado() && !EloStringUtils.isEmpty(solicitacaoAlvaraController.getSolicitacaoAlvara().getCpfCnpj())) {
                SpringContext.getBean(FacadeCadastroMobiliario.class)
                        .validaRegraCnpj(solicitacaoAlvaraController.getSolicitacaoAlvara(), getGerarRestricaoCadastroExistente());
            }
        } catch (BaseException e) {
            ShowMessage.addWarnMessage("msgValidacaoCnpj", e.getMessage());
        }
    }

    /**
     * <p>Anexa à solicitação o arquivo enviado com o termo de uso assinado, quando o anexo está habilitado.
     *
     * @param fileUploadEvent
     * @throws BaseException
     */
    public void adicionarArquivoTermoDeUso(final FileUploadEvent fileUploadEvent) throws BaseException {
        // Keeps the uploaded file. When attaching is enabled, it adds the file at once as a "Termo
        // de Uso assinado." document with the configured document type, which lets salvar
        // recognise the file by description and name and not add it twice.
        arquivoTermoDeUso = fileUploadEvent.getFile();
        if (habilitaBotaoAnexoTermoDeUso && arquivoTermoDeUso != null) {
            SolicitacaoAlvaraDocumentoEntity documentoTermoUso = new SolicitacaoAlvaraDocumentoEntity();
            documentoTermoUso.setDataInclusao(new Date());
            documentoTermoUso.setDescricao("Termo de Uso assinado.");
            documentoTermoUso.setDocumento(arquivoTermoDeUso.getContents());
            documentoTermoUso.setNomeArquivo(arquivoTermoDeUso.getFileName());
            documentoTermoUso.setTipoDocumento(carregarTipoDocumentoTermoDeUso());
            documentoTermoUso.setSolicitacaoAlvara(solicitacaoAlvaraController.getSolicitacaoAlvara());
            solicitacaoAlvaraController.getSolicitacaoAlvara().getDocumentos().add(documentoTermoUso);
        }
    }

    /**
     * @return REFERENCIA AO USUARIO LOGADO
     */
    public UsuarioEntity getUsuarioLogado() {
        // Casts the authenticated principal to UsuarioEntity, so it is meant for sessions whose
        // principal is that type, not an AcessoWebEntity.
        return (UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
    }
}
