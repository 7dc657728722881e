/*
 * Exposes a composite key, a LogradouroEntity and a principal flag as read-only; only numero can
 * be written.
 */
package br.com.ralronex.tributacao.interfaces;

import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;

public interface Testada {
	
	public TestadaPk getId();
	
	public LogradouroEntity getLogradouro();

	public void setNumero(String numero);

	public String getNumero();
	
	public String getPrincipal();

}
