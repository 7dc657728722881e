/*
 * Issues and reads HS512-signed JWTs whose subject carries a numeric id; a token produced by the
 * builder method is read back with the same secret.
 */
package br.com.ralronex.util.jwt;

import io.jsonwebtoken.Claims;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class JwtUtils {
	private static final Logger LOGGER = LoggerFactory.getLogger(JwtUtils.class);

	public static Long recuperarIdArquivo(String token, String secret) {
		try {
			Claims claims = Jwts.parser()
					.setSigningKey(secret)
					.parseClaimsJws(token)
					.getBody();

			return Long.valueOf(claims.getSubject());
		} catch (Exception e) {
			LOGGER.error(e.getMessage(), e);
			// Parse, signature and number-format failures are logged, then rethrown unchanged to
			// the caller.
			throw e;
		}
	}

	public static String montarTokenJwtParaEnvioArquivoDoc(Long id, String secret) {
		Map<String, Object> claims = new HashMap<>();
		claims.put(Claims.SUBJECT, id);
		Date created = new Date();
		// Adds the issue time as a custom claim beside the subject.
		claims.put("created", created);

		return Jwts.builder()
					.setClaims(claims)
					.signWith(SignatureAlgorithm.HS512, secret)
					.compact();
	}
}
