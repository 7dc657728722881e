/*
 * A composite key read through three parts: a generic code, a CadastroImobiliarioEntity and a
 * LogradouroTestadaEntity. None of them has a setter here.
 */
package br.com.ralronex.tributacao.interfaces;

import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;
import br.com.ralronex.tributacao.domain.aise.LogradouroTestadaEntity;

public interface TestadaPk {
	
	public Long getCodigoTestadaGenerica();
	
	public CadastroImobiliarioEntity getCadastroImobiliario();
	
	public LogradouroTestadaEntity getLogradouroTestada();

}
