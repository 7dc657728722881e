/*
 * Wraps a UserDetails and answers every Authentication call from it. The instance starts
 * authenticated, and only setAuthenticated changes that.
 */
package br.com.ralronex.portalarrecadacao.rest.security.model;

import java.util.Collection;

import org.springframework.security.core.Authentication;
import org.springframework.security.core.GrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;

/**
 * Authentication built from the user of a valid REST token. The principal is the UserDetails
 * itself, and the name is its username.
 */
public class UserAuthentication implements Authentication {

	private static final long serialVersionUID = 1L;

	private final UserDetails user;

	private boolean authenticated = true;

	public UserAuthentication(UserDetails user) {
		this.user = user;
	}

	@Override
	public String getName() {
		return user.getUsername();
	}

	@Override
	public Collection<? extends GrantedAuthority> getAuthorities() {
		return user.getAuthorities();
	}

	@Override
	public Object getCredentials() {
		// No separate credentials are kept. Each call reads the password from the wrapped user.
		return user.getPassword();
	}

	@Override
	public Object getDetails() {
		// Details and principal are the same object: the wrapped user.
		return user;
	}

	@Override
	public Object getPrincipal() {
		return user;
	}

	@Override
	public boolean isAuthenticated() {
		return authenticated;
	}

	@Override
	public void setAuthenticated(boolean authenticated) {
		this.authenticated = authenticated;
	}
}
