package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.factory.SrvConsultaAtividadeFactory;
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
import br.com.ralronex.portalarrecadacao.service.SrvConsultaPrevia;
import br.com.ralronex.portalarrecadacao.service.SrvContratoSocial;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvDesvincularPessoaComCadastro;
import br.com.ralronex.portalarrecadacao.service.SrvGeraBoletimMobiliario;
import br.com.ralronex.portalarrecadacao.service.SrvMontaObsAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvParametroAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;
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

import javax.annotation.Resource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope makes the container build a new instance for each lookup, so injected
 * collaborators and anything replaced through the setters below belong to that one instance only.
 * Holders of an older reference keep their own copy.
 */
@EloService("srvSolicitacaoAlvara")
@Scope("prototype")
public class SrvSolicitacaoAlvaraImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvSolicitacaoAlvara {

    private static final long PRIMEIRA_PARCELA = 1L;

    private static final long DEBITO_PAGO = 1L;

    /**
     * Protected, like the messages below, so subclasses can raise the same text. Editing the
     * wording changes every place that reports it.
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

    /**
     * Typed by the implementation class rather than an interface, so only a bean of that class or
     * a subclass can fill it. The interface-typed field further down is resolved on its own.
     */
    @Resource
    private SrvSolicitacaoAlvaraPrestadorServicoImpl srvSolicitacaoAlvaraPrestadorServicoImpl;

    @Resource
    protected SrvGeraBoletimMobiliario srvGeraBoletimMobiliarioAlvara;

    @Resource
    protected RepositoryRhCbo repositoryRhCbo;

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

    @Resource
    private SrvAndamentoLaudoAlvaraImpl srvAndamentoLaudoAlvara;

    @Resource
    private SrvConsultaPrevia srvConsultaPrevia;

    @Resource
    private RepositoryCadastroGeralIsencao cadastroGeralIsencao;

    /**
     * Only this class's field is replaced here. Unlike the setters that call super, nothing is
     * handed to the parent.
     */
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
        // The repository goes to this field and also to the parent's setter, so code here and
        // inherited helper code use one instance. Dropping the super call would let the two
        // diverge, for example when a test swaps in a stub.
        super.setRepositorySolicitacaoAlvara(repositorySolicitacaoAlvara);
    }

    @Override
    public void setRepositoryRestricaoConsultaPrevia(RepositoryRestricaoConsultaPrevia repositoryRestricaoConsultaPrevia) {
        this.repositoryRestricaoConsultaPrevia = repositoryRestricaoConsultaPrevia;
        // Keep the super call for the same reason: this class and the parent must see the same
        // repository.
        super.setRepositoryRestricaoConsultaPrevia(repositoryRestricaoConsultaPrevia);
    }

    @Override
    public void setRepositoryParametroGeral(RepositoryParametroGeral repositoryParametroGeral) {
        this.repositoryParametroGeral = repositoryParametroGeral;
        super.setRepositoryParametroGeral(repositoryParametroGeral);
    }

    /**
     * Replaces the protected field, which subclasses may read directly, so the new instance is
     * visible to them at once.
     */
    public void setSrvGeraBoletimMobiliarioAlvara(SrvGeraBoletimMobiliario srvGeraBoletimMobiliarioAlvara) {
        this.srvGeraBoletimMobiliarioAlvara = srvGeraBoletimMobiliarioAlvara;
    }

    @Override
    public void setRepositoryCadastroMobiliario(RepositoryCadastroMobiliario repositoryCadastroMobiliario) {
        this.repositoryCadastroMobiliario = repositoryCadastroMobiliario;
        // Both copies must stay in step. Setting only this field leaves the inherited code on
        // whatever the parent was given before.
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
        // The service goes to both levels, like the repositories above. Removing either assignment
        // splits which instance each level calls.
        super.setSrvContratoSocial(srvContratoSocial);
    }

    @Override
    public void setSrvFindTipoInscricaoAlvara(SrvFindTipoInscricaoAlvaraImpl srvFindTipoInscricaoAlvara) {
        this.srvFindTipoInscricaoAlvara = srvFindTipoInscricaoAlvara;
        // The field is typed by the implementation class, and both this class and the parent
        // receive it. Keep the two calls together.
        super.setSrvFindTipoInscricaoAlvara(srvFindTipoInscricaoAlvara);
    }

    public void setRepositorySolicitacaoContratoSocialPessoa(RepositorySolicitacaoContratoSocialPessoa repositorySolicitacaoContratoSocialPessoa) {
        this.repositorySolicitacaoContratoSocialPessoa = repositorySolicitacaoContratoSocialPessoa;
    }

    /**
     * This saves an alteration request through the shared event path with the flag set to true. It
     * differs from the SemLaudo variant only in that boolean. Swapping the literals would silently
     * swap the behaviour of both public entry points. SolicitacaoAlvaraException and BaseException
     * pass through unchanged.
     */
    @Override
    public SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracao(SolicitacaoAlvaraEntity solicitacao)
            throws SolicitacaoAlvaraException, BaseException {
        return saveSolicitacaoAlvaraEventosAlteracao(solicitacao, true);
    }

    /**
     * This takes the same save path as the method above but passes false. Callers pick the
     * behaviour by choosing this method name, so the literal must stay the opposite of the one
     * above.
     */
    @Override
    public SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracaoSemLaudo(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException, BaseException {
        return saveSolicitacaoAlvaraEventosAlteracao(solicitacao, false);
    }
}
