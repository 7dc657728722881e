package br.com.ralronex.portalarrecadacao.controller;

import static br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE;
import static br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS;
import static br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum.INICIAL;
import static br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA;
import static br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO;
import static br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL;

import br.com.caelum.stella.validation.CNPJValidator;
import br.com.caelum.stella.validation.CPFValidator;
import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroEntidadeExercicioEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeDocumento;
import br.com.ralronex.portalarrecadacao.facade.FacadeEntidade;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocTipoInscricaoAlvaraEntity;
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
import org.springframework.context.annotation.Scope;

/**
 * Flow scope keeps one instance per flow execution, so these fields carry state across the
 * requests of a flow. Serializable lets the flow store that state.
 */
@Scope("flow")
@EloController
public class CadastroMobiliarioController extends EloLogger implements Serializable {

    private String cepSocio;
    private String numeroLogradouroSocio;

    private SolicitacaoAlvaraAtividadeEntity atividadePrincipalSelecionada;

    private CidadeEntity cidadeSelecionada;
    private BairroEntity bairroSelecionado;

    @Resource
    private SolicitacaoAlvaraController solicitacaoAlvaraController;

    private LogradouroEntity logradouroSelecionado;

    private PessoaEntity pessoa = new PessoaEntity();

    private BigDecimal valorLaudo;
    private BigDecimal valorTaxasMobiliarias;
    private BigDecimal totalTaxas;
    private Boolean campoRazaoFantasia = false;
    private Boolean campoCnpj = false;
    private Boolean campoTelefone = false;
    private Boolean campoDescAtividades = false;
    private Boolean campoEmail = false;
    private Boolean cobraTaxaLaudo;

    private EnderecoTipoEnum tipoEnderecoSocio;

    private Long codigoRegimeFiscalSelecionado;
    private Boolean renderizaRegimeFiscal = Boolean.FALSE;

    private boolean renderBotaoImprimirTermo = false;
    private boolean desabilitarCamposPessoaFisica;
    private boolean habilitaBotaoAnexoTermoDeUso;
    private String textoTituloBotaoAnexoTermo;

    /**
     * Every path returns null, so the view never navigates from here. The next step is always a
     * dialog opened through RequestContext or an error message under "validacao". The CPF/CNPJ
     * check runs first, and a finalized request is rejected before any phone normalization or
     * termo-de-uso state changes.
     */
    public String validarCamposObrigatorios() {
        try {
            SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();

            if(!validaCpfCnpj(solicitacao.getCpfCnpj())){
                return null;
            }

            if (solicitacao.possuiUmaDasNaturezas(INICIAL, ALTERACAO_ATIVIDADE) && atividadePrincipalSelecionada == null) {
                ShowMessage.addErrorMessage("validacao", "Selecione uma atividade principal!");
                return null;
            }

            if (SimNaoEnum.equalSim(solicitacao.getFinalizado())) {
                ShowMessage.addErrorMessage("validacao", "Esta solicitação já foi concluída.");
                return null;
            }

            // Phones are normalized before the type-specific checks below read them.
            tratarCamposTelefone(solicitacao);

            verificarSeHabilitaBotaoAnexoTermoDeUso();

            if (solicitacao.isSolicitacaoJuridicaNormal()) {
                return validarCamposAlvaraJuridicaNormal(solicitacao);
            } else if (solicitacao.isSolicitacaoPrestadorServico()) {
                return validarCamposAlvaraPrestadorServico(solicitacao);
            } else if (solicitacao.isSolicitacaoMEI()) {
                return validarCamposAlvaraMEI(solicitacao);
            } else if (solicitacao.isSolicitacaoCBO()) {
                return verificaDuplicidadeCBO(solicitacao);
            }

        } catch (Exception e) {
            ShowMessage.addErrorMessage("validacao", e.getMessage());
            logger.error(e.getMessage(), e);
            RequestContext.getCurrentInstance().execute("statusDialog.hide()");
        }
        return null;
    }

    /**
     * A null phone clears the matching field on the person's main contact. A non-null phone has
     * spaces, parentheses and hyphens removed, so "(44) 3333-1234" becomes "4433331234". The
     * mobiliário phone is then taken from getTelefonePreenchido after both are adjusted.
     */
    private void tratarCamposTelefone(SolicitacaoAlvaraEntity solicitacao) {
        if (solicitacao.getTelefone() == null)
            solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getContatoPessoaPrincipal().setTelefoneComercial(null);
        else
            solicitacao.setTelefone(solicitacao.getTelefone().replaceAll("[\\s()-]", ""));
        if (solicitacao.getTelefoneCelular() == null)
            solicitacao.getCadastroMobiliario().getCadastroGeral().getPessoa().getContatoPessoaPrincipal().setTelefoneCelular(null);
        else
            solicitacao.setTelefoneCelular(solicitacao.getTelefoneCelular().replaceAll("[\\s()-]", ""));

        solicitacao.getCadastroMobiliario().setTelefone(solicitacao.getTelefonePreenchido());
    }

    /**
     * The title is reset on every call, so an earlier "already in use" text never lingers.
     * Returning early when the parameter is missing leaves habilitaBotaoAnexoTermoDeUso at its
     * previous value.
     */
    private void verificarSeHabilitaBotaoAnexoTermoDeUso() throws BaseException {
        textoTituloBotaoAnexoTermo = "Anexar termo de uso assinado.";

        if (renderBotaoImprimirTermo && !isTipoDocumentoTermoValido()) {
            renderBotaoImprimirTermo = false;
            ShowMessage.addErrorMessage("validacaoTermos", "O Parâmetro TIPO_DOCUMENTO_TERMO_DE_USO não foi configurado.");
            textoTituloBotaoAnexoTermo = "O Parâmetro TIPO_DOCUMENTO_TERMO_DE_USO não foi configurado.";
            return;
        }

        ParametroAlvaraEntity parametroTipoDocumentoTermoDeUso = parametroTipoDocumentoDoTermoDeUsoConfigurado();
        habilitaBotaoAnexoTermoDeUso = tipoDocumentoNaoAnexadoAnteriormente(parametroTipoDocumentoTermoDeUso);
    }

    private boolean isTipoDocumentoTermoValido() throws BaseException {
        ParametroAlvaraEntity parametroTipoDocumentoTermoDeUso = parametroTipoDocumentoDoTermoDeUsoConfigurado();
        if (Objects.isNull(parametroTipoDocumentoTermoDeUso) || EloStringUtils.isEmpty(parametroTipoDocumentoTermoDeUso.getValor())) {
            return Boolean.FALSE;
        } else {
            return Boolean.TRUE;
        }
    }

    /**
     * The parameter value is compared with the document type's toString. The type is "in use" if
     * it appears in the inscription type's configuration, or failing that in the selected
     * activities' configuration. Either match disables the attach button and explains why in the
     * title.
     */
    private boolean tipoDocumentoNaoAnexadoAnteriormente(ParametroAlvaraEntity parametroTipoDocumentoTermoDeUso) throws BaseException {
        List<TipoDocTipoInscricaoAlvaraEntity> tiposDocumentoDoTipoDeInscricaoSelecionado =
                carregarTiposDocumentoDoTipoDeInscricaoSelecionado();

        List<ConfiguracaoAtividadeDocumentoEntity> tiposDocumentoConfiguradosParaAtividade =
                carregarTiposDocumentoDasAtividadesSelecionadas();

        boolean tipoJaUtilizadoEmOutrasConfiguracoes = tiposDocumentoDoTipoDeInscricaoSelecionado.stream()
                .anyMatch(tipoDoc -> tipoDoc.getTipoDocumento().getTipoDocumento().toString().equals(parametroTipoDocumentoTermoDeUso.getValor()));

        if (!tipoJaUtilizadoEmOutrasConfiguracoes) {
            tipoJaUtilizadoEmOutrasConfiguracoes = tiposDocumentoConfiguradosParaAtividade.stream()
                    .anyMatch(tipoDoc -> tipoDoc.getTipoDocumento().getTipoDocumento().toString().equals(parametroTipoDocumentoTermoDeUso.getValor()));
        }

        if (tipoJaUtilizadoEmOutrasConfiguracoes) {
            textoTituloBotaoAnexoTermo = "O Tipo de Documento configurado no parâmetro TIPO_DOCUMENTO_TERMO_DE_USO já está sendo usado em outra configuração.";
            return false;
        }

        return true;
    }

    private List<ConfiguracaoAtividadeDocumentoEntity> carregarTiposDocumentoDasAtividadesSelecionadas() throws BaseException {
        return SpringContext.getBean(FacadeDocumento.class)
                .carregaTiposDocumentoPorAtividades(solicitacaoAlvaraController.getSolicitacaoAlvara().getSolicitacaoAlvaraAtividades());
    }

    private List<TipoDocTipoInscricaoAlvaraEntity> carregarTiposDocumentoDoTipoDeInscricaoSelecionado() throws BaseException {
        return SpringContext.getBean(FacadeDocumento.class)
                .carregaTiposDocumentoPorTipoInscricao(solicitacaoAlvaraController.getSolicitacaoAlvara().getTipoDeInscricao());
    }

    private ParametroAlvaraEntity parametroTipoDocumentoDoTermoDeUsoConfigurado() throws BaseException {
        ParametroAlvaraEntity tipoDocumentoTermoDeUso = UtilsController.getParametro(ParametroAlvaraEnum.TIPO_DOCUMENTO_TERMO_DE_USO);
        return tipoDocumentoTermoDeUso;
    }

    /**
     * existeCampoNulo can itself throw for a missing fiscal regime, and that message takes
     * precedence over the generic one. A new CBO request that hits the duplicate restriction stops
     * at validarCadastroDuplicado, and the fee dialogs are not opened in that call.
     */
    private String verificaDuplicidadeCBO(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        if (!existeCampoNulo(solicitacao)) {
            validarProprietarioImovel(solicitacao);

            if (solicitacao.possuiUmaDasNaturezas(INICIAL) && isRestricaoCadastrosDuplicados(solicitacao, getGerarRestricaoCadastroExistente())) {
                validarCadastroDuplicado();
            } else {
                return validarCamposAlvaraCBO();
            }
        } else {
            throw new SolicitacaoAlvaraException("Favor preencher todos os campos com * !");
        }
        return null;
    }

    /**
     * With BLOQUEIA_CPF_DUPLICADO set to yes, the request is refused. Otherwise the user is asked
     * to confirm updating the existing CBO record.
     */
    private void validarCadastroDuplicado() throws BaseException, SolicitacaoAlvaraException {
        RequestContext context = RequestContext.getCurrentInstance();
        ParametroAlvaraEntity parametroAlvara = UtilsController.getParametroAlvara(ParametroAlvaraEnum.BLOQUEIA_CPF_DUPLICADO);
        if (SimNaoEnum.equalSim(parametroAlvara.getValor())) {
            throw new SolicitacaoAlvaraException("Já existe um cadastro com esse CPF. Entre em contato com a prefeitura: " + UtilsController.getEmailSetorAlvara());
        } else {
            context.execute("dlgConfirmaAtualizacaoCBO.show()");
        }
    }

    private void validarProprietarioImovel(SolicitacaoAlvaraEntity solicitacao) throws SolicitacaoAlvaraException {
        if (solicitacao.getVerificaPropImovel() != null
                && SimNaoEnum.equalSim(solicitacao.getVerificaPropImovel())
                && !verificarPropImovel(solicitacao)) {
            throw new SolicitacaoAlvaraException("Não é possível concluir a solicitação, o cnpj do proprietário do imóvel é diferente da atual empresa solicitante!");
        }
    }

    /**
     * Initial requests always show the full fee simulation when it is enabled. Other requests skip
     * the mobiliário fee if a debt already exists for the current exercise. They charge the laudo
     * only for the natures listed below, and show the values dialog only when the total is above
     * zero.
     */
    public String validarCamposAlvaraCBO() throws BaseException {
        SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();
        RequestContext context = RequestContext.getCurrentInstance();

        if (solicitacao.possuiUmaDasNaturezas(INICIAL)) {
            if (isExibirSimulacaoTaxa()) {
                totalTaxas = getValorTotalTaxaMobiliariaETaxaLaudo(solicitacao);

                context.update("dlgConfirmacao");
                context.execute("dialogConfirmaValores.show();");
            } else {
                context.execute("dialogTermos.show();");
            }
        } else {
            if (isExibirSimulacaoTaxa()) {
                if (!possuiDebitoExercicioAtual(solicitacao)) {
                    valorTaxasMobiliarias = getTaxaMobiliaria(solicitacao);
                } else {
                    valorTaxasMobiliarias = BigDecimal.ZERO;
                }

                // && binds tighter than ||, so each nature is paired only with its own condition.
                // MUDANCA_ENDERECO alone always charges the laudo.
                if (solicitacao.possuiUmaDasNaturezas(MUDANCA_RAZAO_SOCIAL) && solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()
                        || solicitacao.possuiUmaDasNaturezas(ALTERACAO_ATIVIDADE) && solicitacao.possuiAtividadeNova()
                        || solicitacao.possuiUmaDasNaturezas(MUDANCA_ENDERECO)
                        || solicitacao.possuiUmaDasNaturezas(MUDANCA_AREA) && (solicitacao.isAreaMaiorQueAtual() || solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido())) {
                    valorLaudo = getValorTaxaLaudo();
                } else {
                    valorLaudo = BigDecimal.ZERO;
                }

                totalTaxas = EloNumberUtils.safeAdd(valorLaudo, valorTaxasMobiliarias, 2);

                if (BigDecimal.ZERO.compareTo(totalTaxas) < 0) {
                    context.update("dlgConfirmacao");
                    context.execute("dialogConfirmaValores.show();");
                } else {
                    context.execute("dialogTermos.show();");
                }
            } else {
                context.execute("dialogTermos.show();");
            }
        }
        return null;
    }

    /**
     * A CBO request needs an 11-character CPF, and every other type a 14-character CNPJ. The
     * length test rejects masked input such as one with dots or slashes. A null or empty value
     * reports the generic required-fields message.
     */
    private boolean validaCpfCnpj(String cpfCnpj){

        if(cpfCnpj!=null && !cpfCnpj.isEmpty()) {
            if (solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoCBO()) {
                if (cpfCnpj.length() != 11 || new CPFValidator(false).invalidMessagesFor(cpfCnpj).size() != 0) {
                    ShowMessage.addErrorMessage("validacao", "CPF Inválido.");
                    return false;
                }
            } else {
                if (cpfCnpj.length() != 14 || new CNPJValidator(false).invalidMessagesFor(cpfCnpj).size() != 0) {
                    ShowMessage.addErrorMessage("validacao", "CNPJ Inválido.");
                    return false;
                }
            }
        } else{
            ShowMessage.addErrorMessage("validacao", "Favor preencher todos os campos com * !");
            return false;
        }
        return true;
    }

    private BigDecimal getTaxaMobiliaria(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        return SpringContext.getBean(FacadeSolicitacaoAlvara.class).getConsultaTaxaMobiliaria(solicitacao);
    }

    /**
     * The laudo value comes from the entity/exercise parameter as text. A non-numeric value makes
     * the BigDecimal constructor throw NumberFormatException.
     */
    private BigDecimal getValorTaxaLaudo() throws BaseException {
        if (cobraTaxaLaudo) {
            return new BigDecimal(getParametroEntidadeExerc(ParametroEntidadeExercicioEnum.VALORLAUDO.name()));
        }
        return BigDecimal.ZERO;
    }

    /**
     * Both fields are set as a side effect, so the confirmation dialog can show each part. A null
     * mobiliário fee yields the laudo value alone.
     */
    private BigDecimal getValorTotalTaxaMobiliariaETaxaLaudo(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        valorTaxasMobiliarias = getTaxaMobiliaria(solicitacao);
        valorLaudo = getValorTaxaLaudo();

        if (valorTaxasMobiliarias != null)
            return EloNumberUtils.safeAdd(valorLaudo, valorTaxasMobiliarias, 2);
        else
            return valorLaudo;
    }

    private Boolean possuiDebitoExercicioAtual(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        return SpringContext.getBean(FacadeSolicitacaoAlvara.class).verificarDebitoExercicioAtual(getGuiaRecolhimento(solicitacao), solicitacao.getCadastroMobiliario().getId(), getExercicio());
    }

    private Long getExercicio() throws BaseException {
        return SpringContext.getBean(FacadeEntidade.class).getEntidade().getId().getExercicioTributacao().getExercicio();
    }

    private GuiaRecolhimentoEntity getGuiaRecolhimento(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        return SpringContext.getBean(FacadeSolicitacaoAlvara.class).carregaGuiaRecolhimentoPorSolicitacao(getExercicio(), solicitacao);
    }

    /**
     * The rules are checked in order and the first match wins. A request whose only nature is a
     * change of area, with no larger area and a record that is neither outdated nor expired,
     * returns true before the high-risk check is reached.
     */
    public boolean renderizaBotaoImprimirTaxasAlvara() throws BaseException {
        if (UtilsController.desabilitaImpressaoTaxasAlvara()) {
            return false;
        }

        SolicitacaoAlvaraEntity solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();

        if (solicitacao.isGrauRiscoLiberdadeEconomica() && SimNaoEnum.equalNao(UtilsController.getParametroAlvara(ParametroAlvaraEnum.PERMITE_GERAR_TAXA_LIBERDADE_ECONOMICA).getValor())) {
            return false;
        }

        // When area change is the only nature but the area grew or the record is outdated, none of
        // the later rules are skipped.
        if (solicitacao.isNaturezaMudancaArea() && solicitacao.getNaturezas().size() == 1) {
            if (!solicitacao.isAreaMaiorQueAtual() && !solicitacao.isSituacaoMobiliarioDesatualizadoOuVencido()) {
                return true;
            }
        } else if (solicitacao.isAlteracaoRazaoOuRazaoESocio()) {
            return false;
        }

        if (solicitacao.possuiSomenteNaturezas(ALTERACAO_SOCIOS)) {
            return false;
        }

        // Service providers, and MEI providers without laudos, may print even at high risk,
        // because these checks precede isGrauRiscoAlto.
        if (solicitacao.isSolicitacaoPrestadorServico()) {
            return true;
        } else if (solicitacao.isSolicitacaoMEIPrestador() && EloListUtils.safeIsEmpty(solicitacao.getLaudos())) {
            return true;
        }

        if (solicitacao.isGrauRiscoAlto()) {
            return false;
        }

        return true;
    }



    /**
     * Returns true at the first required value found empty. A true campo* flag skips its check.
     * The fiscal regime is reported by exception instead, so it gets its own message.
     */
    private boolean existeCampoNulo(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        if (!campoRazaoFantasia && EloStringUtils.isEmpty(solicitacao.getNomeRazaoSocial())) {
            return true;
        }

        // The trade name is not required for CBO requests or for changes of partners.
        if (!campoRazaoFantasia && !(solicitacao.isSolicitacaoCBO()) && EloStringUtils.isEmpty(solicitacao.getFantasia()) && !solicitacao.possuiUmaDasNaturezas(ALTERACAO_SOCIOS)) {
            return true;
        }

        if (!campoCnpj && EloStringUtils.isEmpty(solicitacao.getCpfCnpj())) {
            return true;
        }

        // One phone is enough, landline or mobile.
        if (!campoTelefone && EloStringUtils.isEmpty(solicitacao.getTelefone()) && EloStringUtils.isEmpty(solicitacao.getTelefoneCelular())) {
            return true;
        }

        if (!campoDescAtividades && solicitacaoAlvaraController.getSolicitacaoAlvara().isNaturezaAlteracaoAtividade()
                && EloStringUtils.isEmpty(solicitacao.getDescricaoAtividades())) {
            return true;
        }

        if (!campoEmail && EloStringUtils.isEmpty(solicitacao.getEmail())) {
            return true;
        }

        // A change of partners needs a positive amendment number on the social contract.
        if (solicitacao.possuiUmaDasNaturezas(ALTERACAO_SOCIOS)
                && !EloNumberUtils.isBiggerThanZero(solicitacao.getContratoSocial().getNumeroAlteracao())) {
            return true;
        }

        if (solicitacao.isSolicitacaoMEI()) {
            if (EloStringUtils.isEmpty(pessoa.getCnpjCpf())) {
                return true;
            }

            // Partner address fields are checked only while the natural-person fields are
            // editable.
            if (!desabilitarCamposPessoaFisica) {
                if (tipoEnderecoSocio == null) {
                    return true;
                }
                if (cidadeSelecionada == null) {
                    return true;
                }
                if (bairroSelecionado == null) {
                    return true;
                }
                if (EloStringUtils.isEmpty(cepSocio)) {
                    return true;
                }
                if (logradouroSelecionado == null) {
                    return true;
                }
                if (EloStringUtils.isEmpty(numeroLogradouroSocio)) {
                    return true;
                }
            }
        }

        if (solicitacao.isSolicitacaoCBO()) {
            if(EloStringUtils.isEmpty(solicitacao.getRg())){
                return true;
            }

            if(EloStringUtils.isEmpty(solicitacao.getRgOrgaoEmissor())){
                return true;
            }

            if(EloStringUtils.isEmpty(solicitacao.getRgUfEmissor())){
                return true;
            }

            if(solicitacao.getRgDataEmissao() == null){
                return true;
            }
        }

        if(renderizaRegimeFiscal && !EloNumberUtils.isBiggerThanZero(codigoRegimeFiscalSelecionado)){
            throw new SolicitacaoAlvaraException("Selecione o Regime Fiscal para continuar.");
        }

        return false;
    }
}
