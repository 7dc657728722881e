/*
 * Receives RedeSim document requests (WS04) over POST and queues them only for a protocol that
 * already has a WS02 solicitation. A request without a document type is queued at once. With a
 * type, the code first refuses a type already processed for the protocol, then refuses a
 * provisional operating alvará for MEI or economic-freedom-risk solicitations, and only then
 * queues it. Each queued request is stored as sanitized JSON, and the saved queue id is returned
 * with status 201. Duplicate detection relies on that stored JSON, because past requests are
 * parsed again to recover their document type.
 */
package br.com.ralronex.portalarrecadacao.rest.resource;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoProcessamentoFilaRecebimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoFilaRecebimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.RegistroNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.RegistroProcessadoAnteriormenteException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoRedeSimException;
import br.com.ralronex.portalarrecadacao.facade.FacadeFilaRecebimentoRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.rest.dto.Dados_solicitacao_documento;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoDocumentosDTO;
import br.com.ralronex.portalarrecadacao.service.impl.ProcessamentoWS04ServiceImpl;
import br.com.ralronex.portalarrecadacao.utils.JsonUtils;
import br.com.ralronex.tributacao.enumerator.TipoDocumentoRedeSimEnum;

import com.google.gson.Gson;

import java.util.Comparator;
import java.util.Date;
import java.util.Objects;
import java.util.UUID;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping(value = "/api/v1/integracao/solicitacoes-documentos")
public class SolicitacaoDocumentosRedeSimResource extends RedeSimBaseResource {

    private static final Logger log = LoggerFactory.getLogger(SolicitacaoDocumentosRedeSimResource.class);

    private static final String MESSAGE_ERROR_SOLICITACAO_DOCUMENTOS = "Falha ao gravar Solicitação de Documentos";

    @Autowired
    private ProcessamentoWS04ServiceImpl processamentoWS04Service;

    @Resource
    private FacadeFilaRecebimentoRedeSim facadeFilaRecebimentoRedeSim;

    @Resource
    private FacadeRedeSim facadeRedeSim;

    @ResponseBody
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<Dados_solicitacao_documento> solicitacaoDocumentos(@RequestBody SolicitacaoDocumentosDTO solicitacaoDocumentosDTO) throws BaseException {
        final Gson gson = new Gson();
        // Unlike the WS02 endpoint, the DTO is not rebuilt from this string: the sanitized text is
        // only logged and stored, while the checks and the response read the original payload.
        final String request = JsonUtils.sanitize(gson.toJson(solicitacaoDocumentosDTO));

        final String randomToken = UUID.randomUUID().toString();
        final Dados_solicitacao_documento dadosSolicitacaoDocumento = solicitacaoDocumentosDTO.getDados_solicitacao_documento();

        final String protocolo = dadosSolicitacaoDocumento.getCo_protocolo_redesim();
        log.info("[{}] Recebendo requisição - {} ({}): {}", randomToken, TipoFilaRecebimentoRedeSimEnum.WS04.getDescricao(), protocolo, request);

        final SolicitacaoRedeSimEntity solicitacaoRedeSimEntity = facadeRedeSim.getConsultaRedeSim(protocolo, TipoSolicitacaoRedeSimEnum.SOLICITACAO);
        // A document request needs an earlier WS02 solicitation for the same protocol; without
        // one, nothing is queued.
        if (Objects.isNull(solicitacaoRedeSimEntity)) {
            throw new RegistroNaoEncontradoException(String.format("Não existe uma solicitação (WS02) com o protocolo %s.", protocolo));
        }

        final Integer tipoDocumentoFromRequest = dadosSolicitacaoDocumento.getCo_tipo_modelo_documento();
        // A null document type skips both the duplicate check and the provisional-alvará rule, so
        // the same untyped request can be queued any number of times.
        if (Objects.isNull(tipoDocumentoFromRequest)) {
            FilaRecebimentoRedeSimEntity fila = new FilaRecebimentoRedeSimEntity();
            fila.setProtocolo(protocolo);
            fila.setTipo(TipoFilaRecebimentoRedeSimEnum.WS04);
            fila.setRequest(request);
            fila.setDataRecebimento(new Date());
            fila = facadeFilaRecebimentoRedeSim.salvarFilaRecebimento(fila);
            dadosSolicitacaoDocumento.setId(fila.getId().intValue());
            return new ResponseEntity<>(dadosSolicitacaoDocumento, HttpStatus.CREATED);
        }

        // The type is looked up here but is used only by the provisional-alvará rule below.
        final TipoDocumentoRedeSimEnum tipoDocumento = TipoDocumentoRedeSimEnum.fromValue(tipoDocumentoFromRequest.longValue());
        // Stored requests are parsed back into DTOs because the processed record holds the
        // document type only inside its JSON text.
        final FilaRecebimentoProcessadaRedeSimEntity ultimoProcessamento = facadeFilaRecebimentoRedeSim.findFilaRecebimentoProcessByTipoAndProtocolo(TipoFilaRecebimentoRedeSimEnum.WS04, protocolo)
                .stream().filter(registro -> {
                    final SolicitacaoDocumentosDTO dto = gson.fromJson(
                            JsonUtils.sanitize(registro.getRequest()), SolicitacaoDocumentosDTO.class);

                    final Integer tipoDocumentoSaved = dto.getDados_solicitacao_documento().getCo_tipo_modelo_documento();
                    // compareTo compares the Integer values rather than references. Example: a
                    // request of type 3 against records {id 10, PROCESSADO, type 3}, {id 12,
                    // PROCESSADO, type 5} and {id 15, other situation, type 3} leaves only id 10,
                    // so it is refused; a type-5 request would instead match id 12.
                    return SituacaoProcessamentoFilaRecebimentoRedeSimEnum.PROCESSADO.equals(registro.getSituacao())
                            && Objects.nonNull(tipoDocumentoSaved) && tipoDocumentoSaved.compareTo(tipoDocumentoFromRequest) == 0;
                }).max(Comparator.comparing(FilaRecebimentoProcessadaRedeSimEntity::getId))
                .orElse(null);

        if(Objects.nonNull(ultimoProcessamento)) {
            throw new RegistroProcessadoAnteriormenteException("Registro processado anteriormente");
        }

        // A provisional operating alvará is refused when the WS02 solicitation is flagged as MEI
        // or as graded by economic-freedom risk; every other document type passes whatever these
        // flags say.
        if(TipoDocumentoRedeSimEnum.ALVARA_FUNCIONAMENTO_PROVISORIO.equals(tipoDocumento)
                && (solicitacaoRedeSimEntity.getSolicitacaoAlvara().isSolicitacaoMEI()
                || solicitacaoRedeSimEntity.getSolicitacaoAlvara().isGrauRiscoLiberdadeEconomica())) {
            throw new SolicitacaoRedeSimException("Alvará de Funcionamento Provisório não pode ser processado para esta solicitação.");
        }

        // This is the same queue entry as in the untyped branch, and the saved entity is kept for
        // its generated id.
        FilaRecebimentoRedeSimEntity fila = new FilaRecebimentoRedeSimEntity();
        fila.setProtocolo(protocolo);
        fila.setTipo(TipoFilaRecebimentoRedeSimEnum.WS04);
        fila.setRequest(request);
        fila.setDataRecebimento(new Date());
        fila = facadeFilaRecebimentoRedeSim.salvarFilaRecebimento(fila);

        // The id is narrowed to int here too, so it only matches the stored id while it fits in
        // the int range.
        dadosSolicitacaoDocumento.setId(fila.getId().intValue());
        return new ResponseEntity<>(dadosSolicitacaoDocumento, HttpStatus.CREATED);
    }

    /**
     * Replaces the autowired WS04 processing service with the given instance.
     */
    public void setProcessamentoWS04Service(ProcessamentoWS04ServiceImpl processamentoWS04Service) {
        this.processamentoWS04Service = processamentoWS04Service;
    }

}
