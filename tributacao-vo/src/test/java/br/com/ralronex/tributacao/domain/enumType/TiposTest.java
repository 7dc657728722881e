/*
 * Checks code lookups of several enums. TipoCertidaoEnum and SituacaoSolicitacaoSimplesMunicipal
 * match their codes case-sensitively. The static cotaUnica check of TipoFormaPagamento ignores
 * case and accepts null. Every TipoDMS code must be unique.
 */
package br.com.ralronex.tributacao.domain.enumType;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import br.com.ralronex.exception.common.runtime.ValorInvalidoParaEnum;
import br.com.ralronex.tributacao.domain.vo.type.SituacaoSolicitacaoSimplesMunicipal;
import br.com.ralronex.tributacao.domain.vo.type.TipoDMS;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

public class TiposTest {

	@Test
	public void certidaoPeloCodigo() {
		assertEquals(TipoCertidaoEnum.POSITIVA_COM_EFEITO_NEGATIVA, TipoCertidaoEnum.getByValue("E"));
		// A lower-case code does not match, and getByValue returns null instead of throwing.
		assertNull(TipoCertidaoEnum.getByValue("e"));
	}

	@Test
	public void cotaUnicaPeloCodigo() {
		// The static check accepts lower case, and null gives false instead of an exception.
		assertTrue(TipoFormaPagamento.isCotaUnica("u"));
		assertTrue(TipoFormaPagamento.TIPO_COTAUNICA.isCotaUnica());
		assertFalse(TipoFormaPagamento.isCotaUnica("P"));
		assertFalse(TipoFormaPagamento.isCotaUnica(null));
	}

	@Test
	public void situacaoSimplesMunicipalPeloCodigo() {
		assertEquals(SituacaoSolicitacaoSimplesMunicipal.INDEFERIDO, SituacaoSolicitacaoSimplesMunicipal.fromValue("I"));
		// toString gives the label, while toValue gives the one-letter code that fromValue reads.
		assertEquals("Deferido", SituacaoSolicitacaoSimplesMunicipal.DEFERIDO.toString());
		assertEquals("D", SituacaoSolicitacaoSimplesMunicipal.DEFERIDO.toValue());
		try {
			SituacaoSolicitacaoSimplesMunicipal.fromValue("d");
			fail();
		} catch (ValorInvalidoParaEnum e) {
			assertEquals("Valor 'd' não corresponde a nenhuma opção do enum", e.getMessage());
		}
	}

	@Test
	public void codigosDaDmsSaoDistintos() {
		Set<String> codigos = new HashSet<String>();
		for (TipoDMS tipo : TipoDMS.values()) {
			// Set.add returns false on a repeated code, and that code becomes the assertion
			// message.
			assertTrue(tipo.getValor(), codigos.add(tipo.getValor()));
		}
	}

}
