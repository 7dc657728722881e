/*
 * Receives a WS01 consulta prévia as JSON and rejects a protocol that already has both a CONSULTA
 * solicitation and a processed WS01 queue entry. Otherwise it stores the serialized request in the
 * WS01 receiving queue. The response is 201 Created and echoes the request's dados_consulta_previa
 * with its id set to the new queue row's id, so the client gets a receipt rather than a processing
 * result.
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
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ConsultaPreviaDTO;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosConsultaPrevia;
import br.com.ralronex.portalarrecadacao.service.ProcessamentoWS01Service;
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
@RequestMapping(value = "/api/v1/integracao/consultas-previas")
public class ConsultaPreviaResource extends RedeSimBaseResource {

    private static final Logger log = LoggerFactory.getLogger(ConsultaPreviaResource.class);
    
    @Autowired
    private FacadeRedeSim facadeRedeSim;
    
    @Resource
    private FacadeFilaRecebimentoRedeSim facadeFilaRecebimentoRedeSim;
    
    @Autowired
    private ProcessamentoWS01Service processamentoWS01Service;

    /*
     * WS01
     */
    @ResponseBody
    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<DadosConsultaPrevia> consultaPrevia(@RequestBody ConsultaPreviaDTO consultaPreviaDTO) throws BaseException {
        
        Gson gson = new Gson();
        // The DTO is re-serialized with Gson and passed through JsonUtils.sanitize; that same
        // string is logged below and stored as the queue entry's request.
        String request = JsonUtils.sanitize(gson.toJson(consultaPreviaDTO));
        
        // Gerar do ID exclusivo da requisição
        String randomToken = UUID.randomUUID().toString();
        
        DadosConsultaPrevia dadosConsultaPrevia = consultaPreviaDTO.getDados_consulta_previa();
        String protocolo = dadosConsultaPrevia.getCo_protocolo_redesim();
        
        log.info("[{}] Recebendo requisição - {} ({}): {}", randomToken, TipoFilaRecebimentoRedeSimEnum.WS01.getDescricao(), protocolo, request);
        
        SolicitacaoRedeSimEntity solicitacaoRedeSimEntity = facadeRedeSim.getConsultaRedeSim(protocolo, TipoSolicitacaoRedeSimEnum.CONSULTA);
        // Takes the processed WS01 entry with the highest id for this protocol, or null when there
        // is none; the code below uses only whether it exists.
        FilaRecebimentoProcessadaRedeSimEntity ultimoProcessamento = facadeFilaRecebimentoRedeSim
                .findFilaRecebimentoProcessByTipoAndProtocolo(TipoFilaRecebimentoRedeSimEnum.WS01, protocolo)
                .stream().max(Comparator.comparing(FilaRecebimentoProcessadaRedeSimEntity::getId))
                        .orElse(null);
        
        // Rejeita o protocolo que já foi processado anteriormente.
        if(Objects.nonNull(solicitacaoRedeSimEntity) && Objects.nonNull(ultimoProcessamento)) {
            // Both records must be present for a rejection: a protocol with a solicitation but no
            // processed WS01 entry, or the reverse, is queued again as a new row.
            throw new RegistroProcessadoAnteriormenteException("Registro processado anteriormente");
        }
        
        // Grava na fila de recebimento
        FilaRecebimentoRedeSimEntity fila = new FilaRecebimentoRedeSimEntity();
        fila.setProtocolo(protocolo);
        fila.setTipo(TipoFilaRecebimentoRedeSimEnum.WS01);
        fila.setRequest(request);
        // The receipt time comes from the server clock at this point, not from the request.
        fila.setDataRecebimento(new Date());
        
        // The returned entity replaces the local one, and its id becomes the id sent back to the
        // client.
        fila = facadeFilaRecebimentoRedeSim.salvarFilaRecebimento(fila);
        dadosConsultaPrevia.setId(fila.getId());
        return new ResponseEntity<DadosConsultaPrevia>(dadosConsultaPrevia, HttpStatus.CREATED);
    }

    public void setFacadeRedeSim(FacadeRedeSim facadeRedeSim) {
        this.facadeRedeSim = facadeRedeSim;
    }

	public void setProcessamentoWS01Service(ProcessamentoWS01Service processamentoWS01Service) {
		this.processamentoWS01Service = processamentoWS01Service;
	}
    
}
