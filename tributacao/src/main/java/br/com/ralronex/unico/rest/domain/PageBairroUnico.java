/*
 * Concrete Page of BairroUnico, keeping the element type at runtime despite erasure.
 */
package br.com.ralronex.unico.rest.domain;

public class PageBairroUnico extends Page<BairroUnico> {

}
