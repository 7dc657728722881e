/*
 * Turns a list of user-entity links into patch operations, one ADD to /entidades per element, in
 * list order. Each value is a JSON string: the element is converted with
 * UsuarioEntidadeEntityToUsuarioEntidadeUnico and written by the shared UnicoObjectMapper.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.aise.UsuarioEntidadeEntity;
import br.com.ralronex.unico.rest.mapper.UnicoObjectMapper;
import br.com.ralronex.unico.rest.patch.Operation;
import br.com.ralronex.unico.rest.patch.Patch;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.common.base.Function;
import com.google.common.collect.Lists;

import java.util.List;

public class ListUsuarioEntidadeEntityToListPatchFunction implements Function<List<UsuarioEntidadeEntity>, List<Patch<?>>> {

	@Override public List<Patch<?>> apply(List<UsuarioEntidadeEntity> lista) {
		List<Patch<?>> patches = Lists.newArrayList();
		for (UsuarioEntidadeEntity usuarioEntidadeEntity : lista) {
			
			Patch<String> patchModulo = new Patch<>();
			patchModulo.setOp(Operation.ADD);
			patchModulo.setPath("/entidades");
			try {
				
				patchModulo.setValue(UnicoObjectMapper.getInstance()
						.writeValueAsString(new UsuarioEntidadeEntityToUsuarioEntidadeUnico()
								.apply(usuarioEntidadeEntity)));
			} catch (JsonProcessingException e) {
				// Function.apply can't declare JsonProcessingException, so the failure is rethrown
				// unchecked. One bad element aborts the whole list, and no patches are returned.
				throw new RuntimeException("Erro ao obter o json do módulo do usuário", e);
			}
			
			patches.add(patchModulo);
		}
		return patches;
	}

}
