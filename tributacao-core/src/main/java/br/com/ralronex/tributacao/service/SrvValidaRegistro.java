/*
 * Declares the registration check. One overload judges a given RegistroEntity and the other takes
 * a module code and an entity. Both answer true or false and may throw BaseException.
 */
package br.com.ralronex.tributacao.service;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.domain.EntidadeInterface;
import br.com.ralronex.tributacao.domain.RegistroEntity;

public interface SrvValidaRegistro {

	public abstract boolean isValid(RegistroEntity entity) throws BaseException;

	public abstract boolean isValid(String modulo, EntidadeInterface entidade) throws BaseException;
}
