/*
 * Saves, finalizes and prints permit requests (SolicitacaoAlvaraEntity) for the CBO variant,
 * reusing helpers inherited from SrvSolicitacaoAlvaraImpl such as geraLaudo, cobrarTaxa and
 * geraLaudos. Change requests are stamped, have their activities saved, and are checked nature by
 * nature to decide whether laudos are generated before being marked finalized. Initial requests
 * fill the mobiliary registration from permit parameters, link a service and always generate
 * laudos. imprimirTaxas turns the request's debits into a carnê and/or bloqueto, and
 * imprimirAlvara refuses to print until fees exist, debits are settled and documents and laudos
 * are valid. The call order matters: imprimirAlvara expects the debits that imprimirTaxas creates.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroGeralEnum;
import br.com.ralronex.portalarrecadacao.exception.GeraDebitoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidade;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvMontaObsAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraCBO;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ClassificacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioServicoEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioServicoPK;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.domain.aise.ServicoEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;
import br.com.ralronex.tributacao.repository.aise.RepositoryEnderecoPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.tributacao.repository.aise.RepositoryServico;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliario;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.security.core.userdetails.UserDetails;

@EloService("srvSolicitacaoAlvaraCBO")
public class SrvSolicitacaoAlvaraCBOImpl extends SrvSolicitacaoAlvaraImpl implements SrvSolicitacaoAlvaraCBO {

    @Resource
    private RepositoryMobiliarioSituacao repositoryMobiliarioSituacao;

    @Resource
    private RepositoryEntidadeTributacao repositoryEntidadeTributacao;

    @Resource
    private RepositoryDebito repositoryDebito;

    @Resource
    private RepositoryServico repositoryServico;

    @Resource
    private SrvDebitosPortal srvDebitosPortal;

    /**
     * Reads the validity periods stored for a request, which imprimirAlvara fetches before it
     * computes the new ones.
     */
    @Resource
    private RepositorySolicitacaoAlvaraValidade repositorySolicitacaoValidade;

    @Resource
    private SrvMontaObsAlvara srvMontaObsAlvara;

    @Resource
    private RepositoryCadastroMobiliario repositoryCadastroMobiliario;

    /**
     * Persists the finalized change request in saveSolicitacaoAlvaraEventosAlteracao.
     */
    @Resource
    private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

    @Resource
    private RepositoryEnderecoPessoa repositoryEnderecoPessoa;

    @Resource
    private RepositoryPessoa repositoryPessoa;

    @Resource
    private RepositoryCadastroGeral repositoryCadastroGeral;

    @Resource
    private RepositorySituacaoMobiliario repositorySituacaoMobiliario;

    /**
     * Saves a change request and may generate laudos; the sibling below runs the same logic but
     * never generates them.
     */
    @Override
    public SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        return saveSolicitacaoAlvaraEventosAlteracao(solicitacao, true);
    }

    @Override
    public SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracaoSemLaudo(SolicitacaoAlvaraEntity solicitacao)
            throws BaseException {
        return saveSolicitacaoAlvaraEventosAlteracao(solicitacao, false);
    }

    /**
     * Builds one laudo flag from four natures, each first enabled by the GERAR_LAUDO parameter for
     * the request's inscription type. Any enabled nature can set the flag and nothing clears it,
     * so if only MUDANCA_ENDERECO is enabled the flag ends true whatever the area or name checks
     * decide. Laudos are generated only when the flag and geraLaudos are both true.
     */
    private SolicitacaoAlvaraEntity saveSolicitacaoAlvaraEventosAlteracao(SolicitacaoAlvaraEntity solicitacao, boolean geraLaudos)
            throws BaseException {

        boolean geraLaudoCBO = false;

        // The request date is overwritten with the current time on every save through this path.
        solicitacao.setDataSolicitacao(Calendar.getInstance().getTime());
        // Activities are loaded and saved on the request before the risk grade is assigned, so the
        // assignment runs after them.
        carregarEsalvarAtividadesNaSolicitacao(solicitacao);
        solicitacao.atribuirGrauRiscoCadastroMobiliario();

        if (geraLaudo(ParametroAlvaraNaturezaEnum.GERAR_LAUDO, NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL, solicitacao.getTipoDeInscricao())) {
            // With the situation check enabled, a name change triggers laudos only when
            // validaAlteracaoGeraLaudo approves; with it disabled, every enabled name change
            // triggers them.
            if (validaSituacaoCadastroParaGerarLaudo()) {
                if (validaAlteracaoGeraLaudo(solicitacao, NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL)) {
                    geraLaudoCBO = true;
                }
            } else {
                geraLaudoCBO = true;
            }
        }

        if (geraLaudo(ParametroAlvaraNaturezaEnum.GERAR_LAUDO, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
                solicitacao.getTipoDeInscricao())) {
            geraLaudoCBO = true;
        }

        if (geraLaudo(ParametroAlvaraNaturezaEnum.GERAR_LAUDO, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
                solicitacao.getTipoDeInscricao())) {
            // An activity change also rewrites the request's main activity before it is flagged.
            alteraAtividadePrincipalDaSolicitacao(solicitacao);
            geraLaudoCBO = true;
        }

        if (geraLaudo(ParametroAlvaraNaturezaEnum.GERAR_LAUDO, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA, solicitacao.getTipoDeInscricao())) {

            // The boolean result is stored back as the SIM/NAO short text.
            if (solicitacao.isAreaMaiorQueAtual()) {
                solicitacao.setAreaMaiorQueAtual(SimNaoEnum.SIM.getShortText());
            } else {
                solicitacao.setAreaMaiorQueAtual(SimNaoEnum.NAO.getShortText());
            }

            // If either the area check or the situation check is enabled, laudos need a larger
            // area or an outdated or expired mobiliary situation; because the inner test ORs both,
            // a larger area triggers laudos even when only the situation check is on. With both
            // checks disabled, every area change triggers them.
            if (validaAreaMaiorQueAtualParaGerarLaudo() || validaSituacaoCadastroParaGerarLaudo()) {
                if (solicitacao.isAreaMaiorQueAtual() || solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()) {
                    geraLaudoCBO = true;
                }
            } else {
                geraLaudoCBO = true;
            }
        }
        if (geraLaudos && geraLaudoCBO) {
            geraLaudos(solicitacao);
        }
        solicitacao.setFinalizado(SimNaoEnum.SIM.getShortText());
        // The entity returned by saveOrUpdate replaces the local reference, so the risk grade is
        // loaded on the saved instance that is returned.
        solicitacao = repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);
        carregaGrauRiscoDaSolicitacao(solicitacao);
        return solicitacao;
    }

    /**
     * Adds nothing to the superclass behaviour.
     */
    @Override
    public void salvarConsultaPreviaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        super.salvarConsultaPreviaSolicitacao(solicitacao);
    }

    /**
     * Order matters: the base initial save runs first, then category, classification and legal
     * nature are set on the registration, which is saved before the service link refers to it.
     * Laudos are always generated here, with no parameter check.
     */
    @Override
    public SolicitacaoAlvaraEntity salvarSolicitacaoInicial(final SolicitacaoAlvaraEntity solicitacaoAlvara, boolean restricaoCadastroExistente)
            throws BaseException {

        this.salvarSolicitacaoAlvaraInicial(solicitacaoAlvara, restricaoCadastroExistente);

        atribuirCategoriaEClassificacaoMobiliario(solicitacaoAlvara.getCadastroMobiliario());
        atribuirNaturezaJuridicaMobiliario(solicitacaoAlvara.getCadastroMobiliario());

        salvarCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario());
        salvarMobiliarioServicoCBO(solicitacaoAlvara);
        geraLaudos(solicitacaoAlvara);
        return solicitacaoAlvara;
    }

    /**
     * The parameter value is parsed as a numeric id; a missing parameter or value leaves the legal
     * nature untouched, and a non-numeric value throws NumberFormatException.
     */
    protected void atribuirNaturezaJuridicaMobiliario(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
        ParametroAlvaraEntity parametro = getParametroAlvara(ParametroAlvaraEnum.NATUREZA_JURIDICA_MOBILIARIO_CBO);
        if (parametro != null && parametro.getValor() != null) {
            NaturezaJuridicaEntity naturezaJuridica = repositoryNaturezaJuridica.findById(Long.parseLong(parametro.getValor()));
            cadastroMobiliario.setNaturezaJuridica(naturezaJuridica);
        }
    }

    /**
     * Category and classification are both set only when the general parameter enables them; each
     * one is still skipped if its own parameter is missing.
     */
    protected void atribuirCategoriaEClassificacaoMobiliario(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
        if (utilizaClassificacaoECategoriaMobiliario()) {
            setCategoriaMobiliario(cadastroMobiliario);
            setClassificacaoMobiliario(cadastroMobiliario);
        }
    }

    /**
     * Only a value equal to the SIM short text enables the feature; null or any other text
     * disables it.
     */
    private boolean utilizaClassificacaoECategoriaMobiliario() throws BaseException {
        String valorParametro = SpringContext.getBean(FacadeCadastroMobiliario.class).getParametroGeral(
                ParametroGeralEnum.UTILIZACLASSIFCATEGMOBILIARIO);
        return valorParametro != null && valorParametro.equals(SimNaoEnum.SIM.getShortText());
    }

    private void setClassificacaoMobiliario(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
        ParametroAlvaraEntity parametro = UtilsController.getParametroAlvara(ParametroAlvaraEnum.CLASSIFICACAO_MOBILIARIO_CBO);

        if (parametro != null && parametro.getValor() != null) {
            ClassificacaoMobiliarioEntity classificacaoMobiliario = repositoryClassificacaoMobiliario.recuperarClassificacaoMobiliario(Long
                    .parseLong(parametro.getValor()));
            cadastroMobiliario.setClassificacaoMobiliario(classificacaoMobiliario);
        }
    }

    private void setCategoriaMobiliario(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
        ParametroAlvaraEntity parametro = UtilsController.getParametroAlvara(ParametroAlvaraEnum.CATEGORIA_MOBILIARIO_CBO);

        if (parametro != null && parametro.getValor() != null) {
            CategoriaMobiliarioEntity categoriaMobiliario = repositoryCategoriaMobiliario.recuperarCategoriaMobiliario(Long.parseLong(parametro
                    .getValor()));
            cadastroMobiliario.setCategoriaMobiliario(categoriaMobiliario);
        }
    }

    /**
     * Runs only when getIntegradoGeo is true. The tax entity comes from the current calendar year,
     * while the service is looked up with getExercicio() and the highest ISSQN code of the
     * request. A missing service aborts with an exception naming that code; otherwise the
     * registration is linked to it as the principal service with launch generation off.
     */
    private void salvarMobiliarioServicoCBO(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        if (getIntegradoGeo()) {
            EntidadeTributacaoEntity entidadeTributacao = repositoryEntidadeTributacao.getExercicioAtual((long) EloDateUtils.getYear(new Date()));
            Integer maiorCodigoISSQN = srvDebitosPortal.retornaMaiorCodigoISSQN(solicitacao);
            ServicoEntity servico = repositoryServico.getServico(entidadeTributacao.getId().getEntidade().getId(), getExercicio(),
                    maiorCodigoISSQN);
            if (servico == null) {
                throw new SolicitacaoAlvaraException("Serviço: " + maiorCodigoISSQN + " não encontrado!");
            }
            MobiliarioServicoEntity mobiliarioServico = new MobiliarioServicoEntity();
            MobiliarioServicoPK idMobiliarioServico = new MobiliarioServicoPK();
            idMobiliarioServico.setCadastroMobiliario(solicitacao.getCadastroMobiliario());
            idMobiliarioServico.setServico(servico);
            mobiliarioServico.setId(idMobiliarioServico);
            mobiliarioServico.setGerarLancamento(SimNaoEnum.NAO.getShortText());
            mobiliarioServico.setPrincipal(SimNaoEnum.SIM.getShortText());

            SpringContext.getBean(FacadeSolicitacaoAlvara.class).salvarMobiliarioServico(mobiliarioServico);
        }
    }

    /**
     * Every BaseException raised inside, including the GeraDebitoException for an unauthenticated
     * user, is logged and rethrown as a SolicitacaoAlvaraException carrying only the original
     * message.
     */
    @Override
    public ImprimirTaxasAlvara imprimirTaxas(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {

        try {
            if (!cobrarTaxa(solicitacao)) {
                throw new SolicitacaoAlvaraException("Não existe taxas para esta solicitação.");
            }

            // High-risk requests may print fees only after all their laudos are released.
            if (solicitacao.isGrauRiscoAlto()) {
                if (!solicitacao.possuiTodosLaudosLiberado()) {
                    throw new SolicitacaoAlvaraException("Todos os Laudos devem estar liberados!");
                }
            }
                List<DebitoEntity> debitosAlvara = new ArrayList<DebitoEntity>();
            // Renewals go through processaSolicitacaoRenovacao with the empty list; all other
            // requests get their list from processaSolicitacaoNaoRenovacao.
            if (SimNaoEnum.equalSim(solicitacao.getRenovacao())) {
                debitosAlvara = processaSolicitacaoRenovacao(solicitacao, debitosAlvara);
            }
            else {
                debitosAlvara = processaSolicitacaoNaoRenovacao(solicitacao);
            }
            // An address change is applied to the registration here, once, when the request has no
            // permit number and is not yet effected; this happens before the authentication check
            // below.
            if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)) {

                if (solicitacao.getNumeroAlvara()==null && SimNaoEnum.equalNao(solicitacao.getEfetivado())) {
                    efetivaAlteracaoSolicitacao(solicitacao);
                }
            }

            UserDetails usuario = getUsuarioLogadoFromSolicitacao(solicitacao);

            String idBloqueto = null;
            DebitoEntity debitoAlvara = null;
            if (usuario == null) {
                throw new GeraDebitoException(" Usuário não Autenticado!");
            }

            // Only non-null debits with at least one parcel are used. A debit whose guide is
            // marked online is kept for the carnê, and if several match, the last one wins. Every
            // other debit gets its own bloqueto, but idBloqueto keeps only the last non-null id;
            // for example, two ordinary debits produce two bloquetos and only the second id is
            // returned.
            for (DebitoEntity debito : debitosAlvara) {
                if (debito != null && debito.getParcelas().size() > 0) {
                    if (debito.getId().getGuiaRecolhimento().getGuiaAlvaraOnline() != null
                            && SimNaoEnum.equalSim(debito.getId().getGuiaRecolhimento().getGuiaAlvaraOnline())) {
                        debitoAlvara = debito;
                    }
                    else {
                        Integer bloqueto = srvDebitosPortal.geraBloqueto(debito.getParcelas());
                        if (bloqueto != null) {
                            idBloqueto = bloqueto.toString();
                        }
                    }
                    logger.info(">>>>>GUIA " + debito.getId().getGuiaRecolhimento().getId().getGuiaRecolhimento());
                }
            }
            // geraCarne receives null when no online-guide debit was found; an exception is thrown
            // only when neither a carnê nor a bloqueto came out.
            String carne = this.geraCarne(solicitacao, debitoAlvara);
            if ((carne != null) || (idBloqueto != null)) {
                return new ImprimirTaxasAlvara(carne, idBloqueto, UtilsController.getExercicio());
            }
            else {
                throw new SolicitacaoAlvaraException("Não existe taxas a serem impressas para esta solicitação.");
            }
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException(e.getMessage());
        }
    }

    @Override
    public void imprimirAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException, URISyntaxException {

        // Printing is refused when a fee is charged but the request has no mobiliary fee debit and
        // the registration has none in the current fiscal year, which points the user to printing
        // fees first.
        if (cobrarTaxa(solicitacao) && Objects.isNull(carregarDebitoTaxaMobiliariaDaSolicitacao(solicitacao))
                && !existeDebitoTaxaMobiliariaNoCadastroNoExercicioAtual(solicitacao)) {
            throw new GeraDebitoException("Clique no botão de Imprimir Taxas antes de Imprimir o Alvará");
        }

        // Verifica se o débito da solicitação do alvará está pago
        if (!isImprimeAlvaraComDebitoPendente() && isDebitoPendente(solicitacao)) {
            throw new SolicitacaoAlvaraException(
                    "A impressão do alvará só será permitida após o pagamento de todos os débitos, favor comparecer à Prefeitura para regularização.");
        }

        // For high-risk requests, documents are checked only when uploads are required, but laudos
        // must always be released.
        if (solicitacao.isGrauRiscoAlto()) {
            if (solicitacao.exigeUploadDocumentos() && !isDocumentoComSituacaoValida(solicitacao.getDocumentos())) {
                throw new SolicitacaoAlvaraException("Todos os Documentos devem estar validados!");
            }

            if (!isTodosLaudosLiberados(solicitacao)) {
                throw new SolicitacaoAlvaraException("Todos os Laudos devem estar liberados!");
            }

        }

        // Non-renewals go through the debit and situation checks; renewals always need released
        // laudos. Their documents are checked only when a Sefaz validity date exists and uploads
        // are required, and an empty document list counts as invalid.
        if (SimNaoEnum.equalNao(solicitacao.getRenovacao())) {
            validaImpressaoAlvaraNaoRenovacao(solicitacao);
        }
        else {
            if (!isTodosLaudosLiberados(solicitacao)) {
                throw new SolicitacaoAlvaraException("Todos os Laudos devem estar liberados!");
            }
            // Documentos de matrícula no caso de renovação
            if (solicitacao.getDataValidadeSefaz() != null && solicitacao.exigeUploadDocumentos()
                    && (solicitacao.getDocumentos().isEmpty() || !isDocumentoComSituacaoValida(solicitacao.getDocumentos()))) {
                throw new SolicitacaoAlvaraException("Todos os Documentos devem estar validados!");
            }

            // Verificando o vencimento e emitindo uma mensagem se tiver vencida.
            if (!verificaVencimentoLaudo(solicitacao)) {
                throw new SolicitacaoAlvaraException(
                        "Não é possível imprimir o alvará, existem laudos ou documentos vencidos. Acompanhar a liberação dos laudos.");
            }
        }

        // Changes from non-initial requests are applied to the registration once; the efetivado
        // flag prevents a second application.
        if (!solicitacao.isNaturezaInicial() && solicitacao.getNumeroAlvara()==null && SimNaoEnum.equalNao(solicitacao.getEfetivado())) {
            efetivaAlteracaoSolicitacao(solicitacao);
        }
        // The stored validity periods are read before the new list is computed, so document
        // generation receives both the current and the recomputed periods.
        List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual = repositorySolicitacaoValidade.retornaValidadeBySolicitacao(solicitacao);
        List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraCorrente = carregaListaVencimentoAlvara(solicitacao);
        // Observations are blanked first, so montaObsAlvara builds them from an empty value.
        solicitacao.setObservacoes("");
        solicitacao.setObservacoes(srvMontaObsAlvara.montaObsAlvara(solicitacao));

        // When the request has laudos and all are released, the provisional validity is cleared on
        // both the request and the registration.
        if (!EloListUtils.safeIsEmpty(solicitacao.getLaudos()) && solicitacao.isTodosLaudosLiberados()) {
            solicitacao.setDataValidadeProvisorio(null);
            solicitacao.getCadastroMobiliario().setDataValidadeAlvara(null);
        }

        solicitacao.getCadastroMobiliario().setObservacaoAlvara(solicitacao.getObservacoes());
        // The saved registration replaces the request's reference, so later steps use the returned
        // instance.
        solicitacao.setCadastroMobiliario(this.salvarCadastroMobiliario(solicitacao.getCadastroMobiliario()));

        // The request is saved once before document generation and again after it, so anything
        // changed on the request during generation is stored as well.
        atualizarSolicitacaoAlvara(solicitacao);

        verificaSituacaoEmAnalise(solicitacao);

        gerarEImprimirDocumento(listaValidadeAlvaraAtual, listaValidadeAlvaraCorrente, solicitacao);

        atualizarSolicitacaoAlvara(solicitacao);

    }

    /**
     * For initial requests the answer is whether the registration's general record, identified by
     * type and code, has any debits to pay; all other requests delegate to isPrimeiraParcelaPaga.
     */
    @Override
    protected boolean isDebitoPendente(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        if (solicitacao.isNaturezaInicial()) {
            CadastroMobiliarioEntity cadastroMobiliario = solicitacao.getCadastroMobiliario();
            return repositoryDebitoParcela.possuiDebitosAPagar(cadastroMobiliario.getCadastroGeral().getId().getTipo(), cadastroMobiliario
                    .getCadastroGeral().getId().getCodigo());
        }
        return isPrimeiraParcelaPaga(solicitacao);
    }

    /**
     * Acts only when the request has no debits. If a fee is charged, the user must print fees
     * first; if the request is initial and the registration situation is invalid, the error gives
     * the setor's e-mail address.
     */
    @Override
    protected void validaImpressaoAlvaraNaoRenovacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

        List<DebitoEntity> debitosAlvara = carregarDebitosSolicitacaoAlvara(solicitacao);
        if (EloListUtils.safeIsEmpty(debitosAlvara)) {
            if (cobrarTaxa(solicitacao)) {
                throw new GeraDebitoException("Clique no botão de Imprimir Taxas antes de Imprimir o Alvará");
            }
            if (solicitacao.isNaturezaInicial() && !verificaSitCadastroParaAlteracoes(solicitacao)) {
                throw new SolicitacaoAlvaraException("Situação do Cadastro não é válida ou existe uma data de validade sem laudos no alvará"
                        + " online.\nEnviar e-mail para " + this.getEmailSetorCadastroAlvara() + ", informar o número da Solicitação do Alvará.");
            }
        }
    }

    /**
     * Copies the activity description and the filled telephone onto the registration and marks the
     * request as effected. Each matching nature is then saved independently, so a request with
     * several natures applies all of them, followed by the contact and the observation.
     */
    @Override
    public void efetivaAlteracaoSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        solicitacao.getCadastroMobiliario().setAtividadePrincipal(solicitacao.getDescricaoAtividades());
        solicitacao.getCadastroMobiliario().setTelefone(solicitacao.getTelefonePreenchido());
        solicitacao.setEfetivado(SimNaoEnum.SIM.getShortText());
        if (solicitacao.isNaturezaMudancaRazaoSocial()) {
            salvarAlteracaoRazaoSocial(solicitacao);
        }
        if (solicitacao.isNaturezaMudancaEndereco()) {
            salvarAlteracaoEndereco(solicitacao);
        }
        if (solicitacao.isNaturezaAlteracaoAtividade()) {
            salvarAlteracaoAtividade(solicitacao);
        }
        if (solicitacao.isNaturezaMudancaArea()) {
            salvarAlteracaoArea(solicitacao);
        }
        atualizarContatoPessoa(solicitacao);
        salvarObservacao(solicitacao);
        solicitacao.setEfetivado(SimNaoEnum.SIM.getShortText());
    }
}
