package br.com.ralronex.portalarrecadacao.controller;
import br.com.caelum.stella.validation.CPFValidator;
import br.com.ralronex.annotations.spring.EloController;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.EstadosBrasilEnum;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ShowMessage;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeCadastroMobiliario;
import br.com.ralronex.portalarrecadacao.facade.FacadeEndereco;
import br.com.ralronex.portalarrecadacao.facade.FacadeEntidade;
import br.com.ralronex.portalarrecadacao.facade.FacadeRelatorios;
import br.com.ralronex.portalarrecadacao.facade.FacadeRestricaoCadastro;
import br.com.ralronex.portalarrecadacao.facade.FacadeSolicitacaoAlvara;
import br.com.ralronex.report.Parameter;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.CidadeEntity;
import br.com.ralronex.tributacao.domain.aise.BairroEntity;
import br.com.ralronex.tributacao.domain.aise.BairroPK;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.EnderecoPessoaEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroPK;
import br.com.ralronex.tributacao.domain.aise.ParametroEntidadeExercicioEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLogradouroEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.EnderecoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.exception.BairroException;
import br.com.ralronex.tributacao.exception.LogradouroException;
import br.com.ralronex.util.date.EloDateUtils;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Resource;

import org.primefaces.context.RequestContext;
import org.primefaces.event.FileUploadEvent;
import org.primefaces.model.DefaultStreamedContent;
import org.primefaces.model.StreamedContent;
import org.primefaces.model.UploadedFile;
import org.springframework.context.annotation.Scope;
import org.springframework.security.core.context.SecurityContextHolder;

/**
 * Flow-scoped controller for the mobiliário registration step. It keeps the selected partner
 * address, the terms-of-use state and the generated terms PDF between requests, so every field
 * must stay serializable.
 */
@Scope("flow")
@EloController
public class CadastroMobiliarioController extends EloLogger implements Serializable {



    private String cepSocio;

    private String complementoSocio;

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

    private PessoaEntity pessoa = new PessoaEntity();

    private String textoTermoDeUso;

    private EnderecoTipoEnum tipoEnderecoSocio;

    private byte[] impressaoTermo;

    private boolean renderBotaoImprimirTermo = false;

    private boolean desabilitarCamposPessoaFisica;

    private BairroEntity novoBairro;

    private LogradouroEntity novoLogradouro;

    private List<TipoLogradouroEntity> tiposLogradouro;

    private boolean habilitaBotaoAnexoTermoDeUso;

    private UploadedFile arquivoTermoDeUso;

    private List<CadastroMobiliarioEntity> listagemCadastrosMobiliario;

    private boolean isPessoaMobLtda(Long idPessoaMobiliario) throws BaseException {
        // An empty parameter value means no person is treated as LTDA. A non-numeric value makes
        // new Long throw NumberFormatException.
        ParametroAlvaraEntity paramPessoaMobLtda = UtilsController.getParametro(ParametroAlvaraEnum.COD_PESSOA_MOB_LTDA_OBRIGATORIO_SOCIO);
        if (!EloStringUtils.isEmpty(paramPessoaMobLtda.getValor()) &&
                idPessoaMobiliario.equals(new Long(paramPessoaMobLtda.getValor()))) {
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Checks run in order and the first failure stops. The method returns "toRestricoesCadastro"
     * only for a duplicate-registration restriction. Every other path returns null, which keeps
     * the user on the page with either an error message or a dialog.
     */
    private String validarCamposAlvaraMEI(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        RequestContext context = RequestContext.getCurrentInstance();
        if (existeCampoNulo(solicitacao) == false) {
            // The CPF must be exactly 11 characters and pass the Stella validator. The false
            // argument asks for the unformatted form, so a masked CPF such as "123.456.789-09" (14
            // characters) is rejected here.
            if (pessoa.getCnpjCpf().length() != 11 || new CPFValidator(false).invalidMessagesFor(pessoa.getCnpjCpf()).size() != 0) { 
                ShowMessage.addErrorMessage("validacao","CPF da Pessoa Física Inválido.");
                return null;
            } else if (solicitacaoAlvaraController.getSolicitacaoAlvara().getTipoDeInscricao().isMEI() && EloStringUtils.isEmpty(pessoa.getNome()) ) { 
                ShowMessage.addErrorMessage("validacao","Nome Completo da Pessoa Física é obrigatório.");
                return null;
            } else if(!validarEmail(solicitacao)) {
                return null;
            }
            else if (solicitacao.getVerificaPropImovel() != null && solicitacao.getVerificaPropImovel().equals(SimNaoEnum.getSimShortText())
                    && !verificarPropImovel(solicitacao)){
                ShowMessage.addErrorMessage("validacao", "Não é possível concluir a solicitação, o cnpj do proprietário do Imóvel é diferente da atual Empresa solicitante!");
                return null;
            } else if (isRestricaoCadastrosDuplicados(solicitacao, getGerarRestricaoCadastroExistente())) {
               restricaoCadastroController.setRenderBtAvancar(false);
               restricaoCadastroController.getRestricaoAlvaraVo().setDescricaoRestricao("Já Existe um Cadastro com este CNPJ/CPF.");
               return "toRestricoesCadastro";
            } else {
                // An existing registration listing takes priority: the duplicate dialog opens and
                // the terms dialog does not. Only non-INICIAL requests load the mobiliário
                // activities before the terms.
                if (!EloListUtils.safeIsEmpty(listagemCadastrosMobiliario)) {
                    RequestContext.getCurrentInstance().execute("dialogCadastroDuplicado.show()");
                } else if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
                    context.execute("dialogTermos.show();");
                } else {
                    // A load failure is caught inside and shown as a message, yet the terms dialog
                    // still opens.
                    carregarAtividadesMobNaSolicitacao(solicitacao);
                    context.execute("dialogTermos.show();");
                }
            }
        } else {
            ShowMessage.addErrorMessage("validacao","Favor preencher todos os campos com * !");
        }
        return null;
        }

    private boolean validaGeraLaudoPrestadorServico(SolicitacaoAlvaraEntity solicitacao) throws BaseException{
        return ((FacadeSolicitacaoAlvara) SpringContext.getBean(FacadeSolicitacaoAlvara.class))
                .validaGeraLaudoPrestadorServico(solicitacao);
    }

    private boolean temLaudosAGerar(SolicitacaoAlvaraEntity solicitacao) throws BaseException{
        Set<TipoLaudoEntity> laudosAGerar = ((FacadeSolicitacaoAlvara) SpringContext.getBean(FacadeSolicitacaoAlvara.class))
                .carregaLaudosAGerarPrestadorServico(solicitacao);
        // A null or empty set both mean there are no reports to generate.
        return laudosAGerar != null && !laudosAGerar.isEmpty();
    }

    private SolicitacaoAlvaraEntity carregarAtividadesMobNaSolicitacao(SolicitacaoAlvaraEntity solicitacao){
        try {
            ((FacadeSolicitacaoAlvara) SpringContext.getBean(FacadeSolicitacaoAlvara.class))
                .carregarAtividadesMobNaSolicitacao(solicitacao);
        } catch (BaseException be) {
            ShowMessage.addErrorMessage("validacao",be.getMessage());
        }
        return solicitacao;
    }

    /**
     * Parameters are loaded for the entity and the current calendar year. The first entry whose
     * code matches wins, and null means the parameter is absent.
     */
    private String getParametroEntidadeExerc(String param) throws BaseException {
        List<ParametroEntidadeExercicioEntity> listaParametros =
                ((FacadeEntidade) SpringContext.getBean(FacadeEntidade.class))
                        .carregaParametros(getEntidadeTrib().getId().getEntidade().getId(),
                                (long) EloDateUtils.getYear(new Date()));
        for (ParametroEntidadeExercicioEntity parametro : listaParametros) {
            if (parametro.getId().getParametro().equals(param)) {
                return parametro.getValor();
            }
        }
        return null;
    }

    private EntidadeTributacaoEntity getEntidadeTrib() throws BaseException {
        return ((FacadeEntidade) SpringContext.getBean(FacadeEntidade.class)).getEntidade();
    }

    private void adicionaDescricaoAtividadesNoCadastro(CadastroMobiliarioEntity cadastroMobiliario){
        cadastroMobiliario.setAtividadePrincipal(solicitacaoAlvaraController.getSolicitacaoAlvara().getDescricaoAtividades());
    }

    /**
     * Carrega todos os Estados do Brasil.
     */
    public EstadosBrasilEnum[] getEstados() {
        return EstadosBrasilEnum.values();
    }

    /**
     * An empty CPF leaves everything unchanged. The facade result replaces pessoa even when null,
     * and in that case the address fields keep their previous values.
     */
    private void carregaSocioMEI(String cpf) throws BaseException {
        if (!EloStringUtils.isEmpty(cpf)) {
            pessoa = ((FacadeCadastroMobiliario) SpringContext.getBean(FacadeCadastroMobiliario.class))
                    .getVerificarCadMobiliarioImobiliarioByPessoa(cpf);
            if (pessoa != null) {
                EnderecoPessoaEntity endereco = retornarEnderecoPessoaSocio();
                if (endereco != null) {
                    cidadeSelecionada = endereco.getBairro().getId().getCidade();
                    bairroSelecionado = endereco.getBairro();
                    logradouroSelecionado = endereco.getLogradouroEndereco();
                    // A null CEP becomes "" rather than the string "null".
                    cepSocio = (endereco.getCep() != null) ? String.valueOf(endereco.getCep()) : "";
                    numeroLogradouroSocio = endereco.getNumero();
                    complementoSocio = endereco.getComplemento();
                    tipoEnderecoSocio = EnderecoTipoEnum.fromTipo(endereco.getTipoEndereco());
                }
                // Personal fields are locked when an address was found or when the request is not
                // INICIAL.
                desabilitarCamposPessoaFisica = (endereco != null || !isNaturezaInicial()) ? Boolean.TRUE : Boolean.FALSE;
            }
        }
    }

    /**
     * The principal address wins. Otherwise the first element of the address collection is used,
     * in that collection's iteration order.
     */
    private EnderecoPessoaEntity retornarEnderecoPessoaSocio() {
        EnderecoPessoaEntity endereco = null;
        if (pessoa.getEnderecoPessoaPrincipal() != null) {
            endereco = pessoa.getEnderecoPessoaPrincipal();
        } else if (!EloListUtils.safeIsEmpty(pessoa.getEnderecos())) {
            Optional<EnderecoPessoaEntity> first = pessoa.getEnderecos().stream().findFirst();
            if (first.isPresent()) {
                endereco = first.get();
            }
        }
        return endereco;
    }

    public String getTituloDialogTaxas(){
        if (solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoCBO()){
            return "Taxas/ISS a Serem Cobradas";
        } else {
            return "Taxas a Serem Cobradas";
        }
    }
    
    /**
     * Verifica se as isenções do cadastro geral o tornam isento
     *
     * @param cadastroGeral a ser verificado
     * @return se é isento ou não
     * @throws BaseException
     */
    private Boolean verificaIsencaoCadastroGeral(CadastroGeralAiseEntity cadastroGeral) throws BaseException {
       return ((FacadeCadastroMobiliario) SpringContext.getBean(FacadeCadastroMobiliario.class))
                .verificaIsencaoCadastroGeral(cadastroGeral.getIsencoes());
    }

    /**
     * CBO and MEI requests may choose any address type. All others are limited to commercial and
     * correspondence.
     */
    public List<EnderecoTipoEnum> listaTipoEndereco(){
        if (solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoCBO() ||
                solicitacaoAlvaraController.getSolicitacaoAlvara().isSolicitacaoMEI()) {
            return Arrays.asList(EnderecoTipoEnum.values());
        }
         return Arrays.asList(EnderecoTipoEnum.fromTipo(EnderecoTipoEnum.COMERCIAL.getId().toString()),
                 EnderecoTipoEnum.fromTipo(EnderecoTipoEnum.CORRESPONDENCIA.getId().toString()));
    }

    /**
     * Verifica se deve exibir a simulação da TAXA
     * @throws BaseException
     */
    private boolean isExibirSimulacaoTaxa() throws BaseException {
        // The simulation shows only when EXIBIR_SIMULACAO_TAXA is "sim". For a liberdade-econômica
        // risk grade, PERMITE_GERAR_TAXA_LIBERDADE_ECONOMICA must also be "sim".
        return SimNaoEnum.getSimShortText().equals(UtilsController.getParametro(ParametroAlvaraEnum.EXIBIR_SIMULACAO_TAXA).getValor()) &&
                (!solicitacaoAlvaraController.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica() || (SimNaoEnum.equalSim(UtilsController.getParametroAlvara(ParametroAlvaraEnum.PERMITE_GERAR_TAXA_LIBERDADE_ECONOMICA).getValor())));
    }

    /**
     * Renderiza o botão de imprimir termo caso este tenha um Tipo de Documento válido.
     */
    public boolean habilitaBotaoImprimirTermo() {
        // Returns true only when the terms are accepted, the print button is rendered and the
        // document type is valid. A rendered button with an invalid type also adds the
        // missing-parameter error. The parameter load runs before renderBotaoImprimirTermo is
        // read.
        try {
            if (termoDeUso) {
                carregarParametroTermoDeUso();
                if (renderBotaoImprimirTermo && !isTipoDocumentoTermoValido()) {
                    ShowMessage.addErrorMessage("validacaoTermos", "O Parâmetro TIPO_DOCUMENTO_TERMO_DE_USO não foi configurado.");
                    return Boolean.FALSE;
                } else if (!renderBotaoImprimirTermo && !isTipoDocumentoTermoValido()) {
                    return Boolean.FALSE;
                } else if (!renderBotaoImprimirTermo && isTipoDocumentoTermoValido()) {
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            }
        } catch (BaseException e){
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("validacaoTermos", e.getMessage());
        }
        return Boolean.FALSE;
    }

    /**
     * Verifica se o botão de confirmar os termos deve ser habilitado.
     */
    public boolean habilitaBotaoConfirmaTermo() {
        try {
            // && binds tighter than ||. Confirming is allowed when the terms are accepted and
            // either there is no print button or the document type is valid.
            if ( termoDeUso && !renderBotaoImprimirTermo || (termoDeUso && renderBotaoImprimirTermo && isTipoDocumentoTermoValido())) {
                return Boolean.TRUE;
            }
        } catch (BaseException e){
            logger.error(e.getMessage(), e);
            ShowMessage.addErrorMessage("validacaoTermos", e.getMessage());
        }
            return Boolean.FALSE;
    }

    public boolean isRenderBotaoImprimirTermo() {
        return renderBotaoImprimirTermo;
    }

    public void setRenderBotaoImprimirTermo(boolean renderBotaoImprimirTermo) {
        this.renderBotaoImprimirTermo = renderBotaoImprimirTermo;
    }

    public void imprimirTermo() throws BaseException {
        try {
            Map<String, Parameter> params = new HashMap<>();
            String relatorioJasper = "Termo.jasper";
            EntidadeAiseEntity entidade = entidadeController.getEntidade();
            InputStream inputStreamBrasao = new ByteArrayInputStream(entidadeController.getEntidade().getBrasao());
            params.put("brasao", new Parameter(inputStreamBrasao));
            params.put("entidade", new Parameter(entidade.getNome()));
            // buscarNomeSecretaria never returns null; an unset parameter yields "" and so an
            // empty header.
            params.put("secretaria", new Parameter(buscarNomeSecretaria(entidade).toUpperCase()));
            // Removes <p> and <br> and turns </p> and </br> into line breaks. For example,
            // "<p>A</p><p>B<br>C</p>" becomes "A\nBC\n". replaceAll takes a regex, but these tags
            // contain no special characters.
            String texto = textoTermoDeUso.replaceAll("<p>", "")
                    .replaceAll("<br>", "").replaceAll("</p>", "\n")
                    .replaceAll("</br>", "\n");
            params.put("termo", new Parameter(texto));
            params.put("responsavel", new Parameter(solicitacaoAlvaraController.getSolicitacaoAlvara().getNomeRazaoSocial()));
            // downloadTermo streams impressaoTermo, so this method must run first. If it has not,
            // the stream gets a null array.
            impressaoTermo = ((FacadeRelatorios) SpringContext.getBean(FacadeRelatorios.class)).imprimeRelatorio(relatorioJasper, null, null, params);
        }catch (BaseException e){
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException("Falha ao imprimir o relatório.");
        }
    }

    /**
     * Retorna o nome que será exibido no <i>Header</i> do relatório. <br>
     * Caso o parâmetro não esteja configurado ou esteja como <b>null</b> ele retornará apenas uma <i>String</i> vazia no relatório.
     *
     * @param entidadeDTO - Entidade a qual será buscado o parâmetro para exibir o nome da secretaria.
     * @return <i>String</i> vazia ou com o <b>Nome da Secretaria</b>.
     */
    private String buscarNomeSecretaria(final EntidadeAiseEntity entidadeDTO) throws BaseException {
        final ParametroAlvaraEntity parametroNomeSecretaria =
                ((FacadeRestricaoCadastro) SpringContext.getBean(FacadeRestricaoCadastro.class))
                            .getParametros(entidadeDTO, ParametroAlvaraEnum.NOME_SECRETARIA);
        return (Objects.nonNull(parametroNomeSecretaria) && Objects.nonNull(parametroNomeSecretaria.getValor())) ?
                parametroNomeSecretaria.getValor() : "";
    }

    public StreamedContent downloadTermo(){
        InputStream stream = new ByteArrayInputStream(impressaoTermo);
        // The file name ends with the current date in dd-MM-yyyy pattern plus ".pdf".
        String nomeRelatorio = "TERMOS_E_CONDIÇÕES_DE_USO_" + EloDateUtils.toAnsiDateString(new Date(), "dd-MM-yyyy");
        return new DefaultStreamedContent(stream, "application/pdf", nomeRelatorio+".pdf");
    }

    /**
     * @return Verificar parâmetro da entidade, se irá exibir o campo 'Área de Publicidade Public Luminada(m²) ou não.
     */
    protected boolean isExibeAreaPublicidadeLuminada() throws BaseException {
        String parametroExibeAreaPublica = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.EXIBE_AREA_PUBLICA_LUMINADA);
        return SimNaoEnum.equalSim(parametroExibeAreaPublica);
    }

    /**
     * <p>
     *     Método que instance um novo Bairro e um novo Logradouro associando o Bairro à cidade.
     * </p>
     */
    public void cadastrarNovoEndereco() throws BaseException {
        // Both the new bairro and the new logradouro take cidadeSelecionada as part of their key,
        // so a city must be chosen before this runs.
        instanciarNovoBairro();
        instanciarNovoLogradouro();
        carregarTiposLogradouro();
    }

    /**
     * <p>
     * Método responsável por instanciar um novo logradouro para ser inserido.
     * </p>
     */
    private void instanciarNovoLogradouro() {
        LogradouroPK id = new LogradouroPK();
        id.setCidade(cidadeSelecionada);
        this.novoLogradouro = new LogradouroEntity();
        novoLogradouro.setId(id);
        novoLogradouro.setInativo(SimNaoEnum.getNaoShortText());
    }

    /**
     * @throws BaseException
     * <p>
     * Método responsável por carregar os tipos de logradouros.
     * </p>
     */
    protected void carregarTiposLogradouro() throws BaseException {
        tiposLogradouro = ((FacadeEndereco) SpringContext.getBean(FacadeEndereco.class)).carregarTiposLogradouro();
    }

    /**
     * <p>
     * Método que tenta salvar o novo Bairro e o novo Logradouro.
     * </p>
     */
    public void salvarNovoEnderecoSocio() {
        try {
            // The bairro is saved before the logradouro. If the bairro fails, no logradouro is
            // attempted and the dialog stays open. If the logradouro fails, bairroSelecionado
            // already holds the saved bairro.
            salvarBairro();
            salvarLogradouro();
            RequestContext.getCurrentInstance().execute("dlgCadastroNovoEndereco.hide()");
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            ShowMessage.addWarnMessage("validacaoBairro", e.getMessage());
        }
    }

    /**
     * <p>
     * Método para salvar o novo logradouro. Em caso de exceção os erros são mostrados.
     * </p>
     */
    private void salvarLogradouro() throws Exception {
        try {
            if (Objects.isNull(novoLogradouro)) {
                throw new IllegalArgumentException("Não é possível salvar um Logradouro nulo!");
            }
            logradouroSelecionado = ((FacadeEndereco) SpringContext.getBean(FacadeEndereco.class)).salvarLogradouro(novoLogradouro);
        } catch (BaseException e) {
            logger.error(e.getMessage(), e);
            // The entity's own validation messages are shown first. The rethrow then carries only
            // the exception message.
            mostrarMensagensDeErro(novoLogradouro.getMensagensErro());
            throw new LogradouroException(e.getMessage());
        }
    }

    /**
     * <p>
     * Método para salvar o novo Bairro. Em caso de exceção os erros são mostrados.
     * </p>
     */
    private void salvarBairro() throws Exception {
        try {
            if (Objects.isNull(novoBairro)) {
                throw new IllegalArgumentException("Não é possível salvar um Bairro nulo!");
            }
            bairroSelecionado = ((FacadeEndereco) SpringContext.getBean(FacadeEndereco.class)).salvarBairro(novoBairro);
        } catch (BairroException e) {
            logger.error(e.getMessage(), e);
            mostrarMensagensDeErro(novoBairro.getMensagensErro());
            throw new BairroException(e.getMessage());
        }
    }

    /**
     * @param erros
     * <p>
     * Método que itera sobre a lista com os possíveis erros de validação retornados. Estes estarão dentro da exceção
     * lançada durante uma tentativa de persistência de um objeto.
     * </p>
     */
    private void mostrarMensagensDeErro(List<String> erros) {
        // All messages, including logradouro ones, go to the "validacaoBairro" component. A null
        // list would throw here.
        erros.forEach(e ->
                ShowMessage.addWarnMessage("validacaoBairro", e)
        );
    }

    /**
     * <p>
     * Método responsável por instanciar novo bairro
     * </p>
     */
    private void instanciarNovoBairro() {
        novoBairro = new BairroEntity();
        BairroPK idBairro = new BairroPK(null, cidadeSelecionada);
        novoBairro.setId(idBairro);
        // A new bairro starts neither logically excluded nor inactive. The key's first part is
        // left null.
        novoBairro.setExclusaoLogica(SimNaoEnum.getNaoShortText());
        novoBairro.setInativo(SimNaoEnum.getNaoShortText());
    }


    /**
     * Valida Regra
     */
    public void validaRegraCnpj() {
        try {
            // The rule is skipped for users with the duplicate-check role and when cpfCnpj is
            // empty. A failure only adds a warning and does not stop the flow.
            if (!getUsuarioLogado().isRoleVerificaCadastroDuplicado() && !EloStringUtils.isEmpty(solicitacaoAlvaraController.getSolicitacaoAlvara().getCpfCnpj())) {
                ((FacadeCadastroMobiliario) SpringContext.getBean(FacadeCadastroMobiliario.class))
                        .validaRegraCnpj(solicitacaoAlvaraController.getSolicitacaoAlvara(), getGerarRestricaoCadastroExistente());
            }
        } catch (BaseException e) {
            ShowMessage.addWarnMessage("msgValidacaoCnpj", e.getMessage());
        }
    }

    /**
     * <p>Anexa à solicitação o arquivo enviado com o termo de uso assinado, quando o anexo está habilitado.
     *
     * @param fileUploadEvent
     * @throws BaseException
     */
    public void adicionarArquivoTermoDeUso(final FileUploadEvent fileUploadEvent) throws BaseException {
        // The uploaded file is kept even when attachment is disabled. Each accepted upload appends
        // a new document, so repeated uploads add several documents.
        arquivoTermoDeUso = fileUploadEvent.getFile();
        if (habilitaBotaoAnexoTermoDeUso && arquivoTermoDeUso != null) {
            SolicitacaoAlvaraDocumentoEntity documentoTermoUso = new SolicitacaoAlvaraDocumentoEntity();
            documentoTermoUso.setDataInclusao(new Date());
            documentoTermoUso.setDescricao("Termo de Uso assinado.");
            documentoTermoUso.setDocumento(arquivoTermoDeUso.getContents());
            documentoTermoUso.setNomeArquivo(arquivoTermoDeUso.getFileName());
            documentoTermoUso.setTipoDocumento(carregarTipoDocumentoTermoDeUso());
            documentoTermoUso.setSolicitacaoAlvara(solicitacaoAlvaraController.getSolicitacaoAlvara());
            solicitacaoAlvaraController.getSolicitacaoAlvara().getDocumentos().add(documentoTermoUso);
        }
    }

    /**
     * @return REFERENCIA AO USUARIO LOGADO
     */
    public UsuarioEntity getUsuarioLogado() {
        // The authenticated principal must be a UsuarioEntity, or the cast throws
        // ClassCastException.
        return (UsuarioEntity) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
    }


}
