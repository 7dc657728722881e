package br.com.ralronex.portalarrecadacao.controller;
import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.domain.helper.ImprimirTaxasAlvara;
import br.com.ralronex.portalarrecadacao.domain.vo.AtividadeCnaeVo;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeDebitos;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ClassificacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.TipoCapitalSocialEntity;
import br.com.ralronex.tributacao.domain.aise.TipoRegistroMercantilEntity;
import br.com.ralronex.tributacao.enumerator.EnderecoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.primefaces.context.RequestContext;
import org.primefaces.event.SelectEvent;
import org.springframework.context.annotation.Scope;

/**
 * Flow scope keeps one instance per flow execution, so these fields carry user input across
 * requests of the same flow. This is why the class is Serializable.
 */
@Scope(value = "flow")
@EloController
public class CadastroMobiliarioController extends EloLogger implements Serializable {

    private List<SolicitacaoContratoSocialPessoaEntity> solicitacaoListaContratoSocialPessoa;

    private String cepSocio;

    private String numeroLogradouroSocio;

    private CidadeEntity cidadeSelecionada;

    private BairroEntity bairroSelecionado;

    @Resource
    private SolicitacaoAlvaraController solicitacaoAlvaraController;

    @Resource
    private RestricaoCadastroController restricaoCadastroController;

    @Resource
    private EntidadeController entidadeController;

    private boolean termoDeUso;

    private LogradouroEntity logradouroSelecionado;

    private BigDecimal valorLaudo;

    private BigDecimal valorTaxasMobiliarias;

    private BigDecimal totalTaxas;

    private String complemento;

    private String verificaRestricaoCadastroExistente = "N";

    private EnderecoTipoEnum tipoEnderecoSocio;

    private List<AtividadeCnaeVo> atividadeCnaesVo;

    private boolean renderizaCategoriaMobiliarioPJ;

    private boolean renderizaClassificacaoMobiliarioPJ;

    private CategoriaMobiliarioEntity categoriaMobiliarioSelecionada;

    private ClassificacaoMobiliarioEntity classificacaoMobiliarioSelecionada;

    private boolean cidadeDiferenteDaEntidade = false;

    private BairroEntity novoBairro;

    private LogradouroEntity novoLogradouro;

    private CadastroMobiliarioEntity cadastroMobiliarioSelecionado;

    private List<CadastroMobiliarioEntity> listagemCadastrosMobiliario;


    /**
     * The "aceito" callback parameter is sent on both paths so the client-side handler always
     * receives a value. Only an accepted term reaches salvar, and its outcome is returned as the
     * navigation result.
     */
    public String aceitarTermos() {
        boolean aceito = false;
        RequestContext context = RequestContext.getCurrentInstance();
        if (this.termoDeUso) {
            aceito = true;
            context.addCallbackParam("aceito", aceito);
            return salvar();
        }
        context.addCallbackParam("aceito", aceito);
        ShowMessage.addErrorMessage("validacaoTermos",
                "A Solicitação de Alvará não será finalizada. É necessário aceitar os termos de uso.");
        return null;
    }

    /**
     * A BaseException is only logged, and null is returned to the autocomplete.
     */
    public List<CidadeEntity> completeCidade(String query) {
        List<CidadeEntity> cidades = null;
        try {
            cidades = SpringContext.getBean(FacadeCadastroMobiliario.class).carregaListaCidadePorDescricao(query);
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }
        return cidades;
    }

    /**
     * Streets are looked up per selected city. With no city chosen, or on a facade error, null is
     * returned.
     */
    public List<LogradouroEntity> completeEndereco(String query) {
        List<LogradouroEntity> enderecos = null;
        try {
            if (cidadeSelecionada != null) {
                enderecos = SpringContext.getBean(FacadeCadastroMobiliario.class)
                        .carregaListaLogradouroPorCidade(cidadeSelecionada.getId(), query);
            }
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }
        return enderecos;
    }

    /**
     * Neighbourhoods are scoped to the selected city in the same way. Null means no city chosen or
     * a logged lookup failure.
     */
    public List<BairroEntity> completeBairro(String query) {
        List<BairroEntity> bairros = null;
        try {
            if (this.cidadeSelecionada != null) {
                bairros = SpringContext.getBean(FacadeCadastroMobiliario.class)
                        .carregaListaBairroPorDescricaoECidade(cidadeSelecionada.getId(),
                                query);

            }
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }
        return bairros;
    }

    public void selectLogradouro(SelectEvent event) {
        logradouroSelecionado = (LogradouroEntity) event.getObject();
    }

    /**
     * The entity flag must be computed with the new city before the address fields are cleared.
     * Neighbourhood, street and CEP chosen for the previous city are no longer valid.
     */
    public void selectCidade(SelectEvent event) throws BaseException {
        cidadeSelecionada = (CidadeEntity) event.getObject();
        cidadeDiferenteDaEntidade = validarCidadeDiferenteDaEntidade();
        limparCamposEnderecoSocio();
    }

    private void limparCamposEnderecoSocio() {
        cepSocio = null;
        numeroLogradouroSocio = null;
        bairroSelecionado = null;
        logradouroSelecionado = null;
        tipoEnderecoSocio = null;
        novoBairro = null;
        novoLogradouro = null;
    }

    /**
     * Returns false when the entity has no neighbourhood or that neighbourhood has no city. By the
     * equals contract, a null selected city counts as different when the entity city is known.
     */
    private boolean validarCidadeDiferenteDaEntidade() throws BaseException {
        EntidadeAiseEntity entidade = this.entidadeController.getEntidade();

        if (entidade.getBairro() != null && entidade.getBairro().getId().getCidade() != null) {
            return !entidade.getBairro().getId().getCidade().equals(cidadeSelecionada);
        }

        return false;
    }

    public List<TipoCapitalSocialEntity> listarTipoContratoSocial() throws BaseException {
        return SpringContext.getBean(FacadeCadastroMobiliario.class).buscarTodosTipoCapitalSocial();
    }

    public List<TipoRegistroMercantilEntity> listarTipoRegistroMercantil() throws BaseException {
        return SpringContext.getBean(FacadeCadastroMobiliario.class).buscarTodosRegistrosMercantis();
    }

    /**
     * The request's partner list is replaced only when exactly one participant is responsible. It
     * is cleared and then refilled, so entries removed in the dialog do not survive, and the
     * dialog closes only on success.
     */
    public void verificarSocios() {
        boolean existeSocio = true;
        if (solicitacaoListaContratoSocialPessoa != null && !solicitacaoListaContratoSocialPessoa.isEmpty()) {
            if (verificarSeExisteResponsavelContratoSocial(existeSocio)) {
                solicitacaoAlvaraController.getSolicitacaoAlvara().getContratoSocial().getPessoas().clear();
                solicitacaoAlvaraController.getSolicitacaoAlvara().getContratoSocial().getPessoas()
                        .addAll(solicitacaoListaContratoSocialPessoa);
                RequestContext.getCurrentInstance().execute("dialogSocios.hide()");
            }
        } else {
            ShowMessage.addErrorMessage("validacaoContratoSocial", "É preciso informar um Sócio no quadro societário!");
            existeSocio = false;
        }
    }

    /**
     * Exactly one responsible participant is accepted. Zero and more than one each produce their
     * own message and return false.
     */
    private boolean verificarSeExisteResponsavelContratoSocial(boolean existeSocio) {
        long quantidadeComoResponsavel = solicitacaoListaContratoSocialPessoa.stream()
                .filter(contratoSocial -> SimNaoEnum.equalSim(contratoSocial.getResponsavel()))
                .count();
        if (quantidadeComoResponsavel == 0)  {
            ShowMessage.addErrorMessage("validacaoContratoSocial",
                    "É necessário ter 1 (um) dos participantes como Responsável.");
        } else if(quantidadeComoResponsavel > 1) {
            ShowMessage.addErrorMessage("validacaoContratoSocial",
                    "Não é permitido ter mais de 1 (um) participantes como Responsável.");
        }

        return quantidadeComoResponsavel == 1;
    }

    /**
     * The facade receives the raw complement before any local formatting. The concatenated text is
     * built only for a non-blank complement, so null or whitespace leaves complementoCadGeral
     * untouched.
     */
    public void adicionarComplemento() throws BaseException {
        SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();
        SpringContext.getBean(FacadeCadastroMobiliario.class).addComplemento(solicitacao, complemento);

        if (complemento != null && !complemento.trim().isEmpty()) {
            StringBuilder strComplemento = new StringBuilder();
            // The existing general-register complement is kept as a prefix except on an
            // address-change request, where the old complement belongs to the previous address.
            // Example: "Sala 2" plus "Fundos" gives "Sala 2; Fundos".
            if (solicitacao.getCadastroMobiliario().getCadastroGeral().getComplemento() != null
                    && !solicitacao.isNaturezaMudancaEndereco()) {
                strComplemento
                        .append(solicitacao.getCadastroMobiliario().getCadastroGeral().getComplemento().trim())
                        .append("; ");
            }
            strComplemento.append(complemento.trim());
            // Carriage returns, tabs and line feeds each become one space, so "A\r\nB" is stored
            // as "A  B" with two spaces.
            solicitacao.setComplementoCadGeral(strComplemento.toString()
                    .replaceAll("\r", " ")
                    .replaceAll("\t", " ")
                    .replaceAll("\n", " "));
        }
    }

    public String formataNumber(BigDecimal valor) {
        return EloStringUtils.formatValor(valor, 2);
    }

    private Boolean getGerarRestricaoCadastroExistente() {
        return this.verificaRestricaoCadastroExistente.equalsIgnoreCase(SimNaoEnum.getSimShortText());
    }

    /**
     * MEI requests are exempt: only an info message is shown and no login or printing happens. For
     * others, the carnê and the bloqueto each open in a new window only when present, and both
     * URLs share the same login key.
     */
    public void imprimirTaxas(SolicitacaoAlvaraEntity solicitacao) {
        try {
            if (solicitacao.isSolicitacaoMEI()) {
                ShowMessage.addInfoMessage("validacao", "Tipo de Inscrição MEI é Isento de Taxas");
            } else {
                ImprimirTaxasAlvara imprimirTaxasAlvara = SpringContext.getBean(FacadeSolicitacaoAlvara.class)
                        .imprimiTaxaAlvaraCadastroMob(solicitacao);
                String userKey = SpringContext.getBean(FacadeDebitos.class).loginWeb();
                RequestContext context = RequestContext.getCurrentInstance();
                if (Objects.nonNull(imprimirTaxasAlvara.getCarne())) {
                    String urlImprimiCarne = SpringContext.getBean("urlImprimirCarne", String.class);
                    // The configured base URL is concatenated directly with "uid=", so it must
                    // already end with the query separator.
                    String urlCarne = urlImprimiCarne + "uid=" + userKey
                            + "&value=" + imprimirTaxasAlvara.getCarne();
                    context.execute("window.open('" + urlCarne + "','_blank')");
                }

                if (Objects.nonNull(imprimirTaxasAlvara.getBloqueto())) {
                    String urlImprimirBloqueto = SpringContext.getBean("urlImprimirBloqueto", String.class);
                    // The bloqueto also needs its exercise year, which the carnê URL does not
                    // carry.
                    String urlBloqueto = urlImprimirBloqueto + "uid=" + userKey
                                + "&value=" + imprimirTaxasAlvara.getBloqueto()
                                + "&exercicio=" + imprimirTaxasAlvara.getExercicioBloqueto();
                    context.execute("window.open('" + urlBloqueto + "','_blank')");
                }
            }
        } catch (BaseException e) {
            ShowMessage.addErrorMessage("validacao", e.getMessage());
            logger.error(e.getMessage(), e);
        }
    }

    public void imprimirAlvara(SolicitacaoAlvaraEntity solicitacao) {
        try {
            SpringContext.getBean(FacadeSolicitacaoAlvara.class)
                    .imprimirAlvara(solicitacao);
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            // The message is prefixed with "Atenção!  ", two spaces included.
            ShowMessage.addErrorMessage("validacao", String.format("%s%s", "Atenção!  ", e.getMessage()));
        }
    }

    /**
     * Checks run in a fixed order and the first failure returns null, keeping the user on the
     * page. Only the duplicate-registration restriction navigates, to "toRestricoesCadastro".
     */
    private String validarCamposAlvaraJuridicaNormal(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        RequestContext context = RequestContext.getCurrentInstance();
        if (!existeCampoNulo(solicitacao)) {
            if (!validarInformacoesHotelMotel()) {
                ShowMessage.addErrorMessage("validacao", "É preciso informar um valor nas Ativides de Hotel ou Motel ");
                return null;
            }
            // validarEmail throws SolicitacaoAlvaraException on an invalid address, so that case
            // leaves this method as an exception rather than a null return.
            if (!validarEmail(solicitacao)) {
                return null;
            }
            if (!isCategoriaMobiliarioValida()) {
                return null;
            }
            if (!isClassificacaoMobiliarioValida()) {
                return null;
            }
            // The property-owner check runs only when verificaPropImovel matches the short text
            // for Sim. A null value skips it.
            if (solicitacao.getVerificaPropImovel() != null &&
                     solicitacao.getVerificaPropImovel().equals(SimNaoEnum.getSimShortText())) {
                if (!verificarPropImovel(solicitacao)) {
                    ShowMessage.addErrorMessage("validacao", "Não é possível concluir a solicitação, o cnpj do proprietário do Imóvel é diferente da atual Empresa solicitante!");
                    return null;
                }
            }
            if (isRestricaoCadastrosDuplicados(solicitacao, getGerarRestricaoCadastroExistente())) {
                // The advance button is disabled so the restriction page cannot be left forward
                // while a duplicate CNPJ/CPF exists.
                restricaoCadastroController.setRenderBtAvancar(false);
                restricaoCadastroController.getRestricaoAlvaraVo()
                        .setDescricaoRestricao("Já Existe um Cadastro com este CNPJ/CPF.");
                return "toRestricoesCadastro";
            } else {

                if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
                    if (isPessoaMobLtda(solicitacao.getPessoaMobiliario().getPessoaMobiliario())) {
                        if (solicitacaoListaContratoSocialPessoa == null || solicitacaoListaContratoSocialPessoa.isEmpty()) {
                            ShowMessage.addErrorMessage("validacao", " Adicione os participantes do contrato social!");
                            return null;
                        }
                    }

                    // Possible duplicates found earlier take priority over the fee simulation. The
                    // user resolves them in the dialog through selecionaCadastroExistente.
                    if (!EloListUtils.safeIsEmpty(listagemCadastrosMobiliario)) {
                        RequestContext.getCurrentInstance().execute("dialogCadastroDuplicado.show()");
                    } else if (isExibirSimulacaoTaxa()) {
                        totalTaxas = getValorTotalTaxaMobiliariaETaxaLaudo(solicitacao);
                        context.execute("dialogConfirmaValores.show();");
                        context.update("dlgConfirmacao");
                    } else {
                        context.execute("dialogTermos.show()");
                    }
                } else {
                    // A request that only changes partners skips the terms dialog: the acceptance
                    // flag is forced so aceitarTermos goes straight to salvar.
                    if (solicitacao.possuiSomenteNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS)) {
                        this.termoDeUso = true;
                        return aceitarTermos();
                    } else if (verificaIsencaoCadastroGeral(solicitacao.getCadastroMobiliario().getCadastroGeral())) {
                        context.execute("dialogTermos.show()");
                    } else {
                        gerarTaxasSeForNecessario(solicitacao, context);
                    }
                }
            }
        } else {
            ShowMessage.addWarnErrorMessage("validacao",
                    "Favor preencher todos os campos com * ! Caso o campo esteja desabilitado, por favor envie um e-mail para " + UtilsController.getEmailSetorAlvara());
        }
        return null;
    }

    /**
     * The chosen existing register has its CNAE and MEI activity lists emptied and its user set
     * before it replaces the request's register. The new request's activities are then used
     * instead of the stored ones.
     */
    public void selecionaCadastroExistente() {
        if (cadastroMobiliarioSelecionado != null) {
            cadastroMobiliarioSelecionado.getMobiliarioCnaes().clear();
            cadastroMobiliarioSelecionado.getMobiliarioAtividadeMeis().clear();
            cadastroMobiliarioSelecionado.getCadastroGeral().setUsuario(PortalUtils.getUsuarioalvaraonline());
            solicitacaoAlvaraController.getSolicitacaoAlvara().setCadastroMobiliario(cadastroMobiliarioSelecionado);
            RequestContext.getCurrentInstance().execute("dialogTermos.show();");
        } else {
            ShowMessage.addWarnErrorMessage("growlCadastro", "Selecione um Cadastro Mobiliário para continuar.");
        }
    }

    /**
     * Category is required only while its field is rendered for a legal entity.
     */
    private boolean isCategoriaMobiliarioValida() {
        if (this.renderizaCategoriaMobiliarioPJ && this.categoriaMobiliarioSelecionada == null) {
            ShowMessage.addWarnMessage("validacao", "Informe a Categoria do Mobiliário.");
            return false;
        }

        return true;
    }

    /**
     * Classification is required only while its field is rendered for a legal entity.
     */
    private boolean isClassificacaoMobiliarioValida() {
        if (this.renderizaClassificacaoMobiliarioPJ && this.classificacaoMobiliarioSelecionada == null) {
            ShowMessage.addWarnMessage("validacao", "Informe a Classificação do Mobiliário.");
            return false;
        }

        return true;
    }

    /**
     * With no activity rows the check passes. Otherwise at least one row must have some field
     * filled; for example, three rows with one filled value passes.
     */
    private boolean validarInformacoesHotelMotel() {
        boolean camposObrigatorios = Boolean.FALSE;
        if (!EloListUtils.safeIsEmpty(atividadeCnaesVo)) {
            camposObrigatorios = atividadeCnaesVo.stream().filter(item -> item.existeUmCampoPreenchido()).findFirst().isPresent();
        } else {
            camposObrigatorios = Boolean.TRUE;
        }
        return camposObrigatorios;
    }


    /**
     * Totals are recomputed only when the simulation is shown. Otherwise the terms dialog opens
     * and valorLaudo, valorTaxasMobiliarias and totalTaxas keep whatever they held before.
     */
    private void gerarTaxasSeForNecessario(SolicitacaoAlvaraEntity solicitacao, RequestContext context)
            throws BaseException {
        if (isExibirSimulacaoTaxa()) {
            //Verifica se há débito no exercício atual ou se o cadastro está isento de taxa mobiliária
            if (!possuiDebitoExercicioAtual(solicitacao) && !isCadastroMobiliarioIsento(solicitacao.getCadastroMobiliario())) {
                valorTaxasMobiliarias = getTaxaMobiliaria(solicitacao);
            } else {
                valorTaxasMobiliarias = BigDecimal.ZERO;
            }

            /*
             * Regras pra geração de Taxa de Laudo
             *
             * 1 - Gerar se Mudança de Razão e Situação do Mobiliário Desatualizado ou Vencido
             * 2 - Gerar se Alteração de Atividade e tem atividade nova
             * 3 - Gerar se Mudança de Endereço
             * 4 - Gerar se Alteração de Área e (Área é Maior ou Situação de Desatualizado ou Vencido)
             * 5 - Gerar se Mudança de Razão ou Razão e Sócios e Situação do Mobiliário Normal e a data de Validade do alvará !=null
            */
            if ((solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL) && solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido())
                    || (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE) && solicitacao.possuiAtividadeNova())
                    || (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO))
                    || (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA) && (solicitacao.isAreaMaiorQueAtual() || solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()))
                    || (solicitacao.isAlteracaoRazaoOuRazaoESocio() && solicitacao.isSituacaoMobiliarioNormal() && Objects.nonNull(solicitacao.getCadastroMobiliario().getDataValidadeAlvara()))){
                valorLaudo = getValorTaxaLaudo();
            } else {
                valorLaudo = BigDecimal.ZERO;
            }

            // Sum at scale 2. Example: laudo 50.00 and fee 0 gives 50.00, which is positive, so
            // the confirmation dialog opens instead of the terms.
            totalTaxas = EloNumberUtils.safeAdd(valorLaudo, valorTaxasMobiliarias, 2);
            if (BigDecimal.ZERO.compareTo(totalTaxas) < 0) {
                context.execute("dialogConfirmaValores.show();");
            } else {
                context.execute("dialogTermos.show();");
            }
        } else {
            context.execute("dialogTermos.show();");
        }
    }

    private boolean isCadastroMobiliarioIsento(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
        return SpringContext.getBean(FacadeSolicitacaoAlvara.class).isCadastroMobiliarioIsento(cadastroMobiliario);
    }

    private boolean validarEmail(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
        if (!UtilsController.validaEmail(solicitacao.getEmail())) {
            throw new SolicitacaoAlvaraException("Informe um e-mail válido!");
        }
        return true;
    }

    /**
     * BaseException from any step, including the e-mail check, is turned into a message here. Only
     * the laudo value feeds totalTaxas on this path.
     */
    private String validarCamposAlvaraPrestadorServico(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        RequestContext context = RequestContext.getCurrentInstance();
        try {
            if (!existeCampoNulo(solicitacao)) {
                if (!validarEmail(solicitacao)) {
                    return null;
                }

                if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {

                    if (isPessoaMobLtda(solicitacao.getPessoaMobiliario().getPessoaMobiliario())) {
                        if (EloListUtils.safeIsEmpty(solicitacaoListaContratoSocialPessoa)) {
                            ShowMessage.addErrorMessage("validacao", " Adicione os participantes do contrato social!");
                            return null;
                        }
                    }

                    if (temLaudosAGerar(solicitacao)) {
                        valorLaudo = getValorTaxaLaudo();
                        totalTaxas = getValorTaxaLaudo();
                    }

                    // On an initial request the confirmation also requires the simulation flag. If
                    // no laudo applies, totalTaxas keeps its earlier value.
                    if (EloNumberUtils.isBiggerThanZero(totalTaxas) && isExibirSimulacaoTaxa()) {
                        context.execute("dialogConfirmaValores.show();");
                    } else {
                        context.execute("dialogTermos.show();");
                    }
                } else {
                    // Activities are loaded into the request before the laudo rules run, since
                    // those rules read them.
                    solicitacao = carregarAtividadesMobNaSolicitacao(solicitacao);
                    if (((validaGeraLaudoPrestadorServico(solicitacao) || temLaudosAGerar(solicitacao)) && isExibirSimulacaoTaxa())) {
                        valorLaudo = getValorTaxaLaudo();
                        totalTaxas = getValorTaxaLaudo();
                    }

                    // Here the confirmation depends only on a positive total, whatever the
                    // simulation flag.
                    if (EloNumberUtils.isBiggerThanZero(totalTaxas)) {
                        context.execute("dialogConfirmaValores.show();");
                    } else {
                        context.execute("dialogTermos.show();");
                    }
                }

            } else {
                ShowMessage.addErrorMessage("validacao",
                        "Favor preencher todos os campos com * !");
            }
            return null;

        } catch (BaseException be) {
            ShowMessage.addErrorMessage("validacao", be.getMessage());
            return null;
        }
    }
}
