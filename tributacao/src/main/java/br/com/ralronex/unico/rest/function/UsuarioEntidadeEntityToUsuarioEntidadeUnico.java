/*
 * Wraps the entidade held in a user-entity link's id into a UsuarioEntidadeUnico, converted by
 * EntidadeEntityToEntidadeUnico.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.aise.UsuarioEntidadeEntity;
import br.com.ralronex.unico.rest.domain.UsuarioEntidadeUnico;

import java.util.function.Function;

public class UsuarioEntidadeEntityToUsuarioEntidadeUnico implements Function<UsuarioEntidadeEntity, UsuarioEntidadeUnico> {


    @Override
    public UsuarioEntidadeUnico apply(UsuarioEntidadeEntity usuarioEntidadeEntity) {
        UsuarioEntidadeUnico usuarioEntidadeUnico = new UsuarioEntidadeUnico();
        usuarioEntidadeUnico.setEntidade(new EntidadeEntityToEntidadeUnico().apply(usuarioEntidadeEntity.getId().getEntidade()));
        // Every converted link is marked principal. A user with three entities gets three
        // principal entries.
        usuarioEntidadeUnico.setPrincipal(Boolean.TRUE);
        return usuarioEntidadeUnico;
    }
}
