/*
 * Checks a permit request before its fees are printed, first running every rule of ValidaTaxas and
 * then requiring all documents to be in a valid situation in three cases: a non-initial request
 * with reports and an outdated business registration, a high-risk request flagged by
 * validaDocumentoRiscoC, and a request whose nature is partner change or company name change. Each
 * case throws the same exception message.
 */
package br.com.ralronex.portalarrecadacao.domain.helper;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

public class ValidaImpressao extends ValidaTaxas {

	private static final String TODOS_OS_DOCUMENTOS_DEVEM_ESTAR_VALIDADOS = "Todos os Documentos devem estar validados!";

	@Override
	public void validaSolicitacaoImpressaoTaxas(final SolicitacaoAlvaraEntity solicitacao,
			final List<LaudoAlvaraEntity> listaLaudos, final List<SolicitacaoAlvaraDocumentoEntity> documentos)
			throws BaseException {
		// The base rules run first, so a report failure is raised before any document check.
		super.validaSolicitacaoImpressaoTaxas(solicitacao, listaLaudos, documentos);
		if (!solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
			if (!EloListUtils.safeIsEmpty(listaLaudos)) {
				if (solicitacao.isSituacaoMobiliarioDesatualizado()) {
					if (!isDocumentoComSituacaoValida(documentos)) {
						throw new SolicitacaoAlvaraException(TODOS_OS_DOCUMENTOS_DEVEM_ESTAR_VALIDADOS);
					}
				}
			}
		}
		if (solicitacao.isGrauRiscoAlto() && validaDocumentoRiscoC(solicitacao)) {
			if (!isDocumentoComSituacaoValida(documentos)) {
				throw new SolicitacaoAlvaraException(TODOS_OS_DOCUMENTOS_DEVEM_ESTAR_VALIDADOS);
			}
		}

		// Unlike the two checks above, this one applies whether or not the request has reports.
		if (solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.ALTERACAO_SOCIOS,NaturezaSolicitacaoAlvaraEnum.MUDANCA_RAZAO_SOCIAL)) {
			if (!isDocumentoComSituacaoValida(documentos)) {
				throw new SolicitacaoAlvaraException(TODOS_OS_DOCUMENTOS_DEVEM_ESTAR_VALIDADOS);
			}
		}
	}
}
