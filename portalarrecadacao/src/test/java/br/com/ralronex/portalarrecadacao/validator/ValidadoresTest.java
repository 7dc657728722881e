/*
 * Calls the CPF/CNPJ and telephone validators directly, passing null for the faces context and the
 * component, and checks both their boolean helpers and the messages carried by ValidatorException.
 * recusa turns a rejected value into its FacesMessage and fails the test if the value was
 * accepted.
 */
package br.com.ralronex.portalarrecadacao.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import javax.faces.application.FacesMessage;
import javax.faces.validator.Validator;
import javax.faces.validator.ValidatorException;

import org.junit.Test;

/**
 * The JSF validators that run without a faces context: CPF/CNPJ and telephone.
 */
public class ValidadoresTest {

	/**
	 * fail throws AssertionError, so the null return after it is never reached.
	 */
	private static FacesMessage recusa(Validator validador, Object valor) {
		try {
			validador.validate(null, null, valor);
		} catch (ValidatorException e) {
			return e.getFacesMessage();
		}
		fail("aceitou " + valor);
		return null;
	}

	@Test
	public void cpfCnpjAceitaDocumentosValidosEVazio() {
		CpfCnpjValidador validador = new CpfCnpjValidador();
		validador.validate(null, null, "529.982.247-25");
		validador.validate(null, null, "11.222.333/0001-81");
		// An empty value is accepted, and validarCpfCnpj also accepts null.
		validador.validate(null, null, "");
		assertTrue(validador.validarCpfCnpj(null));
	}

	@Test
	public void cpfCnpjRecusaDigitoErradoTamanhoErradoEZeros() {
		CpfCnpjValidador validador = new CpfCnpjValidador();
		assertEquals("CPF/CNPJ Inválido", recusa(validador, "529.982.247-26").getSummary());
		assertFalse(validador.validarCpfCnpj("11.222.333/0001-80"));
		// Ten digits is neither the 11 of a CPF nor the 14 of a CNPJ.
		assertFalse(validador.validarCpfCnpj("5299822472"));
		// Fourteen zeros has a valid length but is still refused.
		assertFalse(validador.validarCpfCnpj("00000000000000"));
	}

	@Test
	public void telefoneContaDigitosSemPontuacao() {
		assertTrue(TelefoneValidador.validarTelefone("(44) 3222-1234"));
		assertTrue(TelefoneValidador.validarTelefone(""));
		// Punctuation is not counted: ten digits pass, while eight do not.
		assertEquals("Telefone Inválido", recusa(new TelefoneValidador(), "(44) 3222-12").getSummary());
	}
}
