/*
 * Forwards login, logout and the current-user lookup to AuthenticationProviderAise without any
 * checks of its own. There is no integration flag, active-status check or permission update here,
 * so the login result is exactly what the provider returns.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.tributacao.security.AuthenticationProviderAise;
import br.com.ralronex.tributacao.service.SrvLogin;
import br.com.ralronex.tributacao.service.SrvUnico;

import javax.annotation.Resource;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.core.userdetails.UserDetails;

@EloService("SrvLoginAise")
public class SrvLoginAiseImpl implements SrvLogin {

    @Resource
    private AuthenticationProviderAise authenticationProviderAise;
    @Resource
    private SrvUnico srvUnico;

    @Override
    public Boolean login(final String userDocument, final String passwordMd5, final AuthenticationManager authenticationManager) {
        return this.authenticationProviderAise.login(userDocument, passwordMd5, authenticationManager);
    }

    @Override
    public void logout() {
        this.authenticationProviderAise.logout();
    }

    @Override
    public UserDetails usuarioLogado() {
        // Returns whatever UserDetails the provider holds, with no cast.
        return this.authenticationProviderAise.getUsuarioLogado();
    }

}
