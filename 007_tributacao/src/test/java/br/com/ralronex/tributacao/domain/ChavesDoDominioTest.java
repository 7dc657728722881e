package br.com.ralronex.tributacao.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.TreeSet;

import org.junit.Test;

public class ChavesDoDominioTest {

	@Test
	public void unidadeFederacaoOrdenaPorPaisDepoisSigla() {
		UnidadeFederacaoPK sp = new UnidadeFederacaoPK(1058L, "SP");
		UnidadeFederacaoPK ac = new UnidadeFederacaoPK(1058L, "AC");
		UnidadeFederacaoPK exterior = new UnidadeFederacaoPK(249L, "XX");

		List<UnidadeFederacaoPK> ordenadas = Arrays.asList(exterior, ac, sp);
		assertEquals(ordenadas, Arrays.asList(new TreeSet<UnidadeFederacaoPK>(Arrays.asList(sp, exterior, ac)).toArray()));
		assertTrue(new HashSet<UnidadeFederacaoPK>(ordenadas).contains(new UnidadeFederacaoPK(1058L, "SP")));
		assertFalse(sp.equals(new UnidadeFederacaoPK(249L, "SP")));
	}

}
