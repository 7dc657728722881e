/*
 * Adapts the login facade to Spring Security's UserDetailsService. The CNPJ/CPF acting as the
 * username is passed to FacadeLoginAise.verificarLoginAcessoWeb, and the facade is looked up from
 * the Spring context on each call.
 */
package br.com.ralronex.tributacao.security;

import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;

import java.io.Serializable;

import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Component;

@Component("userDetailsServiceAcessoWeb")
public class UserDetailsServiceAcessoWeb extends EloLogger implements UserDetailsService, Serializable {

	private static final long serialVersionUID = 2350482416856063698L;
	@Override
	public UserDetails loadUserByUsername(String cnpjCpf) throws UsernameNotFoundException {
		try {
			FacadeLoginAise facadeLogin = SpringContext.getBean(FacadeLoginAise.class);
			return facadeLogin.verificarLoginAcessoWeb(cnpjCpf);
		} catch (Exception ex) {
			logger.error(ex.getMessage(), ex);
			// Any failure, including a facade exception, is logged and rethrown as
			// UsernameNotFoundException, which Spring Security treats as a failed user lookup.
			throw new UsernameNotFoundException(ex.getMessage(), ex);
		}
	}
}
