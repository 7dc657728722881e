/*
 * Handles a RedeSim prior consultation (consulta prévia) payload in a fixed order. It rejects a
 * protocol below the initial RedeSim protocol, and rejects a payload whose protocol is already
 * recorded as a CONSULTA. It then resolves the alvará natures for the payload's events and rejects
 * the payload when none resolve. Only after that does it pass the whole DTO to
 * ProcessaConsulta.process and return the id of the entity it yields. Each rejection is an
 * exception, so nothing is processed unless every check passes.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.exception.EventosNaoTratadosException;
import br.com.ralronex.portalarrecadacao.exception.ProtocoloMenorQueOInicialException;
import br.com.ralronex.portalarrecadacao.exception.RegistroProcessadoAnteriormenteException;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.ConsultaPreviaDTO;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.DadosConsultaPrevia;
import br.com.ralronex.portalarrecadacao.integration.dto.consulta.Evento;
import br.com.ralronex.portalarrecadacao.integration.transformer.ProcessaConsulta;
import br.com.ralronex.portalarrecadacao.rest.resource.RedeSimBaseResource;
import br.com.ralronex.portalarrecadacao.service.ProcessamentoWS01Service;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.string.EloStringUtils;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

@EloService
public class ProcessamentoWS01ServiceImpl implements ProcessamentoWS01Service {

    private static final Logger log = LoggerFactory.getLogger(ProcessamentoWS01ServiceImpl.class);

    /**
     * Single collaborator for the duplicate check, the nature lookup and the final processing;
     * filled by Spring or through setProcessaConsulta.
     */
    @Autowired
    private ProcessaConsulta processaConsulta;

    @Override
    public Long processar(String protocolo, String token, String json, ConsultaPreviaDTO consultaPreviaDTO) throws BaseException {
        DadosConsultaPrevia dadosConsultaPrevia = consultaPreviaDTO.getDados_consulta_previa();

        // The protocol argument is parsed only for this lower-bound check; the duplicate check
        // below uses the protocol carried inside the payload instead.
        Long numeroProtocolo = EloStringUtils.getLongFromString(protocolo);
        if (RedeSimBaseResource.isLowerThanProtocoloInicialRedeSim(numeroProtocolo)) {
            throw new ProtocoloMenorQueOInicialException(String.format("Protocolo %d menor que o inicial %d.", numeroProtocolo, RedeSimBaseResource.getProtocoloInicialRedeSim()));
        }

        // Scoped to the CONSULTA type, so an earlier SOLICITACAO with the same protocol does not
        // block this call.
        if (processaConsulta.existeConsultaOuSolicitacaoComProtocolo(dadosConsultaPrevia.getCo_protocolo_redesim(), TipoSolicitacaoRedeSimEnum.CONSULTA)) {
            throw new RegistroProcessadoAnteriormenteException("Processado anteriormente.");
        }

        List<NaturezaSolicitacaoAlvaraEntity> naturezas = this.processaConsulta.getNaturezaEventoConsulta(consultaPreviaDTO.getDados_consulta_previa().getEventos());

        // When no nature maps to any event, all event codes are joined for the message, e.g.
        // events 101 and 102 give "101,102".
        if (EloListUtils.safeIsEmpty(naturezas)) {
            String eventos = consultaPreviaDTO.getDados_consulta_previa().getEventos().stream()
                .map(Evento::getCo_evento)
                .map(String::valueOf)
                .collect(Collectors.joining(","));

            throw new EventosNaoTratadosException(String.format("Protocolo %s - eventos não tratados pelo sistema: %s.", protocolo, eventos));
        }

        SolicitacaoRedeSimEntity solicitacaoRedeSim = processaConsulta.process(consultaPreviaDTO);

        return solicitacaoRedeSim.getId();
    }

    /**
     * Seta o valor na variavel privada processaConsulta
     * @param processaConsulta
     */
    public void setProcessaConsulta(ProcessaConsulta processaConsulta) {
        this.processaConsulta = processaConsulta;
    }
}
