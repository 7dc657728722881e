/*
 * Records RedeSim document requests and closes them in batch. salvarSolicitacaoDocumento turns the
 * incoming DTO into an entity and saves it. The entity holds a sequence id, the current date, both
 * flags set to Não, the protocol, an optional model type, the whole DTO as JSON and one URL entity
 * per attachment. atualizarSolicitacaoRedeSimAguardandoSolicitacaoDoc loads RedeSim requests in
 * the AGUARDANDO_SOLICITACAO situation and marks their document requests finalized when none was
 * yet. It adds an ANALISE history entry for each request closed this way. The setters replace the
 * injected collaborators.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.UrlArquivoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.FiltroConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Arquivo;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoDocRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryUrlArquivoRedeSim;
import br.com.ralronex.portalarrecadacao.rest.dto.Dados_solicitacao_documento;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoDocumentosDTO;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoAlvaraRedeSim;
import br.com.ralronex.portalarrecadacao.service.SrvSolicitacaoDocumentoRedeSim;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.util.list.EloListUtils;

import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;

@EloService
public class SrvSolicitacaoDocumentoRedeSimImpl extends SrvSolicitacaoAlvaraImpl implements SrvSolicitacaoDocumentoRedeSim {

    @Resource
    private RepositorySolicitacaoDocRedeSim repositorySolicitacaoDocRedeSim;

    @Resource
    private RepositoryUrlArquivoRedeSim repositoryUrlArquivoRedeSim;

    @Resource
    private RepositoryConsultaRedeSim repositoryConsultaRedeSim;

    @Resource
    private SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim;

    public void setSrvSolicitacaoAlvaraRedeSim(SrvSolicitacaoAlvaraRedeSim srvSolicitacaoAlvaraRedeSim) {
        this.srvSolicitacaoAlvaraRedeSim = srvSolicitacaoAlvaraRedeSim;
    }

    public void setRepositorySolicitacaoDocRedeSim(RepositorySolicitacaoDocRedeSim repositorySolicitacaoDocRedeSim) {
        this.repositorySolicitacaoDocRedeSim = repositorySolicitacaoDocRedeSim;
    }

    public void setRepositoryUrlArquivoRedeSim(RepositoryUrlArquivoRedeSim repositoryUrlArquivoRedeSim) {
        this.repositoryUrlArquivoRedeSim = repositoryUrlArquivoRedeSim;
    }

    /**
     * Sets only the field declared in this class, which
     * getSolicitacaoAguardandoSolicitacaoDocumento reads.
     */
    @Override
    public void setRepositoryConsultaRedeSim(RepositoryConsultaRedeSim repositoryConsultaRedeSim) {
        this.repositoryConsultaRedeSim = repositoryConsultaRedeSim;
    }

    /**
     * Dados_solicitacao_documento must be present, since it is read directly for the protocol and
     * again for the attachments.
     */
    @Override
    public SolicitacaoDocRedeSimEntity salvarSolicitacaoDocumento(SolicitacaoDocumentosDTO solicitacaoDocumentosDTO) throws BaseException {

        SolicitacaoDocRedeSimEntity solicitacaoDoc = new SolicitacaoDocRedeSimEntity();
        solicitacaoDoc.setData(new Date());
        // The id comes from the sequence before saving, so the entity already has it when the URL
        // entities are linked to it.
        solicitacaoDoc.setId(repositorySolicitacaoDocRedeSim.getSequence());
        // Both flags start at Não; finalizarSolicitacaoDoc later sets finalizado to Sim.
        solicitacaoDoc.setFinalizado(SimNaoEnum.getNaoShortText());
        solicitacaoDoc.setProcessadoAutomatico(SimNaoEnum.getNaoShortText());
        solicitacaoDoc.setProtocolo(solicitacaoDocumentosDTO.getDados_solicitacao_documento().getCo_protocolo_redesim());
        // An absent model type code yields null instead of a conversion error; a present one is
        // turned into a Long.
        Long tipoModeloDocumento = Optional.ofNullable(solicitacaoDocumentosDTO.getDados_solicitacao_documento())
                .filter(item -> Objects.nonNull(item.getCo_tipo_modelo_documento()))
                .map(Dados_solicitacao_documento::getCo_tipo_modelo_documento).map(Long::valueOf).orElse(null);
        solicitacaoDoc.setTipoModeloDocumento(tipoModeloDocumento);
        Gson gson = new Gson();
        // The whole DTO, not only the fields copied above, is stored as Gson JSON.
        solicitacaoDoc.setArquivoSolicitacao(gson.toJson(solicitacaoDocumentosDTO));
        // The URL entities are attached before the single saveOrUpdate of the request.
        solicitacaoDoc.setUrlArquivos(getUrlArquivos(solicitacaoDocumentosDTO.getDados_solicitacao_documento().getAnexos(), solicitacaoDoc));
        return repositorySolicitacaoDocRedeSim.saveOrUpdate(solicitacaoDoc);
    }

    /**
     * Builds one URL entity per attachment; each points back to solicitacaoDoc, takes its own
     * sequence id and starts unvalidated. Three attachments mean three sequence calls and three
     * entities. With no attachments an empty list is returned, never null.
     */
    protected List<UrlArquivoRedeSimEntity> getUrlArquivos(List<Arquivo> arquivos, SolicitacaoDocRedeSimEntity solicitacaoDoc){
        List<UrlArquivoRedeSimEntity> urls = Lists.newArrayList();
        if(!EloListUtils.safeIsEmpty(arquivos)){
            arquivos.stream().forEach( a -> {
                UrlArquivoRedeSimEntity urlArquivo = new UrlArquivoRedeSimEntity() ;
                urlArquivo.setIdSolicitacaoDoc(solicitacaoDoc);
                urlArquivo.setUrl(a.getDs_url_servico());
                urlArquivo.setId(repositoryUrlArquivoRedeSim.getSequence());
                urlArquivo.setValidado(false);
                urls.add(urlArquivo);
            });
        }
        return urls;
    }

    @Override
    public void atualizarSolicitacaoRedeSimAguardandoSolicitacaoDoc() throws BaseException {
        List<SolicitacaoRedeSimEntity> solicitacoesRedeSim = getSolicitacaoAguardandoSolicitacaoDocumento();
        // One empty observation is shared by every history entry.
        Optional<String> obs = Optional.empty();
        for (SolicitacaoRedeSimEntity solicitacao: solicitacoesRedeSim) {
            // History is added only for requests this call finalizes. A request whose documents
            // were already finalized, or that has none, is skipped.
            if(finalizarSolicitacaoDoc(solicitacao))
                srvSolicitacaoAlvaraRedeSim.adicionarHistoricoDeAndamento(solicitacao, SituacaoConsultaPreviaRedeSimEnum.ANALISE, obs, null);
        }
    }

    /**
     * True when at least one document request matches the protocol and type; an empty result gives
     * false.
     */
    @Override
    public boolean existsSolicitacaoDocumentoRedeSimByProtocoloAndTipoDocumento(String protocolo, Long tipoDocumento)
            throws BaseException{
        List<SolicitacaoDocRedeSimEntity> solicitacoesDoc =
                repositorySolicitacaoDocRedeSim.findSolicitacaoDocumentoByProtocoloAndTipoDocumento(protocolo, tipoDocumento);
        return !EloListUtils.safeIsEmpty(solicitacoesDoc);
    }

    /**
     * Marks every non-null document request of the RedeSim request as finalized and saves each
     * one, but only when none was finalized before. Returns whether it did so. With no document
     * requests it returns false, because possuiAlgumaSolicitacaoFinalizada treats an empty list as
     * finalized.
     */
    protected boolean finalizarSolicitacaoDoc(SolicitacaoRedeSimEntity solicitacao){
        List<SolicitacaoDocRedeSimEntity> solicitacoes = repositorySolicitacaoDocRedeSim.getSolicitacoesDocumento(solicitacao);
        if(!possuiAlgumaSolicitacaoFinalizada(solicitacoes)){
            for(SolicitacaoDocRedeSimEntity solicitacaoDocRedeSim: solicitacoes){
                if(Objects.nonNull(solicitacaoDocRedeSim)){
                    solicitacaoDocRedeSim.setFinalizado(SimNaoEnum.getSimShortText());
                    repositorySolicitacaoDocRedeSim.saveOrUpdate(solicitacaoDocRedeSim);
                }
            }
            return Boolean.TRUE;
        }
        return Boolean.FALSE;
    }

    /**
     * Returns true at the first entry whose finalizado is Sim, and also for an empty list. For
     * example, flags [Não, Sim] give true and [Não, Não] give false.
     */
    protected boolean possuiAlgumaSolicitacaoFinalizada(List<SolicitacaoDocRedeSimEntity> solicitacoes){
        if(EloListUtils.safeIsEmpty(solicitacoes)){
            return Boolean.TRUE;
        }

        for(SolicitacaoDocRedeSimEntity solicitacaoDocRedeSimEntity: solicitacoes){
            if(SimNaoEnum.equalSim(solicitacaoDocRedeSimEntity.getFinalizado())){
                return Boolean.TRUE;
            }
        }

        return Boolean.FALSE;
    }


    /**
     * Unlike the filter in SrvSolicitacaoAlvaraRedeSimAutomatizadoImpl, this one selects the
     * AGUARDANDO_SOLICITACAO situation; the type is "S" in both.
     */
    protected List<SolicitacaoRedeSimEntity> getSolicitacaoAguardandoSolicitacaoDocumento() {
        FiltroConsultaRedeSim filtro = new FiltroConsultaRedeSim.FiltroConsultaRedeSimBuilder().build();
        List<String> situacao = Lists.newArrayList();
        situacao.add(SituacaoConsultaPreviaRedeSimEnum.AGUARDANDO_SOLICITACAO.getSigla());
        filtro.setSituacao(situacao);
        filtro.setTipo("S");

        return repositoryConsultaRedeSim.carregarListaConsultaRedeSim(filtro);
    }
}
