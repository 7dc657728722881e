/*
 * Concrete Page of LogradouroUnico, keeping the element type at runtime despite erasure.
 */
package br.com.ralronex.unico.rest.domain;

public class PageLogradouroUnico extends Page<LogradouroUnico> {

}
