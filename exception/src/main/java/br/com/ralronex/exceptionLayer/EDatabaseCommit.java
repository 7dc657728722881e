/*
 * Unchecked commit failure: a reason-only EDatabaseException subtype that is logged on
 * construction.
 */
package br.com.ralronex.exceptionLayer;

public class EDatabaseCommit extends EDatabaseException {

	
	private static final long serialVersionUID = 1L;

	public EDatabaseCommit(String reason) {
		super(reason);
	
	}
}
