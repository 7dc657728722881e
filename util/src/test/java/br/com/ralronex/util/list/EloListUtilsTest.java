/*
 * Covers the list helpers: next-sequence calculation, conditional BigDecimal sums, reporting items
 * that differ from a reference value, type checks, de-duplicating insertion, IN-clause building,
 * code parsing and distinct-by-key filtering.
 */
package br.com.ralronex.util.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.ralronex.util.debito.DebitoUtils;
import br.com.ralronex.util.list.assertSame.EntitySameValue;
import br.com.ralronex.util.list.assertSame.ExecuteListSameValue;
import br.com.ralronex.util.list.max.GetNextSequence;
import br.com.ralronex.util.list.sum.EntitySumValue;
import br.com.ralronex.util.list.sum.ExecuteListSumValue;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;

public class EloListUtilsTest {

	@Test
	public void proximaSequenciaEhOMaiorMaisUm() {
		// The highest value 7 plus one gives 8, and an empty list starts the sequence at 1.
		assertEquals(Long.valueOf(8), GetNextSequence.getNextSequence(Arrays.asList(3L, 7L, 5L), v -> v));
		assertEquals(Long.valueOf(1), GetNextSequence.<Long>getNextSequence(Collections.<Long>emptyList(), v -> v));
	}

	@Test
	public void somaApenasOsItensDaCondicao() {
		EntitySumValue<Double> positivos = new EntitySumValue<Double>() {
			public double getValue(Double valor) {
				return valor;
			}

			public boolean condition(Double valor) {
				return valor > 0;
			}
		};
		List<Double> valores = Arrays.asList(0.1, 0.1, -5.0, 0.1);

		// Only the three 0.1 values pass the condition; the expected 0.30 has scale 2, so the
		// total comes back rounded to two places, not as the raw double sum, and
		// isEqualValueListSum still accepts 0.3.
		assertEquals(new BigDecimal("0.30"), ExecuteListSumValue.getListSumValue(valores, positivos));
		assertTrue(ExecuteListSumValue.isEqualValueListSum(valores, new BigDecimal("0.3"), positivos));
	}

	@Test
	public void apontaOsItensDiferentesDoPrimeiroValor() throws Exception {
		final List<String> diferentes = new ArrayList<String>();
		// Per the expected list, the leading null is not reported while B and the trailing null
		// are, so items are compared with the first non-null value A.
		ExecuteListSameValue.executeList(Arrays.asList(null, "A", "A", "B", null), new EntitySameValue<String>() {
			public Object getValue(String item) {
				return item;
			}

			public void findNotSame(String item) {
				diferentes.add(item);
			}
		});

		assertEquals(Arrays.asList("B", null), diferentes);
	}

	@Test
	public void contemItemDoTipo() {
		// An ArrayList counts as a List, so subtypes match; a null list yields false.
		assertTrue(EloListUtils.containsInstanceType(Arrays.<Object>asList("x", new ArrayList<Object>()), List.class));
		assertFalse(EloListUtils.containsInstanceType(Arrays.<Object>asList(new Object(), 1), String.class));
		assertFalse(EloListUtils.containsInstanceType(null, String.class));
	}

	@Test
	public void adicionaSemRepetirEListaCodigos() {
		// Adding an existing a moves it to the end instead of duplicating it, and a null list is
		// replaced by a new one.
		List<String> lista = EloListUtils.addObjetInArrayList("a", new ArrayList<String>(Arrays.asList("a", "b")));
		assertEquals(Arrays.asList("b", "a"), lista);
		assertEquals(Arrays.asList("c"), EloListUtils.addObjetInArrayList("c", null));

		StringBuilder in = new StringBuilder("id in (");
		EloListUtils.getInListToStr(in, Arrays.asList(1L, 2L, 3L));
		// Values are joined with commas, and the closing parenthesis is left to the caller.
		assertEquals("id in (1,2,3", in.toString());

		assertEquals(Arrays.asList(1L, 2L), DebitoUtils.listCodigosAsLong("1, 2"));
		// Spaces around codes are trimmed, and null gives an empty list.
		assertEquals(Arrays.asList("1", "2"), DebitoUtils.listCodigos(" 1 ,2"));
		assertTrue(DebitoUtils.listCodigos(null).isEmpty());
		// Only the first string per leading character is kept, so ac is dropped after ab.
		assertEquals(Arrays.asList("ab", "c"), Arrays.asList("ab", "ac", "c").stream()
				.filter(EloListUtils.distinctByKey(s -> s.charAt(0))).collect(Collectors.toList()));
	}

}
