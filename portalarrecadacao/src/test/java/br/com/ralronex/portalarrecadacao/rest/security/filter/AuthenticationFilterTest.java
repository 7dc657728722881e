/*
 * Builds a real TokenHandler and SrvTokenAuthentication by hand and injects them into
 * AuthenticationFilter through reflection. Each test puts a token in a header or parameter and
 * runs it through chamar. It then checks the status, whether the chain went on, and what the
 * thread's security context holds.
 */
package br.com.ralronex.portalarrecadacao.rest.security.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import br.com.ralronex.portalarrecadacao.rest.mapper.AlvaraRestObjectMapper;
import br.com.ralronex.portalarrecadacao.rest.security.token.TokenHandler;
import br.com.ralronex.portalarrecadacao.rest.service.SrvTokenAuthentication;
import br.com.ralronex.portalarrecadacao.security.CustomUserAiseProvider;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Collections;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.beans.BeanUtils;
import org.springframework.mock.web.MockFilterChain;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.security.core.context.SecurityContextHolder;
import org.springframework.security.core.userdetails.User;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.test.util.ReflectionTestUtils;

/**
 * A REST call carries the token made at sign-in; the filter reads it back into the security
 * context, and answers an expired or foreign token itself.
 */
public class AuthenticationFilterTest {

	/**
	 * The same secret signs the tokens from tokenHandler and the one built in
	 * tokenVencidoEhRecusadoCom403, so that token fails only on its expiry.
	 */
	private static final String SEGREDO = "segredo-de-teste";

	/**
	 * The tests compare the principal to this exact object with assertSame, proving the filter
	 * took the user from the mocked provider.
	 */
	private final UserDetails joao = new User("joao", "x", Collections.emptyList());
	private final TokenHandler tokenHandler = new TokenHandler();
	private final AuthenticationFilter filtro = new AuthenticationFilter();

	@Before
	public void montar() {
		// Only "joao" is stubbed; the mock returns null for any other name.
		CustomUserAiseProvider provider = mock(CustomUserAiseProvider.class);
		when(provider.loadUserByUsername("joao")).thenReturn(joao);
		ReflectionTestUtils.setField(tokenHandler, "secret", SEGREDO);
		ReflectionTestUtils.setField(tokenHandler, "customUserAiseProvider", provider);
		SrvTokenAuthentication srv = new SrvTokenAuthentication();
		ReflectionTestUtils.setField(srv, "tokenHandler", tokenHandler);
		ReflectionTestUtils.setField(filtro, "srvTokenAuthentication", srv);
		// instantiateClass calls the no-argument constructor, giving the filter a mapper without a
		// Spring context.
		ReflectionTestUtils.setField(filtro, "alvaraRestObjectMapper", BeanUtils.instantiateClass(AlvaraRestObjectMapper.class));
	}

	@After
	public void limpar() {
		// The security context is held per thread, so an authentication left by one test would
		// otherwise be seen by the next.
		SecurityContextHolder.clearContext();
	}

	/** A call whose token is taken goes on down the chain; one the filter refuses ends with its answer. */
	private MockHttpServletResponse chamar(MockHttpServletRequest request) throws Exception {
		request.setRequestURI("/app/api/v1/alvaras");
		MockHttpServletResponse response = new MockHttpServletResponse();
		MockFilterChain chain = new MockFilterChain();
		filtro.doFilter(request, response, chain);
		// MockFilterChain records the request only when the filter passes it on, and a fresh
		// response reports 200 unless set, so a 200 must come with the chain called and any other
		// status with getRequest() null.
		assertSame(response.getStatus() == 200 ? request : null, chain.getRequest());
		return response;
	}

	@Test
	public void tokenDoLoginAutenticaAChamada() throws Exception {
		MockHttpServletRequest request = new MockHttpServletRequest();
		// A token from createUserToken in the X_AUTH_TOKEN header is enough for the filter to load
		// joao.
		request.addHeader(ExtractTokenUtils.X_AUTH_TOKEN, tokenHandler.createUserToken("joao").getToken());
		assertEquals(200, chamar(request).getStatus());
		assertSame(joao, SecurityContextHolder.getContext().getAuthentication().getPrincipal());
	}

	@Test
	public void tokenDoUnicoGuardaOUsuarioEOTokenDoUnico() throws Exception {
		String token = tokenHandler.createUnicoUserToken("joao", "abc:def").getToken();
		assertEquals("abc:def", tokenHandler.parseUnicoFromToken(token));
		// A plain user token carries no unico value, so parsing it gives null rather than failing.
		assertNull(tokenHandler.parseUnicoFromToken(tokenHandler.createUserToken("joao").getToken()));
		MockHttpServletRequest request = new MockHttpServletRequest();
		// Here the token arrives as request parameter k instead of a header, and the filter still
		// authenticates from it.
		request.setParameter("k", token);
		chamar(request);
		assertSame(joao, SecurityContextHolder.getContext().getAuthentication().getPrincipal());
	}

	@Test
	public void tokenDeOutraChaveEhRecusadoCom401() throws Exception {
		// Signed with another key but valid for 60 000 ms more, so only the signature is wrong.
		String alheio = Jwts.builder().setSubject("joao").signWith(SignatureAlgorithm.HS512, "outra-chave")
				.setExpiration(new Date(System.currentTimeMillis() + 60_000)).compact();
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addHeader(ExtractTokenUtils.AUTH_TOKEN, alheio);
		MockHttpServletResponse response = chamar(request);
		assertEquals(401, response.getStatus());
		// The body is passed as the failure message, so a mismatch shows what the mapper wrote.
		assertTrue(response.getContentAsString(), response.getContentAsString().contains("Token inv"));
		assertNull(SecurityContextHolder.getContext().getAuthentication());
	}

	@Test
	public void tokenVencidoEhRecusadoCom403() throws Exception {
		// Right key, but expired 60 000 ms ago: the filter answers 403 here, unlike the 401 for a
		// foreign signature.
		String vencido = Jwts.builder().setSubject("joao").signWith(SignatureAlgorithm.HS512, SEGREDO)
				.setExpiration(new Date(System.currentTimeMillis() - 60_000)).compact();
		MockHttpServletRequest request = new MockHttpServletRequest();
		request.addHeader(ExtractTokenUtils.X_AUTH_TOKEN, vencido);
		assertEquals(403, chamar(request).getStatus());
		assertNull(SecurityContextHolder.getContext().getAuthentication());
	}
}
