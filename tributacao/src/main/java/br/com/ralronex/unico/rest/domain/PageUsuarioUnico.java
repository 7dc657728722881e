/*
 * Concrete Page of UsuarioUnico, keeping the element type at runtime despite erasure.
 */
package br.com.ralronex.unico.rest.domain;

public class PageUsuarioUnico extends Page<UsuarioUnico> {
    
}
