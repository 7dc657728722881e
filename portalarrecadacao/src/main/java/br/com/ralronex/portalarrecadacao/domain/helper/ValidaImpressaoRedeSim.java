/*
 * Fee-print validator that adds nothing to ValidaTaxas: it only delegates, so these requests get
 * the report checks but none of the document checks that ValidaImpressao layers on top.
 */
package br.com.ralronex.portalarrecadacao.domain.helper;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.util.List;

public class ValidaImpressaoRedeSim extends ValidaTaxas {

	@Override
	public void validaSolicitacaoImpressaoTaxas(SolicitacaoAlvaraEntity solicitacao,
			List<LaudoAlvaraEntity> listaLaudos, List<SolicitacaoAlvaraDocumentoEntity> documentos)
			throws BaseException {
		super.validaSolicitacaoImpressaoTaxas(solicitacao, listaLaudos, documentos);
	}
}
