/*
 * Wraps Spring Security so a screen can sign a user in with a username and password, sign out, and
 * read the current principal. login hands the credentials to the given AuthenticationManager and
 * stores the result in the thread's SecurityContext. logout and getUsuarioLogado act on that same
 * context.
 */
package br.com.ralronex.tributacao.security;

import br.com.ralronex.logLayer.EloLogger;

import java.io.Serializable;

import org.springframework.security.authentication.AuthenticationManager;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;

/**
 * Authentication provider personalizado para o modulo de aise.
 */
@Component("authenticationProviderAise")
public class AuthenticationProviderAise extends EloLogger implements Serializable {

	private static final long serialVersionUID = 3044719128409829242L;

	public boolean login(String username, String password, AuthenticationManager authenticationManager) {

		try {
			Authentication authentication = new UsernamePasswordAuthenticationToken(username, password);
			// A rejected login surfaces as an AuthenticationException, which is caught below, so
			// callers get false instead of an exception.
			authentication = authenticationManager.authenticate(authentication);

			boolean autenticado = authentication.isAuthenticated();

			if (autenticado) {
				SecurityContextHolder.getContext().setAuthentication(authentication);

				return true;
			}

		} catch (AuthenticationException aex) {
			logger.error(aex.getMessage(), aex);
		}
		return false;
	}

	public void logout() {
		SecurityContextHolder.getContext().setAuthentication(null);
	}

	public UserDetails getUsuarioLogado() {
		// After logout the authentication is null, so this call throws NullPointerException; the
		// cast also fails if the principal is not a UserDetails.
		return (UserDetails) SecurityContextHolder.getContext().getAuthentication().getPrincipal();
	}

}
