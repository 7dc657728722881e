/*
 * Logs a user in and out through the injected authentication provider and exposes the user that
 * provider reports as logged in.
 */
package br.com.ralronex.tributacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.security.AuthenticationProviderAise;
import br.com.ralronex.tributacao.service.SrvLogin;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.core.userdetails.UserDetails;

@EloService("SrvLoginUnico")
public class SrvLoginUnicoImpl implements SrvLogin {

	@Resource
	private AuthenticationProviderAise authenticationProviderAise;

	@Override
	public Boolean login(String userDocument, String password, AuthenticationManager authenticationManager) {
		// The provider's boolean result is returned unchanged. The initialization below runs only
		// on success and does not alter that value.
		boolean logou = this.authenticationProviderAise.login(userDocument, password, authenticationManager);
		if(logou) {
			// The cast assumes the provider's logged-in principal is a UsuarioEntity. The laudo
			// types are loaded eagerly with Hibernate.initialize so the collection can be read
			// after the session ends.
			UsuarioEntity usuario = (UsuarioEntity) authenticationProviderAise.getUsuarioLogado();
			if(usuario != null) {
				Hibernate.initialize(usuario.getTipoLaudos());
			}
		}
		return logou;
	}

	@Override
	public void logout() {
		this.authenticationProviderAise.logout();
	}

	@Override
	public UserDetails usuarioLogado() {
		return this.authenticationProviderAise.getUsuarioLogado();
	}

}
