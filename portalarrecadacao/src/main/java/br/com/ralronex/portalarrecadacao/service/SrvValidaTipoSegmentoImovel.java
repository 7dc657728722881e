/*
 * Declares one check on a SolicitacaoAlvaraEntity that returns a boolean or throws
 * SolicitacaoAlvaraException.
 */
package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.exception.SolicitacaoAlvaraException;

public interface SrvValidaTipoSegmentoImovel {
	
	boolean validaSegmentoSolicitacaoPrestadorServico(SolicitacaoAlvaraEntity solicitacaoAlvara) throws SolicitacaoAlvaraException;
}
