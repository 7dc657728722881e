/*
 * Builds a UsuarioUnico from a UsuarioEntity. Nome, email and cpf fall back to the linked pessoa
 * when the user's own value is null. Modules and entity links are each converted and appended to
 * the new object's lists. The basic user group is always added last.
 */
package br.com.ralronex.unico.rest.function;

import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntidadeEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioModuloEntity;
import br.com.ralronex.unico.rest.domain.GrupoUnico;
import br.com.ralronex.unico.rest.domain.UsuarioUnico;

import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Function;

public class UsuarioEntityToUsuarioUnico extends EloLogger implements Function<UsuarioEntity, UsuarioUnico> {

    @Override
    public UsuarioUnico apply(final UsuarioEntity usuarioEntity) {
        UsuarioUnico usuarioUnico = new UsuarioUnico();
        // The id is copied only when present, leaving UsuarioUnico's default otherwise.
        if (Objects.nonNull(usuarioEntity.getIdUnico())) {
            usuarioUnico.setId(usuarioEntity.getIdUnico());
        }
        usuarioUnico.setUsuario(usuarioEntity.getUsuario());
        usuarioUnico.setNome(getNome(usuarioEntity));
        usuarioUnico.setCpf(getCpf(usuarioEntity));
        usuarioUnico.setEmail(getEmail(usuarioEntity));
        usuarioUnico.setSenha(usuarioEntity.getSenha());
        // Only the exact string "S" gives true. Null, "s" or "N" all give false, and null cannot
        // throw because the literal is the receiver.
        usuarioUnico.setAtivo("S".equals(usuarioEntity.getAtivo()));

        // Null or empty module collections are skipped, and the same applies to entity links
        // below.
        if (Objects.nonNull(usuarioEntity.getUsuarioModulos()) && !usuarioEntity.getUsuarioModulos().isEmpty()) {
            usuarioEntity.getUsuarioModulos().stream().forEach(adicionarUsuarioModulo(usuarioUnico));
        }

        if (Objects.nonNull(usuarioEntity.getUsuarioEntidades()) && !usuarioEntity.getUsuarioEntidades().isEmpty()) {
            usuarioEntity.getUsuarioEntidades().stream().forEach(adicionarUsuarioEntidade(usuarioUnico));
        }

        // Added for every user, after modules and entities. This requires getGrupos to return a
        // non-null, modifiable collection.
        usuarioUnico.getGrupos().add(GrupoUnico.GRUPO_USUARIO);

        return usuarioUnico;
    }

    /**
     * The fallback applies only when the user's name is null. An empty string is kept as is. With
     * nome null and a pessoa named "Ana", the result is "Ana". With no pessoa, the result is null.
     */
    private String getNome(UsuarioEntity usuario) {
        if (Objects.isNull(usuario.getNome()) && Objects.nonNull(usuario.getPessoa()) && Objects.nonNull(usuario.getPessoa().getNome())) {
            return usuario.getPessoa().getNome();
        }
        return usuario.getNome();
    }

    /**
     * Uses the pessoa's principal contact email only when the user's email is null. That email may
     * itself be null.
     */
    private String getEmail(UsuarioEntity usuario) {
        if (Objects.isNull(usuario.getEmail()) && Objects.nonNull(usuario.getPessoa()) && Objects.nonNull(usuario.getPessoa().getContatoPessoaPrincipal())) {
            return usuario.getPessoa().getContatoPessoaPrincipal().getEmail();
        }
        return usuario.getEmail();
    }

    /**
     * A null cpf falls back to the pessoa's cnpjCpf, and becomes null when there is no pessoa.
     */
    private String getCpf(UsuarioEntity usuario) {
        if (Objects.isNull(usuario.getCpf())) {
            return usuario.getPessoa() != null ? usuario.getPessoa().getCnpjCpf() : null;
        }
        return usuario.getCpf();
    }

    /**
     * Each accepted link is converted with a new converter and appended to the target's entity
     * list, in stream order.
     */
    private Consumer<UsuarioEntidadeEntity> adicionarUsuarioEntidade(final UsuarioUnico usuarioUnico) {
        return new Consumer<UsuarioEntidadeEntity>() {
            @Override
            public void accept(UsuarioEntidadeEntity item) {
                usuarioUnico.getEntidades().add(new UsuarioEntidadeEntityToUsuarioEntidadeUnico().apply(item));
            }
        };
    }

    private Consumer<UsuarioModuloEntity> adicionarUsuarioModulo(final UsuarioUnico usuarioUnico) {
        return new Consumer<UsuarioModuloEntity>() {
            @Override
            public void accept(UsuarioModuloEntity item) {
                usuarioUnico.getModulos().add(new UsuarioModuloEntityToUsuarioModuloUnico().apply(item));
            }
        };
    }

}
