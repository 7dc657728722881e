/*
 * Checks a user's credentials against a Keycloak server and confirms that the user belongs to a
 * group matching the current tenant. validateUserAndGroup posts the form body to the realm's token
 * endpoint. It then reuses the returned access token as a Bearer header for two admin API calls: a
 * user lookup by username, then that user's groups searched by tenant. The token is returned only
 * when at least one group comes back. Tenant and environment come from the JSF request's server
 * name, so the methods that read them need an active FacesContext.
 */
package br.com.ralronex.tributacao.security;

import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;

import javax.faces.context.FacesContext;
import javax.servlet.http.HttpServletRequest;

import org.keycloak.representations.AccessTokenResponse;
import org.keycloak.representations.idm.GroupRepresentation;
import org.keycloak.representations.idm.UserRepresentation;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.core.ParameterizedTypeReference;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.MediaType;
import org.springframework.http.ResponseEntity;
import org.springframework.security.authentication.BadCredentialsException;
import org.springframework.stereotype.Component;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;
import org.springframework.web.util.UriComponentsBuilder;

@Component
public class CustomUserKeyCloak {
	
	private static final Logger log = LoggerFactory.getLogger(CustomUserKeyCloak.class);
	
	@Autowired
	private RestTemplate template;

	/** The Keycloak server of an environment (%s): the setting keycloak.url. */
	@Value("${keycloak.url:https://openid.%s.tributos.example}")
	private String url;

	/**
	 * Only this tenant gets a realm of its own; every other tenant uses the OxyRalronex realm.
	 */
	private static final String CAMPINAGRANDEDOSUL = "campinagrandedosul";
	private static final String OXY_RALRONEX = "OxyRalronex";
	private static final String OPENID_AUTH = "/auth/realms/%s";
	private static final String PROTOCOL_OPENID_CONNECT_TOKEN = "/protocol/openid-connect/token";

	/**
	 * The body must carry a username entry, because it is reused for the user lookup. ambiente
	 * fills the %s in url. An HTTP error from any of the three calls propagates as the
	 * RestTemplate's exception.
	 */
	public AccessTokenResponse validateUserAndGroup(MultiValueMap<String, String> body, String ambiente) {
		HttpHeaders headers = new HttpHeaders();
		headers.setContentType(MediaType.APPLICATION_FORM_URLENCODED);

		HttpEntity<MultiValueMap<String, String>> loginRequest = new HttpEntity<>(body, headers);
		ResponseEntity<AccessTokenResponse> loginResponse = this.getAccessTokenResponseResponseEntity(loginRequest, ambiente);
		
		log.info("LoginResponse", loginResponse.toString());
		
		HttpEntity<Void> requestEntity = this.createRequestEntity(loginResponse.getBody().getToken());

		ResponseEntity<List<UserRepresentation>> users = this.getUsersKeyCloak(body.getFirst("username"), requestEntity, ambiente);
		// The group search is filtered by the tenant taken from the host name, not by anything in
		// the request body.
		ResponseEntity<List<GroupRepresentation>> groups = this.getGroups(requestEntity, users, getTenantByUrl(), ambiente);

		// An empty group list rejects the login with BadCredentialsException, even though the
		// token endpoint already accepted the password.
		if(Objects.isNull(groups) || groups.getBody().isEmpty()) {
			throw new BadCredentialsException("O usuário não está disponível para essa tenant");
		}

		return loginResponse.getBody();
	}

	public String getAmbienteByUrl() {
		HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext()
				.getRequest();
		String[] tenant = Optional.of(request.getServerName().split("[.]"))
				.orElseThrow(() -> new BadCredentialsException("Ambiente não está disponível para esse usuário"));
		// The first dot-separated label of the server name is the tenant and the second is the
		// environment. A name with no dot splits into one element, so the environment falls back
		// to qa.
		return tenant.length > 1 ? tenant[1] : "qa";
	}


	private String getOpenidUrl(String ambiente) {
		String realm = CAMPINAGRANDEDOSUL.equals(this.getTenantByUrl()) ? CAMPINAGRANDEDOSUL : OXY_RALRONEX;
		// For example, with ambiente prod and a tenant other than campinagrandedosul, this gives
		// url formatted with prod, followed by /auth/realms/OxyRalronex.
		return String.format(url, ambiente).concat(String.format(OPENID_AUTH, realm));
	}

	private String getOpenidUrlWithAdmin(String ambiente) {
		String realm = CAMPINAGRANDEDOSUL.equals(this.getTenantByUrl()) ? CAMPINAGRANDEDOSUL : OXY_RALRONEX;
		return String.format(url, ambiente).concat((String.format("/auth/admin/realms/%s", realm)));
	}

	private ResponseEntity<List<GroupRepresentation>> getGroups(HttpEntity<Void> requestEntity, 
			ResponseEntity<List<UserRepresentation>> users, String tenant, String ambiente) {
		
		// Uses the first user returned by the username lookup; an empty list makes get() throw
		// NoSuchElementException. At most 20 matching groups are requested.
		URI urlGroups = UriComponentsBuilder.fromHttpUrl(this.getOpenidUrlWithAdmin(ambiente))
				.pathSegment("users", users.getBody().stream().findFirst().get().getId(), "groups")
				.queryParam("first", 0).queryParam("max", 20).queryParam("search", tenant)
				.build().encode().toUri();
		
		log.info("GET GROUP::: {}", urlGroups);
		
		return this.template.exchange(urlGroups, 
				HttpMethod.GET, requestEntity, new ParameterizedTypeReference<List<GroupRepresentation>>() {});
	}

	private ResponseEntity<List<UserRepresentation>> getUsersKeyCloak(String cpfCnpj, HttpEntity<Void> requestEntity, String ambiente) {
		URI urlUser = UriComponentsBuilder.fromHttpUrl(this.getOpenidUrlWithAdmin(ambiente))
				.pathSegment("users").queryParam("username", cpfCnpj)
				.build().encode().toUri();

		log.info("GET USER::: {}", urlUser);
		
		return this.template.exchange(urlUser, 
				HttpMethod.GET, requestEntity, new ParameterizedTypeReference<List<UserRepresentation>>() {});
	}

	private ResponseEntity<AccessTokenResponse> getAccessTokenResponseResponseEntity(HttpEntity<MultiValueMap<String, String>> loginRequest, String ambiente) {
		String url = this.getOpenidUrl(ambiente).concat(PROTOCOL_OPENID_CONNECT_TOKEN);

		log.info("POST ACESSTOKEN::: {}", url);
		
		return this.template.postForEntity(url, loginRequest,
				AccessTokenResponse.class);
	}

	/**
	 * Builds headers only, with no body, for the JSON GET calls to the admin API, authorised by
	 * the user's own access token.
	 */
	private <T> HttpEntity<T> createRequestEntity(String token) {
		HttpHeaders headers = new HttpHeaders();
		headers.setAccept(Collections.singletonList(MediaType.APPLICATION_JSON));
		headers.setContentType(MediaType.APPLICATION_JSON);
		headers.add("Authorization", String.format("Bearer %s", token));
		return new HttpEntity<T>(headers);
	}

	private String getTenantByUrl() {
		HttpServletRequest request = (HttpServletRequest) FacesContext.getCurrentInstance().getExternalContext()
				.getRequest();
		String[] tenant = Optional.of(request.getServerName().split("[.]"))
				.orElseThrow(() -> new BadCredentialsException("Tenant não está disponível para esse usuário"));
		// Returns the label before the first dot; split always yields at least one element, so
		// indexing 0 cannot go out of range.
		return tenant[0];
	}
	
	/**
	 * Replaces the injected RestTemplate, so every later HTTP call goes through the one given
	 * here.
	 */
	public void setTemplate(RestTemplate template) {
		this.template = template;
	}
	
}
