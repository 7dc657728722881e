/*
 * Concrete Page of PessoaUnico, keeping the element type at runtime despite erasure.
 */
package br.com.ralronex.unico.rest.domain;

public class PagePessoaUnico extends Page<PessoaUnico> {

}
