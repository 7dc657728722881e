package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraNaturezaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoConselhoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraNumConselhoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ResponsavelSolicitacaoVo;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraNaturezaEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvaraNatureza;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraNumConselho;
import br.com.ralronex.portalarrecadacao.service.SrvGeraBoletimMobiliario;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.tributacao.domain.aise.BoletimMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ContatoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialEntity;
import br.com.ralronex.tributacao.domain.aise.ContratoSocialPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.RegimeFiscalPeriodoRealAiseEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.tributacao.service.SrvPessoa;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.util.list.EloListUtils;

import java.io.IOException;
import java.net.URISyntaxException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives each injection its own instance, because the two non-injected fields below
 * carry state between the steps of salvarSolicitacaoAlvaraInicial.
 */
@EloService("srvSolicitacaoAlvaraHelper")
@Scope("prototype")
public class SrvSolicitacaoAlvaraHelperImpl extends EloLogger implements SrvSolicitacaoAlvaraHelper {

  @Resource
  private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

  @Resource
  private RepositorySolicitacaoAlvaraAtividade repositorySolicitacaoAlvaraAtividade;

  @Resource
  private RepositorySolicitacaoAlvaraNumConselho repositorySolicitacaoAlvaraNumConselho;

  @Resource
  private RepositoryPessoa repositoryPessoa;

  @Resource
  private RepositoryCadastroMobiliario repositoryCadastroMobiliario;

  @Resource
  private RepositoryParametroAlvaraNatureza repositoryParametroAlvaraNatureza;

  @Resource
  private RepositoryParametroAlvara repositoryParametroAlvara;

  @Resource
  private SrvGeraBoletimMobiliario srvGeraBoletimMobiliarioAlvara;

  @Resource
  private SrvPessoa srvPessoa;

  /**
   * Set during salvarSolicitacaoAlvaraInicial and cleared at its start.
   */
  private CadastroMobiliarioEntity cadastroMobiliarioExistente;

  private PessoaEntity pessoaExistente;

  @Resource
  private SrvUnico srvUnico;


  protected ParametroAlvaraNaturezaEntity getParamAlvaraNatureza(ParametroAlvaraNaturezaEnum param,
      NaturezaSolicitacaoAlvaraEntity natureza, TipoInscricaoAlvaraEntity tipoInscricaoAlvara) {
    ParametroAlvaraNaturezaEntity paramSit = repositoryParametroAlvaraNatureza.getParametroAlvaraNatureza(natureza, param, tipoInscricaoAlvara);
    return paramSit;
  }

  @Override
  public ParametroAlvaraEntity getParametroAlvaraNaoTrataValorNull(ParametroAlvaraEnum parametroEnum) throws BaseException {
    // The parameter is looked up for the tributação entity. When it is missing, this throws and
    // names the enum constant instead of returning null.
    ParametroAlvaraEntity parametroAlvara = repositoryParametroAlvara.getParametroAlvara(getEntidadeTributacao().getId().getEntidade(), parametroEnum);
    if (parametroAlvara == null)
      throw new SolicitacaoAlvaraException(String.format("O parâmetro %s não foi encontrado", parametroEnum.name()));
    return parametroAlvara;
  }

  @Override
  public ResponsavelSolicitacaoVo getResponsavelSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    if (solicitacaoAlvara != null) {
      // MEI is tested first, so a type for which isMEI holds never reaches the PF or PJ branch. A
      // null solicitação or an unmatched type yields an empty vo.
      if (solicitacaoAlvara.getTipoDeInscricao().isMEI()) {
        return getResponsavelSolicitacaoAlvaraMEI(solicitacaoAlvara);
      } else if (solicitacaoAlvara.getTipoDeInscricao().isPF()) {
        return getResponsavelSolicitacaoAlvaraPF(solicitacaoAlvara);
      } else if (solicitacaoAlvara.getTipoDeInscricao().isPJ()) {
        return getResponsavelSolicitacaoAlvaraPJ(solicitacaoAlvara);
      }
    }
    return new ResponsavelSolicitacaoVo();
  }

  private ResponsavelSolicitacaoVo getResponsavelSolicitacaoAlvaraPF(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    return new ResponsavelSolicitacaoVo(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf(), "");
  }

  private ResponsavelSolicitacaoVo getResponsavelSolicitacaoAlvaraMEI(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    // The responsável is the first pessoa of the reloaded contrato social. Any exception,
    // including an empty pessoa list, is logged and turns into an empty vo.
    try {
      solicitacaoAlvara = repositorySolicitacaoAlvara.load(solicitacaoAlvara.getSolicitacaoAlvara());
      repositorySolicitacaoAlvara.carregarContratoSocial(solicitacaoAlvara);
      PessoaEntity pessoa = solicitacaoAlvara.getContratoSocial().getPessoas().stream().findFirst().get().getPessoa();
      return new ResponsavelSolicitacaoVo(pessoa.getCnpjCpf(), pessoa.getNome());
    } catch (Exception e) {
      logger.error(e.getMessage(), e);
      return new ResponsavelSolicitacaoVo();
    }
  }

  /**
   * The first contrato social of the cadastro is used. Without one, or without a pessoa flagged as
   * responsável, the vo falls back to cpfCnpjConsulta with an empty name.
   */
  private ResponsavelSolicitacaoVo getResponsavelSolicitacaoAlvaraPJ(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    if (!EloListUtils.safeIsEmpty(solicitacaoAlvara.getCadastroMobiliario().getContratosSociais())) {
      ContratoSocialEntity contratoSocial = solicitacaoAlvara.getCadastroMobiliario().getContratosSociais().stream().findFirst().get();
      ContratoSocialPessoaEntity contratoSocialPessoaEntity = getPessoaResponsavelContratoSocial(contratoSocial);
      if (contratoSocialPessoaEntity != null) {
        PessoaEntity pessoa = contratoSocialPessoaEntity.getId().getPessoa();
        return new ResponsavelSolicitacaoVo(pessoa.getCnpjCpf(), pessoa.getNome());
      }
    }
    return new ResponsavelSolicitacaoVo(solicitacaoAlvara.getCpfCnpjConsulta(), "");
  }

  private ContratoSocialPessoaEntity getPessoaResponsavelContratoSocial(ContratoSocialEntity contratoSocial) {
    // The flag is compared case-insensitively with the SIM short text, and the first match wins. A
    // null flag never matches.
    Optional<ContratoSocialPessoaEntity> responsavel =
        contratoSocial.getPessoas().stream().filter(pessoa -> SimNaoEnum.SIM.getShortText().equalsIgnoreCase(pessoa.getResponsavel())).findFirst();
    return responsavel.isPresent() ? responsavel.get() : null;
  }

  /**
   * Sequence values are drawn only for null ids, so ids already set are kept and the method can
   * run again on the same tree. Documentos are visited for every número, including números that
   * already had an id.
   */
  protected void atribuirIdAtividadesSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    if (!EloListUtils.safeIsEmpty(solicitacaoAlvara.getSolicitacaoAlvaraAtividades())) {
      for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacaoAlvara.getSolicitacaoAlvaraAtividades()) {
        if (atividade.getIdSolicitacaoAtividade() == null) {
          atividade.setIdSolicitacaoAtividade(repositorySolicitacaoAlvaraAtividade.getSequence());
        }
        if (!EloListUtils.safeIsEmpty(atividade.getNumerosConselho())) {
          for (SolicitacaoAlvaraNumConselhoEntity numero : atividade.getNumerosConselho()) {
            if (numero.getId() == null) {
              numero.setId(repositorySolicitacaoAlvaraNumConselho.getSequence());
            }
            atribuirIdDocumentosConselho(numero);
          }
        }
      }
    }
  }

  private void atribuirIdDocumentosConselho(SolicitacaoAlvaraNumConselhoEntity numero) {
    if (!EloListUtils.safeIsEmpty(numero.getDocumentos())) {
      for (SolicitacaoAlvaraDocumentoConselhoEntity documento : numero.getDocumentos()) {
        if (documento.getId() == null) {
          documento.setId(repositorySolicitacaoAlvaraNumConselho.getSequenceDocumentos());
        }
      }
    }
  }

  protected void salvarSolicitacaoAlvaraInicial(SolicitacaoAlvaraEntity solicitacaoAlvara, boolean restricaoCadastroExistente) throws BaseException {
    SolicitacaoAlvaraEntity solicitacaoExistente = repositorySolicitacaoAlvara.load(solicitacaoAlvara.getSolicitacaoAlvara());
    // When both sides have a contrato social, the one coming in takes the id of the one already
    // stored for this solicitação.
    if (Objects.nonNull(solicitacaoExistente.getContratoSocial()) && Objects.nonNull(solicitacaoAlvara.getContratoSocial())) {
      solicitacaoAlvara.getContratoSocial().setId(solicitacaoExistente.getContratoSocial().getId());
    }
    // Both fields are cleared before the branches below so that a value left by an earlier call on
    // this instance never reaches the choice further down between updating an existing cadastro
    // mobiliário and building a new one.
    cadastroMobiliarioExistente = null;
    pessoaExistente = null;
    salvarSolicitacaoDocumentos(solicitacaoAlvara);
    if (!solicitacaoAlvara.isSolicitacaoPrestadorServico()
        && !solicitacaoAlvara.isSolicitacaoMEIPrestador()
        && solicitacaoAlvara.isGrauRiscoBaixo()) {
      adicionaValidadeAlvaraProvisorio(solicitacaoAlvara);
    }
    if (solicitacaoAlvara.isSolicitacaoCBO()) {
      // Agrupa as pessoas do CPF/CNPJ pela quantidade de cadastros mobiliários
      List<PessoaEntity> pessoas = repositoryPessoa.carregaPessoasPorCpfCnpj(solicitacaoAlvara.getCpfCnpj());
      // Example: A and B each with 2 cadastros and C with 0 give {2=[A, B], 0=[C]}, so A or B is
      // chosen. A pessoa whose cadastro list is null joins no group.
      Map<Integer, List<PessoaEntity>> pessoasAgrupadorPorQtd = new HashMap<>();
      for (PessoaEntity pessoa : pessoas) {
        List<CadastroMobiliarioEntity> cadastros = repositoryCadastroMobiliario.cadastrosMobiliariosByPessoa(pessoa);
        if (cadastros != null) {
          Integer qtdIndex = cadastros.size();
          List<PessoaEntity> pessoasDoGrupo = pessoasAgrupadorPorQtd.get(qtdIndex);
          if (pessoasDoGrupo == null) {
            pessoasDoGrupo = new ArrayList<>();
            pessoasAgrupadorPorQtd.put(qtdIndex, pessoasDoGrupo);
          }
          pessoasDoGrupo.add(pessoa);
        }
      }
      
      // -1 works as "no key yet" because every key is a list size and so at least 0. With no
      // pessoas the map is empty, maior stays -1, the lookup below yields null and pessoaExistente
      // stays null.
      Integer maior = -1;
      for (Integer qtdIndex : pessoasAgrupadorPorQtd.keySet()) {
        if (maior == -1 || qtdIndex > maior) {
          maior = qtdIndex;
        }
      }
      
      // No grupo com mais cadastros, usa a pessoa com a maior data de inclusão
      List<PessoaEntity> pessoasPorMaiorQtd = pessoasAgrupadorPorQtd.get(maior);
      if (pessoasPorMaiorQtd != null) {
        PessoaEntity pessoaMaisAntiga = null;
        for (PessoaEntity pessoa : pessoasPorMaiorQtd) {
          // The comparison is strict, so the later dataInclusao wins and, on equal dates, the
          // first pessoa in list order is kept.
          if (pessoaMaisAntiga == null || (pessoaMaisAntiga == null || pessoa.getDataInclusao().compareTo(pessoaMaisAntiga.getDataInclusao()) > 0)) {
            pessoaMaisAntiga = pessoa;
          }
        }
        if (pessoaMaisAntiga != null) {
          pessoaExistente = pessoaMaisAntiga;
        }
      }
      
    } else if ((solicitacaoAlvara.isSolicitacaoMEI() &&
        Objects.isNull(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getId().getCodigo()))) {
      validaCnpjMei(solicitacaoAlvara);
    } else if (Objects.isNull(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getId().getCodigo())) {
      validaCnpjPJ(solicitacaoAlvara, restricaoCadastroExistente);
    }

    carregaDadosAlvaraInicial(solicitacaoAlvara);

    // The address list is emptied here. The one address built from the solicitação is saved and
    // attached later in this method.
    solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().setEnderecos(new ArrayList<>());

    if (cadastroMobiliarioExistente != null) {
      atualizarCadastroMobExistente(solicitacaoAlvara, solicitacaoAlvara.getCadastroMobiliario().getCmcresponsavel(), pessoaExistente,
          cadastroMobiliarioExistente);
    } else {
      // Altera as informações da pessoa existente com as informações da solicitação
      if (pessoaExistente != null) {
        // With the restriction flag off, the existing pessoa takes the name, nome fantasia,
        // CPF/CNPJ and NIRE from the request. Either way it replaces the request's pessoa.
        if (!solicitacaoAlvara.getVerificaRestricaoCadastroExistente()) {
          pessoaExistente.setNome(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().getNome());
          pessoaExistente.setNomeFantasia(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().getNomeFantasia());
          pessoaExistente.setCnpjCpf(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().getCnpjCpf());
          pessoaExistente.setNire(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().getNire());
        }
        solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setPessoa(pessoaExistente);
      }

      if (solicitacaoAlvara.getCadastroMobiliario().getCmcresponsavel() != null) {
        solicitacaoAlvara.getCadastroMobiliario().setCmcresponsavel(solicitacaoAlvara.getCadastroMobiliario().getCmcresponsavel());
      }
    }

    // Only the checked exceptions of the external lookup are wrapped into
    // SolicitacaoAlvaraException. Runtime exceptions pass through unchanged.
    try {
      validarPessoaAPIExterna(solicitacaoAlvara);
    } catch (KeyManagementException | NoSuchAlgorithmException | KeyStoreException | IOException | URISyntaxException e) {
      logger.error(e.getMessage(), e);
      throw new SolicitacaoAlvaraException("Falha ao consultar a integração de pessoas do ISS-e", e);
    }
    logger.info("adicionaSolicitacaoContratoSocial------- salvarSolicitacaoAlvaraInicial");
    adicionaSolicitacaoContratoSocial(solicitacaoAlvara);

    atribuirSocioPessoa(solicitacaoAlvara);

    // The pessoa is saved before the cadastro geral so the cadastro geral is saved pointing at the
    // saved instance.
    PessoaEntity pessoa = salvarPessoa(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa());
    solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setPessoa(pessoa);
    solicitacaoAlvara.getCadastroMobiliario()
        .setCadastroGeral(salvarCadastroGeral(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral(), solicitacaoAlvara));

    if (Objects.nonNull(solicitacaoAlvara.getRegimeFiscalPeriodo())) {
      RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodo = criarRegimeFiscal(solicitacaoAlvara);
      if (regimeFiscalPeriodo != null) {
        salvarRegimeFiscal(regimeFiscalPeriodo);
      }
    }

    EnderecoPessoaEntity enderecoPessoa = carregaDadosNoEndPessoa(solicitacaoAlvara);
    enderecoPessoa = salvarEnderecoPessoa(enderecoPessoa, solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa());

    alterarEnderecoCadastroGeral(solicitacaoAlvara, enderecoPessoa, solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral());

    ContatoPessoaEntity contatoPessoa = criarContatoPessoa(solicitacaoAlvara, solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral());
    // The contact becomes the main one only when srvUnico is not fully integrated.
    if (!srvUnico.isIntegradoTotal()) {
      solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa().setContatoPessoaPrincipal(contatoPessoa);
    }

    solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setDataAlteracao(new Date());
    solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setDataInclusao(new Date());

    // The pessoa is saved a second time, now carrying the address and, when set, the main contact.
    PessoaEntity pessoaSalva = srvPessoa.salvar(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa());
    solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().setPessoa(pessoaSalva);
    verificarSeGeraCadastroEmExclusaoLogica(solicitacaoAlvara);

    salvarCadastroGeral(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral(), solicitacaoAlvara);
    // With no responsible CMC, the cadastro geral's own codigo is used. It is read after
    // salvarCadastroGeral above.
    if(solicitacaoAlvara.getCadastroMobiliario().getCmcresponsavel() == null){
      solicitacaoAlvara.getCadastroMobiliario().setCmcresponsavel(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getId().getCodigo());
    }

    solicitacaoAlvara.getCadastroMobiliario().setCadastroGeral(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral());
    solicitacaoAlvara.setCadastroMobiliario(salvarCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario()));

    vincularMobiliarioCnae(solicitacaoAlvara);
    getUtilizaMobiliarioAtividade(solicitacaoAlvara);
    carregaMobiliarioAtividades(solicitacaoAlvara);

    // The cadastro mobiliário is saved again after the CNAE and atividade steps so it is stored
    // with what they attached.
    solicitacaoAlvara.setCadastroMobiliario(salvarCadastroMobiliario(solicitacaoAlvara.getCadastroMobiliario()));

    salvarCadastroGeralIsencao(solicitacaoAlvara.getCadastroMobiliario(), solicitacaoAlvara);

    // The number and sequence are drawn only when absent, so a solicitação that already has them
    // keeps them.
    if (solicitacaoAlvara.getNumeroSolicitacao() == null) {
      solicitacaoAlvara.setNumeroSolicitacao(repositorySolicitacaoAlvara.getNumeroSolicitacao(PortalUtils.getEntidade(), solicitacaoAlvara.getExercicio()));
    }
    if (solicitacaoAlvara.getSolicitacaoAlvara() == null) {
      solicitacaoAlvara.setSolicitacaoAlvara(repositorySolicitacaoAlvara.getSequence());
    }

    salvarCadastroImobiliario(solicitacaoAlvara.getCadastroImobiliario());
    // Ids for atividades, números de conselho and documentos are filled before saveOrUpdate below.
    atribuirIdAtividadesSolicitacao(solicitacaoAlvara);

    atualizaContratoSocialCadastroMobiliario(solicitacaoAlvara, true);

    List<BoletimMobiliarioEntity> boletinsGerados = srvGeraBoletimMobiliarioAlvara.geraBoletimMobiliario(solicitacaoAlvara);
    srvGeraBoletimMobiliarioAlvara.salvarBoletinsMobiliario(boletinsGerados);
    solicitacaoAlvara.setFinalizado(SimNaoEnum.SIM.getShortText());
    solicitacaoAlvara.setEfetivado(SimNaoEnum.SIM.getShortText());
    // Later steps use the instance returned here. The flush writes pending changes before the
    // situação, serviço and observação are saved.
    solicitacaoAlvara = repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
    repositorySolicitacaoAlvara.flush();
    salvarMobiliarioSituacao(solicitacaoAlvara, true);

    salvarMobiliarioServico(solicitacaoAlvara);
    // The saved address must have a bairro.
    updateBairroCadastroGeral(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral(), enderecoPessoa.getBairro().getId());

    salvarObservacao(solicitacaoAlvara);
  }

  /**
   * For MEI, the first pessoa of the contrato social becomes the sócio. The contrato social must
   * be set and its pessoa list must not be empty.
   */
  protected void atribuirSocioPessoa(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    if (solicitacaoAlvara.isSolicitacaoMEI()) {
      PessoaEntity pessoa = solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral().getPessoa();
      pessoa.setPessoaSocio(solicitacaoAlvara.getContratoSocial().getPessoas().stream().findFirst().get().getPessoa());
    }
  }

}
