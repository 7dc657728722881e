/*
 * Checked exception on BaseException that takes only a reason message, with no cause constructor.
 */
package br.com.ralronex.util.exceptions;

import br.com.ralronex.exceptionLayer.BaseException;

public class InvalidArgument extends BaseException {

	private static final long serialVersionUID = 1L;

	public InvalidArgument(String reason) {
		super(reason);
	}

}
