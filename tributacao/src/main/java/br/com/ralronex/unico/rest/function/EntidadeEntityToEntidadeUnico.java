/*
 * Copies an entity's id and nome into a new EntidadeUnico. Unlike most converters here, the id
 * comes from the entity's own id rather than an idUnico.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.EntidadeEntity;
import br.com.ralronex.unico.rest.domain.EntidadeUnico;

import java.util.function.Function;

public class EntidadeEntityToEntidadeUnico implements Function<EntidadeEntity, EntidadeUnico> {

	@Override
	public EntidadeUnico apply(EntidadeEntity entidadeEntity) {
		EntidadeUnico entidadeUnico = new EntidadeUnico();
		entidadeUnico.setId(entidadeEntity.getId());
		entidadeUnico.setNome(entidadeEntity.getNome());
		return entidadeUnico;
	}

}
