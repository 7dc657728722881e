package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ScriptAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoContratoSocialPessoaEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.dto.VerificacaoGeracaoLaudoDTO;
import br.com.ralronex.portalarrecadacao.enumerator.GrauDeRiscoEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoScriptAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Atividades;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Pergunta;
import br.com.ralronex.portalarrecadacao.repository.RepositoryClassificacaoTipoInscricao;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryScriptAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocial;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoContratoSocialPessoa;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoDocRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoLaudo;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoDocumentosDTO;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvara;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.ClassificacaoMobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.TipoDocumentoRedeSimEnum;
import br.com.ralronex.tributacao.enumerator.TipoLaudoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryCadastroMobiliario;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.common.collect.Lists;
import com.google.gson.Gson;

import groovy.lang.GroovyShell;
import groovy.lang.Script;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.lang3.StringUtils;
import org.springframework.context.annotation.Scope;

@EloService(value = "srvSolicitacaoAlvara")
@Scope(value = "prototype")
public class SrvSolicitacaoAlvaraImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvSolicitacaoAlvara {

    @Resource
    private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

    @Resource
    private RepositoryCadastroMobiliario repositoryCadastroMobiliario;

    @Resource
    private RepositorySolicitacaoAlvaraAtividade repositorySolicitacaoAlvaraAtividade;

    @Resource
    private RepositoryTipoLaudo repositoryTipoLaudo;

    @Resource
    private RepositoryConsultaRedeSim repositoryConsultaRedeSim;

    @Resource
    private RepositorySolicitacaoContratoSocial repositorySolicitacaoContratoSocial;

    @Resource
    private RepositorySolicitacaoContratoSocialPessoa repositorySolicitacaoContratoSocialPessoa;

    @Resource
    private RepositoryClassificacaoTipoInscricao repositoryClassificacaoTipoInscricao;

    @Resource
    private RepositoryScriptAlvara repositoryScriptAlvara;

    @Resource
    private RepositorySolicitacaoDocRedeSim repositorySolicitacaoDocRedeSim;

    /**
     * A blank parameter value leaves the mobiliary record unchanged; a value that is not a whole
     * number makes Long.valueOf throw NumberFormatException.
     */
    protected void salvarCategoriaMobiliario(
            final SolicitacaoAlvaraEntity solicitacao,
            final ParametroAlvaraEnum parametro
    ) throws BaseException {
        ParametroAlvaraEntity codigoCategoriaMobiliario = this.getParametroAlvaraNaoTrataValorNull(parametro);
        if (!EloStringUtils.isEmpty(codigoCategoriaMobiliario.getValor())) {
            CategoriaMobiliarioEntity categoriaMobiliario = this.carregarCategoriaMobiliario(codigoCategoriaMobiliario.getValor());
            solicitacao.getCadastroMobiliario().setCategoriaMobiliario(categoriaMobiliario);
            repositoryCadastroMobiliario.saveOrUpdate(solicitacao.getCadastroMobiliario());
        }
    }

    private CategoriaMobiliarioEntity carregarCategoriaMobiliario(String valor) {
        return repositoryCategoriaMobiliario.recuperarCategoriaMobiliario(Long.valueOf(valor));
    }

    /**
     * Same rule as for the category: a blank value is skipped, and a non-numeric value throws.
     */
    protected void salvarClassificacaoMobiliario(
            final SolicitacaoAlvaraEntity solicitacao,
            final ParametroAlvaraEnum parametro
    ) throws BaseException {
        ParametroAlvaraEntity codigoClassificacaoMobiliario = this.getParametroAlvaraNaoTrataValorNull(parametro);
        if (!EloStringUtils.isEmpty(codigoClassificacaoMobiliario.getValor())) {
            final ClassificacaoMobiliarioEntity classificacaoMobiliario = carregarClassificacaoMobiliaria(codigoClassificacaoMobiliario.getValor());
            solicitacao.getCadastroMobiliario().setClassificacaoMobiliario(classificacaoMobiliario);
            repositoryCadastroMobiliario.saveOrUpdate(solicitacao.getCadastroMobiliario());
        }
    }

    private ClassificacaoMobiliarioEntity carregarClassificacaoMobiliaria(String valor) {
        return repositoryClassificacaoMobiliario.recuperarClassificacaoMobiliario(Long.valueOf(valor));
    }

    /**
     * An unconfigured parameter is an error. A blank or non-numeric value is ignored without
     * error, unlike the category and classification parameters.
     */
    protected void salvarNaturezaJuridicaMeiMobiliario(
            final SolicitacaoAlvaraEntity solicitacaoAlvara,
            final ParametroAlvaraEnum codNaturezaJuridicaMei
    ) throws BaseException {
        final ParametroAlvaraEntity param = this.getParametroAlvara(codNaturezaJuridicaMei);
        if (Objects.isNull(param)) {
            throw new SolicitacaoAlvaraException(String.format(
                    "Par\u00e2metro  %s n\u00e3o configurado.",
                    codNaturezaJuridicaMei
            ));
        }

        if (!EloStringUtils.isEmpty(param.getValor())) {
            if (StringUtils.isNumeric(param.getValor())) {
                NaturezaJuridicaEntity naturezaJuridicaEntity = repositoryNaturezaJuridica.findById(Long.valueOf(param.getValor()));
                solicitacaoAlvara.getCadastroMobiliario().setNaturezaJuridica(naturezaJuridicaEntity);
                repositoryCadastroMobiliario.saveOrUpdate(solicitacaoAlvara.getCadastroMobiliario());
            }
        }
    }

    /**
     * Builds a new request for the current exercise from an existing one and persists it with its
     * own id, number, activities, social contract, laudos and history. Any failure is logged and
     * rethrown as SolicitacaoAlvaraException carrying only the caught exception's cause, so when
     * that cause is null the chain is empty and the original error appears only in the log.
     */
    @Override
    public SolicitacaoAlvaraEntity clonarSolicitacaoNaRenovacao(SolicitacaoAlvaraEntity solicitacaoAlvara) throws SolicitacaoAlvaraException {
        SolicitacaoAlvaraEntity solicitacao = null;
        try {
            UsuarioEntity usuarioLogado = (UsuarioEntity) this.getUsuarioLogado();
            solicitacao = (SolicitacaoAlvaraEntity) solicitacaoAlvara.clone();
            // The copy starts without laudos and without the source number and id; the laudos are
            // generated again for it below.
            solicitacao.setLaudos(null);

            solicitacao.setNumeroSolicitacao(null);

            solicitacao.setExercicio(this.getExercicio());
            solicitacao.setSolicitacaoAlvara(null);
            solicitacao.setNumeroAlvara(null);
            solicitacao.setDataSolicitacao(new Date());
            solicitacao.setRenovacao(SimNaoEnum.getNaoShortText());
            solicitacao.setUsuario(usuarioLogado);
            solicitacao.setSolicitacaoAlvara(repositorySolicitacaoAlvara.getSequence());
            solicitacao.setNumeroSolicitacao(repositorySolicitacaoAlvara.getNumeroSolicitacao(1L, this.getExercicio()));
            solicitacao.setSolicitacaoAlvaraAtividades(getSolicitacaoAtividades(solicitacao));

            getSolicitacaoContratoSocial(solicitacao);

            // The new request is saved before laudos, history and the RedeSim link are written,
            // and all of them receive this saved instance.
            repositorySolicitacaoAlvara.saveOrUpdate(solicitacao);

            geraLaudos(solicitacao);
            newHistoricoRenovacao(solicitacao, usuarioLogado, "Solicita\u00e7\u00e3o de Alvar\u00e1 Definitivo");

            // The SOLICITACAO consultation of the same protocol is repointed to the new request;
            // if none exists, the dereference below fails and goes to the catch.
            SolicitacaoRedeSimEntity solicitacaoRedeSim = repositoryConsultaRedeSim.getConsultaByTipo(
                    solicitacao.getProtocoloRedeSim(), TipoSolicitacaoRedeSimEnum.SOLICITACAO
            );
            solicitacaoRedeSim.setSolicitacaoAlvara(solicitacao);

            repositoryConsultaRedeSim.saveOrUpdate(solicitacaoRedeSim);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException("N\u00e3o foi poss\u00edvel criar a nova Solicita\u00e7\u00e3o", e.getCause());
        }
        return solicitacao;
    }


    /**
     * Always replaces the request's social contract with a new one with a fresh id. Each person is
     * cloned with a new id and attached to it; with no contract or no people the new contract gets
     * an empty list.
     */
    private void getSolicitacaoContratoSocial(SolicitacaoAlvaraEntity solicitacao) throws CloneNotSupportedException {
        SolicitacaoContratoSocialEntity solicitacaoContratoSocial = new SolicitacaoContratoSocialEntity();
        solicitacaoContratoSocial.setId(repositorySolicitacaoContratoSocial.getSequence());
        solicitacaoContratoSocial.setSolicitacaoAlvara(solicitacao);
        List<SolicitacaoContratoSocialPessoaEntity> contratoPessoas = Lists.newArrayList();
        if (Objects.nonNull(solicitacao.getContratoSocial()) && !EloListUtils.safeIsEmpty(solicitacao.getContratoSocial().getPessoas())) {
            for (SolicitacaoContratoSocialPessoaEntity contratoPessoa : solicitacao.getContratoSocial().getPessoas()) {
                SolicitacaoContratoSocialPessoaEntity newContratoPessoa = (SolicitacaoContratoSocialPessoaEntity) contratoPessoa.clone();
                newContratoPessoa.setId(repositorySolicitacaoContratoSocialPessoa.getSequence());
                newContratoPessoa.setContratoSocial(solicitacaoContratoSocial);
                contratoPessoas.add(newContratoPessoa);
            }
        }
        solicitacao.setContratoSocial(solicitacaoContratoSocial);
        solicitacaoContratoSocial.setPessoas(contratoPessoas);
    }

    /**
     * Each activity gets a new sequence id and is pointed at the given request; the returned list
     * keeps the source order.
     */
    private List<SolicitacaoAlvaraAtividadeEntity> getSolicitacaoAtividades(SolicitacaoAlvaraEntity solicitacao) {
        List<SolicitacaoAlvaraAtividadeEntity> atividades = Lists.newArrayList();
        for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades()) {
            SolicitacaoAlvaraAtividadeEntity ati = new SolicitacaoAlvaraAtividadeEntity();
            ati = atividade;
            ati.setSolicitacaoAlvara(solicitacao);
            ati.setIdSolicitacaoAtividade(repositorySolicitacaoAlvaraAtividade.getSequence());
            atividades.add(ati);
        }
        return atividades;
    }

    /**
     * Both parts are required, otherwise the result is null. The parts are joined as they are, so
     * "44" and "30001234" give "4430001234".
     */
    protected String preencherTelefone(String ddd, String telefone) {
        if (!EloStringUtils.isEmpty(ddd) && !EloStringUtils.isEmpty(telefone)) {
            return ddd.concat(telefone);
        }
        return null;
    }

    /**
     * An id is assigned only when the classification exists and has none; an existing id is kept
     * and a null request is a no-op.
     */
    @Override
    public void verificarIdClassificacaoTipoInscricao(SolicitacaoAlvaraEntity solicitacao) {
        if (solicitacao != null
                && solicitacao.getClassificacaoTipoInscricao() != null
                && solicitacao.getClassificacaoTipoInscricao().getIdClassificacaoTipoInscricao() == null) {
            solicitacao.getClassificacaoTipoInscricao()
                    .setIdClassificacaoTipoInscricao(repositoryClassificacaoTipoInscricao.getSequence());
        }
    }

    /**
     * Laudos are evaluated only for a low-risk request when GERA_LAUDO_RISCO_B is "N", or when the
     * protocol has ALVARA_LOCALIZACAO documents. Otherwise this returns an empty list and leaves
     * the risk grade untouched. Any exception is rethrown unchecked.
     */
    private List<LaudoExigidoEntity> getLaudosExigidosScriptAlvaraDasAtividades(SolicitacaoAlvaraEntity solicitacaoAlvara, String protocoloRedeSim) {
        try {
            List<LaudoExigidoEntity> laudos = new ArrayList<>();
            List<SolicitacaoDocRedeSimEntity> solicitacoesDocByProtocolo = repositorySolicitacaoDocRedeSim
                    .findSolicitacaoDocumentoByProtocoloAndTipoDocumento(protocoloRedeSim, TipoDocumentoRedeSimEnum.ALVARA_LOCALIZACAO.getCodigo());
            if ((solicitacaoAlvara.isGrauRiscoBaixo() && SimNaoEnum.getNaoShortText().equals(UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.GERA_LAUDO_RISCO_B))) ||
                    !EloListUtils.safeIsEmpty(solicitacoesDocByProtocolo)) {

                List<String> atividades = solicitacaoAlvara.getSolicitacaoAlvaraAtividades().stream()
                        .map(SolicitacaoAlvaraAtividadeEntity::getCodigoAtividade)
                        .collect(Collectors.toList());
                // With no activities on the request, the CNAE codes from the RedeSim company data
                // are used instead.
                if (EloListUtils.safeIsEmpty(atividades)) {
                    SolicitacaoRedeSimEntity solicitacao = repositoryConsultaRedeSim
                            .getConsultaByTipo(protocoloRedeSim, TipoSolicitacaoRedeSimEnum.SOLICITACAO);

                    if (Objects.nonNull(solicitacao)) {
                        SolicitacaoAlvaraRedeSimDTO solicitacaoDTO = SolicitacaoAlvaraRedeSimDTO.of(solicitacao.getArquivoDadosEmpresa());
                        if (Objects.nonNull(solicitacaoDTO)) {
                            atividades = solicitacaoDTO.getDados_solicitacao().getEmpresa().getAtividades().stream()
                                    .map(Atividades::getCo_cnae).collect(Collectors.toList());
                        }
                    }
                }

                List<Pergunta> perguntas = this.getPerguntas(solicitacoesDocByProtocolo);
                SolicitacaoAlvaraRedeSimDTO solicitacaoRedeSim = this.getSolicitacaoRedeSim(protocoloRedeSim);
                VerificacaoGeracaoLaudoDTO verificacaoGeracaoLaudoDto = new VerificacaoGeracaoLaudoDTO(
                        atividades, perguntas, solicitacaoRedeSim
                );

                // Zoning scripts and scripts without source code are never run here.
                List<ScriptAlvaraEntity> scriptsGeracaoLaudo = repositoryScriptAlvara.findAll()
                        .stream()
                        .filter(scriptAlvara -> !scriptAlvara.getTipo().equals(TipoScriptAlvaraEnum.ZONEAMENTO_LOCACIONAL)
                                && Objects.nonNull(scriptAlvara.getCodigoFonte()))
                        .collect(Collectors.toList());

                // A repeated laudo type code makes toMap throw IllegalStateException, which ends
                // up wrapped by the catch below.
                Map<TipoLaudoEnum, TipoLaudoEntity> tiposLaudo = repositoryTipoLaudo.getTipoLaudo()
                        .stream()
                        .collect(Collectors.toMap(TipoLaudoEntity::getCodigo, Function.identity()));

                List<GrauDeRiscoEnum> grausDeRiscos = new ArrayList<>();
                for (ScriptAlvaraEntity scriptAlvara : scriptsGeracaoLaudo) {
                    // A script runs only if its type's sigla maps to a registered laudo type. Only
                    // RISCO_ALTO and RISCO_BAIXO results require a laudo, so any other result
                    // still counts toward the grade.
                    TipoLaudoEntity tipoLaudo = tiposLaudo.get(TipoLaudoEnum.fromCodigo(scriptAlvara.getTipo().getSigla()));
                    if (Objects.nonNull(tipoLaudo)) {
                        GrauDeRiscoEnum grauRisco = this.execScriptGroovy(scriptAlvara, verificacaoGeracaoLaudoDto);
                        grausDeRiscos.add(grauRisco);
                        if (GrauDeRiscoEnum.RISCO_ALTO.equals(grauRisco) || GrauDeRiscoEnum.RISCO_BAIXO.equals(grauRisco)) {
                            LaudoExigidoEntity laudo = new LaudoExigidoEntity();
                            laudo.setTipoLaudo(tipoLaudo);
                            laudos.add(laudo);
                        }
                    }
                }

                // The grade is changed only if at least one script ran.
                this.updateGrauRiscoSolicitcaoAlvara(solicitacaoAlvara, grausDeRiscos);

            }
            return laudos;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only the first document's arquivoSolicitacao is parsed for the questionnaire; with no
     * documents the list is empty.
     */
    private List<Pergunta> getPerguntas(List<SolicitacaoDocRedeSimEntity> solicitacoesDocumentosRedeSim) {
        if (EloListUtils.safeIsEmpty(solicitacoesDocumentosRedeSim)) {
            return Collections.emptyList();
        }

        SolicitacaoDocumentosDTO solicitacaoDocumentosDTO = new Gson().fromJson(
                solicitacoesDocumentosRedeSim.stream().findFirst().get().getArquivoSolicitacao(),
                SolicitacaoDocumentosDTO.class
        );

        return solicitacaoDocumentosDTO.getDados_solicitacao_documento().getQuestionario();
    }

    /**
     * Returns an empty DTO rather than null when the protocol has no SOLICITACAO consultation.
     */
    public SolicitacaoAlvaraRedeSimDTO getSolicitacaoRedeSim(String protocoloRedeSim) {
        SolicitacaoRedeSimEntity solicitacaoRedeSimEntity = repositoryConsultaRedeSim.getConsultaByTipo(protocoloRedeSim, TipoSolicitacaoRedeSimEnum.SOLICITACAO);
        if (Objects.isNull(solicitacaoRedeSimEntity)) {
            return new SolicitacaoAlvaraRedeSimDTO();
        }
        return SolicitacaoAlvaraRedeSimDTO.of(solicitacaoRedeSimEntity.getArquivoDadosEmpresa());
    }

    /**
     * Each call uses a new shell. The parsed script is exposed as scriptLaudo, so its source must
     * define verifyGeracaoLaudo taking the DTO and returning a String; any other return type fails
     * the cast.
     */
    private GrauDeRiscoEnum execScriptGroovy(
            final ScriptAlvaraEntity scriptAlvara, final VerificacaoGeracaoLaudoDTO verificacaoGeracaoLaudoDTO){

        GroovyShell shell = new GroovyShell();
        Script script = shell.parse(scriptAlvara.getCodigoFonte());
        shell.setVariable("scriptLaudo", script);
        shell.setVariable(
                "verificacaoGeracaoLaudoDTO",
                verificacaoGeracaoLaudoDTO);

        return GrauDeRiscoEnum.fromString((String) shell.evaluate(
                        "scriptLaudo.verifyGeracaoLaudo(verificacaoGeracaoLaudoDTO)"));
    }

    /**
     * Priority is RISCO_ALTO, then RISCO_BAIXO, then RISCO_LIBERDADE_ECONOMICA. [RISCO_BAIXO,
     * RISCO_ALTO] gives alto, [RISCO_BAIXO] gives baixo, and a list with neither gives liberdade
     * economica. An empty list changes and saves nothing.
     */
    private void updateGrauRiscoSolicitcaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara, List<GrauDeRiscoEnum> grausDeRiscos) {
        if (!EloListUtils.safeIsEmpty(grausDeRiscos)) {
            if (grausDeRiscos.stream().anyMatch(GrauDeRiscoEnum.RISCO_ALTO::equals)) {
                solicitacaoAlvara.setGrauRisco(GrauDeRiscoEnum.RISCO_ALTO.getSigla());
                repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
            } else {
                solicitacaoAlvara.setGrauRisco(GrauDeRiscoEnum.RISCO_LIBERDADE_ECONOMICA.getSigla());
                if (grausDeRiscos.stream().anyMatch(GrauDeRiscoEnum.RISCO_BAIXO::equals)) {
                    solicitacaoAlvara.setGrauRisco(GrauDeRiscoEnum.RISCO_BAIXO.getSigla());
                }
                repositorySolicitacaoAlvara.saveOrUpdate(solicitacaoAlvara);
            }
        }
    }

    /**
     * All three conditions must hold. The MEI check comes first, so the two parameters are read
     * only for MEI requests.
     */
    public boolean isMeisECriaLaudosAoRececerDadosEmpresaEnviaInscricaoComDadosAtualizados(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        return solicitacaoAlvara.isSolicitacaoMEI() &&
                SimNaoEnum.getSimShortText().equals(getParametroAlvara(ParametroAlvaraEnum.CRIA_LAUDOS_AO_RECEBER_DADOS_EMPRESA).getValor()) &&
                SimNaoEnum.getSimShortText().equals(getParametroAlvara(ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS).getValor());
    }

}
