package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.DocumentoAtividadeTipoInscricaoVo;
import br.com.ralronex.portalarrecadacao.domain.vo.MensagemTipoInscricaoVo;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.ParametroNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryNaturezaSolicitacaoTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryParametroAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraDocumento;
import br.com.ralronex.portalarrecadacao.rest.imprimirdocumento.ImprimeDocumentoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraHelper;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.RegimeFiscalPeriodoRealAiseEntity;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.SituacaoMobiliarioAlvaraEnum;
import br.com.ralronex.tributacao.enumerator.TipoConfiguracaoAtividadeDocEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoAise;
import br.com.ralronex.tributacao.repository.aise.RepositoryPessoaMobiliario;
import br.com.ralronex.tributacao.repository.aise.RepositoryRegimeFiscalPeriodoRealAise;
import br.com.ralronex.tributacao.repository.aise.RepositorySituacaoMobiliario;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.math.EloNumberUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;
import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Scope;

/**
 * Prototype scope gives each injection point its own instance of this helper.
 */
@EloService(value = "srvSolicitacaoAlvaraHelper")
@Scope(value = "prototype")
public class SrvSolicitacaoAlvaraHelperImpl extends EloLogger implements SrvSolicitacaoAlvaraHelper {

    @Resource private RepositorySituacaoMobiliario repositorySituacaoMobiliario;
    @Resource private SrvDebitosPortal srvDebitosPortal;
    @Resource private RepositoryDocumentoAise repositoryDocumentoAise;
    @Resource private RepositoryParametroAlvara repositoryParametroAlvara;
    @Resource private RepositoryNaturezaSolicitacaoTipoInscricaoAlvara repositoryNaturezaSolicitacaoTipoInscricaoAlvara;
    @Resource private RepositorySolicitacaoAlvaraDocumento repositorySolicitacaoAlvaraDocumento;
    @Resource private RepositoryRegimeFiscalPeriodoRealAise repositoryRegimeFiscalPeriodoRealAise;
    @Resource private RepositoryPessoaMobiliario repositoryPessoaMobiliario;
    @Resource private ImprimeDocumentoAlvara imprimeDocumentoAlvara;
    @Resource private SrvConfiguracaoAtividade srvConfiguracaoAtividade;

    @Override
    public void verificaSituacaoEmAnalise(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        SituacaoMobiliarioAlvaraEnum situacao = null;

        CadastroMobiliarioEntity cadastroMobiliario = solicitacao.getCadastroMobiliario();

        boolean situacaoAlvaraVencido = this.isSituacaoMobiliarioAlvaraVencido(cadastroMobiliario);

        if (solicitacao.isSolicitacaoMEIPrestador() && situacaoAlvaraVencido) {
            situacao = SituacaoMobiliarioAlvaraEnum.SITUACAO_NAOEMITEISSEMITETAXAS;
        } else {
            SituacaoMobiliarioAlvaraEnum situacaoMobiliarioAlvara = SituacaoMobiliarioAlvaraEnum.SITUACAO_INICIAL_MOBILIARIO;

            // When ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS is Sim, the starting situation
            // is "updated by the board" instead of the initial one, so only registrations in that
            // situation become normal.
            if (br.com.ralronex.tributacao.enumerator.SimNaoEnum.equalSim(
                            this.getParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS).getValor())) {
                situacaoMobiliarioAlvara = SituacaoMobiliarioAlvaraEnum.SITUACAO_CADASTRO_ATUALIZADO_PELA_JUNTA;
            }

            if (this.temSituacao(cadastroMobiliario, situacaoMobiliarioAlvara)) {
                situacao = SituacaoMobiliarioAlvaraEnum.SITUACAO_NORMAL;
            }
        }

        // Null here means no rule matched, so alteraMobiliarioSituacao is not called.
        if (Objects.nonNull(situacao)) {
            srvDebitosPortal.alteraMobiliarioSituacao(solicitacao, situacao);
        }
    }

    private boolean temSituacao(CadastroMobiliarioEntity cadastroMobiliario, SituacaoMobiliarioAlvaraEnum situacao) {
        SituacaoMobiliarioEntity situacaoAise = repositorySituacaoMobiliario.getSituacaoMobiliario(situacao);

        // Matches on the id of the current situation. The result is false when no situation is
        // configured for the enum. The registration must have a current situation.
        return Objects.nonNull(situacaoAise) && cadastroMobiliario.getMobiliarioSituacaoAtual().getId().equals(situacaoAise.getId());
    }

    private boolean isSituacaoMobiliarioAlvaraVencido(CadastroMobiliarioEntity cadastroMobiliario) {
        return this.temSituacao(cadastroMobiliario, SituacaoMobiliarioAlvaraEnum.SITUACAO_VENCIDO);
    }

    /**
     * No new object is created. The request's existing fiscal regime period gets the
     * registration's unique general id and is returned as the same instance.
     */
    protected RegimeFiscalPeriodoRealAiseEntity criarRegimeFiscal(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        solicitacao.getRegimeFiscalPeriodo().setIdCadastro(solicitacao.getCadastroMobiliario().getCadastroGeral().getIdUnico());
        return solicitacao.getRegimeFiscalPeriodo();
    }

    protected void salvarRegimeFiscal(RegimeFiscalPeriodoRealAiseEntity regimeFiscalPeriodo) {
        repositoryRegimeFiscalPeriodoRealAise.saveOrUpdate(regimeFiscalPeriodo);
        // Flushing writes the saved regime to the database now, before the caller continues,
        // instead of waiting for the end of the unit of work.
        repositoryRegimeFiscalPeriodoRealAise.flush();
    }

    @Override
    public TipoInscricaoAlvaraEntity carregarTipoInscricaoDoMobiliario(CadastroMobiliarioEntity cadastroMobiliario) {
        TipoInscricaoAlvaraEntity tipoInscricaoAlvara = null;
        List<TipoInscricaoAlvaraEntity> tiposIncricaoAlvara = repositoryNaturezaSolicitacaoTipoInscricaoAlvara.carregarTiposInscricaoAlvaraAtivos();

        Map<String, TipoInscricaoAlvaraEntity> tiposInscricao = criarMapTipoInscricaoPorSigla(tiposIncricaoAlvara);

        if (tiposInscricao.get("M") != null) {
            tipoInscricaoAlvara = carregarTipoInscricaoDoMobiliarioMeiAtivo(cadastroMobiliario, tiposInscricao);
        } else {
            tipoInscricaoAlvara = carregarTipoInscricaoDoMobiliarioMeiInativo(cadastroMobiliario, tiposInscricao);
        }

        return tipoInscricaoAlvara;
    }

    private TipoInscricaoAlvaraEntity carregarTipoInscricaoDoMobiliarioMeiInativo(
                    CadastroMobiliarioEntity cadastroMobiliario,
                    Map<String, TipoInscricaoAlvaraEntity> tiposInscricao) {
        TipoInscricaoAlvaraEntity tipoInscricaoAlvara = null;

        try {
            // The order of checks matters. The MEI person type is tested before the area, so a MEI
            // with a used area still gets "M".
            if (cadastroMobiliario.getPessoaMobiliario().getPessoaMobiliario().equals(this.getPessoaMobiliarioMei().getPessoaMobiliario())) {
                tipoInscricaoAlvara = tiposInscricao.get("M");
            } else if (br.com.ralronex.util.math.EloNumberUtils.isBiggerThanZero(cadastroMobiliario.getAreaUtilizada())) {
                if ("J".equals(cadastroMobiliario.getCadastroGeral().getPessoa().getTipoPessoa())) {
                    tipoInscricaoAlvara = tiposInscricao.get("N");
                } else {
                    tipoInscricaoAlvara = tiposInscricao.get("C");
                }
            } else {
                tipoInscricaoAlvara = tiposInscricao.get("P");
            }
        } catch (BaseException e) {
            // A BaseException while loading the MEI person type is logged and swallowed, so the
            // caller receives null instead of an exception.
            logger.error(String.format("Falha ao carregar o objeto pessoa mobiliário : %s", e.getMessage()), e);
        }

        return tipoInscricaoAlvara;
    }

    private TipoInscricaoAlvaraEntity carregarTipoInscricaoDoMobiliarioMeiAtivo(
                    CadastroMobiliarioEntity cadastroMobiliario,
                    Map<String, TipoInscricaoAlvaraEntity> tiposInscricao) {
        TipoInscricaoAlvaraEntity tipoInscricaoAlvara = null;

        if (!EloListUtils.safeIsEmpty(cadastroMobiliario.getMobiliarioAtividadeMeis())) {
            tipoInscricaoAlvara = tiposInscricao.get("M");
        } else if (!EloListUtils.safeIsEmpty(cadastroMobiliario.getMobiliarioCnaes())) {
            tipoInscricaoAlvara = tiposInscricao.get("N");
        } else if (!EloListUtils.safeIsEmpty(cadastroMobiliario.getMobiliarioCbos())) {
            tipoInscricaoAlvara = tiposInscricao.get("C");
        }

        return tipoInscricaoAlvara;
    }

    /**
     * If two active types share a sigla, the later one in the list replaces the earlier one.
     */
    private Map<String, TipoInscricaoAlvaraEntity> criarMapTipoInscricaoPorSigla(List<TipoInscricaoAlvaraEntity> tiposIncricaoAlvara) {
        Map<String, TipoInscricaoAlvaraEntity> tiposInscricao = Maps.newHashMap();

        for (TipoInscricaoAlvaraEntity tipo : tiposIncricaoAlvara) {
            tiposInscricao.put(tipo.getSigla(), tipo);
        }

        return tiposInscricao;
    }

    /**
     * Returns null when TIPOPESSOA_MEI or its value is absent. The value must parse as a long id,
     * otherwise Long.valueOf throws NumberFormatException.
     */
    private PessoaMobiliarioEntity getPessoaMobiliarioMei() throws BaseException {
        ParametroAlvaraEntity param = this.getParametroAlvara(ParametroAlvaraEnum.TIPOPESSOA_MEI);
        PessoaMobiliarioEntity pessoaMobiliario = null;

        if (Objects.nonNull(param) && Objects.nonNull(param.getValor())) {
            pessoaMobiliario = repositoryPessoaMobiliario.load(Long.valueOf(param.getValor()));
        }

        return pessoaMobiliario;
    }

    public void validarImpressaoLicencaSanitaria(SolicitacaoAlvaraEntity solicitacao) throws ValidacaoException {
        // The check is collected into the exception object, and lancarException then decides
        // whether anything is thrown.
        ValidacaoException ve = new ValidacaoException();

        if (solicitacao.hasLaudoNaoLiberado(solicitacao)) {
            ve.adicionarMensagem("Todos os Laudos devem estar liberados!");
        }

        ve.lancarException();
    }

    @Override
    public void imprimirLicencaSanitaria(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // Validation runs before the lookup, so a request with any laudo not released never
        // reaches the document query.
        validarImpressaoLicencaSanitaria(solicitacao);

        // Takes the most recent of both definitive and provisional sanitary licences, so either
        // kind may be reprinted.
        DocumentoAiseEntity licencaSanitariaMaisRecente = repositoryDocumentoAise.getLicencaSanitariaMaisRecente(solicitacao.getCadastroMobiliario()
                .getId(),
                Lists.newArrayList(DocumentoTipoEnum.LICENCA_SANITARIA.getCodigo(), DocumentoTipoEnum.LICENCA_SANITARIA_PROVISORIA.getCodigo()));

        validarDocumentoParaImpressao(licencaSanitariaMaisRecente);

        try {
            imprimeDocumentoAlvara.reimpressaoDocumentoAlvara(
                    Long.toString(licencaSanitariaMaisRecente.getId().getDocumento().longValue()),
                    licencaSanitariaMaisRecente.getId().getExercicio(),
                    (licencaSanitariaMaisRecente.getId().getTipoDocumento().getTipoDocumento()));
        } catch (URISyntaxException e) {
            logger.error(e.getMessage(), e);
            // URISyntaxException is rethrown as ValidacaoException, so callers handle it like any
            // other print refusal.
            throw new ValidacaoException(e.getMessage());
        }
    }

    @Override
    public void imprimirDocumento(CadastroGeralAisePK cadastrogeral, Long tipoDocumento) throws BaseException {

        DocumentoAiseEntity documento = getUltimoDocumentoEmitido(cadastrogeral, tipoDocumento);

        validarDocumentoParaImpressao(documento);

        try {
            imprimeDocumentoAlvara.reimpressaoDocumentoAlvara(
                    Long.toString(
                            documento.getId().getDocumento().longValue()),
                    documento.getId().getExercicio(),
                    tipoDocumento);
        } catch (URISyntaxException e) {
            logger.error(e.getMessage(), e);
            throw new ValidacaoException(e.getMessage());
        }

    }

    public void validarDocumentoParaImpressao(DocumentoAiseEntity documento) throws ValidacaoException {
        // Missing documents, documents without an id, and documents cancelled by their own flag or
        // by their situation all give the same "not found" message. The situation is read only
        // after the first three checks pass, so it must then be non-null.
        if (documento == null
        		|| documento.getId() == null
        		|| "S".equals(documento.getCancelado())
        		|| "S".equals(documento.getSituacao().getCancelamento()))  {
            throw new ValidacaoException("Não foi encontrado nenhum documento para este cadastro. Entre em contato com a prefeitura.");
        }
    }

    @Override
    public MensagemTipoInscricaoVo definirMensagemTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {

        StringBuilder msg = new StringBuilder("");
        String title = "";

        if (tipoInscricao != null) {

            if ("M".equals(tipoInscricao.getSigla())) {
                title = "Microempreendedor Individual (MEI)";
                msg.append("É a pessoa que trabalha por conta própria e que se legaliza como pequeno ");
                msg.append("empresário. Para ser um microempreendedor individual, é necessário faturar ");
                msg.append("no máximo até R$ 60.000,00 por ano e não ter participação em ");
                msg.append("outra empresa como sócio ou titular. O MEI também pode ter um ");
                msg.append("empregado contratado que receba o salário mínimo ou o piso da categoria.");
            } else if ("P".equals(tipoInscricao.getSigla())) {
                msg.append("Prestador de Serviços sem Alvará de Localização");
                msg.append("É uma modalidade de licença para aquelas empresas prestadoras de serviços ");
                msg.append("que não possuem atividade localizada, e que necessitam apenas de endereço para ");
                msg.append("contato (ponto de referência). A sede da empresa, que deverá ser a residência de um ");
                msg.append("dos sócios, será exclusivamente para contato. No local não poderá haver atendimento ");
                msg.append("ao público, nem estoque de mercadorias ou equipamentos.");
            } else if ("N".equals(tipoInscricao.getSigla())) {
                title = "Normal (Com alvará)";
                msg.append("O Alvará de Localização é a licença emitida pela Prefeitura para os ");
                msg.append("estabelecimentos comerciais, industriais, de prestação de serviços ou de outra ");
                msg.append("natureza que poderá se estabelecer ou funcionar no Município, e que atestará as ");
                msg.append("condições do estabelecimento concernentes à localização, à segurança, ");
                msg.append("à higiene, à saúde, à ordem, aos costumes, ao exercício de atividades dependentes ");
                msg.append("de concessão, permissão ou autorização do Poder Público, à tranqüilidade pública, ");
                msg.append("ao respeito à propriedade e aos direitos individuais ou coletivos, à garantia do ");
                msg.append("cumprimento da legislação urbanística e demais normas de posturas.");
            }
        }
        return new MensagemTipoInscricaoVo(title, msg.toString());
    }

    @Override
    public void validarDocObrigatorioPorAtividade(SolicitacaoAlvaraEntity solicitacao, List<SolicitacaoAlvaraDocumentoEntity> documentos)
            throws BaseException {

        List<DocumentoAtividadeTipoInscricaoVo> documentosObrigatorios = srvConfiguracaoAtividade.carregarDocumentosPorAtividadeETipoInscricao(solicitacao,
                TipoConfiguracaoAtividadeDocEnum.RENOVACAO);

        if (!EloListUtils.safeIsEmpty(documentosObrigatorios)) {
            for (DocumentoAtividadeTipoInscricaoVo docObrigatorio : documentosObrigatorios) {

                if (SimNaoEnum.SIM.getShortText().equals(docObrigatorio.getObrigatorio()) && !isDocValidadoNaSolicitacao(docObrigatorio, solicitacao)) {

                    if (!EloListUtils.safeIsEmpty(documentos)) {
                        boolean validarDocumentosPorAtividade = true;
                        // The loop does not break early; a single type match anywhere in the list
                        // is enough to clear the flag.
                        for (SolicitacaoAlvaraDocumentoEntity docRenovacao : documentos) {
                            if (docObrigatorio.getTipoDocumento().getTipoDocumento().equals(docRenovacao.getTipoDocumento().getTipoDocumento())) {
                                validarDocumentosPorAtividade = false;
                            }
                        }

                        if (validarDocumentosPorAtividade) {
                            throw new SolicitacaoAlvaraException(
                                    String.format("O documento %s é obrigatório para as atividades da solicitação",
                                            docObrigatorio.getTipoDocumento().getDescricao()));
                        }
                    } else {
                        throw new SolicitacaoAlvaraException(
                                String.format("O documento %s é obrigatório para as atividades da solicitação",
                                        docObrigatorio.getTipoDocumento().getDescricao()));
                    }
                }
            }
        }
    }

    private boolean isDocValidadoNaSolicitacao(DocumentoAtividadeTipoInscricaoVo docObrigatorio, SolicitacaoAlvaraEntity solicitacao)
            throws SolicitacaoAlvaraException {

        return possuiOutroDocumentoValidadoParaMesmoTipo(docObrigatorio.getTipoDocumento(), solicitacao.getDocumentos());
    }

    /**
     * The parameter is read for the current tributação entity. If it is missing,
     * ParametroNaoEncontradoException is thrown rather than returning false.
     */
    protected boolean isSituacaoValidaTipoPessoaMEI(CadastroMobiliarioEntity cadastroMobiliario) throws BaseException {
        ParametroAlvaraEntity parametro = repositoryParametroAlvara.getParametroAlvara(
                this.getEntidadeTributacao().getId().getEntidade(),
                ParametroAlvaraEnum.TIPOPESSOA_MEI);
        if (parametro == null) {
            throw new ParametroNaoEncontradoException(
                    EloStringUtils.build("Parâmetro ", ParametroAlvaraEnum.TIPOPESSOA_MEI, " não encontrado"));
        }
        return isPessoaValida(cadastroMobiliario, parametro);
    }

    /**
     * The parameter value is a comma-separated list of person-type codes. For example, "1,5"
     * accepts person type 5. Entries are compared as exact strings with no trimming, so "1, 5"
     * would not match 5. A blank value throws before any comparison.
     */
    protected boolean isPessoaValida(CadastroMobiliarioEntity cadastroMobiliario,
            ParametroAlvaraEntity parametro) throws ParametroNaoEncontradoException {
        if (StringUtils.isBlank(parametro.getValor())) {
            throw new ParametroNaoEncontradoException(String.format("O parâmetro %s não está configurado.", parametro.getParametro()));
        }

        String[] tiposPessoa = null;
        if (!br.com.ralronex.util.string.EloStringUtils.isEmpty(parametro.getValor())) {
            tiposPessoa = parametro.getValor().split(",");
        }

        List<String> lista = new ArrayList<>();
        if (tiposPessoa != null) {
            lista = new ArrayList<>(Arrays.asList(tiposPessoa));
        }

        return (lista.stream().anyMatch((i) -> cadastroMobiliario.getPessoaMobiliario().getPessoaMobiliario().toString().equals(i)));
    }

    /**
     * Only documents without an id get a new sequence value. Every document, new or old, is linked
     * back to the request. The request itself is not saved here.
     */
    protected void salvarSolicitacaoDocumentos(SolicitacaoAlvaraEntity solicitacao) {

        if (!EloListUtils.safeIsEmpty(solicitacao.getDocumentos())) {
            for (SolicitacaoAlvaraDocumentoEntity doc : solicitacao.getDocumentos()) {
                if (doc.idIsNull()) {
                    doc.setSolicitacaoAlvaraDocumento(repositorySolicitacaoAlvaraDocumento.getSequence());
                }
                doc.setSolicitacaoAlvara(solicitacao);
            }
        }
    }

}
