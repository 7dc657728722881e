/*
 * Pairs userKey with a value of type XML; the field shares the type's name, so setXML assigns it
 * unqualified.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm;

public class IncluirPessoaEnvio {

	private String userKey;
	private XML XML;
	
	public String getUserKey() {
		return userKey;
	}
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
	public XML getXML() {
		return XML;
	}
	public void setXML(XML xML) {
		XML = xML;
	}
}
