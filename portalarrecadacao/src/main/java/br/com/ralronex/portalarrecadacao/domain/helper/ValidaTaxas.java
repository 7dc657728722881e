/*
 * Abstract base for the fee-print validators, extending the service implementation to reuse its
 * request checks.
 */
package br.com.ralronex.portalarrecadacao.domain.helper;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.NaturezaSolicitacaoAlvaraEnum;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;
import br.com.ralronex.portalarrecadacao.service.impl.SrvSolicitacaoAlvaraImpl;
import br.com.ralronex.util.list.EloListUtils;

import java.util.List;

public abstract class ValidaTaxas extends SrvSolicitacaoAlvaraImpl{

	public void validaSolicitacaoImpressaoTaxas(final SolicitacaoAlvaraEntity solicitacao,
			final List<LaudoAlvaraEntity> listaLaudos, final List<SolicitacaoAlvaraDocumentoEntity> documentos)
			throws BaseException {
		// Initial requests skip this whole block; for the others the registration situation must
		// be valid or the request is rejected, and with reports present and an outdated
		// registration every report must be released.
		if (!solicitacao.possuiUmaDasNaturezas(NaturezaSolicitacaoAlvaraEnum.INICIAL)) {
			// Called before the situation check, so it runs even on requests that the check then
			// rejects.
			verificaLaudoECorrigeDataValidadeAlvara(solicitacao);
			if(verificaSitCadastroParaAlteracoes(solicitacao)) {
				// listaLaudos is used only for this emptiness test; isTodosLaudosLiberados reads
				// the reports from solicitacao itself.
				if (!EloListUtils.safeIsEmpty(listaLaudos)) {
					if (solicitacao.isSituacaoMobiliarioDesatualizado()) {
						if (!isTodosLaudosLiberados(solicitacao)) {
							throw new SolicitacaoAlvaraException("Todos os Laudos devem estar liberados!");
						}
					} 
				}
			} else {
				throw new SolicitacaoAlvaraException("Situação do Cadastro não é válida ou existe uma data de validade sem laudos no alvará online."); 
			}
		}

		// This rule applies to every nature, the initial one included.
		if (solicitacao.isGrauRiscoAlto() && validaLaudoRiscoC(solicitacao)) {
			if (!isTodosLaudosLiberados(solicitacao)) {
				throw new SolicitacaoAlvaraException("Todos os Laudos devem estar liberados!");
			}
		}
	}
}
