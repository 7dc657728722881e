/*
 * Copies a federative-unit entity into a UFUnico, taking the abbreviation from the entity's
 * composite id.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.UnidadeFederacaoEntity;
import br.com.ralronex.unico.rest.domain.UFUnico;

import java.util.function.Function;

public class UfEntityToUfUnicoFunction implements Function<UnidadeFederacaoEntity, UFUnico> {
    @Override
    public UFUnico apply(final UnidadeFederacaoEntity unidadeFederacaoEntity) {

        UFUnico ufUnico = new UFUnico();

        ufUnico.setId(unidadeFederacaoEntity.getIdUnico());
        ufUnico.setDescricao(unidadeFederacaoEntity.getDescricao());
        // The abbreviation comes from the unidadeFederacao component of the entity's id, not from
        // a plain field.
        ufUnico.setSigla(unidadeFederacaoEntity.getId().getUnidadeFederacao());
        // A class literal is used, so the recorded name is always UnidadeFederacaoEntity
        // regardless of the runtime class.
        ufUnico.setSourceClass(UnidadeFederacaoEntity.class.getName());

        return ufUnico;
    }
}
