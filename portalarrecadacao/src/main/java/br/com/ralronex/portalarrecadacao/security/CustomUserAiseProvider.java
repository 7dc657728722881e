/*
 * Spring Security provider and user-details source for the ALVARAONLINE module. authenticate takes
 * one of three routes. Technical or master users are checked against an MD5 hash of the password.
 * When Keycloak login is on, the credentials go to Keycloak, and on success a user is built in
 * memory. Otherwise the user is loaded through FacadeLoginAise and checked either by the Único
 * login or by MD5 hash. Every successful route passes the user through carregarAuthorities. Any
 * exception inside authenticate ends as BadCredentialsException.
 */
package br.com.ralronex.portalarrecadacao.security;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.controller.UtilsController;
import br.com.ralronex.portalarrecadacao.repository.RepositoryTipoLaudo;
import br.com.ralronex.spring.SpringContext;
import br.com.ralronex.tributacao.domain.aise.SeletorEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoUsuarioAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;
import br.com.ralronex.tributacao.facade.FacadeLoginAise;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoDocumento;
import br.com.ralronex.tributacao.security.CustomUserKeyCloak;
import br.com.ralronex.tributacao.service.SrvUnico;
import br.com.ralronex.tributacao.service.SrvUsuarioTecnico;
import br.com.ralronex.unico.rest.exception.UnicoClientException;
import br.com.ralronex.util.enumerator.UsuarioMasterTecnicoEnum;
import br.com.ralronex.util.exceptions.HashException;
import br.com.ralronex.util.list.EloListUtils;
import br.com.ralronex.util.sql.Modulo;
import br.com.ralronex.util.string.EloHashUtils;

import com.google.common.collect.Lists;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;

import org.keycloak.representations.AccessTokenResponse;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.security.authentication.AuthenticationProvider;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.security.authentication.UsernamePasswordAuthenticationToken;
import org.springframework.security.core.Authentication;
import org.springframework.security.core.AuthenticationException;
import org.springframework.security.core.authority.SimpleGrantedAuthority;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.security.core.userdetails.UserDetailsService;
import org.springframework.security.core.userdetails.UsernameNotFoundException;
import org.springframework.stereotype.Component;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

@Component
public class CustomUserAiseProvider extends EloLogger implements AuthenticationProvider, UserDetailsService {
	
	@Resource
	private SrvUnico srvUnico;
	
	@Resource
	private SrvUsuarioTecnico srvUsuarioTecnico;
	
	@Resource
	private RepositoryTipoLaudo repositoryTipoLaudo;
	
	@Resource
	private RepositoryTipoDocumento repositoryTipoDocumento;
	
	/**
	 * Used only to find the current environment and to send the token request to Keycloak.
	 */
	@Autowired
    private CustomUserKeyCloak customUserKeyCloak;
	
	/**
	 * These two client secrets go to Keycloak; validarPeloKeycloak picks one according to the
	 * environment.
	 */
	private static final String CLIENT_SECRET_KEYCLOAK_PROD_ALVARA = "<KEYCLOAK_CLIENT_SECRET_PROD>";
	private static final String CLIENT_SECRET_KEYCLOAK_QA_ALVARA = "<KEYCLOAK_CLIENT_SECRET_QA>";
	
	@Override
	public Authentication authenticate(Authentication authentication) throws AuthenticationException {
		
		String cpfCnpj = authentication.getName();
		String password = (String) authentication.getCredentials();
		// Reassigned by whichever route hashes the password.
		String passwordHash = "";
		Authentication auth = null;

		try {

			// Technical and master usernames are handled first, so they never reach Keycloak or
			// Único.
			if(UsuarioMasterTecnicoEnum.isUsuarioTecnicoOuMaster(cpfCnpj)) {
				UserDetails user = null;
				// If no user is found, the getPassword call below throws, and the outer catch
				// turns that into BadCredentialsException.
				user = loadUserByUsername(cpfCnpj);				
				
				passwordHash = EloHashUtils.hashMD5(password);
				// Both sides are upper-cased, so a difference in letter case between the computed
				// hash and the stored one does not cause a rejection.
				if (!passwordHash.toUpperCase().equals(user.getPassword().toUpperCase())) {
					throw new BadCredentialsException("Senha não está correta!");
				}
				 
				user = carregarAuthorities(user);
				return new UsernamePasswordAuthenticationToken(user, user.getPassword(), user.getAuthorities());
			} else if (UtilsController.isAutenticacaoKeyCloak()) {
				// A null token is not a rejection: control falls through to the database lookup
				// below.
				AccessTokenResponse token = validarPeloKeycloak(cpfCnpj, password);
				
				if(token != null) {
					// No database user is loaded on this route; the principal is built from the
					// typed CPF/CNPJ and password.
					auth = instanciarAutentication(cpfCnpj, password);
					return auth;
				}
			}

			UserDetails user = loadUserByUsername(cpfCnpj);

			// An unknown user leaves auth null, and the null is returned so other providers can
			// try.
			if (user != null) {
		    	
		    	// With no credential supplied, neither password check runs and authorities are
		    	// loaded directly.
		    	if(Objects.nonNull(password)) {
		    		
		    		if(srvUnico.isIntegrado()) {
		    			// Integrado ao login unico, se conseguiu autenticar no unico está ok
		    			try {
		    				// This cast assumes the facade returned a UsuarioEntity; any other
		    				// type throws, and the outer catch maps that to
		    				// BadCredentialsException.
		    				UsuarioEntity usuario = (UsuarioEntity) user;
		    				
		    				String token = srvUnico.autenticar(usuario.getUsuario(), password);
		    				// The Único token is stored on the entity so it travels with the
		    				// authenticated principal.
		    				usuario.setTokenUnico(token);
		    				
						} catch (UnicoClientException e) {
							throw new BadCredentialsException(e.getMessage());
						}
		    			
		    		} else {
		    			try {
		    				passwordHash = EloHashUtils.hashMD5(password);
		    			} catch (HashException e) {
		    				// A hashing failure is only logged; the comparison below still runs.
		    				logger.error(e.getMessage(), e);
		    			}
		    			if (!passwordHash.toUpperCase().equals(user.getPassword().toUpperCase())) {
		    				throw new BadCredentialsException("Senha não está correta!");
		    			}
		    		}
				}
		    	
				user = carregarAuthorities(user);
				
				auth = new UsernamePasswordAuthenticationToken(user, user.getPassword(), user.getAuthorities());
			}

			return auth;
	
		} catch (Exception e) {
			// This also catches the BadCredentialsException thrown above, so callers always see
			// this generic message instead of "Senha não está correta!".
			throw new BadCredentialsException("Ocorreu uma falha na classe CustomUserAiseProvider");
		}
	}
	
	/**
	 * Mutates and returns the same entity. Technical/master users, and any user while Keycloak
	 * mode is on, get the module selectors from srvUsuarioTecnico plus the laudo and document
	 * types. Everyone else gets one SimpleGrantedAuthority per selector from FacadeLoginAise.
	 */
	private UserDetails carregarAuthorities(UserDetails user) {
		UsuarioEntity usuario = (UsuarioEntity) user;

		try {
			// Resetting to an empty list first stops authorities from piling up when the same
			// entity passes through twice.
			usuario.setAuthorities(Lists.newArrayList());
			if (UsuarioMasterTecnicoEnum.isUsuarioTecnicoOuMaster(user.getUsername()) || UtilsController.isAutenticacaoKeyCloak()) {
				usuario.setAuthorities(srvUsuarioTecnico.carregarSeletoresPorModulo(Modulo.ALVARAONLINE));
				usuario.setTipoLaudos(carregarTiposLaudo(usuario));
				usuario.setTiposDocumento(carregarTiposDocumento(usuario));
			} else {
				List<SeletorEntity> seletores = SpringContext.getBean(FacadeLoginAise.class).buscarSeletoresUsuarioPorModulo(usuario,
						Modulo.ALVARAONLINE);
				if (!EloListUtils.safeIsEmpty(seletores)) {
					seletores.stream()
							.forEach(seletor -> usuario.getAuthorities().add(new SimpleGrantedAuthority(seletor.getSeletor())));
				}
			}

		} catch (BaseException e) {
			// On failure the user keeps whatever authorities were set before the exception,
			// possibly none.
			logger.error(e.getMessage(), e);
		}

		return usuario;
	}
	
	/**
	 * Creates one link entity per document type, each tied to this user; an empty repository
	 * result gives an empty list.
	 */
	private List<TipoDocumentoUsuarioAlvaraEntity> carregarTiposDocumento(UsuarioEntity usuario) {
		List<TipoDocumentoUsuarioAlvaraEntity> tipoDocumentosUsuario = Lists.newArrayList();
		List<TipoDocumentoEntity> tiposDocumento = repositoryTipoDocumento.buscarTiposDocumento();
		
		if (!EloListUtils.safeIsEmpty(tiposDocumento)) {
			tiposDocumento.forEach(tipoDoc -> {
				TipoDocumentoUsuarioAlvaraEntity tipoDocUsuario = new TipoDocumentoUsuarioAlvaraEntity();
				tipoDocUsuario.setTipoDocumento(tipoDoc);
				tipoDocUsuario.setUsuario(usuario);
				tipoDocumentosUsuario.add(tipoDocUsuario);
			});
		}
		
		return tipoDocumentosUsuario;
	}

	private List<TipoLaudoEntity> carregarTiposLaudo(UsuarioEntity usuario) {
		// Returns the repository's full list of laudo types.
		return repositoryTipoLaudo.getTipoLaudo();
	}

	public AccessTokenResponse validarPeloKeycloak(String cpfCnpj, String password) {
		// Form body for Keycloak's token request; an environment equal to "oxy" selects the first
		// secret constant, and any other value the second.
		MultiValueMap<String, String> body = new LinkedMultiValueMap();
		body.add("username", cpfCnpj);
		body.add("password", password);
		body.add("grant_type", "client_credentials");
		body.add("client_id", "alvaraonline");
		body.add("scope", "offline_access");
		String ambiente = customUserKeyCloak.getAmbienteByUrl();
		if("oxy".equals(ambiente)) {
			body.add("client_secret", CLIENT_SECRET_KEYCLOAK_PROD_ALVARA);
		} else {
			body.add("client_secret", CLIENT_SECRET_KEYCLOAK_QA_ALVARA);
		}

		return customUserKeyCloak.validateUserAndGroup(body, ambiente);
	}

	private UsernamePasswordAuthenticationToken instanciarAutentication(String cpfCnpj, String password) {
		// A transient entity marked active, with both name and login set to the CPF/CNPJ; its
		// ALVARAONLINE module list is loaded before authorities.
		UsuarioEntity usuario = new UsuarioEntity();
		usuario.setAtivo(SimNaoEnum.SIM.getShortText());
		usuario.setNome(cpfCnpj);
		// The typed password is stored as senha and ends up as the token's credentials.
		usuario.setSenha(password);
		usuario.setUsuario(cpfCnpj);

		usuario.setUsuarioModulos(srvUsuarioTecnico.carregarUsuarioModulo(usuario, Modulo.ALVARAONLINE));

		UserDetails userDetailsComPermissoes = carregarAuthorities(usuario);

		return new UsernamePasswordAuthenticationToken(userDetailsComPermissoes, userDetailsComPermissoes.getPassword(),
				userDetailsComPermissoes.getAuthorities());
	}

	@Override
	public boolean supports(Class<?> authentication) {
		return UsernamePasswordAuthenticationToken.class.isAssignableFrom(authentication);
	}

	@Override
	public UserDetails loadUserByUsername(String username) throws UsernameNotFoundException {
		try {
			
			// Technical and master users are built by srvUsuarioTecnico instead of being read
			// through the login facade.
			if (UsuarioMasterTecnicoEnum.isUsuarioTecnicoOuMaster(username)) {
				return srvUsuarioTecnico.instanciarUsuarioTecnico(username);
			}
			
			return SpringContext.getBean(FacadeLoginAise.class).verificarLogin(username);

		} catch (BaseException e) {
			logger.error(e.getMessage(), e);
		}

		// Reached only after a logged BaseException; authenticate treats the null as user not
		// found on its regular route.
		return null;
	}

	/**
	 * Setters let the dependencies be supplied without field injection.
	 */
	public void setSrvUsuarioTecnico(SrvUsuarioTecnico srvUsuarioTecnico) {
		this.srvUsuarioTecnico = srvUsuarioTecnico;
	}
	
	public void setRepositoryTipoLaudo(RepositoryTipoLaudo repositoryTipoLaudo) {
		this.repositoryTipoLaudo = repositoryTipoLaudo;
	}

	public void setRepositoryTipoDocumento(RepositoryTipoDocumento repositoryTipoDocumento) {
		this.repositoryTipoDocumento = repositoryTipoDocumento;
	}

	public void setCustomUserKeyCloak(CustomUserKeyCloak customUserKeyCloak) {
		this.customUserKeyCloak = customUserKeyCloak;
	}
	
}
