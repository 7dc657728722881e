/*
 * Wraps the modulo held in a user-module link's id into a UsuarioModuloUnico, converted by
 * ModuloEntityToModuloUnico.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.tributacao.domain.aise.UsuarioModuloEntity;
import br.com.ralronex.unico.rest.domain.UsuarioModuloUnico;

import java.util.function.Function;

public class UsuarioModuloEntityToUsuarioModuloUnico implements Function<UsuarioModuloEntity, UsuarioModuloUnico> {

    @Override
    public UsuarioModuloUnico apply(UsuarioModuloEntity usuarioModuloEntity) {
        UsuarioModuloUnico usuarioModuloUnico = new UsuarioModuloUnico();
        usuarioModuloUnico.setModulo(new ModuloEntityToModuloUnico().apply(usuarioModuloEntity.getId().getModulo()));
        // Every converted module is marked principal, however many the user has.
        usuarioModuloUnico.setPrincipal(Boolean.TRUE);
        return usuarioModuloUnico;
    }

}
