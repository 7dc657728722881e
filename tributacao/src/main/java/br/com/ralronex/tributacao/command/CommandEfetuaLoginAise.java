/*
 * Command contract that takes usuario and senha strings plus a Spring Security
 * AuthenticationManager, and reports the outcome as a primitive boolean from isAutenticado.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;

import org.springframework.security.authentication.AuthenticationManager;

public interface CommandEfetuaLoginAise extends Command {
    void setUsuario(String usuario);
    void setSenha(String senha);
    void setAuthenticationManager(AuthenticationManager authenticationManager);

    boolean isAutenticado();
}
