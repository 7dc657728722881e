/*
 * Builds two Naturezas and sets a different natureza on each. It then checks that the first holds
 * only its own and the second shows none of the first's, so the two do not share their values.
 */
package br.com.ralronex.portalarrecadacao.integration.vo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;

import org.junit.Test;

public class NaturezasTest {

	/** Each request's naturezas are its own: what one sets is not seen by another's checks. */
	@Test
	public void naturezasDeUmaNaoSaoVistasPorOutra() {
		Naturezas umaRequisicao = new Naturezas();
		Naturezas outraRequisicao = new Naturezas();
		umaRequisicao.setNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL);
		outraRequisicao.setNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS);
		assertTrue(umaRequisicao.hasOnlyNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL));
		assertFalse(outraRequisicao.hasAnyNaturezas(NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL));
	}
}
