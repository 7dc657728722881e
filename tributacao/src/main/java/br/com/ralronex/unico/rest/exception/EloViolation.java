package br.com.ralronex.unico.rest.exception;

import java.io.Serializable;

/**
 * One validation failure listed in an ErrorMessage.
 */
public class EloViolation implements Serializable {

	private static final long serialVersionUID = 1L;

}
