/*
 * Turns exceptions that escape the request-handling methods of subclass controllers into JSON
 * error responses, and checks a RedeSim protocol number against a configured starting protocol.
 * For each thrown exception, Spring picks the handler whose declared type is the closest
 * superclass match, so the Throwable handler only sees exceptions that no other handler here
 * covers. Most handlers fill an AlvaraErrorMessage with the HTTP status code, its reason phrase,
 * the exception message and the exception's class name, and return it with that same status. The
 * two RedeSim handlers instead return an empty ConsultaPreviaRedeSimErrorMessage and set only the
 * status.
 */
package br.com.ralronex.portalarrecadacao.rest.resource;

import br.com.ralronex.exception.common.CommandExecuteException;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.exception.ConsultaPreviaRedeSimException;
import br.com.ralronex.portalarrecadacao.exception.DataInvalidaException;
import br.com.ralronex.portalarrecadacao.exception.EncerramentoProcessoException;
import br.com.ralronex.portalarrecadacao.exception.LaudoNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.RegistroNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoNaoEncontradaException;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoRedeSimException;
import br.com.ralronex.portalarrecadacao.exception.StatusLaudoNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.exception.UsuarioNaoEncontradoException;
import br.com.ralronex.portalarrecadacao.rest.response.AlvaraErrorMessage;
import br.com.ralronex.portalarrecadacao.rest.response.ConsultaPreviaRedeSimErrorMessage;
import br.com.ralronex.portalarrecadacao.rest.security.exception.UserAuthenticationException;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpStatus;
import org.springframework.http.ResponseEntity;
import org.springframework.web.bind.annotation.ExceptionHandler;

public class BaseResource {

	private static final Logger LOGGER = LoggerFactory.getLogger(BaseResource.class);
	
	/**
	 * Holds the starting protocol loaded by the most recent isLowerThanProtocoloInicialRedeSim
	 * call; it is instance state of the controller, so the getter returns whatever that call last
	 * stored.
	 */
	private Long protocoloInicialRedeSim;
	
	public Long getProtocoloInicialRedeSim() {
		return protocoloInicialRedeSim;
	}

	public void setProtocoloInicialRedeSim(Long protocoloInicialRedeSim) {
		this.protocoloInicialRedeSim = protocoloInicialRedeSim;
	}

	/**
	 * Fallback for any exception without a more specific handler: it logs the exception with its
	 * stack trace and answers with 500 Internal Server Error.
	 */
	@ExceptionHandler(Throwable.class)
	public ResponseEntity<AlvaraErrorMessage> throwableExceptionHandler(Throwable ex) {
		LOGGER.error(ex.getMessage(), ex);
		
		AlvaraErrorMessage errorMessage = new AlvaraErrorMessage();
		errorMessage.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
		errorMessage.setError(HttpStatus.INTERNAL_SERVER_ERROR.getReasonPhrase());
		errorMessage.setMessage(ex.getMessage());
		errorMessage.setException(ex.getClass().getName());
		
		return new ResponseEntity<AlvaraErrorMessage>(errorMessage, HttpStatus.INTERNAL_SERVER_ERROR);
	}
	
	/**
	 * Gives IllegalArgumentException the same logging and 500 body as the fallback; because this
	 * type is more specific than Throwable, Spring selects this handler for it.
	 */
	@ExceptionHandler(IllegalArgumentException.class)
	public ResponseEntity<AlvaraErrorMessage> illegalArgumentExceptionHanlder(IllegalArgumentException ex) {
		LOGGER.error(ex.getMessage(), ex);

		AlvaraErrorMessage errorMessage = new AlvaraErrorMessage();
		errorMessage.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
		errorMessage.setError(HttpStatus.INTERNAL_SERVER_ERROR.getReasonPhrase());
		errorMessage.setMessage(ex.getMessage());
		errorMessage.setException(ex.getClass().getName());
		
		return new ResponseEntity<AlvaraErrorMessage>(errorMessage, HttpStatus.INTERNAL_SERVER_ERROR);
	}
	
	/**
	 * LaudoNaoEncontradoException maps to 404 Not Found without logging, as do the other
	 * NaoEncontrada handlers below; only the two generic 500 handlers above write to the log.
	 */
	@ExceptionHandler(LaudoNaoEncontradoException.class)
	public ResponseEntity<AlvaraErrorMessage> handleLaudoNaoEncontradoException(LaudoNaoEncontradoException ex) {
		AlvaraErrorMessage errorMessage = new AlvaraErrorMessage();
		errorMessage.setStatus(HttpStatus.NOT_FOUND.value());
		errorMessage.setError(HttpStatus.NOT_FOUND.getReasonPhrase());
		errorMessage.setMessage(ex.getMessage());
		errorMessage.setException(ex.getClass().getName());
		
		return new ResponseEntity<AlvaraErrorMessage>(errorMessage, HttpStatus.NOT_FOUND);
	}
	
	@ExceptionHandler(SolicitacaoNaoEncontradaException.class)
	public ResponseEntity<AlvaraErrorMessage> handleSolicitacaoNaoEncontradaException(SolicitacaoNaoEncontradaException ex) {
		AlvaraErrorMessage errorMessage = new AlvaraErrorMessage();
		errorMessage.setStatus(HttpStatus.NOT_FOUND.value());
		errorMessage.setError(HttpStatus.NOT_FOUND.getReasonPhrase());
		errorMessage.setMessage(ex.getMessage());
		errorMessage.setException(ex.getClass().getName());
		
		return new ResponseEntity<AlvaraErrorMessage>(errorMessage, HttpStatus.NOT_FOUND);
	}
	
	/**
	 * A CommandExecuteException that wraps a UserAuthenticationException is answered as 401
	 * through handleUserAuthenticationException, so the body reports the cause's message and class
	 * rather than the wrapper's. Any other cause gives a 500 that carries the wrapper's own
	 * message and class name, with no logging.
	 */
	@ExceptionHandler(CommandExecuteException.class)
	public ResponseEntity<AlvaraErrorMessage> handleCommandExecuteException(CommandExecuteException ex) {
		if (ex.getCause() instanceof  UserAuthenticationException) {
			return handleUserAuthenticationException((UserAuthenticationException) ex.getCause());
		} 
		
		AlvaraErrorMessage errorMessage = new AlvaraErrorMessage();
		errorMessage.setStatus(HttpStatus.INTERNAL_SERVER_ERROR.value());
		errorMessage.setError(HttpStatus.INTERNAL_SERVER_ERROR.getReasonPhrase());
		errorMessage.setMessage(ex.getMessage());
		errorMessage.setException(ex.getClass().getName());
		
		return new ResponseEntity<AlvaraErrorMessage>(errorMessage, HttpStatus.INTERNAL_SERVER_ERROR);
	}
	
	/**
	 * Authentication failures map to 401 Unauthorized; Spring reaches this method directly, and
	 * handleCommandExecuteException also calls it for wrapped causes.
	 */
	@ExceptionHandler(UserAuthenticationException.class)
	public ResponseEntity<AlvaraErrorMessage> handleUserAuthenticationException(UserAuthenticationException ex) {
		AlvaraErrorMessage errorMessage = new AlvaraErrorMessage();
		errorMessage.setStatus(HttpStatus.UNAUTHORIZED.value());
		errorMessage.setError(HttpStatus.UNAUTHORIZED.getReasonPhrase());
		errorMessage.setMessage(ex.getMessage());
		errorMessage.setException(ex.getClass().getName());
		
 		StringWriter trace = new StringWriter();
 		ex.printStackTrace(new PrintWriter(trace)); 

		return new ResponseEntity<AlvaraErrorMessage>(errorMessage, HttpStatus.UNAUTHORIZED);
	}
	
	@ExceptionHandler(StatusLaudoNaoEncontradoException.class)
	public ResponseEntity<AlvaraErrorMessage> handleStatusLaudoNaoEncontradoException(StatusLaudoNaoEncontradoException ex) {
		AlvaraErrorMessage errorMessage = new AlvaraErrorMessage();
		errorMessage.setStatus(HttpStatus.NOT_FOUND.value());
		errorMessage.setError(HttpStatus.NOT_FOUND.getReasonPhrase());
		errorMessage.setMessage(ex.getMessage());
		errorMessage.setException(ex.getClass().getName());
		
		return new ResponseEntity<AlvaraErrorMessage>(errorMessage, HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Among the AlvaraErrorMessage handlers, only DataInvalidaException yields 400 Bad Request.
	 */
	@ExceptionHandler(DataInvalidaException.class)
	public ResponseEntity<AlvaraErrorMessage> handleDataInvalidaException(DataInvalidaException ex) {
		AlvaraErrorMessage errorMessage = new AlvaraErrorMessage();
		errorMessage.setStatus(HttpStatus.BAD_REQUEST.value());
		errorMessage.setError(HttpStatus.BAD_REQUEST.getReasonPhrase());
		errorMessage.setMessage(ex.getMessage());
		errorMessage.setException(ex.getClass().getName());
		
		return new ResponseEntity<AlvaraErrorMessage>(errorMessage, HttpStatus.BAD_REQUEST);
	}
	
	@ExceptionHandler(UsuarioNaoEncontradoException.class)
	public ResponseEntity<AlvaraErrorMessage> handleUsuarioNaoEncontradoException(UsuarioNaoEncontradoException ex) {
		AlvaraErrorMessage errorMessage = new AlvaraErrorMessage();
		errorMessage.setStatus(HttpStatus.NOT_FOUND.value());
		errorMessage.setError(HttpStatus.NOT_FOUND.getReasonPhrase());
		errorMessage.setMessage(ex.getMessage());
		errorMessage.setException(ex.getClass().getName());
		
		return new ResponseEntity<AlvaraErrorMessage>(errorMessage, HttpStatus.NOT_FOUND);
	}
	
	/**
	 * EncerramentoProcessoException maps to 409 Conflict.
	 */
	@ExceptionHandler(EncerramentoProcessoException.class)
	public ResponseEntity<AlvaraErrorMessage> handleEncerramentoProcessoException(EncerramentoProcessoException ex) {
		AlvaraErrorMessage errorMessage = new AlvaraErrorMessage();
		errorMessage.setStatus(HttpStatus.CONFLICT.value());
		errorMessage.setError(HttpStatus.CONFLICT.getReasonPhrase());
		errorMessage.setMessage(ex.getMessage());
		errorMessage.setException(ex.getClass().getName());
		
		return new ResponseEntity<AlvaraErrorMessage>(errorMessage, HttpStatus.CONFLICT);
	}
	
	/**
	 * The body is a new ConsultaPreviaRedeSimErrorMessage with nothing copied from the exception,
	 * so the client gets only the 400 status and whatever defaults that class has.
	 */
	@ExceptionHandler(SolicitacaoRedeSimException.class)
	public ResponseEntity<ConsultaPreviaRedeSimErrorMessage> handleConsultaPreviaRedeSimException(SolicitacaoRedeSimException ex) {
		ConsultaPreviaRedeSimErrorMessage message = new ConsultaPreviaRedeSimErrorMessage();
		return new ResponseEntity<ConsultaPreviaRedeSimErrorMessage>(message, HttpStatus.BAD_REQUEST);
	}
	
	/**
	 * Returns the same empty body as the handler above, but with 404 Not Found.
	 */
	@ExceptionHandler(RegistroNaoEncontradoException.class)
	public ResponseEntity<ConsultaPreviaRedeSimErrorMessage> handleRegistroNaoEncontradoException(RegistroNaoEncontradoException ex) {
		ConsultaPreviaRedeSimErrorMessage message = new ConsultaPreviaRedeSimErrorMessage();
		return new ResponseEntity<ConsultaPreviaRedeSimErrorMessage>(message, HttpStatus.NOT_FOUND);
	}
	
	/**
	 * Método retorna TRUE se o protocolo inicial estiver configurado (maior que zero)
	 * e o protocolo for menor que o protocolo de início de integração.
	 * 
	 * @param protocolo
	 * @return Boolean
	 * @throws ConsultaPreviaRedeSimException 
	 */
	public Boolean isLowerThanProtocoloInicialRedeSim(Long protocolo) throws ConsultaPreviaRedeSimException {
		// Reloads the starting protocol from UtilsController on every call, overwriting any value
		// given through the setter.
		this.protocoloInicialRedeSim = UtilsController.getProtocoloInicialRedeSim();
		// A start of zero or less makes the result false for any protocol. With a start of 5000,
		// protocol 4999 gives true and 5000 gives false. protocolo is unboxed here, so it must not
		// be null.
		return this.protocoloInicialRedeSim > 0L && protocolo < this.protocoloInicialRedeSim;
	}
	
	
}
