package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.HistoricoRenovacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeSefazEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.GeraDebitoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryHistoricoRenovacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraValidadeSefaz;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvGeraBoletimMobiliario;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoPK;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeralIsencao;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebitoParcela;
import br.com.ralronex.tributacao.repository.aise.RepositoryIsencao;
import br.com.ralronex.tributacao.repository.aise.RepositoryRegimeFiscalPeriodoRealAise;
import br.com.ralronex.util.list.EloListUtils;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Application service for licence requests: renewals, prior consultations, renewal history and fee
 * printing. Prototype scope gives each injection point its own instance.
 */
@EloService("srvSolicitacaoAlvara")
@Scope("prototype")
public class SrvSolicitacaoAlvaraImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvSolicitacaoAlvara {

    @Resource
    private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

    @Resource
    private RepositoryCadastroGeral repositoryCadastroGeral;

    @Resource
    private RepositoryLaudoAlvara repositoryLaudoAlvara;

    @Resource
    private RepositorySolicitacaoAlvaraAtividade repositorySolicitacaoAlvaraAtividade;

    @Resource
    private SrvDebitosPortal srvDebitosPortal;

    @Resource
    private RepositoryIsencao repositoryIsencao;

    @Resource
    private RepositoryCadastroGeralIsencao repositoryCadastroGeralIsencao;

    @Resource
    private RepositorySolicitacaoAlvaraValidadeSefaz repositoryValidadeSefaz;

    @Resource
    private RepositoryHistoricoRenovacaoAlvara repositoryHistoricoRenovacaoAlvara;

    @Resource
    protected RepositoryDebitoParcela repositoryDebitoParcela;

    @Resource
    protected SrvGeraBoletimMobiliario srvGeraBoletimMobiliarioAlvara;

    @Resource
    private RepositoryRegimeFiscalPeriodoRealAise repositoryRegimeFiscalPeriodoRealAise;

    @Resource
    private SrvAndamentoLaudoAlvaraImpl srvAndamentoLaudoAlvara;

    @Override
    public SolicitacaoAlvaraEntity saveSolicitacaoRenovacao(SolicitacaoAlvaraEntity solicitacao, List<LaudoAlvaraEntity> listaLaudos) {
        // The id and the request number are set before any child is linked, so they all point at a
        // request that already has its keys.
        solicitacao.setSolicitacaoAlvara(repositorySolicitacaoAlvara.getSequence());
        solicitacao.setNumeroSolicitacao(repositorySolicitacaoAlvara.getNumeroSolicitacao(1L, solicitacao.getExercicio()));
        // Activities get their own ids and a back-reference before the single save of the request.
        // Unlike the documents, this list is not null-checked.
        for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
            atividade.setIdSolicitacaoAtividade(repositorySolicitacaoAlvaraAtividade.getSequence());
            atividade.setSolicitacaoAlvara(solicitacao);
        }
        if (solicitacao.getDocumentos() != null) {
            for (SolicitacaoAlvaraDocumentoEntity documento : solicitacao.getDocumentos()) {
                documento.setSolicitacaoAlvara(solicitacao);
            }
        }
        // Reassigned so the reports below reference the persisted instance.
        solicitacao = repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);

        // With a null or empty list, only the request is saved.
        if (listaLaudos != null && !listaLaudos.isEmpty()) {
            try {
                // Each incoming report is used only as a template. A new report is built and
                // saved, and the incoming one is never persisted here.
                for (LaudoAlvaraEntity laudoAlvara : listaLaudos) {
                    LaudoAlvaraEntity laudo = new LaudoAlvaraEntity();
                    laudo.setIdSolicitacaoAlvara(solicitacao);
                    // Low-risk requests get a released report with no inspection and no validity
                    // date, whatever the template holds.
                    if (this.gerarLaudoLiberadoRiscoBaixo(solicitacao)) {
                        laudo.setStatus(StatusLaudoAlvara.LAUDO_LIBERADO_RISCO_B);
                        laudo.setVistoriar("N");
                    } else {
                        // An expired template validity puts the report back in progress without
                        // copying the date. A still-valid one becomes provisionally released and
                        // keeps that date. A null validity throws here and is wrapped below.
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
                    // The progress entry is added only after the save, so the report already has
                    // its id.
                    if (this.gerarLaudoLiberadoRiscoBaixo(solicitacao)) {
                        srvAndamentoLaudoAlvara.adicionarAndamentoLaudoRiscoBaixo(laudo, laudo.getUsuario());
                    }
                }
            } catch (Exception e) {
                // Any failure while saving reports surfaces as an unchecked exception, after the
                // request itself has already been saved.
                throw new RuntimeException(e);
            }
        }
        return solicitacao;
    }

    @Override
    public void salvarValidadeSefaz(SolicitacaoAlvaraValidadeSefazEntity solicitacaoValidadeSefaz) {
        // The request is updated before the SEFAZ validity row gets its id and is saved.
        this.atualizarSolicitacaoAlvara(solicitacaoValidadeSefaz.getSolicitacaoAlvara());
        solicitacaoValidadeSefaz.setSolicitacaoValidadeSefaz(repositoryValidadeSefaz.getSequence());
        repositoryValidadeSefaz.saveOrUpdate(solicitacaoValidadeSefaz);
    }

    @Override
    public void salvarHistoricoRenovacaoAlvara(List<LaudoAlvaraEntity> listaLaudoAlvara, SolicitacaoAlvaraEntity solicitacao,
            UserDetails usuario, String descHistorico) {
        // Documents are saved before the request update, and the returned request is the one every
        // history row references.
        this.salvarSolicitacaoDocumentos(solicitacao);
        solicitacao = this.atualizarSolicitacaoAlvara(solicitacao);
        if (listaLaudoAlvara != null) {
            // Each report gets one history entry carrying its type description, and the report
            // itself is saved too.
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
        // The free-text entry is added only when the text is non-empty. It is not linked to any
        // report.
        if (descHistorico != null && !descHistorico.isEmpty()) {
            this.newHistoricoRenovacao(solicitacao, usuario, descHistorico);
        }
    }

    protected void newHistoricoRenovacao(SolicitacaoAlvaraEntity solicitacao, UserDetails usuario, String descHistorico) {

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
        // Requirements and prohibitions are loaded before the request is marked unfinished. The
        // MEI variant below skips this step.
        this.carregaExigenciasProibicaoNaSolicitacao(solicitacao);
        solicitacao.setFinalizado(SimNaoEnum.getNaoShortText());
        super.salvarConsultaPreviaSolicitacao(solicitacao);
    }

    public void salvarConsultaPreviaSolicitacaoMei(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        solicitacao.setFinalizado(SimNaoEnum.getNaoShortText());
        super.salvarConsultaPreviaSolicitacao(solicitacao);
    }

    private void removerOutrasIsencoes(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        // Mantém apenas a isenção 0 e as isenções configuradas no parâmetro
        String paramIsencaoDebito = UtilsController
                .getValorParametroAlvara(ParametroAlvaraEnum.ISENCAO_DEBITO_PESSOA_JURIDICA_NORMAL);
        // The parameter is a comma-separated list of exemption codes, and empty entries are
        // dropped. For example, "3,,7" gives [3, 7]. A non-numeric entry throws
        // NumberFormatException.
        List<Long> codigosIsencao = Arrays.stream(paramIsencaoDebito.split(",")).filter(StringUtils::isNotEmpty)
                .map(Long::valueOf).collect(Collectors.toList());
        // Exemption 0 and the listed codes are kept. For example, {0, 3, 5} with "3" leaves {0,
        // 3}.
        solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getIsencoes()
                .removeIf(isencao -> isencao.getId().getIsencao().getId().compareTo(0L) != 0
                        && !codigosIsencao.contains(isencao.getId().getIsencao().getId()));

        // If nothing is left, exemption 0 is saved and added, so the list is never empty
        // afterwards.
        if (EloListUtils.safeIsEmpty(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getIsencoes())) {
            CadastroGeralIsencaoPK idIsencao = new CadastroGeralIsencaoPK();
            idIsencao.setCadastroGeral(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral());
            idIsencao.setIsencao(repositoryIsencao.load(0L));
            CadastroGeralIsencaoEntity isencaoEntity = new CadastroGeralIsencaoEntity();
            isencaoEntity.setId(idIsencao);
            solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getIsencoes()
                    .add(repositoryCadastroGeralIsencao.saveOrUpdate(isencaoEntity));
        }
        solicitacaoAlvara.getCadastroMobiliario().setCadastroGeral(repositoryCadastroGeral
                .saveOrUpdate(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral()));
        // The flush makes the exemption changes visible to the bulletin generation that follows.
        repositoryCadastroGeral.flush();
    }

    public void atualizarMobiliarioBoletins(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        List<BoletimMobiliarioEntity> boletinsGerados = this.srvGeraBoletimMobiliarioAlvara
                .geraBoletimMobiliario(solicitacaoAlvara);
        this.srvGeraBoletimMobiliarioAlvara.salvarBoletinsMobiliario(boletinsGerados);
    }

    @Override
    public ImprimirTaxasAlvara imprimirTaxas(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
        try {

            // A logically excluded register is reactivated before any fee check runs.
            if (SimNaoEnum.equalSim(solicitacao.getCadastroMobiliario().getCadastroGeral().getExclusaoLogica())) {
                this.alteraSituacaoCadastroExclusaoLogica(solicitacao.getCadastroMobiliario().getCadastroGeral(),
                        SimNaoEnum.getNaoShortText());
            }

            // The fiscal regime is required only when the create-fiscal-regime parameter is
            // active.
            if (UtilsController.parametroCriaRegimeFiscalAtivo() && !this.temRegimeFiscal(solicitacao)) {
                throw new SolicitacaoAlvaraException(
                        "Nenhum Regime Fiscal vinculado ao Mobiliário. Entre em contato com a prefeitura.");
            }

            if (!this.cobrarTaxa(solicitacao)) {
                throw new SolicitacaoAlvaraException("Não existe taxas para esta solicitação.");
            }

            // Reports must all be released only for non-initial requests whose register is
            // outdated or expired.
            if (!solicitacao.isNaturezaInicial() && solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()
                    && !solicitacao.possuiTodosLaudosLiberado()) {
                throw new SolicitacaoAlvaraException("Todos os Laudos devem estar liberados!");
            }

            if (!solicitacao.isRedeSim()) {
                this.verificarExistemDocumentosAseremValidados(solicitacao);
            }

            // Debts are generated unless the risk is economic-freedom grade. In that case they are
            // generated only when the permitting parameter is "S".
            Boolean gerarDebito = !solicitacao.isGrauRiscoLiberdadeEconomica()
                    || SimNaoEnum.equalSim(UtilsController.getParametroAlvara(ParametroAlvaraEnum.PERMITE_GERAR_TAXA_LIBERDADE_ECONOMICA).getValor());

            // Remove as isenções não permitidas pelo parâmetro antes de gerar os débitos
            if (Boolean.TRUE.equals(gerarDebito)) {
                // Exemptions are pruned before the bulletins are regenerated, so the bulletins
                // reflect the pruned list.
                this.removerOutrasIsencoes(solicitacao);
                // ATUALIZAR BOLETINS
                this.atualizarMobiliarioBoletins(solicitacao);
            }

            // The exempt and no-debt cases end in an exception. Its message tells the user to go
            // on to print the licence.
            if (!Boolean.TRUE.equals(gerarDebito) || (this.isIsento(solicitacao.getCadastroMobiliario().getCadastroGeral().getIsencoes()))) {
                throw new SolicitacaoAlvaraException(
                        "Este Cadastro é Isento de Taxas. Prossiga para a Impressão do Alvará!");
            }

            // Only debts that still have open installments come back.
            List<DebitoEntity> debitosAlvara = this.processarSolicitacao(solicitacao);

            // This runs before the address-change effectuation and the debt-slip generation.
            this.verificaSituacaoVencidoOuDesatualizado(solicitacao);

            if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)
                    && solicitacao.getNumeroAlvara() == null && SimNaoEnum.equalNao(solicitacao.getEfetivado())) {
                this.efetivaAlteracaoSolicitacao(solicitacao);
            }
            String carne = null;
            Integer idBloqueto = null;

            // A logged-in user is required only outside RedeSim.
            if (!solicitacao.isRedeSim() && getUsuarioLogadoFromSolicitacao(solicitacao) == null) {
                throw new GeraDebitoException(" Usuário não Autenticado!");
            }

            // Online-licence guides produce a booklet and the rest produce a payment slip. With
            // several debts, the last one of each kind wins.
            for (DebitoEntity debito : debitosAlvara) {
                if (debito != null && debito.getParcelas().size() > 0) {
                    if (debito.getId().getGuiaRecolhimento().getGuiaAlvaraOnline() != null && SimNaoEnum
                            .equalSim(debito.getId().getGuiaRecolhimento().getGuiaAlvaraOnline())) {
                        carne = this.geraCarne(solicitacao, debito);
                    } else {
                        idBloqueto = srvDebitosPortal.geraBloqueto(debito.getParcelas());
                    }
                    logger.info(">>>>> GUIA: " + debito.getId().getGuiaRecolhimento().getId().getGuiaRecolhimento());
                }
            }

            // A corporate-name change may finish with nothing to print. Otherwise the request is
            // marked not effectuated and rejected.
            if (!solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL) && carne == null && idBloqueto == null) {
                solicitacao.setEfetivado(SimNaoEnum.NAO.getShortText());
                throw new SolicitacaoAlvaraException(
                        "Não existe taxas a serem impressas para esta solicitação.");
            }
            return new ImprimirTaxasAlvara(carne, idBloqueto != null ? idBloqueto.toString() : null,
                    UtilsController.getExercicio());
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException(e.getMessage(), e);
        }
    }

    private boolean temRegimeFiscal(SolicitacaoAlvaraEntity solicitacao) {
        return this.repositoryRegimeFiscalPeriodoRealAise
                .existeRegimeFiscalVigente(solicitacao.getCadastroMobiliario().getCadastroGeral()
                        .getIdUnico());
    }

    /**
     * Renewals and other requests are processed separately. Both results go through the same
     * open-installment filter.
     */
    private List<DebitoEntity> processarSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        List<DebitoEntity> debitosAlvara = new ArrayList<>();
        try {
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
            throw new SolicitacaoAlvaraException(e.getMessage());
        }
    }

    @Override
    public void validaSolicitacaoImpressaoTaxas(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // A RedeSim high-risk request with unreleased reports returns here and skips every check
        // below.
        if (solicitacao.isRedeSim() && solicitacao.isGrauRiscoAlto() && !solicitacao.isTodosLaudosLiberados()) {
            return;
        }
        // For non-initial requests, the validity date is corrected before the register situation
        // is checked.
        if (!solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
            this.verificaLaudoECorrigeDataValidadeAlvara(solicitacao);
            if (!this.verificaSitCadastroParaAlteracoes(solicitacao)) {
                throw new SolicitacaoAlvaraException(
                        "Situação do Cadastro não é válida ou existe uma data de validade sem laudos no alvará online.");
            }
            // Documents and reports are checked here only when reports exist and the register is
            // outdated.
            if (!EloListUtils.safeIsEmpty(solicitacao.getLaudos()) && solicitacao.isSituacaoMobiliarioDesatualizado()) {
                this.validarDocumentosParaImpressao(solicitacao);
                if (!this.isTodosLaudosLiberados(solicitacao)) {
                    throw new SolicitacaoAlvaraException("Todos os Laudos devem estar liberados!");
                }
            }
        }
        // High-risk checks outside RedeSim: documents for the natures below, then reports.
        if (!solicitacao.isRedeSim() && solicitacao.isGrauRiscoAlto()) {
            if (solicitacao.exigeUploadDocumentos() && this.validaDocumentoRiscoC(solicitacao)) {
                this.validarDocumentosParaImpressao(solicitacao);
            }
            if (this.validaLaudoRiscoC(solicitacao) && !this.isTodosLaudosLiberados(solicitacao)) {
                throw new SolicitacaoAlvaraException("Todos os Laudos devem estar liberados!");
            }
        }
        // Outside RedeSim, a corporate-name change, or one combined with a partner change, needs
        // every document validated.
        if (!solicitacao.isRedeSim() && solicitacao.isAlteracaoRazaoOuRazaoESocio() && !this.isDocumentoComSituacaoValida(solicitacao.getDocumentos())) {
            throw new SolicitacaoAlvaraException("Todos os Documentos devem estar validados!");
        }
    }

    /**
     * Applies only to corporate-name changes, or those combined with a partner change, that have
     * reports and a normal, outdated or expired register.
     */
    public void verificaLaudoECorrigeDataValidadeAlvara(SolicitacaoAlvaraEntity solicitacao) {
        if (solicitacao.isAlteracaoRazaoOuRazaoESocio() && !EloListUtils.safeIsEmpty(solicitacao.getLaudos())
                && (solicitacao.isSituacaoMobiliarioNormal()
                        || solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido())) {
            // When every report is definitively released, the validity date is cleared.
            if (solicitacao.possuiTodosLaudosLiberadoDefinitivo()) {
                solicitacao.getCadastroMobiliario().setDataValidadeAlvara(null);
            } else {
                Date menorDataLaudoProvisorio = null;
                // Otherwise the earliest provisional validity is kept. For example, provisional
                // reports valid until day 10 and day 5 set day 5.
                for (LaudoAlvaraEntity laudo : solicitacao.getLaudos()) {
                    if (laudo.isLaudoLiberadoProvisorio() && (menorDataLaudoProvisorio == null
                            || laudo.getDataValidade().compareTo(menorDataLaudoProvisorio) < 0)) {
                        menorDataLaudoProvisorio = laudo.getDataValidade();
                    }
                }
                // With no provisional report, the current date is left as it was.
                if (menorDataLaudoProvisorio != null) {
                    solicitacao.getCadastroMobiliario().setDataValidadeAlvara(menorDataLaudoProvisorio);
                }
            }
        }
    }

    // Naturezas cujos documentos são validados quando o risco é alto
    public boolean validaDocumentoRiscoC(SolicitacaoAlvaraEntity solicitacao) {
        return solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
                NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE, NaturezaSolicitacaoAlvaraEnum.INICIAL);
    }
}
