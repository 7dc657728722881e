/*
 * An id accessor pair whose key type T is chosen by each implementer.
 */
package br.com.ralronex.tributacao.interfaces;

public interface InterfaceEntidadeMobiliarioAtividades<T> {

	public void setId(T id);

	public T getId();

}
