/*
 * Decides whether a fiscalização process can be opened automatically for an alvará request and, if
 * so, hands the request and optional subject id to SrvProcessoFiscalizacao.abrirProcesso. Four
 * conditions are chained with &&, in order. No process may already be generated, and
 * HABILITA_ABERTURA_PROCESSO_AUTOMATICA must be set to Sim. Every attached document must be
 * validated with every mandatory document type attached, and at least one integration report
 * (laudo) must be in progress. Because of short-circuiting, the repository and report lookups run
 * only when the earlier conditions pass.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.service.SrvAberturaProcessoFiscalizacaoAutomatico;
import br.com.ralronex.portalarrecadacao.service.SrvProcessoFiscalizacao;
import br.com.ralronex.tributacao.domain.aise.TipoDocTipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoDocTipoInscricaoAlvara;
import br.com.ralronex.util.list.EloListUtils;

import java.net.URISyntaxException;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Resource;

@EloService("srvAberturaProcessoFiscalizacaoAutomatico")
public class SrvAberturaProcessoFiscalizacaoAutomaticoImpl implements SrvAberturaProcessoFiscalizacaoAutomatico {

    /**
     * Supplies the document types that apply to the request's inscription type.
     */
    @Resource
    private RepositoryTipoDocTipoInscricaoAlvara repositoryTipoDocTipoInscricaoAlvara;

    /**
     * Used both to fetch the in-progress integration reports and to open the process.
     */
    @Resource
    private SrvProcessoFiscalizacao srvProcessoFiscalizacao;

    public void setRepositoryTipoDocTipoInscricaoAlvara(RepositoryTipoDocTipoInscricaoAlvara repositoryTipoDocTipoInscricaoAlvara) {
        this.repositoryTipoDocTipoInscricaoAlvara = repositoryTipoDocTipoInscricaoAlvara;
    }

    public void setSrvProcessoFiscalizacao(SrvProcessoFiscalizacao srvProcessoFiscalizacao) {
        this.srvProcessoFiscalizacao = srvProcessoFiscalizacao;
    }

    @Override
    public void abrirProcessos(SolicitacaoAlvaraEntity solicitacaoAlvara, Optional<Integer> idAssunto) throws BaseException, URISyntaxException {

        // When any condition fails the call returns without effect or exception.
        if (this.permiteAbrirProcessos(solicitacaoAlvara)) {
            this.srvProcessoFiscalizacao.abrirProcesso(solicitacaoAlvara, idAssunto);
        }
    }

    /**
     * Metodo que define se é possível abrir processo de fiscalizacao automaticamente.
     * @param solicitacaoAlvara
     * @return
     * @throws BaseException
     */
    private boolean permiteAbrirProcessos(SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
        // processoGerado equal to Sim's short text, in any case, means a process already exists;
        // any other value, including null, lets the check go on.
        return !SimNaoEnum.SIM.getShortText().equalsIgnoreCase(solicitacaoAlvara.getProcessoGerado())
            && this.isAberturaAutomaticaHabilitada()
            && this.isDocumentosObrigatoriosValidados(solicitacaoAlvara)
            && this.possuiAlgumLaudoIntegracaoEmAndamento(solicitacaoAlvara);
    }

    /**
     * Se a abertura automática de processos está habilitada.
     * @return
     * @throws BaseException
     */
    private boolean isAberturaAutomaticaHabilitada() throws BaseException {
        String habilitaAberturaProcesso = UtilsController.getValorParametroAlvara(ParametroAlvaraEnum.HABILITA_ABERTURA_PROCESSO_AUTOMATICA);
        // A null or any other parameter value gives false, since equalsIgnoreCase returns false
        // for null.
        return SimNaoEnum.SIM.getShortText().equalsIgnoreCase(habilitaAberturaProcesso);
    }

    /**
     * Se todos os documentos obrigatórios foram anexados e validados
     *
     * @param solicitacaoAlvara
     * @return
     */
    protected boolean isDocumentosObrigatoriosValidados(SolicitacaoAlvaraEntity solicitacaoAlvara) {
        // Validation is checked before attachment, so the repository query is skipped when a
        // document is unvalidated.
        if (!this.isTodosDocumentosValidos(solicitacaoAlvara.getDocumentos())) {
            return false;
        }
        if (!this.isTodosDocumentosObrigatoriosAnexados(solicitacaoAlvara)) {
            return false;
        }
        return true;
    }

    /**
     * Se todos os documentos obrigatórios foram anexados
     *
     * @param solicitacaoAlvara
     * @return
     */
    private boolean isTodosDocumentosObrigatoriosAnexados(SolicitacaoAlvaraEntity solicitacaoAlvara) {
        List<TipoDocTipoInscricaoAlvaraEntity> tiposDocumentos = this.repositoryTipoDocTipoInscricaoAlvara
            .carregaTiposDocumentoPorTipoInscricao(solicitacaoAlvara.getTipoDeInscricao());
        // Only types whose obrigatorio flag is exactly "S" count as mandatory.
        List<TipoDocTipoInscricaoAlvaraEntity> tiposDocumentoObrigatorios = tiposDocumentos.stream()
            .filter(tipo -> "S".equals(tipo.getObrigatorio())).collect(Collectors.toList());

        for (TipoDocTipoInscricaoAlvaraEntity tipoDocumentoObrigatorio : tiposDocumentoObrigatorios) {
            boolean documentoEncontrado = false;

            for (SolicitacaoAlvaraDocumentoEntity documentoDaSolicitacao : solicitacaoAlvara.getDocumentos()) {
                // Types are matched by compareTo on the nested getTipoDocumento() value, so equal
                // values match even in different objects. E.g. mandatory types A and B with only A
                // attached gives false; with no mandatory types the result is true.
                if (documentoDaSolicitacao.getTipoDocumento().getTipoDocumento()
                    .compareTo(tipoDocumentoObrigatorio.getTipoDocumento().getTipoDocumento()) == 0) {
                    documentoEncontrado = true;
                    break;
                }
            }

            if (!documentoEncontrado) {
                return false;
            }
        }

        return true;
    }

    /**
     * Se todos os documentos foram validados
     *
     * @param listaDocumentos
     * @return
     */
    protected boolean isTodosDocumentosValidos(List<SolicitacaoAlvaraDocumentoEntity> listaDocumentos) {
        // An empty list passes; whether documents are missing is left to the mandatory-attachment
        // check.
        if (!EloListUtils.safeIsEmpty(listaDocumentos)) {
            for (SolicitacaoAlvaraDocumentoEntity documento : listaDocumentos) {
                if (documento.isDocumentoNaoValidado()) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Metodo que verifica se a solicitação possui algum laudo de
     * integração com situação Em Andamento.
     *
     * @param solicitacao
     * @return
     */
    protected boolean possuiAlgumLaudoIntegracaoEmAndamento(SolicitacaoAlvaraEntity solicitacao) {
        // A BaseException from the lookup is treated as no report in progress, which blocks
        // automatic opening.
        try {
            List<LaudoAlvaraEntity> laudos = this.srvProcessoFiscalizacao.getLaudosIntegracaoEmAndamento(solicitacao);
            return !laudos.isEmpty();
        } catch (BaseException e) {
            return false;
        }
    }
}
