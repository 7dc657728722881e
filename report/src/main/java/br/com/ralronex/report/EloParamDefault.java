/*
 * Callback contract for filling a caller-supplied map of named Parameter values.
 */
package br.com.ralronex.report;

import java.util.HashMap;

public interface EloParamDefault {
	public void loadParams(HashMap<String, Parameter> parameters);
}
