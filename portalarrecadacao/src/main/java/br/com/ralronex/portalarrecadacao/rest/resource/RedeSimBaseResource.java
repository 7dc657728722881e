/*
 * Base class for the integration controllers. Its @ExceptionHandler methods log each exception and
 * turn it into a RedeSimErrorMessage holding one Erro with a numeric code, a fixed description and
 * the exception message. It also keeps the initial protocol threshold, which is static and so
 * shared by all subclasses, and reloads it on each isLowerThanProtocoloInicialRedeSim call.
 */
package br.com.ralronex.portalarrecadacao.rest.resource;

import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.exception.ConsultaPreviaRedeSimException;
import br.com.ralronex.portalarrecadacao.exception.RegistroNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.RegistroProcessadoAnteriormenteException;
import br.com.ralronex.portalarrecadacao.rest.response.Erro;
import br.com.ralronex.portalarrecadacao.rest.response.RedeSimErrorMessage;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;

public class RedeSimBaseResource {
	private static final Logger log = LoggerFactory.getLogger(RedeSimBaseResource.class);
	/**
	 * This field is static, so every controller and thread shares one value. It stays null until
	 * isLowerThanProtocoloInicialRedeSim first runs, so the getter returns null before then.
	 */
	private static Long protocoloInicialRedeSim;
	
	public static Long getProtocoloInicialRedeSim() {
		return protocoloInicialRedeSim;
	}
	
	/**
	 * Logs the exception type and message with its stack trace before building the body, so every
	 * handled error is recorded once here.
	 */
	private ResponseEntity<RedeSimErrorMessage> handleError(Throwable throwable, Long codigo, String retorno, String valor, final HttpStatus httpStatus) {
		log.error(String.format("RedeSimBaseResource (%s): %s", throwable.getClass().getSimpleName(), throwable.getMessage()), throwable); 
		
		Erro erro = new Erro();
		
		erro.setCo_retorno(codigo);
		erro.setDs_retorno(retorno);
		erro.setDs_valor(valor);
		
		RedeSimErrorMessage message = new RedeSimErrorMessage();
		message.getErros().add(erro);

		return new ResponseEntity<RedeSimErrorMessage>(message, httpStatus);
	}
	
	/**
	 * Spring picks the most specific matching handler. The two exception types below therefore get
	 * their own codes and statuses, and everything else gets 9920 with 500.
	 */
	@ExceptionHandler(Throwable.class)
	public ResponseEntity<RedeSimErrorMessage> throwableExceptionHandler(Throwable ex) {
		return handleError(ex, 9920l, "Erro interno.", ex.getMessage(), HttpStatus.INTERNAL_SERVER_ERROR);
	}
	
	@ExceptionHandler(RegistroProcessadoAnteriormenteException.class)
	public ResponseEntity<RedeSimErrorMessage> handleAlreadyProcessedException(Exception ex) {
		return handleError(ex, 9010l, "Requisição já processada", ex.getMessage(), HttpStatus.NOT_ACCEPTABLE);
	}
	
	@ExceptionHandler(RegistroNaoEncontradoException.class)
	public ResponseEntity<RedeSimErrorMessage> handleNotFoundException(Exception ex) {
		return handleError(ex, 9005l, "Registro não encontrado", ex.getMessage(), HttpStatus.NOT_FOUND);
	}
	
	/**
	 * The threshold is reread on every call, and a value of zero or less disables the check. For
	 * example, with a threshold of 1000, protocol 999 gives true and 1000 gives false. A null
	 * protocol or threshold throws NullPointerException on unboxing.
	 */
	public static Boolean isLowerThanProtocoloInicialRedeSim(Long protocolo) throws ConsultaPreviaRedeSimException{
		protocoloInicialRedeSim = UtilsController.getProtocoloInicialRedeSim();
		return protocoloInicialRedeSim > 0 && protocolo < protocoloInicialRedeSim;
	}
}
