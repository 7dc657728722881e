package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exception.common.ParametroException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialEntity;
import br.com.ralronex.portalarrecadacao.dto.solicitacaoalvara.SolicitacaoAlvaraObservacaoDTO;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioAtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioCboEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.MobiliarioCnaePK;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryEntidadeTributacao;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoa;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Scope;

@EloService("srvSolicitacaoAlvaraHelper")
@Scope("prototype")
public class SrvSolicitacaoAlvaraHelperImpl extends EloLogger implements SrvSolicitacaoAlvaraHelper {

  @Resource
  private RepositoryPessoa repositoryPessoa;

  @Resource
  private RepositoryEntidadeTributacao repositoryEntidadeTributacao;

  @Resource
  private RepositoryParametroAlvara repositoryParametroAlvara;

  /**
   * Set only by validaRestricaoCnpjPJ. Prototype scope gives each injection point its own
   * instance, so this value is per instance and not shared.
   */
  private PessoaEntity pessoaExistente;

  private EntidadeAiseEntity getEntidade() {
    // The entity comes from the exercise of the current calendar year, taken from the system
    // clock.
    EntidadeAiseEntity entidade = repositoryEntidadeTributacao
            .getExercicioAtual((long) EloDateUtils.getYear(new Date())).getId().getEntidade();
    return entidade;
  }

  @Override
  public void carregarEsalvarAtividadesNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
    // Activities are loaded from the cadastro only when the request has none, but IDs are assigned
    // in both cases.
    if (EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades())) {
      solicitacao = carregarAtividadesMobNaSolicitacao(solicitacao);
    }
    atribuirIdAtividadesSolicitacao(solicitacao);
  }

  public SolicitacaoAlvaraEntity carregarAtividadesMobNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) {

    if (solicitacao.isNaturezaAlteracaoAtividade()
            && !EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades())) {
      removerAtividadesDoCadastroMobiliario(solicitacao);
    }

    // ALTERACAO_ATIVIDADE is not in this set, so for that nature activities are never copied from
    // the cadastro mobiliário here.
    if (EloListUtils.safeIsEmpty(solicitacao.getSolicitacaoAlvaraAtividades()) && solicitacao.possuiUmaDasNaturezas(
            NaturezaSolicitacaoAlvaraEnum.INICIAL,
            NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS, NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA,
            NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO,
            NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL)) {

      // Starts a fresh list. If the matching source below is empty, the request ends with an
      // empty, non-null list.
      solicitacao.setSolicitacaoAlvaraAtividades(new ArrayList<>());

      // solicitacao juridica
      if (solicitacao.isSolicitacaoJuridicaNormal() || solicitacao.isSolicitacaoPrestadorServico()) {
        // Requires a non-null cadastro mobiliário, unlike loadCnaesBySolicitacaoAlvara. The
        // branches are exclusive, so only the first matching kind is copied.
        if (!EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioCnaes())) {
          for (MobiliarioCnaeEntity mobCnae : solicitacao.getCadastroMobiliario().getMobiliarioCnaes()) {
            SolicitacaoAlvaraAtividadeEntity atividade = new SolicitacaoAlvaraAtividadeEntity();
            atividade.setCnae(mobCnae.getId().getCnae());
            atividade.setSolicitacaoAlvara(solicitacao);
            solicitacao.getSolicitacaoAlvaraAtividades().add(atividade);
          }
        }
      }
      // solicitacao MEI
      else if (solicitacao.isSolicitacaoMEI()
              && !EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis())) {

        for (CadastroMobiliarioAtividadeMeiEntity mobMei : solicitacao.getCadastroMobiliario()
                .getMobiliarioAtividadeMeis()) {
          SolicitacaoAlvaraAtividadeEntity atividade = new SolicitacaoAlvaraAtividadeEntity();
          atividade.setAtividadeMei(mobMei.getAtividadeMei());
          atividade.setSolicitacaoAlvara(solicitacao);
          solicitacao.getSolicitacaoAlvaraAtividades().add(atividade);
        }
      }
      // solicitacao CBO
      else if (solicitacao.isSolicitacaoCBO()
              && !EloListUtils.safeIsEmpty(solicitacao.getCadastroMobiliario().getMobiliarioCbos())) {
        for (CadastroMobiliarioCboEntity mobCbo : solicitacao.getCadastroMobiliario().getMobiliarioCbos()) {
          SolicitacaoAlvaraAtividadeEntity atividade = new SolicitacaoAlvaraAtividadeEntity();
          atividade.setSequenciaCbo(mobCbo.getRhCbo());
          atividade.setSolicitacaoAlvara(solicitacao);
          solicitacao.getSolicitacaoAlvaraAtividades().add(atividade);
        }
      }
    }
    return solicitacao;
  }

  /**
   * The PJ and MEI checks are independent, so a request matching both gets both lists appended. A
   * null cadastro adds nothing, and duplicates are kept.
   */
  protected List<String> loadCnaesBySolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
    List<String> cnaes = new ArrayList<>();
    if (solicitacao.isSolicitacaoPJ()) {
      cnaes.addAll(Optional.ofNullable(solicitacao.getCadastroMobiliario())
              .map(CadastroMobiliarioEntity::getMobiliarioCnaes)
              .orElse(Collections.emptyList())
              .stream()
              .map(MobiliarioCnaeEntity::getId)
              .map(MobiliarioCnaePK::getCnae)
              .map(CnaeEntity::getCodigo)
              .collect(Collectors.toList()));
    }
    if (solicitacao.isSolicitacaoMEI()) {
      cnaes.addAll(Optional.ofNullable(solicitacao.getCadastroMobiliario())
              .map(CadastroMobiliarioEntity::getMobiliarioAtividadeMeis)
              .orElse(Collections.emptyList())
              .stream()
              .map(CadastroMobiliarioAtividadeMeiEntity::getAtividadeMei)
              .map(AtividadeMeiEntity::getCnae)
              .map(CnaeEntity::getCodigo)
              .collect(Collectors.toList()));
    }
    return cnaes;
  }

  /**
   * With the empty list, contains() is always false and remove() is never reached, so every
   * informed CNAE is reported as added.
   */
  public void salvarObservacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
    saveObservacoesAlteracao(solicitacao, null, Collections.emptyList());
  }

  public void salvarObservacao(
          SolicitacaoAlvaraEntity solicitacao,
          SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoAnterior,
          List<String> cnaes) throws BaseException {
    saveObservacoesAlteracao(solicitacao, solicitacaoAlvaraObservacaoAnterior, cnaes);
  }

  private void saveObservacoesAlteracao(
          SolicitacaoAlvaraEntity solicitacao,
          SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoAnterior,
          List<String> cnaes) throws BaseException {

    String descricaoObservacao = "";

    // For non-initial natures the text may be empty when there are no alterações, and it is still
    // saved.
    if (solicitacao.isNaturezaInicial()) {
      descricaoObservacao = montarObservacaoInclusaoCadastroMobiliario(solicitacao);
    } else {
      descricaoObservacao = montarObservacaoAlteracaoCadastroMobiliario(
              solicitacao, solicitacaoAlvaraObservacaoAnterior, cnaes);
    }

    salvarObservacaoGeralMobiliario(solicitacao.getCadastroMobiliario().getCadastroGeral(), descricaoObservacao,
            getUsuarioLogadoFromSolicitacao(solicitacao));
  }

  @Override
  public String montarObservacaoAlvaraGerado(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    // A new formatter per call, because SimpleDateFormat is not thread-safe. The date is the
    // current system date, not a date from the request.
    SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
    String template = " gerado pelo Alvará Online no dia "
            + format.format(new Date())
            + " através da solicitação de número "
            + solicitacaoAlvara.getNumeroSolicitacaoExercicio() + ".";

    // Yields "Alvará inicial gerado pelo Alvará Online no dia dd/MM/yyyy através da solicitação de
    // número N."
    return "Alvará inicial" + template;
  }

  @Override
  public void salvarObservacaoAlvaraGerado(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    // Other natures record nothing here.
    if (solicitacaoAlvara.isNaturezaInicial()) {
      String observacao = montarObservacaoAlvaraGerado(solicitacaoAlvara);
      salvarObservacaoGeralMobiliario(solicitacaoAlvara.getCadastroMobiliario().getCadastroGeral(), observacao,
              getUsuarioLogadoFromSolicitacao(solicitacaoAlvara));
    }

  }

  @Override
  public String montarObservacaoInclusaoCadastroMobiliario(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    return "Cadastro Mobiliário gerado pelo Alvará Online através da solicitação de número "
            + solicitacaoAlvara.getNumeroSolicitacaoExercicio()
            + ".";
  }

  @Override
  public String montarObservacaoAlteracaoCadastroMobiliario(
          SolicitacaoAlvaraEntity solicitacaoAlvara,
          SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoAnterior,
          List<String> cnaes) throws BaseException {

    List<String> alteracoes = solicitacaoAlvara.getAlteracoes();

    if (EloListUtils.safeIsEmpty(alteracoes)) {
      return StringUtils.EMPTY;
    }

    SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacao = SolicitacaoAlvaraObservacaoDTO.of(solicitacaoAlvara);

    StringBuilder observacao = new StringBuilder();
    // Sorts the list from getAlteracoes in place, so that list must be mutable. Sorting keeps the
    // summary order stable.
    alteracoes.sort(String::compareTo);
    // One entry gives "Alteração de X."; two give "Alterações de X, Y."
    observacao.append(alteracoes.size() == 1 ? "Alteração" : "Alterações").append(" de ")
            .append(StringUtils.join(alteracoes, ", ")).append(".");

    // The section order is fixed: activities, address, corporate name, partners, legal nature,
    // then the closing line. Each section starts with %n, the platform line separator.
    observacao.append(this.buildObservacaoAtividades(solicitacaoAlvara, cnaes));
    if (solicitacaoAlvara.isNaturezaMudancaEndereco()) {
      observacao.append(this.buildObservacaoMudancaEndereco(solicitacaoAlvaraObservacao,
              solicitacaoAlvaraObservacaoAnterior));
    }
    if (solicitacaoAlvara.isAlteracaoRazao()) {
      observacao.append(this.buildObservacaoMudancaRazaoSocial(solicitacaoAlvaraObservacao,
              solicitacaoAlvaraObservacaoAnterior));
    }
    observacao.append(this.buildObservacaoAlteracaoSocio(solicitacaoAlvara));
    if (solicitacaoAlvara.isAlteracaoNaturezaJuridica()) {
      observacao.append(this.buildObservacaoAlteracaoNaturezaJuridica(solicitacaoAlvara,
              solicitacaoAlvaraObservacaoAnterior));
    }

    observacao.append(String.format(
            "%nRealizada pelo Alvará Online através da solicitação de número %s.",
            solicitacaoAlvara.getNumeroSolicitacaoExercicio()));
    return observacao.toString();
  }

  private String buildObservacaoAlteracaoSocio(SolicitacaoAlvaraEntity solicitacaoAlvara) {
    if (!solicitacaoAlvara.isNaturezaAlteracaoSocio()) {
      return StringUtils.EMPTY;
    }
    // Without a contrato social, the line ends right after the colon.
    return String.format("%n\tAdicionado um novo contrato social: %s",
            Optional.ofNullable(solicitacaoAlvara.getContratoSocial())
                    .map(SolicitacaoContratoSocialEntity::getNumeroAlteracao)
                    .map(Object::toString)
                    .orElse(StringUtils.EMPTY));
  }

  private String buildObservacaoAlteracaoNaturezaJuridica(
          SolicitacaoAlvaraEntity solicitacaoAlvara,
          SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoAnterior) {

    StringBuilder observacaoNaturezaJuridica = new StringBuilder();

    // Without a previous snapshot, only the new value is written.
    if (Objects.nonNull(solicitacaoAlvaraObservacaoAnterior)) {
      observacaoNaturezaJuridica.append(
              String.format("Natureza jurídica anterior: %s ",
                      solicitacaoAlvaraObservacaoAnterior.getNaturezaJuridica()));
    }

    // Records the legal nature's id, or an empty value when the cadastro or its nature is missing.
    String novaNaturezaJuridica = Optional.ofNullable(solicitacaoAlvara.getCadastroMobiliario())
            .map(CadastroMobiliarioEntity::getNaturezaJuridica)
            .map(NaturezaJuridicaEntity::getIdNaturezaJuridica)
            .map(Object::toString)
            .orElse(StringUtils.EMPTY);
    observacaoNaturezaJuridica.append(String.format("Nova natureza jurídica: %s ", novaNaturezaJuridica));

    return observacaoNaturezaJuridica.toString();
  }

  private String buildObservacaoMudancaRazaoSocial(SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacao,
                                                   SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoAnterior) {
    StringBuilder observacaoRazaoSocial = new StringBuilder();
    if (Objects.nonNull(solicitacaoAlvaraObservacaoAnterior)) {
      observacaoRazaoSocial.append(this.getObservacaoRazaoSocialAlvara(solicitacaoAlvaraObservacaoAnterior, " Anterior"));
    }
    observacaoRazaoSocial.append(this.getObservacaoRazaoSocialAlvara(solicitacaoAlvaraObservacao, StringUtils.EMPTY));
    return observacaoRazaoSocial.toString();
  }

  private String buildObservacaoMudancaEndereco(SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacao,
                                                SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacaoAnterior) {
    StringBuilder observacaoMudancaEndereco = new StringBuilder();
    if (Objects.nonNull(solicitacaoAlvaraObservacaoAnterior)) {
      observacaoMudancaEndereco.append(this.getObservacoesAlteracaoCadastro(solicitacaoAlvaraObservacaoAnterior, " Anterior"));
    }
    observacaoMudancaEndereco.append(this.getObservacoesAlteracaoCadastro(solicitacaoAlvaraObservacao, StringUtils.EMPTY));
    return observacaoMudancaEndereco.toString();
  }

  /**
   * Worked example: previous [A, B, C] and informed [B, D] give "Atividade(s): Adicionada(s): D
   * Alterada(s): B Removida(s): A, C." Requires a non-null cnaes list.
   */
  private String buildObservacaoAtividades(SolicitacaoAlvaraEntity solicitacaoAlvara, List<String> cnaes) {
    if (!solicitacaoAlvara.isNaturezaAlteracaoAtividade()) {
      return StringUtils.EMPTY;
    }
    List<String> cnaesInformados = this.loadCnaesBySolicitacaoAlvara(solicitacaoAlvara);
    // With nothing informed, this message is returned even when the previous list had entries.
    if (EloListUtils.safeIsEmpty(cnaesInformados)) {
      return String.format("%n\tNão foram realizadas alterações de atividades!");
    }
    List<String> cnaesAlterados = new ArrayList<>();
    List<String> cnaesAdicionados = new ArrayList<>();
    // CNAEs informados que ja existiam contam como alterados; os que sobram na lista anterior foram removidos
    for (String cnae : cnaesInformados) {
      if (!cnaes.contains(cnae)) {
        cnaesAdicionados.add(cnae);
      } else {
        cnaesAlterados.add(cnae);
        // Removes matched codes from the caller's list, so whatever is left afterwards is reported
        // as removed. remove(Object) drops one occurrence, so a code informed twice against a
        // single previous entry counts once as altered and once as added.
        cnaes.remove(cnae);
      }
    }

    return String.format(
            "%n\tAtividade(s):%s%s%s.",
            getAtividadesFormatadas(cnaesAdicionados, " Adicionada(s): %s"),
            getAtividadesFormatadas(cnaesAlterados, " Alterada(s): %s"),
            getAtividadesFormatadas(cnaes, " Removida(s): %s"));
  }

  /**
   * s must be a format with exactly one %s. An empty or null list contributes nothing.
   */
  private String getAtividadesFormatadas(List<String> cnaesAdicionados, String s) {
    return !EloListUtils.safeIsEmpty(cnaesAdicionados)
            ? String.format(s, StringUtils.join(cnaesAdicionados, ", "))
            : StringUtils.EMPTY;
  }

  private String getObservacoesAlteracaoCadastro(SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacao, String sufixo) {
    if (Objects.isNull(solicitacaoAlvaraObservacao)) {
      return StringUtils.EMPTY;
    }
    // Each part is omitted when its value is null. The imobiliário value is formatted with %d, so
    // it must be an integral number.
    return String.format("%n\t%s%s%s",
            Optional.ofNullable(solicitacaoAlvaraObservacao.getCadastroImobiliario())
                    .map(cadastroImobiliario -> String.format("Cadastro Imobiliário%s: %d ", sufixo, cadastroImobiliario))
                    .orElse(StringUtils.EMPTY),
            Optional.ofNullable(solicitacaoAlvaraObservacao.getLogradouro())
                    .map(logradouro -> String.format("Logradouro%s: %s ", sufixo, logradouro))
                    .orElse(StringUtils.EMPTY),
            Optional.ofNullable(solicitacaoAlvaraObservacao.getNumeroEndereco())
                    .map(numeroEndereco -> String.format("Número%s: %s", sufixo, numeroEndereco))
                    .orElse(StringUtils.EMPTY));

  }

  private String getObservacaoRazaoSocialAlvara(SolicitacaoAlvaraObservacaoDTO solicitacaoAlvaraObservacao, String sufixo) {
    if (Objects.isNull(solicitacaoAlvaraObservacao)) {
      return StringUtils.EMPTY;
    }
    return String.format("%n\t%s%s",
            Optional.ofNullable(solicitacaoAlvaraObservacao.getNomeRazaoSocial())
                    .map(razao -> String.format("Razão Social%s: %s ", sufixo, razao))
                    .orElse(StringUtils.EMPTY),
            Optional.ofNullable(solicitacaoAlvaraObservacao.getNomeFantasia())
                    .map(fantasia -> String.format("Nome Fantasia%s: %s", sufixo, fantasia))
                    .orElse(StringUtils.EMPTY));

  }

  @Override
  public void salvarConsultaPreviaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
    // A consulta prévia is always saved as a non-renewal.
    solicitacao.setRenovacao("N");
    if (solicitacao.possuiUmaDasNaturezas(
            NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE,
            NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO)) {
      atribuirIdAtividadesSolicitacao(solicitacao);
    }
    // Validity is set before saving so that it is persisted with the request.
    inserirDataValidadeNaSolicitacao(solicitacao);
    salvarSolicitacaoAlvara(solicitacao);
  }

  protected void inserirDataValidadeNaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
    ParametroAlvaraEntity diasValidade = getParametroAlvara(ParametroAlvaraEnum.DIAS_VALIDADE_CONSULTA_PREVIA);
    // getParametroAlvara guarantees a non-empty value, but a non-numeric one throws
    // NumberFormatException. A value of "30" gives now plus 30 days.
    Date dataValidade = EloDateUtils.addDay(new Date(), Integer.parseInt(diasValidade.getValor()));
    solicitacao.setDataValidadeConsultaPrevia(dataValidade);
  }

  @Override
  public ParametroAlvaraEntity getParametroAlvara(ParametroAlvaraEnum parametroEnum) throws BaseException {
    ParametroAlvaraEntity parametroAlvara = repositoryParametroAlvara.getParametroAlvara(
            getEntidadeTributacao().getId().getEntidade(), parametroEnum);

    // A missing parameter and an empty value raise different exception types.
    if (parametroAlvara == null) {
      throw new SolicitacaoAlvaraException(String.format("O parâmetro %s não foi encontrado",
              parametroEnum.name()));
    }

    if (EloStringUtils.isEmpty(parametroAlvara.getValor())) {
      throw new ParametroException(String.format("Não possui o valor no parâmetro %s",
              parametroEnum.name()));
    }
    return parametroAlvara;
  }

  @Override
  public void validaRestricaoCnpjPJ(SolicitacaoAlvaraEntity solicitacaoAlvara,
                                    Boolean geraRestricaoCadastroExistente) throws BaseException {

    List<PessoaEntity> pessoasCadastradas =
            repositoryPessoa.carregaPessoasPorCpfCnpj(solicitacaoAlvara.getCpfCnpj());

    // When the permission holds and people exist, the restriction check below is skipped entirely.
    if (isPermitirPessoaAtivaComCadastroBaixado() && !EloListUtils.safeIsEmpty(pessoasCadastradas)) {
      // The non-empty check above means get() always finds an element. The first person found is
      // kept in this bean's state.
      pessoaExistente = pessoasCadastradas.stream().findFirst().get();
      validarPermissaoPessoaAtivaComCadastrosBaixados(pessoaExistente);
    } else if (existeRestricaoCnpjPessoaJuridicaNormal(solicitacaoAlvara) && !geraRestricaoCadastroExistente) {
      throw new SolicitacaoAlvaraException(EloStringUtils.build(
              " Já existe um cadastro mobiliário para este CPF/CNPJ com situação que não permite a geração de um "
                      + "novo cadastro. Favor entrar em contato através do e-mail: ", getEmailSetorCadastroAlvara()));
    }
  }

}
