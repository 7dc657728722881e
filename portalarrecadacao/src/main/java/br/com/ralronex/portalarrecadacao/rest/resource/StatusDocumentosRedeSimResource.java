/*
 * A Spring REST endpoint takes a POSTed document-status payload and turns its protocol string into
 * a Long. Protocols that fail the inherited threshold check are skipped; the rest go to the
 * facade, which returns a stored progress entity. The entity's id is copied into the payload, and
 * the payload is sent back to the caller.
 */
package br.com.ralronex.portalarrecadacao.rest.resource;

import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.StatusDocumentos;
import br.com.ralronex.util.string.EloStringUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Receives document status updates and records them as report progress for the protocol.
 */
@RestController
@RequestMapping(value = "/api/v1/integracao/status-documentos")
public class StatusDocumentosRedeSimResource extends RedeSimBaseResource {

    private static final Logger LOGGER = LoggerFactory.getLogger(StatusDocumentosRedeSimResource.class);

    /**
     * Injected by Spring; the setter below lets callers outside the container supply the facade.
     */
    @Autowired
    private FacadeRedeSim facadeRedeSim;

    public void setFacadeRedeSim(FacadeRedeSim facadeRedeSim) {
        this.facadeRedeSim = facadeRedeSim;
    }

    @RequestMapping(method = RequestMethod.POST)
    public ResponseEntity<StatusDocumentos> processarAndamentoLaudoRedeSim(@RequestBody StatusDocumentos statusDocumentosDTO) throws SolicitacaoAlvaraRedeSimException {
        try {
            // The parsed protocol drives the inherited threshold check just below.
            final Long protocoloConsultaRedeSim = EloStringUtils.getLongFromString(statusDocumentosDTO.getDados_documento().getCo_protocolo_redesim());
            // Protocols below the initial Rede Sim protocol get 200 with an empty body and are not
            // processed.
            if(isLowerThanProtocoloInicialRedeSim(protocoloConsultaRedeSim)) {
                return new ResponseEntity<>(HttpStatus.OK);
            }

            // The facade returns the persisted progress entity; its generated id is read on the
            // next line.
            AndamentoLaudoRedeSimEntity andamentoLaudoRedeSim = facadeRedeSim.processarAndamentoLaudoRedeSim(statusDocumentosDTO);
            // The entity's Long id is narrowed to int to fit the DTO's id field.
            statusDocumentosDTO.getDados_documento().setId(andamentoLaudoRedeSim.getId().intValue());

            // Echoes the caller's own payload, now carrying the new id, with status 201.
            return new ResponseEntity<>(statusDocumentosDTO, HttpStatus.CREATED);
        } catch (Throwable e) {
            LOGGER.error(e.getMessage(), e);
            throw new SolicitacaoAlvaraRedeSimException(e);
        }
    }
}
