/*
 * Copies a street-type entity's unico id, description and abbreviation into a TipoLogradouroUnico,
 * tagged with the entity's class name.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.aise.TipoLogradouroEntity;
import br.com.ralronex.unico.rest.domain.TipoLogradouroUnico;

import java.util.function.Function;

public class TipoLogradouroEntityToTipoLogradouroUnicoFunction implements Function<TipoLogradouroEntity, TipoLogradouroUnico> {

    @Override
    public TipoLogradouroUnico apply(final TipoLogradouroEntity tipoLogradouroEntity) {

        TipoLogradouroUnico tipoLogradouroUnico = new TipoLogradouroUnico();

        tipoLogradouroUnico.setId(tipoLogradouroEntity.getIdUnico());
        tipoLogradouroUnico.setDescricao(tipoLogradouroEntity.getDescricao());
        tipoLogradouroUnico.setSigla(tipoLogradouroEntity.getSigla());
        // getClass() gives the runtime class, so an instance of a subclass records the subclass's
        // name, unlike the fixed class literal used for UFs.
        tipoLogradouroUnico.setSourceClass(tipoLogradouroEntity.getClass().getName());

        return tipoLogradouroUnico;
    }
}
