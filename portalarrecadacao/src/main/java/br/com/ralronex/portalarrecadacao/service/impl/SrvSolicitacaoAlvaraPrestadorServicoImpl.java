/*
 * Handles permit requests (SolicitacaoAlvaraEntity) for service-provider and MEI-provider
 * registrations, from the preliminary consultation through initial and alteration saves, fee
 * billing and final printing. Activities on a request decide which TipoLaudoEntity types apply: by
 * CNAE for service providers, or by the linked MEI activity. geraLaudo turns those types into
 * persisted LaudoAlvaraEntity records. imprimirTaxaPrestadorServico creates or reuses the debit
 * for the current exercise and issues a bill. imprimirAlvara only proceeds once that debit exists
 * where laudo types apply, every laudo is released and nothing has expired, and it applies pending
 * alterations to the mobiliary record before generating the document.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraValidadeEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.exception.GeraDebitoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryCnaePrestadorServico;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoLaudo;
import br.com.ralronex.portalarrecadacao.service.SrvContratoSocial;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraPrestadorServico;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioSegmentoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;
import br.com.ralronex.tributacao.exception.CadastroMobiliarioException;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioSegmento;
import br.com.ralronex.tributacao.repository.aise.RepositoryImobiliarioTestada;
import br.com.ralronex.tributacao.repository.aise.RepositoryMobiliarioSituacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import javax.annotation.Resource;

import org.springframework.security.core.userdetails.UserDetails;

/**
 * Helpers called here but not defined in this class, such as logger, getExercicio,
 * salvarSolicitacaoAlvara and getParamAlvaraNatureza, are inherited from
 * SrvSolicitacaoAlvaraHelperImpl or the implemented interface.
 */
@EloService("srvSolicitacaoAlvaraPrestadorServico")
public class SrvSolicitacaoAlvaraPrestadorServicoImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvSolicitacaoAlvaraPrestadorServico {

    @Resource
    private RepositoryPessoa repositoryPessoa;
    @Resource
    private RepositoryCadastroMobiliario repositoryCadastroMobiliario;
    @Resource
    private RepositoryMobiliarioSituacao repositoryMobiliarioSituacao;
    @Resource
    private RepositoryCadastroGeral repositoryCadastroGeral;
    @Resource
    private RepositoryCnaePrestadorServico repositoryCnaePrestadorServico;
    @Resource
    private RepositoryLaudoAlvara repositoryLaudoAlvara;
    @Resource
    private RepositoryParametroAlvara repositoryParametroAlvara;
    @Resource
    private RepositoryEntidadeTributacao repositoryEntidadeTributacao;
    @Resource
    private RepositoryImobiliarioSegmento repositoryImobiliarioSegmento;
    @Resource
    private RepositoryTipoLaudo repositoryTipoLaudo;
    @Resource
    private RepositoryDebito repositoryDebito;
    @Resource
    private SrvDebitosPortal srvDebitosPortal;
    @Resource
    private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;
    @Resource
    private RepositoryImobiliarioTestada repositoryImobTestada;
    @Resource
    private SrvContratoSocial srvContratoSocial;
    @Resource
    private RepositoryAtividadeMei repositoryAtividadeMei;
    /**
     * Injected as the concrete implementation; geraLaudo is its only user, adding a progress entry
     * for each laudo released as low risk.
     */
    @Resource
    private SrvAndamentoLaudoAlvaraImpl srvAndamentoLaudoAlvara;

    @Override
    public void salvarConsultaPrevia(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // Same behaviour as salvarConsultaPreviaSolicitacao; both interface methods share one
        // implementation.
        this.salvarConsultaPreviaSolicitacao(solicitacao);
    }
    
    @Override
    public void salvarConsultaPreviaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

        // Renewal is forced off whatever the caller passed, so a preliminary consultation is never
        // stored as a renewal.
        solicitacao.setRenovacao("N");

        // Only initial and activity-change requests get ids assigned to their activities; other
        // natures are saved with their activities as they are.
        if (solicitacao.isNaturezaInicial() || solicitacao.isNaturezaAlteracaoAtividade()) {
            atribuirIdAtividadesSolicitacao(solicitacao);
        }

        // The validity date is set before the save so that the persisted row carries it.
        this.inserirDataValidadeNaSolicitacao(solicitacao);
        this.salvarSolicitacaoAlvara(solicitacao);

    }

    @Override
    public void verificarCadastrosDuplicados(SolicitacaoAlvaraEntity solicitacao) throws CadastroMobiliarioException {

        try {

            // The duplicate check applies only to initial requests; for every other nature the
            // method returns without querying.
            if (solicitacao.isNaturezaInicial()) {

                List<PessoaEntity> pessoasCadastradas = null;

                // Requires the mobiliary record, its general record and its person to be non-null;
                // the name filter is passed as null so only CPF/CNPJ is matched.
                pessoasCadastradas = this.repositoryPessoa.carregaListaPessoaPorCpfCnpjNome(solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf(), null);

                if (pessoasCadastradas != null) {
                    if (!pessoasCadastradas.isEmpty()) {

                        // Both parameters are read for the INICIAL nature and the request's
                        // inscription type, and hold comma-separated codes; for example "1,2"
                        // splits to ["1","2"] and strToLong gives [1, 2].
                        String paramTipoPessoa = this.getParamAlvaraNatureza(ParametroAlvaraNaturezaEnum.VALIDATIPOPESSOAMOBEXISTENTE, this.getNatureza(NaturezaSolicitacaoAlvaraEnum.INICIAL.getValue()), solicitacao.getTipoDeInscricao()).getValor();
                        String paramSitMobiliario = this.getParamAlvaraNatureza(ParametroAlvaraNaturezaEnum.VALIDASITUACAOMOBEXISTENTE, this.getNatureza(NaturezaSolicitacaoAlvaraEnum.INICIAL.getValue()), solicitacao.getTipoDeInscricao()).getValor();

                        // The repository decides, from those person-type and mobiliary-situation
                        // codes, whether an existing record blocks a new initial registration; a
                        // true result stops the request.
                        if (this.repositoryCadastroMobiliario.verificarTipoPessoaSituacaoMobiliariaParaAlvaraInicial(pessoasCadastradas, EloStringUtils.strToLong(paramTipoPessoa.split(",")), EloStringUtils.strToLong(paramSitMobiliario.split(",")))) {
                            throw new CadastroMobiliarioException("Já Existe um cadastro mobiliário com este CPF/CNPJ, Entre em contato com o setor de Alvará da Prefeitura. ");
                        }

                    }
                }

            }
        } catch (BaseException e) {
            // Any BaseException raised during the lookup is logged and rethrown as a
            // CadastroMobiliarioException whose message is a fixed prefix followed by the original
            // message.
            logger.error(e.getMessage(), e);
            throw new CadastroMobiliarioException(String.format("%s%s", "Ocorreu uma falha na verificação do cadastro mobiliário. ", e.getMessage()));
        }

    }

    @Override
    public SolicitacaoAlvaraEntity salvarSolicitacaoInicial(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {

        // The general record is marked as not logically deleted before saving, so a new initial
        // registration is stored as active.
        solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setExclusaoLogica("N");
        //Salvando Solicitação de Alvará
        salvarSolicitacaoAlvaraInicial(solicitacaoAlvara,false);

        //Gerando Laudos de acordo com as atividades.
        Set<TipoLaudoEntity> laudos = getLaudosAGerar(solicitacaoAlvara);

        // Unlike gerarLaudos, there is no check for existing laudos here, so the request's laudo
        // list is always replaced by the newly generated one.
        this.geraLaudo(solicitacaoAlvara, laudos);

        return solicitacaoAlvara;

    }

    @Override
    public SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracao(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
        // para alterações com vistoria de atividade.
        return this.saveSolicitacaoAlvaraEventosAlteracao(solicitacao, true);
    }

   
    @Override
    public SolicitacaoAlvaraEntity salvarSolicitacaoAlvaraAlteracaoSemLaudo(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
        // para alterações sem vistoria de atividade.
        return this.saveSolicitacaoAlvaraEventosAlteracao(solicitacao, false);
    }
    

    /**
     * Shared body of both alteration entry points; habilitaGeracaoLaudo only controls whether
     * laudos may be generated, and every other step runs either way.
     */
    private SolicitacaoAlvaraEntity saveSolicitacaoAlvaraEventosAlteracao(SolicitacaoAlvaraEntity solicitacao,boolean habilitaGeracaoLaudo) throws SolicitacaoAlvaraException {
        
        try {
            solicitacao.setDataSolicitacao(Calendar.getInstance().getTime());
            // RedeSim requests get their social contract filled when the nature is a partner
            // change or no contract is attached yet; the call may return a different instance,
            // which replaces the local reference.
            if(solicitacao.isRedeSim() && (solicitacao.isNaturezaAlteracaoSocio() || Objects.isNull(solicitacao.getContratoSocial()))) {
                solicitacao = srvContratoSocial.preencherContratoSocialBySolicitacao(solicitacao);
            }
        
            // The date is set again because the instance may have been replaced above, so the
            // object saved and returned carries it.
            solicitacao.setDataSolicitacao(Calendar.getInstance().getTime());
            this.carregarEsalvarAtividadesNaSolicitacao(solicitacao);
            logger.info("adicionaSolicitacaoContratoSocial------- salvarSolicitacaoAlvaraAlteracao");
            this.adicionaSolicitacaoContratoSocial(solicitacao);
            solicitacao.atribuirGrauRiscoCadastroMobiliario();

            // Only activity-change requests update the principal activity; this runs after the
            // activities have been loaded and saved on the request.
            if (solicitacao.isNaturezaAlteracaoAtividade()) {
                alteraAtividadePrincipalDaSolicitacao(solicitacao);
            }
            
            if(habilitaGeracaoLaudo){
                // Company-name or partner changes generate laudos only when the mobiliary
                // situation is outdated or expired; every other nature always reaches gerarLaudos,
                // which applies its own guards.
                if (solicitacao.isAlteracaoRazaoOuSocioOuRazaoESocio()) {
                    if (solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()) {
                        gerarLaudos(solicitacao);
                    }
                } else {
                    gerarLaudos(solicitacao);
                }
            }

            // Exemption and legal-nature updates need the mobiliary record, so they are skipped
            // when it is null.
            if (Objects.nonNull(solicitacao.getCadastroMobiliario())) {
                salvarCadastroGeralIsencao(solicitacao.getCadastroMobiliario(), solicitacao);
                atualizarNaturezaJuridica(solicitacao);
            }

            solicitacao.setFinalizado(SimNaoEnum.SIM.getShortText());
            
            // The instance returned by saveOrUpdate is the one handed back to the caller.
            solicitacao = this.repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);
            
            return solicitacao;
        } catch (BaseException se) {
            logger.error(se.getMessage(), se);
            throw new SolicitacaoAlvaraException(se.getMessage(), se);
        }

    }

    /**
     * Laudos are generated at most once: if the request already has any, nothing happens.
     * Otherwise they are generated when the nature rule allows it or when at least one type
     * applies. For example, an address change whose CNAEs map to no type still calls geraLaudo
     * with an empty set, leaving an empty laudo list and saving no records.
     */
    public void gerarLaudos(SolicitacaoAlvaraEntity solicitacao) throws BaseException, SolicitacaoAlvaraException {

        Set<TipoLaudoEntity> laudos = getLaudosAGerar(solicitacao);

        if (EloListUtils.safeIsEmpty(solicitacao.getLaudos()) && (this.validaGeraLaudoPrestadorServico(solicitacao) || !laudos.isEmpty())) {
            this.geraLaudo(solicitacao, laudos);
        }

    }

    /**
     * Checks run in order and the first match returns true. A company-name change also needs
     * validaAlteracaoGeraLaudo to agree. An address change or an activity change always qualifies,
     * and any other nature returns false.
     */
    @Override
    public boolean validaGeraLaudoPrestadorServico(SolicitacaoAlvaraEntity solicitacao) throws BaseException, SolicitacaoAlvaraException {

        if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL) && validaAlteracaoGeraLaudo(solicitacao, NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL)) {
            return true;
        }

        if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)) {
            return true;
        }

        if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
            return true;
        }

        return false;
    }

    /**
     * Creates, saves and collects one laudo per type. The request's laudo list is replaced even
     * when the set is empty. Any exception, including a ClassCastException from the user cast,
     * stops the loop and is rethrown as a RuntimeException before the list is set.
     */
    @Override
    public void geraLaudo(SolicitacaoAlvaraEntity solicitacao, Set<TipoLaudoEntity> laudos) {

        List<LaudoAlvaraEntity> listaLaudos = new ArrayList<>();
        if (!laudos.isEmpty()) {

            try {
                for (TipoLaudoEntity tipoLaudo : laudos) {
                    LaudoAlvaraEntity laudoAlvara = new LaudoAlvaraEntity();
                    laudoAlvara.setTipoLaudo(tipoLaudo);
                    laudoAlvara.setIdSolicitacaoAlvara(solicitacao);
                    // The id comes from the repository sequence before saving, rather than from
                    // the save itself.
                    laudoAlvara.setIdLaudoAlvara(repositoryLaudoAlvara.getSequence());
                    laudoAlvara.setUsuario((UsuarioEntity) this.getUsuarioLogado());
                    
                    // The low-risk rule is evaluated for each laudo. Low-risk laudos start
                    // released and are flagged for no inspection; all others start as in progress.
                    if(gerarLaudoLiberadoRiscoBaixo(solicitacao)) {
                        laudoAlvara.setStatus(StatusLaudoAlvara.LAUDO_LIBERADO_RISCO_B);
                        laudoAlvara.setVistoriar("N");
                    }else {
                        laudoAlvara.setStatus(StatusLaudoAlvara.EM_ANDAMENTO);
                    }
                    
                    laudoAlvara = repositoryLaudoAlvara.saveOrUpdate(laudoAlvara);
                    
                    // The progress entry is added after saving, so it refers to the persisted
                    // laudo and to the user recorded on it.
                    if(gerarLaudoLiberadoRiscoBaixo(solicitacao)){
                        
                        srvAndamentoLaudoAlvara.adicionarAndamentoLaudoRiscoBaixo(laudoAlvara, laudoAlvara.getUsuario());
                    
                    }
                    listaLaudos.add(laudoAlvara);
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }

        }
        solicitacao.setLaudos(listaLaudos);
    }

    private EntidadeAiseEntity getEntidade() {
        // The entity is taken from the exercise of the current calendar year, with Date's year
        // converted to long for the lookup.
        EntidadeAiseEntity entidade = repositoryEntidadeTributacao.getExercicioAtual((long) EloDateUtils.getYear(new Date())).getId().getEntidade();
        return entidade;
    }

    @Override
    public Set<TipoLaudoEntity> getLaudosAGerar(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

        // An empty or null activity list is rejected with a message that includes the registration
        // sector's e-mail address.
        if (EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades())) {
            throw new SolicitacaoAlvaraException("Não existe Atividade para este cadastro mobiliário.\nPor gentileza, enviar e-mail para "
                    + "\"" + this.getEmailSetorCadastroAlvara() + "\" informando o cadastro da inscrição.");
        }
        // Collected in a HashSet, so a type shared by several activities appears once according to
        // TipoLaudoEntity equality.
        Set<TipoLaudoEntity> laudos = new HashSet<>();

        for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {

            // Service providers map each activity's CNAE to its types, and MEI providers load the
            // MEI activity and take its types. Requests of any other kind add nothing and get an
            // empty set.
            if (solicitacao.isSolicitacaoPrestadorServico()) {
                laudos.addAll(repositoryCnaePrestadorServico.carregaLaudosPorCnae(atividade.getCnae()));
            } else if (solicitacao.isSolicitacaoMEIPrestador()) {
                laudos.addAll(repositoryAtividadeMei.load(atividade.getAtividadeMei().getAtividadeMei()).getTiposLaudo());
            }
        }
        return laudos;
    }

    @Override
    public TipoLaudoEntity verificarTiposSegmento(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {

        // Both parameter values are comma-separated segment codes for the current entity and are
        // converted to Long arrays before matching.
        EntidadeAiseEntity entidade = this.getEntidade();
        ParametroAlvaraEntity paramSegmentoResidencial = repositoryParametroAlvara.getParametroAlvara(entidade, ParametroAlvaraEnum.TIPO_SEGMENTO_RESIDENCIAL);
        String tiposSegmentosResidenciais = paramSegmentoResidencial.getValor();
        Long[] segmentosResidencialLong = EloStringUtils.strToLong(tiposSegmentosResidenciais.split(","));
        ParametroAlvaraEntity paramSegmentoComercial = repositoryParametroAlvara.getParametroAlvara(entidade, ParametroAlvaraEnum.TIPO_SEGMENTO_COMERCIAL);
        String tiposSegmentosComerciais = paramSegmentoComercial.getValor();
        Long[] segmentosComercialLong = EloStringUtils.strToLong(tiposSegmentosComerciais.split(","));
        // Segments are loaded for the general record of the linked imobiliary record, so that
        // record must be present.
        List<CadastroImobiliarioSegmentoEntity> imobiliarioSegmentos = repositoryImobiliarioSegmento.getImobiliarioSegmentoPorCadastroImobiliairo(solicitacao.getCadastroImobiliario().getCadastroGeral());
        Boolean temSegmentoResidencial = false;
        Boolean temSegmentoComercial = false;

        TipoLaudoEntity tipoLaudoPostura = null;

        for (CadastroImobiliarioSegmentoEntity imobSeg : imobiliarioSegmentos) {
            for (Long segmentoComercial : segmentosComercialLong) {
                // compareTo is used instead of == because both sides are boxed Long, and == would
                // compare references instead of values.
                if (segmentoComercial.compareTo(imobSeg.getTipoSegmento().getTipoSegmento()) == 0) {
                    temSegmentoComercial = true;

                }
            }
        }

        for (CadastroImobiliarioSegmentoEntity imobSeg : imobiliarioSegmentos) {
            for (Long segmentoResidencial : segmentosResidencialLong) {
                if (segmentoResidencial.compareTo(imobSeg.getTipoSegmento().getTipoSegmento()) == 0) {
                    temSegmentoResidencial = true;
                }
            }

        }

        // Both segment kinds present returns the POSTURA type, and any case without a residential
        // segment throws. Residential alone returns null. For example, with residential codes [1]
        // and commercial [3], segments {1,3} give POSTURA, {3} throws and {1} returns null.
        if (temSegmentoResidencial && temSegmentoComercial) {

            tipoLaudoPostura = repositoryTipoLaudo.getTipoLaudoPorCodigo(TipoLaudoEnum.POSTURA);

        } else if ((!temSegmentoResidencial && temSegmentoComercial) || (!temSegmentoResidencial && !temSegmentoComercial)) {

            throw new SolicitacaoAlvaraException("Este imóvel não possui Tipo de Segmento residencial.");
        }
        return tipoLaudoPostura;
    }

  
    @Override
    public ImprimirTaxasAlvara imprimirTaxaPrestadorServico(SolicitacaoAlvaraEntity solicitacao) throws BaseException {

        try {

            // Fees are billed only for initial requests or when verificaSitCadastroParaAlteracoes
            // accepts the alteration; otherwise the else branch throws.
            if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL) || 
                        this.verificaSitCadastroParaAlteracoes(solicitacao)) {
               
                DebitoEntity debitoAlvara = new DebitoEntity();
                // The request is reloaded by number and exercise, with the CPF/CNPJ filter null,
                // and the reloaded instance replaces the parameter for the rest of the method.
                solicitacao = this.repositorySolicitacaoAlvara.buscaSolicitacaoPorCpfCnpjExercicioNumSolic(solicitacao.getNumeroSolicitacao(), solicitacao.getExercicio(), null);
                debitoAlvara = this.geraDebitoSolicitacao(solicitacao);
                UserDetails usuario = this.getUsuarioLogadoFromSolicitacao(solicitacao);
                if (usuario == null) {
                    throw new GeraDebitoException(" Usuário não Autenticado!");
                }

                // A missing debit or one without installments yields null instead of an error, as
                // does a non-positive bill id below.
                if (debitoAlvara == null || EloListUtils.safeIsEmpty(debitoAlvara.getParcelas())) {
                    return null;
                }

                Integer idBloqueto = srvDebitosPortal.geraBloqueto(debitoAlvara.getParcelas());
                if (!EloNumberUtils.isBiggerThanZero(idBloqueto)) {
                    return null;
                }

                // The bill id is returned as text together with the exercise taken from
                // UtilsController.
                return new ImprimirTaxasAlvara(idBloqueto.toString(), UtilsController.getExercicio());

            } else {
                throw new SolicitacaoAlvaraException("Situação do Cadastro Não é válida ou Existe uma data de Validade sem Laudos no alvará online.");
            }
        } catch (SolicitacaoAlvaraException e) {
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException(e.getMessage());
        }

    }

    /**
     * Returns true for a null or empty list; otherwise every laudo must be provisionally or
     * definitively released, and the loop stops at the first that is not. For example,
     * [LIBERADO_DEFINITIVO, EM_ANDAMENTO] gives false. LAUDO_LIBERADO_RISCO_B is not among the
     * accepted statuses here.
     */
    private boolean verificaSituacaoLaudo(List<LaudoAlvaraEntity> listaLaudos) {

        boolean renderBotao = true;
        if (!EloListUtils.safeIsEmpty(listaLaudos)) {
            for (LaudoAlvaraEntity laudo : listaLaudos) {
                if (StatusLaudoAlvara.LIBERADO_PROVISORIO == laudo.getStatus() || StatusLaudoAlvara.LIBERADO_DEFINITIVO == laudo.getStatus()) {
                } else {
                    renderBotao = false;
                    break;
                }
            }
        }

        return renderBotao;
    }

  
    /**
     * Reuses the current exercise's debit when one exists. A debit is generated only when none
     * exists and the request is initial or has applicable laudo types. For non-initial requests
     * getLaudosAGerar runs even when a debit exists, so such a request without activities throws
     * here.
     */
    private DebitoEntity geraDebitoSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        DebitoEntity debitoAlvara = carregaDebitosSolicitacao(solicitacao, this.getExercicio());

        if ((solicitacao.isNaturezaInicial() || !this.getLaudosAGerar(solicitacao).isEmpty()) && debitoAlvara == null) {

            this.geraDebitoLaudo(solicitacao);
            // Flushing pushes the generated debit to the database so that the reload below can
            // find it.
            repositoryDebito.flush();

            debitoAlvara = carregaDebitosSolicitacao(solicitacao, this.getExercicio());

        }
        return debitoAlvara;
    }

    /**
     * Sets the logical-deletion flag to the given value and returns the instance produced by
     * saveOrUpdate.
     */
    public CadastroGeralAiseEntity alteraSituacaoCadastroExclusaoLogica(CadastroGeralAiseEntity cadastroGeral, String situacao) {
        cadastroGeral.setExclusaoLogica(situacao);
        return this.repositoryCadastroGeral.saveOrUpdate(cadastroGeral);
    }

   
    @Override
    public void imprimirAlvara(SolicitacaoAlvaraEntity solicitacao) throws BaseException, URISyntaxException {

        DebitoEntity debitoAlvara = null;

        // Only a debit for the current exercise counts; debits from other exercises do not satisfy
        // this check.
        debitoAlvara = this.repositoryDebito.carregarDebitoNaSolicitacaoByExercicio(solicitacao.getSolicitacaoAlvara(), this.getExercicio());

        // When laudo types apply but no debit exists, printing is refused until fees have been
        // printed, which is what creates the debit.
        if (debitoAlvara == null && !this.getLaudosAGerar(solicitacao).isEmpty()) {
            throw new GeraDebitoException("Clique no Botão de Imprimir Taxas antes de Imprimir o Alvará");
        }

        // Checks run in a fixed order: debit, then laudo release, then expiry, then registration
        // situation; the first failure throws before anything is changed.
        if (!EloListUtils.safeIsEmpty(solicitacao.getLaudos()) && !this.verificaSituacaoLaudo(solicitacao.getLaudos())) {
            throw new SolicitacaoAlvaraException("Todos os Laudos devem estar Liberados");
        }

        if (!this.verificaVencimentoLaudo(solicitacao)) {
            throw new SolicitacaoAlvaraException("Não é possível imprimir o alvará, existem laudos ou documentos vencidos. Acompanhar a liberação dos laudos.");
        }

        if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL) || 
            this.verificaSitCadastroParaAlteracoes(solicitacao)) {

            // Alterations are applied only for non-initial requests with no permit number that are
            // not yet marked as applied, so repeated prints do not apply them again.
            if (!solicitacao.isNaturezaInicial() && solicitacao.getNumeroAlvara() == null && !"S".equals(solicitacao.getEfetivado())) {
                efetivaAlteracaoSolicitacao(solicitacao);
            }

            this.verificaSituacaoVencidoOuDesatualizado(solicitacao);

            // Both validity lists are loaded before the observations, dates and mobiliary record
            // change, and both are passed to the document step.
            List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraAtual = this.retornaValidadeAlvaraAtualPorSolitacao(solicitacao);

            List<SolicitacaoAlvaraValidadeEntity> listaValidadeAlvaraCorrente = this.carregaListaVencimentoAlvara(solicitacao);

            solicitacao.setObservacoes("");

            // The observations are rebuilt on every print: montaObservacoesAlvara's result
            // replaces the text, and the fixed provider notice is then appended.
            solicitacao.setObservacoes(montaObservacoesAlvara(solicitacao));
            solicitacao.setObservacoes(this.concatenarObservacaoPrestadorServico(solicitacao.getObservacoes()));

            // Once every laudo is released, the provisional validity date is cleared on both the
            // request and the mobiliary record.
            if (!EloListUtils.safeIsEmpty(solicitacao.getLaudos()) && solicitacao.isTodosLaudosLiberados()) {
                solicitacao.setDataValidadeProvisorio(null);
                solicitacao.getCadastroMobiliario().setDataValidadeAlvara(null);
            }

            solicitacao.getCadastroMobiliario().setObservacaoAlvara(solicitacao.getObservacoes());
            // The saved mobiliary record replaces the request's reference, so later saves point at
            // the persisted instance.
            solicitacao.setCadastroMobiliario(this.salvarCadastroMobiliario(solicitacao.getCadastroMobiliario()));

            this.atualizarSolicitacaoAlvara(solicitacao);

            gerarEImprimirDocumento(listaValidadeAlvaraAtual, listaValidadeAlvaraCorrente, solicitacao);

            // Saved again after document generation so that whatever the request holds after that
            // step is persisted.
            this.atualizarSolicitacaoAlvara(solicitacao);

        } else {
            throw new SolicitacaoAlvaraException("Situação do Cadastro Não é válida ou Existe uma data de Validade sem Laudos no alvará online.");
        }

    }

    @Override
    public void efetivaAlteracaoSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // The activity description and phone number are copied to the mobiliary record, and the
        // applied flag is set before the nature-specific steps run.
        solicitacao.getCadastroMobiliario().setAtividadePrincipal(solicitacao.getDescricaoAtividades());
        solicitacao.getCadastroMobiliario().setTelefone(solicitacao.getTelefonePreenchido());
        solicitacao.setEfetivado(SimNaoEnum.SIM.getShortText());

        // Each nature is checked independently, so a request carrying several natures applies all
        // of the matching changes in this order.
        if (solicitacao.isNaturezaMudancaRazaoSocial()) {
            salvarAlteracaoRazaoSocial(solicitacao);
        }

        if (solicitacao.isNaturezaMudancaEndereco()) {
            salvarAlteracaoEndereco(solicitacao);
        }

        if (solicitacao.isNaturezaAlteracaoAtividade()) {
            salvarAlteracaoAtividade(solicitacao);
        }

        if (solicitacao.isNaturezaAlteracaoSocio()) {
            salvarAlteracaoSocio(solicitacao);
        }

        // Contact data, observation and the request itself are saved for every nature, including
        // when none of the specific changes applied.
        atualizarContatoPessoa(solicitacao);

        salvarObservacao(solicitacao);

        atualizarSolicitacaoAlvara(solicitacao);
    }

    @Override
    public void generateLaudos(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // Delegates to gerarLaudos, so the same guards apply: existing laudos block generation,
        // and a request without activities throws.
        this.gerarLaudos(solicitacao);
    }

    private String concatenarObservacaoPrestadorServico(String obs) {
        // The notice is appended directly with no separator, so "X" becomes "XESTA INSCRIÇÃO…". A
        // null argument makes the StringBuilder constructor throw NullPointerException.
        StringBuilder sb = new StringBuilder(obs);
        sb.append("ESTA INSCRIÇÃO NÃO AUTORIZA");
        sb.append(" O EXERCÍCIO DE ATIVIDADE NO IMÓVEL");
        sb.append(" CONSTANTE NESTE DOCUMENTO");
        return sb.toString();
    }

    protected void salvarAlteracaoAtividade(SolicitacaoAlvaraEntity solicitacao) {
        // Activity alterations are applied only by reloading the mobiliary activities from the
        // request.
        carregaMobiliarioAtividades(solicitacao);
    }

    @Override
    public Boolean verificaCnaePrestadorServico(Atividade atividade) {
        // Delegates to the CNAE repository for a single activity; the list overload below does the
        // same for a list of codes.
        return repositoryCnaePrestadorServico.verificaCnaePrestadorServico(atividade);

    }

    @Override
    public Boolean verificaCnaePrestadorServico(List<String> codigos) {
        return repositoryCnaePrestadorServico.verificaCnaePrestadorServico(codigos);
    }

}
