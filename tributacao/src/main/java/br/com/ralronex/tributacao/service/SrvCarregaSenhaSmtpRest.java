/*
 * Declares one lookup that returns the SMTP password and may fail with a json-simple
 * ParseException.
 */
package br.com.ralronex.tributacao.service;

import org.json.simple.parser.ParseException;

public interface SrvCarregaSenhaSmtpRest {

	String carregaSenhaSmtp() throws ParseException;
}
