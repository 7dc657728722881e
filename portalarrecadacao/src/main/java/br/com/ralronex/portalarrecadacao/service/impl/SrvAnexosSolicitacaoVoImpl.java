/*
 * Builds the attachment views of a RedeSim request and of a prior consultation, downloads and
 * shows those attachments, and tracks whether each one has been validated.
 * montarAnexosSolicitacaoVo merges two attachment sources into one list: requirement-history URL
 * documents and document-request file URLs. Each item carries the id of only one of these sources.
 * buscarDocumentoAnexo and validarOuInvalidarDocumentoAnexoSolicitacao reload the entity from that
 * id. A document is fetched over HTTP with a server token only while its stored bytes are null;
 * the bytes are then saved on the entity and written to the JSF response as an inline PDF.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaUrlDocEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.UrlArquivoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoConsultaPreviaRedeSimVo;
import br.com.ralronex.portalarrecadacao.domain.vo.AnexoSolicitacaoRedeSimVo;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.DeferirRedeSimException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Arquivo;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ConsultaPreviaDTO;
import br.com.ralronex.portalarrecadacao.repository.RepositoryHistoricoExigenciaRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryHistoricoExigenciaUrlDoc;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoDocRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryUrlArquivoRedeSim;
import br.com.ralronex.portalarrecadacao.rest.response.RedeSimErrorMessage;
import br.com.ralronex.portalarrecadacao.rest.service.RestRequestService;
import br.com.ralronex.portalarrecadacao.service.SrvAnexosSolicitacaoVo;
import br.com.ralronex.util.json.EloJsonUtils;
import br.com.ralronex.util.list.EloListUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import javax.faces.context.FacesContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.io.IOUtils;
import org.springframework.context.annotation.Scope;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.HttpClientErrorException;
import org.springframework.web.client.HttpServerErrorException;
import org.springframework.web.client.ResourceAccessException;

@EloService(value = "srvAnexosSolicitacaoVo")
@Scope("prototype")
public class SrvAnexosSolicitacaoVoImpl extends SrvSolicitacaoAlvaraHelperImpl implements SrvAnexosSolicitacaoVo {

    /**
     * Name of the request header that carries the server token, which buscarDocumentoAnexo reads
     * from the alvará parameter SERVER_TOKEN_SOLICITACAO_REDESIM.
     */
    private static final String HEADER_AUTH = "auth-token";

    @Resource
    private RepositorySolicitacaoDocRedeSim repositorySolicitacaoDocRedeSim;
    @Resource
    private RepositoryHistoricoExigenciaRedeSim repositoryHistoricoExigenciaRedeSim;
    @Resource
    private RepositoryHistoricoExigenciaUrlDoc repositoryHistoricoExigenciaUrlDoc;
    @Resource
    private RepositoryUrlArquivoRedeSim repositoryUrlArquivoRedeSim;

    /**
     * The setters let the injected repositories be replaced by direct assignment instead of
     * container injection.
     */
    public void setRepositoryHistoricoExigenciaUrlDoc(RepositoryHistoricoExigenciaUrlDoc repositoryHistoricoExigenciaUrlDoc) {
        this.repositoryHistoricoExigenciaUrlDoc = repositoryHistoricoExigenciaUrlDoc;
    }

    public void setRepositorySolicitacaoDocRedeSim(RepositorySolicitacaoDocRedeSim repositorySolicitacaoDocRedeSim) {
        this.repositorySolicitacaoDocRedeSim = repositorySolicitacaoDocRedeSim;
    }

    public void setRepositoryHistoricoExigenciaRedeSim(RepositoryHistoricoExigenciaRedeSim repositoryHistoricoExigenciaRedeSim) {
        this.repositoryHistoricoExigenciaRedeSim = repositoryHistoricoExigenciaRedeSim;
    }

    public void setRepositoryUrlArquivoRedeSim(RepositoryUrlArquivoRedeSim repositoryUrlArquivoRedeSim) {
        this.repositoryUrlArquivoRedeSim = repositoryUrlArquivoRedeSim;
    }

    /**
     * Requirement attachments come first in the result, followed by document-request files, and
     * empty collections are skipped. For example, two requirements with 1 and 2 URLs plus one
     * document request with 3 files give 6 items: the first 3 have idHistoricoExigenciaUrlDoc set
     * and the last 3 have idUrlArquivoRedeSim set. The requirements here come from a repository
     * query by request id, while isDocumentosValidados reads them from the entity's own
     * collection.
     */
    @Override
    public List<AnexoSolicitacaoRedeSimVo> montarAnexosSolicitacaoVo(SolicitacaoRedeSimEntity solicitacao) {
        List<AnexoSolicitacaoRedeSimVo> anexosSolicitacao = new ArrayList<>();

        List<HistoricoExigenciaRedeSimEntity> exigencias = repositoryHistoricoExigenciaRedeSim.findBySolicitacaoId(solicitacao.getId());
        List<SolicitacaoDocRedeSimEntity> solicitacoesDoc = repositorySolicitacaoDocRedeSim.getSolicitacoesDocumento(solicitacao);

        if (!EloListUtils.safeIsEmpty(exigencias)) {
            for (HistoricoExigenciaRedeSimEntity exigencia : exigencias) {
                if (!EloListUtils.safeIsEmpty(exigencia.getUrlsDocHistoricoExigencia())) {
                    for (HistoricoExigenciaUrlDocEntity urlDoc : exigencia.getUrlsDocHistoricoExigencia()) {
                        anexosSolicitacao.add(criarAnexoSolicitacaoUrlDocExigenciaVo(urlDoc));
                    }
                }
            }
        }

        if (!EloListUtils.safeIsEmpty(solicitacoesDoc)) {
            for (SolicitacaoDocRedeSimEntity solicitacaoDoc : solicitacoesDoc) {
                if (!EloListUtils.safeIsEmpty(solicitacaoDoc.getUrlArquivos())) {
                    for (UrlArquivoRedeSimEntity urlArquivo : solicitacaoDoc.getUrlArquivos()) {
                        anexosSolicitacao.add(criarAnexoSolicitacaoUrlDocArquivoVo(urlArquivo));
                    }
                }
            }
        }

        return anexosSolicitacao;
    }

    /**
     * Only idUrlArquivoRedeSim is set, so later calls that receive this view act only on the
     * UrlArquivoRedeSimEntity branch. The type label is fixed for every file of this source.
     */
    private AnexoSolicitacaoRedeSimVo criarAnexoSolicitacaoUrlDocArquivoVo(UrlArquivoRedeSimEntity urlArquivo) {
        AnexoSolicitacaoRedeSimVo anexoSolicitacaoVo = new AnexoSolicitacaoRedeSimVo();

        anexoSolicitacaoVo.setIdUrlArquivoRedeSim(urlArquivo.getId());
        anexoSolicitacaoVo.setTipo("Solicitação de Documento");
        anexoSolicitacaoVo.setValidado(urlArquivo.isValidado());

        return anexoSolicitacaoVo;
    }

    private AnexoSolicitacaoRedeSimVo criarAnexoSolicitacaoUrlDocExigenciaVo(HistoricoExigenciaUrlDocEntity urlDoc) {
        AnexoSolicitacaoRedeSimVo anexoSolicitacaoVo = new AnexoSolicitacaoRedeSimVo();

        anexoSolicitacaoVo.setIdHistoricoExigenciaUrlDoc(urlDoc.getId());
        // A URL document with no file type falls back to the generic "Exigência" label; otherwise
        // the type's description is shown.
        if (Objects.isNull(urlDoc.getTipoArquivo()) ) {
            anexoSolicitacaoVo.setTipo("Exigência");
        } else {
            anexoSolicitacaoVo.setTipo(urlDoc.getTipoArquivo().getDescricao());
        }

        anexoSolicitacaoVo.setValidado(urlDoc.isValidado());

        return anexoSolicitacaoVo;
    }

    /**
     * The token is read once, before either branch runs. Each branch works as a lazy cache: the
     * first request downloads the bytes and stores them on the entity, and later requests serve
     * the stored bytes without any HTTP call. An IOException raised while writing the response
     * becomes a SolicitacaoAlvaraException. Errors from the download come from getDocumentoAnexo
     * as BaseException and pass through unchanged.
     */
    @Override
    public void buscarDocumentoAnexo(AnexoSolicitacaoRedeSimVo anexoSolicitacao) throws BaseException {
        String token = getParametroAlvara(ParametroAlvaraEnum.SERVER_TOKEN_SOLICITACAO_REDESIM).getValor();
        if (anexoSolicitacao.getIdHistoricoExigenciaUrlDoc() != null) {
            HistoricoExigenciaUrlDocEntity exigenciaUrl = repositoryHistoricoExigenciaUrlDoc.buscarExigenciaUrlPorId(anexoSolicitacao.getIdHistoricoExigenciaUrlDoc());
            try {
                if (exigenciaUrl.getDocumento() == null) {
                    String url = exigenciaUrl.getUrl();
                    byte[] documento = getDocumentoAnexo(url, token);
                    exigenciaUrl.setDocumento(documento);
                    // The entity is saved before the bytes are written out, so the downloaded
                    // document stays stored even if writing to the response then fails.
                    repositoryHistoricoExigenciaUrlDoc.saveOrUpdate(exigenciaUrl);
                    imprimirRelatorio(documento);
                } else {
                    imprimirRelatorio(exigenciaUrl.getDocumento());
                }
            } catch (IOException e) {
                logger.error(e.getMessage(), e);
                throw new SolicitacaoAlvaraException("Houve um erro para imprimir o documento, entre em contato com o suporte.");
            }
        }

        // This branch uses the same lookup, download, save and output steps as above, but for a
        // document-request file URL.
        if (anexoSolicitacao.getIdUrlArquivoRedeSim() != null) {
            UrlArquivoRedeSimEntity urlArquivo = repositoryUrlArquivoRedeSim.buscarUrlArquivoPorId(anexoSolicitacao.getIdUrlArquivoRedeSim());
            try {
                if (urlArquivo.getDocumento() == null) {
                    String url = urlArquivo.getUrl();
                    byte[] documento = getDocumentoAnexo(url, token);
                    urlArquivo.setDocumento(documento);
                    repositoryUrlArquivoRedeSim.saveOrUpdate(urlArquivo);
                    imprimirRelatorio(documento);
                } else {
                    imprimirRelatorio(urlArquivo.getDocumento());
                }
            } catch (IOException e) {
                logger.error(e.getMessage(), e);
                throw new SolicitacaoAlvaraException("Houve um erro parar imprimir o documento, entre em contato com o suporte.");
            }
        }
    }

    /**
     * Sends a GET request with the auth-token header and reads the body as a Spring Resource,
     * which it then copies into a byte array. Each failure becomes a
     * SolicitacaoAlvaraRedeSimException: a connection failure (ResourceAccessException) gets a
     * server-unavailable message, a 4xx error uses the RedeSim error text when one can be parsed,
     * and a 5xx error or a BaseException is wrapped with its original message.
     */
    @Override
    public byte[] getDocumentoAnexo(String url, String token) throws BaseException {
        try {
            RestRequestService restRequestService = new RestRequestService();
            HttpHeaders headers = new HttpHeaders();
            headers.add(HEADER_AUTH, token);

            HttpEntity<String> entity = new HttpEntity<>(headers);
            ResponseEntity<org.springframework.core.io.Resource> response = restRequestService.getWithHeaders(url, entity, org.springframework.core.io.Resource.class);
            int status = response.getStatusCode().value();

            // Only 200 and 201 are accepted. Any other status that reaches this line, such as 204,
            // is rejected even though it is a success code.
            if (status != HttpStatus.OK.value() && status != HttpStatus.CREATED.value()) {
                throw new DeferirRedeSimException(String.format("%s%s", "Ocorreu uma falha ao enviar requisição: ", response.getStatusCode()));
            }
            return IOUtils.toByteArray(response.getBody().getInputStream());
        } catch (IOException e) {
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraRedeSimException("Ocorreu um erro inesperado, entre em contato com o Suporte");
        } catch (ResourceAccessException e) {
            throw new SolicitacaoAlvaraRedeSimException(" Não houve exito em receber os arquivos solicitados, provavelmente o Servidor da Rede Sim está fora do ar! Tente mais tarde!");
        } catch (HttpClientErrorException e) {
            logger.error(e.getMessage(), e);
            RedeSimErrorMessage message = null;
            try {
                // A parse failure is logged and swallowed, so message stays null and the generic
                // fallback message below is used instead.
                message = EloJsonUtils.fromJson(e.getResponseBodyAsString(), RedeSimErrorMessage.class);
            } catch (Exception ex) {
                logger.error(ex.getMessage(), ex);
            }
            if (message == null) {
                throw new SolicitacaoAlvaraRedeSimException(String.format("Ocorreu uma Falha ao enviar a resposta. %s",  e.getMessage()), e);
            }
            throw new SolicitacaoAlvaraRedeSimException(message.getErro());
        } catch (BaseException e) {
            throw new SolicitacaoAlvaraRedeSimException(String.format("Ocorreu uma Falha ao enviar a resposta. %s",  e.getMessage()), e);
        } catch (HttpServerErrorException ex) {
            logger.error(ex.getMessage(), ex);
            throw new SolicitacaoAlvaraRedeSimException(String.format("Ocorreu uma Falha ao enviar a resposta. %s",  ex.getMessage()), ex);
        }
    }

    /**
     * Must run inside a JSF request, because it takes the current FacesContext and writes to its
     * servlet response. The content length comes from the array size, for example 2048 bytes gives
     * Content-Length 2048. Calling responseComplete tells JSF to skip the render phase, so no page
     * markup is appended after the PDF.
     */
    private void imprimirRelatorio(byte[] relatorio) throws IOException {
        ServletOutputStream outputStream = null;
        FacesContext facesContext = FacesContext.getCurrentInstance();
        HttpServletResponse response = (HttpServletResponse) facesContext.getExternalContext().getResponse();
        response.setContentType("application/pdf");
        response.setHeader("Content-disposition", "inline; filename=\"relatorio.pdf" + "\"");
        response.setContentLength(relatorio.length);
        outputStream = response.getOutputStream();
        outputStream.write(relatorio, 0, relatorio.length);

        outputStream.flush();
        outputStream.close();
        facesContext.responseComplete();
    }

    /**
     * Creates one view for each Arquivo in utilizacao_solo's ds_arquivo list. The authorization
     * type and number come from utilizacao_solo and repeat on every item; only the URL differs
     * between items. If utilizacao_solo is null or its list is empty, the result is an empty list.
     * getDados_consulta_previa itself is dereferenced without a check.
     */
    @Override
    public List<AnexoConsultaPreviaRedeSimVo> montarAnexosConsultaPreviaRedeSim(ConsultaPreviaDTO arquivoConsultaRedeSim) {
        List<AnexoConsultaPreviaRedeSimVo> anexosConsultaPreviaRedeSimVo = new ArrayList<>();

        if (arquivoConsultaRedeSim.getDados_consulta_previa().getUtilizacao_solo() != null &&
                !EloListUtils.safeIsEmpty(arquivoConsultaRedeSim.getDados_consulta_previa().getUtilizacao_solo().getDs_arquivo())) {
            for (Arquivo arquivo : arquivoConsultaRedeSim.getDados_consulta_previa().getUtilizacao_solo().getDs_arquivo()) {
                AnexoConsultaPreviaRedeSimVo anexoConsulta = new AnexoConsultaPreviaRedeSimVo();

                anexoConsulta.setTipo(arquivoConsultaRedeSim.getDados_consulta_previa().getUtilizacao_solo().getTipoAutorizacaoPorCodigo());
                anexoConsulta.setNumeroAutorizacao(arquivoConsultaRedeSim.getDados_consulta_previa().getUtilizacao_solo().getNu_autorizacao());
                anexoConsulta.setUrlDocumento(arquivo.getDs_url_servico());

                anexosConsultaPreviaRedeSimVo.add(anexoConsulta);
            }
        }

        return anexosConsultaPreviaRedeSimVo;
    }

    /**
     * Inverts the validated flag instead of setting it, so two calls on the same attachment
     * restore its original state. Each non-null id triggers its own reload, toggle and save.
     */
    @Override
    public void validarOuInvalidarDocumentoAnexoSolicitacao(AnexoSolicitacaoRedeSimVo docAnexo) {
        if (docAnexo.getIdHistoricoExigenciaUrlDoc() != null) {
            HistoricoExigenciaUrlDocEntity exigenciaUrl = repositoryHistoricoExigenciaUrlDoc.buscarExigenciaUrlPorId(docAnexo.getIdHistoricoExigenciaUrlDoc());
            exigenciaUrl.setValidado(!exigenciaUrl.isValidado());
            repositoryHistoricoExigenciaUrlDoc.saveOrUpdate(exigenciaUrl);
        }

        if (docAnexo.getIdUrlArquivoRedeSim() != null) {
            UrlArquivoRedeSimEntity urlArquivo = repositoryUrlArquivoRedeSim.buscarUrlArquivoPorId(docAnexo.getIdUrlArquivoRedeSim());
            urlArquivo.setValidado(!urlArquivo.isValidado());
            repositoryUrlArquivoRedeSim.saveOrUpdate(urlArquivo);
        }
    }

    /**
     * Returns FALSE at the first attachment that is not validated, checking requirement documents
     * before document-request files. A request with no attachments at all returns TRUE.
     * Requirement documents are read from the entity's collection, while document-request files
     * are queried from the repository.
     */
    @Override
    public Boolean isDocumentosValidados(SolicitacaoRedeSimEntity solicitacaoRedeSim) {
        if (!EloListUtils.safeIsEmpty(solicitacaoRedeSim.getHistoricosExigencias())) {
            for (HistoricoExigenciaRedeSimEntity exigencia : solicitacaoRedeSim.getHistoricosExigencias()) {
                if (!EloListUtils.safeIsEmpty(exigencia.getUrlsDocHistoricoExigencia())) {
                    for (HistoricoExigenciaUrlDocEntity urlDoc : exigencia.getUrlsDocHistoricoExigencia()) {
                        if (!urlDoc.isValidado()) {
                            return Boolean.FALSE;
                        }
                    }
                }
            }
        }

        List<SolicitacaoDocRedeSimEntity> solicitacoesDoc = repositorySolicitacaoDocRedeSim.getSolicitacoesDocumento(solicitacaoRedeSim);
        if (!EloListUtils.safeIsEmpty(solicitacoesDoc)) {
            for (SolicitacaoDocRedeSimEntity solicitacaoDoc : solicitacoesDoc) {
                if (!EloListUtils.safeIsEmpty(solicitacaoDoc.getUrlArquivos())) {
                    for (UrlArquivoRedeSimEntity urlArquivo : solicitacaoDoc.getUrlArquivos()) {
                        if (!urlArquivo.isValidado()) {
                            return Boolean.FALSE;
                        }
                    }
                }
            }
        }
        return Boolean.TRUE;
    }
}
