/*
 * Serializable contract for reading named parameters as strings, scoped by module, or as Long,
 * plus variants named Criptografado.
 */
package br.com.ralronex.util.params;

import br.com.ralronex.util.exceptions.CryptoException;

import java.io.Serializable;

public interface EloParamLoader extends Serializable {

	public boolean isDev();
	public String getParamValue(String paramName);
	public String getParamValueCriptografado(String paramName);
	/**
	 * This variant takes a key and can throw CryptoException.
	 */
	public String getParamValueCriptografado(String paramName, String key) throws CryptoException;
	public String getParamValue(String modulo, String paramName);
	public Long getParamValueAsLong(String paramName);
	
}
