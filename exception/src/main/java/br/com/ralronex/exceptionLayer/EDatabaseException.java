/*
 * Unchecked database error that takes only a reason, which BaseRuntimeException logs at error
 * level.
 */
package br.com.ralronex.exceptionLayer;

public class EDatabaseException extends BaseRuntimeException {

	private static final long serialVersionUID = 1L;
	
	public EDatabaseException( String reason ) {
	    super(reason);
	}

}
