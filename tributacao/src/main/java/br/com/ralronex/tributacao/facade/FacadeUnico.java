/*
 * Abstract Facade subclass that adds no members of its own.
 */
package br.com.ralronex.tributacao.facade;

import br.com.ralronex.facadeLayer.Facade;

public abstract class FacadeUnico extends Facade {
}
