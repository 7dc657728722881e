/*
 * Enum giving the module header constant its lowercase wire name.
 */
package br.com.ralronex.unico.rest.http;

public enum UnicoHttpHeader {

	MODULO("modulo");

	private String header;

	UnicoHttpHeader(String header) {
		this.header = header;
	}

	public String getHeader() {
		return header;
	}
}
