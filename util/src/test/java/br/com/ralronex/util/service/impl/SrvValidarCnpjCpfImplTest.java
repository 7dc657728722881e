/*
 * Validates CPF and CNPJ numbers through SrvValidarCnpjCpfImpl backed by the Caelum provider,
 * covering punctuation, surrounding spaces, wrong check digits and malformed input.
 */
package br.com.ralronex.util.service.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.ralronex.util.service.providers.impl.ValidarCnpjCpfCaelumProvider;

import org.junit.Test;

public class SrvValidarCnpjCpfImplTest {

	private final SrvValidarCnpjCpfImpl service = new SrvValidarCnpjCpfImpl(new ValidarCnpjCpfCaelumProvider());

	@Test
	public void aceitaDocumentosValidosComOuSemPontuacao() {
		// Dots, dashes, slashes and surrounding spaces are all accepted.
		assertTrue(service.validarCnpjCpf("529.982.247-25"));
		assertTrue(service.validarCnpjCpf(" 52998224725 "));
		assertTrue(service.validarCnpjCpf("11.222.333/0001-81"));
	}

	@Test
	public void recusaDigitoVerificadorErrado() {
		// Changing only the last check digit makes each number fail.
		assertFalse(service.validarCnpjCpf("529.982.247-26"));
		assertFalse(service.validarCnpjCpf("11.222.333/0001-80"));
	}

	@Test
	public void recusaOutrosTamanhosEFormatos() {
		// Ten digits fit neither type, and a letter fails the type-specific checks.
		assertFalse(service.validarCnpjCpf("5299822472"));
		assertFalse(service.validarCpf("5299822472A"));
		assertFalse(service.validarCnpj("1122233300018A"));
	}

}
