/*
 * Command contract that takes a username, a password and a Spring Security AuthenticationManager,
 * and reports the outcome as a boxed Boolean from isAutenticado.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;

import org.springframework.security.authentication.AuthenticationManager;

public interface CommandEfetuaLoginAcessoWeb extends Command {
    void setUsername(String username);

    void setPassword(String password);

    void setAuthenticationManager(AuthenticationManager authenticationManager);

    Boolean isAutenticado();
}
