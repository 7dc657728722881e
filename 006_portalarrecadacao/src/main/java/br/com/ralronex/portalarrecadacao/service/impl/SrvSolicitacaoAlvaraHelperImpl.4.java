package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.common.CommonGeraDocumento;
import br.com.ralronex.portalarrecadacao.common.CommonGeraNumeroDocumento;
import br.com.ralronex.portalarrecadacao.common.GeraDocumentoAlvaraLocalizacao;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.dto.DocumentoAiseDTO;
import br.com.ralronex.portalarrecadacao.enumerator.GeraNumeroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.exception.DocumentoNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidade;
import br.com.ralronex.portalarrecadacao.rest.geradocumento.EnvioGeraDocumento;
import br.com.ralronex.portalarrecadacao.rest.geradocumento.GeraDocumentoClientAlvara;
import br.com.ralronex.portalarrecadacao.rest.imprimirdocumento.ImprimeDocumentoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvMontaObsAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.domain.aise.DocumentoPK;
import br.com.ralronex.tributacao.domain.aise.ParametroEntidadeExercicioEntity;
import br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoAise;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoTipo;
import br.com.ralronex.tributacao.repository.aise.RepositoryParametroEntidadeExercicio;
import br.com.ralronex.tributacao.security.AuthenticationProviderAise;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

import org.apache.commons.lang.time.DateUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.oxm.XmlMappingException;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * With prototype scope, Spring creates a fresh instance for each injection or lookup.
 */
@EloService(value = "srvSolicitacaoAlvaraHelper")
@Scope("prototype")
public class SrvSolicitacaoAlvaraHelperImpl extends EloLogger implements SrvSolicitacaoAlvaraHelper {

    @Resource
    private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

    @Resource
    private SrvMontaObsAlvara srvMontaObsAlvara;

    @Resource
    private RepositoryParametroEntidadeExercicio repositoryParametroEntidadeExercicio;

    @Resource
    private SrvDebitosPortal srvDebitosPortal;

    @Resource
    private RepositorySolicitacaoAlvaraValidade repositorySolicitacaoAlvaraValidade;

    @Resource
    private RepositoryDocumentoTipo repositoryDocumentoTipo;

    @Resource
    private RepositoryDocumentoAise repositoryDocumentoAise;

    @Resource
    private ImprimeDocumentoAlvara imprimeDocumentoAlvara;

    @Resource
    private AuthenticationProviderAise authenticationProvider;

    /**
     * Parameters are reloaded on every call. The first entry whose key equals param exactly wins,
     * and null is returned when none matches.
     */
    protected String getValorParametro(String param) throws BaseException {
        final List<ParametroEntidadeExercicioEntity> listaParametros = this.repositoryParametroEntidadeExercicio
                .getParametrosDebitoLaudoAlvara(this.getEntidadeTributacao().getId().getEntidade().getId(),
                        this.getEntidadeTributacao().getId().getExercicioTributacao().getExercicio());

        for (ParametroEntidadeExercicioEntity parametro : listaParametros) {
            if (param.equals(parametro.getId().getParametro())) {
                return parametro.getValor();
            }
        }
        return null;
    }

    /**
     * The debit is generated with the SGO integration user's credentials and the request's
     * mobiliário type and code. The id comes from the debit service.
     */
    protected Integer internalGeraDebitoLaudos(Long exercicio, SolicitacaoAlvaraEntity solicitacaoAlvara,
            Integer guiaRecolhimento, String receita, Double valorPrincipal)
            throws XmlMappingException, BaseException, IOException {
        Integer idDebito = 0;
        idDebito = this.srvDebitosPortal.gerarDebitoLaudos(this.getUsuarioIntegraSGO().getUsuario(),
                this.getUsuarioIntegraSGO().getSenha(), exercicio, solicitacaoAlvara.getCadastroMobiliario().getId().getTipo(),
                solicitacaoAlvara.getCadastroMobiliario().getId().getCodigo(), solicitacaoAlvara.getSolicitacaoAlvara(),
                guiaRecolhimento, receita, valorPrincipal);
        return idDebito;
    }

    protected List<SolicitacaoAlvaraValidadeEntity> retornaValidadeAlvaraAtualPorSolitacao(
            SolicitacaoAlvaraEntity solicitacaoAlvara) {
        List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual = repositorySolicitacaoAlvaraValidade
                .retornaValidadeBySolicitacao(solicitacaoAlvara);
        return listaValidadeAlvaraAtual;
    }

    protected List<SolicitacaoAlvaraValidadeEntity> carregaListaVencimentoAlvara(
            SolicitacaoAlvaraEntity solicitacao) {
        List<SolicitacaoAlvaraValidadeEntity> listaValidade = this.srvMontaObsAlvara.preencherVencimentoAlvara(solicitacao);
        return listaValidade;
    }

    protected String montaObservacoesAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara)
            throws SolicitacaoAlvaraException {
        return this.srvMontaObsAlvara.montaObsAlvara(solicitacaoAlvara);
    }

    /**
     * The flush sends the update to the database at once, so constraint errors surface here and
     * later queries in the same session see the row.
     */
    protected SolicitacaoAlvaraEntity atualizarSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
        SolicitacaoAlvaraEntity solicitacao = this.repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
        this.repositorySolicitacaoAlvara.flush();
        return solicitacao;
    }

    protected void gerarEImprimirDocumento(List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual,
            List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraNova, SolicitacaoAlvaraEntity solicitacao)
            throws BaseException {

        DocumentoAiseDTO documentoAise = gerarDocumentoGenerico(solicitacao, listaValidadeAlvaraAtual,
                listaValidadeAlvaraNova);

        imprimirDocumentoAlvara(documentoAise.getDocumento().toString(), documentoAise.getExercicio(), solicitacao);
    }

    private DocumentoAiseDTO gerarDocumentoGenerico(SolicitacaoAlvaraEntity solicitacao,
            List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual,
            List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraNova) throws BaseException {

        // The current transaction is committed before the remote numbering and generation services
        // are called. The finally block restarts it only when this returns TRUE, so the caller
        // gets back the same transaction state it had; null or false skips the restart.
        Boolean transacaoAtiva = UtilsController.commitTransaction();

        DocumentoAiseDTO documentoAise = new DocumentoAiseDTO();

        try {

            // Both lists are sorted before isRenovacao compares them. List equals checks elements
            // pairwise in order, so the same validities in a different order would otherwise count
            // as a change.
            listaValidadeAlvaraAtual = ordenarDataValidadeSolicitacao(listaValidadeAlvaraAtual);

            listaValidadeAlvaraNova = ordenarDataValidadeSolicitacao(listaValidadeAlvaraNova);

            boolean renovacao = isRenovacao(solicitacao, listaValidadeAlvaraAtual, listaValidadeAlvaraNova);

            if (renovacao) {
                atualizarInformacoesRenovacao(solicitacao, listaValidadeAlvaraAtual, listaValidadeAlvaraNova);
            }

            boolean gerarNovoDocumento = verificarSeGeraNovoDocumento(solicitacao, renovacao);

            if (!gerarNovoDocumento) {
                DocumentoAiseEntity ultimoDocumentoEmitido = getUltimoDocumentoEmitido(
                        solicitacao.getCadastroMobiliario().getId(), DocumentoTipoEnum.ALVARA_LOCALIZACAO.getCodigo());

                // orElse evaluates its argument eagerly, so the lookup by request number always
                // runs, even when a last issued document exists.
                DocumentoAiseEntity documento = Optional.ofNullable(ultimoDocumentoEmitido)
                        .orElse(getDocumentoAlvaraLocalizacaoBySolicitacaoAlvara(solicitacao));

                if (Objects.nonNull(documento)) {
                    documentoAise.setExercicio(documento.getId().getExercicio());
                    documentoAise.setDocumento(documento.getId().getDocumento());

                    // An existing request number is never overwritten. Only a missing one is
                    // filled from the reused document.
                    if (solicitacao.naoPossuiNumeroAlvara()) {
                        solicitacao.setNumeroAlvara(documento.getId().getDocumento());
                        atualizarSolicitacaoAlvara(solicitacao);
                    }
                }

                return documentoAise;
            }

            String userKey = this.srvDebitosPortal.loginWeb();

            ParametroAlvaraEntity paramNumeroAlvara = getParametroAlvara(ParametroAlvaraEnum.GERAR_NUMERO_ALVARA);

            Long numeroAlvara = gerarNumeroAlvara(solicitacao, paramNumeroAlvara, userKey);

            solicitacao.setNumeroAlvara(numeroAlvara);

            EnvioGeraDocumento documentoAlvara = preencherInformacoesEnvioGeraDocumentoAlvaraLocalizacao(solicitacao);

            CommonGeraDocumento documentoGerado = new GeraDocumentoClientAlvara()
                    .doPost(CommonGeraDocumento.class, documentoAlvara, userKey);

            // The alvará number chosen above is cleared and saved again before throwing. This
            // keeps a number with no generated document from staying on the request.
            if (Objects.isNull(documentoGerado)) {
                solicitacao.setNumeroAlvara(null);
                this.repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);
                throw new DocumentoNaoEncontradoException("Falha no serviço de geração de documentos.");
            }

            preencherUsuarioImpressao(solicitacao);

            atualizarSolicitacaoComDocumentoGerado(solicitacao, documentoGerado, paramNumeroAlvara);

            // The flag is set to "no" only after generation succeeded, so a failed attempt leaves
            // it for a retry.
            solicitacao.setGerarAlvara(SimNaoEnum.getNaoShortText());
            atualizarSolicitacaoAlvara(solicitacao);

            documentoAise.setExercicio((long) documentoGerado.getExercicio().intValue());
            documentoAise.setDocumento((long) documentoGerado.getDocumento().intValue());

            return documentoAise;

        } catch (DocumentoNaoEncontradoException dnee) {
            throw new DocumentoNaoEncontradoException(dnee.getMessage());
        } catch (Exception e) {
            throw new SolicitacaoAlvaraException("Ocorreu um erro ao gerar o Documento. " + e.getMessage(), e);
        } finally {
            if (Boolean.TRUE.equals(transacaoAtiva)) {
                UtilsController.startTransaction();
            }
        }
    }

    protected void atualizarSolicitacaoComDocumentoGerado(SolicitacaoAlvaraEntity solicitacao,
            CommonGeraDocumento documentoGerado, ParametroAlvaraEntity paramNumeroAlvara) throws BaseException {
        // By default the alvará year is the year of the generated document. Under SEQUENCE with a
        // number already on the mobiliário, the mobiliário keeps its own year, matching
        // gerarNumeroAlvara reusing that number.
        Long exercicioAlvara = (long) documentoGerado.getExercicio().intValue();
        if (Objects.nonNull(paramNumeroAlvara)
                && GeraNumeroAlvaraEnum.SEQUENCE.name().equals(paramNumeroAlvara.getValor())
                && Objects.nonNull(solicitacao.getCadastroMobiliario().getNumeroAlvara())) {
            exercicioAlvara = solicitacao.getCadastroMobiliario().getExercicioAlvara();
        }

        solicitacao.setCodAutenticidade(documentoGerado.getCodigoValidacao());
        // The authenticity code is saved with the request before the mobiliário and cadastro geral
        // are updated.
        this.repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);

        // truncates the issue date to the day (Calendar.DATE)
        solicitacao.getCadastroMobiliario().setDataAlvara(DateUtils.truncate(documentoGerado.getDataEmissao(), 5));
        solicitacao.getCadastroMobiliario().setExercicioAlvara(exercicioAlvara);

        // The mobiliário takes the number set on the request during generation, so both stay
        // equal.
        solicitacao.getCadastroMobiliario().setNumeroAlvara(solicitacao.getNumeroAlvara());
        solicitacao.getCadastroMobiliario().getCadastroGeral().setDataAlteracao(Calendar.getInstance().getTime());
        // Generating an alvará marks the cadastro geral as not logically excluded.
        solicitacao.getCadastroMobiliario().getCadastroGeral().setExclusaoLogica(SimNaoEnum.NAO.getShortText());

        salvarCadastroMobiliario(solicitacao.getCadastroMobiliario());

        salvarCadastroGeral(solicitacao.getCadastroMobiliario().getCadastroGeral(), solicitacao);
    }

    private DocumentoAiseEntity getUltimoDocumentoEmitido(CadastroGeralAisePK id, Long codigo) {
        return this.repositoryDocumentoAise.getUltimoDocumentoEmitido(id, codigo);
    }

    private DocumentoAiseEntity getDocumentoAlvaraLocalizacaoBySolicitacaoAlvara(
            SolicitacaoAlvaraEntity solicitacao) {
        DocumentoPK id = new DocumentoPK();

        id.setEntidade(getEntidadeTributacao().getId().getEntidade().getId());
        id.setTipoDocumento(this.repositoryDocumentoTipo.getDocumentoTipoAlvaraLocalizacao());
        id.setExercicio(solicitacao.getExercicio());
        id.setDocumento(solicitacao.getNumeroAlvara());

        return this.repositoryDocumentoAise.load(id);
    }

    /**
     * The printing user is set only when there is an authentication and a logged user; otherwise
     * the field is left unchanged.
     */
    private void preencherUsuarioImpressao(SolicitacaoAlvaraEntity solicitacao) {
        if (!Objects.isNull(SecurityContextHolder.getContext())
                && !Objects.isNull(SecurityContextHolder.getContext().getAuthentication())) {
            if (Objects.nonNull(this.authenticationProvider.getUsuarioLogado())) {
                solicitacao.setUsuarioImpressao(authenticationProvider.getUsuarioLogado().getUsername());
            }
        }
    }

    /**
     * Initial requests without a number always get a new document. Initial requests with a number
     * get one only on renewal with the parameter on. Alterations without a number get one when the
     * parameter is on, or else only if the mobiliário has no alvará document yet. Alterations with
     * a number get one on renewal with the parameter on, or when the mobiliário has no alvará
     * document. Everything else reuses the existing document.
     */
    private boolean verificarSeGeraNovoDocumento(SolicitacaoAlvaraEntity solicitacao, boolean renovacao)
            throws BaseException {
        if (isSolicitacaoInicialSemNumero(solicitacao)) {
            return true;
        }

        boolean parametroGerarDocumentoNasAlteracoesAtivo = parametroGerarDocumentoNasAlteracoesAtivo();

        if (isSolicitacaoInicialComNumeroDeAlvara(solicitacao)
                && renovacao && parametroGerarDocumentoNasAlteracoesAtivo) {
            return true;
        } else if (solicitacao.isAlteracao() && solicitacao.naoPossuiNumeroAlvara()) {
            if (!parametroGerarDocumentoNasAlteracoesAtivo) {
                return naoPossuiDocumentoDeAlvaraGeradoParaMobiliario(solicitacao);
            }
            return true;
        } else if ((solicitacao.isAlteracao() && solicitacao.naoPossuiNumeroAlvara()
                && parametroGerarDocumentoNasAlteracoesAtivo)
                || (solicitacao.isAlteracao()
                && solicitacao.possuiNumeroAlvara()
                && renovacao && parametroGerarDocumentoNasAlteracoesAtivo)) {
            return true;

        } else if (solicitacao.isAlteracao() && naoPossuiDocumentoDeAlvaraGeradoParaMobiliario(solicitacao)) {
            return true;
        }

        return false;
    }

    private boolean naoPossuiDocumentoDeAlvaraGeradoParaMobiliario(SolicitacaoAlvaraEntity solicitacao) {
        DocumentoAiseEntity documento = this.getUltimoDocumentoEmitido(solicitacao.getCadastroMobiliario().getId(),
                DocumentoTipoEnum.ALVARA_LOCALIZACAO.getCodigo());

        return documento == null;
    }

    private boolean isSolicitacaoInicialSemNumero(SolicitacaoAlvaraEntity solicitacao) {
        return solicitacao.isNaturezaInicial() && solicitacao.naoPossuiNumeroAlvara();
    }

    private boolean isSolicitacaoInicialComNumeroDeAlvara(SolicitacaoAlvaraEntity solicitacao) {
        return solicitacao.isNaturezaInicial() && solicitacao.possuiNumeroAlvara();
    }

    /**
     * Only renewal requests qualify. They count when the validity set changed, and always when
     * they come through RedeSim.
     */
    private boolean isRenovacao(SolicitacaoAlvaraEntity solicitacao,
            List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual,
            List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraNova) {
        return (solicitacao.isRenovacaoDeSolicitacao() && !listaValidadeAlvaraAtual.equals(listaValidadeAlvaraNova))
                || (solicitacao.isRenovacaoDeSolicitacao() && solicitacao.isRedeSim());
    }

    private boolean parametroGerarDocumentoNasAlteracoesAtivo() throws BaseException {
        ParametroAlvaraEntity valorParametroGeraNovoDocumentoNasAlteracoes = getParametroAlvara(
                ParametroAlvaraEnum.GERA_NOVO_DOCUMENTO_NAS_ALTERACOES);

        // GERA_NOVO_DOCUMENTO_NAS_ALTERACOES must be configured, since its entity is dereferenced
        // without a null check.
        return SimNaoEnum.equalSim(valorParametroGeraNovoDocumentoNasAlteracoes.getValor());
    }

    private void atualizarInformacoesRenovacao(SolicitacaoAlvaraEntity solicitacao,
            List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual,
            List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraNova) throws BaseException {

        // The observation records the renewal with today's date in day/month/year form.
        final String descricaoObs = String.format("%s%s", "Renovação realizada na data de ",
                EloDateUtils.toAnsiDateString(Calendar.getInstance().getTime(), "dd/MM/yyyy"));

        solicitacao.getCadastroMobiliario().getCadastroGeral().setDataAlteracao(Calendar.getInstance().getTime());

        salvarObservacaoGeralMobiliario(solicitacao.getCadastroMobiliario().getCadastroGeral(),
                descricaoObs, getUsuarioLogadoFromSolicitacao(solicitacao));

        salvarCadastroGeral(solicitacao.getCadastroMobiliario().getCadastroGeral(), solicitacao);
    }

    private void imprimirDocumentoAlvara(String numeroDoc, Long exercicioDoc,
            SolicitacaoAlvaraEntity solicitacao) throws BaseException {

        this.imprimeDocumentoAlvara.imprimirDocumentoAlvara(numeroDoc, exercicioDoc,
                DocumentoTipoEnum.ALVARA_LOCALIZACAO.getCodigo(), solicitacao);

    }

    /**
     * The request must already carry its alvará number, since intValue is called on it. The year
     * sent comes from getExercicio(), not from the request.
     */
    private EnvioGeraDocumento preencherInformacoesEnvioGeraDocumentoAlvaraLocalizacao(
            SolicitacaoAlvaraEntity solicitacao) {
        EnvioGeraDocumento envioDocumento = new EnvioGeraDocumento();

        envioDocumento.setClassName("TDocumentoVO");
        envioDocumento.setExercicio(getExercicio().intValue());
        envioDocumento.setEntidade(getEntidadeTributacao().getId().getEntidade().getId().intValue());
        envioDocumento.setTipoDocumento(EnvioGeraDocumento.TIPO_DOCUMENTO_ALVARA_LOCALIZACAO);
        envioDocumento.setDocumento(solicitacao.getNumeroAlvara().intValue());

        CommonGeraDocumento geraDocumento = new GeraDocumentoAlvaraLocalizacao(solicitacao, getEntidadeTributacao());
        envioDocumento.setDocumentoJson(geraDocumento.formatJson());

        return envioDocumento;
    }

    /**
     * SEQUENCE reuses the mobiliário's number, or draws the next database sequence value when it
     * has none. CADASTROGERAL uses the mobiliário code. A null parameter or any other value asks
     * the remote document service for the next number.
     */
    protected Long gerarNumeroAlvara(SolicitacaoAlvaraEntity solicitacao,
            ParametroAlvaraEntity paramNumeroAlvara, String userKey)
            throws BaseException {
        if (Objects.nonNull(paramNumeroAlvara)) {
            if (GeraNumeroAlvaraEnum.SEQUENCE.name().equals(paramNumeroAlvara.getValor())) {
                if (Objects.isNull(solicitacao.getCadastroMobiliario().getNumeroAlvara())) {
                    return this.repositorySolicitacaoAlvara.getSequenceNumeroAlvara();
                } else {
                    return solicitacao.getCadastroMobiliario().getNumeroAlvara();
                }
            } else if (GeraNumeroAlvaraEnum.CADASTROGERAL.name().equals(paramNumeroAlvara.getValor())) {
                return solicitacao.getCadastroMobiliario().getId().getCodigo();
            }
        }
        CommonGeraNumeroDocumento numeroDocumentoGerado = new GeraDocumentoClientAlvara()
                .doGet(CommonGeraNumeroDocumento.class,
                        userKey,
                        getEntidadeTributacao().getId().getEntidade().getId(),
                        getEntidadeTributacao().getExercicio());

        return numeroDocumentoGerado.getDocumento();
    }

    /**
     * MEI service providers skip the parameter and depend only on the mobiliário being outdated or
     * expired. For others, the parameter value is a comma-separated list of person type codes and
     * must be present.
     */
    public boolean validaAlteracaoGeraLaudo(SolicitacaoAlvaraEntity solicitacao,
            NaturezaSolicitacaoAlvaraEnum naturezaEnum) throws BaseException {

        if (solicitacao.isSolicitacaoMEIPrestador()) {
            return solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido();
        }

        ParametroAlvaraNaturezaEntity paramTipoPessoa = getParamAlvaraNatureza(
                ParametroAlvaraNaturezaEnum.VERIFICATIPOPESSOAGERALAUDO,
                getNatureza(naturezaEnum.getValue()), solicitacao.getTipoDeInscricao());

        if (solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()) {
            return verificarTipoPessoaMob(solicitacao.getCadastroMobiliario().getPessoaMobiliario(),
                    EloStringUtils.strToLong(paramTipoPessoa.getValor().split(",")));
        }
        return false;
    }

    /**
     * EMAILSETORCADASTROALVARA must be configured. Its value is returned as stored, possibly null.
     */
    public String getEmailSetorCadastroAlvara() throws BaseException {

        final ParametroAlvaraEntity param = getParametroAlvara(ParametroAlvaraEnum.EMAILSETORCADASTROALVARA);
        return param.getValor();

    }

}
