/*
 * Serializable type with no state beyond its serial version id.
 */
package br.com.ralronex.unico.rest.domain;

import java.io.Serializable;

public class RamoAtividadeUnico implements Serializable {

	private static final long serialVersionUID = 1L;

}
