/*
 * Receives a requirement reply, accepting and ignoring any whose protocol lies below the
 * configured starting protocol. Otherwise it logs the payload as JSON and saves it through
 * FacadeRedeSim. A saved request returns 201 with its id written into the reply data, and a null
 * save result returns 200 with no body. Any Throwable is logged and wrapped so that the inherited
 * handlers build the error response.
 */
package br.com.ralronex.portalarrecadacao.rest.resource;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraRedeSimException;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.DadosRetornoExigencia;
import br.com.ralronex.portalarrecadacao.integration.dto.dadosEmpresa.RetornoExigencia;
import br.com.ralronex.util.string.EloStringUtils;

import com.google.gson.Gson;

import java.util.Objects;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/v1/integracao/retorno-exigencias")
public class RetornoExigenciaResource extends RedeSimBaseResource{
	
	private static final Logger LOGGER = LoggerFactory.getLogger(RetornoExigenciaResource.class);

	@Resource
	private FacadeRedeSim facadeRedeSim;
	
	public void setFacadeRedeSim(FacadeRedeSim facadeRedeSim) {
		this.facadeRedeSim = facadeRedeSim;
	}
	
	
	/**
	 * Esta rota servirá para receber o retorno de resposta de uma exigência para o sistema.
	 */
	@ResponseBody
	@RequestMapping(method = RequestMethod.POST)
	public ResponseEntity<DadosRetornoExigencia> respostaExigencia(@RequestBody RetornoExigencia retornoExigencia) throws SolicitacaoAlvaraRedeSimException {
		try {
			DadosRetornoExigencia dadosRetornoExigencia = retornoExigencia.getDados_retorno_exigencias();
			// A request without reply data throws NullPointerException here, which is caught below
			// and wrapped like any other failure.
			Long protocoloConsultaRedeSim = EloStringUtils.getLongFromString(dadosRetornoExigencia.getCo_protocolo_redesim());
			
			// The early return happens before logging or saving, so older protocols get 200 but
			// leave no trace.
			if (isLowerThanProtocoloInicialRedeSim(protocoloConsultaRedeSim)){
				return new ResponseEntity<>(HttpStatus.OK);
			} 
					
			LOGGER.info("SERVIÇO DE RESPOSTA DE EXIGENCIA WS06 ----------- ");
			// Gson serializes the whole request object only for the info log; the saved data is
			// the unserialized DTO.
			Gson gson = new Gson();
			LOGGER.info(gson.toJson(retornoExigencia));
			
			SolicitacaoRedeSimEntity solicitacao = facadeRedeSim.salvarRespostaExigencia(dadosRetornoExigencia);
			if (Objects.isNull(solicitacao)) {
				return new ResponseEntity<>(HttpStatus.OK);
			} else {
				// The id is narrowed to int, so an id above Integer.MAX_VALUE would wrap to a
				// wrong value.
				dadosRetornoExigencia.setId(solicitacao.getId().intValue());
				// Retorna o id da solicitação no corpo com status 201
				return new ResponseEntity<>(dadosRetornoExigencia, HttpStatus.CREATED);
			}
		} catch (Throwable e) {
			// The full stack trace is logged here before the exception is wrapped and rethrown.
			LOGGER.error(e.getMessage(), e);
			// The caught exception is wrapped. The base class handlers then build the RedeSim
			// error body.
			throw new SolicitacaoAlvaraRedeSimException(e);
		}
	}
}
