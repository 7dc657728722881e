/*
 * Backs a flow-scoped JSF screen where staff search alvará requests by their laudos, open a
 * request, review each laudo's history of andamentos and record new statuses, observations and
 * documents. The search side only copies filters into SolicitacaoAlvaraDataModel. The review side
 * keeps one selected request, one selected laudo and one andamento being edited, and most actions
 * read and replace these three fields. A typical path is verDetalhes, then visualizarParecer, then
 * verificarAdicionarAndamento, which either opens a confirmation dialog or goes on to
 * adicionarAndamento and salvarAndamentoLaudo. Persistence and external effects go through facades
 * fetched from SpringContext. Depending on alvará parameters, recording a status can also send
 * results to Rede Sim or open fiscalization processes.
 */
package br.com.ralronex.portalarrecadacao.controller;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.controller.dataModel.SolicitacaoAlvaraDataModel;
import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoAndamentoLaudoEntity;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoTipoLaudoEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoSolicitacaoRedeSimVo;
import br.com.ralronex.portalarrecadacao.domain.vo.ProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.enumerator.GrauDeRiscoEnum;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SistemaFiscalizacaoEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoRespostaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeAlteracaoAtividades;
import br.com.ralronex.portalarrecadacao.facade.FacadeLaudoAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeParecerDoLaudo;
import br.com.ralronex.portalarrecadacao.facade.FacadeProcessoFiscalizacao;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.facade.FacadeStatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.Atividade;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.utils.faces.FacesUtil;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroGeralEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;
import br.com.ralronex.tributacao.security.AuthenticationProviderAise;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.exceptions.FormatError;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.faces.model.SelectItem;
import javax.security.sasl.AuthenticationException;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

import org.apache.commons.lang3.StringUtils;
import org.apache.wicket.util.string.Strings;
import org.primefaces.context.RequestContext;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;
import org.springframework.context.annotation.Scope;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Flow scope keeps the selection and form state across the requests of one navigation flow. Fields
 * such as andamento and dataValidade therefore persist between actions until a method resets them.
 */
@Scope("flow")
@EloController
@EqualsAndHashCode(callSuper = false)
@ToString
public class ParecerDosLaudosController extends EloLogger implements Serializable {
    /**
     * Message target that ShowMessage uses for the details panel and the process-opening checks.
     * VALIDACAO_PROVISORIO is the target for most andamento validations.
     */
    private static final String VALIDACAO_DETALHES = "validacaoDetalhes";
    private static final String VALIDACAO_PROVISORIO = "validacaoProvisorio";
    private static final long serialVersionUID = 1L;
    /**
     * Largest number of days validarData accepts between periodoInicial and periodoFinal: a span
     * of 90 days passes and 91 is refused.
     */
    private static final int PERIODO_CONSULTA = 90;
    /**
     * Default value of the grauRisco and possuiProcessoFiscalizacao filters; limparCampos restores
     * it only for grauRisco.
     */
    private static final String TODOS = "T";
    @Getter
    @Setter
    private SolicitacaoAlvaraDataModel solicitacaoDataModel;
    @Getter
    @Setter
    private AndamentoLaudoAlvaraEntity andamento = new AndamentoLaudoAlvaraEntity();
    @Getter
    private List<AndamentoLaudoAlvaraEntity> listaAndamentoLaudo = new ArrayList<>();
    @Getter
    @Setter
    private LaudoAlvaraEntity laudoSelecionado;
    @Getter
    @Setter
    private List<StatusLaudoAlvara> situacoesSelecionadas;
    @Getter
    @Setter
    private String grauRisco = TODOS;
    @Getter
    @Setter
    private Date periodoInicial;
    @Getter
    @Setter
    private Date periodoFinal;
    @Getter
    @Setter
    private String cnpjCpf;
    @Getter
    @Setter
    private Boolean isProvisorio;
    @Getter
    @Setter
    private Date dataValidade;
    @Getter
    @Setter
    private String descricaoDataHoraAtual;
    @Getter
    @Setter
    private String numeroSolicitacao;
    @Getter
    @Setter
    private String cadastroImobiliarioFiltro;
    @Getter
    @Setter
    private List<TipoLaudoEntity> tiposLaudoSelecionados;
    /**
     * The explicit accessors further down expose this to the view under the name
     * documentosNaoValidadosFiltro; pesquisar copies it into the data model.
     */
    @Getter
    @Setter
    private boolean laudoDocumentosNaoValidadosFiltro;
    @Getter
    @Setter
    private List<SolicitacaoAlvaraEntity> listaSolicitacao;
    /**
     * Request under review. Most actions read its laudos and Rede Sim data, and pesquisar clears
     * it.
     */
    @Getter
    @Setter
    private SolicitacaoAlvaraEntity solicitacaoSelecionado;
    @Getter
    @Setter
    private List<TipoLaudoEntity> listaTipoLaudo;
    @Getter
    @Setter
    private String descricaoAtividades;
    @Getter
    @Setter
    private String responsavelTec;
    @Getter
    @Setter
    private List<Atividade> listaAtividade;
    @Getter
    @Setter
    private String nomeAtividade;
    @Getter
    @Setter
    private List<ContratoSocialPessoaEntity> listaSocios;
    @Getter
    @Setter
    private CadastroMobiliarioEntity cmcResponsavel;
    @Getter
    @Setter
    private StringBuilder informacoesAdicionais;
    @Getter
    @Setter
    private EnderecoCadastroGeralEntity enderecoImobiliarioPrincipal;
    @Getter
    @Setter
    private boolean solicitacoesComAnexoNosLaudosFiltro;
    @Getter
    @Setter
    private ContatoPessoaEntity contatoPessoa;
    @Getter
    @Setter
    private List<TipoInscricaoAlvaraEntity> listaTipoInscricaoAlvara;
    @Getter
    @Setter
    private TipoInscricaoAlvaraEntity tipoInscricaoAlvaraSelecionado;
    @Getter
    @Setter
    private List<NaturezaSolicitacaoAlvaraEntity> listaNaturezaJuridica;
    @Getter
    @Setter
    private NaturezaSolicitacaoAlvaraEntity naturezaJuridicaSelecionado;
    @Getter
    @Setter
    private List<ObservacaoTipoLaudoEntity> listaObservacoesPredefinidas;
    @Getter
    @Setter
    private List<ObservacaoTipoLaudoEntity> listaObservacoesPredefinidasSelecionadas;
    @Getter
    @Setter
    private LaudoAlvaraDocumentoEntity laudoAlvaraDocumento;
    @Getter
    @Setter
    private List<LaudoAlvaraDocumentoEntity> documentosParaEnviar = new ArrayList<>();
    @Getter
    @Setter
    private List<LaudoAlvaraDocumentoEntity> documentosDoLaudo = new ArrayList<>();
    @Getter
    @Setter
    private ObservacaoAndamentoLaudoEntity observacaoAndamentoLaudo;
    @Getter
    @Setter
    private AndamentoLaudoAlvaraEntity andamentoSelecionado = new AndamentoLaudoAlvaraEntity();
    @Getter
    @Setter
    private List<AnexoSolicitacaoRedeSimVo> anexosSolicitacaoSelecionada;
    @Getter
    @Setter
    private boolean flagLaudoPostura = false;
    @Getter
    @Setter
    private boolean flagLaudoVigilanciaSanitaria = false;
    @Getter
    @Setter
    private boolean flagLaudoAmbiental = false;
    @Getter
    @Setter
    private ExigenciaRedeSimEntity exigenciaRedeSim;
    @Getter
    @Setter
    private List<ExigenciaRedeSimEntity> listaExigenciaRedeSim;
    @Getter
    @Setter
    private boolean renderizarBotaoAbrirProcesso;
    @Getter
    @Setter
    private String possuiProcessoFiscalizacao = TODOS;
    @Getter
    @Setter
    private boolean somenteComDocumentosValidados = true;
    @Getter
    @Setter
    private String assuntoOsmSelecionado = null ;
    @Getter
    @Setter
    private String abrirSegundoProcesso;
    @Getter
    @Setter
    private boolean renderReativarLaudos;
    @Getter
    @Setter
    private boolean renderCancelarTodosLaudos;
    @Getter
    @Setter
    private String protocoloRedeSim;
    @Resource
    @Getter
    @Setter
    private AdicionaNumeroConselhoController adicionaNumeroConselhoController;
    @Resource
    @Getter
    @Setter
    private AuthenticationProviderAise authenticationProviderAise;
    @Resource
    @Getter
    @Setter
    private EntidadeController entidadeController;
    @Resource
    @Getter
    @Setter
    private RequerimentoSolicitacaoAlvaraController requerimentoSolicitacaoAlvaraController;
    @Resource
    @Getter
    @Setter
    private SolicitacaoAlvaraController solicitacaoAlvaraController;
    @Getter
    @Setter
    private String motivoCancelamento ;

    /**
     * Lombok does not generate an accessor that the class already declares, so this explicit
     * getter and the ones below are the ones in effect.
     */
    public String getMotivoCancelamento() {
        return motivoCancelamento;
    }

    public void setMotivoCancelamento(String motivoCancelamento) {
        this.motivoCancelamento = motivoCancelamento;
    }

    public List<LaudoAlvaraDocumentoEntity> getDocumentosDoLaudo() {
        return documentosDoLaudo;
    }

    public List<LaudoAlvaraDocumentoEntity> getDocumentosParaEnviar() {
        return documentosParaEnviar;
    }

    public List<ObservacaoTipoLaudoEntity> getListaObservacoesPredefinidasSelecionadas() {
        return listaObservacoesPredefinidasSelecionadas;
    }

    public void setListaObservacoesPredefinidasSelecionadas(List<ObservacaoTipoLaudoEntity> listaObservacoesPredefinidasSelecionadas) {
        this.listaObservacoesPredefinidasSelecionadas = listaObservacoesPredefinidasSelecionadas;
    }

    public List<ObservacaoTipoLaudoEntity> getListaObservacoesPredefinidas() {
        return listaObservacoesPredefinidas;
    }

    public void setListaObservacoesPredefinidas(List<ObservacaoTipoLaudoEntity> listaObservacoesPredefinidas) {
        this.listaObservacoesPredefinidas = listaObservacoesPredefinidas;
    }

    public SolicitacaoAlvaraDataModel getSolicitacaoDataModel() {
        return solicitacaoDataModel;
    }

    public void setSolicitacaoDataModel(SolicitacaoAlvaraDataModel solicitacaoDataModel) {
        this.solicitacaoDataModel = solicitacaoDataModel;
    }

    public CadastroMobiliarioEntity getCmcResponsavel() {
        return cmcResponsavel;
    }

    public void setCmcResponsavel(CadastroMobiliarioEntity cmcResponsavel) {
        this.cmcResponsavel = cmcResponsavel;
    }

    public EnderecoCadastroGeralEntity getEnderecoImobiliarioPrincipal() {
        return enderecoImobiliarioPrincipal;
    }

    public void setEnderecoImobiliarioPrincipal(EnderecoCadastroGeralEntity enderecoImobiliarioPrincipal) {
        this.enderecoImobiliarioPrincipal = enderecoImobiliarioPrincipal;
    }

    public ContatoPessoaEntity getContatoPessoa() {
        return contatoPessoa;
    }

    public void setContatoPessoa(ContatoPessoaEntity contatoPessoa) {
        this.contatoPessoa = contatoPessoa;
    }

    public AndamentoLaudoAlvaraEntity getAndamentoSelecionado() {
        return andamentoSelecionado;
    }

    public List<SolicitacaoAlvaraEntity> getListaSolicitacao() {
        return listaSolicitacao;
    }

    public void setListaSolicitacao(List<SolicitacaoAlvaraEntity> listaSolicitacao) {
        this.listaSolicitacao = listaSolicitacao;
    }

    public String getNomeAtividade() {
        return nomeAtividade;
    }

    public void setNomeAtividade(String nomeAtividade) {
        this.nomeAtividade = nomeAtividade;
    }

    public List<ContratoSocialPessoaEntity> getListaSocios() {
        return listaSocios;
    }

    public void setListaSocios(List<ContratoSocialPessoaEntity> listaSocios) {
        this.listaSocios = listaSocios;
    }

    public List<Atividade> getListaAtividade() {
        return listaAtividade;
    }

    public void setListaAtividade(List<Atividade> listaAtividade) {
        this.listaAtividade = listaAtividade;
    }

    public String getDescricaoAtividades() {
        return descricaoAtividades;
    }

    public void setDescricaoAtividades(String atividade) {
        this.descricaoAtividades = atividade;
    }

    public SolicitacaoAlvaraEntity getSolicitacaoSelecionado() {
        return solicitacaoSelecionado;
    }

    public void setSolicitacaoSelecionado(SolicitacaoAlvaraEntity solicitacaoSelecionado) {
        this.solicitacaoSelecionado = solicitacaoSelecionado;
    }

    public String getResponsavelTec() {
        return responsavelTec;
    }

    public void setResponsavelTec(String responsavelTec) {
        this.responsavelTec = responsavelTec;
    }

    public String getNumeroSolicitacao() {
        return numeroSolicitacao;
    }

    public void setNumeroSolicitacao(String numeroSolicitacaoCompleto) {
        this.numeroSolicitacao = numeroSolicitacaoCompleto;
    }

    public String getCadastroImobiliarioFiltro() {
        return cadastroImobiliarioFiltro;
    }

    public void setCadastroImobiliarioFiltro(String codigoDoCadastroImobiliario) {
        this.cadastroImobiliarioFiltro = codigoDoCadastroImobiliario;
    }

    public List<TipoLaudoEntity> getListaTipoLaudo() {
        return listaTipoLaudo;
    }

    public void setListaTipoLaudo(List<TipoLaudoEntity> listaTipoLaudo) {
        this.listaTipoLaudo = listaTipoLaudo;
    }

    public List<TipoLaudoEntity> getTiposLaudoSelecionados() {
        return tiposLaudoSelecionados;
    }

    public void setTiposLaudoSelecionados(List<TipoLaudoEntity> tipoLaudoSelecionadoFiltro) {
        this.tiposLaudoSelecionados = tipoLaudoSelecionadoFiltro;
    }

    public SolicitacaoAlvaraController getSolicitacaoAlvaraController() {
        return solicitacaoAlvaraController;
    }

    public void setSolicitacaoAlvaraController(SolicitacaoAlvaraController solicitacaoController) {
        this.solicitacaoAlvaraController = solicitacaoController;
    }

    public String getCnpjCpf() {
        return cnpjCpf;
    }

    public void setCnpjCpf(String cnpjFiltro) {
        this.cnpjCpf = cnpjFiltro;
    }

    public Date getPeriodoInicial() {
        return periodoInicial;
    }

    public void setPeriodoInicial(Date periodoInicialFiltro) {
        this.periodoInicial = periodoInicialFiltro;
    }

    public boolean isFlagLaudoPostura() {
        return flagLaudoPostura;
    }

    public boolean isFlagLaudoVigilanciaSanitaria() {
        return flagLaudoVigilanciaSanitaria;
    }

    public boolean isFlagLaudoAmbiental() {
        return flagLaudoAmbiental;
    }

    public Date getPeriodoFinal() {
        return periodoFinal;
    }

    public void setPeriodoFinal(Date periodoFimFiltro) {
        this.periodoFinal = periodoFimFiltro;
    }

    public List<StatusLaudoAlvara> getSituacoesSelecionadas() {
        return situacoesSelecionadas;
    }

    public void setSituacoesSelecionadas(List<StatusLaudoAlvara> situacoesSelecionadas) {
        this.situacoesSelecionadas = situacoesSelecionadas;
    }

    public LaudoAlvaraEntity getLaudoSelecionado() {
        return laudoSelecionado;
    }

    public void setLaudoSelecionado(LaudoAlvaraEntity laudoSelecionado) {
        this.laudoSelecionado = laudoSelecionado;
    }

    public AndamentoLaudoAlvaraEntity getAndamento() {
        return andamento;
    }

    public void setAndamento(AndamentoLaudoAlvaraEntity andamento) {
        this.andamento = andamento;
    }

    public String getAbrirSegundoProcesso() {
        return abrirSegundoProcesso;
    }

    public void setAbrirSegundoProcesso(String segundoProcesso) {
        this.abrirSegundoProcesso = segundoProcesso;
    }

    public String getProtocoloRedeSim() {
        return protocoloRedeSim;
    }

    public void setProtocoloRedeSim(String protocoloRedeSim) {
        this.protocoloRedeSim = protocoloRedeSim;
    }

    public boolean isDocumentosNaoValidadosFiltro() {
        return laudoDocumentosNaoValidadosFiltro;
    }

    public void setDocumentosNaoValidadosFiltro(boolean documentosNaoValidadosFiltro) {
        this.laudoDocumentosNaoValidadosFiltro = documentosNaoValidadosFiltro;
    }

    public List<AndamentoLaudoAlvaraEntity> getListaAndamentoLaudo() {
        // Sorts the stored list itself on every call, newest dataAndamento first. Index 0 is
        // therefore the latest entry whenever the list has been read through this getter since the
        // last change.
        Collections.sort(listaAndamentoLaudo, new Comparator<AndamentoLaudoAlvaraEntity>() {
            @Override
            public int compare(AndamentoLaudoAlvaraEntity o1, AndamentoLaudoAlvaraEntity o2) {
                return o2.getDataAndamento().compareTo(o1.getDataAndamento());
            }
        });
        return listaAndamentoLaudo;
    }

    public void setListaAndamentoLaudo(
        List<AndamentoLaudoAlvaraEntity> listaAndamentoLaudo) {
        this.listaAndamentoLaudo = listaAndamentoLaudo;
    }

    public Boolean getIsProvisorio() {
        return isProvisorio;
    }

    public void setIsProvisorio(Boolean isProvisorio) {
        this.isProvisorio = isProvisorio;
    }

    public Date getDataValidade() {
        return dataValidade;
    }

    public void setDataValidade(Date dataValidade) {
        this.dataValidade = dataValidade;
    }

    public String getDescricaoDataHoraAtual() {
        // Recomputed on every read, overwriting the stored value, so the view shows the current
        // time.
        descricaoDataHoraAtual = EloDateUtils.toAnsiDateString(new Date(), "dd/MM/yyyy - HH:mm");
        return descricaoDataHoraAtual;
    }

    public void setDescricaoDataHoraAtual(String descricaoDataHoraAtual) {
        this.descricaoDataHoraAtual = descricaoDataHoraAtual;
    }

    public StringBuilder getInformacoesAdicionais() {
        return informacoesAdicionais;
    }

    public void setInformacoesAdicionais(StringBuilder informacoesAdicionais) {
        this.informacoesAdicionais = informacoesAdicionais;
    }

    public boolean permiteEdicaoArea() {
        // True for initial, address-change and area-change requests. salvarAlteracoesPostura uses
        // it to decide whether the areas are copied to the cadastro mobiliário.
        return solicitacaoSelecionado.isNaturezaInicial() || solicitacaoSelecionado.isNaturezaMudancaEndereco() || solicitacaoSelecionado.isNaturezaMudancaArea();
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

    public ObservacaoAndamentoLaudoEntity getObservacaoAndamentoLaudo() {
        return observacaoAndamentoLaudo;
    }

    public void setObservacaoAndamentoLaudo(ObservacaoAndamentoLaudoEntity observacaoAndamentoLaudo) {
        this.observacaoAndamentoLaudo = observacaoAndamentoLaudo;
    }

    public AdicionaNumeroConselhoController getAdicionaNumeroConselhoController() {
        return adicionaNumeroConselhoController;
    }

    public ExigenciaRedeSimEntity getExigenciaRedeSim() {
        return exigenciaRedeSim;
    }

    public void setExigenciaRedeSim(ExigenciaRedeSimEntity exigenciaRedeSim) {
        this.exigenciaRedeSim = exigenciaRedeSim;
    }

    public List<ExigenciaRedeSimEntity> getListaExigenciaRedeSim() {
        return listaExigenciaRedeSim;
    }

    public void setListaExigenciaRedeSim(List<ExigenciaRedeSimEntity> listaExigenciaRedeSim) {
        this.listaExigenciaRedeSim = listaExigenciaRedeSim;
    }

    public boolean isRenderizarBotaoAbrirProcesso() {
        return renderizarBotaoAbrirProcesso;
    }

    public boolean isSomenteComDocumentosValidados() {
        return somenteComDocumentosValidados;
    }

    public void setSomenteComDocumentosValidados(boolean somenteComDocumentosValidados) {
        this.somenteComDocumentosValidados = somenteComDocumentosValidados;
    }

    public String getPossuiProcessoFiscalizacao() {
        return possuiProcessoFiscalizacao;
    }

    public void setPossuiProcessoFiscalizacao(String possuiProcessoFiscalizacao) {
        this.possuiProcessoFiscalizacao = possuiProcessoFiscalizacao;
    }

    public String getAssuntoOsmSelecionado() {
        return assuntoOsmSelecionado;
    }

    public void setAssuntoOsmSelecionado(String assuntoOsmSelecionado) {
        this.assuntoOsmSelecionado = assuntoOsmSelecionado;
    }

    public boolean isRenderReativarLaudos() {
        return renderReativarLaudos;
    }

    public void setRenderReativarLaudos(boolean renderReativarLaudos) {
        this.renderReativarLaudos = renderReativarLaudos;
    }

    public boolean isRenderCancelarTodosLaudos() {
        return renderCancelarTodosLaudos;
    }

    public void setRenderCancelarTodosLaudos(boolean renderCancelarTodosLaudos) {
        this.renderCancelarTodosLaudos = renderCancelarTodosLaudos;
    }

    public List<AnexoSolicitacaoRedeSimVo> getAnexosSolicitacaoSelecionada() {
        return anexosSolicitacaoSelecionada;
    }

    public void setAnexosSolicitacaoSelecionada(List<AnexoSolicitacaoRedeSimVo> anexosSolicitacaoSelecionada) {
        this.anexosSolicitacaoSelecionada = anexosSolicitacaoSelecionada;
    }

    public boolean isSolicitacoesComAnexoNosLaudosFiltro() {
        return solicitacoesComAnexoNosLaudosFiltro;
    }

    public void setSolicitacoesComAnexoNosLaudosFiltro(boolean solicitacoesComAnexoNosLaudosFiltro) {
        this.solicitacoesComAnexoNosLaudosFiltro = solicitacoesComAnexoNosLaudosFiltro;
    }

    public void cancelarLaudosPelaTelaDeAndamento() {
        try {
            // A cancellation identical to the latest history entry is refused, with a hint to add
            // an observation instead.
            if (isUltimoAndamentoIgualAoSelecionado()) {
                ShowMessage.addErrorMessage(VALIDACAO_PROVISORIO,
                        "Esta é a última situação adicionada. Utilize o botão Adicionar Observação na Lista dos Pareceres.");
            } else {
                // The cancel-all proceeds only when this facade check returns true. On false, the
                // message reports that an alvará document was already issued for the request's
                // cadastro mobiliário and alvará number.
                boolean documentoCancelado = SpringContext.getBean(FacadeLaudoAlvara.class).verificaExisteDocumentoOuDocCancelado(
                        solicitacaoSelecionado.getCadastroMobiliario().getId(), solicitacaoSelecionado.getNumeroAlvara());
                if (documentoCancelado) {
                    // Adds a cancelled andamento with the typed reason to every laudo of the
                    // request. It then reloads the open laudo's history from the database and
                    // clears the form.
                    SpringContext.getBean(FacadeParecerDoLaudo.class).addAndamentoCanceladoEmTodosLaudos(solicitacaoSelecionado,
                            andamento.getDescricao());
                    listaAndamentoLaudo = carregaListaAndamentoAlvaras(laudoSelecionado.getIdLaudoAlvara());
                    andamento = new AndamentoLaudoAlvaraEntity();
                } else {
                    ShowMessage.addErrorMessage(VALIDACAO_PROVISORIO,
                            "O laudo não pode ser cancelado, já existe um documento de alvará emitido para esta solicitação.");
                }
            }
        } catch (BaseException e) {
            // Facade errors here are shown as info messages rather than error messages.
            ShowMessage.addInfoMessage(VALIDACAO_PROVISORIO, e.getMessage());
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Rejects the whole request: every laudo, not only the selected one, gets INDEFERIDO and
     * points back to the laudo from which the rejection was issued.
     */
    public void indeferirLaudo() {
        try {
            // Captured before the loop because laudoSelecionado is overwritten with each laudo in
            // turn. After the loop it stays on the last laudo of the list.
            LaudoAlvaraEntity laudoIndeferimento = laudoSelecionado;

            for (LaudoAlvaraEntity laudo : solicitacaoSelecionado.getLaudos()) {
                laudo.setStatus(StatusLaudoAlvara.INDEFERIDO);
                laudo.setLaudoIndeferimento(laudoIndeferimento);
                this.laudoSelecionado = laudo;
                // Each laudo gets its own new andamento, so salvarAndamentoLaudo stores one
                // INDEFERIDO entry per laudo. A failure on any laudo leaves the loop at that point
                // and skips the dialogs below.
                this.andamento = new AndamentoLaudoAlvaraEntity();
                this.andamento.setStatus(StatusLaudoAlvara.INDEFERIDO);
                salvarAndamentoLaudo();
            }

            // An INDEFERIDO entry is added to the Rede Sim request's history only when the
            // INTEGRADO_REDESIM parameter equals the SIM short text.
            String utilizaIntegracaoRedeSim = UtilsController.getParametroAlvara(ParametroAlvaraEnum.INTEGRADO_REDESIM).getValor();
            if (SimNaoEnum.SIM.getShortText().equals(utilizaIntegracaoRedeSim)) {
                SolicitacaoRedeSimEntity solicitacaoRedeSim = SpringContext.getBean(FacadeRedeSim.class).getConsultaRedeSim(
                        solicitacaoSelecionado.getProtocoloRedeSim(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
                SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoRedeSim,
                        SituacaoConsultaPreviaRedeSimEnum.INDEFERIDO, Optional.of("Indeferimento por laudo"));
            }

        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("validacao", e.getMessage());
            return;
        }
        // These two dialog calls run only when the rejection succeeded.
        FacesUtil.execute("dialogConfirmaIndeferimentoLaudoWidgetVar.hide();");
        FacesUtil.execute("dialogSuccessIndeferimentoLaudoWidgetVar.show();");
    }


    /**
     * Entry point of the add-status button, where the chosen status decides the path. CANCELADO
     * needs a reason and then a confirmation dialog. ENCAMINHADO_PARA_VISTORIA opens the
     * new-process dialog when verificaAberturaDoSegundoProcesso allows it. INDEFERIDO opens the
     * rejection confirmation. Any other status is recorded at once.
     */
    public void verificarAdicionarAndamento() {
        if (StatusLaudoAlvara.CANCELADO.getCodigo().equals(andamento.getStatus().getCodigo())) {
            if (EloStringUtils.isEmpty(andamento.getDescricao())) {
                ShowMessage.addInfoMessage(VALIDACAO_PROVISORIO, "Descreva o motivo do Cancelamento. ");
            } else {
                RequestContext.getCurrentInstance().execute("confirmCancelamentoLaudos.show()");
            }
        } else if (StatusLaudoAlvara.ENCAMINHADO_PARA_VISTORIA.getCodigo().equals(andamento.getStatus().getCodigo())
                && verificaAberturaDoSegundoProcesso()) {
            RequestContext.getCurrentInstance().execute("dialogCriaNovoProcesso.show();");
        } else if (StatusLaudoAlvara.INDEFERIDO.getCodigo().equals(andamento.getStatus().getCodigo())) {
            FacesUtil.execute("dialogConfirmaIndeferimentoLaudoWidgetVar.show();");
        } else {
            try {
                // A request with any cancelled laudo throws here, so no status is recorded. The
                // reset below also runs when adicionarAndamento returned early after one of its
                // validation messages, so the form is cleared in that case as well.
                existeSolicitacaoComLaudoCancelado();
                adicionarAndamento();
                andamento = new AndamentoLaudoAlvaraEntity();
                dataValidade = null;
            } catch (BaseException e) {
                logger.error(e.getMessage(), e);
                ShowMessage.addErrorMessage(VALIDACAO_PROVISORIO, e.getMessage());
            }
        }
    }

    /**
     * Validates andamento, records it on laudoSelecionado, then drives the Rede Sim follow-up.
     * Most validation failures add a message and return without recording; a repeat of the latest
     * entry throws instead. The recording block runs only when abrirSegundoProcesso is "N". The
     * Rede Sim rejection check at the end runs on either value, unless the method has already
     * returned.
     */
    private void adicionarAndamento() throws BaseException {
        if (SimNaoEnum.equalNao(abrirSegundoProcesso)) {
            // Set before the status checks, so the laudo carries the typed date even when a check
            // below returns early.
            laudoSelecionado.setDataValidade(dataValidade);
            if (StatusLaudoAlvara.LIBERADO_PROVISORIO == andamento.getStatus()) {
                if (dataValidade == null) {
                    ShowMessage.addInfoMessage(VALIDACAO_PROVISORIO, "Atenção, Informe a Data de Validade para o Laudo Provisório");
                    return;
                } else {
                    // A date earlier than EloDateUtils.getNowShort() is refused and isProvisorio
                    // is reset.
                    if (dataValidade.compareTo(EloDateUtils.getNowShort()) < 0) {
                        isProvisorio = Boolean.FALSE;
                        ShowMessage.addErrorMessage(VALIDACAO_PROVISORIO, " Não é possível adicionar uma data menor que a data atual.");
                        return;
                    }
                    laudoSelecionado.setDataValidade(dataValidade);
                    andamento.setValidadeProvisorio(dataValidade);
                }
            } else if (StatusLaudoAlvara.LIBERADO_DEFINITIVO == andamento.getStatus()) {
                // A definitive release carries no validity date, so both the field and the laudo's
                // date are cleared.
                dataValidade = null;
                laudoSelecionado.setDataValidade(dataValidade);
            }

            // Once the history holds any LIBERADO_PROVISORIO entry, further statuses require the
            // request's renovacao flag to equal the SIM short text.
            if (isLaudoSituacaoAndamentoProvisorio() && !SimNaoEnum.getSimShortText().equals(solicitacaoSelecionado.getRenovacao())) {
                ShowMessage.addErrorMessage(VALIDACAO_PROVISORIO,
                        "Não foi possível realizar a operação, pois não foi realizada uma renovação para esta solicitação até o momento.");
                return;
            }

            // Unlike the other checks, this one throws; callers turn the exception into an error
            // message.
            if (isUltimoAndamentoIgualAoSelecionado()) {
                throw new SolicitacaoAlvaraException("Esta é a última situação adicionada. Utilize o botão Adicionar Observação na Lista dos Pareceres.");
            }

            // When Rede Sim rejection sending is on, a NAO_LIBERADO status requires the
            // MOTIVO_INDEFERIMENTO_LAUDO_ENVIO_REDESIM text, because
            // buildMotivoIndeferimentoRedeSimLaudos ends every motive with it.
            if (isExibeMotivoIndeferimentoSolicitacao()
                    && StatusLaudoAlvara.NAO_LIBERADO.equals(andamento.getStatus())
                    && EloStringUtils.isEmpty(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.MOTIVO_INDEFERIMENTO_LAUDO_ENVIO_REDESIM))
            ) {
                ShowMessage.addErrorMessage(VALIDACAO_PROVISORIO, "Não foi possível realizar a operação, pois não foi parametrizado o motivo do indeferimento do laudo para enviar à Rede Sim.");
                return;
            }

            // The laudo mirrors the new status. vistoriadoFiscalizacao becomes true for
            // LOCAL_FECHADO and false for every other status.
            laudoSelecionado.setVistoriar("N");
            laudoSelecionado.setStatus(andamento.getStatus());
            laudoSelecionado.setVistoriadoFiscalizacao(StatusLaudoAlvara.LOCAL_FECHADO.equals(andamento.getStatus()));
            // Observations are saved on the andamento before salvarAndamentoLaudo stores it.
            // Errors there only show a message and do not stop the save. The list append comes
            // after the save, so abrirSegundoProcesso can tell from the list whether recording
            // happened.
            adicionarObservacaoAndamento(andamento);
            salvarAndamentoLaudo();
            listaAndamentoLaudo.add(andamento);

            // The automatic Rede Sim path starts only when every laudo is released and the request
            // came from Rede Sim. It logs LAUDOS_LIBERADOS if all releases are definitive. If
            // automatic processing is enabled and the attachments are validated, it may then apply
            // changes and generate and send the alvará.
            if (solicitacaoSelecionado.possuiTodosLaudosLiberado() && solicitacaoSelecionado.isRedeSim()) {
                alterarSituacaoSolicitacaoRedeSimLaudoDefinitivos();
                if (isEnviaAlvaraParaRedeSimAutomatico()) {
                    SolicitacaoRedeSimEntity solicitacaoRedeSim = SpringContext.getBean(FacadeRedeSim.class)
                            .getSolicitacaoRedeSimBySolicitacaoAlvara(solicitacaoSelecionado);
                    if (SpringContext.getBean(FacadeRedeSim.class).anexosRedeSimValidados(solicitacaoRedeSim)) {
                        try {
                            // For requests that are not initial, changes are applied here when the
                            // parameter for sending the municipal registration with updated data
                            // is "N".
                            if (!solicitacaoSelecionado.isNaturezaInicial() && SimNaoEnum.equalNao(
                                    UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS))) {
                                SpringContext.getBean(FacadeRedeSim.class).efetivarAlteracaoSolicitacao(solicitacaoSelecionado);
                            }

                            // Only non-MEI requests with high or low risk get the alvará, through
                            // three steps in order: fees and their document, then the alvará, then
                            // its dispatch. Each step throws on failure after writing an
                            // inconsistent-request history entry, so the later steps are skipped.
                            // The catch below only logs, and the recorded andamento stays.
                            if (!solicitacaoSelecionado.isSolicitacaoMEI() && (solicitacaoSelecionado.isGrauRiscoAlto() ||
                                    solicitacaoSelecionado.isGrauRiscoBaixo())) {
                                gerarDebitoEEnviar(solicitacaoRedeSim);
                                gerarAlvara(solicitacaoRedeSim);
                                enviarAlvara(solicitacaoRedeSim);
                                ShowMessage.addInfoMessage(VALIDACAO_PROVISORIO, "O alvará foi gerado e enviado para a Rede Sim");
                            }

                        } catch (Exception e) {
                            logger.error(
                                    String.format("Falha no protocolo %s na rotina de adicionar o Parecer dos Laudos", solicitacaoSelecionado.getProtocoloRedeSim()),
                                    e);
                        }
                    }
                }
            }
        }

        // Sends the rejection to Rede Sim when sending is enabled and one of two cases holds.
        // Either the new status is NAO_LIBERADO on a request with an empty laudo list, or some
        // laudo of the request is not released.
        if (isExibeMotivoIndeferimentoSolicitacao() &&
                (
                        (
                                StatusLaudoAlvara.NAO_LIBERADO.equals(andamento.getStatus()) && EloListUtils.safeIsEmpty(solicitacaoSelecionado.getLaudos())
                        ) || solicitacaoSelecionado.possuiAlgumLaudoNaoLiberado()
                )
        ) {
            FacadeRedeSim facadeRedeSim = SpringContext.getBean(FacadeRedeSim.class);
            SolicitacaoRedeSimEntity solicitacaoRedeSim = facadeRedeSim.getSolicitacaoRedeSimBySolicitacaoAlvara(solicitacaoSelecionado);
            facadeRedeSim.enviarIndeferimentoRedeSim(solicitacaoRedeSim, buildMotivoIndeferimentoRedeSimLaudos());
            ShowMessage.addInfoMessage(VALIDACAO_PROVISORIO, "Foi realizado o indeferimento da solicitação na Rede Sim");
        }
    }

    /**
     * Builds the rejection text: the names of the non-released laudo types joined by commas, then
     * the parametrized motive. With types A and B and motive M the result is "Tipos de laudos não
     * liberados: A, B: M"; with no such types it is M alone. Laudos without a type or a type code
     * are left out of the names.
     */
    private String buildMotivoIndeferimentoRedeSimLaudos() throws BaseException {

        String tiposLaudosNaoLiberados = StringUtils.join(
                solicitacaoSelecionado.getLaudos().stream()
                        .filter(l -> l.isLaudoNaoLiberado() && Objects.nonNull(l.getTipoLaudo()) && Objects.nonNull(l.getTipoLaudo().getCodigo()))
                        .map(l -> l.getTipoLaudo().getCodigo().getNome())
                        .collect(Collectors.toList()), ", "
        );

        String motivoIndeferimentoLaudoEnvioRedeSim = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.MOTIVO_INDEFERIMENTO_LAUDO_ENVIO_REDESIM);

        String motivoIndeferimento = EloStringUtils.isEmpty(tiposLaudosNaoLiberados) ?
                motivoIndeferimentoLaudoEnvioRedeSim
                :
                String.format("Tipos de laudos não liberados: %s: %s", tiposLaudosNaoLiberados, motivoIndeferimentoLaudoEnvioRedeSim);

        // StringUtils.substring keeps at most the first 2000 characters and returns null for a
        // null motive.
        return StringUtils.substring(motivoIndeferimento, 0, 2000);
    }

    /**
     * True only when the HABILITA_ENVIO_INDEFERIMENTO_REDESIM_SOLICITACAO_LAUDOS parameter is SIM,
     * the request is not MEI and it came from Rede Sim. adicionarAndamento checks it both before
     * recording and when deciding whether to send the rejection.
     */
    private boolean isExibeMotivoIndeferimentoSolicitacao() throws BaseException {
        return SimNaoEnum.equalSim(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_ENVIO_INDEFERIMENTO_REDESIM_SOLICITACAO_LAUDOS))
                && !solicitacaoSelecionado.isSolicitacaoMEI()
                && solicitacaoSelecionado.isRedeSim();
    }

    /**
     * Issues the fee document only for juridica normal and service-provider requests; for any
     * other kind it does nothing and gerarAlvara runs next. The printed fee result is sent with
     * status EM_ANALISE.
     */
    private void gerarDebitoEEnviar(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException {
        if (solicitacaoSelecionado.isSolicitacaoJuridicaNormal() || solicitacaoSelecionado.isSolicitacaoPrestadorServico()) {
            try {
                ImprimirTaxasAlvara numeroCarneBloqueto = SpringContext.getBean(FacadeSolicitacaoAlvara.class).imprimirTaxas(solicitacaoSelecionado);
                SpringContext.getBean(FacadeRedeSim.class).enviarDocumento(solicitacaoRedeSim, SituacaoRespostaRedeSimEnum.EM_ANALISE, true, numeroCarneBloqueto);
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
                SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoRedeSim,
                        SituacaoConsultaPreviaRedeSimEnum.SOLICITACAO_INCONSISTENTE, Optional.of("Ocorreu uma falha na rotina de débito no parecer dos laudos - " + e.getMessage()));
                throw new SolicitacaoAlvaraException(e.getMessage(), e);
            }
        }
    }

    /**
     * Sends the generated alvará as EMITIDO. On failure the Rede Sim request is saved, gets an
     * inconsistent-request history entry, and the exception is rethrown.
     */
    private void enviarAlvara(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException {
        try {
            SpringContext.getBean(FacadeRedeSim.class).enviarDocumento(solicitacaoRedeSim, SituacaoRespostaRedeSimEnum.EMITIDO, false);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            SpringContext.getBean(FacadeRedeSim.class).salvarSolicitacaoRedeSim(solicitacaoRedeSim);
            SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoRedeSim,
                    SituacaoConsultaPreviaRedeSimEnum.SOLICITACAO_INCONSISTENTE, Optional.of("Ocorreu uma falha na rotina de enviar alvará no parecer dos laudos"));
            throw new SolicitacaoAlvaraException(e.getMessage(), e);
        }
    }

    private void gerarAlvara(SolicitacaoRedeSimEntity solicitacaoRedeSim) throws BaseException {
        try {
            // Marks the request as a renewal when a provisional alvará was already sent or
            // generated. The provisional validity date is then cleared before generation.
            if (UtilsController.existeHistoricoAlvaraProvisorioEnviado(solicitacaoRedeSim) ||
                    UtilsController.jaFoiGeradoAlvaraProvisorio(solicitacaoRedeSim)) {
                solicitacaoRedeSim.getSolicitacaoAlvara().setRenovacao(SimNaoEnum.getSimShortText());
            }
            solicitacaoRedeSim.getSolicitacaoAlvara().setDataValidadeProvisorio(null);

            // The alvará is definitive when the request has no laudos or all of them are released
            // definitively; otherwise a provisional operating alvará is sent. Example: a
            // definitive postura laudo plus a provisional sanitary laudo gives
            // FUNCIONAMENTO_PROVISORIO.
            Boolean gerarAlvaraDefinitivo = EloListUtils.safeIsEmpty(solicitacaoSelecionado.getLaudos()) || solicitacaoSelecionado.possuiTodosLaudosLiberadoDefinitivo();
            if (TRUE.equals(gerarAlvaraDefinitivo)) {
                solicitacaoRedeSim.setAlvaraEnviado(TipoAlvaraEnum.DEFINITIVO);
            } else {
                solicitacaoRedeSim.setAlvaraEnviado(TipoAlvaraEnum.FUNCIONAMENTO_PROVISORIO);

            }
            // montarObsAlvaraRedeSim returns the alvará request, which is stored back before
            // generation. The generated document and the saved observation therefore use the
            // rebuilt object.
            solicitacaoRedeSim.setSolicitacaoAlvara(SpringContext.getBean(FacadeRedeSim.class).montarObsAlvaraRedeSim(solicitacaoRedeSim));
            SpringContext.getBean(FacadeRedeSim.class).gerarAlvaraRedeSim(solicitacaoRedeSim.getSolicitacaoAlvara());
            SpringContext.getBean(FacadeRedeSim.class).salvarObsAlvaraGerado(solicitacaoRedeSim.getSolicitacaoAlvara());
            if (TRUE.equals(gerarAlvaraDefinitivo)) {
                SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoRedeSim,
                        SituacaoConsultaPreviaRedeSimEnum.ALVARA_EMITIDO, Optional.of("Alvará Emitido"));
            } else {
                SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoRedeSim,
                        SituacaoConsultaPreviaRedeSimEnum.ALVARA_FUNCIONAMENTO_PROVISORIO, Optional.of("Alvará Provisório"));
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoRedeSim,
                    SituacaoConsultaPreviaRedeSimEnum.SOLICITACAO_INCONSISTENTE, Optional.of("Ocorreu uma falha na rotina de geração de alvará no parecer dos laudos - " + e.getMessage()));
            throw new SolicitacaoAlvaraException(e.getMessage(), e);
        }
    }

    /**
     * Reads HABILITA_PROCESSO_AUTOMATICO_SOLICITACAO_REDESIM; only the SIM value enables automatic
     * alvará generation and sending in adicionarAndamento.
     */
    private boolean isEnviaAlvaraParaRedeSimAutomatico() throws BaseException {
        return SimNaoEnum.equalSim(UtilsController.getParametro(ParametroAlvaraEnum.HABILITA_PROCESSO_AUTOMATICO_SOLICITACAO_REDESIM).getValor());
    }

    /**
     * Logs LAUDOS_LIBERADOS on the Rede Sim request only when every laudo is released
     * definitively. A mix that includes provisional releases logs nothing here.
     */
    private void alterarSituacaoSolicitacaoRedeSimLaudoDefinitivos() throws BaseException {
        if (solicitacaoSelecionado.possuiTodosLaudosLiberadoDefinitivo()) {
            SolicitacaoRedeSimEntity solicitacaoRedeSim = SpringContext.getBean(FacadeRedeSim.class)
                    .getConsultaRedeSim(solicitacaoSelecionado.getProtocoloRedeSim(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
            SpringContext.getBean(FacadeRedeSim.class).adicionarHistoricoDeAndamento(solicitacaoRedeSim,
                    SituacaoConsultaPreviaRedeSimEnum.LAUDOS_LIBERADOS, Optional.empty());
        }
    }

    /**
     * When the request has provisional laudos, saves a provisional-alvará andamento for its alvará
     * and returns it; otherwise returns null.
     */
    private AndamentoAlvaraProvisorioEntity adicionarAndamentoLaudosProvisorio() throws BaseException {
        if (solicitacaoSelecionado.contemLaudosProvisorios()) {
            return SpringContext.getBean(FacadeRedeSim.class).salvarAndamentoAlvaraProvisorio(solicitacaoSelecionado.getSolicitacaoAlvara());
        }
        return null;
    }

    /**
     * Compares the edited andamento with the list's first entry. It counts as a repeat when the
     * status matches and the validity dates are either the same object (both null included) or
     * equal by compareTo. Example: a latest entry LIBERADO_PROVISORIO until date D, followed by a
     * new LIBERADO_PROVISORIO until D, is a repeat; a later date is not.
     */
    private boolean isUltimoAndamentoIgualAoSelecionado() throws SolicitacaoAlvaraException {
        if (!EloListUtils.safeIsEmpty(listaAndamentoLaudo)) {
            // Index 0 is the newest entry only after getListaAndamentoLaudo has sorted the list.
            AndamentoLaudoAlvaraEntity ultimoAndamento = listaAndamentoLaudo.get(0);
            if (ultimoAndamento.getStatus() == andamento.getStatus() &&
                    (ultimoAndamento.getValidadeProvisorio() == andamento.getValidadeProvisorio() || ultimoAndamento.getValidadeProvisorio()
                            .compareTo(andamento.getValidadeProvisorio()) == 0)) {
                return TRUE;
            }
        }
        return FALSE;
    }

    /**
     * Turns the andamento's free-text description into an unresolved observation signed by the
     * logged-in user, saves the andamento, then adds the chosen predefined observations. Any
     * failure is reported under msgObservacaoAndamento and swallowed, so callers carry on.
     */
    public void adicionarObservacaoAndamento(AndamentoLaudoAlvaraEntity andamento) {
        try {
            UsuarioEntity usuarioLogado = (UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
            if (!EloStringUtils.isEmpty(andamento.getDescricao())) {

                observacaoAndamentoLaudo = new ObservacaoAndamentoLaudoEntity();
                observacaoAndamentoLaudo.setDescricao(andamento.getDescricao());
                observacaoAndamentoLaudo.setIdAndamentoLaudoAlvara(andamento);
                observacaoAndamentoLaudo.setUsuario(usuarioLogado);
                observacaoAndamentoLaudo.setDataObservacao(new Date());
                observacaoAndamentoLaudo.setResolvido(SimNaoEnum.NAO.getShortText());
                andamento.getObservacoes().add(observacaoAndamentoLaudo);
                SpringContext.getBean(FacadeParecerDoLaudo.class).salvarAndamentoLaudo(andamento);
                // Clears the description of andamentoSelecionado, the andamento open in the
                // observations dialog, which may be a different object from the parameter.
                andamentoSelecionado.setDescricao("");
            }

            adicionaObservacoesPredefinidas(andamento, usuarioLogado);
            // The selection of predefined observations is emptied after use, so it is not applied
            // to the next andamento.
            observacaoAndamentoLaudo = null;
            listaObservacoesPredefinidasSelecionadas = new ArrayList<>();

        } catch (Exception e) {
            ShowMessage.addErrorMessage("msgObservacaoAndamento", "Erro ao adicionar a descrição");
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Adds one unresolved observation per selected predefined text, each stamped with the given
     * user and the current time. The andamento is saved once after the loop; with no selection
     * nothing is saved.
     */
    protected void adicionaObservacoesPredefinidas(AndamentoLaudoAlvaraEntity andamento, UsuarioEntity usuarioLogado) throws BaseException {
        if (!EloListUtils.safeIsEmpty(listaObservacoesPredefinidasSelecionadas)) {
            for (ObservacaoTipoLaudoEntity obsTipoLaudo : listaObservacoesPredefinidasSelecionadas) {
                ObservacaoAndamentoLaudoEntity observacaoAndamentoLaudo = new ObservacaoAndamentoLaudoEntity();

                observacaoAndamentoLaudo.setUsuario(usuarioLogado);
                observacaoAndamentoLaudo.setDataObservacao(new Date());
                observacaoAndamentoLaudo.setResolvido(SimNaoEnum.NAO.getShortText());
                observacaoAndamentoLaudo.setDescricao(obsTipoLaudo.getDescricao());
                observacaoAndamentoLaudo.setIdAndamentoLaudoAlvara(andamento);
                andamento.getObservacoes().add(observacaoAndamentoLaudo);
            }
            SpringContext.getBean(FacadeParecerDoLaudo.class).salvarAndamentoLaudo(andamento);
        }
    }

    /**
     * True when any entry of the loaded history, not only the latest, is LIBERADO_PROVISORIO.
     */
    private boolean isLaudoSituacaoAndamentoProvisorio() {
        for (AndamentoLaudoAlvaraEntity andamentoLaudo : listaAndamentoLaudo) {
            if (andamentoLaudo.getStatus().equals(StatusLaudoAlvara.LIBERADO_PROVISORIO)) {
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    /**
     * Stores andamento against laudoSelecionado; with no laudo selected it returns without saving
     * and without a message. The date is set only when absent, so an andamento that already has
     * one keeps it. Every exception, including those from the facade, is wrapped in
     * SolicitacaoAlvaraException with a prefix.
     */
    public void salvarAndamentoLaudo() throws SolicitacaoAlvaraException {
        if (laudoSelecionado != null) {
            try {
                andamento.setIdLaudoAlvara(laudoSelecionado);
                if (andamento.getDataAndamento() == null) {
                    andamento.setDataAndamento(new Date());
                }
                UsuarioEntity usuarioLogado = (UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
                andamento.setUsuario(usuarioLogado);
                // Copies the selected laudo's status to the entry with the same id in the
                // request's laudo list. Checks such as possuiTodosLaudosLiberado read that list,
                // so they see the new status even when the list holds a different object.
                for (LaudoAlvaraEntity laudo : solicitacaoSelecionado.getLaudos()) {
                    if (laudo.getIdLaudoAlvara().equals(laudoSelecionado.getIdLaudoAlvara())) {
                        if (!laudo.getStatus().equals(laudoSelecionado.getStatus())) {
                            laudo.setStatus(laudoSelecionado.getStatus());
                        }
                    }
                }
                salvarLaudo(andamento);
                // An INSCRICAO_CADASTRAL laudo triggers automatic process opening. That call
                // reports its own errors and does not throw.
                if (laudoSelecionado.getTipoLaudo().getCodigo() == TipoLaudoEnum.INSCRICAO_CADASTRAL) {
                    abrirProcessoAutomatico();
                }

            } catch (Exception e) {
                logger.error(e.getMessage(), e);
                throw new SolicitacaoAlvaraException("Falha ao salvar o andamento. " + e.getMessage(), e);
            }

        }
    }

    private void salvarLaudo(AndamentoLaudoAlvaraEntity andamento) throws BaseException {
        SpringContext.getBean(FacadeLaudoAlvara.class).addAndamentoLaudo(laudoSelecionado, andamento, solicitacaoSelecionado);
    }

    /**
     * For each laudo, loads its history and sets gerouProcessoFiscalizacao to the SIM text if any
     * andamento has a fiscalization process, otherwise null. The flag is reset per andamento and
     * the loop stops at the first one with a process; a laudo with no andamentos keeps its
     * previous flag. This runs only when fiscalization integration is on, and load errors are only
     * logged.
     */
    public void onRowSelectTabSolicitacao() {
        try {
            if (isIntegradoComFiscalizacao()) {
                for (LaudoAlvaraEntity laudo : solicitacaoSelecionado.getLaudos()) {
                    List<AndamentoLaudoAlvaraEntity> listaAndamento = carregaListaAndamentoAlvaras(laudo.getIdLaudoAlvara());
                    for (AndamentoLaudoAlvaraEntity andamento : listaAndamento) {
                        laudo.setGerouProcessoFiscalizacao(null);
                        if (Objects.nonNull(andamento.getProcessoFiscalizacao())) {
                            laudo.setGerouProcessoFiscalizacao(SimNaoEnum.SIM.getShortText());
                            break;
                        }
                    }
                }
            }
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Only the RALRONEX and OSM values count as integrated. A null or any other value gives false.
     */
    public boolean isIntegradoComFiscalizacao() throws BaseException {
        ParametroAlvaraEntity paramIntegraFiscalizacao = UtilsController.getParametroAlvara(ParametroAlvaraEnum.INTEGRACAO_FISCALIZACAO_SISTEMA);
        if (Objects.nonNull(paramIntegraFiscalizacao.getValor()) && (paramIntegraFiscalizacao.getValor().equals(SistemaFiscalizacaoEnum.RALRONEX.name())
                || paramIntegraFiscalizacao.getValor().equals(SistemaFiscalizacaoEnum.OSM.name()))) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Prepares a new search with a fresh data model and a cleared subject. It also loads the
     * option lists for inscription types, natures, laudo types and Rede Sim-required laudos. A
     * facade error is only logged, and any list not yet loaded keeps its earlier value.
     */
    public void iniciar() {
        solicitacaoDataModel = new SolicitacaoAlvaraDataModel();
        assuntoOsmSelecionado = null;
        try {
            listaTipoInscricaoAlvara = SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregarMenusTipoInscricao();
            listaNaturezaJuridica = SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregaNaturezas(true);
            listaTipoLaudo = SpringContext.getBean(FacadeParecerDoLaudo.class).getListaTipoLaudo();
            listaExigenciaRedeSim = new ArrayList<>();
            listaExigenciaRedeSim.addAll(SpringContext.getBean(FacadeLaudoAlvara.class).buscaLaudosExigidosRedeSim());
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Pass-through to the facade; the controller keeps no copy of the result.
     */
    public List<LaudoAlvaraEntity> carregaListaLaudosAlvaras(StatusLaudoAlvara situacao, Date periodoI, Date periodoF, String cnpjCpfPrestador, UsuarioEntity usuario)
            throws BaseException {
        return SpringContext.getBean(FacadeParecerDoLaudo.class).getCarregaListaLaudoAlvara(situacao, periodoI, periodoF, cnpjCpfPrestador, usuario);
    }

    /**
     * Loads one laudo's history by id. Callers either assign the result to listaAndamentoLaudo or
     * scan it.
     */
    public List<AndamentoLaudoAlvaraEntity> carregaListaAndamentoAlvaras(Long codigoLaudo) throws BaseException {
        return SpringContext.getBean(FacadeParecerDoLaudo.class).getCarregaListaAndamentoLaudoAlvara(codigoLaudo);
    }

    /**
     * Clears the current selection. A request number that separarNumeroExercicioSolicitacao cannot
     * split (null result) ends the search with no message from this method. Element 0 is the
     * number and element 1 the exercício. The Rede Sim protocol filter is upper-cased and is
     * cleared when it is empty.
     */
    public void pesquisar() throws BaseException {
        Long numeroSolicitacaoSeparado = null;
        Long numeroExercicioSeparado = null;

        solicitacaoSelecionado = null;

        if (!EloStringUtils.isEmpty(numeroSolicitacao)) {
            Long[] consulta = UtilsController.separarNumeroExercicioSolicitacao(numeroSolicitacao);
            if (consulta == null) {
                return;
            }

            numeroSolicitacaoSeparado = consulta[0];
            numeroExercicioSeparado = consulta[1];
        }

        // validarData may fill periodoFinal with the current time, so it runs before the period is
        // copied into the data model.
        if (!validarData()) {
            return;
        }

        // limparCampos sets the data model to null, so it is rebuilt here before the filters are
        // set.
        if (solicitacaoDataModel == null) {
            solicitacaoDataModel = new SolicitacaoAlvaraDataModel();
        }

        // No query runs here; every filter is copied into the data model on each search. A blank
        // request number leaves both number filters null.
        solicitacaoDataModel.setNumeroSolicitacaoFiltro(numeroSolicitacaoSeparado);
        solicitacaoDataModel.setExercicio(numeroExercicioSeparado);
        solicitacaoDataModel.setCpfCnpjFiltro(cnpjCpf);
        solicitacaoDataModel.setDataInicialFiltro(periodoInicial);
        solicitacaoDataModel.setDataFinalFiltro(periodoFinal);
        solicitacaoDataModel.setSituacoesLaudoFiltro(situacoesSelecionadas);
        solicitacaoDataModel.setTiposLaudoFiltro(tiposLaudoSelecionados);
        solicitacaoDataModel.setTipoInscricaoFiltro(tipoInscricaoAlvaraSelecionado);
        solicitacaoDataModel.setNaturezaSolicitacaoFiltro(naturezaJuridicaSelecionado);
        solicitacaoDataModel.setCadastroImobiliarioFiltro(cadastroImobiliarioFiltro);
        solicitacaoDataModel.setProcessoFiscalizacao(possuiProcessoFiscalizacao);
        solicitacaoDataModel.setSomenteComDocumentosValidados(somenteComDocumentosValidados);
        solicitacaoDataModel.setSolicitacoesComAnexoNosLaudosFiltro(solicitacoesComAnexoNosLaudosFiltro);
        if (!EloStringUtils.isEmpty(protocoloRedeSim)) {
            solicitacaoDataModel.setProtocoloRedeSim(protocoloRedeSim.toUpperCase());
        } else {
            solicitacaoDataModel.setProtocoloRedeSim(null);
        }
        solicitacaoDataModel.setLaudoDocumentosNaoValidadosFiltro(laudoDocumentosNaoValidadosFiltro);
        solicitacaoDataModel.setGrauRisco(grauRisco);
    }

    /**
     * Checks the date filters in order. An end without a start is refused, and a start without an
     * end takes the current time as its end. The span in days must then be between 0 and 90.
     * Example: a start 100 days before the end gives 100, which is above PERIODO_CONSULTA and
     * refused; an end before the start gives a negative count, which is also refused.
     */
    private boolean validarData() {
        if (periodoInicial == null && periodoFinal != null) {
            ShowMessage.addWarnMessage("validacao", "Insira um período inicial para pesquisa.");
            return Boolean.FALSE;
        }

        if (periodoInicial != null && periodoFinal == null) {
            periodoFinal = new Date();
        }

        int dias = EloDateUtils.daysBetween(periodoInicial, periodoFinal);

        if (dias > PERIODO_CONSULTA) {
            ShowMessage.addInfoMessage("validacao", "Por favor, informe um período mais curto para efetuar a pesquisa.");
            return Boolean.FALSE;
        }

        if (dias < 0) {
            ShowMessage.addErrorMessage("validacao", "A data final não pode ser menor que a data inicial.");
            return Boolean.FALSE;
        }

        return Boolean.TRUE;
    }

    /**
     * Empty or null input gives an empty string. Otherwise formatting errors from EloStringUtils
     * propagate as FormatError.
     */
    public String formataCpfCnpj(String cpfCnpj) throws FormatError {
        if (!EloStringUtils.isEmpty(cpfCnpj)) {
            return EloStringUtils.formatCpfCnpj(cpfCnpj);
        }
        return "";
    }

    /**
     * A null date shows as an empty string; any other date as day/month/year.
     */
    public String formataData(Date data) {
        String dataFormatada;

        if (data != null) {
            dataFormatada = EloDateUtils.toAnsiDateString(data, "dd/MM/yyyy");
        } else {
            dataFormatada = "";
        }
        return dataFormatada;
    }

    /**
     * Turns a risk-level acronym into its text through GrauDeRiscoEnum.
     */
    public String formatGrauRisco(String grauDeRisco) {
        return GrauDeRiscoEnum.getTextoFromSigla(grauDeRisco);
    }

    /**
     * In visualizarParecer this runs right after andamento is replaced, so it reflects the new
     * entity's status.
     */
    public void verificaLaudoProvisorio() {
        isProvisorio = StatusLaudoAlvara.LIBERADO_PROVISORIO == andamento.getStatus();
    }

    /**
     * Asks the facade whether the change button applies to the selected laudo. A
     * NumberFormatException is reported as a wrongly configured TIPO_LAUDO_HABILITA_ALTERACAO
     * parameter. On any reported error the button is hidden.
     */
    public boolean renderBotaoAlteracao() {
        try {
            return SpringContext.getBean(FacadeLaudoAlvara.class).getRenderLaudoBotaoAlteracao(laudoSelecionado);
        } catch (NumberFormatException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("validacao",
                    "Parâmetro " + ParametroAlvaraEnum.TIPO_LAUDO_HABILITA_ALTERACAO + " configurado incorretamente.");
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("validacao",
                    "Ocorreu um erro ao verificar o parâmetro " + ParametroAlvaraEnum.TIPO_LAUDO_HABILITA_ALTERACAO + ": " + e.getCause());
        }
        return false;
    }

    /**
     * Opens a laudo's history. It resets the edit form and type flags, selects the laudo with its
     * documents, loads the history only when the user may edit this laudo type, and prepares
     * type-specific data. A null laudo only resets the form.
     */
    public void visualizarParecer(LaudoAlvaraEntity laudo) throws BaseException {
        andamento = new AndamentoLaudoAlvaraEntity();
        verificaLaudoProvisorio();
        abrirSegundoProcesso = SimNaoEnum.NAO.getShortText();
        flagLaudoPostura = false;
        flagLaudoAmbiental = false;
        flagLaudoVigilanciaSanitaria = false;
        dataValidade = null;
        if (laudo != null) {
            listaAndamentoLaudo = new ArrayList<>();
            // Must run first: it sets laudoSelecionado, which validarUsuario and the type checks
            // below read.
            setDocumentosDoLaudoSelecionado(laudo);
            observacaoAndamentoLaudo = new ObservacaoAndamentoLaudoEntity();
            boolean acessaAndamento = validarUsuario();
            if (acessaAndamento) {
                // Users without the laudo's type keep an empty history list and see a permission
                // message. The client learns the result through the acessaAndamento callback
                // parameter.
                listaAndamentoLaudo = carregaListaAndamentoAlvaras(laudo.getIdLaudoAlvara());
            }

            if (TipoLaudoEnum.POSTURA.getCodigo().equals(laudoSelecionado.getTipoLaudo().getIdTipoLaudo())) {
                flagLaudoPostura = true;
                flagLaudoAmbiental = false;
                flagLaudoVigilanciaSanitaria = false;

                // Null areas become zero so the sum below always has two values.
                if (Objects.isNull(solicitacaoSelecionado.getAreaConstruida())) {
                    solicitacaoSelecionado.setAreaConstruida(BigDecimal.ZERO);
                }
                if (Objects.isNull(solicitacaoSelecionado.getAreaPatio())) {
                    solicitacaoSelecionado.setAreaPatio(BigDecimal.ZERO);
                }

                // For initial, address-change and area-change requests, the request's areas are
                // copied into the cadastro mobiliário, with used area set to built area plus yard.
                // Example: 120 built and 30 yard give 150.
                if (solicitacaoSelecionado
                        .possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
                                NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
                                NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA)) {
                    solicitacaoSelecionado.getCadastroMobiliario()
                            .setAreaUtilizada(solicitacaoSelecionado.getAreaConstruida().add(solicitacaoSelecionado.getAreaPatio()));
                    solicitacaoSelecionado.getCadastroMobiliario()
                            .setAreaPatio(solicitacaoSelecionado.getAreaPatio());
                    solicitacaoSelecionado.getCadastroMobiliario()
                            .setAreaConstruida(solicitacaoSelecionado.getAreaConstruida());
                }
            } else if (laudoSelecionado.getTipoLaudo().getIdTipoLaudo().equals(TipoLaudoEnum.VIGILANCIA_SANITARIA.getCodigo())) {
                flagLaudoPostura = false;
                flagLaudoAmbiental = false;
                flagLaudoVigilanciaSanitaria = true;
                // Sanitary and environmental laudos load into the nested controller the activities
                // that carry a professional council number.
                carregarAtividadesPossuemNumeroConselho();

            } else if (laudoSelecionado.getTipoLaudo().getIdTipoLaudo().equals(TipoLaudoEnum.AMBIENTAL.getCodigo())) {
                flagLaudoPostura = false;
                flagLaudoAmbiental = true;
                flagLaudoVigilanciaSanitaria = false;
                carregarAtividadesPossuemNumeroConselho();

            }
            // Loads the laudo type's predefined observations with the SIM flag;
            // carregaDescricaoAndamento loads the NAO set instead.
            carregarObservacoesPredefinidas(SimNaoEnum.SIM.getShortText());
            RequestContext.getCurrentInstance().addCallbackParam("acessaAndamento", acessaAndamento);
        }

    }


    /**
     * Selects the laudo and refills the dialog's working document list from it in place, so the
     * view keeps the same list object.
     */
    public void setDocumentosDoLaudoSelecionado(LaudoAlvaraEntity laudo) {
        laudoSelecionado = laudo;
        documentosDoLaudo.clear();
        documentosDoLaudo.addAll(laudoSelecionado.getDocumentos());
    }

    /**
     * Loads the predefined observations for the selected laudo's type, filtered by exibirNoAlvara.
     */
    protected void carregarObservacoesPredefinidas(String exibirNoAlvara) throws BaseException {
        this.listaObservacoesPredefinidas = Lists.newArrayList();
        listaObservacoesPredefinidas = SpringContext.getBean(FacadeParecerDoLaudo.class).listaObservacoesTipoLaudo(laudoSelecionado.getTipoLaudo(),
                exibirNoAlvara);
    }

    /**
     * The request is handed to the nested controller first, then iniciar runs, then the activity
     * load, in that order.
     */
    private void carregarAtividadesPossuemNumeroConselho() throws BaseException {
        adicionaNumeroConselhoController.getSolicitacaoAlvaraController().setSolicitacaoAlvara(solicitacaoSelecionado);
        adicionaNumeroConselhoController.iniciar();
        adicionaNumeroConselhoController.carregarAtividadesPossuemNumeroConselho();
    }

    public void limparCampos() {
        situacoesSelecionadas = new ArrayList<>();
        tiposLaudoSelecionados = new ArrayList<>();
        periodoInicial = null;
        periodoFinal = null;
        numeroSolicitacao = "";
        cnpjCpf = "";
        listaSolicitacao = null;
        tipoInscricaoAlvaraSelecionado = null;
        naturezaJuridicaSelecionado = null;
        solicitacaoDataModel = null;
        laudoSelecionado = null;
        protocoloRedeSim = "";
        laudoDocumentosNaoValidadosFiltro = false;
        grauRisco = TODOS;
    }

    /**
     * Opens a request. It selects it, decides on the open-process button, loads the details
     * through RequerimentoSolicitacaoAlvaraController and checks whether every laudo is cancelled.
     * For Rede Sim requests, the stored company data is also parsed from JSON and handed to that
     * controller. On an error both the cancel and reactivate buttons are hidden.
     */
    public void verDetalhes(SolicitacaoAlvaraEntity solicitacao) {
        try {
            solicitacaoSelecionado = solicitacao;
            verificaBotaoAbrirProcesso();
            requerimentoSolicitacaoAlvaraController.verDetalhes(solicitacao, true);
            renderReativarLaudos = contemTodosLaudosCancelados();
            if (solicitacao.isRedeSim()) {
                SolicitacaoRedeSimEntity solicitacaoRedeSim = SpringContext.getBean(FacadeRedeSim.class).getSolicitacaoRedeSimBySolicitacaoAlvara(solicitacao);
                SolicitacaoAlvaraRedeSimDTO arquivoEmpresa = PortalUtils.normalizeJson(solicitacaoRedeSim.getArquivoDadosEmpresa());
                requerimentoSolicitacaoAlvaraController.setArquivoEmpresa(arquivoEmpresa);
            }
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            renderReativarLaudos = false;
            renderCancelarTodosLaudos = false;
            ShowMessage.addErrorMessage("validacao", "Ocorreu um erro ao verificar se os laudos estão cancelados.");
        }
    }

    /**
     * Only sets the selection; nothing is loaded here.
     */
    public void abrirDialogVisualizarDocumentos(SolicitacaoAlvaraEntity solicitacao) {
        solicitacaoSelecionado = solicitacao;
    }

    /**
     * Saves the postura laudo's area edits. Null areas count as zero, and used area is their sum:
     * 80 built plus 20 yard gives 100. For editable natures or an efetivado request, the four
     * areas go to the cadastro mobiliário, with the fire-service area equal to the used area. The
     * cadastro mobiliário is saved before the request, and the cadastro geral after it. The
     * request is then marked to generate an alvará.
     */
    public void salvarAlteracoesPostura() throws BaseException {
        logger.info(String.format("Salvando alterações do Laudo de Postura: %d", laudoSelecionado.getIdLaudoAlvara()));

        try {
            if (Objects.isNull(solicitacaoSelecionado.getAreaConstruida())) {
                solicitacaoSelecionado.setAreaConstruida(BigDecimal.ZERO);
            }
            if (Objects.isNull(solicitacaoSelecionado.getAreaPatio())) {
                solicitacaoSelecionado.setAreaPatio(BigDecimal.ZERO);
            }
            solicitacaoSelecionado.setAreaUtilizada(solicitacaoSelecionado.getAreaConstruida().add(solicitacaoSelecionado.getAreaPatio()));
            if (permiteEdicaoArea() || SimNaoEnum.equalSim(solicitacaoSelecionado.getEfetivado())) {
                solicitacaoSelecionado.getCadastroMobiliario().setAreaUtilizada(solicitacaoSelecionado.getAreaUtilizada());
                solicitacaoSelecionado.getCadastroMobiliario().setAreaBombeiro(solicitacaoSelecionado.getAreaUtilizada());
                solicitacaoSelecionado.getCadastroMobiliario().setAreaPatio(solicitacaoSelecionado.getAreaPatio());
                solicitacaoSelecionado.getCadastroMobiliario().setAreaConstruida(solicitacaoSelecionado.getAreaConstruida());

                SpringContext.getBean(FacadeSolicitacaoAlvara.class).salvarCadastroMobiliario(solicitacaoSelecionado.getCadastroMobiliario());
            }
            solicitacaoSelecionado.setGerarAlvara(SimNaoEnum.getSimShortText());

            SpringContext.getBean(FacadeSolicitacaoAlvara.class).atualizaSolicitacaoAlvara(solicitacaoSelecionado);
            if (permiteEdicaoArea() || SimNaoEnum.equalSim(solicitacaoSelecionado.getEfetivado())) {
                SpringContext.getBean(FacadeSolicitacaoAlvara.class).salvarCadastroGeral(solicitacaoSelecionado);
            }

            FacesUtil.execute("dialogAlteracoesPostura.hide();dialogDocumentoLaudoWidgetVar.hide();");
        } catch (Exception e) {
            // Errors show in the postura dialog with the laudo id, and the dialogs stay open.
            String mensagemDeErro = String.format("Erro ao salvar as alterações do Laudo de Postura: %d - %s", laudoSelecionado.getIdLaudoAlvara(), e.getMessage());
            logger.error(mensagemDeErro, e);
            ShowMessage.addErrorMessage("msgAlteracoesPostura", mensagemDeErro);
        }
    }

    /**
     * Opens an andamento's observations. The andamento becomes andamentoSelecionado, the object
     * that marcarObservacaoResolvida saves, and the NAO set of predefined observations is loaded.
     */
    public void carregaDescricaoAndamento(AndamentoLaudoAlvaraEntity andamento) throws BaseException {
        andamentoSelecionado = andamento;
        carregarObservacoesPredefinidas(SimNaoEnum.NAO.getShortText());
    }

    /**
     * Statuses allowed for the current entity. A null or empty result becomes a new empty list, so
     * the view gets a list rather than null.
     */
    public List<StatusLaudoAlvara> getStatusFiltro() throws BaseException {

        List<StatusLaudoAlvara> statusPermitidos = SpringContext.getBean(FacadeStatusLaudoAlvara.class)
                .getStatusLaudoAlvaraPermitidos(entidadeController.getEntidade());

        if (EloListUtils.safeIsEmpty(statusPermitidos)) {
            return new ArrayList<>();
        } else {
            return statusPermitidos;
        }
    }

    /**
     * The first item has a null value and a blank label, so no choice is preselected; one item per
     * SimNaoEnum constant follows.
     */
    public List<SelectItem> opcaoSimNao() {
        List<SelectItem> lista = new ArrayList<>();
        lista.add(new SelectItem(null, ""));
        for (SimNaoEnum sn : SimNaoEnum.values()) {
            lista.add(new SelectItem(sn.getShortText(), sn.getLongText()));
        }
        return lista;
    }

    /**
     * Reloads the SIM set of predefined observations. It tells the client through acessaAndamento
     * whether the user may edit, which may also add the permission message.
     */
    public void visualizarObservacao() throws BaseException {
        listaObservacoesPredefinidas = SpringContext.getBean(FacadeParecerDoLaudo.class).listaObservacoesTipoLaudo(laudoSelecionado.getTipoLaudo(),
                SimNaoEnum.SIM.getShortText());
        RequestContext context = RequestContext.getCurrentInstance();
        context.addCallbackParam("acessaAndamento", validarUsuario());
    }

    /**
     * The user may edit when any of the user's laudo types equals the selected laudo's type.
     * Otherwise an info message is added and false is returned.
     */
    private boolean validarUsuario() {
        UsuarioEntity usuario = (UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
        boolean acessaAndamento = false;
        for (TipoLaudoEntity tipoLaudo : usuario.getTipoLaudos()) {
            if (laudoSelecionado.getTipoLaudo().equals(tipoLaudo)) {
                acessaAndamento = true;
            }
        }
        if (!acessaAndamento) {
            ShowMessage.addInfoMessage("validacao", "Usuário conectado não tem permissão para alterar o laudo selecionado!");
        }
        return acessaAndamento;
    }

    /**
     * Persists the whole selected laudo with its observations. Failures are only logged with no
     * message, and nothing happens when no laudo is selected.
     */
    public void salvarObservacao() {
        if (laudoSelecionado != null) {
            try {
                SpringContext.getBean(FacadeLaudoAlvara.class).salvarLaudoAlvara(laudoSelecionado);
                ShowMessage.addInfoMessage(VALIDACAO_PROVISORIO,
                        "As observações para o laudo " + laudoSelecionado.getTipoLaudo().getDescricao() + " foram salvas com sucesso!");
            } catch (BaseException e) {
                logger.error(e.getMessage(), e);
            }
        }
    }

    /**
     * Builds a pending document for the selected laudo from the upload, with the name cut to 70
     * characters, today's date and the current exercício. It is only queued in
     * documentosParaEnviar until salvarDocumentos persists it. Uploads without content are
     * ignored.
     */
    public void handleFileUpload(FileUploadEvent event) {
        try {
            if (event.getFile() != null && event.getFile().getContents() != null) {
                laudoAlvaraDocumento = new LaudoAlvaraDocumentoEntity();
                laudoAlvaraDocumento.setLaudoAlvara(laudoSelecionado);
                laudoAlvaraDocumento.setDocumento(event.getFile().getContents());
                laudoAlvaraDocumento.setDataInclusao(EloDateUtils.getNowShort());
                laudoAlvaraDocumento.setNomeArquivo(EloStringUtils.limit(event.getFile().getFileName(), 70));
                laudoAlvaraDocumento.setExercicio(UtilsController.getExercicio());

                documentosParaEnviar.add(laudoAlvaraDocumento);
            }
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Applies the dialog's edits to the laudo in order: removals first, then the queued uploads.
     * Every document without a validation flag then gets "N", and the laudo is saved.
     */
    public void salvarDocumentos() {
        try {
            if (EloListUtils.safeIsEmpty(laudoSelecionado.getDocumentos())) {
                laudoSelecionado.setDocumentos(new ArrayList<>());
            }

            // removerDocumentos runs here, before the uploads are added, because it removes from
            // the laudo every document missing from documentosDoLaudo, and new uploads are not in
            // that list. If nothing was removed and nothing is queued, there is no change and the
            // failure dialog is shown.
            if (!removerDocumentos() && EloListUtils.safeIsEmpty(documentosParaEnviar)) {
                ShowMessage.addInfoMessage("validacaoDocumentos", "Não houve alterações nos documentos para salvar.");
                FacesUtil.execute("dialogFailDocumentoSalvoWidgetVar.show()");
                return;
            }

            laudoSelecionado.getDocumentos().addAll(documentosParaEnviar);

            for (LaudoAlvaraDocumentoEntity doc : laudoSelecionado.getDocumentos()) {
                if (doc.getDocValidado() == null) {
                    doc.setDocValidado("N");
                }
            }

            SpringContext.getBean(FacadeLaudoAlvara.class).salvarLaudoAlvara(laudoSelecionado);
            // Clears the queue and rebuilds the working list from the saved laudo, so the next
            // save sees no pending changes.
            reiniciarListasUpload();
            ShowMessage.addInfoMessage("validacaoDocumentos", "Os documentos foram salvos com sucesso.");

        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("validacaoDocumentos", e.getMessage());
            return;
        }
        FacesUtil.execute("dialogSuccessDocumentoSalvoWidgetVar.show()");
    }

    /**
     * Streams the stored bytes without setting a file name or content type.
     */
    public StreamedContent downloadFile(LaudoAlvaraDocumentoEntity documento) {
        InputStream stream = new ByteArrayInputStream(documento.getDocumento());
        return new DefaultStreamedContent(stream);
    }

    public void reiniciarListasUpload() {
        documentosParaEnviar.clear();
        documentosDoLaudo.clear();
        documentosDoLaudo.addAll(laudoSelecionado.getDocumentos());

    }

    /**
     * Removes the upload from the queue only, so salvarDocumentos will not add it.
     */
    public void removerDocumentosParaEnviar(LaudoAlvaraDocumentoEntity documento) {
        documentosParaEnviar.remove(documento);
    }

    /**
     * Removes the document from the working list only. The laudo loses it when removerDocumentos
     * runs during salvarDocumentos.
     */
    public void removerDocumentosLaudo(LaudoAlvaraDocumentoEntity documento) {
        documentosDoLaudo.remove(documento);
    }

    /**
     * Drops from the laudo every document missing from documentosDoLaudo and reports whether any
     * was dropped. Example: laudo documents A, B, C with working list A, C removes B and returns
     * true. When both lists are empty, the laudo's list is cleared and false is returned.
     */
    public boolean removerDocumentos() {
        boolean documentoRemovido = FALSE;
        // True when the working list has items, or when it is empty while the laudo still has
        // documents. In the second case every laudo document is removed.
        if (!(EloListUtils.safeIsEmpty(documentosDoLaudo)) || (EloListUtils.safeIsEmpty(documentosDoLaudo)) && !EloListUtils.safeIsEmpty(laudoSelecionado.getDocumentos())) {
            List<LaudoAlvaraDocumentoEntity> docsRemover = new ArrayList<>();
            for (LaudoAlvaraDocumentoEntity doc : laudoSelecionado.getDocumentos()) {
                if (!documentosDoLaudo.contains(doc)) {
                    docsRemover.add(doc);
                    documentoRemovido = TRUE;
                }
            }
            laudoSelecionado.getDocumentos().removeAll(docsRemover);
        } else {
            laudoSelecionado.getDocumentos().clear();
        }

        return documentoRemovido;
    }

    /**
     * Toggles the resolved flag: "S" becomes "N", and any other value becomes "S". The save goes
     * through andamentoSelecionado, so obs is expected to belong to the andamento opened by
     * carregaDescricaoAndamento.
     */
    public void marcarObservacaoResolvida(ObservacaoAndamentoLaudoEntity obs) {
        try {
            if ("S".equals(obs.getResolvido())) {
                obs.setResolvido("N");
            } else {
                obs.setResolvido("S");
            }
            SpringContext.getBean(FacadeParecerDoLaudo.class).salvarAndamentoLaudo(andamentoSelecionado);
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msgObservacaoAndamento", "Erro ao marcar a observação como resolvido");
        }
    }

    /**
     * Adds the council number in the nested controller, persists the selected activity, then
     * refreshes the selection. salvarAlteracoesResponsavelTecnico reports its own errors, so this
     * catch only sees failures from the first and last steps.
     */
    public void adicionarNumConselho() {
        try {
            adicionaNumeroConselhoController.adicionarNumConselho();
            salvarAlteracoesResponsavelTecnico();
            atualizarListaAtividadeNumeroConselho();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msgDlgNumConselho", e.getMessage());
        }
    }

    /**
     * Passes the nested controller's current activity back to setarAtividadeSelecionada after an
     * add or a remove.
     */
    private void atualizarListaAtividadeNumeroConselho() {
        adicionaNumeroConselhoController.setarAtividadeSelecionada(adicionaNumeroConselhoController.getAtividadeSelecionada());
    }

    /**
     * Removes the number in the nested controller and then in the database. If either step fails,
     * the number is selected again and re-added in the nested controller.
     */
    public void removerNumConselho(SolicitacaoAlvaraNumConselhoEntity numeroConselho) {

        try {
            adicionaNumeroConselhoController.removerNumConselho(numeroConselho);
            removerSolicitacaoAlvaraNumeroConselho(numeroConselho);
            atualizarListaAtividadeNumeroConselho();
            ShowMessage.addInfoMessage("msgDlgNumConselho", "Número do conselho excluído.");
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            adicionaNumeroConselhoController.setSolicitacaoAlvaraNumConselhoSelecionado(numeroConselho);
            adicionaNumeroConselhoController.adicionarNumConselho();
            ShowMessage.addErrorMessage("msgDlgNumConselho", e.getMessage());
        }
    }

    private void removerSolicitacaoAlvaraNumeroConselho(SolicitacaoAlvaraNumConselhoEntity numeroConselho) throws BaseException {
        SpringContext.getBean(FacadeAlteracaoAtividades.class).removerAtividadeNumeroConselho(numeroConselho);
    }

    /**
     * Saves the activities of the nested controller's selected activity. Errors are shown under
     * msgAlteracoesPostura and are not rethrown.
     */
    public void salvarAlteracoesResponsavelTecnico() throws Exception {
        try {
            SpringContext.getBean(FacadeAlteracaoAtividades.class).salvarAtividadesSolicitacao(adicionaNumeroConselhoController.getAtividadeSelecionada());
            ShowMessage.addInfoMessage("msgDlgNumConselho", "Número do conselho adicionado.");
        } catch (Exception e) {
            String mensagemDeErro = String.format("Não foi possível alterar o responsável técnico - %s", e.getMessage());
            logger.error(mensagemDeErro, e);
            ShowMessage.addErrorMessage("msgAlteracoesPostura", mensagemDeErro);
        }
    }

    /**
     * Second accessor for solicitacaoDataModel under another property name.
     */
    public SolicitacaoAlvaraDataModel getSolicitacaoAlvaraDataModel() {
        return solicitacaoDataModel;
    }

    /**
     * Opens fiscalization processes for the request automatically. Failures become an error
     * message instead of an exception, so salvarAndamentoLaudo does not fail because of them.
     */
    private void abrirProcessoAutomatico() {
        try {
            SpringContext.getBean(FacadeProcessoFiscalizacao.class).abrirProcessoAutomatico(solicitacaoSelecionado);
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage(VALIDACAO_PROVISORIO, "Não foi possível abrir o processo de fiscalização " + e.getMessage());
        }
    }

    /**
     * Opening a second process ("S") needs a chosen subject. "N" records the andamento instead.
     * The success message and the form reset follow either path, unless "N" recorded nothing. On
     * error the choice goes back to "N" and the subject is cleared.
     */
    public void abrirSegundoProcesso() {
        try {
            if (Strings.isEmpty(assuntoOsmSelecionado) && SimNaoEnum.SIM.getShortText().equals(abrirSegundoProcesso)) {
                ShowMessage.addWarnErrorMessage(VALIDACAO_PROVISORIO, "Selecione um Assunto para abrir o processo.");
            } else {
                if (SimNaoEnum.NAO.getShortText().equals(abrirSegundoProcesso)) {
                    adicionarAndamento();
                    // adicionarAndamento returns silently after its validation messages, so the
                    // andamento's presence in the history list shows it was recorded. Without it,
                    // the success message and the reset are skipped.
                    if (listaAndamentoLaudo.stream().noneMatch(a -> a == andamento)) {
                        return;
                    }
                } else {
                    abrirProcessos();
                }
                ShowMessage.addInfoMessage(VALIDACAO_PROVISORIO, "Processo criado com Sucesso!");
                andamento = new AndamentoLaudoAlvaraEntity();
                dataValidade = null;
                assuntoOsmSelecionado = null;
            }
        } catch (Exception e) {
            // On the process path abrirProcessos has already posted its own messages, so only the
            // andamento path adds one here.
            if (SimNaoEnum.NAO.getShortText().equals(abrirSegundoProcesso)) {
                ShowMessage.addErrorMessage(VALIDACAO_PROVISORIO, e.getMessage());
            }
            abrirSegundoProcesso = SimNaoEnum.NAO.getShortText();
            assuntoOsmSelecionado = null;
            logger.error(e.getMessage(), e);
        }
    }

    /**
     * Picks the subject code from parameters. An empty subject or "alvaraLocalizacao" uses
     * CODIGO_ASSUNTO_ALVARALOCALIZACAO_OSM, "acessibilidade" uses
     * CODIGO_ASSUNTO_ACESSIBILIDADE_OSM, and any other value passes an empty Optional. Opening at
     * least one process hides the button and posts a singular or plural message; an empty result
     * posts nothing.
     */
    public void abrirProcessos() throws SolicitacaoAlvaraException, AuthenticationException {
        try {
            Optional<Integer> idAssunto = Optional.empty();
            if (Strings.isEmpty(assuntoOsmSelecionado) || assuntoOsmSelecionado.equals("alvaraLocalizacao")) {
                idAssunto = Optional.of(getCodigoAssuntoAlvaraLocalizacao());
            } else if (assuntoOsmSelecionado.equals("acessibilidade")) {
                idAssunto = Optional.of(getCodigoAssuntoAcessibilidade());
            }
            List<ProcessoFiscalizacao> processos = SpringContext.getBean(FacadeProcessoFiscalizacao.class).abrirProcesso(solicitacaoSelecionado, idAssunto);

            if (!processos.isEmpty()) {
                renderizarBotaoAbrirProcesso = false;
                String mensagemProcesso = processos.size() == 1 ? "O processo foi aberto" : "Os Processos foram abertos";
                ShowMessage.addInfoMessage(VALIDACAO_DETALHES, String.format("%s com sucesso.", mensagemProcesso));
            }
        } catch (Exception e) {
            // Any failure, including a non-numeric code parameter, is posted to both message
            // targets and rethrown as SolicitacaoAlvaraException.
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage(VALIDACAO_DETALHES, e.getMessage());
            ShowMessage.addErrorMessage(VALIDACAO_PROVISORIO, e.getMessage());
            throw new SolicitacaoAlvaraException(e.getMessage(), e);
        }
    }

    /**
     * The new-process dialog is offered only when four conditions hold: fiscalization integration
     * has a value, a process was already generated for the request, the laudo is postura, and its
     * newest andamento is not LIBERADO_PROVISORIO. Any exception is posted and gives false.
     */
    public boolean verificaAberturaDoSegundoProcesso() {
        try {
            ParametroAlvaraEntity sistemaFiscalizacao = UtilsController.getParametroAlvara(ParametroAlvaraEnum.INTEGRACAO_FISCALIZACAO_SISTEMA);
            if (Objects.nonNull(sistemaFiscalizacao.getValor()) && Objects.nonNull(solicitacaoSelecionado)
                    && SimNaoEnum.SIM.getShortText().equalsIgnoreCase(solicitacaoSelecionado.getProcessoGerado())
                    && laudoSelecionado.getTipoLaudo().getIdTipoLaudo().equals(TipoLaudoEnum.POSTURA.getCodigo())
                    && !isUltimoAndamentoLiberadoProvisorio()) {
                return Boolean.TRUE;
            }
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage(VALIDACAO_DETALHES, e.getMessage());
        }
        return Boolean.FALSE;
    }

    /**
     * Sorts a copy of the history oldest first and keeps the last element, so it finds the newest
     * entry whatever order listaAndamentoLaudo is in. An empty history gives false.
     */
    private boolean isUltimoAndamentoLiberadoProvisorio() {
        AndamentoLaudoAlvaraEntity andamentoLaudo = listaAndamentoLaudo.stream()
                .sorted((a1, a2) -> a1.getDataAndamento().compareTo(a2.getDataAndamento()))
                .reduce((primeiro, segundo) -> segundo).orElse(null);
        return andamentoLaudo != null && StatusLaudoAlvara.LIBERADO_PROVISORIO.equals(andamentoLaudo.getStatus());
    }

    /**
     * Shows the manual open-process button only when automatic opening is not SIM, fiscalization
     * integration has a value, a request is selected and no process has been generated yet. On an
     * error the flag keeps its previous value.
     */
    public void verificaBotaoAbrirProcesso() {
        try {
            ParametroAlvaraEntity sistemaFiscalizacao = UtilsController.getParametroAlvara(ParametroAlvaraEnum.INTEGRACAO_FISCALIZACAO_SISTEMA);
            ParametroAlvaraEntity habilitaAberturaAutomatica = UtilsController.getParametroAlvara(ParametroAlvaraEnum.HABILITA_ABERTURA_PROCESSO_AUTOMATICA);
            renderizarBotaoAbrirProcesso =
                    !SimNaoEnum.SIM.getShortText().equalsIgnoreCase(habilitaAberturaAutomatica.getValor())
                            && Objects.nonNull(sistemaFiscalizacao.getValor()) &&
                            Objects.nonNull(solicitacaoSelecionado) && !SimNaoEnum.SIM.getShortText().equalsIgnoreCase(solicitacaoSelecionado.getProcessoGerado());
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage(VALIDACAO_DETALHES, e.getMessage());
        }
    }

    /**
     * Integer.parseInt throws NumberFormatException for a null or non-numeric parameter, and
     * abrirProcessos catches it.
     */
    private Integer getCodigoAssuntoAlvaraLocalizacao() throws BaseException {
        return Integer.parseInt(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.CODIGO_ASSUNTO_ALVARALOCALIZACAO_OSM));
    }

    private Integer getCodigoAssuntoAcessibilidade() throws BaseException {
        return Integer.parseInt(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.CODIGO_ASSUNTO_ACESSIBILIDADE_OSM));
    }

    /**
     * Cancels the request's fiscalization process before adding a cancelled andamento to every
     * laudo; if the first call fails, the laudos are left as they were. Only on success does the
     * dialog close, the reason get cleared and the reactivate button get recomputed.
     */
    public void cancelarTodosLaudos() {
        try {
            SpringContext.getBean(FacadeProcessoFiscalizacao.class).cancelarProcessoFiscalizacao(solicitacaoSelecionado, motivoCancelamento);
            SpringContext.getBean(FacadeParecerDoLaudo.class).addAndamentoCanceladoEmTodosLaudos(solicitacaoSelecionado, motivoCancelamento);
            RequestContext.getCurrentInstance().execute("dlgCancelarLaudos.hide()");
            motivoCancelamento = null;
            renderReativarLaudos = contemTodosLaudosCancelados();
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msgDlgCancelarLaudos", Strings.join(e.getMessage(), Objects.toString(e.getCause(), e.getMessage())));
        }
    }

    /**
     * Throws when any laudo of the selected request is cancelled, which stops
     * verificarAdicionarAndamento from recording a status.
     */
    private void existeSolicitacaoComLaudoCancelado() throws BaseException {
        boolean laudoCancelado = SpringContext.getBean(FacadeLaudoAlvara.class).isExisteLaudoComSituacaoCancelado(solicitacaoSelecionado);
        if (laudoCancelado) {
            throw new SolicitacaoAlvaraException(
                    "Solicitação com laudos cancelados, não é permitido inclusão de novo tipo de laudo.");
        }
    }

    /**
     * True when the Rede Sim menu is active for the entity or fiscalization is integrated.
     */
    public boolean exibirLinhaConsultaRedeSimEFiscalizacao() throws BaseException {
        return entidadeController.getMenu().isMenuAtivo(ParametroAlvaraEnum.INTEGRADO_REDESIM.name()) || isIntegradoComFiscalizacao();
    }

    // botão valida documento da tela de documentos do laudo.
    public void validarDocumento(LaudoAlvaraDocumentoEntity documento) {
        // Documents that are already validated are left alone. Otherwise the document is marked
        // SIM with the logged-in user's login and the whole laudo is saved. reiniciarListasUpload
        // then also drops any uploads still queued.
        if (!documento.isDocValidado()) {
            documento.setDocValidado(SimNaoEnum.SIM.getShortText());
            UsuarioEntity user = (UsuarioEntity) authenticationProviderAise.getUsuarioLogado();
            documento.setUsuarioValidacao(user.getUsuario());

            try {
                SpringContext.getBean(FacadeLaudoAlvara.class).salvarLaudoAlvara(laudoSelecionado);
                reiniciarListasUpload();
                ShowMessage.addInfoMessage("validacaoDocumentos", "Os documentos foram salvos com sucesso.");
            } catch (Exception e) {
                logger.error(e.getMessage(), e);
                ShowMessage.addErrorMessage("validacaoUpload", Strings.join(e.getMessage(), Objects.toString(e.getCause(), e.getMessage())));
            }
        }
    }

    /**
     * Reactivates the cancelled laudos, closes the dialog and recomputes whether every laudo is
     * still cancelled.
     */
    public void reativarLaudos() {
        try {
            SpringContext.getBean(FacadeParecerDoLaudo.class).reativarLaudosCancelados(solicitacaoSelecionado);
            RequestContext.getCurrentInstance().execute("dlgVerificarReativacaoLaudos.hide()");
            renderReativarLaudos = contemTodosLaudosCancelados();
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("msgReativarLaudos", Strings.join(e.getMessage(), Objects.toString(e.getCause(), e.getMessage())));
        }
    }

    private boolean contemTodosLaudosCancelados() throws BaseException {
        return SpringContext.getBean(FacadeParecerDoLaudo.class).verificarTodosLaudosCancelados(solicitacaoSelecionado);
    }

    /**
     * Builds the attachment view objects from the request's Rede Sim counterpart. A missing
     * counterpart gives an error message, and a failure while building is posted. A failure in the
     * lookup itself propagates to the caller.
     */
    public void montarAnexosSolicitacaoVo(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        SolicitacaoRedeSimEntity solicitacaoRedeSim = SpringContext.getBean(FacadeRedeSim.class).getSolicitacaoRedeSimBySolicitacaoAlvara(solicitacao);
        if (Objects.nonNull(solicitacaoRedeSim)) {
            try {
                anexosSolicitacaoSelecionada = SpringContext.getBean(FacadeRedeSim.class).montarAnexosSolicitacaoVo(solicitacaoRedeSim);
            } catch (BaseException e) {
                logger.error(e.getMessage(), e);
                ShowMessage.addErrorMessage("validacao", e.getMessage());
            }
        } else {
            ShowMessage.addErrorMessage("validacao", "Erro: Solicitação Rede Sim não encontrada para esta solicitação.");
        }
    }
}
