/*
 * Declares creation of a generic debt from a DTO and a user key, returning a Long.
 */
package br.com.ralronex.tributacao.service;

import br.com.ralronex.tributacao.dto.GeraDebitoGenericoDTO;
import br.com.ralronex.tributacao.exception.GeraDebitoGenericoException;

public interface SrvGeraDebitoGenerico {

	Long gerarDebitoGenerico(GeraDebitoGenericoDTO dto, String userKey)
			throws GeraDebitoGenericoException;
}
