package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialEntity;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoConfiguradaException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.factory.SrvConsultaAtividadeFactory;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoExigido;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaAtividade;
import br.com.ralronex.portalarrecadacao.service.SrvContratoSocial;
import br.com.ralronex.portalarrecadacao.service.SrvGeraBoletimMobiliario;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioSituacaoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroGeral;
import br.com.ralronex.util.list.EloListUtils;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;

import javax.annotation.Resource;
import org.hibernate.Hibernate;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;

@EloService(value = "srvSolicitacaoAlvara")
@Scope("prototype")
public class SrvSolicitacaoAlvaraImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvSolicitacaoAlvara {

  @Resource
  private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

  @Resource
  private RepositoryCadastroGeral repositoryCadastroGeral;

  @Resource
  private RepositoryLaudoExigido repositoryLaudoExigido;

  @Resource
  private RepositoryLaudoAlvara repositoryLaudoAlvara;

  @Resource
  protected SrvGeraBoletimMobiliario srvGeraBoletimMobiliarioAlvara;

  @Autowired
  private SrvConsultaAtividadeFactory srvConsultaAtividadeFactory;

  @Resource
  private SrvContratoSocial srvContratoSocial;

  @Resource
  private SrvAndamentoLaudoAlvaraImpl srvAndamentoLaudoAlvara;

  @Override
  public SolicitacaoAlvaraEntity atualizarSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    SolicitacaoAlvaraEntity solicitacao = repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
    repositorySolicitacaoAlvara.flush();
    // Lazy collections are loaded here, after the flush, so callers can read situations, laudos
    // and atividades once the session is gone. getCadastroMobiliario() must not be null at this
    // point.
    Hibernate.initialize(solicitacao.getCadastroMobiliario().getMobiliarioSituacao());
    Hibernate.initialize(solicitacao.getLaudos());

    if (Objects.nonNull(solicitacao.getSolicitacaoAlvaraAtividades())) {
      Hibernate.initialize(solicitacao.getSolicitacaoAlvaraAtividades());
      solicitacao.getSolicitacaoAlvaraAtividades().forEach(p -> Hibernate.initialize(p.getNumerosConselho()));
    }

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
    boolean geraLaudo = false;
    if (solicitacao.isAlteracaoRazaoOuSocioOuRazaoESocio()) {
      // A razão social or sócio change generates laudos when there is no alvará validity date or
      // when the situation is not expired.
      if (solicitacao.getCadastroMobiliario().getDataValidadeAlvara() == null || !solicitacao.isSituacaoMobiliarioVencido()) {
        geraLaudo = true;
      }
    } else if (solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()) {
      geraLaudo = true;
    }

    // For RedeSim requests with a sócio change, or with no contrato social yet, the contract is
    // filled from the integration. Any failure is wrapped with its message appended.
    if (solicitacao.isRedeSim() && (solicitacao.isNaturezaAlteracaoSocio() || Objects.isNull(solicitacao.getContratoSocial()))) {
      try {
        srvContratoSocial.preencherContratoSocialBySolicitacao(solicitacao);
        formatLogSolicitacaoContratoSocialAlvara("Natureza de alteração de sócio", solicitacao);
        atualizaContratoSocialCadastroMobiliario(solicitacao, true);
      } catch (Exception e) {
        logger.error(e.getMessage(), e);
        throw new SolicitacaoAlvaraException("Ocorreu uma falha ao preencher o contrato social recebido pela integração. " + e.getMessage(), e);
      }
    }

    solicitacao.setDataSolicitacao(Calendar.getInstance().getTime());
    carregarEsalvarAtividadesNaSolicitacao(solicitacao);
    // SALVA CONTRATO_SOCIAL
    logger.info("adicionaSolicitacaoContratoSocial------- salvarSolicitacaoAlvaraAlteracao");
    this.adicionaSolicitacaoContratoSocial(solicitacao);

    if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)) {
      geraLaudo = true;
    }

    if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
      this.alteraAtividadePrincipalDaSolicitacao(solicitacao);
      geraLaudo = true;
    }

    if (solicitacao.isNaturezaMudancaArea()) {
      // The flag is NAO only when the area did not grow and the situation is neither outdated nor
      // expired. Otherwise it becomes SIM and laudos are generated.
      if (!solicitacao.isAreaMaiorQueAtual() && !solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()) {
        solicitacao.setAreaMaiorQueAtual(SimNaoEnum.NAO.getShortText());
      } else {
        solicitacao.setAreaMaiorQueAtual(SimNaoEnum.SIM.getShortText());
        geraLaudo = true;
      }
    }

    // Both conditions must hold. The accumulated natures alone do not generate laudos when the
    // caller disables generation.
    if (habilitaGeracaoLaudo && geraLaudo) {
      geraLaudos(solicitacao);
    }

    if (solicitacao.isGrauRiscoBaixo()) {
      this.adicionaValidadeAlvaraProvisorio(solicitacao);
    }

    List<BoletimMobiliarioEntity> boletinsGerados = srvGeraBoletimMobiliarioAlvara.geraBoletimMobiliario(solicitacao);
    srvGeraBoletimMobiliarioAlvara.salvarBoletinsMobiliario(boletinsGerados);

    if (Objects.nonNull(solicitacao.getCadastroMobiliario())) {
      this.salvarCadastroGeralIsencao(solicitacao.getCadastroMobiliario(), solicitacao);
      this.atualizarNaturezaJuridica(solicitacao);
    }
    // The request is marked finished only after boletins, isenção and natureza jurídica are done,
    // right before the final save.
    solicitacao.setFinalizado(SimNaoEnum.SIM.getShortText());
    solicitacao = repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);
    formatLogSolicitacaoContratoSocialAlvara("Método: salvarSolicitacaoAlvaraAlteracao", solicitacao);

    return solicitacao;
  }

  protected void carregaGrauRiscoDaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
    // The factory picks the consulta strategy from the solicitação itself.
    SrvConsultaAtividade srvConsultaAtividade = srvConsultaAtividadeFactory
      .getConsultaAtividadeInstance(solicitacao);

    srvConsultaAtividade.carregaGrauRiscoDaSolicitacao(solicitacao);
  }

  @Override
  public void carregaExigenciasProibicaoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
    // Exigências are loaded only for initial requests or for address, area or activity changes,
    // and only when atividades exist.
    if ((solicitacao.isNaturezaInicial() || solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE))
        && !EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades())) {
      SrvConsultaAtividade srvConsultaAtividade = srvConsultaAtividadeFactory
          .getConsultaAtividadeInstance(solicitacao);

      srvConsultaAtividade.carregaExigenciasProibicaoNaSolicitacao(solicitacao, solicitacao.getSolicitacaoAlvaraAtividades());
    }
  }

  protected void salvarAlteracaoAtividade(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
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
    Hibernate.initialize(solicitacao.getCadastroMobiliario());
    Set<LaudoExigidoEntity> listaLaudoExigido = new HashSet<>();

    // The situation check does not depend on the atividade, so when it is false nothing is
    // collected. salvarLaudo then receives an empty list and leaves the solicitação with no
    // laudos.
    for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
      if (isSituacaoGeraLaudo(solicitacao)) {
        if (solicitacao.isSolicitacaoMEIPrestador()) {
          executaVerificacaoLaudoExigidoAtividadeMei(listaLaudoExigido, atividade.getAtividadeMei());
        } else {
          executaVerificacaoLaudoExigido(solicitacao, listaLaudoExigido, atividade);
        }
      }
    }
    salvarLaudo(new ArrayList<>(listaLaudoExigido), solicitacao);
    // gerarAlvara is SIM unless the grau de risco is high.
    solicitacao.setGerarAlvara(SimNaoEnum.toShortText(!solicitacao.isGrauRiscoAlto()));
  }

  protected void consultarAtividadesNovoGeo(SolicitacaoAlvaraEntity solicitacao)
    throws BaseException
  {
    // REMOVE OS ITENS REPETIDOS DA LISTA DE LAUDOS EXIGIDOS
    Set<LaudoExigidoEntity> listaLaudoExigido = new HashSet<>();

    for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
      if (isSituacaoGeraLaudo(solicitacao)) {
        if (solicitacao.isSolicitacaoMEIPrestador()) {
          executaVerificacaoLaudoExigidoAtividadeMei(listaLaudoExigido, atividade.getAtividadeMei());
        } else {
          executaVerificacaoLaudoExigido(solicitacao, listaLaudoExigido, atividade);
        }
      }
    }
    salvarLaudo(new ArrayList<>(listaLaudoExigido), solicitacao);

    atribuirGerarAlvara(solicitacao);
  }

  private void atribuirGerarAlvara(SolicitacaoAlvaraEntity solicitacao) {
    solicitacao.setGerarAlvara(SimNaoEnum.toShortText(!solicitacao.isGrauRiscoAlto()));
  }

  public boolean isSituacaoGeraLaudo(SolicitacaoAlvaraEntity solicitacao) {
    // The current and historical situations are loaded before the checks below, which read the
    // mobiliário situation.
    Optional.ofNullable(solicitacao.getCadastroMobiliario())
            .ifPresent(cadastroMobiliario -> {
              Hibernate.initialize(cadastroMobiliario.getMobiliarioSituacaoAtual());
              Hibernate.initialize(cadastroMobiliario.getMobiliarioSituacao());
            });

    // Laudos are needed for an initial request, an activity change or an address change. A razão
    // social change needs them only if the situation is outdated or expired. An area change needs
    // them only if the area grew or the situation is outdated or expired. Every other case returns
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
    // When there is no contrato social, the id is printed as "null".
    logger.info(String.format("%s - Preenchido na solicitação do alvará %d a solicitação de contrato social %d", prefixo, solicitacaoAlvaraEntity.getSolicitacaoAlvara(), Optional.ofNullable(solicitacaoAlvaraEntity.getContratoSocial()).map(SolicitacaoContratoSocialEntity::getId).orElse(null)));
  }

  private void executaVerificacaoLaudoExigidoAtividadeMei(Set<LaudoExigidoEntity> listaLaudoExigido, AtividadeMeiEntity atividade) throws BaseException {
    // The facade is looked up from the Spring context on each call.
    List<TipoLaudoEntity> tiposLaudo = ((FacadeSolicitacaoAlvara)SpringContext.getBean(FacadeSolicitacaoAlvara.class)).getTiposLaudoAtividadeMei(atividade);

    for (TipoLaudoEntity tipoLaudo : tiposLaudo) {
      LaudoExigidoEntity laudoExigido = new LaudoExigidoEntity();
      laudoExigido.setTipoLaudo(tipoLaudo);
      // Each entry is a new object, so the set cannot detect a repeated tipo. The check compares
      // by tipo laudo código instead.
      if (!existeTipoLaudoNaLista(laudoExigido.getTipoLaudo(), new ArrayList<>(listaLaudoExigido))) {
        listaLaudoExigido.add(laudoExigido);
      }
    }
  }

  private void executaVerificacaoLaudoExigido(SolicitacaoAlvaraEntity solicitacaoAlvara, Set<LaudoExigidoEntity> listaLaudoExigido, SolicitacaoAlvaraAtividadeEntity atividade) throws BaseException {
    SrvConsultaAtividade srvConsultaAtividade = srvConsultaAtividadeFactory
      .getConsultaAtividadeInstance(solicitacaoAlvara);

    srvConsultaAtividade.executaVerificacaoLaudoExigido(solicitacaoAlvara, listaLaudoExigido, atividade);
  }

  private boolean existeTipoLaudoNaLista(TipoLaudoEntity tipoLaudo, List<LaudoExigidoEntity> listaLaudoExigido) {
    for (LaudoExigidoEntity laudo : listaLaudoExigido) {
      // Every entry needs a tipo laudo with a non-null código, or this throws.
      if (laudo.getTipoLaudo().getCodigo().equals(tipoLaudo.getCodigo())) {
        return true;
      }
    }
    return false;
  }

  public List<LaudoExigidoEntity> removeLaudoRepetidos(List<LaudoExigidoEntity> laudos,
    Comparator<LaudoExigidoEntity> comparator)
  {
    // Laudos that the comparator ranks equal collapse to the first one added, and the result comes
    // back in comparator order. For example, three laudos where two compare as 0 give a list of
    // two.
    Set<LaudoExigidoEntity> t = new TreeSet<LaudoExigidoEntity>(comparator);
    t.addAll(laudos);

    List<LaudoExigidoEntity> laudosClone = new LinkedList<LaudoExigidoEntity>(t);
    return laudosClone;

  }

  public SolicitacaoAlvaraEntity salvarIdDebitoSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    return repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
  }

  @Override
  public SolicitacaoAlvaraEntity salvarSolicitacaoInicial(SolicitacaoAlvaraEntity solicitacaoAlvara, boolean restricaoCadastroExistente) throws BaseException {
    // The cadastro geral is flagged with exclusão lógica before the initial save. Laudos are
    // generated only after that save.
    solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setExclusaoLogica(SimNaoEnum.getSimShortText());
    this.salvarSolicitacaoAlvaraInicial(solicitacaoAlvara, restricaoCadastroExistente);
    this.geraLaudos(solicitacaoAlvara);
    return solicitacaoAlvara;
  }

  @Override
  public List<LaudoExigidoEntity> buscarLaudosExigidosPorAtividade(List<SolicitacaoAlvaraAtividadeEntity> listaAtividades)
      throws AtividadeNaoConfiguradaException {
    List<LaudoExigidoEntity> listaLaudoExigido = repositoryLaudoExigido.getLaudoPorAtividade(listaAtividades);
    return listaLaudoExigido;
  }

  @Override
  public void salvarLaudo(List<LaudoExigidoEntity> listaLaudoExigido, SolicitacaoAlvaraEntity solicitacaoAlvara)
      throws BaseException {

    ArrayList<LaudoAlvaraEntity> listaLaudos = new ArrayList<>();
    for (LaudoExigidoEntity laudoExigido : listaLaudoExigido) {
      Boolean existeLaudo = Boolean.FALSE;
      if (!EloListUtils.safeIsEmpty(listaLaudos)) {
        // Duplicates are detected by idTipoLaudo, and only against laudos created in this same
        // call.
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

        // Status priority: low-risk liberado first, then EM_ANDAMENTO, and LIBERDADE_ECONOMICA
        // when the request is economic-freedom risk or the MEI/inscription condition holds.
        if(gerarLaudoLiberadoRiscoBaixo(solicitacaoAlvara)) {
          laudoAlvara.setStatus(StatusLaudoAlvara.LAUDO_LIBERADO_RISCO_B);
          laudoAlvara.setVistoriar("N");
        } else if (!solicitacaoAlvara.isGrauRiscoLiberdadeEconomica() && !isMeisECriaLaudosAoRececerDadosEmpresaEnviaInscricaoComDadosAtualizados(solicitacaoAlvara)) {
          laudoAlvara.setStatus(StatusLaudoAlvara.EM_ANDAMENTO);
        } else {
          laudoAlvara.setStatus(StatusLaudoAlvara.LIBERDADE_ECONOMICA);
        }

        laudoAlvara = repositoryLaudoAlvara.saveOrUpdate(laudoAlvara);
        // The flush persists the laudo before the low-risk andamento below is attached to it.
        repositoryLaudoAlvara.flush();

        // This must give the same answer as the check above, so that only LAUDO_LIBERADO_RISCO_B
        // laudos get the andamento.
        if(gerarLaudoLiberadoRiscoBaixo(solicitacaoAlvara)) {
          srvAndamentoLaudoAlvara.adicionarAndamentoLaudoRiscoBaixo(laudoAlvara, laudoAlvara.getUsuario());
        }

        listaLaudos.add(laudoAlvara);
      }
    }
    // The laudos are replaced by only the ones created in this call.
    solicitacaoAlvara.setLaudos(listaLaudos);
  }

  public void alteraSituacaoCadastroExclusaoLogica(CadastroGeralAiseEntity cadastroGeral, String situacao) {
    cadastroGeral.setExclusaoLogica(situacao);
    repositoryCadastroGeral.saveOrUpdate(cadastroGeral);
    // The flush writes the situation change to the database immediately.
    repositoryCadastroGeral.flush();
  }
}
