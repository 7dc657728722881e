/*
 * Converts a LogradouroUnico holding a city (id 9) and a street type (id 3). It checks that both
 * ids land in the entity's idUnico fields, the city under the composite id and the type directly
 * on the entity, with their descriptions copied unchanged.
 */
package br.com.ralronex.unico.rest.function;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;
import br.com.ralronex.unico.rest.domain.CidadeUnico;
import br.com.ralronex.unico.rest.domain.LogradouroUnico;
import br.com.ralronex.unico.rest.domain.TipoLogradouroUnico;

public class LogradouroUnicoToLogradouroEntityFunctionTest {

	@Test
	public void cidadeETipoVemDosDoLogradouro() {
		CidadeUnico cidade = new CidadeUnico();
		cidade.setId(9L);
		cidade.setDescricao("Cidade X");
		TipoLogradouroUnico tipo = new TipoLogradouroUnico();
		tipo.setId(3L);
		tipo.setDescricao("Rua");
		LogradouroUnico logradouro = new LogradouroUnico();
		logradouro.setId(5L);
		logradouro.setDescricao("Rua A");
		logradouro.setCidade(cidade);
		logradouro.setTipoLogradouro(tipo);

		// Only the city and the type are asserted; the logradouro's own id 5 and description Rua A
		// are left unchecked.
		LogradouroEntity entity = new LogradouroUnicoToLogradouroEntityFunction().apply(logradouro);

		assertEquals(Long.valueOf(9L), entity.getId().getCidade().getIdUnico());
		assertEquals("Cidade X", entity.getId().getCidade().getDescricao());
		assertEquals(Long.valueOf(3L), entity.getTipoLogradouro().getIdUnico());
		assertEquals("Rua", entity.getTipoLogradouro().getDescricao());
	}

}
