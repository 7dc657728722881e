/*
 * Tests ValidacaoException.lancarException. With no messages it returns quietly. Once messages
 * exist, it throws the exception object itself, with the messages in the order they were added. A
 * constructor message becomes both getMessage and the only entry of getMensagens.
 */
package br.com.ralronex.exception.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;

public class ValidacaoExceptionTest {

	@Test
	public void lancaSomenteQuandoHaMensagens() throws ValidacaoException {
		ValidacaoException validacao = new ValidacaoException();
		// No message has been added yet, so this must not throw.
		validacao.lancarException();

		validacao.adicionarMensagem("CPF obrigatório");
		validacao.adicionarMensagem("E-mail inválido");
		try {
			validacao.lancarException();
			fail();
		} catch (ValidacaoException e) {
			assertSame(validacao, e);
			assertEquals(Arrays.asList("CPF obrigatório", "E-mail inválido"), e.getMensagens());
		}
	}

	@Test
	public void motivoDoConstrutorViraMensagem() {
		try {
			new ValidacaoException("Valor obrigatório").lancarException();
			fail();
		} catch (ValidacaoException e) {
			assertEquals("Valor obrigatório", e.getMessage());
			assertEquals(Arrays.asList("Valor obrigatório"), e.getMensagens());
		}
	}

}
