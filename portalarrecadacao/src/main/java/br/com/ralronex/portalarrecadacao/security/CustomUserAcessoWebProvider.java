/*
 * Spring Security provider and user-details source for web-access logins. loadUserByUsername
 * fetches the user from FacadeLoginAise through the Spring context; if that raises BaseException,
 * it logs the error and returns null. authenticate compares the supplied credential with the
 * stored password, ignoring case. An unknown user yields a null Authentication, which lets the
 * provider manager try the next provider; a mismatch raises BadCredentialsException.
 */
package br.com.ralronex.portalarrecadacao.security;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;

import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Component;

@Component
public class CustomUserAcessoWebProvider extends EloLogger implements AuthenticationProvider, UserDetailsService {
	
	@Override
	public Authentication authenticate(Authentication authentication) throws AuthenticationException {
		
		Authentication auth = null;
		
		String cpfCnpj = authentication.getName();
		// The cast holds because supports limits this provider to
		// UsernamePasswordAuthenticationToken, whose credentials carry the typed password.
		String password = (String) authentication.getCredentials();
		
		UserDetails user = loadUserByUsername(cpfCnpj);
		if(user != null) {
			// The raw credential is compared directly with the stored value, ignoring case, so
			// "Abc" matches "abc".
			if(!password.equalsIgnoreCase(user.getPassword())) {
				throw new BadCredentialsException("Senha não está correta!");
			}			
			// The stored password becomes the credentials, and the loaded authorities are granted.
			auth = new UsernamePasswordAuthenticationToken(user, user.getPassword(), user.getAuthorities());
		}

		return auth;
	}

	@Override
	public boolean supports(Class<?> authentication) {
		return UsernamePasswordAuthenticationToken.class.isAssignableFrom(authentication);
	}

	@Override
	public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
		UserDetails user = null;
		try {
			// The facade is looked up from the context on each call rather than injected.
			user = SpringContext.getBean(FacadeLoginAise.class).verificarLoginAcessoWeb(username);
				
		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}
		return user;
	}
}
