/*
 * Loads a user by login or CPF/CNPJ and fails with UsuarioNaoEncontradoException when none is
 * found. Before returning, it loads the user's laudo types and selectors, so callers can read them
 * through getUsuario after execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandUsuarioAlvaraLaudoByUsuarioCpfCnpj;
import br.com.ralronex.portalarrecadacao.exception.UsuarioNaoEncontradoException;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandUsuarioAlvaraLaudoByUsuarioCpfCnpj")
@Scope(value = "prototype")
public class CommandUsuarioAlvaraLaudoByUsuarioCpfCnpjImpl implements CommandUsuarioAlvaraLaudoByUsuarioCpfCnpj {

    @Resource
    private RepositoryUsuario repositoryUsuario;

    private UsuarioEntity usuario;

    /**
     * A single value that may be either a login or a CPF/CNPJ; the repository query decides which
     * one matches.
     */
    private String usuarioOuCpfCnpj;

    @Override
    public void execute() throws BaseException {
        this.usuario = repositoryUsuario.getUsuarioAlvaraLaudoByUsuarioCpfCnpj(usuarioOuCpfCnpj);
        // A missing user becomes an exception rather than a null result, so getUsuario is non-null
        // after a successful execute.
        if(this.usuario == null) throw new UsuarioNaoEncontradoException("Usuário não encontrado");
        // Hibernate.initialize forces the lazy collections to load while the session is open.
        // Reading them later, outside a session, would otherwise fail with a lazy-initialization
        // error.
        Hibernate.initialize(this.usuario.getTipoLaudos());
        Hibernate.initialize(this.usuario.getUsuarioSeletores());
    }

    @Override
    public void setUsuarioOuCpfCnpj(String usuarioOuCpfCnpj) {
        this.usuarioOuCpfCnpj = usuarioOuCpfCnpj;
    }

    @Override
    public UsuarioEntity getUsuario() {
        return usuario;
    }
}
