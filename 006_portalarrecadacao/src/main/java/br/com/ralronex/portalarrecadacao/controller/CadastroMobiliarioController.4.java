package br.com.ralronex.portalarrecadacao.controller;
import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.RegimeFiscalEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.AtividadeCnaeVo;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoConfiguradoException;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeAtividadeCnae;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeCategoriaMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeClassificacaoMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeRegimeFiscal;
import br.com.ralronex.portalarrecadacao.facade.FacadeRestricaoCadastro;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.utils.params.PortalUtils;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.AtividadeCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ClassificacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.enumerator.EnderecoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;
import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import org.primefaces.model.UploadedFile;
import org.springframework.context.annotation.Scope;

/**
 * Held in the "flow" scope, so its fields keep their values across the requests of one flow.
 */
@EloController
@Scope("flow")
public class CadastroMobiliarioController extends EloLogger implements Serializable {
    private List<SolicitacaoAlvaraAtividadeEntity> listaAtividades;
    private String cepSocio;
    private String complementoSocio;
    private String numeroLogradouroSocio;

    private boolean naturezaMudancaEnd = false;
    private boolean naturezaAlteracaoSocio = false;
    private boolean naturezaInicial = false;
    private boolean naturezaAlteracaoAtividade = false;

    private boolean naturezaMudancaArea = false;
    private boolean naturezaMudancaRazaoSocial = false;
    private SolicitacaoAlvaraAtividadeEntity atividadePrincipalSelecionada;
    private CidadeEntity cidadeSelecionada;
    private BairroEntity bairroSelecionado;
    @Resource
    private SolicitacaoAlvaraController solicitacaoAlvaraController;

    private boolean termoDeUso;

    private LogradouroEntity logradouroSelecionado;

    private PessoaEntity pessoa = new PessoaEntity();

    private boolean mostraEndereco;

    private String nomeParticipanteContrato;

    private EnderecoTipoEnum tipoEnderecoSocio;

    private Long codigoRegimeFiscalSelecionado;
    private BigDecimal areaPublicidadeLuminada;
    private Boolean renderizaRegimeFiscal = Boolean.FALSE;

    private List<AtividadeCnaeVo> atividadeCnaesVo;
    private boolean renderAtividadesHotelMotel = false;

    private boolean renderBotaoImprimirTermo = false;

    private boolean renderizaCategoriaMobiliarioPJ;

    private boolean renderizaClassificacaoMobiliarioPJ;

    private List<CategoriaMobiliarioEntity> categoriasMobiliario;

    private List<ClassificacaoMobiliarioEntity> classificacoesMobiliario;

    private boolean desabilitarCamposPessoaFisica;

    private boolean habilitaBotaoAnexoTermoDeUso;

    private UploadedFile arquivoTermoDeUso;

    private void carregarParametroTermoDeUso() throws BaseException {
        var paramImprimirTermo = UtilsController.getParametroAlvara(ParametroAlvaraEnum.IMPRIMIR_TERMO_DE_USO).getValor();
        renderBotaoImprimirTermo = SimNaoEnum.equalSim(paramImprimirTermo);
    }

    private void validarRenderizacaoCategoriaMobiliario() throws BaseException {
        try {
            var parametroHabilitaCategoriaMobiliario = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_CATEGORIA_MOBILIARIO_PJ);
            renderizaCategoriaMobiliarioPJ = SimNaoEnum.equalSim(parametroHabilitaCategoriaMobiliario);
            if (renderizaCategoriaMobiliarioPJ) {
                carregarCategoriasMobiliario();
            }
        } catch (ParametroNaoConfiguradoException e) {
            ShowMessage.addErrorMessage("validacao", e.getMessage());
        }
    }

    private void carregarCategoriasMobiliario() throws BaseException {
        categoriasMobiliario = SpringContext.getBean(FacadeCategoriaMobiliario.class).carregarCategoriasMobiliario();
    }

    private void validarRenderizacaoClassificacaoMobiliario() throws BaseException {
        try {
            var parametroHabilitaClassificacaoMobiliario = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_CLASSIFICACAO_MOBILIARIO_PJ);
            // The comparison ignores case, unlike the category check that uses equalSim.
            renderizaClassificacaoMobiliarioPJ = SimNaoEnum.getSimShortText().equalsIgnoreCase(parametroHabilitaClassificacaoMobiliario);
            if (renderizaClassificacaoMobiliarioPJ) {
                carregarClassificacaoMobiliario();
            }
        } catch (ParametroNaoConfiguradoException e) {
            ShowMessage.addErrorMessage("validacao", e.getMessage());
        }
    }

    private void carregarClassificacaoMobiliario() throws BaseException {
        classificacoesMobiliario = SpringContext.getBean(FacadeClassificacaoMobiliario.class).carregarClassificacoesMobiliario();
    }

    private RegimeFiscalEntity carregarRegimeFiscalPorId() throws BaseException {
        try {
            final var paramRegimeFiscalMei = UtilsController.getParametro(ParametroAlvaraEnum.REGIME_FISCAL_PADRAO);
            // A missing or blank parameter means no default regime, and the method returns null.
            if (!Objects.nonNull(paramRegimeFiscalMei) || EloStringUtils.isEmpty(paramRegimeFiscalMei.getValor())) {
                return null;
            }
            // The selected code is stored before the lookup, so it stays set even if the lookup
            // finds nothing. A value that is not numeric throws NumberFormatException, which this
            // catch does not handle.
            codigoRegimeFiscalSelecionado = Long.valueOf(paramRegimeFiscalMei.getValor());
            return SpringContext.getBean(FacadeRegimeFiscal.class).carregarRegimeFiscalPorId(codigoRegimeFiscalSelecionado);
        } catch (ParametroNaoConfiguradoException e) {
            logger.error(e.getMessage(), e);
        }
        return null;
    }

    private void exibirDadosHotelMotel() throws BaseException {
        // atividadeCnaesVo is rebuilt only when there are activities. With an empty list the check
        // below sees whatever the last call left.
        if (!EloListUtils.safeIsEmpty(listaAtividades)) {

            var codigosCnaes = new ArrayList<String>();
            codigosCnaes.add("5510801");
            codigosCnaes.add("5510803");
            codigosCnaes.add("5510802");

            atividadeCnaesVo = new ArrayList<>();

            // Only activities whose code equals one of the three codes listed above contribute
            // entries.
            for (var codigoCnae : codigosCnaes) {
                for (var atividadeSelecionada : listaAtividades) {
                    if (codigoCnae.equals(atividadeSelecionada.getCodigoAtividade())) {
                        List<AtividadeCnaeEntity> atividadesCnae = carregaAtividadesByCnae(atividadeSelecionada.getCnae());
                        for (var atividadeCnae : atividadesCnae) {
                            if (Objects.nonNull(atividadeCnae)) {
                                if (EloListUtils.safeIsEmpty(atividadeCnaesVo)) {
                                    var atividade = new AtividadeCnaeVo(atividadeCnae.getAtividade(), atividadeCnae.getCnae());
                                    atividadeCnaesVo.add(atividade);
                                } else {
                                    List<AtividadeCnaeVo> lista = new ArrayList<>();
                                    for (var atv : atividadeCnaesVo) {
                                        if (!atv.getAtividade().getId().equals(atividadeCnae.getAtividade().getId())) {
                                            var atividade = new AtividadeCnaeVo(atividadeCnae.getAtividade(), atividadeCnae.getCnae());
                                            lista.add(atividade);
                                        }
                                    }
                                    atividadeCnaesVo.addAll(lista);
                                }
                            }
                        }
                    }
                }
            }
        }
        // renderAtividadesHotelMotel is only switched on here and never off. The list is also
        // pushed onto the request being edited.
        if (!EloListUtils.safeIsEmpty(atividadeCnaesVo)) {
            renderAtividadesHotelMotel = true;
            solicitacaoAlvaraController.getSolicitacaoAlvara().setAtividadesVo(atividadeCnaesVo);
        }
    }

    private List<AtividadeCnaeEntity> carregaAtividadesByCnae(CnaeEntity cnae) throws BaseException {
        return SpringContext.getBean(FacadeAtividadeCnae.class).carregarAtividadesByCnae(cnae);
    }

    private List<RegimeFiscalEntity> carregarRegimesFiscais() throws BaseException {
        // Regimes are queried only when the field is rendered. Otherwise an empty, mutable list is
        // returned.
        if (renderizaRegimeFiscal) {
            return SpringContext.getBean(FacadeRegimeFiscal.class).carregarTodosRegimesFiscais();
        }
        return Lists.newArrayList();
    }

    private String getDescricaoAtividades(SolicitacaoAlvaraEntity solicitacao) {
        final var sb = new StringBuilder();
        for (var atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
            if (solicitacao.isSolicitacaoMEI()) {
                var descricao = atividade.getAtividadeMei().getCnae().getDescricao();
                // This is a substring search over the text built so far. A description that
                // appears inside an earlier one is skipped along with exact repeats. Only MEI
                // requests add text, so other requests return an empty string.
                int lastIndexOf = sb.lastIndexOf(descricao);
                if (lastIndexOf < 0) {
                    sb.append(descricao).append(";\n");
                }
            }
        }

        // trim drops the final newline but keeps the last ";".
        return sb.toString().trim();
    }

    private void carregarAtividadePrincipal(final SolicitacaoAlvaraEntity solicitacao) {
        if (solicitacao.isSolicitacaoMEI()) {
            carregarAtividadePrincipalMEI(solicitacao);
        } else if (solicitacao.isSolicitacaoCBO()) {
            carregarAtividadePrincipalCBO(solicitacao);
        } else {
            carregarAtividadePrincipalNormal(solicitacao);
        }
    }

    private void carregarAtividadePrincipalNormal(final SolicitacaoAlvaraEntity solicitacao) {
        // Each reduce keeps the first element that passes its test, or else the last element.
        // Example: cnaes [A(N), B(S), C(N)] give B, and with no "S" at all they give C. The
        // activity picked in the same way may therefore be the last one even if it does not match
        // the main CNAE. An empty list leaves atividadePrincipalSelecionada unchanged.
        solicitacao.getCadastroMobiliario().getMobiliarioCnaes()
                .stream()
                .reduce((p1, p2) -> SimNaoEnum.getSimShortText().equals(p1.getCnaePrincipal()) ? p1 : p2)
                .ifPresent(mobCnae -> solicitacao.getSolicitacaoAlvaraAtividades()
                        .stream()
                        .reduce((p1, p2) -> p1.getCnae().equals(mobCnae.getId().getCnae()) ? p1 : p2)
                        .ifPresent(cnae -> atividadePrincipalSelecionada = cnae));
    }

    private void carregarAtividadePrincipalCBO(final SolicitacaoAlvaraEntity solicitacao) {
        // Same first-match-or-last reduction as the CNAE variant, using the "S" principal flag and
        // the CBO sequence.
        solicitacao.getCadastroMobiliario().getMobiliarioCbos()
                .stream()
                .reduce((p1, p2) -> SimNaoEnum.SIM.getShortText().equals(p1.getPrincipal()) ? p1 : p2)
                .ifPresent(mobCnae -> solicitacao.getSolicitacaoAlvaraAtividades()
                        .stream()
                        .reduce((p1, p2) -> p1.getSequenciaCbo().equals(mobCnae.getRhCbo()) ? p1 : p2)
                        .ifPresent(cbo -> atividadePrincipalSelecionada = cbo));
    }

    private void carregarAtividadePrincipalMEI(final SolicitacaoAlvaraEntity solicitacao) {
        // Same first-match-or-last reduction, matching the main MEI activity of the registration.
        solicitacao.getCadastroMobiliario().getMobiliarioAtividadeMeis()
                .stream()
                .reduce((p1, p2) -> SimNaoEnum.SIM.getShortText().equals(p1.getPrincipal()) ? p1 : p2)
                .ifPresent(mei -> solicitacao.getSolicitacaoAlvaraAtividades()
                        .stream()
                        .reduce((p1, p2) -> p1.getAtividadeMei().equals(mei.getAtividadeMei()) ? p1 : p2)
                        .ifPresent(atividadeMei -> atividadePrincipalSelecionada = atividadeMei));
    }

    private CadastroMobiliarioEntity carregarCadastroMobiliarioPorCodigo(final Long codigo) throws BaseException {
        return SpringContext.getBean(FacadeCadastroMobiliario.class).carregarMobiliarioPorCodigo(codigo);
    }

    private void carregaPessoaNaSolicitacaoContrato(final String cpf) throws BaseException {

        try {
            // A blank CPF leaves all person and address fields as they were.
            if (!EloStringUtils.isEmpty(cpf)) {
                desabilitarCamposPessoaFisica = Boolean.FALSE;
                pessoa = SpringContext.getBean(FacadeCadastroMobiliario.class).getVerificarCadMobiliarioImobiliarioByPessoa(cpf);
                if (pessoa != null) {
                    var endereco = retornarEnderecoPessoaSocio();
                    // A person found without an address keeps the fields editable and keeps the
                    // old address values.
                    if (endereco != null) {
                        desabilitarCamposPessoaFisica = Boolean.TRUE;
                        cidadeSelecionada = endereco.getBairro().getId().getCidade();
                        bairroSelecionado = endereco.getBairro();
                        logradouroSelecionado = endereco.getLogradouroEndereco();
                        // A zero or absent CEP leaves cepSocio with its previous value.
                        if (EloNumberUtils.isBiggerThanZero(endereco.getCep())) {
                            cepSocio = String.valueOf(endereco.getCep());
                        }
                        complementoSocio = endereco.getComplemento();
                        numeroLogradouroSocio = endereco.getNumero();
                        tipoEnderecoSocio = EnderecoTipoEnum.fromTipo(endereco.getTipoEndereco());
                    }
                } else {
                    // An unknown CPF starts a new individual person ("F") and opens the address
                    // form with the location fields cleared.
                    pessoa = new PessoaEntity();
                    pessoa.setCnpjCpf(cpf);
                    pessoa.setUsuarioInclusao(PortalUtils.getUsuarioalvaraonline());
                    pessoa.setTipoPessoa("F");
                    pessoa.setDataInclusao(new Date());
                    mostraEndereco = true;
                    nomeParticipanteContrato = null;

                    cidadeSelecionada = null;
                    bairroSelecionado = null;
                    logradouroSelecionado = null;
                    numeroLogradouroSocio = null;
                    cepSocio = null;
                }
            }

        } catch (Exception e) {
            throw new SolicitacaoAlvaraException(
                    EloStringUtils.build("Problema ao preencher a pessoa no contrato social da solicitação. ", e.getMessage()));
        }
    }

    private StringBuilder verificarNatureza() {
        StringBuilder strNaturezas = new StringBuilder();
        // The flags are only ever set to true here, so natures from an earlier call stay set.
        // INICIAL skips the remaining checks with continue.
        for (NaturezaSolicitacaoAlvaraEntity natureza : solicitacaoAlvaraController.getSolicitacaoAlvara().getNaturezas()) {
            if (NaturezaSolicitacaoAlvaraEnum.INICIAL.getValue().equals(natureza.getCodigo())) {
                naturezaInicial = true;
                strNaturezas.append("Natureza Inicial, ");
                continue;
            }
            if (NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE.getValue().equals(natureza.getCodigo())) {
                naturezaAlteracaoAtividade = true;
                strNaturezas.append("Alteração de Atividade, ");
            }
            if (NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO.getValue().equals(natureza.getCodigo())) {
                naturezaMudancaEnd = true;
                strNaturezas.append("Mudança de Endereço, ");
            }
            if (NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS.getValue().equals(natureza.getCodigo())) {
                naturezaAlteracaoSocio = true;
                strNaturezas.append("Alteração de Sócios, ");
            }
            if (NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL.getValue().equals(natureza.getCodigo())) {
                naturezaMudancaRazaoSocial = true;
                strNaturezas.append("Alteração de Razão Social, ");
            }
            if (NaturezaSolicitacaoAlvaraEnum.MUDANCA_AREA.getValue().equals(natureza.getCodigo())) {
                naturezaMudancaArea = true;
                strNaturezas.append("Alteração de Área, ");
            }
        }
        // Removes the trailing ", " after the last label. At least one nature must match one of
        // the six codes: on an empty builder the start index is -2 and delete throws
        // StringIndexOutOfBoundsException.
        return strNaturezas.delete(strNaturezas.length() - 2, strNaturezas.length());
    }

    private void carregaDadosPessoaJaExistente(final SolicitacaoAlvaraEntity solicitacao) {
        try {
            var restricaoAlvara = SpringContext.getBean(FacadeRestricaoCadastro.class).carregaRestricaoAlvaraBySolicitacaoCadRestricao(
                    solicitacao.getSolicitacaoAlvara(),
                    PortalUtils.getCodRestricaocadPessoaJaExistente());

            // Without a "person already exists" restriction the registration keeps its current
            // person. Lookup errors are only logged.
            if (restricaoAlvara != null) {
                solicitacao.getCadastroMobiliario().getCadastroGeral().setPessoa(restricaoAlvara.getPessoa());
            }
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
        }

    }

    public String salvar() {
        // A null outcome keeps the user on the current view with the message.
        if (!termoDeUso) {
            ShowMessage.addErrorMessage("validacao", "A Solicitação de alvará não será finalizada. É necessário aceitar os termos de uso.");
            return null;
        }

        var solicitacao = solicitacaoAlvaraController.getSolicitacaoAlvara();

        try {
            // The request is saved as not finalized, and this flag is set again on failure.
            solicitacao.setFinalizado(SimNaoEnum.getNaoShortText());
            // Activity descriptions are copied to the registration only for an initial request.
            if (solicitacao.isNaturezaInicial()) {
                adicionaDescricaoAtividadesNoCadastro(solicitacao.getCadastroMobiliario());
            }
            solicitacao.setSolicitacaoAtividadeSelecionada(atividadePrincipalSelecionada);
            solicitacao.setDataSolicitacao(new Date());

            if (Objects.nonNull(solicitacao.getCadastroMobiliario())) {
                solicitacao.getCadastroMobiliario().setAreaPublicidade2(areaPublicidadeLuminada);
            }

            // The signed term is attached before the type-specific save, so it is persisted with
            // the request.
            adicionarDocumentoAnexoTermoDeUso(solicitacao);

            // A request that matches none of the four types skips saving but still goes on to the
            // e-mail and reload below.
            if (solicitacao.isSolicitacaoJuridicaNormal()) {
                solicitacao = salvaJuridicaNormal(solicitacao);
            } else if (solicitacao.isSolicitacaoPrestadorServico()) {
                solicitacao = salvaPrestadorServico(solicitacao);
            } else if (solicitacao.isSolicitacaoMEI()) {
                solicitacao = salvaMEI(solicitacao);
            } else if (solicitacao.isSolicitacaoCBO()) {
                solicitacao = salvaCBO(solicitacao);
            }

            SpringContext.getBean(FacadeSolicitacaoAlvara.class).enviarEmailDebitosSocios(solicitacao);

            // The controller receives the request reloaded by number and year, and the receipt
            // page reads it from there.
            SpringContext.getBean(SolicitacaoAlvaraController.class)
                    .setSolicitacaoAlvara(getSolicitacaoPorNumeroExercicio(solicitacao));
            return "toReciboSolicitacaoAlvara";
        } catch (BaseException e) {
            // On failure the reports are cleared from the in-memory request before returning to
            // the form.
            solicitacao.setLaudos(null);
            ShowMessage.addErrorMessage("validacao", e.getMessage());
            solicitacao.setFinalizado(SimNaoEnum.getNaoShortText());
            logger.info("Não foi possível concluir a solicitação");
            logger.error(e.getMessage(), e);
            return null;
        }

    }

    private void adicionarDocumentoAnexoTermoDeUso(SolicitacaoAlvaraEntity solicitacao) {
        try {
            // The document is added only when attaching is enabled and a file was uploaded.
            if (habilitaBotaoAnexoTermoDeUso && arquivoTermoDeUso != null) {
                var documentoTermoUso = new SolicitacaoAlvaraDocumentoEntity();
                documentoTermoUso.setDataInclusao(new Date());
                documentoTermoUso.setDescricao("Termo de Uso assinado.");
                documentoTermoUso.setDocumento(arquivoTermoDeUso.getContents());
                documentoTermoUso.setNomeArquivo(arquivoTermoDeUso.getFileName());
                documentoTermoUso.setTipoDocumento(carregarTipoDocumentoTermoDeUso());
                documentoTermoUso.setSolicitacaoAlvara(solicitacao);

                solicitacao.getDocumentos().add(documentoTermoUso);
            }
        } catch (Exception e) {
            ShowMessage.addWarnMessage("validacao", "Não foi possível salvar o anexo do Termo de Uso.");
            logger.error(e.getMessage(), e);
        }
    }
}
