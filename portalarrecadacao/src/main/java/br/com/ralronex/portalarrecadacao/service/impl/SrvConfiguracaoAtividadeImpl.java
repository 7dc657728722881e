/*
 * Serves activity configuration for licence requests. It queries activities of the type named in a
 * filter, and builds the list of required documents for a request from two sources: per-activity
 * configured documents and documents tied to the request's registration type. It also creates a
 * configuration record and then links it back to its activity, and reports which activity types
 * are enabled by active natures. Configuring an activity takes two calls in order:
 * criarConfiguracaoAtividade stores the type and activity id, and
 * atribuirConfiguracaoAtividadeToAtividade reads them back to load and update the right entity.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoTipoInscricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.DocumentoAtividadeTipoInscricaoVo;
import br.com.ralronex.portalarrecadacao.exception.AtividadeNaoConfiguradaException;
import br.com.ralronex.portalarrecadacao.filter.NaturezaSolicitacaoTipoInscricaoFilter;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividade;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConfiguracaoAtividadeDoc;
import br.com.ralronex.portalarrecadacao.repository.RepositoryNaturezaSolicitacaoTipoInscricaoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvConfiguracaoAtividade;
import br.com.ralronex.tributacao.domain.aise.AtividadeMeiEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;
import br.com.ralronex.tributacao.domain.aise.RhCboEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocTipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.enumerator.TipoAtividadeEnum;
import br.com.ralronex.tributacao.enumerator.TipoConfiguracaoAtividadeDocEnum;
import br.com.ralronex.tributacao.filter.FiltroConfiguracaoAtividade;
import br.com.ralronex.tributacao.interfaces.Atividade;
import br.com.ralronex.tributacao.repository.RepositoryParametroGeral;
import br.com.ralronex.tributacao.repository.aise.RepositoryAtividadeMei;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnae;
import br.com.ralronex.tributacao.repository.aise.RepositoryRhCbo;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoDocTipoInscricaoAlvara;
import br.com.ralronex.util.list.EloListUtils;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;

/**
 * Spring bean whose collaborators are all injected repositories; the class keeps no per-request
 * state of its own.
 */
@Service("srvConfiguracaoAtividade")
public class SrvConfiguracaoAtividadeImpl extends EloLogger implements SrvConfiguracaoAtividade {

    @Resource
    private RepositoryAtividadeMei repositoryAtividadeMei;

    @Resource
    private RepositoryNaturezaSolicitacaoTipoInscricaoAlvara repositoryNaturezaSolicitacaoTipoInscricaoAlvara;

    @Resource
    private RepositoryCnae repositoryCnae;

    @Resource
    private RepositoryRhCbo repositoryRhCbo;

    @Resource
    private RepositoryConfiguracaoAtividade repositoryConfiguracaoAtividade;

    @Resource
    private RepositoryConfiguracaoAtividadeDoc repositoryConfiguracaoAtividadeDoc;

    @Resource
    private RepositoryTipoDocTipoInscricaoAlvara repositoryTipoDocTipoInscricaoAlvara;

    @Resource
    private RepositoryParametroGeral repositoryParametroGeral;

    @Override
    public List<Atividade> consultarConfiguracaoAtividadeByFiltros(FiltroConfiguracaoAtividade filtroConfiguracaoAtividade)
            throws BaseException {
        return consultar(filtroConfiguracaoAtividade);
    }

    /**
     * Exactly one repository is queried, chosen by the filter's activity type; a type other than
     * MEI, CNAE or CBO, or a null type, yields an empty list because the enum constant is the
     * receiver of equals, while a null filter fails on the getter.
     */
    private List<Atividade> consultar(FiltroConfiguracaoAtividade filtroConfiguracaoAtividade) {
        List<Atividade> retorno = new ArrayList<Atividade>();
        if (TipoAtividadeEnum.MEI.equals(filtroConfiguracaoAtividade.getTipoAtividadeEnum())) {
            List<AtividadeMeiEntity> listaAtividadeMei = repositoryAtividadeMei
                    .consultarAtividadeMeiPorFiltroConfiguracaoAtividade(filtroConfiguracaoAtividade);

            retorno.addAll(listaAtividadeMei);

        } else if (TipoAtividadeEnum.CNAE.equals(filtroConfiguracaoAtividade.getTipoAtividadeEnum())) {
            List<CnaeEntity> listaCnae = repositoryCnae.consultarCnaePorFiltroConfiguracaoAtividade(filtroConfiguracaoAtividade);
            retorno.addAll(listaCnae);

        } else if (TipoAtividadeEnum.CBO.equals(filtroConfiguracaoAtividade.getTipoAtividadeEnum())) {
            List<RhCboEntity> listaCbo = repositoryRhCbo.consultarRhCboPorFiltroConfiguracaoAtividade(filtroConfiguracaoAtividade);
            retorno.addAll(listaCbo);
        }

        return retorno;
    }

    @Override
    public List<DocumentoAtividadeTipoInscricaoVo> carregarDocumentosPorAtividadeETipoInscricao(
            SolicitacaoAlvaraEntity solicitacao, TipoConfiguracaoAtividadeDocEnum tipo) throws BaseException {

        List<DocumentoAtividadeTipoInscricaoVo> documentos = Lists.newArrayList();

        List<ConfiguracaoAtividadeDocumentoEntity> configuracaoDocumentos = Lists.newArrayList();
        // Reassigned from the repository before it is read, so the empty list here only holds
        // until that call.
        List<TipoDocTipoInscricaoAlvaraEntity> documentosTipoInscricoes = Lists.newArrayList();

        // Configured activity documents are gathered only while the geo-integration parameter is
        // off, and only for activities that have a configuration; the parameter is read again on
        // every iteration. Entries are not deduplicated, so two activities sharing a document type
        // contribute two entries.
        for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades())
            if (!repositoryParametroGeral.verificaIntegradoGeo() && Objects.nonNull(atividade.getConfiguracaoAtividade()))
                configuracaoDocumentos.addAll(repositoryConfiguracaoAtividadeDoc
                        .findByIdConfiguracaoAtividadeAndTipo(atividade.getConfiguracaoAtividade(), tipo));

        // Registration-type documents are loaded whether or not geo integration is on, so with geo
        // on the result holds only these.
        documentosTipoInscricoes = repositoryTipoDocTipoInscricaoAlvara
                .carregaTiposDocumentoPorTipoInscricao(solicitacao.getTipoDeInscricao());

        // Activity documents are added first and carry no message; registration-type documents
        // follow with their message. For example, two activity documents and one registration-type
        // document give three entries, the last being the only one with a message.
        if (!EloListUtils.safeIsEmpty(configuracaoDocumentos))
            for (ConfiguracaoAtividadeDocumentoEntity configDocumento : configuracaoDocumentos) {
                DocumentoAtividadeTipoInscricaoVo documento = new DocumentoAtividadeTipoInscricaoVo();
                documento.setTipoDocumento(configDocumento.getTipoDocumento());
                documento.setObrigatorio(configDocumento.getObrigatorio());
                documentos.add(documento);
            }

        if (!EloListUtils.safeIsEmpty(documentosTipoInscricoes)) {
            for (TipoDocTipoInscricaoAlvaraEntity documentoTipoInscricao : documentosTipoInscricoes) {
                DocumentoAtividadeTipoInscricaoVo documento = new DocumentoAtividadeTipoInscricaoVo();
                documento.setTipoDocumento(documentoTipoInscricao.getTipoDocumento());
                documento.setMensagem(documentoTipoInscricao.getMensagem());
                documento.setObrigatorio(documentoTipoInscricao.getObrigatorio());
                documentos.add(documento);
            }
        }

        return documentos;
    }

    @Override
    public boolean possuiDocumentoParaAtividade(SolicitacaoAlvaraEntity solicitacao, TipoConfiguracaoAtividadeDocEnum tipo) {
        try {
            // Returns true at the first activity that has a configuration and for which the
            // repository reports a document of the given type; later activities are not checked.
            for (SolicitacaoAlvaraAtividadeEntity atividade : solicitacao.getSolicitacaoAlvaraAtividades())
                if (Objects.nonNull(atividade.getConfiguracaoAtividade()) && repositoryConfiguracaoAtividadeDoc
                        .possuiDocumentoParaAtividade(atividade, tipo))
                    return Boolean.TRUE;
        } catch (AtividadeNaoConfiguradaException e) {
            logger.error(e.getMessage(), e);
        }

        return Boolean.FALSE;
    }

    @Override
    public ConfiguracaoAtividadeEntity criarConfiguracaoAtividade(TipoAtividadeEnum tipo, Atividade atividade) {
        // Only the type and the activity id are set here; the instance returned by save is the one
        // handed back, so callers should use the return value.
        ConfiguracaoAtividadeEntity configuracaoAtividade = new ConfiguracaoAtividadeEntity();
        configuracaoAtividade.setTipo(tipo);
        configuracaoAtividade.setIdAtividade(atividade.getId());

        configuracaoAtividade = repositoryConfiguracaoAtividade.save(configuracaoAtividade);

        return configuracaoAtividade;
    }

    @Override
    public Atividade atribuirConfiguracaoAtividadeToAtividade(Atividade atividade,
            ConfiguracaoAtividadeEntity configuracaoAtividadeEntity) throws ValidacaoException {
        // The stored type picks which repository loads the activity by the stored id; the
        // configuration is attached and the entity saved, and that saved entity is returned. A
        // null type fails in the switch itself, and any other enum value raises
        // ValidacaoException.
        switch (configuracaoAtividadeEntity.getTipo()) {
            case MEI:
                AtividadeMeiEntity atividadeMei = repositoryAtividadeMei.load(configuracaoAtividadeEntity.getIdAtividade());
                atividadeMei.setIdConfiguracaoAtividade(configuracaoAtividadeEntity);
                return repositoryAtividadeMei.saveOrUpdate(atividadeMei);
            case CNAE:
                CnaeEntity cnae = repositoryCnae.load(configuracaoAtividadeEntity.getIdAtividade());
                cnae.setIdConfiguracaoAtividade(configuracaoAtividadeEntity);
                return repositoryCnae.saveOrUpdate(cnae);
            case CBO:
                RhCboEntity rhCbo = repositoryRhCbo.load(configuracaoAtividadeEntity.getIdAtividade());
                rhCbo.setIdConfiguracaoAtividade(configuracaoAtividadeEntity);
                return repositoryRhCbo.saveOrUpdate(rhCbo);
            default:
                throw new ValidacaoException("Tipo de Atividade não definido");
        }
    }

    @Override
    public List<TipoAtividadeEnum> buscarTiposAtividadeConfiguracaoAtividade() {
        // Types are added in the fixed order CNAE, MEI, CBO, and each check runs its own nature
        // query.
        List<TipoAtividadeEnum> toReturn = Lists.newArrayList();
        if (habilitarTipoAtividadeCnaeConfiguracaoAtividade()) {
            toReturn.add(TipoAtividadeEnum.CNAE);
        }
        if (habilitarTipoAtividadeMeiConfiguracaoAtividade()) {
            toReturn.add(TipoAtividadeEnum.MEI);
        }
        if (habilitarTipoAtividadeCboConfiguracaoAtividade()) {
            toReturn.add(TipoAtividadeEnum.CBO);
        }
        return toReturn;
    }

    public boolean habilitarTipoAtividadeMeiConfiguracaoAtividade() {
        // MEI is enabled through two registration-type codes, unlike CNAE and CBO, which use one
        // each.
        List<String> siglasTipoInscricao = Lists.newArrayList();
        siglasTipoInscricao.add("M");
        siglasTipoInscricao.add("MP");
        return hasNaturezasAtivasSiglasTipoInscricao(siglasTipoInscricao);
    }

    public boolean habilitarTipoAtividadeCnaeConfiguracaoAtividade() {
        List<String> siglasTipoInscricao = Lists.newArrayList();
        siglasTipoInscricao.add("N");
        return hasNaturezasAtivasSiglasTipoInscricao(siglasTipoInscricao);
    }

    public boolean habilitarTipoAtividadeCboConfiguracaoAtividade() {
        List<String> siglasTipoInscricao = Lists.newArrayList();
        siglasTipoInscricao.add("C");
        return hasNaturezasAtivasSiglasTipoInscricao(siglasTipoInscricao);
    }

    /**
     * Builds a filter limited to active natures with the given registration-type codes; a
     * non-empty result means the type is enabled.
     */
    private boolean hasNaturezasAtivasSiglasTipoInscricao(List<String> siglasTipoInscricao) {
        NaturezaSolicitacaoTipoInscricaoFilter filter = new NaturezaSolicitacaoTipoInscricaoFilter.BuilderNaturezaSolicitacaoTipoInscricaoFilter()
                .ativo(true)
                .siglasTipoInscricao(siglasTipoInscricao)
                .build();
        List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> naturezas = repositoryNaturezaSolicitacaoTipoInscricaoAlvara
                .carregarNaturezasSolicitacaoTipoInscricaoByFilter(filter);
        return !EloListUtils.safeIsEmpty(naturezas);
    }
}
