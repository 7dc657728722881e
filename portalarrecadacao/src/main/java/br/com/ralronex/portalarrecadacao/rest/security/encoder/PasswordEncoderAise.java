/*
 * Hashes passwords as uppercase MD5 hex of the lowercased input, and checks a raw password by
 * encoding it again and comparing the text.
 */
package br.com.ralronex.portalarrecadacao.rest.security.encoder;

import java.io.Serializable;

import org.springframework.security.authentication.encoding.Md5PasswordEncoder;
import org.springframework.security.crypto.password.PasswordEncoder;
import org.springframework.stereotype.Component;

@Component
public class PasswordEncoderAise implements Serializable, PasswordEncoder {

	private static final long serialVersionUID = 584179564174023401L;

	@Override
	public String encode(final CharSequence rawPassword) {
		// Lowercasing first makes "Abc" and "abc" hash alike; no salt is used, so equal inputs
		// give equal output.
		return new Md5PasswordEncoder().encodePassword(
				rawPassword.toString().toLowerCase(), null)
				.toUpperCase();
	}

	@Override
	public boolean matches(final CharSequence rawPassword, final String encodedPassword) {
		// Exact string comparison, so the stored value must be uppercase hex.
		return encode(rawPassword).equals(encodedPassword);
	}
}
