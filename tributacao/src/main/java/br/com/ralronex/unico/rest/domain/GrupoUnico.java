package br.com.ralronex.unico.rest.domain;

/**
 * Groups a user belongs to in the module.
 */
public enum GrupoUnico {

	GRUPO_USUARIO;

}
