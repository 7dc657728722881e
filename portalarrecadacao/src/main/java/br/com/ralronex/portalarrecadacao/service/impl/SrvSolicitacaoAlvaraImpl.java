/*
 * Spring prototype service that stores alvará requests and carries them through laudo creation,
 * debt generation and printing. The save paths (initial, alteração, renovação, clone) take ids
 * from repository sequences, decide whether laudos are needed and call geraLaudos. geraLaudos
 * picks one of three sources: the Geo web service, Groovy scripts stored in the database, or the
 * activity-to-laudo table. imprimirTaxas creates or reuses the taxa mobiliária and laudo debts and
 * returns a carnê or bloqueto. imprimirAlvara expects those debts, checks documents and laudos,
 * applies the request to the cadastro through efetivaAlteracaoSolicitacao and builds the alvará.
 * Many branches depend on ParametroAlvara values read at call time.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.ClassificacaoTipoInscricaoEntity;
import br.com.ralronex.portalarrecadacao.domain.CnaePerimetroEntity;
import br.com.ralronex.portalarrecadacao.domain.HistoricoRenovacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.RestricaoConsultaPreviaEntity;
import br.com.ralronex.portalarrecadacao.domain.ScriptAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDebitoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeSefazEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaPreviaVo;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoAlvaraVo;
import br.com.ralronex.portalarrecadacao.domain.vo.DebitoLaudoVo;
import br.com.ralronex.portalarrecadacao.domain.vo.RestricaoAlvaraVo;
import br.com.ralronex.portalarrecadacao.dto.VerificacaoGeracaoLaudoDTO;
import br.com.ralronex.portalarrecadacao.dto.solicitacaoalvara.SolicitacaoAlvaraObservacaoDTO;
import br.com.ralronex.portalarrecadacao.enumerator.GrauDeRiscoEnum;
import br.com.ralronex.portalarrecadacao.enumerator.MotivoIndeferimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroEntidadeExercicioEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoScriptAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoConfiguradaException;
import br.com.ralronex.portalarrecadacao.exception.GeraDebitoException;
import br.com.ralronex.portalarrecadacao.exception.GuiaRecolhimentoNaoEncontradaException;
import br.com.ralronex.portalarrecadacao.exception.IndeferimentoRedeSimException;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroImobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.factory.SrvConsultaAtividadeFactory;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Pergunta;
import br.com.ralronex.portalarrecadacao.repository.RepositoryClassificacaoTipoInscricao;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCnaePerimetro;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryHistoricoRenovacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoExigido;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvaraNatureza;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoConsultaPrevia;
import br.com.ralronex.portalarrecadacao.repository.RepositoryScriptAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDebito;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDocumento;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraNumConselho;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidade;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidadeSefaz;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocial;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocialPessoa;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoDocRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoLaudo;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoDocumentosDTO;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaAtividade;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaPrevia;
import br.com.ralronex.portalarrecadacao.service.SrvContratoSocial;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvDesvincularPessoaComCadastro;
import br.com.ralronex.portalarrecadacao.service.SrvGeraBoletimMobiliario;
import br.com.ralronex.portalarrecadacao.service.SrvMontaObsAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvParametroAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasEnvio;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasMensagem;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasResposta;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoPK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ClassificacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoPK;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.EnderecoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.enumerator.TipoDocumentoRedeSimEnum;
import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeralIsencao;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroImobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnae;
import br.com.ralronex.tributacao.repository.aise.RepositoryContatoPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocial;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocialPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebitoParcela;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoAise;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoImpresso;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoTipo;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryGuiaRecolhimento;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioTestada;
import br.com.ralronex.tributacao.repository.aise.RepositoryIsencao;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioCbo;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryParametroEntidadeExercicio;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryProprietario;
import br.com.ralronex.tributacao.repository.aise.RepositoryRegimeFiscalPeriodoRealAise;
import br.com.ralronex.tributacao.repository.aise.RepositoryRhCbo;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoDocTipoInscricaoAlvara;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoDocumento;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import groovy.lang.GroovyShell;
import groovy.lang.Script;
import java.math.BigDecimal;
import java.net.URISyntaxException;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.apache.commons.lang3.StringUtils;
import org.hibernate.Hibernate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Prototype scope gives each lookup its own instance. Every field declared here is an injected
 * collaborator or a constant, so no request data is held between calls.
 */
@EloService("srvSolicitacaoAlvara")
@Scope("prototype")
public class SrvSolicitacaoAlvaraImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvSolicitacaoAlvara {

    private static final long PRIMEIRA_PARCELA = 1L;

    private static final long DEBITO_PAGO = 1L;

    /**
     * These message texts match the literals thrown by the laudo, document and debt checks below.
     * Those checks use their own literals, so editing a constant alone does not change what they
     * throw.
     */
    protected static final String TODOS_OS_LAUDOS_DEVEM_ESTAR_LIBERADOS = "Todos os Laudos devem estar liberados!";

    protected static final String TODOS_OS_DOCUMENTOS_DEVEM_ESTAR_VALIDADOS = "Todos os Documentos devem estar validados!";

    protected static final String IMPRIMIR_TAXAS_ANTES_DO_ALVARA = "Clique no botão de Imprimir Taxas antes de Imprimir o Alvará";

    protected static final String PAGAMENTO_DEBITOS_PENDENTES = "A impressão do alvará só será permitida após o pagamento de todos os débitos, favor comparecer à Prefeitura para regularização.";

    private static final long ENTIDADE = 1L;

    private static final String TIPO_NATUREZA_RURAL = "1";

    @Resource
    private RepositorySolicitacaoAlvaraDocumento repositorySolicitacaoAlvaraDocumento;

    @Resource
    private RepositoryProprietario repositoryProprietario;

    @Resource
    private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

    @Resource
    private RepositoryCadastroMobiliario repositoryCadastroMobiliario;

    @Resource
    private RepositoryCadastroGeral repositoryCadastroGeral;

    @Resource
    private RepositoryPessoa repositoryPessoa;

    @Resource
    private RepositoryContratoSocial repositoryContratoSocial;

    @Resource
    private RepositoryContratoSocialPessoa repositoryContratoSocialPessoa;

    @Resource
    private RepositoryEnderecoPessoa repositoryEnderecoPessoa;

    @Resource
    private RepositoryLaudoExigido repositoryLaudoExigido;

    @Resource
    private RepositoryLaudoAlvara repositoryLaudoAlvara;

    @Resource
    private RepositoryMobiliarioSituacao repositoryMobiliarioSituacao;

    @Resource
    private RepositorySolicitacaoAlvaraAtividade repositorySolicitacaoAlvaraAtividade;

    @Resource
    private RepositorySolicitacaoAlvaraNumConselho repositorySolicitacaoAlvaraNumConselho;

    @Resource
    private RepositorySolicitacaoAlvaraDebito repositorySolicitacaoAlvaraDebito;

    @Resource
    private RepositoryDebito repositoryDebito;

    @Resource
    private SrvDebitosPortal srvDebitosPortal;

    @Resource
    private RepositoryMobiliarioCbo repositoryMobiliarioCbo;

    /**
     * Client of the Geo web service. verificaAtividadesPorWS sends it only the activity codes that
     * are found in the CNAE perimeter table.
     */
    @Resource
    private SrvWebServiceGeoImpl srvWebServiceGeo;

    @Resource
    private RepositoryTipoLaudo repositoryTipoLaudo;

    @Resource
    private RepositoryImobiliarioTestada repositoryImobTestada;

    @Resource
    private RepositoryIsencao repositoryIsencao;

    @Resource
    private RepositoryBoletimMobiliario repositoryBoletimMobiliario;

    @Resource
    private RepositoryCadastroGeralIsencao repositoryCadastroGeralIsencao;

    @Resource
    private RepositorySituacaoMobiliario repositorySituacaoMobiliario;

    @Resource
    private RepositoryCadastroImobiliario repositoryCadastroImobiliario;

    @Resource
    private RepositoryParametroGeral repositoryParametroGeral;

    @Resource
    private RepositorySolicitacaoAlvaraValidadeSefaz repositoryValidadeSefaz;

    @Resource
    private RepositoryHistoricoRenovacaoAlvara repositoryHistoricoRenovacaoAlvara;

    @Resource
    private RepositoryDocumentoAise repositoryDocumentoAise;

    @Resource
    private RepositoryDocumentoImpresso repositoryDocumentoImpresso;

    @Resource
    private RepositoryCnae repositoryCnae;

    @Resource
    private RepositoryEntidadeTributacao repositoryEntidadeTributacao;

    @Resource
    private RepositoryParametroEntidadeExercicio repositoryParametroEntidadeExercicio;

    @Resource
    private RepositoryGuiaRecolhimento repositoryGuiaRecolhimento;

    @Resource
    private SrvMontaObsAlvara srvMontaObsAlvara;

    @Resource
    private RepositoryDocumentoTipo repositoryDocumentoTipo;

    @Resource
    private RepositorySolicitacaoAlvaraValidade repositorySolicitacaoValidade;

    @Resource
    private RepositoryParametroAlvaraNatureza repositoryParametroAlvaraNatureza;

    @Resource
    private RepositoryParametroAlvara repositoryParametroAlvara;

    @Resource
    protected RepositoryDebitoParcela repositoryDebitoParcela;

    @Resource
    private SrvSolicitacaoAlvaraPrestadorServicoImpl srvSolicitacaoAlvaraPrestadorServicoImpl;

    @Resource
    protected SrvGeraBoletimMobiliario srvGeraBoletimMobiliarioAlvara;

    @Resource
    protected RepositoryRhCbo repositoryRhCbo;

    /**
     * Chooses the SrvConsultaAtividade implementation for a given request. Grau-de-risco loading,
     * exigência/proibição loading and the per-activity laudo-exigido checks in this class all go
     * through the instance it returns.
     */
    @Autowired
    private SrvConsultaAtividadeFactory srvConsultaAtividadeFactory;

    @Resource
    private RepositoryCnaePerimetro repositoryCnaePerimetro;

    @Resource
    private RepositoryAtividadeMei repositoryAtividadeMei;

    @Resource
    private RepositoryContatoPessoa repositoryContatoPessoa;

    @Resource
    private RepositoryRestricaoConsultaPrevia repositoryRestricaoConsultaPrevia;

    @Resource
    private SrvDesvincularPessoaComCadastro srvDesvincularPessoaComCadastro;

    @Resource
    private RepositoryRegimeFiscalPeriodoRealAise repositoryRegimeFiscalPeriodoRealAise;

    @Resource
    private RepositoryConsultaRedeSim repositoryConsultaRedeSim;

    @Resource
    private RepositorySolicitacaoContratoSocial repositorySolicitacaoContratoSocial;

    @Resource
    private RepositorySolicitacaoContratoSocialPessoa repositorySolicitacaoContratoSocialPessoa;

    @Resource
    private SrvParametroAlvara srvParametroAlvara;

    @Resource
    private RepositoryTipoDocTipoInscricaoAlvara repositoryTipoDocTipoInscricaoAlvara;

    @Resource
    private RepositoryTipoDocumento repositoryTipoDocumento;

    @Resource
    private SrvSolicitacaoAlvaraPrestadorServico srvSolicitacaoAlvaraPrestadorServico;

    @Resource
    private SrvContratoSocial srvContratoSocial;

    @Resource
    private SrvFindTipoInscricaoAlvaraImpl srvFindTipoInscricaoAlvara;

    @Resource
    private RepositoryClassificacaoTipoInscricao repositoryClassificacaoTipoInscricao;

    @Resource
    private RepositoryScriptAlvara repositoryScriptAlvara;

    @Resource
    private RepositorySolicitacaoDocRedeSim repositorySolicitacaoDocRedeSim;

    /**
     * Records an andamento entry for each laudo that is created already released for low risk
     * (LAUDO_LIBERADO_RISCO_B), both in salvarLaudo and in saveSolicitacaoRenovacao.
     */
    @Resource
    private SrvAndamentoLaudoAlvaraImpl srvAndamentoLaudoAlvara;

    @Resource
    private SrvConsultaPrevia srvConsultaPrevia;

    @Resource
    private RepositoryCadastroGeralIsencao cadastroGeralIsencao;

    @Override
    public void setRepositoryLaudoAlvara(RepositoryLaudoAlvara repositoryLaudoAlvara) {
        this.repositoryLaudoAlvara = repositoryLaudoAlvara;
    }

    public void setRepositoryScriptAlvara(RepositoryScriptAlvara repositoryScriptAlvara) {
        this.repositoryScriptAlvara = repositoryScriptAlvara;
    }

    public void setRepositoryLaudoExigido(RepositoryLaudoExigido repositoryLaudoExigido) {
        this.repositoryLaudoExigido = repositoryLaudoExigido;
    }

    public void setRepositoryIsencao(RepositoryIsencao repositoryIsencao) {
        this.repositoryIsencao = repositoryIsencao;
    }

    public void setRepositoryImobTestada(RepositoryImobiliarioTestada repositoryImobTestada) {
        this.repositoryImobTestada = repositoryImobTestada;
    }

    public void setRepositoryTipoLaudo(RepositoryTipoLaudo repositoryTipoLaudo) {
        this.repositoryTipoLaudo = repositoryTipoLaudo;
    }

    public void setSrvWebServiceGeo(SrvWebServiceGeoImpl srvWebServiceGeo) {
        this.srvWebServiceGeo = srvWebServiceGeo;
    }

    public void setRepositoryMobiliarioCbo(RepositoryMobiliarioCbo repositoryMobiliarioCbo) {
        this.repositoryMobiliarioCbo = repositoryMobiliarioCbo;
    }

    public void setRepositorySolicitacaoAlvaraNumConselho(RepositorySolicitacaoAlvaraNumConselho repositorySolicitacaoAlvaraNumConselho) {
        this.repositorySolicitacaoAlvaraNumConselho = repositorySolicitacaoAlvaraNumConselho;
    }

    public void setRepositorySolicitacaoAlvaraAtividade(RepositorySolicitacaoAlvaraAtividade repositorySolicitacaoAlvaraAtividade) {
        this.repositorySolicitacaoAlvaraAtividade = repositorySolicitacaoAlvaraAtividade;
    }

    @Override
    public void setRepositorySolicitacaoAlvara(RepositorySolicitacaoAlvara repositorySolicitacaoAlvara) {
        this.repositorySolicitacaoAlvara = repositorySolicitacaoAlvara;
        // The helper superclass keeps its own reference, so both fields are set. Otherwise
        // inherited helper methods and this class could work with different repository instances.
        // The other overriding setters below follow the same pattern.
        super.setRepositorySolicitacaoAlvara(repositorySolicitacaoAlvara);
    }

    @Override
    public void setRepositoryRestricaoConsultaPrevia(RepositoryRestricaoConsultaPrevia repositoryRestricaoConsultaPrevia) {
        this.repositoryRestricaoConsultaPrevia = repositoryRestricaoConsultaPrevia;
        super.setRepositoryRestricaoConsultaPrevia(repositoryRestricaoConsultaPrevia);
    }

    @Override
    public void setRepositoryParametroGeral(RepositoryParametroGeral repositoryParametroGeral) {
        this.repositoryParametroGeral = repositoryParametroGeral;
        super.setRepositoryParametroGeral(repositoryParametroGeral);
    }

    public void setSrvGeraBoletimMobiliarioAlvara(SrvGeraBoletimMobiliario srvGeraBoletimMobiliarioAlvara) {
        this.srvGeraBoletimMobiliarioAlvara = srvGeraBoletimMobiliarioAlvara;
    }

    @Override
    public void setRepositoryCadastroMobiliario(RepositoryCadastroMobiliario repositoryCadastroMobiliario) {
        this.repositoryCadastroMobiliario = repositoryCadastroMobiliario;
        super.setRepositoryCadastroMobiliario(repositoryCadastroMobiliario);
    }

    @Override
    public void setRepositoryCadastroGeral(RepositoryCadastroGeral repositoryCadastroGeral) {
        this.repositoryCadastroGeral = repositoryCadastroGeral;
        super.setRepositoryCadastroGeral(repositoryCadastroGeral);
    }

    public void setRepositorySolicitacaoAlvaraDebito(RepositorySolicitacaoAlvaraDebito repositorySolicitacaoAlvaraDebito) {
        this.repositorySolicitacaoAlvaraDebito = repositorySolicitacaoAlvaraDebito;
    }

    public void setRepositoryDebito(RepositoryDebito repositoryDebito) {
        this.repositoryDebito = repositoryDebito;
    }

    public void setSrvDebitosPortal(SrvDebitosPortal srvDebitosPortal) {
        this.srvDebitosPortal = srvDebitosPortal;
    }

    @Override
    public void setRepositoryConsultaRedeSim(RepositoryConsultaRedeSim repositoryConsultaRedeSim) {
        this.repositoryConsultaRedeSim = repositoryConsultaRedeSim;
        super.setRepositoryConsultaRedeSim(repositoryConsultaRedeSim);
    }

    @Override
    public void setRepositoryCnae(RepositoryCnae repositoryCnae) {
        this.repositoryCnae = repositoryCnae;
        super.setRepositoryCnae(repositoryCnae);
    }

    @Override
    public void setRepositorySolicitacaoContratoSocial(RepositorySolicitacaoContratoSocial repositorySolicitacaoContratoSocial) {
        this.repositorySolicitacaoContratoSocial = repositorySolicitacaoContratoSocial;
        super.setRepositorySolicitacaoContratoSocial(repositorySolicitacaoContratoSocial);
    }

    @Override
    public void setSrvContratoSocial(SrvContratoSocial srvContratoSocial) {
        this.srvContratoSocial = srvContratoSocial;
        super.setSrvContratoSocial(srvContratoSocial);
    }

    @Override
    public void setSrvFindTipoInscricaoAlvara(SrvFindTipoInscricaoAlvaraImpl srvFindTipoInscricaoAlvara) {
        this.srvFindTipoInscricaoAlvara = srvFindTipoInscricaoAlvara;
        super.setSrvFindTipoInscricaoAlvara(srvFindTipoInscricaoAlvara);
    }

    public void setRepositorySolicitacaoContratoSocialPessoa(RepositorySolicitacaoContratoSocialPessoa repositorySolicitacaoContratoSocialPessoa) {
        this.repositorySolicitacaoContratoSocialPessoa = repositorySolicitacaoContratoSocialPessoa;
    }

    @Override
    public SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracao(SolicitacaoAlvaraEntity solicitacao)
            throws SolicitacaoAlvaraException, BaseException {
        // Same save path as the variant without laudos, except that here laudos may be generated
        // when the request's naturezas and cadastro situation call for them.
        return saveSolicitacaoAlvaraEventosAlteracao(solicitacao, true);
    }

    @Override
    public SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracaoSemLaudo(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException, BaseException {
        // Runs every step of the alteração save (activities, documents, contrato social, boletins,
        // isenção, natureza jurídica) but never calls geraLaudos, whatever the naturezas are.
        return saveSolicitacaoAlvaraEventosAlteracao(solicitacao, false);
    }

  @Override
  public SolicitacaoAlvaraEntity atualizarSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    // saveOrUpdate is followed by flush so pending SQL runs now. The returned, session-attached
    // instance is the one whose lazy collections are then initialized and returned.
    SolicitacaoAlvaraEntity solicitacao = repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
    repositorySolicitacaoAlvara.flush();
    // The cadastro mobiliário must be non-null here, since it is dereferenced without a check. Its
    // situation list and the laudos are loaded while the session is open, so callers can read them
    // later.
    Hibernate.initialize(solicitacao.getCadastroMobiliario().getMobiliarioSituacao());
    Hibernate.initialize(solicitacao.getLaudos());

    // Activities and each activity's council numbers are initialized only when the activity
    // collection exists.
    if (Objects.nonNull(solicitacao.getSolicitacaoAlvaraAtividades())) {
      Hibernate.initialize(solicitacao.getSolicitacaoAlvaraAtividades());
      solicitacao.getSolicitacaoAlvaraAtividades().forEach(p -> Hibernate.initialize(p.getNumerosConselho()));
    }

    // For each situation row, the SituacaoMobiliario and its alvará-situation list are loaded as
    // well. A row whose situation is null is left with only the row itself loaded.
    if (solicitacao.getCadastroMobiliario().getMobiliarioSituacao() != null) {
      for (MobiliarioSituacaoEntity mobiliarioSituacao : solicitacao.getCadastroMobiliario().getMobiliarioSituacao()) {
        Hibernate.initialize(mobiliarioSituacao.getSituacaoMobiliario());
        if (mobiliarioSituacao.getSituacaoMobiliario() != null) {
          Hibernate.initialize(mobiliarioSituacao.getSituacaoMobiliario().getSituacoesMobiliarioAlvara());
        }
      }
    }
    return solicitacao;
  }

  private SolicitacaoAlvaraEntity saveSolicitacaoAlvaraEventosAlteracao(SolicitacaoAlvaraEntity solicitacao, boolean habilitaGeracaoLaudo) throws BaseException {
    // geraLaudo collects the reasons to create laudos. The steps below can only turn it on, and it
    // is acted on only when habilitaGeracaoLaudo is also true.
    boolean geraLaudo = false;
    if (solicitacao.isAlteracaoRazaoOuSocioOuRazaoESocio()) {
      // Razão-social or sócio alteration needs laudos when the cadastro has no validity date or is
      // not vencido. Example: cadastro with a validity date and situation vencido gives no laudo
      // from this test. Other requests need laudos when desatualizado or vencido.
      if (solicitacao.getCadastroMobiliario().getDataValidadeAlvara() == null || !solicitacao.isSituacaoMobiliarioVencido()) {
        geraLaudo = true;
      }
    } else if (solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()) {
      geraLaudo = true;
    }

    // A RedeSim request with sócio alteration, or with no contrato social yet, gets its contrato
    // social filled from the integration data and copied to the cadastro mobiliário before
    // anything else is saved.
    if (solicitacao.isRedeSim() && (solicitacao.isNaturezaAlteracaoSocio() || Objects.isNull(solicitacao.getContratoSocial()))) {
      try {
        srvContratoSocial.preencherContratoSocialBySolicitacao(solicitacao);
        formatLogSolicitacaoContratoSocialAlvara("Natureza de alteração de sócio", solicitacao);
        atualizaContratoSocialCadastroMobiliario(solicitacao, true);
      } catch (Exception e) {
        logger.error(e.getMessage(), e);
        // Any failure while filling the contrato social stops the save and is rethrown with the
        // integration's message appended.
        throw new SolicitacaoAlvaraException("Ocorreu uma falha ao preencher o contrato social recebido pela integração. " + e.getMessage(), e);
      }
    }

    // The request date is reset to now on every alteração save, not only the first.
    solicitacao.setDataSolicitacao(Calendar.getInstance().getTime());
    // Activities are loaded and saved before the document and contrato-social steps. The laudo
    // checks further down read these activities.
    carregarEsalvarAtividadesNaSolicitacao(solicitacao);
    // The documents sent with the request get their ids, as the initial request's do, before the
    // request is saved with them.
    salvarSolicitacaoDocumentos(solicitacao);
    // SALVA CONTRATO_SOCIAL
    logger.info("adicionaSolicitacaoContratoSocial------- salvarSolicitacaoAlvaraAlteracao");
    this.adicionaSolicitacaoContratoSocial(solicitacao);

    // Mudança de endereço always needs laudos, whatever the cadastro situation is.
    if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)) {
      geraLaudo = true;
    }

    // Alteração de atividade first updates the request's atividade principal and then always needs
    // laudos.
    if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
      this.alteraAtividadePrincipalDaSolicitacao(solicitacao);
      geraLaudo = true;
    }

    // For mudança de área, the stored flag becomes N only when the area is not larger and the
    // cadastro is neither desatualizado nor vencido. Example: same area but desatualizado stores S
    // and needs laudos.
    if (solicitacao.isNaturezaMudancaArea()) {
      if (!solicitacao.isAreaMaiorQueAtual() && !solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()) {
        solicitacao.setAreaMaiorQueAtual(SimNaoEnum.NAO.getShortText());
      } else {
        solicitacao.setAreaMaiorQueAtual(SimNaoEnum.SIM.getShortText());
        geraLaudo = true;
      }
    }

    // Both conditions are required. The SemLaudo entry point passes false, so no laudo is created
    // even for mudança de endereço.
    if (habilitaGeracaoLaudo && geraLaudo) {
      geraLaudos(solicitacao);
    }

    // A provisional validity is added only for low-risk requests.
    if (solicitacao.isGrauRiscoBaixo()) {
      this.adicionaValidadeAlvaraProvisorio(solicitacao);
    }

    // Boletins are generated from the current state of the request and saved before the request
    // itself is saved.
    List<BoletimMobiliarioEntity> boletinsGerados = srvGeraBoletimMobiliarioAlvara.geraBoletimMobiliario(solicitacao);
    srvGeraBoletimMobiliarioAlvara.salvarBoletinsMobiliario(boletinsGerados);

    // Isenção and natureza jurídica are updated only when the request has a cadastro mobiliário.
    if (Objects.nonNull(solicitacao.getCadastroMobiliario())) {
      this.salvarCadastroGeralIsencao(solicitacao.getCadastroMobiliario(), solicitacao);
      this.atualizarNaturezaJuridica(solicitacao);
    }
    // The request is marked finalizado and saved last. The instance returned by saveOrUpdate
    // replaces the argument and is what callers receive.
    solicitacao.setFinalizado(SimNaoEnum.SIM.getShortText());
    solicitacao = repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);
    formatLogSolicitacaoContratoSocialAlvara("Método: salvarSolicitacaoAlvaraAlteracao", solicitacao);

    return solicitacao;
  }

  protected void carregaGrauRiscoDaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
    // The factory picks the implementation for this request, and that implementation sets the grau
    // de risco on the request.
    SrvConsultaAtividade srvConsultaAtividade = srvConsultaAtividadeFactory
      .getConsultaAtividadeInstance(solicitacao);

    srvConsultaAtividade.carregaGrauRiscoDaSolicitacao(solicitacao);
  }

  @Override
  public void carregaExigenciasProibicaoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
    // Exigências and proibições are loaded only for initial requests or for endereço, área or
    // atividade changes, and only when the request has at least one activity. Other requests are
    // left untouched.
    if ((solicitacao.isNaturezaInicial() || solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE))
        && !EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades())) {
      SrvConsultaAtividade srvConsultaAtividade = srvConsultaAtividadeFactory
          .getConsultaAtividadeInstance(solicitacao);

      srvConsultaAtividade.carregaExigenciasProibicaoNaSolicitacao(solicitacao, solicitacao.getSolicitacaoAlvaraAtividades());
    }
  }

  protected void salvarAlteracaoAtividade(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
    // Called from efetivaAlteracaoSolicitacao for alteração de atividade. The activities,
    // MobiliarioCnae links, activity use and grau de risco are refreshed in this order before the
    // mobiliário service data is saved.
    this.carregaMobiliarioAtividades(solicitacao);
    // Atualiza o MobiliarioCnae com as atividades da solicitação
    this.vincularMobiliarioCnae(solicitacao);
    // Atualiza a utilização do mobiliario atividade
    this.getUtilizaMobiliarioAtividade(solicitacao);
    // Atualiza o grau de risco da requisição
    this.carregaGrauRiscoDaSolicitacao(solicitacao);
    salvarMobiliarioServico(solicitacao);
  }

  public void consultarWSAtividades(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
    // Loads the lazy cadastro mobiliário before the loop, because isSituacaoGeraLaudo and the MEI
    // test both read it.
    Hibernate.initialize(solicitacao.getCadastroMobiliario());
    Set<LaudoExigidoEntity> listaLaudoExigido = new HashSet<>();

    for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
      // The test does not depend on the activity, so for a given request either every activity is
      // checked or none is.
      if (isSituacaoGeraLaudo(solicitacao)) {
        if (solicitacao.isSolicitacaoMEIPrestador()) {
          executaVerificacaoLaudoExigidoAtividadeMei(listaLaudoExigido, atividade.getAtividadeMei());
        } else {
          executaVerificacaoLaudoExigido(solicitacao, listaLaudoExigido, atividade);
        }
      }
    }
    // salvarLaudo runs even when no laudo was collected, which leaves the request with an empty
    // laudo list.
    salvarLaudo(new ArrayList<>(listaLaudoExigido), solicitacao);
    // gerarAlvara is S for every grau de risco except alto.
    solicitacao.setGerarAlvara(SimNaoEnum.toShortText(!solicitacao.isGrauRiscoAlto()));
  }

  protected void consultarAtividadesNovoGeo(SolicitacaoAlvaraEntity solicitacao)
    throws BaseException
  {
    // REMOVE OS ITENS REPETIDOS DA LISTA DE LAUDOS EXIGIDOS
    Set<LaudoExigidoEntity> listaLaudoExigido = new HashSet<>();

    // Same loop as consultarWSAtividades. An MEI-prestador request takes laudo types from its
    // atividade MEI, and any other request uses the factory's laudo-exigido check.
    for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
      if (isSituacaoGeraLaudo(solicitacao)) {
        if (solicitacao.isSolicitacaoMEIPrestador()) {
          executaVerificacaoLaudoExigidoAtividadeMei(listaLaudoExigido, atividade.getAtividadeMei());
        } else {
          executaVerificacaoLaudoExigido(solicitacao, listaLaudoExigido, atividade);
        }
      }
    }
    // The set is copied to a list. salvarLaudo also drops entries that repeat a tipo de laudo id,
    // so duplicates that escaped the set are still not saved twice.
    salvarLaudo(new ArrayList<>(listaLaudoExigido), solicitacao);

    atribuirGerarAlvara(solicitacao);
  }

  private void atribuirGerarAlvara(SolicitacaoAlvaraEntity solicitacao) {
    // Same rule as in consultarWSAtividades: gerarAlvara is S unless the request is grau de risco
    // alto.
    solicitacao.setGerarAlvara(SimNaoEnum.toShortText(!solicitacao.isGrauRiscoAlto()));
  }

  public boolean isSituacaoGeraLaudo(SolicitacaoAlvaraEntity solicitacao) {
    // The current and full situation collections are loaded first, because the natureza tests
    // below read the cadastro situation.
    Optional.ofNullable(solicitacao.getCadastroMobiliario())
            .ifPresent(cadastroMobiliario -> {
              Hibernate.initialize(cadastroMobiliario.getMobiliarioSituacaoAtual());
              Hibernate.initialize(cadastroMobiliario.getMobiliarioSituacao());
            });

    // Laudos are due for: an initial request; razão social while desatualizado or vencido;
    // alteração de atividade; mudança de endereço; or mudança de área with a larger area or a
    // desatualizado/vencido cadastro. Example: a request with only alteração de sócios gives
    // false.
    if (!solicitacao.isNaturezaInicial()
        && !((solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL)) && solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido())
        && !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)
        && !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)
        && !((solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA)) && (solicitacao.isAreaMaiorQueAtual() || solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()))) {
      return Boolean.FALSE;
    }
    return Boolean.TRUE;
  }

  protected void formatLogSolicitacaoContratoSocialAlvara(String prefixo, SolicitacaoAlvaraEntity solicitacaoAlvaraEntity) {
    // Logs the request id with the contrato social id, or null when the request has no contrato
    // social.
    logger.info(String.format("%s - Preenchido na solicitação do alvará %d a solicitação de contrato social %d", prefixo, solicitacaoAlvaraEntity.getSolicitacaoAlvara(), Optional.ofNullable(solicitacaoAlvaraEntity.getContratoSocial()).map(SolicitacaoContratoSocialEntity::getId).orElse(null)));
  }

  private void executaVerificacaoLaudoExigidoAtividadeMei(Set<LaudoExigidoEntity> listaLaudoExigido, AtividadeMeiEntity atividade) throws BaseException {
    // The facade is taken from the Spring context at call time instead of being injected.
    List<TipoLaudoEntity> tiposLaudo = SpringContext.getBean(FacadeSolicitacaoAlvara.class).getTiposLaudoAtividadeMei(atividade);

    for (TipoLaudoEntity tipoLaudo : tiposLaudo) {
      LaudoExigidoEntity laudoExigido = new LaudoExigidoEntity();
      laudoExigido.setTipoLaudo(tipoLaudo);
      // A tipo de laudo is added only if no entry already has the same código. The set is copied
      // to a list on each check, so later activities cannot add a código an earlier one added.
      if (!existeTipoLaudoNaLista(laudoExigido.getTipoLaudo(), new ArrayList<>(listaLaudoExigido))) {
        listaLaudoExigido.add(laudoExigido);
      }
    }
  }

  private void executaVerificacaoLaudoExigido(SolicitacaoAlvaraEntity solicitacaoAlvara, Set<LaudoExigidoEntity> listaLaudoExigido, SolicitacaoAlvaraAtividadeEntity atividade) throws BaseException {
    // The factory-chosen implementation adds the laudos exigidos for this activity straight into
    // the shared set.
    SrvConsultaAtividade srvConsultaAtividade = srvConsultaAtividadeFactory
      .getConsultaAtividadeInstance(solicitacaoAlvara);

    srvConsultaAtividade.executaVerificacaoLaudoExigido(solicitacaoAlvara, listaLaudoExigido, atividade);
  }

  private boolean existeTipoLaudoNaLista(TipoLaudoEntity tipoLaudo, List<LaudoExigidoEntity> listaLaudoExigido) {
    for (LaudoExigidoEntity laudo : listaLaudoExigido) {
      // Comparison is by código with equals and stops at the first match. A null código on an
      // existing entry would throw.
      if (laudo.getTipoLaudo().getCodigo().equals(tipoLaudo.getCodigo())) {
        return true;
      }
    }
    return false;
  }

  public List<LaudoExigidoEntity> removeLaudoRepetidos(List<LaudoExigidoEntity> laudos,
    Comparator<LaudoExigidoEntity> comparator)
  {
    // The TreeSet keeps the first element of each group the comparator treats as equal. Example:
    // with a comparator on tipo código, [A(x), B(y), C(x)] becomes [A, B].
    Set<LaudoExigidoEntity> t = new TreeSet<LaudoExigidoEntity>(comparator);
    t.addAll(laudos);

    // The result follows the comparator's order, not the input order.
    return new LinkedList<LaudoExigidoEntity>(t);

  }

  public SolicitacaoAlvaraEntity salvarIdDebitoSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    // Plain save with no flush. The debt id must already be set on the entity by the caller.
    return repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
  }

  @Override
  public SolicitacaoAlvaraEntity salvarSolicitacaoInicial(SolicitacaoAlvaraEntity solicitacaoAlvara, boolean restricaoCadastroExistente) throws BaseException {
    // The cadastro geral is marked as logically excluded before saving. imprimirTaxas and
    // gerarDebitoAlvaraTaxaMobiliaria set it back to N when taxes are generated.
    solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setExclusaoLogica(SimNaoEnum.getSimShortText());
    this.salvarSolicitacaoAlvaraInicial(solicitacaoAlvara, restricaoCadastroExistente);
    // Laudos are generated only after the initial save, so they refer to a stored request.
    this.geraLaudos(solicitacaoAlvara);
    return solicitacaoAlvara;
  }

  @Override
  public List<LaudoExigidoEntity> buscarLaudosExigidosPorAtividade(List<SolicitacaoAlvaraAtividadeEntity> listaAtividades)
      throws AtividadeNaoConfiguradaException {
    // Laudos come straight from the activity-to-laudo table. AtividadeNaoConfiguradaException
    // passes through to the caller.
    return repositoryLaudoExigido.getLaudoPorAtividade(listaAtividades);
  }

  @Override
  public void salvarLaudo(List<LaudoExigidoEntity> listaLaudoExigido, SolicitacaoAlvaraEntity solicitacaoAlvara)
      throws BaseException {

    // Builds a new laudo for each distinct tipo de laudo id in the input, and the request's laudo
    // list is replaced with these new laudos at the end.
    ArrayList<LaudoAlvaraEntity> listaLaudos = new ArrayList<>();
    for (LaudoExigidoEntity laudoExigido : listaLaudoExigido) {
      Boolean existeLaudo = Boolean.FALSE;
      // Duplicates are found by comparing idTipoLaudo. Example: two exigências with the same tipo
      // id produce a single laudo.
      if (!EloListUtils.safeIsEmpty(listaLaudos)) {
        existeLaudo = listaLaudos.stream().anyMatch(laudo -> laudo.getTipoLaudo().getIdTipoLaudo()
            .compareTo(laudoExigido.getTipoLaudo().getIdTipoLaudo()) == 0);
      }

      if (Boolean.FALSE.equals(existeLaudo)) {
        logger.info("LAUDO EXIGIDO...." + laudoExigido.getTipoLaudo());
        LaudoAlvaraEntity laudoAlvara = new LaudoAlvaraEntity();
        laudoAlvara.setTipoLaudo(laudoExigido.getTipoLaudo());
        laudoAlvara.setIdSolicitacaoAlvara(solicitacaoAlvara);
        laudoAlvara.setIdLaudoAlvara(repositoryLaudoAlvara.getSequence());
        laudoAlvara.setUsuario((UsuarioEntity) getUsuarioLogado());

        // Status choice: released for low risk (with vistoriar N) when the inherited rule allows
        // it; otherwise EM_ANDAMENTO; otherwise LIBERDADE_ECONOMICA when the request is liberdade
        // econômica or an MEI with both data-update parameters set to S.
        if(gerarLaudoLiberadoRiscoBaixo(solicitacaoAlvara)) {
          laudoAlvara.setStatus(StatusLaudoAlvara.LAUDO_LIBERADO_RISCO_B);
          laudoAlvara.setVistoriar("N");
        } else if (!solicitacaoAlvara.isGrauRiscoLiberdadeEconomica() && !isMeisECriaLaudosAoRececerDadosEmpresaEnviaInscricaoComDadosAtualizados(solicitacaoAlvara)) {
          laudoAlvara.setStatus(StatusLaudoAlvara.EM_ANDAMENTO);
        } else {
          laudoAlvara.setStatus(StatusLaudoAlvara.LIBERDADE_ECONOMICA);
        }

        // Each laudo is flushed right away so it exists in the database before its andamento is
        // recorded.
        laudoAlvara = repositoryLaudoAlvara.saveOrUpdate(laudoAlvara);
        repositoryLaudoAlvara.flush();

        // The low-risk rule is evaluated again here. An andamento is added only for laudos created
        // in that state.
        if(gerarLaudoLiberadoRiscoBaixo(solicitacaoAlvara)) {
          srvAndamentoLaudoAlvara.adicionarAndamentoLaudoRiscoBaixo(laudoAlvara, laudoAlvara.getUsuario());
        }

        listaLaudos.add(laudoAlvara);
      }
    }
    // Only laudos created in this call end up on the request.
    solicitacaoAlvara.setLaudos(listaLaudos);
  }

  public void alteraSituacaoCadastroExclusaoLogica(CadastroGeralAiseEntity cadastroGeral, String situacao) {
    // The flag is saved and flushed immediately, so later queries in the same session already see
    // the cadastro as active or excluded.
    cadastroGeral.setExclusaoLogica(situacao);
    repositoryCadastroGeral.saveOrUpdate(cadastroGeral);
    repositoryCadastroGeral.flush();
  }

    @Override
    public SolicitacaoAlvaraEntity saveSolicitacaoRenovacao(SolicitacaoAlvaraEntity solicitacao, List<LaudoAlvaraEntity> listaLaudos) {
        // The renovação copy gets a fresh request id and a new number for its exercício under
        // entity 1, before its activities are linked.
        solicitacao.setSolicitacaoAlvara(repositorySolicitacaoAlvara.getSequence());
        solicitacao.setNumeroSolicitacao(repositorySolicitacaoAlvara.getNumeroSolicitacao(1L, solicitacao.getExercicio()));
        // Each activity gets its own sequence id and points back to the new request. Without the
        // back-reference the activity rows would not link to it.
        for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
            atividade.setIdSolicitacaoAtividade(repositorySolicitacaoAlvaraAtividade.getSequence());
            atividade.setSolicitacaoAlvara(solicitacao);
        }
        // Documents are only re-pointed to the new request. Their ids are kept as they are.
        if (solicitacao.getDocumentos() != null) {
            for (SolicitacaoAlvaraDocumentoEntity documento : solicitacao.getDocumentos()) {
                documento.setSolicitacaoAlvara(solicitacao);
            }
        }
        // The request is saved before the laudos, since each new laudo refers to it.
        solicitacao = repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);

        // One new laudo is created per previous laudo. A null or empty list produces no laudos.
        if (listaLaudos != null && !listaLaudos.isEmpty()) {
            try {
                for (LaudoAlvaraEntity laudoAlvara : listaLaudos) {
                    LaudoAlvaraEntity laudo = new LaudoAlvaraEntity();
                    laudo.setIdSolicitacaoAlvara(solicitacao);
                    // Low-risk renovação releases every laudo at once. Otherwise a previous laudo
                    // whose validity has passed restarts as EM_ANDAMENTO, and one still valid
                    // becomes LIBERADO_PROVISORIO until that same date. Example: a previous laudo
                    // valid until next month stays provisório until next month.
                    if (this.gerarLaudoLiberadoRiscoBaixo(solicitacao)) {
                        laudo.setStatus(StatusLaudoAlvara.LAUDO_LIBERADO_RISCO_B);
                        laudo.setVistoriar("N");
                    } else {
                        // The previous laudo must carry a validity date on this path, since it is
                        // compared without a null check.
                        if (laudoAlvara.getDataValidade().before(new Date())) {
                            laudo.setStatus(StatusLaudoAlvara.EM_ANDAMENTO);
                        } else {
                            laudo.setStatus(StatusLaudoAlvara.LIBERADO_PROVISORIO);
                            laudo.setDataValidade(laudoAlvara.getDataValidade());
                        }
                        laudo.setVistoriar(laudoAlvara.getVistoriar());
                    }
                    laudo.setIdLaudoAlvara(repositoryLaudoAlvara.getSequence());
                    laudo.setTipoLaudo(laudoAlvara.getTipoLaudo());
                    laudo.setUsuario((UsuarioEntity) getUsuarioLogado());
                    laudo = repositoryLaudoAlvara.saveOrUpdate(laudo);
                    if (this.gerarLaudoLiberadoRiscoBaixo(solicitacao)) {
                        srvAndamentoLaudoAlvara.adicionarAndamentoLaudoRiscoBaixo(laudo, laudo.getUsuario());
                    }
                }
            } catch (Exception e) {
                // Any failure while creating laudos is rethrown unchecked. The request itself has
                // already been saved by then.
                throw new RuntimeException(e);
            }
        }
        return solicitacao;
    }

    @Override
    public void salvarValidadeSefaz(SolicitacaoAlvaraValidadeSefazEntity solicitacaoValidadeSefaz) {
        // The request is flushed and its lazy data loaded before the Sefaz validity row is given
        // an id and saved.
        this.atualizarSolicitacaoAlvara(solicitacaoValidadeSefaz.getSolicitacaoAlvara());
        solicitacaoValidadeSefaz.setSolicitacaoValidadeSefaz(repositoryValidadeSefaz.getSequence());
        repositoryValidadeSefaz.saveOrUpdate(solicitacaoValidadeSefaz);
    }

    @Override
    public void salvarHistoricoRenovacaoAlvara(List<LaudoAlvaraEntity> listaLaudoAlvara, SolicitacaoAlvaraEntity solicitacao,
            UserDetails usuario, String descHistorico) {
        // Documents are saved before the request is updated, and the updated instance is the one
        // linked to the history rows.
        this.salvarSolicitacaoDocumentos(solicitacao);
        solicitacao = this.atualizarSolicitacaoAlvara(solicitacao);
        // Each laudo gets a history row described by its tipo de laudo, and the laudo itself is
        // saved again with whatever changes the caller made.
        if (listaLaudoAlvara != null) {
            for (LaudoAlvaraEntity laudoAlvara : listaLaudoAlvara) {
                HistoricoRenovacaoAlvaraEntity historico = new HistoricoRenovacaoAlvaraEntity();
                historico.setDescricao(laudoAlvara.getTipoLaudo().getDescricao());
                historico.setSolicitacaoAlvara(solicitacao);
                historico.setDataInclusao(new Date());
                historico.setHistoricoRenovacao(repositoryHistoricoRenovacaoAlvara.getSequence());
                historico.setLaudoAlvara(laudoAlvara);
                historico.setUserDetails(usuario);
                repositoryHistoricoRenovacaoAlvara.saveOrUpdate(historico);
                repositoryLaudoAlvara.saveOrUpdate(laudoAlvara);
            }
        }
        // The free-text history row is added only when the text is non-empty.
        if (descHistorico != null && !descHistorico.isEmpty()) {
            this.newHistoricoRenovacao(solicitacao, usuario, descHistorico);
        }
    }

    protected void newHistoricoRenovacao(SolicitacaoAlvaraEntity solicitacao, UserDetails usuario, String descHistorico) {

        // A history row with its own sequence id, the current time and the given user.
        HistoricoRenovacaoAlvaraEntity historico = new HistoricoRenovacaoAlvaraEntity();
        historico.setDescricao(descHistorico);
        historico.setSolicitacaoAlvara(solicitacao);
        historico.setDataInclusao(new Date());
        historico.setHistoricoRenovacao(repositoryHistoricoRenovacaoAlvara.getSequence());
        historico.setUserDetails(usuario);
        repositoryHistoricoRenovacaoAlvara.saveOrUpdate(historico);
    }

    @Override
    public void salvarConsultaPreviaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // Exigências are loaded before the request is stored as not finalizado, so the saved
        // request carries them.
        this.carregaExigenciasProibicaoNaSolicitacao(solicitacao);
        solicitacao.setFinalizado(SimNaoEnum.getNaoShortText());
        super.salvarConsultaPreviaSolicitacao(solicitacao);
    }

    public void salvarConsultaPreviaSolicitacaoMei(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // MEI variant: it skips loading exigências and proibições and only marks the request as
        // not finalizado before the inherited save.
        solicitacao.setFinalizado(SimNaoEnum.getNaoShortText());
        super.salvarConsultaPreviaSolicitacao(solicitacao);
    }

    private void removerOutrasIsencoes(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        // Mantém apenas a isenção 0 e as isenções configuradas no parâmetro
        String paramIsencaoDebito = UtilsController
                .getValorParametroAlvara(ParametroAlvaraEnum.ISENCAO_DEBITO_PESSOA_JURIDICA_NORMAL);
        // Empty pieces are dropped, so an empty parameter gives an empty list and only isenção 0
        // survives. A non-numeric piece throws NumberFormatException.
        List<Long> codigosIsencao = Arrays.stream(paramIsencaoDebito.split(",")).filter(StringUtils::isNotEmpty)
                .map(Long::valueOf).collect(Collectors.toList());
        // Example: parameter "5,7" and isenções {0, 3, 5} leave {0, 5}.
        solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getIsencoes()
                .removeIf(isencao -> isencao.getId().getIsencao().getId().compareTo(0L) != 0
                        && !codigosIsencao.contains(isencao.getId().getIsencao().getId()));

        // A cadastro left with no isenção gets isenção 0 saved and added, so the list is never
        // empty afterwards.
        if (EloListUtils.safeIsEmpty(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getIsencoes())) {
            CadastroGeralIsencaoPK idIsencao = new CadastroGeralIsencaoPK();
            idIsencao.setCadastroGeral(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral());
            idIsencao.setIsencao(repositoryIsencao.load(0L));
            CadastroGeralIsencaoEntity isencaoEntity = new CadastroGeralIsencaoEntity();
            isencaoEntity.setId(idIsencao);
            solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getIsencoes()
                    .add(repositoryCadastroGeralIsencao.saveOrUpdate(isencaoEntity));
        }
        // The saved cadastro geral replaces the one on the mobiliário and is flushed, so the debt
        // generation that follows sees the reduced isenções.
        solicitacaoAlvara.getCadastroMobiliario().setCadastroGeral(repositoryCadastroGeral
                .saveOrUpdate(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral()));
        repositoryCadastroGeral.flush();
    }

    public void atualizarMobiliarioBoletins(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        // Boletins are generated again from the request's current data and saved, so the debts use
        // up-to-date values.
        List<BoletimMobiliarioEntity> boletinsGerados = this.srvGeraBoletimMobiliarioAlvara
                .geraBoletimMobiliario(solicitacaoAlvara);
        this.srvGeraBoletimMobiliarioAlvara.salvarBoletinsMobiliario(boletinsGerados);
    }

    @Override
    public ImprimirTaxasAlvara imprimirTaxas(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
        try {

            // Undoes the logical exclusion set by salvarSolicitacaoInicial before any debt is
            // generated for the cadastro.
            if (SimNaoEnum.equalSim(solicitacao.getCadastroMobiliario().getCadastroGeral().getExclusaoLogica())) {
                this.alteraSituacaoCadastroExclusaoLogica(solicitacao.getCadastroMobiliario().getCadastroGeral(),
                        SimNaoEnum.getNaoShortText());
            }

            // The regime-fiscal check applies only when the creation parameter is active.
            if (UtilsController.parametroCriaRegimeFiscalAtivo() && !this.temRegimeFiscal(solicitacao)) {
                throw new SolicitacaoAlvaraException(
                        "Nenhum Regime Fiscal vinculado ao Mobiliário. Entre em contato com a prefeitura.");
            }

            // At least one of the request's naturezas must have COBRAR_TAXA set to S.
            if (!this.cobrarTaxa(solicitacao)) {
                throw new SolicitacaoAlvaraException("Não existe taxas para esta solicitação.");
            }

            // A non-initial request whose cadastro is desatualizado or vencido needs every laudo
            // released before taxes are issued.
            if (!solicitacao.isNaturezaInicial() && solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()
                    && !solicitacao.possuiTodosLaudosLiberado()) {
                throw new SolicitacaoAlvaraException("Todos os Laudos devem estar liberados!");
            }

            // Document checks are skipped for RedeSim requests.
            if (!solicitacao.isRedeSim()) {
                this.verificarExistemDocumentosAseremValidados(solicitacao);
            }

            // Debts are generated unless the request is liberdade econômica and
            // PERMITE_GERAR_TAXA_LIBERDADE_ECONOMICA is not S.
            Boolean gerarDebito = !solicitacao.isGrauRiscoLiberdadeEconomica()
                    || SimNaoEnum.equalSim(UtilsController.getParametroAlvara(ParametroAlvaraEnum.PERMITE_GERAR_TAXA_LIBERDADE_ECONOMICA).getValor());

            // Remove as isenções não permitidas pelo parâmetro antes de gerar os débitos
            if (Boolean.TRUE.equals(gerarDebito)) {
                // Isenções are trimmed before the boletins and the isento test, so only isenção 0
                // and the configured codes can count.
                this.removerOutrasIsencoes(solicitacao);
                // ATUALIZAR BOLETINS
                this.atualizarMobiliarioBoletins(solicitacao);
            }

            // The isento message is thrown in both cases: when no debt is to be generated, and
            // when a configured isenção remains on the cadastro.
            if (!Boolean.TRUE.equals(gerarDebito) || (this.isIsento(solicitacao.getCadastroMobiliario().getCadastroGeral().getIsencoes()))) {
                throw new SolicitacaoAlvaraException(
                        "Este Cadastro é Isento de Taxas. Prossiga para a Impressão do Alvará!");
            }

            // Returns only debts that still have open installments. It may create the taxa
            // mobiliária and laudo debts along the way.
            List<DebitoEntity> debitosAlvara = this.processarSolicitacao(solicitacao);

            // The vencido/desatualizado check runs after the debts exist.
            this.verificaSituacaoVencidoOuDesatualizado(solicitacao);

            // Mudança de endereço without an alvará number and not yet efetivada is applied to the
            // cadastro here, already at tax printing.
            if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)
                    && solicitacao.getNumeroAlvara() == null && SimNaoEnum.equalNao(solicitacao.getEfetivado())) {
                this.efetivaAlteracaoSolicitacao(solicitacao);
            }
            String carne = null;
            Integer idBloqueto = null;

            // Outside RedeSim a logged user is required. The GeraDebitoException is rewrapped by
            // the catch below.
            if (!solicitacao.isRedeSim() && getUsuarioLogadoFromSolicitacao(solicitacao) == null) {
                throw new GeraDebitoException(" Usuário não Autenticado!");
            }

            // Only debts with installments produce a slip. When several debts qualify, each later
            // one overwrites carne or idBloqueto, so the returned value belongs to the last debt
            // of each kind.
            for (DebitoEntity debito : debitosAlvara) {
                if (debito != null && debito.getParcelas().size() > 0) {
                    // A guia flagged S for online alvará produces a carnê. Any other guia,
                    // including one with a null flag, produces a bloqueto.
                    if (debito.getId().getGuiaRecolhimento().getGuiaAlvaraOnline() != null && SimNaoEnum
                            .equalSim(debito.getId().getGuiaRecolhimento().getGuiaAlvaraOnline())) {
                        carne = this.geraCarne(solicitacao, debito);
                    } else {
                        idBloqueto = srvDebitosPortal.geraBloqueto(debito.getParcelas());
                    }
                    logger.info(">>>>> GUIA: " + debito.getId().getGuiaRecolhimento().getId().getGuiaRecolhimento());
                }
            }

            // With no slip produced, the request is marked as not efetivado and an error is
            // raised. Razão-social requests are exempt and return an empty result instead.
            if (!solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL) && carne == null && idBloqueto == null) {
                solicitacao.setEfetivado(SimNaoEnum.NAO.getShortText());
                throw new SolicitacaoAlvaraException(
                        "Não existe taxas a serem impressas para esta solicitação.");
            }
            // The bloqueto id is returned as text together with the current exercício.
            return new ImprimirTaxasAlvara(carne, idBloqueto != null ? idBloqueto.toString() : null,
                    UtilsController.getExercicio());
        } catch (Exception e) {
            // Every failure above, including the user-facing messages, is logged and rethrown as a
            // new SolicitacaoAlvaraException with the same message.
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException(e.getMessage(), e);
        }
    }

    private boolean temRegimeFiscal(SolicitacaoAlvaraEntity solicitacao) {
        // Checks that a regime fiscal is in force for the cadastro geral's unique id.
        return this.repositoryRegimeFiscalPeriodoRealAise
                .existeRegimeFiscalVigente(solicitacao.getCadastroMobiliario().getCadastroGeral()
                        .getIdUnico());
    }

    private List<DebitoEntity> processarSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // The starting empty list is replaced by either branch. Renovação adds a check that no
        // laudo or document has expired.
        List<DebitoEntity> debitosAlvara = new ArrayList<>();
        try {
            // Debts whose open-installment count is zero are dropped after loading. So a RedeSim
            // request whose debts are all paid yields an empty list and no slip.
            if (solicitacao.isRenovacaoDeSolicitacao()) {
                debitosAlvara = this.processaSolicitacaoRenovacao(solicitacao, debitosAlvara);
            } else {
                debitosAlvara = this.processaSolicitacaoNaoRenovacao(solicitacao);
            }
            // Mantém apenas os débitos que ainda têm parcelas em aberto
            debitosAlvara = debitosAlvara.stream()
                    .filter(debito -> repositoryDebitoParcela.verificaQtdeParcelasEmAberto(
                            debito.getId().getGuiaRecolhimento().getGuiaRecolhimento(), debito.getExercicio(),
                            debito.getCadastroGeral().getId()).compareTo(0L) != 0)
                    .collect(Collectors.toList());
            return debitosAlvara;
        } catch (Exception e) {
            // Any exception is rethrown with only its message carried over.
            throw new SolicitacaoAlvaraException(e.getMessage());
        }
    }

    @Override
    public void validaSolicitacaoImpressaoTaxas(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // RedeSim, high-risk requests with laudos still pending skip every check below and return
        // at once.
        if (solicitacao.isRedeSim() && solicitacao.isGrauRiscoAlto() && !solicitacao.isTodosLaudosLiberados()) {
            return;
        }
        // The checks in this block apply to every request without the INICIAL natureza.
        if (!solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
            // The alvará validity date is corrected from the laudos before the situation check
            // reads the cadastro.
            this.verificaLaudoECorrigeDataValidadeAlvara(solicitacao);
            if (!this.verificaSitCadastroParaAlteracoes(solicitacao)) {
                throw new SolicitacaoAlvaraException(
                        "Situação do Cadastro não é válida ou existe uma data de validade sem laudos no alvará online.");
            }
            // A desatualizado cadastro with laudos needs valid documents and released laudos.
            if (!EloListUtils.safeIsEmpty(solicitacao.getLaudos()) && solicitacao.isSituacaoMobiliarioDesatualizado()) {
                this.validarDocumentosParaImpressao(solicitacao);
                if (!this.isTodosLaudosLiberados(solicitacao)) {
                    throw new SolicitacaoAlvaraException("Todos os Laudos devem estar liberados!");
                }
            }
        }
        // For high-risk non-RedeSim requests, documents are checked only for endereço, atividade
        // or inicial naturezas that require upload. Laudos are checked for the same naturezas or
        // for a larger area.
        if (!solicitacao.isRedeSim() && solicitacao.isGrauRiscoAlto()) {
            if (solicitacao.exigeUploadDocumentos() && this.validaDocumentoRiscoC(solicitacao)) {
                this.validarDocumentosParaImpressao(solicitacao);
            }
            if (this.validaLaudoRiscoC(solicitacao) && !this.isTodosLaudosLiberados(solicitacao)) {
                throw new SolicitacaoAlvaraException("Todos os Laudos devem estar liberados!");
            }
        }
        // Razão-social changes outside RedeSim need every document in a valid situation.
        if (!solicitacao.isRedeSim() && solicitacao.isAlteracaoRazaoOuRazaoESocio() && !this.isDocumentoComSituacaoValida(solicitacao.getDocumentos())) {
            throw new SolicitacaoAlvaraException("Todos os Documentos devem estar validados!");
        }
    }

    public void verificaLaudoECorrigeDataValidadeAlvara(SolicitacaoAlvaraEntity solicitacao) {
        // Applies only to razão-social changes that have laudos, on a normal, desatualizado or
        // vencido cadastro.
        if (solicitacao.isAlteracaoRazaoOuRazaoESocio() && !EloListUtils.safeIsEmpty(solicitacao.getLaudos())
                && (solicitacao.isSituacaoMobiliarioNormal()
                        || solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido())) {
            // When every laudo is released definitively, the cadastro loses its validity date,
            // leaving the alvará without an end date.
            if (solicitacao.possuiTodosLaudosLiberadoDefinitivo()) {
                solicitacao.getCadastroMobiliario().setDataValidadeAlvara(null);
            } else {
                // Otherwise the earliest validity among provisionally released laudos becomes the
                // cadastro's validity. Example: provisórios ending in March and June give March.
                // With no provisório laudo the date stays as it was.
                Date menorDataLaudoProvisorio = null;
                for (LaudoAlvaraEntity laudo : solicitacao.getLaudos()) {
                    if (laudo.isLaudoLiberadoProvisorio() && (menorDataLaudoProvisorio == null
                            || laudo.getDataValidade().compareTo(menorDataLaudoProvisorio) < 0)) {
                        menorDataLaudoProvisorio = laudo.getDataValidade();
                    }
                }
                if (menorDataLaudoProvisorio != null) {
                    solicitacao.getCadastroMobiliario().setDataValidadeAlvara(menorDataLaudoProvisorio);
                }
            }
        }
    }

    // Naturezas cujos documentos são validados quando o risco é alto
    public boolean validaDocumentoRiscoC(SolicitacaoAlvaraEntity solicitacao) {
        // Only endereço, atividade or inicial naturezas have their documents checked on the
        // high-risk path.
        return solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
                NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE, NaturezaSolicitacaoAlvaraEnum.INICIAL);
    }

    /**
	 * Verifica se alvará é Risco C.
	 * Alvará será risco C se for:
	 * - Mudança de endereço;
	 * - Aumento de área.
	 * - Mudança de atividade
	 * - Inicial
	 */
	public boolean validaLaudoRiscoC(SolicitacaoAlvaraEntity solicitacao) {
		boolean valida = false;
		// Mudança de área counts only when the new area is larger. Any of the three naturezas
		// below also counts.
		if (solicitacao.isNaturezaMudancaArea() && solicitacao.isAreaMaiorQueAtual()) {
			valida = true;
		}
		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE, NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
			valida = true;
		}
		return valida;
	}

    protected String geraCarne(SolicitacaoAlvaraEntity solicitacao, DebitoEntity debitoAlvara) {
		// A null debt gives null, which imprimirTaxas treats as no carnê.
		if(debitoAlvara != null){
			// The carnê request is the exercício, cadastro tipo, cadastro código, guia number and
			// subdívida, joined by semicolons in that order.
			StringBuilder envioCarne = new StringBuilder();
			envioCarne.append(debitoAlvara.getExercicio().toString()).append(";");
			envioCarne.append(debitoAlvara.getId().getCadastroGeral().getId().getTipo().toString()).append(";");
			envioCarne.append(debitoAlvara.getId().getCadastroGeral().getId().getCodigo().toString()).append(";");
			envioCarne.append(debitoAlvara.getId().getGuiaRecolhimento().getId().getGuiaRecolhimento().toString()).append(";");
			envioCarne.append(debitoAlvara.getId().getSubdivida().toString());
			// The cota única is emitted when the cadastro has no debt of this guia in the current
			// exercício, or has one with nothing paid. It is suppressed only when a paid debt
			// exists.
			boolean emiteCotaUnica = false;
			GuiaRecolhimentoEntity guia = debitoAlvara.getId().getGuiaRecolhimento();
			// The cadastro mobiliário's key is used for the lookups, while the carnê text uses the
			// debt's own cadastro key.
			CadastroGeralAisePK cadastroGeralId = solicitacao.getCadastroMobiliario().getId();
			Long exercicioAtual = this.getEntidadeTributacao().getId().getExercicioTributacao().getExercicio();
			boolean possuiDebito = this.repositoryDebito.possuiDebitoNoCadastroByGuiaAndExercicio(guia, cadastroGeralId, exercicioAtual);
			if(possuiDebito) {
				if (!this.srvDebitosPortal.possuiDebitoPago(guia.getGuiaRecolhimento(), exercicioAtual, cadastroGeralId))
					emiteCotaUnica = true;
			} else {
				emiteCotaUnica = true;
			}
			// The portal service builds the carnê and returns its identifier, which imprimirTaxas
			// passes back as carne.
			return this.srvDebitosPortal.geraCarneAlvaraOnline(envioCarne.toString(), emiteCotaUnica);
		}
		return null;
	}

	/**
	 * Processa a solicitação de alvará de funcionamento
	 */
	protected List<DebitoEntity> processaSolicitacaoRenovacao(SolicitacaoAlvaraEntity solicitacao, List<DebitoEntity> debitosAlvara) throws BaseException {

		// Verifica se pode gerar o débito da taxa mobiliária
		if (!this.verificaVencimentoLaudo(solicitacao)) {
		    // The expiry check runs first, so no debt is created while a laudo or document has
		    // expired.
		    throw new SolicitacaoAlvaraException("Não é possível imprimir as taxas, existem laudos ou documentos vencidos. Acompanhar a liberação dos laudos.");
        }

		//Gera o debito do alvara
		this.gerarDebitoAlvaraTaxaMobiliaria(solicitacao);

		//Gera o debito do laudo
		this.gerarDebitoAlvaraLaudo(solicitacao);

		// Outside RedeSim only open debts are returned, and having none means everything is paid.
		// For RedeSim all debts are returned, and having none is an error. The list passed in is
		// replaced, never read.
		if (!solicitacao.isRedeSim()) {
			//Carrega os debitos do alvara deste cadastro
			List<DebitoEntity> debitosAlvaraEmAberto = this.repositoryDebito.carregarDebitosAlvaraEmAberto(solicitacao.getSolicitacaoAlvara());
			if (EloListUtils.safeIsEmpty(debitosAlvaraEmAberto)){
				throw new SolicitacaoAlvaraException("Os débitos para esta solicitação já foram pagos.");
			}
			// debitosAlvara is replaced here, so the list passed in never reaches the caller.
			debitosAlvara = debitosAlvaraEmAberto;
		} else {
            //Carrega os debitos do alvara deste cadastro
            debitosAlvara = this.repositoryDebito.carregarDebitosAlvara(solicitacao.getSolicitacaoAlvara());
            // For RedeSim, finding no debt at all for the request is reported as a
            // GeraDebitoException.
            if (EloListUtils.safeIsEmpty(debitosAlvara)) {
                throw new GeraDebitoException("Não foram encontrados débitos para esta solicitação.");
            }
        }
		return debitosAlvara;
	}

	protected SolicitacaoAlvaraDebitoEntity createSolicitacaoAlvaraDebito(SolicitacaoAlvaraEntity solicitacaoAlvara, Long idDebito) throws GeraDebitoException {
		try {
			SolicitacaoAlvaraDebitoEntity solicitacaoDebito = new SolicitacaoAlvaraDebitoEntity();
			// The link row gets its own sequence id and the request's exercício.
			solicitacaoDebito.setId(this.repositorySolicitacaoAlvaraDebito.getSequence());
			solicitacaoDebito.setExercicio(solicitacaoAlvara.getExercicio());
			solicitacaoDebito.setIdDebito(idDebito);
			solicitacaoDebito.setSolicitacaoAlvara(solicitacaoAlvara);
			SolicitacaoAlvaraDebitoEntity retorno = this.repositorySolicitacaoAlvaraDebito.saveOrUpdate(solicitacaoDebito);
			// Flushed at once, and the saved row is added to the request's in-memory debt list so
			// later checks see it without reloading.
			this.repositorySolicitacaoAlvaraDebito.flush();
			// The request's debitos collection must be non-null here.
			solicitacaoAlvara.getDebitos().add(retorno);
			return retorno;
		} catch (Exception e) {
			// Any failure is reported as a GeraDebitoException that keeps the cause.
			throw new GeraDebitoException("Falha ao Salvar o idDebito na SolicitacaoAlvaraDebito - " + e.getMessage(), e);
		}
	}

	protected List<DebitoEntity> processaSolicitacaoNaoRenovacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		//Gera debito da taxa mobiliaria
		gerarDebitoAlvaraTaxaMobiliaria(solicitacao);

		//Gera debito do laudo
		gerarDebitoAlvaraLaudo(solicitacao);

		// Same generation as renovação but without the expiry check. For RedeSim the full list is
		// returned even when it is empty.
		if (!solicitacao.isRedeSim()) {
			// Carrega os debitos do alvara deste cadastro porem somente os que estão em aberto
			List<DebitoEntity> debitosAlvaraEmAberto = repositoryDebito.carregarDebitosAlvaraEmAberto(solicitacao.getSolicitacaoAlvara());
			if (EloListUtils.safeIsEmpty(debitosAlvaraEmAberto)) {
				throw new SolicitacaoAlvaraException("Os débitos para esta solicitação já foram pagos.");
			}
			// Outside RedeSim only open debts are returned. Having none is reported as already
			// paid.
			return debitosAlvaraEmAberto;
		}
		// Carrega os debitos do alvara deste cadastro
		return this.repositoryDebito.carregarDebitosAlvara(solicitacao.getSolicitacaoAlvara());
	}

	protected Boolean existeDebitoTaxaMobiliariaNoCadastroNoExercicioAtual(SolicitacaoAlvaraEntity solicitacao) {
		// With no guia configured for the tipo de inscrição, the answer is false without querying
		// debts.
		GuiaRecolhimentoEntity guia = this.getGuiaRecolhimentoByTipoInscricao(solicitacao);
		if (Objects.isNull(guia)) {
			return Boolean.FALSE;
		}
		// Looks for a debt of that guia on the cadastro geral in the current exercício.
		return this.repositoryDebito.possuiDebitoNoCadastroByGuiaAndExercicio(guia, solicitacao.getCadastroMobiliario().getCadastroGeral().getId(), this.getExercicio());
	}

	protected DebitoEntity carregarDebitoTaxaMobiliariaDaSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		GuiaRecolhimentoEntity guia = this.getGuiaRecolhimentoByTipoInscricao(solicitacao);
		if (Objects.isNull(guia)) {
			return null;
		}
		// Of the request's debts on the matching guia, the one with the highest idDebito is taken.
		// Example: ids 10 and 15 give 15.
		return this.repositoryDebito.carregarDebitosAlvara(solicitacao.getSolicitacaoAlvara()).stream()
			.sorted(Comparator.comparing(DebitoEntity::getIdDebito).reversed())
			.filter(debito -> debito.getId().getGuiaRecolhimento().getGuiaRecolhimento().compareTo(guia.getGuiaRecolhimento()) == 0).findFirst().orElse(null);
	}

	protected DebitoEntity carregarDebitoTaxaMobiliariaDoCadastro(SolicitacaoAlvaraEntity solicitacao) {
		GuiaRecolhimentoEntity guia = this.getGuiaRecolhimentoByTipoInscricao(solicitacao);
		if (Objects.isNull(guia)) {
			return null;
		}
		// Same choice over the cadastro's debts for the current exercício, whether or not they are
		// linked to this request.
		return this.repositoryDebito.carregarDebitosDoCadastroByGuiaAndExercicio(guia, solicitacao.getCadastroMobiliario().getCadastroGeral().getId(),
			this.getExercicio()).stream()
			.sorted(Comparator.comparing(DebitoEntity::getIdDebito).reversed())
			.filter(debito -> debito.getId().getGuiaRecolhimento().getGuiaRecolhimento().compareTo(guia.getGuiaRecolhimento()) == 0).findFirst().orElse(null);
	}

	/**
	 * Gera o debito da taxa mobiliaria
	 * @throws GeraDebitoException
	 * @throws BaseException
	 */
	protected DebitoEntity gerarDebitoAlvaraTaxaMobiliaria(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		try {
			// A debt already linked to the request is reused, so repeated tax printing does not
			// create new debts.
			DebitoEntity debitoTaxaMobiliaria = this.carregarDebitoTaxaMobiliariaDaSolicitacao(solicitacaoAlvara);
			if (Objects.nonNull(debitoTaxaMobiliaria)) {
				return debitoTaxaMobiliaria;
			}
			// A non-zero debt of the same guia on the cadastro in this exercício is linked to the
			// request and reused. A zero-value debt is passed over and a new one may be generated.
			debitoTaxaMobiliaria = this.carregarDebitoTaxaMobiliariaDoCadastro(solicitacaoAlvara);
			if (Objects.nonNull(debitoTaxaMobiliaria) && debitoTaxaMobiliaria.getValorTotal().compareTo(BigDecimal.ZERO) != 0) {
					this.createSolicitacaoAlvaraDebito(solicitacaoAlvara, debitoTaxaMobiliaria.getIdDebito());
					return debitoTaxaMobiliaria;
			}
			// An isento cadastro gets no taxa mobiliária debt, and null is returned.
			if (this.isIsento(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getIsencoes())) {
				return null;
			}
			// The VO carries the cadastro geral, entity, guia number, request and installment due
			// dates to the portal's debt generator.
			DebitoAlvaraVo debitoAlvaraVo = new DebitoAlvaraVo();
			debitoAlvaraVo.setCadastroGeral(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral());
			debitoAlvaraVo.setEntidadeTributacao(this.getEntidadeTributacao());

			GuiaRecolhimentoEntity guia = this.getGuiaRecolhimentoByTipoInscricao(solicitacaoAlvara);

			// A missing guia aborts generation. The catch below rewraps it as a
			// GeraDebitoException.
			if (Objects.isNull(guia)) {
				throw new GuiaRecolhimentoNaoEncontradaException (String.format("Não encontramos Guia de Recolhimento para o Exercício:%s e o Tipo de Inscrição:%s.",
					EloDateUtils.getYear(new Date()), solicitacaoAlvara.getTipoDeInscricao().getDescricao()));
			}

			debitoAlvaraVo.setGuiaRecolhimento(guia.getId().getGuiaRecolhimento());
			debitoAlvaraVo.setSolicitacaoAlvara(solicitacaoAlvara);
			// Due dates come from the installment parameters as dd/MM/yyyy values joined by
			// semicolons.
			String vencimentos = this.carregarParametrosVencimentosDebito();
			debitoAlvaraVo.setListaVencimento(vencimentos);

			// A logically excluded cadastro is reactivated before its debt is created.
			if (SimNaoEnum.equalSim(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getExclusaoLogica())) {
				this.alteraSituacaoCadastroExclusaoLogica(debitoAlvaraVo.getCadastroGeral(), SimNaoEnum.getNaoShortText());
			}

			// The portal creates the debt and returns its id, which is used to reload the full
			// entity.
			Integer idDebito = this.srvDebitosPortal.gerarDebitoAlvara(debitoAlvaraVo, solicitacaoAlvara);

			return this.repositoryDebito.carregaDebito(idDebito.longValue());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			// Every failure, including a missing guia, is logged and rethrown as a
			// GeraDebitoException carrying the message.
			throw new GeraDebitoException("Erro ao gerar Débito de Taxa Mobiliária " + e.getMessage(), e);
		}
	}

    /**
	 * Gera o debito do alvara do laudo
	 * @throws GeraDebitoException
	 */
	protected DebitoEntity gerarDebitoAlvaraLaudo(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
		try {
			// The laudo fee exists only when COBRAR_TAXA_LAUDO is S.
			boolean cobraTaxaLaudo = this.getParametroAlvara(ParametroAlvaraEnum.COBRAR_TAXA_LAUDO).getValor()
				.equals(SimNaoEnum.SIM.getShortText());

			if (!cobraTaxaLaudo) {
                return null;
            }

			// Renovação requests and requests without laudos get no laudo debt.
			if (solicitacaoAlvara.isRenovacaoDeSolicitacao() || EloListUtils.safeIsEmpty(solicitacaoAlvara.getLaudos())) {
                return null;
            }

			// The guia comes from the entidade-exercício parameter and must be a number. A
			// non-numeric value throws and ends up in the GeraDebitoException.
			String guiaTaxaLaudoValor = this.getValorParametro(ParametroEntidadeExercicioEnum.GUIARECOLHIMENTOLAUDO.name());
			if (EloStringUtils.isEmpty(guiaTaxaLaudoValor)) {
				throw new SolicitacaoAlvaraException("Não foi encontrado a configuração do parametro-entidade-exercicio: GUIARECOLHIMENTOLAUDO");
			}
			// The guia must exist for the current exercício.
			Long guiaTaxaLaudo = Long.parseLong(guiaTaxaLaudoValor);
			GuiaRecolhimentoEntity guia = this.repositoryGuiaRecolhimento.carregaGuiaRecolhimentoPorCodigo(this.getExercicio(), guiaTaxaLaudo);
			if (Objects.isNull(guia)) {
				throw new GuiaRecolhimentoNaoEncontradaException(String.format("Não encontramos Guia de Recolhimento %d para o Exercício %d", guiaTaxaLaudo, EloDateUtils.getYear(new Date())));
			}

			// The newest debt of that guia on the request is reused, so the fee is not charged
			// twice.
			DebitoEntity debitoTaxaLaudo = this.repositoryDebito.carregarDebitosAlvara(solicitacaoAlvara.getSolicitacaoAlvara()).stream()
				.sorted(Comparator.comparing(DebitoEntity::getIdDebito).reversed())
				.filter(debito -> debito.getId().getGuiaRecolhimento().getGuiaRecolhimento().compareTo(guia.getGuiaRecolhimento()) == 0).findFirst().orElse(null);

			if (Objects.nonNull(debitoTaxaLaudo)) {
				return debitoTaxaLaudo;
			}

			DebitoLaudoVo debitoLaudoVo = new DebitoLaudoVo();

			debitoLaudoVo.setExercicio(this.getEntidadeTributacao().getId().getExercicioTributacao().getExercicio());
			// Guia, receita and valor are read again from the entidade-exercício parameters. Valor
			// must parse as a double.
			debitoLaudoVo.setGuiaRecolhimento(Integer.parseInt(this.getValorParametro(ParametroEntidadeExercicioEnum.GUIARECOLHIMENTOLAUDO.name())));
			debitoLaudoVo.setReceita(this.getValorParametro(ParametroEntidadeExercicioEnum.RECEITALAUDO.name()));
			debitoLaudoVo.setValorPrincipal(Double.parseDouble(this.getValorParametro(ParametroEntidadeExercicioEnum.VALORLAUDO.name())));
			debitoLaudoVo.setSolicitacaoAlvara(solicitacaoAlvara);

			Integer idDebito = this.srvDebitosPortal.gerarDebitoLaudo(debitoLaudoVo, solicitacaoAlvara);
			// The portal may return no id. In that case no debt is reported.
			if(Objects.isNull(idDebito)) {
				return null;
			}

			return this.repositoryDebito.carregaDebito(idDebito.longValue());
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw new GeraDebitoException("Erro ao gerar Débito de Laudos. " + e.getMessage(), e);
		}
	}

	protected boolean isImprimeAlvaraComDebitoPendente() throws BaseException {
		// True only when the parameter value is exactly S.
		final String imprimiAlvara = this.getParametroAlvara(ParametroAlvaraEnum.IMPRIME_ALVARA_COM_DEBITO_PENDENTE).getValor();
		return SimNaoEnum.SIM.getShortText().equals(imprimiAlvara);
	}

	/**
	 * Processa e Monta o que e preciso para imprimir o alvara
	 *
	 * @throws SolicitacaoAlvaraException
	 */
    @Override
	public void imprimirAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException, URISyntaxException {

		// Liberdade-econômica requests skip both debt checks.
		if (!solicitacao.isGrauRiscoLiberdadeEconomica()) {
			// Printing needs a taxa debt on the request or on the cadastro in this exercício,
			// unless the cadastro is isento. This enforces that imprimirTaxas has run first.
			if (Objects.isNull(carregarDebitoTaxaMobiliariaDaSolicitacao(solicitacao)) &&
				!this.existeDebitoTaxaMobiliariaNoCadastroNoExercicioAtual(solicitacao) &&
				!isIsento(solicitacao.getCadastroMobiliario().getCadastroGeral().getIsencoes())) {
				throw new GeraDebitoException("Clique no botão de Imprimir Taxas antes de Imprimir o Alvará");
			}
			// With pending debts on the cadastro, printing is blocked unless
			// IMPRIME_ALVARA_COM_DEBITO_PENDENTE is S.
			if (!isImprimeAlvaraComDebitoPendente() && isDebitoPendente(solicitacao)) {
				throw new SolicitacaoAlvaraException("A impressão do alvará só será permitida após o pagamento de todos os débitos, favor comparecer à Prefeitura para regularização.");
			}
		}

		// Non-renovação requests get the full check set. Renovação checks laudos, checks documents
		// when there is a Sefaz date, high risk or a sócio/razão change, and then checks expiry.
		if (!solicitacao.isRenovacaoDeSolicitacao()){
		    validaImpressaoAlvaraNaoRenovacao(solicitacao);
        } else {
            validarLaudosParaImpressao(solicitacao);
		    // For renovação, documents must exist and be valid when there is a Sefaz validity
		    // date, high risk, or a sócio or razão-social change.
		    if (solicitacao.getDataValidadeSefaz() != null || solicitacao.isGrauRiscoAlto()
				|| solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS, NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL)) {
				validarDocumentosVazios(solicitacao);
                validarDocumentosParaImpressao(solicitacao);
            }
            // Verifica se pode imprimir o alvara
			if (!this.verificaVencimentoLaudo(solicitacao)) {
                throw new SolicitacaoAlvaraException("Não é possível imprimir o alvará, existem laudos ou documentos vencidos. Acompanhar a liberação dos laudos.");
            }
        }

		// The required document types are checked for every request, after the renovação and
		// non-renovação checks.
		verificarExistemDocumentosAseremValidados(solicitacao);

		// Checks whether the request is em análise before the request is applied to the cadastro.
		verificaSituacaoEmAnalise(solicitacao);

		// Efetiva a solicitação quando não for inicial
		if (!solicitacao.isNaturezaInicial() && solicitacao.getNumeroAlvara() == null
			&& SimNaoEnum.equalNao(solicitacao.getEfetivado())) {
			this.efetivaAlteracaoSolicitacao(solicitacao);
		}
		// Monta o alvará online
		this.montarAlvaraOnline(solicitacao);
	}

	private void verificarExistemDocumentosAseremValidados(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// Holds the message built for the missing or unvalidated document types.
		String msgDocumentos;
		// High risk, or low-risk renovação, takes the required document types from each natureza's
		// DOCUMENTOS_VALIDADOS_IMPRESSAO parameter. When that list is empty nothing is checked.
		if ((solicitacao.isGrauRiscoAlto()) || (solicitacao.isGrauRiscoBaixo() && solicitacao.isRenovacaoDeSolicitacao())) {
			ArrayList<String> tiposDeDocumentosASeremValidados = this.getParamCodTipoDocAseremValidadosNaImpressao(solicitacao);
			if (!EloListUtils.safeIsEmpty(tiposDeDocumentosASeremValidados)) {
				msgDocumentos = this.verificarDocumentosASeremValidados(solicitacao, tiposDeDocumentosASeremValidados);
				if (!EloStringUtils.isEmpty(msgDocumentos)) {
					throw new SolicitacaoAlvaraException(msgDocumentos);
				}
			}
		} else if (solicitacao.isGrauRiscoLiberdadeEconomica() && solicitacao.isNaturezaInicial()) {
			// For initial liberdade-econômica requests, a single document type comes from a
			// parameter.
			String tipoDocumentoInscricaoCadastroMobiliario = UtilsController.getParametroAlvara(ParametroAlvaraEnum.TIPO_DOCUMENTO_INSCRICAO_CADASTRO_MOBILIARIO).getValor();
			// That document is required only when some activity asks for it.
			if (solicitacao.getSolicitacaoAlvaraAtividades().stream().anyMatch(SolicitacaoAlvaraAtividadeEntity::obrigaDocumentoInscricaoCadastroMobiliario)) {
				msgDocumentos = this.verificarDocumentosASeremValidados(solicitacao, new ArrayList<>(Collections.singletonList(tipoDocumentoInscricaoCadastroMobiliario)));
				if (!EloStringUtils.isEmpty(msgDocumentos)) {
					throw new SolicitacaoAlvaraException(msgDocumentos);
				}
			}
		}
	}

    @Override
    public String verificarDocumentosASeremValidados(SolicitacaoAlvaraEntity solicitacao, ArrayList<String> tiposDeDocumentosASeremValidados){
        // An empty result means every listed type is present and validated.
        StringBuilder msgDocBuilder = new StringBuilder();
        List<SolicitacaoAlvaraDocumentoEntity> solicitacaoDocs = Lists.newArrayList();
        // Each code must be numeric, or Long.valueOf throws NumberFormatException.
        for(String tipoDocNoParam: tiposDeDocumentosASeremValidados){
            Long tipoDocParam = Long.valueOf(tipoDocNoParam);
            SolicitacaoAlvaraDocumentoEntity doc = solicitacao.getDocumentoSolicitacaoByTipo(tipoDocParam);
            if(Objects.nonNull(doc)){
                solicitacaoDocs.add(solicitacao.getDocumentoSolicitacaoByTipo(tipoDocParam));
            }
        }

        // The count comparison assumes one document per listed type and no repeated codes. A
        // mismatch means some type is missing, and only the missing types are named.
        if(solicitacaoDocs.size() != tiposDeDocumentosASeremValidados.size()){
            Long[] tipos = converteTipoDocumentoParaLong(tiposDeDocumentosASeremValidados);
            List<TipoDocumentoEntity> tiposDocumentos = repositoryTipoDocumento.buscarTiposDocumento(tipos);
            msgDocBuilder.append("Favor Adicionar os documentos na solicitação: ");
            for(TipoDocumentoEntity tipoDoc: tiposDocumentos){
                if(!contemTipoDocNosDocsSolicitacao(solicitacaoDocs, tipoDoc)){
                    msgDocBuilder.append(tipoDoc.getDescricao()).append(", ");
                }
            }
        }
        else{
            // When every type is present, the message names documents that are not validated and
            // have no other validated document of the same type.
            for(SolicitacaoAlvaraDocumentoEntity documento: solicitacaoDocs){
                for(String tipoDocNoParam: tiposDeDocumentosASeremValidados){
                    Long tipoDocParam = Long.valueOf(tipoDocNoParam);
                    // Example: a type with one rejected copy and one validated copy does not
                    // appear in the message.
                    if(documento.getTipoDocumento().getTipoDocumento().equals(tipoDocParam) && (!documento.isDocumentoValidado() && !solicitacao.existeOutroDocumentoValidadoParaTipoDocumento(documento))){
                        msgDocBuilder.append(documento.getTipoDocumento().getDescricao()).append(", ");
                    }
                }
            }
            // The prefix is added only when at least one document was named.
            if (!EloStringUtils.isEmpty(msgDocBuilder.toString())) {
                msgDocBuilder.insert(0, "Favor Adicionar os documentos na solicitação: ");
            }
        }
        // Any non-empty message ends with a note to wait for validation by the alvará sector.
        if(!EloStringUtils.isEmpty(msgDocBuilder.toString())) {
            msgDocBuilder.append("(Se já foi adicionado os documentos, favor aguardar a validação pelo setor de alvará.)");
        }

        return msgDocBuilder.toString();
    }

    private boolean contemTipoDocNosDocsSolicitacao(List<SolicitacaoAlvaraDocumentoEntity> solicitacaoDocs, TipoDocumentoEntity tipoDoc) {
        // Matches on the tipo documento id.
        for(SolicitacaoAlvaraDocumentoEntity doc: solicitacaoDocs){
            if(doc.getTipoDocumento().getTipoDocumento().equals(tipoDoc.getTipoDocumento())){
                return Boolean.TRUE;
            }
        }
        return Boolean.FALSE;
    }

    private Long[] converteTipoDocumentoParaLong(ArrayList<String> tiposDeDocumentosASeremValidados) {
        // Each code is parsed in order, so a non-numeric code throws here.
        Long[] tipos = new Long[tiposDeDocumentosASeremValidados.size()];
        for(int i = 0; i < tiposDeDocumentosASeremValidados.size(); i++){
            tipos[i] = Long.valueOf(tiposDeDocumentosASeremValidados.get(i));
        }
        return tipos;
    }

    private ArrayList<String> getParamCodTipoDocAseremValidadosNaImpressao(SolicitacaoAlvaraEntity solicitacao) throws BaseException{
        // Codes from all naturezas are merged in first-seen order without repeats.
        ArrayList<String> tiposDeDocumentosASeremValidados = new ArrayList<>();
        for(NaturezaSolicitacaoAlvaraEntity natureza: solicitacao.getNaturezas()){
            ParametroAlvaraNaturezaEntity paramNatureza = getParametroPorNatureza(natureza, ParametroAlvaraNaturezaEnum.DOCUMENTOS_VALIDADOS_IMPRESSAO, solicitacao.getTipoDeInscricao());
            if (Objects.nonNull(paramNatureza) && !EloStringUtils.isEmpty(paramNatureza.getValor())) {
                // The value is split on commas without trimming, so the parameter must not put
                // spaces around the codes.
                String[] arrParam = paramNatureza.getValor().split(",");
                for(String tipoDoc: arrParam){
                    // Skipping repeats keeps the count comparison in
                    // verificarDocumentosASeremValidados valid.
                    if(!tiposDeDocumentosASeremValidados.contains(tipoDoc)){
                        tiposDeDocumentosASeremValidados.add(tipoDoc);
                    }
                }
            }
        }
        return tiposDeDocumentosASeremValidados;
    }

    //----------------------------------------------------------------------------------------------
//                                   Montar Alvará Online
//----------------------------------------------------------------------------------------------

    @Override
    public void montarAlvaraOnline(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

        List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual;

        List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraNova;

        // The current validity rows are read before anything is saved, and the new ones are
        // computed. Both go to gerarEImprimirDocumento.
        listaValidadeAlvaraAtual = repositorySolicitacaoValidade.retornaValidadeBySolicitacao(solicitacao);
        listaValidadeAlvaraNova = carregaListaVencimentoAlvara(solicitacao);

        // Verifica se o cadastro está vencido ou desatualizado
        verificaSituacaoVencidoOuDesatualizado(solicitacao);

        // Montar Observações do Alvará
        solicitacao.setObservacoes(montaObservacoesAlvara(solicitacao));
        // Carriage returns, tabs and newlines each become " - ", and " - - - " then collapses to "
        // - ". Examples: "A\nB" becomes "A - B"; "A\n-\nB" becomes "A - B".
        solicitacao.getCadastroMobiliario().setObservacaoAlvara(solicitacao.getObservacoes().replaceAll("\r", " - ").replaceAll("\t", " - ").replaceAll("\n", " - ").replaceAll(" - - - ", " - "));

        //se possui os laudos e os laudos estão todos liberados
        if (!EloListUtils.safeIsEmpty(solicitacao.getLaudos()) && solicitacao.isTodosLaudosLiberados()) {
            // When every laudo is released, the provisional date and the cadastro's validity date
            // are both cleared.
            solicitacao.setDataValidadeProvisorio(null);
            solicitacao.getCadastroMobiliario().setDataValidadeAlvara(null);
        }
        // The saved cadastro replaces the one on the request before the request is updated and the
        // document is produced.
        solicitacao.setCadastroMobiliario(salvarCadastroMobiliario(solicitacao.getCadastroMobiliario()));
        //Atualizar Solicitação Alvára
        atualizarSolicitacaoAlvara(solicitacao);

        // Gerar e imprimir o documento do alvará
        gerarEImprimirDocumento(listaValidadeAlvaraAtual, listaValidadeAlvaraNova, solicitacao);

        //Atualizar Solicitação Alvára
        atualizarSolicitacaoAlvara(solicitacao);
    }

    protected boolean isPrimeiraParcelaPaga(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // The result is true when any linked debt has installment number 1 with situation id 1.
        // Each linked debt is reloaded from its id first.
        boolean primeiraParcelaEmAberto = false;
        List<DebitoEntity> debitos = new ArrayList<>();

        for (final SolicitacaoAlvaraDebitoEntity debitoAlvara : solicitacao.getDebitos()) {
            debitos.add(repositoryDebito.carregaDebito(debitoAlvara.getIdDebito()));
        }
        if(!EloListUtils.safeIsEmpty(debitos)){
            for (DebitoEntity debito : debitos) {

                List<DebitoParcelaEntity> parcelas = repositoryDebitoParcela.recuperaParcelas(debito);

                for (DebitoParcelaEntity parcela : parcelas) {
                    // Every linked debt is scanned, and a match is not undone by a later
                    // installment.
                    if (parcela.getId().getParcela().longValue() == 1L && parcela.getSituacaoDebito().getId().longValue() == 1L) {
                        primeiraParcelaEmAberto = true;
                    }
                }
            }
        }

        return primeiraParcelaEmAberto;
    }

    protected boolean isDebitoPendente(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // Pending debts are looked up by the cadastro geral's tipo and código, not per request.
        CadastroMobiliarioEntity cm = solicitacao.getCadastroMobiliario();
        return repositoryDebitoParcela.possuiDebitosAPagar(cm.getCadastroGeral().getId().getTipo(),
                cm.getCadastroGeral().getId().getCodigo());
    }

//----------------------------------------------------------------------------------------------
//                                     Fim de Montar Alvará Online
//----------------------------------------------------------------------------------------------

//----------------------------------------------------------------------------------------------
//                                     Efetiva Alteração Solicitação
//----------------------------------------------------------------------------------------------

    @Override
    public Boolean isIsento(List<CadastroGeralIsencaoEntity> listaIsencoes) throws BaseException {

        // ISENCAO_DEBITO_PESSOA_JURIDICA_NORMAL lists the isenção ids that exempt from debts.
        String paramIsencaoDebito = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.ISENCAO_DEBITO_PESSOA_JURIDICA_NORMAL);

        // Example: parameter "5,7" with isenções {0, 5} returns true. Isenção 0 counts only if it
        // is listed.
        Long[] codigosIsencao = EloStringUtils.strToLong(paramIsencaoDebito.split(","));
        if (codigosIsencao != null && !EloListUtils.safeIsEmpty(listaIsencoes)) {

            for (CadastroGeralIsencaoEntity isencaoCadastro : listaIsencoes) {
                for (Long codIsencao : codigosIsencao) {

                    // Returns on the first match. A null or empty isenção list gives false.
                    if (isencaoCadastro.getId().getIsencao().getId().compareTo(codIsencao) == 0) {
                        return Boolean.TRUE;
                    }
                }
            }

        }

        return Boolean.FALSE;
    }

    /**
     * Efetiva as naturezas da solicitacao do alvara no cadastro do ISSe
     */
    @Override
    public void efetivaAlteracaoSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        //guarda os dados da solicitacao antes da alteracao, usados ao salvar a observacao
        SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoAnterior = SolicitacaoAlvaraObservacaoDTO.of(solicitacao);

        // The snapshot above is taken before any change so salvarObservacao can describe old
        // against new values. The phone and the alteration date are set next.
        solicitacao.getCadastroMobiliario().setTelefone(solicitacao.getTelefonePreenchido());
        solicitacao.getCadastroMobiliario().getCadastroGeral().setDataAlteracao(new Date());

        // Desvincula Pessoa com Cadastro caso seja necessário
        srvDesvincularPessoaComCadastro.desvincularPessoaComCadastro(solicitacao);

        // A failure in the external person check aborts everything that follows. The message is
        // prefixed with the ISS-e integration text.
        try{
            validarPessoaAPIExterna(solicitacao);
        }catch (Exception e){
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException("Falha ao consultar a integração de pessoas do ISS-e. " + e.getMessage(), e);
        }

        // Each natureza found on the request is applied in this order: razão social, endereço,
        // atividade, sócio, área, natureza jurídica.
        if (solicitacao.isNaturezaMudancaRazaoSocial()) {
            salvarAlteracaoRazaoSocial(solicitacao);
        }

        if (solicitacao.isNaturezaMudancaEndereco()) {
            // A RedeSim company file flagged rural takes the rural address path. Any other request
            // uses the standard address change.
            if (isRural(solicitacao)) {
                CadastroGeralAiseEntity cadastroGeral = solicitacao.getCadastroMobiliario().getCadastroGeral();
                setEnderecoRural(solicitacao.getCadastroMobiliario().getCadastroGeral(),solicitacao);

                //salva o endereço do cadastro geral no cadastro da pessoa
                EnderecoPessoaEntity enderecoPessoa = new EnderecoPessoaEntity();

                // The cadastro's address is copied to a new commercial EnderecoPessoa. The
                // cadastro's CEP must be non-null, since it is unboxed.
                enderecoPessoa.setLogradouroEndereco(cadastroGeral.getLogradouro());
                enderecoPessoa.setBairro(cadastroGeral.getBairro());
                enderecoPessoa.setCep(cadastroGeral.getCep().longValue());
                enderecoPessoa.setTipoEndereco(EnderecoTipoEnum.COMERCIAL.getId().toString());
                enderecoPessoa.setComplemento(cadastroGeral.getComplemento());

                // Saves happen in this order: person address, cadastro mobiliário, person, and
                // finally cadastro geral with the saved person.
                salvarEnderecoPessoa(enderecoPessoa, cadastroGeral.getPessoa());
                cadastroGeral.setDataAlteracao(new Date());

                CadastroMobiliarioEntity cadastroMobiliario = solicitacao.getCadastroMobiliario();
                cadastroMobiliario.setCadastroGeral(cadastroGeral);
                salvarCadastroMobiliario(cadastroMobiliario);

                PessoaEntity pessoaSalva = salvarPessoa(cadastroGeral.getPessoa());
                cadastroGeral.setPessoa(pessoaSalva);
                salvarCadastroGeral(cadastroGeral, solicitacao);
            } else {
                salvarAlteracaoEndereco(solicitacao);
            }
        }

        //cnaes da inscricao mobiliaria antes do processamento do alvará
        List<String> cnaesAntigos = Collections.emptyList();

        // For alteração de atividade the old CNAEs are read before salvarAlteracaoAtividade
        // replaces them, so the observation can list what was removed.
        if (solicitacao.isNaturezaAlteracaoAtividade()) {
            solicitacao.getCadastroMobiliario().setAtividadePrincipal(solicitacao.getDescricaoAtividades());
            cnaesAntigos = loadCnaesBySolicitacaoAlvara(solicitacao);
            salvarAlteracaoAtividade(solicitacao);
        }


        if (solicitacao.isNaturezaAlteracaoSocio()) {
            salvarAlteracaoSocio(solicitacao);
        }

        if (solicitacao.isNaturezaMudancaArea()) {
            salvarAlteracaoArea(solicitacao);
        }

        if (solicitacao.isAlteracaoNaturezaJuridica()) {
            atualizarNaturezaJuridica(solicitacao);
        }

        // Contacts are updated on every call, whatever the naturezas are.
        atualizarContatoPessoa(solicitacao);

        // The observation uses the earlier snapshot and old CNAEs. It is written before the
        // request is marked efetivado.
        salvarObservacao(solicitacao,solicitacaoAlvaraObservacaoAnterior, cnaesAntigos);
        solicitacao.setEfetivado(SimNaoEnum.SIM.getShortText());

        // The request is saved as efetivado before the situation change, so callers checking
        // efetivado will not apply it again.
        atualizarSolicitacaoAlvara(solicitacao);

        // The new cadastro situation is NORMAL, or cadastro-atualizado-pela-junta when
        // ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS is S.
        SituacaoMobiliarioAlvaraEnum situacaoMobiliarioAlvara = SituacaoMobiliarioAlvaraEnum.SITUACAO_NORMAL;

        if (SimNaoEnum.equalSim(getParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS).getValor())) {
            situacaoMobiliarioAlvara = SituacaoMobiliarioAlvaraEnum.SITUACAO_CADASTRO_ATUALIZADO_PELA_JUNTA;
        }

        // The portal service records the new situation for the request's cadastro.
        srvDebitosPortal.alteraMobiliarioSituacao(solicitacao, situacaoMobiliarioAlvara);
    }


    @Override
    public void alterarNaturezaJuridica(SolicitacaoAlvaraEntity solicitacaoAlvara)throws SolicitacaoAlvaraRedeSimException{
        // Public entry to the inherited natureza-jurídica update for the given request.
        atualizarNaturezaJuridica(solicitacaoAlvara);
    }

    private boolean isRural(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraRedeSimException {
        SolicitacaoRedeSimEntity solicitacaoRedesim;
        // Looks up the RedeSim consultation of type SOLICITACAO by protocol. When none exists the
        // request is treated as not rural.
        solicitacaoRedesim = repositoryConsultaRedeSim.getConsultaByTipo(solicitacao.getProtocoloRedeSim(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
        return Objects.nonNull(solicitacaoRedesim) && solicitacaoRedesim.isRuralArquivoEmpresa();
    }

//----------------------------------------------------------------------------------------------
//                                     Fim de Efetiva Alteração Solicitação
//----------------------------------------------------------------------------------------------
//----------------------------------------------------------------------------------------------
//                                      Valida Impressão Alvará
//----------------------------------------------------------------------------------------------

    protected void validaImpressaoAlvaraNaoRenovacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

        // High risk always checks documents and laudos. Other risks check them only when none of
        // inicial, atividade, área or endereço is present.
        if (solicitacao.isGrauRiscoAlto()) {
            validarDocumentosParaImpressao(solicitacao);
            validarLaudosParaImpressao(solicitacao);
        } else if (!solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL,
                NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
                NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA,
                NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)) {

            validarDocumentosParaImpressao(solicitacao);
            validarLaudosParaImpressao(solicitacao);
        }

        // Debts linked to the request decide whether taxes have been printed.
        final List<DebitoEntity> debitosAlvara = carregarDebitosSolicitacaoAlvara(solicitacao);

        // Without linked debts, a non-liberdade-econômica request is checked case by case.
        if (!solicitacao.isGrauRiscoLiberdadeEconomica() && EloListUtils.safeIsEmpty(debitosAlvara)) {

            // Initial requests always need imprimirTaxas first.
            if (solicitacao.isNaturezaInicial()) {
                throw new GeraDebitoException("Clique no botão de Imprimir Taxas antes de Imprimir o Alvará");
            }

            // The natureza tests run when no taxa debt exists on the request or cadastro, or
            // whenever the laudo fee is charged.
            if ((Objects.isNull(carregarDebitoTaxaMobiliariaDaSolicitacao(solicitacao)) &&
                    !existeDebitoTaxaMobiliariaNoCadastroNoExercicioAtual(solicitacao))
                    ||
                    SimNaoEnum.equalSim(getParametroAlvara(ParametroAlvaraEnum.COBRAR_TAXA_LAUDO).getValor())) {

                // Operator precedence reads as: (atividade with a new activity) or endereço or
                // (área and (larger area or desatualizado/vencido)). Any of these needs taxes
                // printed first.
                if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE) && solicitacao.possuiAtividadeNova() ||
                        solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO) ||
                        solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA) &&
                                (SimNaoEnum.equalSim(solicitacao.getAreaMaiorQueAtual()) || solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido())) {
                    throw new GeraDebitoException("Clique no botão de Imprimir Taxas antes de Imprimir o Alvará");
                }

                // Repeats the área condition under the isNaturezaMudancaArea test.
                if (solicitacao.isNaturezaMudancaArea() &&
                        (SimNaoEnum.equalSim(solicitacao.getAreaMaiorQueAtual()) || solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido())) {
                    throw new GeraDebitoException("Clique no botão de Imprimir Taxas antes de Imprimir o Alvará");
                }

                // Razão social needs taxes only when the cadastro is desatualizado or vencido.
                if (solicitacao.isNaturezaMudancaRazaoSocial() && solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()) {
                    throw new GeraDebitoException("Clique no botão de Imprimir Taxas antes de Imprimir o Alvará");
                }

                // Sócio and razão-social changes without debts must have valid documents.
                if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS, NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL)) {
                    validarDocumentosParaImpressao(solicitacao);
                }
            }

            // The cadastro situation check runs last for requests with no debts.
            if (!verificaSitCadastroParaAlteracoes(solicitacao)) {
                throw new SolicitacaoAlvaraException("Situação do Cadastro não é válida ou existe uma data de validade sem laudos no alvará online.\nEnviar e-mail para " + getEmailSetorCadastroAlvara() + ", informar o número da Solicitação do Alvará.");
            }
        }

        // A Sefaz validity date outside RedeSim requires documents to be present and valid.
        if (solicitacao.getDataValidadeSefaz() != null && !solicitacao.isRedeSim()) {
            validarDocumentosVazios(solicitacao);
            validarDocumentosParaImpressao(solicitacao);
        }
    }

	private void validarLaudosParaImpressao(SolicitacaoAlvaraEntity solicitacao) throws BaseException, SolicitacaoAlvaraException {
		// A request without laudos passes.
		if(!EloListUtils.safeIsEmpty(solicitacao.getLaudos())) {
			if(!isTodosLaudosLiberados(solicitacao)){
				throw new SolicitacaoAlvaraException("Todos os Laudos devem estar liberados!");
			}
		}
	}

	protected void validarDocumentosParaImpressao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// Only requests that require upload are checked. RedeSim requests pass whatever the
		// document situation is.
		if(solicitacao.exigeUploadDocumentos()){
			if(!isDocumentoComSituacaoValida(solicitacao.getDocumentos()) && !solicitacao.isRedeSim()){
				throw new SolicitacaoAlvaraException("Todos os Documentos devem estar validados!");
			}
		}
	}

	protected void validarDocumentosVazios(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// Fails when the documents list is empty. The list must be non-null, since isEmpty is
		// called on it.
		if(solicitacao.exigeUploadDocumentos()) {
			if (solicitacao.getDocumentos().isEmpty() && !solicitacao.isRedeSim()) {
				throw new SolicitacaoAlvaraException("Todos os Documentos devem estar validados!");
			}
		}
	}

	protected boolean isTodosLaudosLiberados(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// True when any of the request's naturezas sets EXIGE_TODOS_LAUDOS_LIBERADOS to S.
		boolean exigeLaudosLiberados = UtilsController.isValorSimParaAlgumaNaturezaDaSolicitacao(solicitacao, ParametroAlvaraNaturezaEnum.EXIGE_TODOS_LAUDOS_LIBERADOS);
		// With no natureza requiring it and a cadastro that is not desatualizado, the laudos are
		// not checked at all.
		if(!exigeLaudosLiberados && !solicitacao.isSituacaoMobiliarioDesatualizado()) {
			return true;
		}

		boolean renderBotao = false;
		// An empty laudo list counts as all released.
		if(!EloListUtils.safeIsEmpty(solicitacao.getLaudos()) ) {
			renderBotao = solicitacao.possuiTodosLaudosLiberado();
		}else {
			renderBotao = true;
		}

		return renderBotao;
	}

	protected Boolean getIntegradoGeo(){
		// Read from the general parameters on each call. It chooses between the Geo path and the
		// table or script path for laudos.
		return repositoryParametroGeral.verificaIntegradoGeo();
	}

	@Override
	public Boolean isSituacaoMobiliario(CadastroMobiliarioEntity cadastroMobiliario, String[] situacoes) {
		// Compares the current situation id against the given strings converted to numbers.
		MobiliarioSituacaoEntity mobiliarioSituacao = getMobiliarioSituacaoAtual(cadastroMobiliario);
		if (verificarSituacaoMob(mobiliarioSituacao.getSituacaoMobiliario(), EloStringUtils.strToLong(situacoes))) {
			return true;
		}
		return false;
	}

	@Override
	public Boolean isTipoPessoaMob(CadastroMobiliarioEntity cadastroMobiliario, String[] tiposPessoas) {
		// Compares the mobiliário person type against the given codes converted to numbers.
		if (verificarTipoPessoaMob(cadastroMobiliario.getPessoaMobiliario(), EloStringUtils.strToLong(tiposPessoas))) {
			return true;
		}
		return false;
	}

	@Override
	public void generateLaudos(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// Public entry to geraLaudos.
		geraLaudos(solicitacao);
	}

	protected void geraLaudos(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// Nothing happens under the simplified RedeSim integration, or when the request already
		// has laudos. So repeated calls do not duplicate laudos.
		if(!UtilsController.isIntegracaoSimplificadaRedeSim() && EloListUtils.safeIsEmpty(solicitacao.getLaudos())) {
			// Pessoa jurídica normal and MEI normal requests take the Geo or table path. Every
			// other kind goes to the prestador-de-serviço service.
			if(solicitacao.isSolicitacaoJuridicaNormal() || solicitacao.isSolicitacaoMEINormal()) {
				// The Geo path needs at least one activity and a cadastro imobiliário. Without
				// them no laudo is created.
				if (getIntegradoGeo()) {
					if(!EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades()) &&
							Objects.nonNull(solicitacao.carregarCadastroImobiliario())){
						consultarAtividadesNovoGeo(solicitacao);
					}
				} else {
					// Without Geo, laudos come only when the naturezas and situation call for
					// them.
					if (isSituacaoGeraLaudo(solicitacao)) {
						// Groovy scripts are used when any usable laudo script exists. Otherwise
						// the activity-to-laudo table is used.
						List<LaudoExigidoEntity> laudosExigidos = existsScriptsGeracaoLaudoAlvara() ?
								getLaudosExigidosScriptAlvaraDasAtividades(solicitacao,
										solicitacao.getProtocoloRedeSim()) :
								buscarLaudosExigidosPorAtividade(solicitacao.getSolicitacaoAlvaraAtividades());

						if (!EloListUtils.safeIsEmpty(laudosExigidos)) {
							salvarLaudo(laudosExigidos, solicitacao);
						}
					}
				}
			} else {
				// The prestador service chooses the laudo types and creates the laudos itself.
				Set<TipoLaudoEntity> laudos = srvSolicitacaoAlvaraPrestadorServico.getLaudosAGerar(solicitacao);
				srvSolicitacaoAlvaraPrestadorServico.geraLaudo(solicitacao, laudos);
			}
			// Liberdade-econômica requests, and MEIs with both data-update parameters set to S,
			// have every new laudo moved to LIBERDADE_ECONOMICA.
			if((solicitacao.isGrauRiscoLiberdadeEconomica()
					|| isMeisECriaLaudosAoRececerDadosEmpresaEnviaInscricaoComDadosAtualizados(solicitacao)) && !EloListUtils.safeIsEmpty(solicitacao.getLaudos())){
				solicitacao = liberarLaudosLiberdadeEconomica(solicitacao);
			}
			// Saved only when laudos were considered. The whole method is skipped when the request
			// already had laudos.
			repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);
		}
	}

	@Override
	public boolean existsScriptsGeracaoLaudoAlvara(){
		// A script counts only with a tipo flagged as laudo and non-null source code.
		List<ScriptAlvaraEntity> scriptsGeracaoLaudo = repositoryScriptAlvara.findAll()
				.stream()
				.filter(scriptAlvara -> Objects.nonNull(scriptAlvara.getTipo()) && Boolean.TRUE.equals(scriptAlvara.getTipo().getLaudo()))
				.filter(scriptAlvara -> Objects.nonNull(scriptAlvara.getCodigoFonte()))
				.collect(Collectors.toList());

		return !EloListUtils.safeIsEmpty(scriptsGeracaoLaudo);
	}

	private SolicitacaoAlvaraEntity liberarLaudosLiberdadeEconomica(SolicitacaoAlvaraEntity solicitacao){
		// Each laudo is updated in place and saved one by one. The same request instance is
		// returned.
		solicitacao.getLaudos().stream().forEach(laudo -> {
			laudo.setStatus(StatusLaudoAlvara.LIBERDADE_ECONOMICA);
			repositoryLaudoAlvara.saveOrUpdate(laudo);
		});
		return solicitacao;
	}

	@Override
	public void adicionaSituacaoMobiliario(CadastroMobiliarioEntity cadastroMobiliario, SituacaoMobiliarioEntity situacaoMobiliario) {
		// The new situation row becomes the current one, and all earlier rows for the código are
		// marked as not current.
		MobiliarioSituacaoEntity mobiliarioSituacaoNova = new MobiliarioSituacaoEntity();
		mobiliarioSituacaoNova.setCadastroMobiliario(cadastroMobiliario);

		MobiliarioSituacaoPK id = new MobiliarioSituacaoPK();
		id.setCadastroGeralPK(cadastroMobiliario.getId());
		// The sequence is taken per cadastro key.
		id.setSequencia(repositoryMobiliarioSituacao.getSequencia(cadastroMobiliario.getId()));
		mobiliarioSituacaoNova.setId(id);

		// seta na nova situação como atual
		mobiliarioSituacaoNova.setAtual(SimNaoEnum.getSimShortText());

		// marca as situações anteriores como não atuais
		List<MobiliarioSituacaoEntity> listaMobiliario = repositoryMobiliarioSituacao
				.buscaMobiliarioSituacaoPorCodMobiliario(cadastroMobiliario.getId().getCodigo());
		// The earlier rows are found by cadastro código alone. A null result skips the loop.
		if (listaMobiliario != null) {
			for (MobiliarioSituacaoEntity mobiliarioSituacao : listaMobiliario) {
				mobiliarioSituacao.setAtual(SimNaoEnum.getNaoShortText());
				repositoryMobiliarioSituacao.saveOrUpdate(mobiliarioSituacao);
			}
		}

		mobiliarioSituacaoNova.setSituacaoMobiliario(situacaoMobiliario);
		mobiliarioSituacaoNova.setDataInclusao(new Date());
		// The inclusion user is the portal's fixed alvará-online user, not the logged user.
		mobiliarioSituacaoNova.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());

		// The saved row is added to the cadastro's collection, and the cadastro is saved too.
		cadastroMobiliario.addMobiliarioSituacao(repositoryMobiliarioSituacao.saveOrUpdate(mobiliarioSituacaoNova));
		repositoryCadastroMobiliario.saveOrUpdate(cadastroMobiliario);
	}

	@Override
	public void executeAlteracaoArea(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
		// Applies área changes only for endereço or área requests with no alvará number that are
		// not yet efetivadas, so the change is not applied twice.
		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
				NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA)
				&& solicitacao.getNumeroAlvara() == null && !SimNaoEnum.SIM.getShortText().equals(solicitacao.getEfetivado())) {
			salvarAlteracaoArea(solicitacao);
		}
	}

	@Override
	public SolicitacaoAlvaraEntity iniciaConsultaPrevia(ConsultaPreviaVo consultaPreviaVo) throws BaseException {
		// A VO without a request gets a new empty one, which is filled and returned.
		if(consultaPreviaVo.getSolicitacaoAlvara() == null){
			consultaPreviaVo.setSolicitacaoAlvara(new SolicitacaoAlvaraEntity());
		}

		SolicitacaoAlvaraEntity solicitacao = consultaPreviaVo.getSolicitacaoAlvara();
		solicitacao.setTipoDeInscricao(consultaPreviaVo.getTipoInscricaoAlvara());
		solicitacao.setTipoRequerente(consultaPreviaVo.getTipoRequerente());
		preencherCadastroMobiliario(consultaPreviaVo, solicitacao);
		solicitacao.setNaturezas(consultaPreviaVo.getNaturezas());
		// This assigns the value from the VO only while the field is null. If the request already
		// has a value, that value is kept.
		solicitacao.setCpfCnpjConsulta(Objects.isNull(solicitacao.getCpfCnpjConsulta()) ? consultaPreviaVo.getCpfCnpj() : solicitacao.getCpfCnpjConsulta());

		// For non-initial, non-RedeSim requests, the name and areas are copied from the existing
		// cadastro. Then activities and the situation are validated, and the grau de risco is
		// taken from the cadastro.
		if(!solicitacao.isNaturezaInicial() && !solicitacao.isRedeSim()) {
			solicitacao.setCpfCnpjCmcResponsavel(retornaCnpjCmcResponsavel(solicitacao.getCadastroMobiliario().getCmcresponsavel()));
			solicitacao.setNomeCmcResponsavel(retornaNomeCmcResponsavel(solicitacao.getCadastroMobiliario().getCmcresponsavel()));
			solicitacao.setNomeRazaoSocial(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getNome());
			solicitacao.setAreaConstruida(solicitacao.getCadastroMobiliario().getAreaConstruida());
			solicitacao.setAreaUtilizada(solicitacao.getCadastroMobiliario().getAreaUtilizada());
			solicitacao.setAreaPatio(solicitacao.getCadastroMobiliario().getAreaPatio());

			// Throws when the cadastro lacks activities of the request's kind or has one without a
			// grau de risco.
			validaAtividades(solicitacao);
			solicitacao.atribuirGrauRiscoCadastroMobiliario();

			validacoesAlteracao(solicitacao);
		}

		// A classificação is created for MEI requests, or for any request when
		// PERMITE_INSERIR_CLASSIFICACAO_PESSOA_JURIDICA is S.
		if (solicitacao.isSolicitacaoMEI() || isPermitirInserirClassificacaoPessoaJuridica()) {
			solicitacao.setClassificacaoTipoInscricao(new ClassificacaoTipoInscricaoEntity(solicitacao));

			if (!solicitacao.isNaturezaInicial() && !solicitacao.isRedeSim()) {
				// Ponto de referência is N when the cadastro has a used area above zero. Otherwise
				// it is S.
				if (EloNumberUtils.isBiggerThanZero(solicitacao.getCadastroMobiliario().getAreaUtilizada())) {
					solicitacao.getClassificacaoTipoInscricao().setPontoReferencia("N");
				} else {
					solicitacao.getClassificacaoTipoInscricao().setPontoReferencia("S");
				}
			}
		}

		return solicitacao;
	}

	private void preencherCadastroMobiliario(ConsultaPreviaVo consultaPreviaVo, SolicitacaoAlvaraEntity solicitacao) {
		// Cleared first so a cadastro from an earlier VO does not remain.
		solicitacao.setCadastroMobiliario(null);

		if(consultaPreviaVo.getCadastroMobiliario() != null){
			solicitacao.setCadastroMobiliario(consultaPreviaVo.getCadastroMobiliario());
		} else if(solicitacao.isRedeSim()) {
			// A RedeSim request without a given cadastro looks one up by CPF/CNPJ.
			List<CadastroMobiliarioEntity> cadastroMobiliario = srvConsultaPrevia.loadCadastroMobiliarioByCpfCnpj(consultaPreviaVo.getCpfCnpj());
			// It is used only when exactly one cadastro matches. Zero or several leave it null.
			if(!EloListUtils.safeIsEmpty(cadastroMobiliario) && cadastroMobiliario.size() == 1){
				solicitacao.setCadastroMobiliario(cadastroMobiliario.stream().findFirst().get());
			}
		}
	}

	protected Boolean isPermitirInserirClassificacaoPessoaJuridica() throws BaseException {
		// True only when the parameter value is S. Failures are logged and rethrown unchanged.
		try {
			return SimNaoEnum.getSimShortText()
					.equals(srvParametroAlvara.getValorParametroAlvara(ParametroAlvaraEnum.PERMITE_INSERIR_CLASSIFICACAO_PESSOA_JURIDICA));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw e;
		}
	}

	protected Boolean isMobiliarioExistente() throws BaseException {
		// Reads ALTERACAO_ENDERECO_IMOBILIARIO_OBRIGATORIO, so the result means a cadastro
		// imobiliário is required, whatever the method name suggests.
		try {
			return SimNaoEnum.getSimShortText()
					.equals(srvParametroAlvara.getValorParametroAlvara(ParametroAlvaraEnum.ALTERACAO_ENDERECO_IMOBILIARIO_OBRIGATORIO));
		} catch (Exception e) {
			logger.error(e.getMessage(), e);
			throw e;
		}
	}

	/**
	 * Valida CNAES(Atividades) por grau de risco
	 */
	private void validaAtividades(SolicitacaoAlvaraEntity solicitacao)
			throws SolicitacaoAlvaraException, IndeferimentoRedeSimException {
		// mensagem keeps the last failure found. valida records whether any failure occurred.
		String mensagem = "";
		boolean valida = true;

		// CBO requests check CBOs. MEI requests without alteração de atividade check MEI
		// activities. Everything else checks CNAEs.
		if (solicitacao.isSolicitacaoCBO()) {
			if (!solicitacao.isNaturezaAlteracaoAtividade() && EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioCbos())) {
				mensagem = "Não existe CBO para este cadastro mobiliário, selecione Alteração de Atividade para incluir os CBOs.";
				valida = false;
			} else {
				for (CadastroMobiliarioCboEntity mobCbo : solicitacao.getCadastroMobiliario().getMobiliarioCbos()) {
					if (EloStringUtils.isEmpty(mobCbo.getRhCbo().getGrauRisco())) {
						mensagem = "O cadastro mobiliário possui CBO sem grau de risco definido.";
						mensagem = montarMensagem(mensagem);
						valida = false;
					}
				}
			}
		} else if (!solicitacao.isNaturezaAlteracaoAtividade() && solicitacao.isSolicitacaoMEI()) {
			// An MEI request with alteração de atividade skips this branch and is checked against
			// its CNAEs instead.
			if (EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis())) {
				mensagem = "Não existe Atividade MEI para este cadastro mobiliário, selecione Alteração de Atividade para incluir as Atividades MEI.";
				valida = false;
			} else {
				for (CadastroMobiliarioAtividadeMeiEntity mobMei : solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis()) {
					if (EloStringUtils.isEmpty(mobMei.getAtividadeMei().getCnae().getGrauRisco())) {
						mensagem = "O cadastro mobiliário possui Atividade MEI sem grau de risco definido.";
						mensagem = montarMensagem(mensagem);
						valida = false;
					}
				}
			}
		} else if (!solicitacao.isNaturezaAlteracaoAtividade()
				&& EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioCnaes())) {
			mensagem = "Não existe CNAE para este cadastro mobiliário, selecione Alteração de Atividade para incluir os CNAEs.";
			valida = false;
		} else {
			// Every CNAE must have a grau de risco. The email hint is appended to the message.
			for (MobiliarioCnaeEntity mobCnae : solicitacao.getCadastroMobiliario().getMobiliarioCnaes()) {
				if (EloStringUtils.isEmpty(mobCnae.getId().getCnae().getGrauRisco())) {
					mensagem = "O cadastro mobiliário possui CNAE sem grau de risco definido.";
					mensagem = montarMensagem(mensagem);
					valida = false;
				}
			}
		}

		// RedeSim requests are rejected as inconsistent data so the integration can report the
		// refusal. Others get a normal alvará exception.
		if (!valida) {
			if(solicitacao.isRedeSim()){
				throw new IndeferimentoRedeSimException(MotivoIndeferimentoRedeSimEnum.DADOS_INCONSISTENTES, mensagem);
			}
			throw new SolicitacaoAlvaraException(mensagem);
		}

	}

	private String montarMensagem(String mensagem) throws SolicitacaoAlvaraException {
		// Appends a request to email the alvará sector, with the address read from the parameters.
		return String.format("%s Por gentileza, enviar e-mail para \"%s\" informando o cadastro da inscrição.", mensagem,
				UtilsController.getEmailSetorAlvara());
	}

	public String retornaCnpjCmcResponsavel(Long cadastroGeral) throws BaseException {
		// Returns the CPF/CNPJ of the cadastro mobiliário linked to the given cadastro geral. A
		// null id or no match gives an empty string.
		if (cadastroGeral != null) {
			CadastroMobiliarioEntity cadastroMobiliario = repositoryCadastroMobiliario
					.cadastroMobiliarioByCadastroGeral(cadastroGeral);

			if (cadastroMobiliario != null) {
				return cadastroMobiliario.getCadastroGeral().getPessoa().getCnpjCpf();
			} else {
				return "";
			}
		}
		return "";
	}

	public String retornaNomeCmcResponsavel(Long cadastroGeral) throws BaseException {
		if (cadastroGeral != null) {
			// Same lookup as for the CPF/CNPJ but through the facade, returning the person's name
			// or an empty string.
			CadastroMobiliarioEntity cadastroMobiliario = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
					.carregaCadastroMobiliarioByCadastroGeral(cadastroGeral);

			if (cadastroMobiliario != null) {
				return cadastroMobiliario.getCadastroGeral().getPessoa().getNome();
			} else {
				return "";
			}
		}
		return "";
	}

	private boolean validacoesAlteracao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		// Without a cadastro imobiliário, outside RedeSim, the request fails when it combines
		// atividade and endereço changes, or when the parameter makes the imobiliário mandatory.
		if (solicitacao.getCadastroMobiliario().getCadastroImobiliario() == null && !solicitacao.isRedeSim()) {
			boolean verificarImobiliarioExistente = isMobiliarioExistente();

			// Precedence reads as (atividade and endereço) or the parameter.
			if (solicitacao.isNaturezaAlteracaoAtividade() && solicitacao.isNaturezaMudancaEndereco()
					|| verificarImobiliarioExistente) {
				throw new SolicitacaoAlvaraException(
						EloStringUtils.build("Dados do Cadastro Imobiliário não foram encontrados.\n Por gentileza, enviar e-mail para ",
								UtilsController.getEmailSetorAlvara(), " informando o cadastro da inscrição."));
			}
		}

		// MEI cannot change sócios.
		if (solicitacao.isSolicitacaoMEI() && solicitacao.isNaturezaAlteracaoSocio())
			throw new SolicitacaoAlvaraException(
					"Alteração de Sócios não é permitido para Microempreendedor Individual.");

		// Prestadores cannot change área and must have no used area. For other requests, mudança
		// de endereço automatically adds mudança de área.
		if (solicitacao.isSolicitacaoPrestadorServico() || solicitacao.isSolicitacaoMEIPrestador()) {
			if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA)) {
				throw new SolicitacaoAlvaraException("Alteração de Área não é permitida para Prestador de Serviço");
			} else if (EloNumberUtils.isBiggerThanZero(solicitacao.getCadastroMobiliario().getAreaUtilizada()))
				throw new SolicitacaoAlvaraException("A área utilizada do Cadastro Mobiliário não pode ser maior que 0 (zero)");
		} else if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO) && !solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA)) {
			// The added natureza makes the later área checks and laudo rules apply to address
			// changes too.
			adicionarNaturezaNaSolicitacao(solicitacao, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA);
		}

		// Outside RedeSim, the person-type check comes first, then the situation checks for razão,
		// endereço and atividade. Only the first failure is reported.
		if (!solicitacao.isRedeSim() && !isSituacaoValidaTipoPessoa(solicitacao)) {
			String mensagem = "O Tipo de Pessoa do cadastro selecionado não é válida.";
			throw new SolicitacaoAlvaraException(String.format(
					"%s Por gentileza, enviar e-mail para \"%s\" informando o cadastro da inscrição.", mensagem,
					UtilsController.getEmailSetorAlvara()));
		} else if (!solicitacao.isRedeSim() && solicitacao.isNaturezaMudancaRazaoSocial() && !isValidaSituacaoCadastroAltRazao(solicitacao)) {
			throw new SolicitacaoAlvaraException("Situação do cadastro inválido.");
		} else if (!solicitacao.isRedeSim() && solicitacao.isNaturezaMudancaEndereco() && !isValidaSituacaoCadastroAltEndereco(solicitacao)) {
			throw new SolicitacaoAlvaraException("Situação do cadastro inválido.");
		} else if (!solicitacao.isRedeSim() && solicitacao.isNaturezaAlteracaoAtividade() && !isValidaSituacaoCadastroAltAtividade(solicitacao)) {
			throw new SolicitacaoAlvaraException("Situação do cadastro inválido.");
		}

		// Sócio changes are refused for CBO requests, and outside RedeSim they need a valid
		// situation.
		if (solicitacao.isNaturezaAlteracaoSocio()) {
			if (solicitacao.isSolicitacaoCBO()) {
				throw new SolicitacaoAlvaraException("Alteração de Sócios não é permitida para Classificação Brasileira de Ocupações.");
			} else if (!solicitacao.isRedeSim() && !isValidaSituacaoCadastroAltSocios(solicitacao)) {
				throw new SolicitacaoAlvaraException("Situação do cadastro inválido.");
			}
		}

		if (solicitacao.isNaturezaMudancaArea() && !solicitacao.isRedeSim() && !isValidaSituacaoCadastroAltArea(solicitacao)) {
			throw new SolicitacaoAlvaraException("Situação do cadastro inválido.");
		}

		// The requester type is overwritten with the cadastro person's type.
		solicitacao.setTipoRequerente(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getTipoPessoa());

		// Never returns false. Any failure throws instead.
		return true;
	}

	public void adicionarNaturezaNaSolicitacao(SolicitacaoAlvaraEntity solicitacao, NaturezaSolicitacaoAlvaraEnum naturezaEnum) {
		// Uses the inherited lookup by código string.
		NaturezaSolicitacaoAlvaraEntity natureza = getNatureza(naturezaEnum.getValue());

		// Relies on the entity's equals to avoid adding the same natureza twice.
		if (!solicitacao.getNaturezas().contains(natureza)) {
			solicitacao.getNaturezas().add(natureza);
		}
	}

	public NaturezaSolicitacaoAlvaraEntity getNatureza(NaturezaSolicitacaoAlvaraEnum naturezaEnum) {
		// Loads every natureza and returns the one whose código matches, or null.
		List<NaturezaSolicitacaoAlvaraEntity> naturezas = repositoryNaturezaSolicitacaoAlvara.carregaNaturezas();

		for (NaturezaSolicitacaoAlvaraEntity natureza : naturezas) {
			if (natureza.getCodigo().equals(naturezaEnum.getValue())) {
				return natureza;
			}
		}
		return null;
	}

	public boolean cobrarTaxa(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		// Taxes are charged when any of the request's naturezas has COBRAR_TAXA set to S.
		return UtilsController.isValorSimParaAlgumaNaturezaDaSolicitacao(solicitacao, ParametroAlvaraNaturezaEnum.COBRAR_TAXA);
	}

	private boolean isSituacaoValidaTipoPessoa(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

		// Each request kind has its own person-type parameter. MEI goes through the inherited
		// check.
		if (solicitacao.isSolicitacaoJuridicaNormal()) {
			return isSituacaoValidaTipoPessoaJuridicaNormal(solicitacao.getCadastroMobiliario());
		} else if (solicitacao.isSolicitacaoPrestadorServico()) {
			return isSituacaoValidaTipoPessoaPrestadorServico(solicitacao.getCadastroMobiliario());
		} else if (solicitacao.isSolicitacaoMEI()) {
			return isSituacaoValidaTipoPessoaMEI(solicitacao.getCadastroMobiliario());
		} else if (solicitacao.isSolicitacaoCBO()) {
			return isSituacaoValidaTipoPessoaCBO(solicitacao.getCadastroMobiliario());
		}
		// A request of none of these kinds is never valid.
		return false;
	}

	private boolean isSituacaoValidaTipoPessoaJuridicaNormal(CadastroMobiliarioEntity cadastroMobiliario)
			throws BaseException {
		// The parameter is read for the tributação entity. When it is missing,
		// ParametroNaoEncontradoException is thrown rather than returning false.
		ParametroAlvaraEntity parametro = repositoryParametroAlvara.getParametroAlvara(getEntidadeTributacao().getId().getEntidade(),
				ParametroAlvaraEnum.TIPOPESSOA_PESSOA_JURIDICA_NORMAL);
		if (parametro == null) {
			throw new ParametroNaoEncontradoException(
					"Parâmetro " + ParametroAlvaraEnum.TIPOPESSOA_PESSOA_JURIDICA_NORMAL + " não encontrado");
		}
		return isPessoaValida(cadastroMobiliario, parametro);
	}

	private boolean isSituacaoValidaTipoPessoaPrestadorServico(CadastroMobiliarioEntity cadastroMobiliario)
			throws BaseException {
		ParametroAlvaraEntity parametro = repositoryParametroAlvara.getParametroAlvara(getEntidadeTributacao().getId().getEntidade(),
				ParametroAlvaraEnum.TIPOPESSOA_PRESTADOR_DE_SERVICO);
		if (parametro == null) {
			throw new ParametroNaoEncontradoException(EloStringUtils.build("Parâmetro ",
					ParametroAlvaraEnum.TIPOPESSOA_PRESTADOR_DE_SERVICO, " não encontrado"));
		}
		return isPessoaValida(cadastroMobiliario, parametro);
	}

	private boolean isSituacaoValidaTipoPessoaCBO(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
		ParametroAlvaraEntity parametro = repositoryParametroAlvara.getParametroAlvara(getEntidadeTributacao().getId().getEntidade(),
				ParametroAlvaraEnum.TIPOPESSOA_CBO);
		if (parametro == null) {
			throw new ParametroNaoEncontradoException(
					"Parâmetro " + ParametroAlvaraEnum.TIPOPESSOA_CBO + " não encontrado");
		}
		return isPessoaValida(cadastroMobiliario, parametro);
	}

	private Boolean isValidaSituacaoCadastroAltRazao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return isSituacaoValidaCadastro(solicitacao, NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL,
				ParametroAlvaraNaturezaEnum.VALIDASITUACAOCADASTRO);
	}

	private Boolean isSituacaoValidaCadastro(SolicitacaoAlvaraEntity solicitacao, NaturezaSolicitacaoAlvaraEnum naturezaEnum,
			ParametroAlvaraNaturezaEnum parametroEnum) throws BaseException {

		// An MEI whose person type is not accepted is invalid before the situation is read.
		if (solicitacao.isSolicitacaoMEI() && !isSituacaoValidaTipoPessoaMEI(solicitacao.getCadastroMobiliario())) {
			return Boolean.FALSE;
		}

		// Reads the cadastro's current situation by código. It must be non-null, since its id is
		// compared below.
		MobiliarioSituacaoEntity situacaoMobiliario = verificaSituacao(solicitacao.getCadastroMobiliario().getId().getCodigo());
		ParametroAlvaraNaturezaEntity param = getParametroPorNatureza(
				getNaturezaPorCodigo(naturezaEnum.getValue(), solicitacao.getNaturezas()), parametroEnum,
				solicitacao.getTipoDeInscricao());

		// The parameter is read for the natureza found on the request, which may be null when the
		// request lacks that natureza.
		Boolean situacaoValida = false;
		if (param != null) {

			// A parameter present with no value is a configuration error and stops the request.
			if (param.getValor() == null) {
				throw new SolicitacaoAlvaraException(
						String.format("O valor do parâmetro %s da natureza %S está em branco,favor configurar pela tela de Configuração de Parâmetros",
								param.getParametro(), naturezaEnum.name()));

			}

			// the parameter value holds the accepted situation ids, comma separated
			String[] situacoes = param.getValor().split(",");

			// Example: a value "2,5" with current situation 5 is valid. Each entry must be
			// numeric, and spaces around codes make Long.valueOf fail.
			for (String situacao : situacoes) {
				if (situacaoMobiliario.getSituacaoMobiliario().getId().equals(Long.valueOf(situacao))) {
					situacaoValida = true;
				}
			}
		} else {
			// A missing parameter is reported through ShowMessage and the situation counts as
			// invalid.
			ShowMessage.addErrorMessage("validacao", "Parâmetro " + parametroEnum.name() + " não encontrado.");
		}

		return situacaoValida;
	}

	private ParametroAlvaraNaturezaEntity getParametroPorNatureza(NaturezaSolicitacaoAlvaraEntity natureza,
			ParametroAlvaraNaturezaEnum param, TipoInscricaoAlvaraEntity tipoInscricao) throws BaseException {
		return repositoryParametroAlvaraNatureza.getParametroAlvaraNatureza(natureza, param, tipoInscricao);
	}

	private Boolean isValidaSituacaoCadastroAltEndereco(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return isSituacaoValidaCadastro(solicitacao, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
				ParametroAlvaraNaturezaEnum.VALIDASITUACAOCADASTRO);
	}

	private Boolean isValidaSituacaoCadastroAltAtividade(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return isSituacaoValidaCadastro(solicitacao, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
				ParametroAlvaraNaturezaEnum.VALIDASITUACAOCADASTRO);
	}

	private Boolean isValidaSituacaoCadastroAltSocios(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return isSituacaoValidaCadastro(solicitacao, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS,
				ParametroAlvaraNaturezaEnum.VALIDASITUACAOCADASTRO);
	}

	private Boolean isValidaSituacaoCadastroAltArea(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return isSituacaoValidaCadastro(solicitacao, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA,
				ParametroAlvaraNaturezaEnum.VALIDASITUACAOCADASTRO);
	}

	private MobiliarioSituacaoEntity verificaSituacao(Long codigo) throws BaseException {

		return repositoryMobiliarioSituacao.situacaoCadastroMobiliario(codigo);
	}

	private NaturezaSolicitacaoAlvaraEntity getNaturezaPorCodigo(String codigo,
			List<NaturezaSolicitacaoAlvaraEntity> naturezas) {

		// First natureza with the given código, or null.
		for (NaturezaSolicitacaoAlvaraEntity natureza : naturezas) {
			if (codigo.equals(natureza.getCodigo())) {
				return natureza;
			}
		}

		return null;
	}

	@Override
	public Atividade consultaAtividadePorCodigo(ConsultaAtividadeVo consultaAtividadeVo) {

		Atividade atividade = null;
		// CNAE lookup for pessoa jurídica and prestador, CBO for CBO requests. Other kinds, such
		// as MEI, get null.
		if (consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoJuridicaNormal()
				|| consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoPrestadorServico()) {
			atividade = this.repositoryCnae.consultaCnaePorCodigo(consultaAtividadeVo.getCodigoAtividade());
		} else if (consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoCBO()){
			atividade = repositoryRhCbo.consultaCboPorCodigo(consultaAtividadeVo.getCodigoAtividade());
		}
		return atividade;
	}
	
	private boolean verificaCnaeNoPerimetro(String codigoAtividade) {
		// True when the code has an entry in the CNAE perimeter table.
		final CnaePerimetroEntity cnaePerimetro = this.repositoryCnaePerimetro.getCnaePorCodigo(codigoAtividade);

		if (cnaePerimetro != null) {
			return true;
		}
		return false;
	}
	
	private AtividadesPermitidasEnvio atribuiValoresParaEnvio(SolicitacaoAlvaraEntity solicitacao, StringBuilder atividadesEnvio) throws SolicitacaoAlvaraException {
		CadastroImobiliarioEntity cadastroImob = null;
		
		if (solicitacao.getCadastroMobiliario() != null) {
			try {
				// The cadastro imobiliário is loaded through the facade with entity 1. Any failure
				// becomes a generic error message.
				cadastroImob = SpringContext.getBean(FacadeCadastroImobiliario.class).getCadastroImobiliarioPorCodigo((long) 1,
												solicitacao.getCadastroMobiliario().getCadastroImobiliario().getId().getCodigo());
			} catch (final Exception e) {
				logger.error(e.getMessage(), e);
				throw new SolicitacaoAlvaraException("Houve um erro ao consultar o Cadastro Imobiliário");
			}
		}
		
		AtividadesPermitidasEnvio envio = new AtividadesPermitidasEnvio();
		// The activity list is the comma-separated string built by verificaAtividadesPorWS.
		envio.setAtividade(atividadesEnvio.toString());
		envio.setCodCadastroImobiliario(solicitacao.getCadastroImobiliario().getId().getCodigo().toString());

		// Alteração de atividade without an address change uses the loaded cadastro's main
		// frontage. Otherwise the request's chosen frontage is used.
		if (solicitacao.isNaturezaAlteracaoAtividade() && !solicitacao.isNaturezaMudancaEndereco()) {
			envio.setCodLogradouro(cadastroImob.getTestadaPrincipal().getId().getLogradouroTestada().getLogradouro().getId().getLogradouro().toString());
			envio.setNumeroPredial(Integer.parseInt(cadastroImob.getTestadaPrincipal().getNumero()));
		} else {
			envio.setCodLogradouro(solicitacao.getImobiliarioTestada().getId().getLogradouroTestada().getLogradouro().getId().getLogradouro().toString());

			// The number is sent only when present and must parse as an integer.
			if (solicitacao.getImobiliarioTestada().getNumero() != null) {
				envio.setNumeroPredial(Integer.parseInt(solicitacao.getImobiliarioTestada().getNumero()));
			}
		}
		return envio;
	}

	@Override
	public AtividadesPermitidasResposta verificaAtividadesPorWS(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		StringBuilder atividadesEnvio = new StringBuilder();
		// Only activity codes found in the perimeter table are sent.
		for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
			// Codes already in the string are not added again. Example: A, B, A with A and B in
			// the table gives "A,B".
			if (verificaCnaeNoPerimetro(atividade.getCodigoAtividade()) && atividadesEnvio.indexOf(atividade.getCodigoAtividade()) < 0) {
				atividadesEnvio.append(atividadesEnvio.length() > 0 ? "," : "").append(atividade.getCodigoAtividade());
			}
		}
		// With nothing to send, null is returned and the web service is not called.
		if (atividadesEnvio.length() == 0) {
			return null;
		}
		return srvWebServiceGeo.atividadesPermitidas(atribuiValoresParaEnvio(solicitacao, atividadesEnvio));
	}

	@Override
	public List<Atividade> getAtividadesComRestricaoPerimetro(SolicitacaoAlvaraEntity solicitacao, AtividadesPermitidasResposta resposta) throws BaseException {
		List<Atividade> atividadesComRestricoes = new ArrayList<>();
		// One result per activity in the web service answer. The answer must hold a non-null list.
		for(AtividadesPermitidasMensagem atividadePermitidade : resposta.getAtividadesPermitidas().getListaAtividades()) {

			// For MEI, each request activity whose CNAE matches is loaded as an atividade MEI.
			if(solicitacao.isSolicitacaoMEI()) {
				for(SolicitacaoAlvaraAtividadeEntity solAlvAtiv : solicitacao.getSolicitacaoAlvaraAtividades()) {
					AtividadeMeiEntity ativMei = solAlvAtiv.getAtividadeMei();
					if(atividadePermitidade.getCnae().equals(ativMei.getCnae().getCodigo())) {
						Atividade atividadeRetorno = repositoryAtividadeMei.load(ativMei.getAtividadeMei());
						if(atividadeRetorno != null) {
							// Square brackets are removed from the message text. Example: "[x, y]"
							// becomes "x, y".
							atividadeRetorno.setMensagemRestricao(atividadePermitidade.getMensagem().toString().replaceAll("\\[|]", ""));
						}
						// A null result from the load is still added to the list.
						atividadesComRestricoes.add(atividadeRetorno);
					}
				}
			} else {
				Atividade atividadeRetorno = null;
				ConsultaAtividadeVo consultaAtividadeVo = new ConsultaAtividadeVo();
				consultaAtividadeVo.setSolicitacaoAlvara(solicitacao);
				consultaAtividadeVo.setCodigoAtividade(atividadePermitidade.getCnae());

				atividadeRetorno = consultaAtividadePorCodigo(consultaAtividadeVo);
				if(atividadeRetorno != null) {
					atividadeRetorno.setMensagemRestricao(atividadePermitidade.getMensagem().toString().replaceAll("\\[|]", ""));
				}
				// Other kinds look the code up by request kind. A null result is also added.
				atividadesComRestricoes.add(atividadeRetorno);
			}
		}
		return atividadesComRestricoes;
	}

	@Override
	public Integer getTaxaLocalizacao(SolicitacaoAlvaraEntity solicitacao, List<Atividade> listaCompletaAtividades) throws BaseException {
		Integer codTaxa = null;
		// Applies only to non-prestador requests with Geo integration. Otherwise the result is
		// null.
		if(naoEPrestadorEIntegradoGeo(solicitacao)) {
			for (Atividade atividade : listaCompletaAtividades) {
				// Keeps the largest taxa de localização. Example: 3, 7, 5 gives 7.
				if (codTaxa == null) {
					codTaxa = atividade.getTaxaLocalizacao();
				} else if (atividade.getTaxaLocalizacao() > codTaxa) {
					codTaxa = atividade.getTaxaLocalizacao();
				}
			}
		}
		return codTaxa;
	}
	@Override
	public List<SolicitacaoAlvaraAtividadeEntity> atribuiValoresSolicitacaoAtividades(SolicitacaoAlvaraEntity solicitacao, List<Atividade> listaCompletaAtividades) throws BaseException {
		List<SolicitacaoAlvaraAtividadeEntity> lista = new ArrayList<>();
		for (Atividade atividade : listaCompletaAtividades) {
			// Builds one new activity entity per input, with its type-specific link and code, and
			// a new sequence id.
			SolicitacaoAlvaraAtividadeEntity solicitacaoAtividade = new SolicitacaoAlvaraAtividadeEntity();
			solicitacaoAtividade.setSituacao(atividade.getSituacao());
		
			// The concrete type decides whether the CNAE, CBO or atividade MEI field is set. Other
			// types leave all three empty.
			if(atividade instanceof CnaeEntity) {
				solicitacaoAtividade.setCnae((CnaeEntity) atividade);
				solicitacaoAtividade.setCodigoAtividade(solicitacaoAtividade.getCnae().getCodigo());
			} else if (atividade instanceof RhCboEntity) {
				solicitacaoAtividade.setSequenciaCbo((RhCboEntity) atividade);
				solicitacaoAtividade.setCodigoAtividade(solicitacaoAtividade.getSequenciaCbo().getCodigo());
			} else if(atividade instanceof AtividadeMeiEntity) {
				solicitacaoAtividade.setAtividadeMei((AtividadeMeiEntity) atividade);
				solicitacaoAtividade.setCodigoAtividade(solicitacaoAtividade.getAtividadeMei().getCodigo());
			}
			
			solicitacaoAtividade.setAreaProcessamento(atividade.getAreaProcessamento());
			solicitacaoAtividade.setSomenteEscritorio(atividade.getSomenteEscritorio());
			solicitacaoAtividade.setSomenteEscrConcomitanteRes(atividade.getSomenteEscrConcomitanteRes());
			solicitacaoAtividade.setAtividadeConcomitanteRes(atividade.getAtividadeConcomitanteRes());
			// An empty responsável técnico is stored as N.
			if (EloStringUtils.isEmpty(atividade.getResponsavelTecnico())) {
				solicitacaoAtividade.setResponsavelTec("N");
			} else solicitacaoAtividade.setResponsavelTec(atividade.getResponsavelTecnico());
			solicitacaoAtividade.setObservacao(atividade.getObservacao());
			solicitacaoAtividade.setPrincipal(atividade.getPrincipal());
			solicitacaoAtividade.setSolicitacaoAlvara(solicitacao);
			solicitacaoAtividade.setExerceNoEndereco(atividade.isExerceNoEndereco() ? SimNaoEnum.getSimShortText() : SimNaoEnum.getNaoShortText());
			// Each activity gets a sequence id here, so the list can be saved as it is.
			solicitacaoAtividade.setIdSolicitacaoAtividade(repositorySolicitacaoAlvaraAtividade.getSequence());

			lista.add(solicitacaoAtividade);
		}
		return lista;
	}

	private boolean naoEPrestadorEIntegradoGeo(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
		return !solicitacao.isSolicitacaoPrestadorServico() && !solicitacao.isSolicitacaoMEIPrestador() && getIntegradoGeo();
	}

	@Override
	public SolicitacaoAlvaraEntity carregaDadosCadastroNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		// Name, fantasy name, CPF/CNPJ, phone, activity description and person type are copied
		// from the existing cadastro.
		solicitacao.setNomeRazaoSocial(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getNome());
		solicitacao.setFantasia(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getNomeFantasia());
		solicitacao.setCpfCnpj(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf());
		solicitacao.setTelefone(solicitacao.getCadastroMobiliario().getTelefone());
		solicitacao.setDescricaoAtividades(solicitacao.getCadastroMobiliario().getAtividadePrincipal());
		solicitacao.setPessoaMobiliario(solicitacao.getCadastroMobiliario().getPessoaMobiliario());

		// Email and mobile come from the main contact, or else the most recent one. Without a
		// contact they are left as they were.
		ContatoPessoaEntity contato = solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getPessoaContatoPrincipalOuMaisRecente();

		if (contato!= null) {
			solicitacao.setEmail(contato.getEmail());
			solicitacao.setTelefoneCelular(contato.getTelefoneCelular());
		}
		// Activities are loaded and saved after the cadastro data is copied.
		carregarEsalvarAtividadesNaSolicitacao(solicitacao);
		return solicitacao;
	}

	@Override
	public RestricaoConsultaPreviaEntity adicionarRestricaoConsultaPrevia(RestricaoAlvaraVo restricaoAlvaraVo, SolicitacaoAlvaraEntity solicitacao) {
		RestricaoConsultaPreviaEntity restricaoConsultaPrevia = new RestricaoConsultaPreviaEntity();
		// A restriction is linked to the request and given an id only when the description or
		// observation is filled. Otherwise an empty, unlinked entity is returned.
		if(!EloStringUtils.isEmpty(restricaoAlvaraVo.getDescricaoRestricao()) || !EloStringUtils.isEmpty(restricaoAlvaraVo.getObservacao())) {
			restricaoConsultaPrevia.setDescricao(restricaoAlvaraVo.getDescricaoRestricao());
			restricaoConsultaPrevia.setObservacao(restricaoAlvaraVo.getObservacao());
			restricaoConsultaPrevia.setIdRestricao(repositoryRestricaoConsultaPrevia.getSequence());
			restricaoConsultaPrevia.setSolicitacaoAlvara(solicitacao);
			solicitacao.setRestricaoConsultaPrevia(restricaoConsultaPrevia);
		}

		return restricaoConsultaPrevia;
	}

	@Override
	public boolean isSituacaoMobiliarioValidaParaAlteracao(MobiliarioSituacaoEntity mobiliarioSituacao) throws BaseException {
		// A missing parameter is an error. An empty value means no situation is invalid.
		ParametroAlvaraEntity parametro = repositoryParametroAlvara
				.getParametroAlvara(this.getEntidadeTributacao().getId().getEntidade(), ParametroAlvaraEnum.SITUACOES_MOBILIARIO_INVALIDAS_PARA_ALTERACAO);

		if (parametro == null) {
			throw new ParametroNaoEncontradoException("Parâmetro " + ParametroAlvaraEnum.SITUACOES_MOBILIARIO_INVALIDAS_PARA_ALTERACAO + " não encontrado");
		}
		String[] invalidos = null;
		if (!EloStringUtils.isEmpty(parametro.getValor())) {
			invalidos = parametro.getValor().split(",");
			for (String invalido : invalidos) {
				// Matches the situation id as text. Example: a value "3,9" with situation 9
				// returns false.
				if (invalido.equals(mobiliarioSituacao.getSituacaoMobiliario().getId().toString())) {
					return false;
				}
			}
		}
		return true;
	}

	private boolean condominioValidoParaRetirarAlvara(CadastroImobiliarioEntity cadastroImobiliario) throws SolicitacaoAlvaraException {

		// Reads the isenções of the cadastro imobiliário.
		List<CadastroGeralIsencaoEntity> listaCadastroGeralIsencao = repositoryCadastroGeralIsencao.getIsencaoPorCadastroGeral(cadastroImobiliario.getId());
		if (possuiParamIsencaoCondominios(listaCadastroGeralIsencao)) {
			// With a condomínio isenção, the imobiliário must belong to one of the condomínios
			// listed in GERAALVARACONDOMINIOS.
			if (cadastroImobiliario.getCondominio() == null) {
				return false;
			}

			ParametroAlvaraEntity paramCondominios = repositoryParametroAlvara
					.getParametroAlvara(this.getEntidadeTributacao().getId().getEntidade(), ParametroAlvaraEnum.GERAALVARACONDOMINIOS);

			// A missing condomínio parameter means no condomínio qualifies.
			if (paramCondominios != null) {
				Long[] param = EloStringUtils.strToLong(paramCondominios.getValor().split(","));

				for (Long condominio : param) {
					if (condominio.equals(cadastroImobiliario.getCondominio().getId().getCondominio())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	private boolean possuiParamIsencaoCondominios(List<CadastroGeralIsencaoEntity> listaCadastroGeralIsencao) {
		ParametroAlvaraEntity paramIsencao = repositoryParametroAlvara
				.getParametroAlvara(this.getEntidadeTributacao().getId().getEntidade(), ParametroAlvaraEnum.ISENCAOCONDOMINIOS);
		if (paramIsencao != null) {
			// True when any of the cadastro's isenções is listed in ISENCAOCONDOMINIOS.
			Long[] param = EloStringUtils.strToLong(paramIsencao.getValor().split(","));
			for (CadastroGeralIsencaoEntity cadastroGeralIsencao : listaCadastroGeralIsencao) {
				for (Long param_isencao : param) {
					if (param_isencao.equals(cadastroGeralIsencao.getId().getIsencao().getId())) {
						return true;
					}
				}
			}
		}
		return false;
	}

	@Override
	public boolean possuiRestricaoIsencaoECondominio(CadastroImobiliarioEntity cadastroImobiliario) throws SolicitacaoAlvaraException {
		// The restriction holds unless the imobiliário's condomínio is listed. Without a
		// restricting isenção there is no restriction.
		boolean existeRestricaoIsencao = repositoryCadastroGeralIsencao.verificaCodIsencaoCadImobiliarioParaGerarAlvara(cadastroImobiliario);

		if (existeRestricaoIsencao) {
			if(condominioValidoParaRetirarAlvara(cadastroImobiliario)) {
				return false;
			} else {
				return true;
			}
		}else {
			return false;
		}
	}

	@Override
	public String carregarParametrosVencimentosDebito() throws BaseException {
		// QTDE_PARCELAS is required and must be an integer.
		ParametroAlvaraEntity paramQtdeParc = this.getParametroAlvara(ParametroAlvaraEnum.QTDE_PARCELAS);
		Integer qtdeParcelas = new Integer(paramQtdeParc.getValor());

		ParametroAlvaraEntity paramQtdeDiasPrimeiroVencimento = null;
		// Both date parameters are optional here. A failure to read one is only logged.
		try{
			paramQtdeDiasPrimeiroVencimento = this.getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum.QTDE_DIAS_PRIMEIRO_VENCIMENTO);
		}catch (Exception e){
			logger.warn(e.getMessage(), e);
		}
		ParametroAlvaraEntity paramDiaVencimentoFixo = null;
		try{
			paramDiaVencimentoFixo = this.getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum.DIA_VENCIMENTO_FIXO);
		}catch (Exception e){
			logger.warn(e.getMessage(), e);
		}

		// At least one of the two must have a value, or debts cannot be dated.
		if( (Objects.isNull(paramQtdeDiasPrimeiroVencimento) || EloStringUtils.isEmpty(paramQtdeDiasPrimeiroVencimento.getValor())) &&
				(Objects.isNull(paramDiaVencimentoFixo) ||EloStringUtils.isEmpty(paramDiaVencimentoFixo.getValor()))){
			throw new SolicitacaoAlvaraException(String.format(" Os parâmetros %s e %s não foram configurados, " +
					" favor configure ao menos um para realizar a geração dos débitos.", ParametroAlvaraEnum.DIA_VENCIMENTO_FIXO.name(),
					ParametroAlvaraEnum.QTDE_DIAS_PRIMEIRO_VENCIMENTO.name()));
		}

		Integer qtdeDiasPrimeiroVencimento = null;
		// Each value that is present must be an integer.
		if(Objects.nonNull(paramQtdeDiasPrimeiroVencimento) && !EloStringUtils.isEmpty(paramQtdeDiasPrimeiroVencimento.getValor())){
			qtdeDiasPrimeiroVencimento = new Integer(paramQtdeDiasPrimeiroVencimento.getValor());
		}
		Integer diaVencimentoFixo = null;
		if(Objects.nonNull(paramDiaVencimentoFixo) && !EloStringUtils.isEmpty(paramDiaVencimentoFixo.getValor())){
			diaVencimentoFixo = new Integer(paramDiaVencimentoFixo.getValor());
		}

		// Returns the due dates as dd/MM/yyyy joined by semicolons.
		return this.carregarVencimentosDebito(qtdeParcelas, qtdeDiasPrimeiroVencimento, diaVencimentoFixo);
	}

	protected String carregarVencimentosDebito(Integer qtdeParcelas, Integer qtdeDiasPrimeiroVenc, Integer diaVencimentoFixo) throws BaseException {
		// Zero installments give an empty string.
		StringBuilder vencimentos = new StringBuilder();
		LocalDate data = LocalDate.now();
		boolean qtdeDias = false;

		// One date per installment, each separated from the previous by a semicolon.
		for(int i = 0; i < qtdeParcelas; i ++) {

			if(!vencimentos.toString().isEmpty()) {
				vencimentos.append(";");
			}

			// Without a first-due offset, installment i falls i+1 months from today. With an
			// offset, the first falls that many days from today and each later one a month after
			// the previous. Example: 3 installments with 10 days give today+10d, +1 month, +2
			// months.
			if(qtdeDiasPrimeiroVenc == null) {
				data = LocalDate.now().plusMonths(i + 1);
			} else if(!qtdeDias){
				data = data.plusDays(qtdeDiasPrimeiroVenc);
				qtdeDias = true;
			}else {
				// each following installment falls one month after the previous one
				data = data.plusMonths(1);
			}

			// The fixed day applies only without a first-due offset and is capped at the month's
			// length. Example: day 31 becomes 30 in a 30-day month.
			if(qtdeDiasPrimeiroVenc == null && diaVencimentoFixo != null){
				// the fixed day is capped at the last day of shorter months
				data = data.withDayOfMonth(Math.min(diaVencimentoFixo, data.lengthOfMonth()));
			}

			// Dates are written as day/month/year.
			DateTimeFormatter format = DateTimeFormatter.ofPattern("dd/MM/yyyy");

			vencimentos.append(data.format(format));
		}
		return vencimentos.toString();
	}

	@Override
	public void validarImobiliarioVinculadoMobiliario(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
		ParametroAlvaraEntity parametroAlvara = getParametroAlvara(
				ParametroAlvaraEnum.ALTERACAO_ENDERECO_IMOBILIARIO_OBRIGATORIO);

		// The location checks apply only when ALTERACAO_ENDERECO_IMOBILIARIO_OBRIGATORIO is S.
		if (SimNaoEnum.equalSim(parametroAlvara.getValor())) {
			// Missing both imobiliário and logradouro, missing the imobiliário alone, or an
			// imobiliário without a frontage each give their own message with the cadastro sector
			// email.
			if ((!cadastroMobiliario.possuiImobiliario() && !cadastroMobiliario.possuiLogradouro())) {
				throw new SolicitacaoAlvaraException("A localização do Cadastro Mobiliário está incompleta, é necessário informar seu Cadastro Imobiliário e Logradouro."
						+ "Entre em contato pelo e-mail: "
						+ getEmailSetorCadastro() + " informando esta mensagem de erro.");
			} else if (!cadastroMobiliario.possuiImobiliario()) {
				throw new SolicitacaoAlvaraException("A localização do Cadastro Mobiliário está incompleta, é necessário informar seu Cadastro Imobiliário."
						+ "Entre em contato pelo e-mail: "
						+ getEmailSetorCadastro() + " informando esta mensagem de erro.");
			} else if (imobiliarioNaoPossuiTestada(cadastroMobiliario)) {
				throw new SolicitacaoAlvaraException("O Cadastro Imobiliário não possui testada."
						+ "Entre em contato pelo e-mail: "
						+ getEmailSetorCadastro() + " informando esta mensagem de erro.");
			}
		}
	}

	private boolean imobiliarioNaoPossuiTestada(CadastroMobiliarioEntity cadastroMobiliario) {
		// True when the imobiliário has neither a main frontage nor any frontage.
		return cadastroMobiliario.getCadastroImobiliario().getTestadaPrincipalOuPrimeira() == null;
	}

	@Override
	public String getEmailSetorCadastro() throws BaseException {
		ParametroAlvaraEntity parametroEmailSetorCadastro = getParametroAlvara(ParametroAlvaraEnum.EMAILSETORCADASTROALVARA);
		// An empty string when the email parameter is not found.
		return Objects.nonNull(parametroEmailSetorCadastro) ? parametroEmailSetorCadastro.getValor() : "";
	}


	@Override
	public SolicitacaoAlvaraDocumentoEntity adicionarSolicitacaoAlvaraDocumento(SolicitacaoAlvaraDocumentoEntity solicitacaoAlvaraDocumento){
		// A new sequence id is given only to a document without one, so saving again updates the
		// same row.
		if(solicitacaoAlvaraDocumento.idIsNull()) {
			solicitacaoAlvaraDocumento.setSolicitacaoAlvaraDocumento(repositorySolicitacaoAlvaraDocumento.getSequence());
		}
		return repositorySolicitacaoAlvaraDocumento.saveOrUpdate(solicitacaoAlvaraDocumento);
	}

	@Override
	public void removerSolicitacaoAlvaraDocumento(SolicitacaoAlvaraDocumentoEntity solicitacaoAlvaraDocumento){
		// Removes the document row through the repository.
		repositorySolicitacaoAlvaraDocumento.remove(solicitacaoAlvaraDocumento);
	}

    protected void salvarCategoriaMobiliario(
            final SolicitacaoAlvaraEntity solicitacao,
            final ParametroAlvaraEnum parametro
    ) throws BaseException {
        // An empty parameter value leaves the category unchanged.
        ParametroAlvaraEntity codigoCategoriaMobiliario = this.getParametroAlvaraNaoTrataValorNull(parametro);
        // The value is a category code and must be numeric.
        if (!EloStringUtils.isEmpty(codigoCategoriaMobiliario.getValor())) {
            CategoriaMobiliarioEntity categoriaMobiliario = this.carregarCategoriaMobiliario(codigoCategoriaMobiliario.getValor());
            solicitacao.getCadastroMobiliario().setCategoriaMobiliario(categoriaMobiliario);
            repositoryCadastroMobiliario.saveOrUpdate(solicitacao.getCadastroMobiliario());
        }
    }

    private CategoriaMobiliarioEntity carregarCategoriaMobiliario(String valor) {
        // Parses the code and loads the category.
        return repositoryCategoriaMobiliario.recuperarCategoriaMobiliario(Long.valueOf(valor));
    }

    protected void salvarClassificacaoMobiliario(
            final SolicitacaoAlvaraEntity solicitacao,
            final ParametroAlvaraEnum parametro
    ) throws BaseException {
        // Same as the category step, applied to the classificação mobiliária.
        ParametroAlvaraEntity codigoClassificacaoMobiliario = this.getParametroAlvaraNaoTrataValorNull(parametro);
        if (!EloStringUtils.isEmpty(codigoClassificacaoMobiliario.getValor())) {
            final ClassificacaoMobiliarioEntity classificacaoMobiliario = carregarClassificacaoMobiliaria(codigoClassificacaoMobiliario.getValor());
            solicitacao.getCadastroMobiliario().setClassificacaoMobiliario(classificacaoMobiliario);
            repositoryCadastroMobiliario.saveOrUpdate(solicitacao.getCadastroMobiliario());
        }
    }

    private ClassificacaoMobiliarioEntity carregarClassificacaoMobiliaria(String valor) {
        return repositoryClassificacaoMobiliario.recuperarClassificacaoMobiliario(Long.valueOf(valor));
    }

    protected void salvarNaturezaJuridicaMeiMobiliario(
            final SolicitacaoAlvaraEntity solicitacaoAlvara,
            final ParametroAlvaraEnum codNaturezaJuridicaMei
    ) throws BaseException {
        // A missing parameter is an error. An empty or non-numeric value is ignored.
        final ParametroAlvaraEntity param = this.getParametroAlvara(codNaturezaJuridicaMei);
        if (Objects.isNull(param)) {
            throw new SolicitacaoAlvaraException(String.format(
                    "Par\u00e2metro  %s n\u00e3o configurado.",
                    codNaturezaJuridicaMei
            ));
        }

        if (!EloStringUtils.isEmpty(param.getValor())) {
            // Only a numeric value is used to load the natureza jurídica, which is then saved on
            // the cadastro.
            if (StringUtils.isNumeric(param.getValor())) {
                NaturezaJuridicaEntity naturezaJuridicaEntity = repositoryNaturezaJuridica.findById(Long.valueOf(param.getValor()));
                solicitacaoAlvara.getCadastroMobiliario().setNaturezaJuridica(naturezaJuridicaEntity);
                repositoryCadastroMobiliario.saveOrUpdate(solicitacaoAlvara.getCadastroMobiliario());
            }
        }
    }

    @Override
    public SolicitacaoAlvaraEntity clonarSolicitacaoNaRenovacao(SolicitacaoAlvaraEntity solicitacaoAlvara) throws SolicitacaoAlvaraException {
        SolicitacaoAlvaraEntity solicitacao = null;
        try {
            // The logged user becomes the owner of the new request and of its history entry.
            UsuarioEntity usuarioLogado = (UsuarioEntity) this.getUsuarioLogado();
            // The clone is shallow unless the entity's clone says otherwise. Activities and the
            // contrato social are rebuilt below so the copy gets rows of its own.
            solicitacao = (SolicitacaoAlvaraEntity) solicitacaoAlvara.clone();
            // The copy starts without laudos, without the source's Sefaz documents (in a list of its
            // own) and without the source number and id; the laudos are generated again for it below.
            solicitacao.setLaudos(null);
            solicitacao.setSefazDocumentos(Lists.newArrayList());

            solicitacao.setNumeroSolicitacao(null);

            // The copy belongs to the current exercício and is not flagged as renovação.
            solicitacao.setExercicio(this.getExercicio());
            solicitacao.setSolicitacaoAlvara(null);
            solicitacao.setNumeroAlvara(null);
            solicitacao.setDataSolicitacao(new Date());
            solicitacao.setRenovacao(SimNaoEnum.getNaoShortText());
            solicitacao.setUsuario(usuarioLogado);
            // A new id and number are drawn before the activities, which point to this id.
            solicitacao.setSolicitacaoAlvara(repositorySolicitacaoAlvara.getSequence());
            solicitacao.setNumeroSolicitacao(repositorySolicitacaoAlvara.getNumeroSolicitacao(1L, this.getExercicio()));
            // Activities are copied with new ids and no council numbers.
            solicitacao.setSolicitacaoAlvaraAtividades(getSolicitacaoAtividades(solicitacao));

            // The contrato social and its people are rebuilt with new ids for the copy.
            getSolicitacaoContratoSocial(solicitacao);

            // Saved before laudos are generated, since laudos refer to the request.
            repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);

            // Laudos were cleared above, so geraLaudos creates them for the copy.
            geraLaudos(solicitacao);
            newHistoricoRenovacao(solicitacao, usuarioLogado, "Solicita\u00e7\u00e3o de Alvar\u00e1 Definitivo");

            // The RedeSim consultation is moved to the new request. When none exists, the
            // resulting exception is caught and reported as a failure to create the request.
            SolicitacaoRedeSimEntity solicitacaoRedeSim = repositoryConsultaRedeSim.getConsultaByTipo(
                    solicitacao.getProtocoloRedeSim(), TipoSolicitacaoRedeSimEnum.SOLICITACAO
            );
            solicitacaoRedeSim.setSolicitacaoAlvara(solicitacao);

            repositoryConsultaRedeSim.saveOrUpdate(solicitacaoRedeSim);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            // Any failure is logged and rethrown with the original exception's cause.
            throw new SolicitacaoAlvaraException("N\u00e3o foi poss\u00edvel criar a nova Solicita\u00e7\u00e3o", e.getCause());
        }
        return solicitacao;
    }


    private void getSolicitacaoContratoSocial(SolicitacaoAlvaraEntity solicitacao) throws CloneNotSupportedException {
        // The new contrato social gets its own id and points to the given request.
        SolicitacaoContratoSocialEntity solicitacaoContratoSocial = new SolicitacaoContratoSocialEntity();
        solicitacaoContratoSocial.setId(repositorySolicitacaoContratoSocial.getSequence());
        solicitacaoContratoSocial.setSolicitacaoAlvara(solicitacao);
        List<SolicitacaoContratoSocialPessoaEntity> contratoPessoas = Lists.newArrayList();
        // Each sócio is cloned with a new id and attached to the new contrato. Without a source
        // contrato the list stays empty.
        if (Objects.nonNull(solicitacao.getContratoSocial()) && !EloListUtils.safeIsEmpty(solicitacao.getContratoSocial().getPessoas())) {
            for (SolicitacaoContratoSocialPessoaEntity contratoPessoa : solicitacao.getContratoSocial().getPessoas()) {
                // The clone must support cloning, or CloneNotSupportedException is thrown.
                SolicitacaoContratoSocialPessoaEntity newContratoPessoa = (SolicitacaoContratoSocialPessoaEntity) contratoPessoa.clone();
                newContratoPessoa.setId(repositorySolicitacaoContratoSocialPessoa.getSequence());
                newContratoPessoa.setContratoSocial(solicitacaoContratoSocial);
                contratoPessoas.add(newContratoPessoa);
            }
        }
        // The source contrato on the request is replaced by the new one.
        solicitacao.setContratoSocial(solicitacaoContratoSocial);
        solicitacaoContratoSocial.setPessoas(contratoPessoas);
    }

    /**
     * Each activity is cloned with a new sequence id and no council numbers and pointed at the
     * given request; the source activities are left as they were. The returned list keeps the
     * source order.
     */
    private List<SolicitacaoAlvaraAtividadeEntity> getSolicitacaoAtividades(SolicitacaoAlvaraEntity solicitacao) {
        List<SolicitacaoAlvaraAtividadeEntity> atividades = Lists.newArrayList();
        for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
            SolicitacaoAlvaraAtividadeEntity ati = (SolicitacaoAlvaraAtividadeEntity) atividade.clone();
            ati.setSolicitacaoAlvara(solicitacao);
            ati.setIdSolicitacaoAtividade(repositorySolicitacaoAlvaraAtividade.getSequence());
            ati.setNumerosConselho(Lists.newArrayList());
            atividades.add(ati);
        }
        return atividades;
    }

    protected String preencherTelefone(String ddd, String telefone) {
        // Example: DDD "12" and number "3456" give "123456". Either one missing gives null.
        if (!EloStringUtils.isEmpty(ddd) && !EloStringUtils.isEmpty(telefone)) {
            return ddd.concat(telefone);
        }
        return null;
    }

    @Override
    public void verificarIdClassificacaoTipoInscricao(SolicitacaoAlvaraEntity solicitacao) {
        // Gives the classificação a sequence id only when it has none.
        if (solicitacao != null
                && solicitacao.getClassificacaoTipoInscricao() != null
                && solicitacao.getClassificacaoTipoInscricao().getIdClassificacaoTipoInscricao() == null) {
            solicitacao.getClassificacaoTipoInscricao()
                    .setIdClassificacaoTipoInscricao(repositoryClassificacaoTipoInscricao.getSequence());
        }
    }

    private List<LaudoExigidoEntity> getLaudosExigidosScriptAlvaraDasAtividades(SolicitacaoAlvaraEntity solicitacaoAlvara, String protocoloRedeSim) {
        try {
            List<LaudoExigidoEntity> laudos = new ArrayList<>();
            // The ALVARA_LOCALIZACAO documents for the protocol provide the questionnaire and also
            // enable script evaluation.
            List<SolicitacaoDocRedeSimEntity> solicitacoesDocByProtocolo = repositorySolicitacaoDocRedeSim
                    .findSolicitacaoDocumentoByProtocoloAndTipoDocumento(protocoloRedeSim, TipoDocumentoRedeSimEnum.ALVARA_LOCALIZACAO.getCodigo());
            // Scripts run for low-risk requests when GERA_LAUDO_RISCO_B is N, or whenever such a
            // document exists. Otherwise an empty list is returned and the risk is left alone.
            if ((solicitacaoAlvara.isGrauRiscoBaixo() && SimNaoEnum.getNaoShortText().equals(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.GERA_LAUDO_RISCO_B))) ||
                    !EloListUtils.safeIsEmpty(solicitacoesDocByProtocolo)) {

                List<String> atividades = solicitacaoAlvara.getSolicitacaoAlvaraAtividades().stream()
                        .map(SolicitacaoAlvaraAtividadeEntity::getCodigoAtividade)
                        .collect(Collectors.toList());
                // Without request activities, the CNAE codes are read from the RedeSim company
                // file.
                if (EloListUtils.safeIsEmpty(atividades)) {
                    SolicitacaoRedeSimEntity solicitacao = repositoryConsultaRedeSim
                            .getConsultaByTipo(protocoloRedeSim, TipoSolicitacaoRedeSimEnum.SOLICITACAO);

                    if (Objects.nonNull(solicitacao)) {
                        SolicitacaoAlvaraRedeSimDTO solicitacaoDTO = SolicitacaoAlvaraRedeSimDTO.of(solicitacao.getArquivoDadosEmpresa());
                        if (Objects.nonNull(solicitacaoDTO)) {
                            atividades = solicitacaoDTO.getDados_solicitacao().getEmpresa().getAtividades().stream()
                                    .map(Atividades::getCo_cnae).collect(Collectors.toList());
                        }
                    }
                }

                // Questions come from the first document only.
                List<Pergunta> perguntas = this.getPerguntas(solicitacoesDocByProtocolo);
                SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSim = this.getSolicitacaoRedeSim(protocoloRedeSim);
                VerificacaoGeracaoLaudoDTO verificacaoGeracaoLaudoDto = new VerificacaoGeracaoLaudoDTO(
                        atividades, perguntas, solicitacaoRedeSim
                );

                // Every script except zoneamento locacional with source code is a candidate.
                List<ScriptAlvaraEntity> scriptsGeracaoLaudo = repositoryScriptAlvara.findAll()
                        .stream()
                        .filter(scriptAlvara -> !scriptAlvara.getTipo().equals(TipoScriptAlvaraEnum.ZONEAMENTO_LOCACIONAL)
                                && Objects.nonNull(scriptAlvara.getCodigoFonte()))
                        .collect(Collectors.toList());

                // Tipos de laudo are indexed by código. Two tipos with the same código make
                // Collectors.toMap throw.
                Map<TipoLaudoEnum, TipoLaudoEntity> tiposLaudo = repositoryTipoLaudo.getTipoLaudo()
                        .stream()
                        .collect(Collectors.toMap(TipoLaudoEntity::getCodigo, Function.identity()));

                List<GrauDeRiscoEnum> grausDeRiscos = new ArrayList<>();
                // Each script is matched to a tipo de laudo by its tipo's sigla. Scripts without a
                // matching tipo are not run.
                for (ScriptAlvaraEntity scriptAlvara : scriptsGeracaoLaudo) {
                    // Only scripts whose tipo maps to an existing tipo de laudo are run.
                    TipoLaudoEntity tipoLaudo = tiposLaudo.get(TipoLaudoEnum.fromCodigo(scriptAlvara.getTipo().getSigla()));
                    if (Objects.nonNull(tipoLaudo)) {
                        GrauDeRiscoEnum grauRisco = this.execScriptGroovy(scriptAlvara, verificacaoGeracaoLaudoDto);
                        grausDeRiscos.add(grauRisco);
                        // Alto and baixo results each require that laudo. Any other result records
                        // a grau de risco without creating a laudo.
                        if (GrauDeRiscoEnum.RISCO_ALTO.equals(grauRisco) || GrauDeRiscoEnum.RISCO_BAIXO.equals(grauRisco)) {
                            LaudoExigidoEntity laudo = new LaudoExigidoEntity();
                            laudo.setTipoLaudo(tipoLaudo);
                            laudos.add(laudo);
                        }
                    }
                }

                // The request's grau de risco is updated from all the script results.
                this.updateGrauRiscoSolicitcaoAlvara(solicitacaoAlvara, grausDeRiscos);

            }
            return laudos;
        } catch (Exception e) {
            // Any failure, including a script error, is rethrown unchecked.
            throw new RuntimeException(e);
        }
    }

    private List<Pergunta> getPerguntas(List<SolicitacaoDocRedeSimEntity> solicitacoesDocumentosRedeSim) {
        // An empty document list gives no questions.
        if (EloListUtils.safeIsEmpty(solicitacoesDocumentosRedeSim)) {
            return Collections.emptyList();
        }

        // The first document's request file is parsed as JSON with Gson.
        SolicitacaoDocumentosDTO solicitacaoDocumentosDTO = new Gson().fromJson(
                solicitacoesDocumentosRedeSim.stream().findFirst().get().getArquivoSolicitacao(),
                SolicitacaoDocumentosDTO.class
        );

        return solicitacaoDocumentosDTO.getDados_solicitacao_documento().getQuestionario();
    }

    public SolicitacaoAlvaraRedeSimDTO getSolicitacaoRedeSim(String protocoloRedeSim) {
        SolicitacaoRedeSimEntity solicitacaoRedeSimEntity = repositoryConsultaRedeSim.getConsultaByTipo(protocoloRedeSim, TipoSolicitacaoRedeSimEnum.SOLICITACAO);
        // A protocol without a consultation yields an empty DTO instead of null.
        if (Objects.isNull(solicitacaoRedeSimEntity)) {
            return new SolicitacaoAlvaraRedeSimDTO();
        }
        return SolicitacaoAlvaraRedeSimDTO.of(solicitacaoRedeSimEntity.getArquivoDadosEmpresa());
    }

    private GrauDeRiscoEnum execScriptGroovy(
            final ScriptAlvaraEntity scriptAlvara, final VerificacaoGeracaoLaudoDTO verificacaoGeracaoLaudoDTO){

        // A new shell is built for each script.
        GroovyShell shell = new GroovyShell();
        Script script = shell.parse(scriptAlvara.getCodigoFonte());
        // The parsed script and the DTO are bound as variables so the evaluated expression can
        // call the script's verifyGeracaoLaudo.
        shell.setVariable("scriptLaudo", script);
        shell.setVariable(
                "verificacaoGeracaoLaudoDTO",
                verificacaoGeracaoLaudoDTO);

        // The script must return a String naming a grau de risco, which is converted to the enum.
        return GrauDeRiscoEnum.fromString((String) shell.evaluate(
                        "scriptLaudo.verifyGeracaoLaudo(verificacaoGeracaoLaudoDTO)"));
    }

    private void updateGrauRiscoSolicitcaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara, List<GrauDeRiscoEnum> grausDeRiscos) {
        // An empty result list leaves the request as it was.
        if (!EloListUtils.safeIsEmpty(grausDeRiscos)) {
            // Any alto sets the request to alto.
            if (grausDeRiscos.stream().anyMatch(GrauDeRiscoEnum.RISCO_ALTO::equals)) {
                solicitacaoAlvara.setGrauRisco(GrauDeRiscoEnum.RISCO_ALTO.getSigla());
                repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
            } else {
                // Otherwise the request becomes baixo if any result is baixo, or liberdade
                // econômica if none is. Example: [baixo, liberdade] gives baixo.
                solicitacaoAlvara.setGrauRisco(GrauDeRiscoEnum.RISCO_LIBERDADE_ECONOMICA.getSigla());
                if (grausDeRiscos.stream().anyMatch(GrauDeRiscoEnum.RISCO_BAIXO::equals)) {
                    solicitacaoAlvara.setGrauRisco(GrauDeRiscoEnum.RISCO_BAIXO.getSigla());
                }
                repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
            }
        }
    }

    public boolean isMeisECriaLaudosAoRececerDadosEmpresaEnviaInscricaoComDadosAtualizados(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        // True only for MEI requests where both CRIA_LAUDOS_AO_RECEBER_DADOS_EMPRESA and
        // ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS are S.
        return solicitacaoAlvara.isSolicitacaoMEI() &&
                SimNaoEnum.getSimShortText().equals(getParametroAlvara(ParametroAlvaraEnum.CRIA_LAUDOS_AO_RECEBER_DADOS_EMPRESA).getValor()) &&
                SimNaoEnum.getSimShortText().equals(getParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS).getValor());
    }
}
