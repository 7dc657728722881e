package br.com.ralronex.util.params;

import java.io.Serializable;

public interface EloParamLoader extends Serializable {

	public boolean isDev();
	public String getParamValue(String paramName);
	public String getParamValueCriptografado(String paramName);
	public Long getParamValueAsLong(String paramName);
	
}
