/*
 * Sits between the REST layer and TokenHandler. It turns login DTOs into signed tokens, and turns
 * incoming tokens back into Spring Security Authentication objects wrapped in UserAuthentication.
 */
package br.com.ralronex.portalarrecadacao.rest.service;

import br.com.ralronex.portalarrecadacao.rest.dto.UserDTO;
import br.com.ralronex.portalarrecadacao.rest.response.TokenResponse;
import br.com.ralronex.portalarrecadacao.rest.security.model.UserAuthentication;
import br.com.ralronex.portalarrecadacao.rest.security.token.TokenHandler;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Service;

@Service
public class SrvTokenAuthentication {

	@Autowired
	private TokenHandler tokenHandler;
	
	public TokenResponse createUserToken(UserDTO user) {
		return tokenHandler.createUserToken(user.getUsername());
	}
	
	public TokenResponse createUserUnicoToken(UserDTO user, String tokenUnico) {
		// The resulting token subject is "username:tokenUnico".
		return tokenHandler.createUnicoUserToken(user.getUsername(), tokenUnico);
	}

	public Authentication getAuthentication(String token) {
		UserDetails userDetails = tokenHandler.parseUserFromToken(token);
		// A bad signature has already raised UserAuthenticationException inside the handler, so
		// only successfully loaded details reach this wrapper.
		return new UserAuthentication(userDetails);
	}
	
	public String getTokenUnico(String token) {
		// Returns null when the token was issued without an Único part.
		return tokenHandler.parseUnicoFromToken(token);
	}
	
	public Authentication getAuthenticationRedeSim() {
		// No token is read here; the result is always the same fixed account.
		UserDetails userDetails = tokenHandler.loadUserRedeSim();
		return new UserAuthentication(userDetails);
	}
}
