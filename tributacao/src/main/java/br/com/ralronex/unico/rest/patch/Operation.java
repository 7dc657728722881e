package br.com.ralronex.unico.rest.patch;

/**
 * Lista de tipos de operações
 *
 */
public enum Operation {
    /**
     * To replace a value.
     */
    REPLACE,

    /**
     * To remove a value.
     */
    REMOVE,

    /**
     * To add a value.
     */
    ADD;
}
