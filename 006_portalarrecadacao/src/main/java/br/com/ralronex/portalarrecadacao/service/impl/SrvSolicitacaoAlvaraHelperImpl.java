package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCadastroRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoHorarioEspecialAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryNaturezaSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryNaturezaSolicitacaoTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvaraNatureza;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoConsultaPrevia;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDebito;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDocumento;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraNumConselho;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidade;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocial;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocialPessoa;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.rest.imprimirdocumento.ImprimeDocumentoAlvara;
import br.com.ralronex.portalarrecadacao.rest.issExterno.SrvClientIssExterno;
import br.com.ralronex.portalarrecadacao.service.SrvArquivoDocumentoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.service.SrvContratoSocial;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvGeraBoletimMobiliario;
import br.com.ralronex.portalarrecadacao.service.SrvMontaObsAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSituacaoMobiliarioAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.portalarrecadacao.service.SrvUsuario;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaPK;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeCnae;
import br.com.ralronex.tributacao.repository.aise.RepositoryBairro;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimAtividade;
import br.com.ralronex.tributacao.repository.aise.RepositoryBoletimMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeralIsencao;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroImobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliarioAtividade;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliarioAtividadeMei;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliarioCBO;
import br.com.ralronex.tributacao.repository.aise.RepositoryCategoriaMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryClassificacaoMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnae;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnaeServico;
import br.com.ralronex.tributacao.repository.aise.RepositoryContatoPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryContratoSocial;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoAise;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoImpresso;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoTipo;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryGuiaRecolhimento;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioTestada;
import br.com.ralronex.tributacao.repository.aise.RepositoryIsencao;
import br.com.ralronex.tributacao.repository.aise.RepositoryLogradouro;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioServico;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloIdentificacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryModeloResposta;
import br.com.ralronex.tributacao.repository.aise.RepositoryNaturezaJuridica;
import br.com.ralronex.tributacao.repository.aise.RepositoryObservacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryParametroEntidadeExercicio;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoaMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryProprietario;
import br.com.ralronex.tributacao.repository.aise.RepositoryRegimeFiscalPeriodoRealAise;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliarioAlvara;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;
import br.com.ralronex.tributacao.security.AuthenticationProviderAise;
import br.com.ralronex.tributacao.service.SrvContatoPessoa;
import br.com.ralronex.tributacao.service.SrvEnderecoPessoa;
import br.com.ralronex.tributacao.service.SrvPessoa;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.annotation.Resource;
import javax.servlet.ServletContext;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives every lookup or injection its own instance. The instance fields
 * cadastroMobiliarioExistente and pessoaExistente therefore belong to one caller and are not
 * shared between requests.
 */
@EloService("srvSolicitacaoAlvaraHelper")
@Scope(value = "prototype")
public class SrvSolicitacaoAlvaraHelperImpl extends EloLogger implements SrvSolicitacaoAlvaraHelper {

    /**
     * Number of days from 1899-12-30 to 1970-01-01, so a Java epoch of 0 ms maps to 25569.0.
     */
    private static final int DAYS_DIFERENCE = 25569;
    /**
     * 86,400,000 fits in an int, and the cast in toDelphi keeps the division in floating point.
     */
    private static final int MILLIS_PER_DAY = 86400000;

    private static final String SUFIXO_OBSERVACAO_ALTERACAO_ANTERIOR = " Anterior";


    @Resource
    protected RepositoryModeloIdentificacao repositoryModeloIdentificacao;

    @Resource
    protected RepositoryNaturezaSolicitacaoAlvara repositoryNaturezaSolicitacaoAlvara;

    @Resource
    protected RepositoryCategoriaMobiliario repositoryCategoriaMobiliario;

    @Resource
    protected RepositoryClassificacaoMobiliario repositoryClassificacaoMobiliario;

    @Resource
    protected RepositoryNaturezaJuridica repositoryNaturezaJuridica;

    @Resource
    private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

    @Resource
    private RepositorySolicitacaoAlvaraAtividade repositorySolicitacaoAlvaraAtividade;

    @Resource
    private RepositorySolicitacaoAlvaraNumConselho repositorySolicitacaoAlvaraNumConselho;

    @Resource
    private RepositoryCadastroGeral repositoryCadastroGeral;

    @Resource
    private RepositoryPessoa repositoryPessoa;

    @Resource
    private SrvEnderecoPessoa srvEnderecoPessoa;

    @Resource
    private SrvContatoPessoa srvContatoPessoa;

    @Resource
    private SrvContratoSocial srvContratoSocial;

    @Resource
    private RepositoryCadastroMobiliario repositoryCadastroMobiliario;

    @Resource
    private RepositoryIsencao repositoryIsencao;

    @Resource
    private RepositoryCadastroGeralIsencao repositoryCadastrogeralIsencao;

    @Resource
    private RepositoryCadastroImobiliario repositoryCadastroImobiliario;

    @Resource
    private RepositoryContratoSocial repositoryContratoSocial;

    @Resource
    private SrvMontaObsAlvara srvMontaObsAlvara;

    @Resource
    private RepositoryObservacao repositoryObservacao;

    @Resource
    private RepositoryParametroAlvaraNatureza repositoryParametroAlvaraNatureza;

    @Resource
    private RepositoryProprietario repositoryProprietario;

    @Resource
    private RepositoryModeloResposta repositoryModeloResposta;

    @Resource
    private RepositoryBoletimMobiliario repositoryBoletimMobiliario;

    @Resource
    private RepositoryMobiliarioSituacao repositoryMobiliarioSituacao;

    @Resource
    private RepositorySituacaoMobiliario repositorySituacaoMobiliario;

    @Resource
    private RepositoryEntidadeTributacao repositoryEntidadeTributacao;

    @Resource
    private RepositoryDebito repositoryDebito;

    @Resource
    private RepositoryParametroEntidadeExercicio repositoryParametroEntidadeExercicio;

    @Resource
    private SrvDebitosPortal srvDebitosPortal;

    @Resource
    private RepositorySolicitacaoAlvaraDebito repositorySolicitacaoAlvaraDebito;

    @Resource
    private RepositorySolicitacaoAlvaraValidade repositorySolicitacaoAlvaraValidade;

    @Resource
    private RepositoryDocumentoTipo repositoryDocumentoTipo;

    @Resource
    private RepositoryDocumentoAise repositoryDocumentoAise;

    @Resource
    private RepositoryDocumentoImpresso repositoryDocumentoImpresso;

    @Resource
    private RepositoryRestricaoAlvara repositoryRestricaoAlvara;

    @Resource
    private RepositoryCadastroRestricaoAlvara repositoryCadastroRestricaoAlvara;

    @Resource
    private RepositoryCadastroMobiliarioAtividadeMei repositoryCadastroMobiliarioAtividadeMei;

    @Resource
    private RepositoryCadastroMobiliarioCBO repositoryCadastroMobiliarioCBO;

    @Resource
    private SrvRestricaoAlvara srvRestricaoAlvara;

    @Resource
    private RepositoryParametroAlvara repositoryParametroAlvara;

    @Resource
    private RepositoryGuiaRecolhimento repositoryGuiaRecolhimento;

    @Resource
    private RepositoryImobiliarioTestada repositoryImobiliarioTestada;

    @Resource
    private RepositorySolicitacaoContratoSocial repositorySolicitacaoContratoSocial;

    @Resource
    private RepositorySolicitacaoContratoSocialPessoa repositorySolicitacaoContratoSocialPessoa;

    @Resource
    private RepositorySolicitacaoAlvaraValidade repositorySolicitacaoValidade;

    @Resource
    private RepositoryRestricaoConsultaPrevia repositoryRestricaoConsultaPrevia;

    @Resource
    private RepositoryTipoInscricaoAlvara repositoryTipoInscricaoAlvara;

    @Resource
    private RepositoryNaturezaSolicitacaoTipoInscricaoAlvara repositoryNaturezaSolicitacaoTipoInscricaoAlvara;

    @Resource
    private RepositoryUsuario repositoryUsuario;

    @Resource
    private RepositoryEnderecoCadastroGeral repositoryEnderecoCadastroGeral;

    @Resource
    private SrvGeraBoletimMobiliario srvGeraBoletimMobiliarioAlvara;

    @Resource
    private ServletContext scontext;

    @Resource
    private SrvClientIssExterno srvClientIssExterno;

    @Resource
    private RepositorySolicitacaoAlvaraDocumento repositorySolicitacaoAlvaraDocumento;

    @Resource
    private RepositoryAtividadeCnae repositoryAtividadeCnae;

    @Resource
    private RepositoryRegimeFiscalPeriodoRealAise repositoryRegimeFiscalPeriodoRealAise;

    @Resource
    private RepositoryPessoaMobiliario repositoryPessoaMobiliario;

    @Resource
    private RepositoryBoletimAtividade repositoryBoletimAtividade;

    @Resource
    private RepositoryConfiguracaoHorarioEspecialAtividade repositoryConfiguracaoHorarioEspecialAtividade;



    @Resource
    private RepositorySituacaoMobiliarioAlvara repositorySituacaoMobiliarioAlvara;

    @Resource
    private RepositoryCnaeServico repositoryCnaeServico;

    @Resource
    private RepositoryMobiliarioServico repositoryMobiliarioServico;

    @Resource
    private ImprimeDocumentoAlvara imprimeDocumentoAlvara;

    @Resource
    private SrvPessoa srvPessoa;


    @Resource
    private SrvFindTipoInscricaoAlvaraImpl srvFindTipoInscricaoAlvara;

    /**
     * Held per instance, which relies on the prototype scope declared on the class.
     */
    private CadastroMobiliarioEntity cadastroMobiliarioExistente;
    private PessoaEntity pessoaExistente;

    @Resource
    private SrvConfiguracaoAtividade srvConfiguracaoAtividade;


    @Resource
    private SrvUnico srvUnico;

    @Resource
    private RepositoryContatoPessoa repositoryContatoPessoa;

    @Resource
    private SrvUsuario srvUsuario;

    @Resource
    private AuthenticationProviderAise authenticationProvider;

    @Resource
    private SrvArquivoDocumentoAlvara srvArquivoDocumentoAlvara;

    @Resource
    private RepositoryLogradouro repositoryLogradouro;

    @Resource
    private RepositoryBairro repositoryBairro;

    @Resource
    private SrvSituacaoMobiliarioAlvara srvSituacaoMobiliarioAlvara;

    @Resource
    private RepositoryParametroGeral repositoryParametroGeral;

    @Resource
    private RepositoryConsultaRedeSim repositoryConsultaRedeSim;

    @Resource
    private RepositoryCnae repositoryCnae;


    @Resource
    RepositoryCadastroMobiliarioAtividade repositoryCadastroMobiliarioAtividade;

    @Resource
    private SrvFindEnderecoBySimilarity srvFindEnderecoBySimilarity;

    // Converts Java epoch milliseconds to a Delphi TDateTime value (days since 1899-12-30)
    public static double toDelphi(long javaMillis) {
        // The cast to double keeps the time of day as a fraction; with long division it would be
        // dropped. For example, 0 gives 25569.0, 43,200,000 (12 h) gives 25569.5 and 86,400,000
        // gives 25570.0. Epoch milliseconds are UTC and no zone offset is applied, so the result
        // is a UTC day value. Negative millis give values below 25569.
        return ((double) javaMillis / MILLIS_PER_DAY) + DAYS_DIFERENCE;
    }

    /**
     * Builds a stateful filter that passes only the first element seen for each extracted key and
     * rejects every later element with an equal key. The seen map is created once per call and
     * captured by the lambda, so a fresh predicate is needed for every stream. Reusing one would
     * reject keys already recorded by an earlier pass.
     */
    public static <T> Predicate<T> distinctByKeyValueNotNull(
            Function<? super T, Object> keyExtractor, Function<? super T, Object> value) {

        // ConcurrentHashMap lets the predicate be used from a parallel stream, and putIfAbsent
        // decides atomically which element claims a key. It rejects null keys, so a keyExtractor
        // that returns null throws NullPointerException instead of filtering.
        Map<Object, Boolean> seen = new ConcurrentHashMap<>();

        // The key is recorded as seen as soon as putIfAbsent runs, whatever the rest of the
        // expression yields.
        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null && value != null;
    }

    @Override
    public void setSrvUnico(SrvUnico srvUnico) {
        this.srvUnico = srvUnico;
    }

    @Override
    public void setSrvPessoa(SrvPessoa srvPessoa) {
        this.srvPessoa = srvPessoa;
    }

    @Override
    public void setSrvContatoPessoa(SrvContatoPessoa srvContatoPessoa) {
        this.srvContatoPessoa = srvContatoPessoa;
    }

    @Override
    public void setSrvContratoSocial(SrvContratoSocial srvContratoSocial) {
        this.srvContratoSocial = srvContratoSocial;
    }


    @Override
    public void setRepositoryProprietario(RepositoryProprietario repositoryProprietario) {
        this.repositoryProprietario = repositoryProprietario;
    }

    @Override
    public void setRepositoryContratoSocial(RepositoryContratoSocial repositoryContratoSocial) {
        this.repositoryContratoSocial = repositoryContratoSocial;
    }

    @Override
    public void setSrvClientIssExterno(SrvClientIssExterno srvClientIssExterno) {
        this.srvClientIssExterno = srvClientIssExterno;
    }

    public void setSrvEnderecoPessoa(SrvEnderecoPessoa srvEnderecoPessoa) {
        this.srvEnderecoPessoa = srvEnderecoPessoa;
    }

    @Override
    public void setRepositoryMobiliarioSituacao(RepositoryMobiliarioSituacao repositoryMobiliarioSituacao) {
        this.repositoryMobiliarioSituacao = repositoryMobiliarioSituacao;
    }

    @Override
    public void setRepositorySituacaoMobiliario(RepositorySituacaoMobiliario repositorySituacaoMobiliario) {
        this.repositorySituacaoMobiliario = repositorySituacaoMobiliario;
    }

    @Override
    public void setRepositoryParametroGeral(RepositoryParametroGeral repositoryParametroGeral) {
        this.repositoryParametroGeral = repositoryParametroGeral;
    }

    @Override
    public void setRepositoryEnderecoCadastroGeral(RepositoryEnderecoCadastroGeral repositoryEnderecoCadastroGeral) {
        this.repositoryEnderecoCadastroGeral = repositoryEnderecoCadastroGeral;
    }

    @Override
    public void setRepositorySolicitacaoContratoSocial(RepositorySolicitacaoContratoSocial repositorySolicitacaoContratoSocial) {
        this.repositorySolicitacaoContratoSocial = repositorySolicitacaoContratoSocial;
    }

    @Override
    public void setRepositoryNaturezaSolicitacaoAlvara(RepositoryNaturezaSolicitacaoAlvara repositoryNaturezaSolicitacaoAlvara) {
        this.repositoryNaturezaSolicitacaoAlvara = repositoryNaturezaSolicitacaoAlvara;
    }

    @Override
    public void setRepositoryCadastroMobiliario(RepositoryCadastroMobiliario repositoryCadastroMobiliario) {
        this.repositoryCadastroMobiliario = repositoryCadastroMobiliario;
    }

    @Override
    public void setRepositoryParametroAlvaraNatureza(RepositoryParametroAlvaraNatureza repositoryParametroAlvaraNatureza) {
        this.repositoryParametroAlvaraNatureza = repositoryParametroAlvaraNatureza;
    }


    @Override
    public void setRepositoryRestricaoConsultaPrevia(RepositoryRestricaoConsultaPrevia repositoryRestricaoConsultaPrevia) {
        this.repositoryRestricaoConsultaPrevia = repositoryRestricaoConsultaPrevia;
    }


    public RepositorySituacaoMobiliarioAlvara getRepositorySituacaoMobiliarioAlvara() {
        return repositorySituacaoMobiliarioAlvara;
    }

    @Override
    public void setRepositorySituacaoMobiliarioAlvara(RepositorySituacaoMobiliarioAlvara repositorySituacaoMobiliarioAlvara) {
        this.repositorySituacaoMobiliarioAlvara = repositorySituacaoMobiliarioAlvara;
    }

    public void setRepositoryCadastroGeral(RepositoryCadastroGeral repositoryCadastroGeral) {
        this.repositoryCadastroGeral = repositoryCadastroGeral;
    }

    public void setRepositoryPessoa(RepositoryPessoa repositoryPessoa) {
        this.repositoryPessoa = repositoryPessoa;
    }

    public void setRepositoryParametroAlvara(RepositoryParametroAlvara repositoryParametroAlvara) {
        this.repositoryParametroAlvara = repositoryParametroAlvara;
    }

    public void setRepositoryEntidadeTributacao(RepositoryEntidadeTributacao repositoryEntidadeTributacao) {
        this.repositoryEntidadeTributacao = repositoryEntidadeTributacao;
    }

    public void setRepositorySolicitacaoAlvara(RepositorySolicitacaoAlvara repositorySolicitacaoAlvara) {
        this.repositorySolicitacaoAlvara = repositorySolicitacaoAlvara;
    }


    /**
     * Fills in any identifiers still missing and then persists the request. A null argument fails
     * with NullPointerException on the first check.
     */
    public SolicitacaoAlvaraEntity salvarSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
        // The number is assigned only when absent, so saving an existing request again keeps its
        // number. It is drawn per exercicio with a fixed first argument of 1L, so getExercicio
        // must already be set.
        if (solicitacaoAlvara.getNumeroSolicitacao() == null) {
            solicitacaoAlvara.setNumeroSolicitacao(repositorySolicitacaoAlvara.getNumeroSolicitacao(1L, solicitacaoAlvara.getExercicio()));
        }
        // The key comes from the sequence before saving. Any value already present is kept, which
        // makes this path an update for entities that have an id.
        if (solicitacaoAlvara.getSolicitacaoAlvara() == null) {
            solicitacaoAlvara.setSolicitacaoAlvara(repositorySolicitacaoAlvara.getSequence());
        }
        // The nested restriction gets its own id from its own sequence before the parent is saved,
        // so both are persisted with keys. It is skipped when there is no restriction or when it
        // already has an id.
        if (solicitacaoAlvara.getRestricaoConsultaPrevia() != null && solicitacaoAlvara.getRestricaoConsultaPrevia().getIdRestricao() == null) {
            solicitacaoAlvara.getRestricaoConsultaPrevia().setIdRestricao(repositoryRestricaoConsultaPrevia.getSequence());
        }
        // The argument is reassigned to what saveOrUpdate returns, and that returned entity is
        // what callers receive.
        solicitacaoAlvara = repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
        return solicitacaoAlvara;
    }

    /**
     * Ensures the address has a composite key tied to the given person, then saves it through the
     * service that handles both the local and Unico stores. UnicoClientException from that service
     * is passed on to the caller.
     */
    public EnderecoPessoaEntity salvarEnderecoPessoa(EnderecoPessoaEntity enderecoPessoa, PessoaEntity pessoa) throws UnicoClientException {
        // Only a missing key is built here. When an id already exists, the pessoa argument is
        // ignored and the existing key, with whatever person it holds, is kept.
        if (enderecoPessoa.getId() == null) {
            // Only the person part of the composite key is set here; no other key field is filled
            // before saving.
            EnderecoPessoaPK enderecoPessoaPK = new EnderecoPessoaPK();
            enderecoPessoaPK.setPessoa(pessoa);
            enderecoPessoa.setId(enderecoPessoaPK);
        }

        enderecoPessoa = this.srvEnderecoPessoa.saveAiseOrUnico(enderecoPessoa);
        return enderecoPessoa;
    }

    /**
     * Delegates to the contact service. UnicoClientException from it reaches the caller unchanged.
     */
    public ContatoPessoaEntity salvarContatoPessoa(ContatoPessoaEntity contatoPessoa) throws UnicoClientException {
        // The explicit toString call means a null contact throws NullPointerException here, before
        // salvar is reached. The whole contact is written to the info log.
        logger.info("Criar Contato Pessoa------" + contatoPessoa.toString());
        return this.srvContatoPessoa.salvar(contatoPessoa);
    }

}
