/*
 * Concrete Page of UFUnico, keeping the element type at runtime despite erasure.
 */
package br.com.ralronex.unico.rest.domain;

public class PageUFUnico extends Page<UFUnico> {
    
}
