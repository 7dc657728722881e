/*
 * Transactional command contract that takes a RedeSim request, a consulta prévia situation and an
 * observation. It declares no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;

import java.util.Optional;

public interface CommandAddHistoricoDeAndamento extends CommandTransactional {
	void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim);
	void setSituacao(SituacaoConsultaPreviaRedeSimEnum situacao);
	/**
	 * The observation is optional; a caller omits it with Optional.empty().
	 */
	void setObservacao(Optional<String> observacao);

}
