/*
 * Copies a module entity's modulo value and description into a new ModuloUnico, using the modulo
 * value boxed as a Long for the id.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.aise.ModuloEntity;
import br.com.ralronex.unico.rest.domain.ModuloUnico;

import java.util.function.Function;

public class ModuloEntityToModuloUnico implements Function<ModuloEntity, ModuloUnico> {

	@Override
	public ModuloUnico apply(ModuloEntity moduloEntity) {
		ModuloUnico moduloUnico = new ModuloUnico();
		moduloUnico.setId(new Long(moduloEntity.getModulo()));
		moduloUnico.setDescricao(moduloEntity.getDescricao());
		return moduloUnico;
	}

}
