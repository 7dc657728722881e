/*
 * Converts a street entity into its Unico form. The city held in the entity's key goes through the
 * city converter, and the street type goes through the street-type converter.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.unico.rest.domain.LogradouroUnico;

import com.google.common.base.Function;

public class LogradouroEntityToLogradouroUnicoFunction implements Function<LogradouroEntity, LogradouroUnico> {

	@Override
	public LogradouroUnico apply(LogradouroEntity input) {
		LogradouroUnico logradouroUnico = new LogradouroUnico();
		logradouroUnico.setId(input.getIdUnico());
		logradouroUnico.setDescricao(input.getDescricao());
		// Needs a non-null key, or getId().getCidade() throws NullPointerException.
		logradouroUnico.setCidade(new CidadeEntityToCidadeUnicoFunction().apply(input.getId().getCidade()));
		logradouroUnico.setTipoLogradouro(new TipoLogradouroEntityToTipoLogradouroUnicoFunction().apply(input.getTipoLogradouro()));
		
		return logradouroUnico;
	}

}
