/*
 * Same shape as the Aise login command: usuario and senha strings and an AuthenticationManager go
 * in through setters, and isAutenticado returns a primitive boolean.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;

import org.springframework.security.authentication.AuthenticationManager;

public interface CommandEfetuaLoginUnico extends Command {
    void setUsuario(String usuario);

    void setSenha(String senha);

    void setAuthenticationManager(AuthenticationManager authenticationManager);

    boolean isAutenticado();
}
