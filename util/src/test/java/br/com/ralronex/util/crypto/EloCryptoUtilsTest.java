/*
 * Checks that EloCryptoUtils encryption round-trips under the same key, yields Base64 text that
 * decodes to whole 8-byte blocks, and does not return the plaintext under another key.
 */
package br.com.ralronex.util.crypto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class EloCryptoUtilsTest {

	@Test
	public void cifraEDecifraComAMesmaChave() throws Exception {
		String cifrado = EloCryptoUtils.cifra("contribuinte 123", "chave");

		assertNotEquals("contribuinte 123", cifrado);
		assertEquals(0, EloCryptoUtils.fromBase64(cifrado).length % 8);
		assertEquals("contribuinte 123", EloCryptoUtils.decifra(cifrado, "chave"));
		assertEquals("senha", EloCryptoUtils.decifra(EloCryptoUtils.cifra("senha")));
	}

	@Test
	public void outraChaveNaoDevolveOTexto() throws Exception {
		String cifrado = EloCryptoUtils.cifra("contribuinte 123", "chave");
		String decifrado;
		// A wrong key may either throw or return other text, and both outcomes pass.
		try {
			decifrado = EloCryptoUtils.decifra(cifrado, "outra");
		} catch (Exception e) {
			return;
		}
		assertFalse("contribuinte 123".equals(decifrado));
	}

}
