/*
 * Castor date handler whose only change is the pattern yyyy-MM-dd'T'HH:mm:ss, where T is a literal
 * separator.
 */
package br.com.ralronex.portalarrecadacao.castor;

public class CastorDateTimeHandler extends CastorDateHandler{
	public CastorDateTimeHandler() {
		setFormat("yyyy-MM-dd'T'HH:mm:ss");
	}
}
