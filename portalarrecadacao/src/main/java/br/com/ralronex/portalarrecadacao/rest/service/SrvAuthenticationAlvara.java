/*
 * Checks a username/password pair and returns a JWT built by SrvTokenAuthentication. When the
 * Único integration is on, it finds the user by CPF/CNPJ, lets the Único login service judge the
 * password, and embeds the returned Único token in the JWT. Otherwise it encodes the password
 * locally and looks for a matching, active user in the repository. Every rejection surfaces as
 * UserAuthenticationException.
 */
package br.com.ralronex.portalarrecadacao.rest.service;

import br.com.ralronex.portalarrecadacao.rest.dto.UserDTO;
import br.com.ralronex.portalarrecadacao.rest.response.TokenResponse;
import br.com.ralronex.portalarrecadacao.rest.security.encoder.PasswordEncoderAise;
import br.com.ralronex.portalarrecadacao.rest.security.exception.UserAuthenticationException;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryUsuario;
import br.com.ralronex.unico.domain.ConfiguracaoUnico;
import br.com.ralronex.unico.rest.client.LoginUnicoClient;
import br.com.ralronex.unico.rest.exception.UnicoClientException;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SrvAuthenticationAlvara {

	@Autowired
	private RepositoryUsuario repositoryUsuario;

	@Autowired
	private SrvTokenAuthentication srvTokenAuthentication;
	
	@Autowired
	private PasswordEncoderAise passwordEncoder;
	
	@Autowired
	private LoginUnicoClient loginUnicoClient;
	
	@Autowired
	private ConfiguracaoUnico configuracaoUnico;

	public TokenResponse authenticate(UserDTO user) throws UserAuthenticationException {
		
		if (configuracaoUnico.isIntegrado()) {
			
			// In integrated mode only the user's existence is checked here; the active flag is not
			// read.
			UsuarioEntity usuarioEntity = repositoryUsuario.verificaLoginByCnpjCpf(user.getUsername());
			if (usuarioEntity == null) {
				throw new UserAuthenticationException("Usuário/Senha ou código inválidos.");
			}
			
			try {
				// The stored login name from the entity, not the typed CPF/CNPJ, is what goes to
				// Único along with the typed password.
				String tokenUnico = loginUnicoClient.autenticar(usuarioEntity.getUsuario(), user.getPassword());
				return srvTokenAuthentication.createUserUnicoToken(user, tokenUnico);
				
			} catch (UnicoClientException e) {
				// Único's own message is passed through to the caller.
				throw new UserAuthenticationException(e.getMessage(), e);
			}
			
		} else {
			// The lookup compares encoded values, so this relies on encode giving the same output
			// each time for the same password.
			String senhaCriptografada = passwordEncoder.encode(user.getPassword());
			UsuarioEntity usuarioEntity = repositoryUsuario.verificarLogin(user.getUsername(), senhaCriptografada);

			if (usuarioEntity != null && usuarioEntity.isAtivo()) {
				return srvTokenAuthentication.createUserToken(user);
			}

			// The same message covers an unknown user, a wrong password and an inactive account.
			throw new UserAuthenticationException("Usuário/Senha ou código inválidos.");
		}
	}
	
}
