package br.com.ralronex.portalarrecadacao.utils.faces;

import org.primefaces.context.RequestContext;

/**
 * Helpers for the JSF pages.
 */
public class FacesUtil {

	/**
	 * Runs the given JavaScript in the browser when the current request completes, as in
	 * "PF('dlg').show();". Needs an active PrimeFaces request.
	 */
	public static void execute(String script) {
		RequestContext.getCurrentInstance().execute(script);
	}
}
