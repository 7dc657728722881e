/*
 * Contract for a message that can save another message and can return the RedeSim request entity
 * linked to it.
 */
package br.com.ralronex.portalarrecadacao.integration.transformer;

import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface MensagemError {
	
	MensagemError salvar(MensagemError mensagem) throws BaseException;

	SolicitacaoRedeSimEntity getConsultaRedeSim();
}
