/*
 * Issues and reads signed JWTs whose subject is a username, optionally followed by ":" and a token
 * from the Único login. createUserToken signs the subject with the configured secret (HS512) and
 * gives it a fixed one-day lifetime; createUnicoUserToken only builds the combined subject and
 * then delegates. On the way back, parseUserFromToken checks the signature, drops everything from
 * the first ":" on, and loads the user through CustomUserAiseProvider. parseUnicoFromToken returns
 * only the part after that ":".
 */
package br.com.ralronex.portalarrecadacao.rest.security.token;

import br.com.ralronex.portalarrecadacao.rest.response.TokenResponse;
import br.com.ralronex.portalarrecadacao.rest.security.exception.UserAuthenticationException;
import br.com.ralronex.portalarrecadacao.security.CustomUserAiseProvider;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;
import io.jsonwebtoken.SignatureException;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.security.core.userdetails.UserDetails;
import org.springframework.stereotype.Component;

@Component
public class TokenHandler {

	/**
	 * 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day; it is added to the current time on
	 * every token issued.
	 */
	private static final Long EXPIRES = 86_400_000L; // 1000 * 60 * 60 * 24;
	
	/**
	 * The same key both signs and verifies, so tokens issued under an earlier value fail to parse
	 * once it changes.
	 */
	@Value("${token.secret}")
    private String secret;
	
	@Autowired
	private CustomUserAiseProvider customUserAiseProvider;
	
	public TokenResponse createUserToken(String username) {
		Date created = new Date();
		// Expiry comes from a separate clock read taken after "created", so it can land slightly
		// more than one day after the reported creation time.
		Date expiration = buildExpirationDate();
		
		String token = Jwts.builder().setSubject(username).signWith(SignatureAlgorithm.HS512, secret)
				.setExpiration(expiration).compact();
		return new TokenResponse(token, expiration, created);
	}
	
	public TokenResponse createUnicoUserToken(String username, String tokenUnico) {
		// Example: username "12345678900" with Único token "abc" gives the subject
		// "12345678900:abc". Parsing splits at the first ":", so a username containing ":" would
		// come back cut at that point.
		return createUserToken(username + ":" + tokenUnico);
	}

	public UserDetails parseUserFromToken(String token) {
		
		String text = "";
		
		try {
			// Only a signature failure becomes UserAuthenticationException; expired or malformed
			// tokens propagate the parser's own exceptions unchanged.
			text = Jwts.parser().setSigningKey(secret).parseClaimsJws(token).getBody().getSubject();
		} catch (SignatureException s) {
			throw new UserAuthenticationException("Token inválido.", s);
		}
		
		// o subject pode trazer o token do Único após ':'
		int indiceSeparador = text.indexOf(":");
		if (indiceSeparador >= 0) {
			// "12345678900:abc" becomes "12345678900"; a subject without ":" is used whole as the
			// username.
			text = text.substring(0, indiceSeparador);
		}
		
		return customUserAiseProvider.loadUserByUsername(text);
	}

	private Date buildExpirationDate() {
		Long expirationDate = System.currentTimeMillis() + EXPIRES;
		return new Date(expirationDate);
	}
	
	public String parseUnicoFromToken(String token) {
		String text = Jwts.parser().setSigningKey(secret).parseClaimsJws(token).getBody().getSubject();
		
		int indiceSeparador = text.indexOf(":");
		if (indiceSeparador >= 0) {
			// Everything after the first ":" is returned, so "user:tok" gives "tok"; a token
			// issued without an Único part gives null.
			return text.substring(indiceSeparador + 1);
		}
		
		return null;
	}
	
	public UserDetails loadUserRedeSim() {
		// Loads a fixed account by a literal username, without consulting any token.
		return customUserAiseProvider.loadUserByUsername("INTEGRASGO");
	}
}
