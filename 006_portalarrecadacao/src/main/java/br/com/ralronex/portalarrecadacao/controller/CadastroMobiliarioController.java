package br.com.ralronex.portalarrecadacao.controller;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.RegimeFiscalEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.AtividadeCnaeVo;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ClassificacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoCapitalSocialEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.TipoRegistroMercantilEntity;
import br.com.ralronex.tributacao.enumerator.EnderecoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import org.primefaces.model.UploadedFile;
import org.springframework.context.annotation.Scope;

/**
 * Instances live in flow scope, so every field below keeps its value from one request to the next
 * within the same flow. The class is Serializable so that this flow state can be stored between
 * requests, which means any field added here must be serializable too.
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

    private List<PessoaMobiliarioEntity> listaTipoPessoa;

    private String cnpjCpfContratoSocial;

    private String cadastroGeralCmcResponsavel;

    private String nomeCmcResponsavel;

    private CadastroMobiliarioEntity cadastroMobiliario;

    private List<SolicitacaoContratoSocialPessoaEntity> solicitacaoListaContratoSocialPessoa;

    private List<SolicitacaoAlvaraAtividadeEntity> listaAtividades;

    /**
     * Starts as an empty entity, so form fields bound to its properties have a non-null target
     * before any partner is chosen.
     */
    private SolicitacaoContratoSocialPessoaEntity solicitacaoContratoSocialPessoa = new SolicitacaoContratoSocialPessoaEntity();

    private String cepSocio;

    private String complementoSocio;

    private String numeroLogradouroSocio;

    private boolean naturezaMudancaEnd = false;

    private boolean naturezaAlteracaoSocio = false;

    private boolean naturezaInicial = false;

    private boolean naturezaAlteracaoAtividade = false;

    private boolean naturezaMudancaArea = false;

    private boolean naturezaMudancaRazaoSocial = false;

    private SolicitacaoAlvaraAtividadeEntity atividadePrincipalSelecionada;

    private CidadeEntity cidadeSelecionada;

    private BairroEntity bairroSelecionado;

    private List<TipoCapitalSocialEntity> listaTipoCapitalSocial;

    private List<TipoRegistroMercantilEntity> listaTipoRegistroMercantil;

    /**
     * Injected by name. setAtividadePrincipalSelecionada reads the current alvara request through
     * this controller, so it must be wired before that setter is called.
     */
    @Resource
    private SolicitacaoAlvaraController solicitacaoAlvaraController;

    @Resource
    private RestricaoCadastroController restricaoCadastroController;

    @Resource
    private ConsultaCpfCnpjController consultaCpfCnpjController;

    @Resource
    private EntidadeController entidadeController;

    private boolean termoDeUso;

    private LogradouroEntity logradouroSelecionado;

    /**
     * Starts as an empty entity for the same reason: property bindings on the person never resolve
     * against null.
     */
    private PessoaEntity pessoa = new PessoaEntity();

    private boolean mostraEndereco;

    private String nomeParticipanteContrato;

    private BigDecimal valorLaudo;

    private BigDecimal valorTaxasMobiliarias;

    private BigDecimal totalTaxas;

    private String complemento;

    private String textoTermoDeUso;

    private CadastroMobiliarioEntity cmcResponsavel = null;

    private String descNaturezasSelecionadas;

    /**
     * Starts as "N". Unlike the Boolean flags below, this is a text value, so any check on it must
     * compare the string.
     */
    private String verificaRestricaoCadastroExistente = "N";

    private Boolean campoRazaoFantasia = false;

    private Boolean campoCnpj = false;

    private Boolean campoRg = false;

    private Boolean campoTelefone = false;

    private Boolean campoDescAtividades = false;

    private Boolean campoTipoPessoa = false;

    private Boolean campoEmail = false;

    private Boolean campoNire = false;

    private Boolean renderGridPostosAtendimento = false;

    private Boolean renderGridEndereco = false;

    private Boolean renderGridContratoSocial = false;

    private Boolean renderGridListaAtividades = false;

    private Boolean renderGridPessoaFisica = false;

    private Boolean renderAreaUtilizada = false;

    private Boolean renderAreaPublicaLuminada = false;

    /**
     * Unlike the Boolean flags above it, this one has no initial value, so it is null until
     * assigned. Any code that unboxes it first will throw a NullPointerException.
     */
    private Boolean cobraTaxaLaudo;

    private EnderecoTipoEnum tipoEnderecoSocio;

    private List<RegimeFiscalEntity> regimesFiscais;

    private Long codigoRegimeFiscalSelecionado;

    private BigDecimal areaPublicidadeLuminada;

    private Boolean renderizaRegimeFiscal = Boolean.FALSE;

    /**
     * Defaults to the moment this controller was created, not the moment a fiscal regime is
     * chosen. In a long flow those two times can differ.
     */
    private Date dataInicioRegimeFiscal = new Date();

    private List<AtividadeCnaeVo> atividadeCnaesVo;

    private boolean renderAtividadesHotelMotel = false;
    
    private byte[] impressaoTermo;
    
    private boolean renderBotaoImprimirTermo = false;

    private boolean renderizaCategoriaMobiliarioPJ;

    private boolean renderizaClassificacaoMobiliarioPJ;

    private List<CategoriaMobiliarioEntity> categoriasMobiliario;

    private CategoriaMobiliarioEntity categoriaMobiliarioSelecionada;

    private List<ClassificacaoMobiliarioEntity> classificacoesMobiliario;

    private ClassificacaoMobiliarioEntity classificacaoMobiliarioSelecionada;
    private boolean desabilitarCamposPessoaFisica;

	private boolean permiteCadastroEnderecosForaMunicipio;

    private boolean cidadeDiferenteDaEntidade = false;

    private BairroEntity novoBairro;

    private LogradouroEntity novoLogradouro;

    private TipoLogradouroEntity tipoLogradouroSelecionado;

    private List<TipoLogradouroEntity> tiposLogradouro;

    private boolean habilitaBotaoAnexoTermoDeUso;

    private String textoTituloBotaoAnexoTermo;

    private UploadedFile arquivoTermoDeUso;

    private int cpfCnpjHistorico = 0;

    private CadastroMobiliarioEntity cadastroMobiliarioSelecionado;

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

    /**
     * The Date is stored as passed, with no copy. A caller that changes the object afterwards
     * changes the value held here too.
     */
    public void setDataInicioRegimeFiscal(Date dataInicioRegimeFiscal) {
        this.dataInicioRegimeFiscal = dataInicioRegimeFiscal;
    }

    /**
     * Reads the same field as getNomeParcitipanteContrato. Both getter names return the same
     * value.
     */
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

    /**
     * The field is a primitive, so this always returns TRUE or FALSE and never null.
     */
    public Boolean getMostraEndereco() {
        return mostraEndereco;
    }

    /**
     * The argument is unboxed into a primitive field. Passing null throws a NullPointerException.
     */
    public void setMostraEndereco(Boolean mostraEndereco) {
        this.mostraEndereco = mostraEndereco;
    }

    /**
     * This spelling and getNomeParticipanteContrato both read nomeParticipanteContrato. Bindings
     * may use either name, so renaming one of them breaks whatever refers to it.
     */
    public String getNomeParcitipanteContrato() {
        return nomeParticipanteContrato;
    }

    /**
     * This is the only setter for nomeParticipanteContrato, under this spelling. A binding that
     * writes the name must use it.
     */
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
     * Stores the selection and then marks it as the principal activity on the alvara request held
     * by solicitacaoAlvaraController. Every other activity of that request is marked as not
     * principal. The field is assigned before the loop, so it keeps the new value even if the loop
     * later throws.
     */
    public void setAtividadePrincipalSelecionada(SolicitacaoAlvaraAtividadeEntity atividadePrincipalSelecionada) {
        this.atividadePrincipalSelecionada = atividadePrincipalSelecionada;

        // solicitacaoAlvaraController and the request it returns must both be non-null at this
        // point. Otherwise a NullPointerException is thrown after the field has already been set.
        SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();

        // When the request has no activity list, or the list is empty, only the field changes and
        // nothing on the request is marked.
        if (Objects.nonNull(solicitacao.getSolicitacaoAlvaraAtividades()) && !solicitacao.getSolicitacaoAlvaraAtividades().isEmpty()) {

            for (SolicitacaoAlvaraAtividadeEntity solicitacaoAlvaraAtividadeEntity : solicitacao.getSolicitacaoAlvaraAtividades()) {
                // Matching uses equals, so the entity's own equality rule decides which activity
                // counts as selected. A null selection matches nothing, and every activity becomes
                // not principal. If several activities are equal to the selection, all of them are
                // marked principal.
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

    /**
     * Replacing this with null removes the non-null target that form bindings rely on.
     */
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

    /**
     * Replaces the injected controller for the rest of the flow. setAtividadePrincipalSelecionada
     * then marks activities on the request held by the new instance.
     */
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

}
