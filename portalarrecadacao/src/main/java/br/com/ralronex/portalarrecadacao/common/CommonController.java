/*
 * Base controller type with two empty startup hooks, iniciar and iniciarComException, which
 * subclasses override as needed; the second may throw BaseException.
 */
package br.com.ralronex.portalarrecadacao.common;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;

import java.io.Serializable;

public class CommonController extends EloLogger implements Serializable {

	private static final long serialVersionUID = -2863817561888856613L;

	public void iniciar() {
	}

	public void iniciarComException() throws BaseException {
	}

}
