/*
 * Downloads alvará documents from a print service and archives them for a solicitation, or just
 * opens the print URL in the user's browser for a reprint. Both paths share getUrlDocumentoAlvara,
 * which logs in through SrvDebitosPortal for a key and builds the query. After a download, only
 * accepted document types are status-checked and saved through FacadeDocumento. A new browser tab
 * opens only when the current JSF request came from one of the solicitation pages.
 */
package br.com.ralronex.portalarrecadacao.rest.imprimirdocumento;

import static br.com.ralronex.portalarrecadacao.controller.UtilsController.getParametroAlvara;
import static br.com.ralronex.portalarrecadacao.controller.UtilsController.getValorParametroAlvara;
import static br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum.ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS;
import static br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum.TIPODOCUMENTO_LIBERDADE_ECONOMICA;
import static br.com.ralronex.spring.SpringContext.getBean;
import static br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum.ALVARA_LOCALIZACAO;
import static br.com.ralronex.tributacao.enumerator.DocumentoTipoEnum.INSCRICAO_MUNICIPAL;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.facade.FacadeDocumento;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Resource;
import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.apache.http.HttpResponse;
import org.apache.http.client.fluent.Request;
import org.apache.http.client.fluent.Response;
import org.apache.http.client.utils.URIBuilder;
import org.apache.poi.util.IOUtils;
import org.primefaces.context.RequestContext;
import org.springframework.stereotype.Component;

@Component
public class ImprimeDocumentoAlvara extends EloLogger {

    @Resource
    private SrvDebitosPortal srvDebitosPortal;

    public void imprimirDocumentoAlvara(String numeroDoc, Long exercicioDoc, Long idTipoDocumento, SolicitacaoAlvaraEntity solicitacao) throws
            BaseException {
        try {

            URI uri = getUrlDocumentoAlvara(numeroDoc, exercicioDoc, idTipoDocumento);
            Response response = Request.Get(uri).execute();
            HttpResponse httpResponse = response.returnResponse();
            byte[] content = IOUtils.toByteArray(httpResponse.getEntity().getContent());

            // The liberdade econômica type is accepted only when the parameter for sending
            // inscrição municipal with updated data is Sim; otherwise it stays null. A parameter
            // with a null value yields null through the map chain, while a non-numeric value makes
            // Long.valueOf throw.
            Long tipoDocumentoLiberdadeEconomica = null;
            if (SimNaoEnum.equalSim(getValorParametroAlvara(ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS))) {
                tipoDocumentoLiberdadeEconomica =
                        Optional.of(getParametroAlvara(TIPODOCUMENTO_LIBERDADE_ECONOMICA))
                                .map(ParametroAlvaraEntity::getValor)
                                .map(Long::valueOf)
                                .orElse(null);
            }

            // Arrays.asList accepts the null entry, so when the parameter is off the list is
            // [alvará code, inscrição code, null]; a document of any other type is downloaded but
            // neither checked, saved nor opened.
            List<Long> tiposDocumentoValidos = Arrays.asList(ALVARA_LOCALIZACAO.getCodigo(), INSCRICAO_MUNICIPAL.getCodigo(),
                    tipoDocumentoLiberdadeEconomica);

            if (Objects.nonNull(content) && tiposDocumentoValidos.contains(idTipoDocumento)) {
                // Statuses of 300 and above abort before anything is saved, so an error response
                // is never archived as the document.
                if (httpResponse.getStatusLine().getStatusCode() >= 300) {
                    throw new SolicitacaoAlvaraException("O serviço de impressão respondeu " + httpResponse.getStatusLine().getStatusCode());
                }
                // The downloaded content is attached to the latest emitted document of this type
                // for the solicitation's cadastro mobiliário.
                DocumentoAiseEntity documentoAise = getUltimoDocumentoEmitido(solicitacao.getCadastroMobiliario().getId(),
                        idTipoDocumento);
                getBean(FacadeDocumento.class).salvarDocumentoEloArquivo(content, solicitacao, documentoAise);

                if (isRequestVindaDaSolicitacaoRedeSimOuAlvaraProvisorioOuAcompanhamento()) {
                    // The browser fetches the same URL itself in a new tab, so the document is
                    // downloaded a second time.
                    RequestContext.getCurrentInstance().execute("window.open('" + uri.toString() + "','_blank')");
                }
            }
        } catch (Exception e) {
            // Every exception from the steps above, including the SolicitacaoAlvaraException
            // raised for a bad status, is wrapped again here with a fixed prefix, so callers see
            // one exception type.
            logger.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraException("Não foi possível imprimir o Alvará. " + e.getMessage(), e);
        }
    }

    /**
     * Matches by substring anywhere in the request URI, so any path containing one of the four
     * fragments counts.
     */
    private boolean isRequestVindaDaSolicitacaoRedeSimOuAlvaraProvisorioOuAcompanhamento() {
        // Allows calls outside a JSF request, where there is no page that could open a window (a scheduled
        // job's thread may still see JSF's start-up FacesContext, which has no request).
        if (FacesContext.getCurrentInstance() == null || FacesContext.getCurrentInstance().getExternalContext().getRequest() == null) return false;

        final HttpServletRequest request = (HttpServletRequest)FacesContext.getCurrentInstance().getExternalContext().getRequest();
        return request.getRequestURI().contains("solicitacaoRedeSim") || request.getRequestURI().contains("alvaraProvisorioRedeSim")
                || request.getRequestURI().contains("acompanhamento") || request.getRequestURI().contains("solicitacaoAlvara");
    }

    private DocumentoAiseEntity getUltimoDocumentoEmitido(CadastroGeralAisePK id, Long idTipoDocumento) throws BaseException {
        return getBean(FacadeDocumento.class).buscarUltimoDocumentoEmitidoDoCadastro(id, idTipoDocumento);
    }

    /**
     * A fresh key is obtained from loginWeb on every call. For numeroDoc "15", exercicio 10 and
     * type 8, the query becomes ?uid=<key>&value=15&valuetipo=8&valueexercicio=10; a null
     * exercicio or type fails while unboxing for Long.toString.
     */
    public URI getUrlDocumentoAlvara(String numeroDoc, Long exercicioDoc, Long idTipoDocumento) throws URISyntaxException {

        String urlImprimeDocumento = getBean("urlImprimirDocumento", String.class);
        String userKey = srvDebitosPortal.loginWeb();

        URIBuilder uriBuilder = new URIBuilder(urlImprimeDocumento).addParameter("uid", userKey);
        uriBuilder.addParameter("value", numeroDoc);
        uriBuilder.addParameter("valuetipo", Long.toString(idTipoDocumento));
        uriBuilder.addParameter("valueexercicio", Long.toString(exercicioDoc));

        return uriBuilder.build();
    }

    /**
     * Reprinting skips the download, status check and archiving; it only asks the PrimeFaces page
     * to open the print URL, so it needs a current RequestContext.
     */
    public void reimpressaoDocumentoAlvara(String numeroDoc, Long exercicioDoc, Long idTipoDocumento) throws BaseException,
            URISyntaxException {
        URI uri = getUrlDocumentoAlvara(numeroDoc, exercicioDoc, idTipoDocumento);
        RequestContext.getCurrentInstance().execute("window.open('" + uri.toString() + "','_blank')");
    }

}
