/*
 * Runs a single sign-on check as a prototype-scoped command. The caller sets the user name, the
 * password and the Spring AuthenticationManager, then calls execute, then reads isAutenticado.
 * execute passes all three values unchanged to SrvLoginUnicoImpl.login and keeps the boolean it
 * returns.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandEfetuaLoginUnico;
import br.com.ralronex.tributacao.service.impl.SrvLoginUnicoImpl;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;
import org.springframework.security.authentication.AuthenticationManager;

@Scope("prototype")
@EloCommand(value = "commandEfetuaLoginUnico")
public class CommandEfetuaLoginUnicoImpl implements CommandEfetuaLoginUnico{

    private String usuario;

    private String senha;

    /**
     * Stays false until execute completes, so reading it earlier reports not authenticated.
     */
    private boolean autenticado;

    private AuthenticationManager authenticationManager;

    @Resource
    private SrvLoginUnicoImpl srvLoginUnicoImpl;

    @Override
    public void execute() throws BaseException {
        // If login throws a BaseException, this assignment never happens and autenticado keeps its
        // previous value.
        this.autenticado = srvLoginUnicoImpl.login(this.usuario,this.senha,this.authenticationManager);
    }

    @Override
    public void setUsuario(String usuario){
        this.usuario = usuario;
    }

    @Override
    public void setSenha(String senha){
        this.senha = senha;
    }

    @Override
    public boolean isAutenticado(){
        return this.autenticado;
    }

    @Override
    public void setAuthenticationManager(AuthenticationManager authenticationManager) {
        this.authenticationManager = authenticationManager;
    }



}
