/*
 * Checks the null-tolerant BigDecimal helpers, which treat null as zero and round half up to the
 * given scale, plus text conversion and chained EloMath percentages.
 */
package br.com.ralronex.util.math;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

public class EloNumberUtilsTest {

	@Test
	public void nuloValeZeroEArredondaMeioParaCima() {
		// 1.005 rounds half up to 1.01, and 0.004 rounds to 0.00, so it compares equal to null.
		assertEquals(new BigDecimal("1.01"), EloNumberUtils.safeAdd(null, new BigDecimal("1.005"), 2));
		assertEquals(new BigDecimal("10.00"), EloNumberUtils.safeSubtract(BigDecimal.TEN, null, 2));
		assertEquals(0, EloNumberUtils.safeCompare(null, new BigDecimal("0.004"), 2));
		assertTrue(EloNumberUtils.equalsZeroDefault(null, 0L));
	}

	@Test
	public void divisaoPorZeroDevolveODividendo() {
		assertEquals(new BigDecimal("3.33"), EloNumberUtils.safeDivide(BigDecimal.TEN, new BigDecimal("3"), 2));
		// A zero divisor returns the dividend unrescaled, since TEN has scale 0 and BigDecimal
		// equals checks scale.
		assertEquals(BigDecimal.TEN, EloNumberUtils.safeDivide(BigDecimal.TEN, BigDecimal.ZERO, 2));
	}

	@Test
	public void converteTexto() {
		assertEquals(new BigDecimal("1234.56"), EloNumberUtils.stringToBigDecimal("1234,56"));
		assertEquals(12L, EloNumberUtils.safeStringToNumber("12"));
		// Non-numeric or blank text gives null here, whereas stringToBigDecimal throws on blank.
		assertNull(EloNumberUtils.safeStringToNumber("12a"));
		assertNull(EloNumberUtils.safeStringToNumber(" "));
	}

	@Test(expected = IllegalArgumentException.class)
	public void textoEmBrancoNaoConverte() {
		EloNumberUtils.stringToBigDecimal(" ");
	}

	@Test
	public void percentuaisDoEloMath() {
		assertEquals(new BigDecimal("10.00"), EloMath.fromValue(new BigDecimal("200.00")).percent(new BigDecimal("5")).getResult());
		assertEquals(0, EloMath.fromValue(new BigDecimal("50.00")).percentOf(new BigDecimal("200.00"))
				.compareResultTo(new BigDecimal("25")));
		// Starting from null at scale 2 gives 0 + 10 - 2.5 = 7.50.
		assertEquals(new BigDecimal("7.50"), EloMath.fromValue(null, 2).add(new BigDecimal("10")).subtract(new BigDecimal("2.5")).getResult());
	}

}
