/*
 * Receives a RedeSim company solicitation (WS02) over POST and refuses it when the protocol
 * already has both a stored solicitation and a processed WS02 queue record. Otherwise it stores
 * the request as a new WS02 entry in the receipt queue. The payload is re-serialized with Gson and
 * sanitized first, and every later step works from that sanitized copy: the logged text, the
 * stored request and the echoed data. The id of the saved queue entry is written back into the
 * request data and returned with status 201.
 */
package br.com.ralronex.portalarrecadacao.rest.resource;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoProcessadaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.FilaRecebimentoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoFilaRecebimentoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.RegistroProcessadoAnteriormenteException;
import br.com.ralronex.portalarrecadacao.facade.FacadeFilaRecebimentoRedeSim;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosSolicitacao;
import br.com.ralronex.portalarrecadacao.rest.dto.SolicitacaoAlvaraRedeSimDTO;
import br.com.ralronex.portalarrecadacao.service.ProcessamentoWS02Service;
import br.com.ralronex.portalarrecadacao.utils.JsonUtils;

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
@RequestMapping(value = "/api/v1/integracao/empresas")
public class SolicitacaoAlvaraRedeSimResource extends RedeSimBaseResource {

    private static final Logger log = LoggerFactory.getLogger(SolicitacaoAlvaraRedeSimResource.class);

    @Autowired
    private FacadeRedeSim facadeRedeSim;
    @Autowired
    private ProcessamentoWS02Service processamentoWS02Service;

    @Resource
    private FacadeFilaRecebimentoRedeSim facadeFilaRecebimentoRedeSim;

    @ResponseBody
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<DadosSolicitacao> solicitacaoAlvara(@RequestBody SolicitacaoAlvaraRedeSimDTO solicitacaoDTOPayload) throws BaseException {
        final Gson gson = new Gson();
        String request = JsonUtils.sanitize(gson.toJson(solicitacaoDTOPayload));
        // Rebuilding the DTO from the sanitized string means the original payload object is not
        // read after this point, and the response body below comes from the rebuilt DTO.
        final SolicitacaoAlvaraRedeSimDTO solicitacaoDTO = SolicitacaoAlvaraRedeSimDTO.of(request);

        // A random token is put at the start of the log line so that entries from one call can be
        // matched; it is neither stored nor returned.
        final String randomToken = UUID.randomUUID().toString();
        final DadosSolicitacao dadosSolicitacao = solicitacaoDTO.getDados_solicitacao();

        final String protocolo = dadosSolicitacao.getCo_protocolo_redesim();
        // A payload without dados_solicitacao fails on the protocol read above, before anything is
        // logged or saved.
        log.info("[{}] Recebendo requisição - {} ({}): {}", randomToken, TipoFilaRecebimentoRedeSimEnum.WS02.getDescricao(), protocolo, request);

        final SolicitacaoRedeSimEntity solicitacaoRedeSimEntity = facadeRedeSim.getConsultaRedeSim(protocolo, TipoSolicitacaoRedeSimEnum.SOLICITACAO);
        // The latest processed WS02 record for the protocol is the one with the highest id, and an
        // empty result gives null.
        final FilaRecebimentoProcessadaRedeSimEntity ultimoProcessamento = facadeFilaRecebimentoRedeSim.findFilaRecebimentoProcessByTipoAndProtocolo(TipoFilaRecebimentoRedeSimEnum.WS02, protocolo)
                .stream()
                .max(Comparator.comparing(FilaRecebimentoProcessadaRedeSimEntity::getId))
                .orElse(null);
        // Both conditions are needed, so a solicitation with no processed WS02 record, or the
        // reverse, is queued again. Example: if a solicitation is found and the processed ids are
        // [4, 9], id 9 is picked and the call fails; if a solicitation is found and there are no
        // processed records, the call passes.
        if(Objects.nonNull(solicitacaoRedeSimEntity) && Objects.nonNull(ultimoProcessamento)) {
            throw new RegistroProcessadoAnteriormenteException("Registro processado anteriormente");
        }

        FilaRecebimentoRedeSimEntity fila = new FilaRecebimentoRedeSimEntity();
        fila.setProtocolo(protocolo);
        fila.setTipo(TipoFilaRecebimentoRedeSimEnum.WS02);
        fila.setRequest(request);
        fila.setDataRecebimento(new Date());
        // The returned entity is kept because its id is assigned on save and the response needs
        // it.
        fila = facadeFilaRecebimentoRedeSim.salvarFilaRecebimento(fila);

        // intValue narrows the queue id to int, so the echoed id only matches the stored one while
        // it fits in the int range.
        dadosSolicitacao.setId(fila.getId().intValue());
        return new ResponseEntity<>(dadosSolicitacao, HttpStatus.CREATED);
    }

    /**
     * These setters replace the field-injected collaborators with the given instances.
     */
    public void setFacadeRedeSim(FacadeRedeSim facadeRedeSim) {
        this.facadeRedeSim = facadeRedeSim;
    }

    public void setProcessamentoWS02Service(ProcessamentoWS02Service processamentoWS02Service) {
        this.processamentoWS02Service = processamentoWS02Service;
    }

}
