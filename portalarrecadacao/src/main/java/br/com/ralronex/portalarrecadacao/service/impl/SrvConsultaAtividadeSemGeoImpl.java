/*
 * Validates an activity chosen for a permit request without a geographic service and, if it
 * passes, appends it to the activity list held in the shared ConsultaAtividadeVo.
 * setConsultaAtividadeVo must run before consultar or any other method that reads that value
 * object. consultar resolves the activity's configuration by request type (MEI, CNAE or CBO), then
 * checks either the axis or the zoning of the main street front; a Groovy script run against the
 * RedeSim consultation file may settle zoning. The class also builds semicolon-separated
 * requirement and prohibition texts for a request and collects required reports, while several
 * overrides do nothing, return false or throw.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoExigidoEntity;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.ProibicaoEntity;
import br.com.ralronex.portalarrecadacao.domain.ScriptAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;
import br.com.ralronex.portalarrecadacao.domain.ZoneamentoPermitidoEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.ConsultaAtividadeVo;
import br.com.ralronex.portalarrecadacao.dto.RespostaScriptZoneamentoLocacionalDTO;
import br.com.ralronex.portalarrecadacao.dto.ZoneamentoPermitidoDTO;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoScriptAlvaraEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.ValidaEixoZoneamentoPontoReferenciaTipoInscricao;
import br.com.ralronex.portalarrecadacao.exception.AnexoRedeSimNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoConfiguradaException;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoPermitidaException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoExigido;
import br.com.ralronex.portalarrecadacao.repository.RepositoryProibicaoAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryScriptAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvConsultaAtividadeSemGeo;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RetornaAtividadeResponse;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaEntity;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.EixoEntity;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.util.list.EloListUtils;

import groovy.lang.GroovyShell;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Resource;

/**
 * All per-query state lives in consultaAtividadeVo, which is set from outside; every method that
 * reads it throws NullPointerException if the setter was never called.
 */
public class SrvConsultaAtividadeSemGeoImpl extends SrvConsultaAtividadeImpl implements SrvConsultaAtividadeSemGeo {

    protected ConsultaAtividadeVo consultaAtividadeVo;

    @Resource
    private RepositoryConfiguracaoAtividade repositoryConfiguracaoAtividade;
    @Resource
    private RepositoryLaudoExigido repositoryLaudoExigido;
    @Resource
    private RepositoryProibicaoAtividade repositoryProibicaoAtividade;
    @Resource
    private RepositoryConsultaRedeSim repositoryConsultaRedeSim;
    @Resource
    private RepositoryScriptAlvara repositoryScriptAlvara;

    @Override
    public void setConsultaAtividadeVo(ConsultaAtividadeVo consultaAtividadeVo) {
        this.consultaAtividadeVo = consultaAtividadeVo;
    }

    @Override
    public RetornaAtividadeResponse consultar() throws BaseException {
        // Only the INICIAL, MUDANCA_ENDERECO and ALTERACAO_ATIVIDADE natures are validated; for
        // any other nature the method adds nothing and returns null, as it does on every path.
        if (consultaAtividadeVo.getSolicitacaoAlvara().possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL, NaturezaSolicitacaoAlvaraEnum.MUDANCA_ENDERECO, NaturezaSolicitacaoAlvaraEnum.ALTERACAO_ATIVIDADE)) {
            Atividade atividadeSelecionada = consultaAtividadeVo.getAtividadeSelecionada();
            ConfiguracaoAtividadeEntity configuracaoAtividade = carregarConfiguracaoAtividade(atividadeSelecionada);
            // carregarConfiguracaoAtividade returns null only after it has already added the
            // activity (MEI service provider with checking disabled) and throws in every other
            // failing case, so this guard keeps the activity from being added twice.
            if (Objects.nonNull(configuracaoAtividade)) {
                validarEixoZoneamento(configuracaoAtividade, atividadeSelecionada);
                adicionarAtividade(atividadeSelecionada);
            }
        }
        return null;
    }

    /**
     * Returns TRUE whenever the request has no reference point. Otherwise the parameter decides:
     * NENHUM gives FALSE and AMBOS gives TRUE. For a legal-entity or MEI request, the result is
     * TRUE only when the parameter names that type, so a value of MEI on a legal-entity request
     * gives FALSE. A request of neither type falls through to TRUE.
     */
    public Boolean isPemitiValidarEixoZoneamento() throws BaseException {
        if (consultaAtividadeVo.getSolicitacaoAlvara().isPossuiPontoReferencia()) {

            ParametroAlvaraEntity param = getParametroAlvara(ParametroAlvaraEnum.VALIDA_EIXOZONEAMENTO_PONTOREFERENCIA_TIPOINSCRICAO);

            // The parameter row must exist; the comparisons call getValor on it without a null
            // check.
            if (ValidaEixoZoneamentoPontoReferenciaTipoInscricao.NENHUM.getValor().equals(param.getValor())) {
                return Boolean.FALSE;
            }

            if (ValidaEixoZoneamentoPontoReferenciaTipoInscricao.AMBOS.getValor().equals(param.getValor())) {
                return Boolean.TRUE;
            }

            // The legal-entity test comes before the MEI test, so a request for which both flags
            // hold is judged by the PESSOAJURIDICA value.
            if (consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoJuridicaNormal()) {
                return ValidaEixoZoneamentoPontoReferenciaTipoInscricao.PESSOAJURIDICA.getValor().equals(param.getValor());
            }

            if (consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoMEI()) {
                return ValidaEixoZoneamentoPontoReferenciaTipoInscricao.MEI.getValor().equals(param.getValor());
            }

        }
        return Boolean.TRUE;
    }

    @Override
    public void validarZoneamentoPermitido(ConfiguracaoAtividadeEntity configuracaoAtividade, Atividade atividade) throws BaseException {
        SolicitacaoAlvaraEntity solicitacaoAlvara = consultaAtividadeVo.getSolicitacaoAlvara();
        SolicitacaoRedeSimEntity solicitacaoRedeSim = repositoryConsultaRedeSim.getConsultaByTipo(solicitacaoAlvara.getProtocoloRedeSim(), TipoSolicitacaoRedeSimEnum.CONSULTA);
        ScriptAlvaraEntity scriptAlvaraZoneamentoLocacional = repositoryScriptAlvara.findByTipo(TipoScriptAlvaraEnum.ZONEAMENTO_LOCACIONAL);
        ZoneamentoPermitidoEntity zoneamentoPermitidoEntity = null;
        // The value of this parameter is placed into both refusal messages as the contact address.
        ParametroAlvaraEntity parametroAlvara = getParametroAlvara(ParametroAlvaraEnum.EMAILSETORCADASTROALVARA);

        // Rural consultations skip the street-front zoning lookup, so the script receives a null
        // zoning entry. A consultation made in the portal has no RedeSim consultation.
        if (Objects.isNull(solicitacaoRedeSim) || !solicitacaoRedeSim.isRuralArquivoConsulta()) {
            // The request must carry a property registration here, since its main street front is
            // read without a null check.
            CadastroImobiliarioTestadaEntity testadaPrincipal = solicitacaoAlvara.getCadastroImobiliario().getTestadaPrincipal();
            zoneamentoPermitidoEntity = repositoryConfiguracaoAtividade.carregarZoneamentoPermitido(testadaPrincipal, configuracaoAtividade);
            // The request is refused here when there is no zoning entry and the locational script
            // cannot decide: there is no script, or no RedeSim consultation for it to read.
            if (Objects.isNull(zoneamentoPermitidoEntity) && (Objects.isNull(scriptAlvaraZoneamentoLocacional) || Objects.isNull(solicitacaoRedeSim))) {
                throw new AtividadeNaoPermitidaException(String.format("Atividade %s não é permitida no local informado. Caso possua Certidão de Uso de Solo, Alvará Anterior ou Permissão para exercer este CNAE neste local, realizar nova consulta prévia, anexando o documento no preenchimento da solicitação para nova análise. Para mais informações entrar em contato através do endereço: %s", atividade.getDescricao(), parametroAlvara.getValor()));
            }
        }

        // Also reached when the zoning lookup found nothing but both the script and the RedeSim
        // consultation exist, and for rural consultations; in those cases the script receives a
        // null zoning entity and decides alone.
        validateZoneamentoLocacionalPorScriptAlvara(solicitacaoAlvara, zoneamentoPermitidoEntity, parametroAlvara, atividade, scriptAlvaraZoneamentoLocacional);

        // The office-only flag is written only after every check above has passed without
        // throwing, as the SimNaoEnum short text for yes or no.
        atividade.setSomenteEscritorio(consultaAtividadeVo.getOpcaoSomenteEscritorio() ? SimNaoEnum.getSimShortText() : SimNaoEnum.getNaoShortText());
    }

    @Override
    public void validarEixoPermitido(ConfiguracaoAtividadeEntity configuracaoAtividade, Atividade atividade) throws BaseException {
        // The request's axis is tested against the configuration; a false answer from the
        // repository refuses the activity with an axis-specific message.
        EixoEntity eixo = consultaAtividadeVo.getSolicitacaoAlvara().getEixo();
        if (!repositoryConfiguracaoAtividade.isEixoPermitido(eixo, configuracaoAtividade)) {
            throw new AtividadeNaoPermitidaException(String.format("Atividade %s não permitida no eixo.", atividade.getDescricao()));
        }
    }

    @Override
    public void carregarTabelaAtividadesAtuais() throws BaseException {
    }

    /**
     * Called from consultar after validation passes and from carregarConfiguracaoAtividade for MEI
     * service providers that skip validation; each call appends the VO's selected activity and
     * resets the activity code to an empty string.
     */
    protected void adicionarAtividade(Atividade atividade) {
        consultaAtividadeVo.getListaAtiv().add(consultaAtividadeVo.getAtividadeSelecionada());
        consultaAtividadeVo.setCodigoAtividade("");
    }

    @Override
    public boolean verificarExisteRestricaoResponsavelTec(SolicitacaoAlvaraEntity solicitacao,
                                                          ArrayList<CadastroRestricaoAlvaraEntity> listaCadastroRestricaoAlvara, StringBuilder textoRestricaoBuilder) throws BaseException {
        // Always reports that no technical-manager restriction exists, without looking at the list
        // or the builder.
        return false;
    }

    @Override
    public void carregaExigenciasProibicaoNaSolicitacao(SolicitacaoAlvaraEntity solicitacao,
                                                        List<SolicitacaoAlvaraAtividadeEntity> listaSolicitacaoAtividades) throws BaseException {
        // Requirements and prohibitions from all activities are pooled here, duplicates included;
        // the two attribution helpers then collapse them by type and by prohibition.
        List<ExigenciaEntity> exigencias = new ArrayList<>();
        List<ProibicaoAtividadeEntity> proibicoesAtividades = new ArrayList<>();
        for (SolicitacaoAlvaraAtividadeEntity atividade : listaSolicitacaoAtividades) {
            // An activity whose linked record has no configuration is skipped and contributes
            // nothing to either list.
            ConfiguracaoAtividadeEntity configuracaoAtividade = getConfiguracaoAtividade(atividade);
            if (configuracaoAtividade != null) {
                exigencias.addAll(repositoryConfiguracaoAtividade.recuperarExigencias(configuracaoAtividade));
                proibicoesAtividades.addAll(repositoryProibicaoAtividade.carregarProibicoesAtividade(configuracaoAtividade));
            }
        }
        atribuirExigenciasNaSolicitacao(solicitacao, exigencias);
        atribuirProibicoesNaSolicitacao(solicitacao, proibicoesAtividades);
    }

    @Override
    public Integer retornaMaiorCodigoISSQN(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
        // Always throws, so callers of this variant cannot obtain a highest ISSQN code.
        throw new SolicitacaoAlvaraException("Não existe implementação para verificação do maior codigo ISSQN sem GEO");
    }

    @Override
    public void carregaGrauRiscoDaSolicitacao(SolicitacaoAlvaraEntity solicitacao) throws BaseException {
    }

    @Override
    public void executaVerificacaoLaudoExigido(SolicitacaoAlvaraEntity solicitacaoAlvara, Set<LaudoExigidoEntity> listaLaudoExigido,
                                                SolicitacaoAlvaraAtividadeEntity atividade) throws BaseException {
        if (listaLaudoExigido == null) {
            listaLaudoExigido = new HashSet<>();
        }
        // The lookup passes every activity attached to the request, so the same reports are
        // returned whichever single activity is given as the third argument.
        List<LaudoExigidoEntity> laudosExigidos =
                repositoryLaudoExigido.getLaudoPorAtividade(solicitacaoAlvara.getSolicitacaoAlvaraAtividades());
        if (!EloListUtils.safeIsEmpty(laudosExigidos)) {
            listaLaudoExigido.addAll(laudosExigidos);
        }
    }

    @Override
    public void validaAtividadeNaoPermitida(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
    }

    /**
     * The three type checks are independent ifs, so if more than one flag held, the later branch
     * would win (CBO over CNAE over MEI). Each cast assumes the activity matches the request type
     * and throws ClassCastException otherwise. If no flag holds or no configuration is found,
     * AtividadeNaoConfiguradaException is thrown.
     */
    private ConfiguracaoAtividadeEntity carregarConfiguracaoAtividade(Atividade atividade) throws BaseException {
        ConfiguracaoAtividadeEntity configuracaoAtividade = null;

        if (consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoMEI()) {

            // A MEI service provider is accepted without configuration only when the
            // VERIFICA_ATIVIDADE_MEI_PRESTADORSERVICO parameter is not SIM; a null classification
            // skips this shortcut and goes on to the normal lookup.
            if (consultaAtividadeVo.getSolicitacaoAlvara().getClassificacaoTipoInscricao() != null &&
                    consultaAtividadeVo.getSolicitacaoAlvara().getClassificacaoTipoInscricao().isPrestadorServico() &&
                    !isValidarAtividadeParaPrestador()) {
                adicionarAtividade(atividade);
                return null;
            }

            AtividadeMeiEntity atividadeMei = (AtividadeMeiEntity) atividade;
            // For MEI the lookup key is the value of getAtividadeMei, while the CNAE and CBO
            // branches use the entity's own id.
            configuracaoAtividade = repositoryConfiguracaoAtividade.getConfiguracaoAtividadeByidAtividade(atividadeMei.getAtividadeMei(), TipoAtividadeEnum.MEI);
        }

        if (consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoJuridicaNormal()) {
            CnaeEntity cnae = (CnaeEntity) atividade;
            configuracaoAtividade = repositoryConfiguracaoAtividade.getConfiguracaoAtividadeByidAtividade(cnae.getId(), TipoAtividadeEnum.CNAE);
        }

        if (consultaAtividadeVo.getSolicitacaoAlvara().isSolicitacaoCBO()) {
            RhCboEntity cbo = (RhCboEntity) atividade;
            configuracaoAtividade = repositoryConfiguracaoAtividade.getConfiguracaoAtividadeByidAtividade(cbo.getId(), TipoAtividadeEnum.CBO);
        }

        if (Objects.isNull(configuracaoAtividade)) {
            throw new AtividadeNaoConfiguradaException(String.format("Atividade não está configurada na tabela de Configurações Atividades"));
        }
        return configuracaoAtividade;
    }

    private void validarEixoZoneamento(ConfiguracaoAtividadeEntity configuracaoAtividade, Atividade atividade) throws BaseException {
        // When the permission check returns FALSE, neither the axis check nor the zoning check
        // runs and the activity is accepted as configured.
        if (Boolean.FALSE.equals(isPemitiValidarEixoZoneamento())) {
            return;
        }

        // Exactly one check runs: the axis check if the street front has an axis, otherwise the
        // zoning check with its possible script evaluation.
        if (consultaAtividadeVo.getSolicitacaoAlvara().isPossuiEixoNaTestada()) {
            validarEixoPermitido(configuracaoAtividade, atividade);
        } else {
            validarZoneamentoPermitido(configuracaoAtividade, atividade);
        }
    }

    /**
     * CNAE takes precedence over CBO, and MEI is used only when both are null; getAtividadeMei
     * must then be non-null or this throws NullPointerException.
     */
    private ConfiguracaoAtividadeEntity getConfiguracaoAtividade(SolicitacaoAlvaraAtividadeEntity atividade){
        if(atividade.getCnae() != null){
            return atividade.getCnae().getIdConfiguracaoAtividade();
        } else if(atividade.getSequenciaCbo() != null){
            return atividade.getSequenciaCbo().getIdConfiguracaoAtividade();
        } else {
            return atividade.getAtividadeMei().getIdConfiguracaoAtividade();
        }
    }

    private void atribuirExigenciasNaSolicitacao(SolicitacaoAlvaraEntity solicitacao, List<ExigenciaEntity> exigencias) {
        StringBuilder sb = new StringBuilder();
        // A LinkedHashSet removes repeated requirement types while keeping first-seen order.
        Set<TipoExigenciaEntity> tipos = new LinkedHashSet<TipoExigenciaEntity>();
        for (ExigenciaEntity ex : exigencias) {
            tipos.add(ex.getTipoExigencia());
        }
        for (TipoExigenciaEntity tipo : tipos) {
            sb.append(tipo.getDescricao()).append("; ");
        }
        // Each description is followed by "; ", so a non-empty set always ends with that pair and
        // the last two characters are cut. For example, types A, B, A give "A; B; " and become "A;
        // B", while an empty set gives "".
        solicitacao.setExigencias(sb.toString().contains(";")?sb.substring(0, sb.length()-2):sb.toString());
    }

    private void atribuirProibicoesNaSolicitacao(SolicitacaoAlvaraEntity solicitacao, List<ProibicaoAtividadeEntity> proibicoesAtividades) {
        StringBuilder sb = new StringBuilder();
        // Prohibitions are taken from the composite id of each activity-prohibition link and
        // deduplicated in first-seen order.
        Set<ProibicaoEntity> proibicoes = new LinkedHashSet<ProibicaoEntity>();
        for(ProibicaoAtividadeEntity ex : proibicoesAtividades) {
            proibicoes.add(ex.getId().getProibicao());
        }
        for (ProibicaoEntity tipo : proibicoes) {
            sb.append(tipo.getDescricao()).append("; ");
        }
        // Trimmed the same way as the requirements text, so no prohibitions give an empty string
        // and one prohibition P gives "P".
        solicitacao.setProibicao(sb.toString().contains(";")?sb.substring(0, sb.length()-2):sb.toString());
    }

    private boolean isValidarAtividadeParaPrestador() throws BaseException {
        ParametroAlvaraEntity parametro = getParametroAlvara(ParametroAlvaraEnum.VERIFICA_ATIVIDADE_MEI_PRESTADORSERVICO);
        // True only when the parameter value equals the SIM short text; the parameter and its
        // value must be non-null.
        return parametro.getValor().equals(SimNaoEnum.SIM.getShortText()) ? Boolean.TRUE : Boolean.FALSE;
    }

    private void validateZoneamentoLocacionalPorScriptAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara, ZoneamentoPermitidoEntity zoneamentoPermitido, ParametroAlvaraEntity parametroAlvara, Atividade atividade, ScriptAlvaraEntity scriptAlvaraZoneamentoLocacional) throws AtividadeNaoPermitidaException, AnexoRedeSimNaoEncontradoException {
        // Fetches the same RedeSim consultation that validarZoneamentoPermitido already looked up,
        // using the request's RedeSim protocol.
        SolicitacaoRedeSimEntity solicitacaoRedeSim = repositoryConsultaRedeSim.getConsultaByTipo(solicitacaoAlvara.getProtocoloRedeSim(), TipoSolicitacaoRedeSimEnum.CONSULTA);
        // Without both a script and a consultation nothing is evaluated, and the outcome of the
        // caller's zoning lookup stands.
        if (Objects.nonNull(scriptAlvaraZoneamentoLocacional) && Objects.nonNull(solicitacaoRedeSim)) {
            // All three variables must be set before evaluate, since the expression reads them
            // from the shell context.
            GroovyShell shell = new GroovyShell();
            // The stored source is parsed into a script object; the expression below calls its
            // validateZoneamento method with the consultation file and the zoning DTO.
            shell.getContext().setVariable("scriptZoneamento", shell.parse(scriptAlvaraZoneamentoLocacional.getCodigoFonte()));
            shell.getContext().setVariable("consultaPreviaJson", solicitacaoRedeSim.getArquivoConsulta());
            shell.getContext().setVariable("zoneamentoPermitido", ZoneamentoPermitidoDTO.from(zoneamentoPermitido, atividade));
            // The script must return an Object array of at least two elements: the first is a
            // status name that must match a SituacaoConsultaPreviaRedeSimEnum constant, or valueOf
            // throws IllegalArgumentException.
            Object[] respostaScript = (Object[]) shell.evaluate("scriptZoneamento.validateZoneamento(consultaPreviaJson, zoneamentoPermitido)");
            RespostaScriptZoneamentoLocacionalDTO respostaZoneamentoRedeSim = new RespostaScriptZoneamentoLocacionalDTO();
            respostaZoneamentoRedeSim.setTipo(SituacaoConsultaPreviaRedeSimEnum.valueOf(respostaScript[0].toString()));
            // The second element is an optional reason; when it is null, the reason stays unset
            // and the refusal message carries that unset value.
            Optional.ofNullable(respostaScript[1]).ifPresent(motivo -> respostaZoneamentoRedeSim.setMotivo(motivo.toString()));

            // INDEFERIDO refuses the activity with the script's reason, ANALISE stops the request
            // pending review by the urbanism department, and any other status lets validation
            // continue.
            if (respostaZoneamentoRedeSim.getTipo().equals(SituacaoConsultaPreviaRedeSimEnum.INDEFERIDO)) {
                throw new AtividadeNaoPermitidaException(String.format("Atividade %s não é permitida devido a validação locacional. %s. Para mais informações entrar em contato através do endereço: %s", atividade.getDescricao(), respostaZoneamentoRedeSim.getMotivo(), parametroAlvara.getValor()));
            } else if (respostaZoneamentoRedeSim.getTipo().equals(SituacaoConsultaPreviaRedeSimEnum.ANALISE)) {
                throw new AnexoRedeSimNaoEncontradoException(String.format("Atividade %s foi encaminhada para análise do Departamento de Urbanismo. Os documentos anexos serão analisados e em breve sua solicitação será respondida.", atividade.getDescricao()));
            }
        }
    }

}
