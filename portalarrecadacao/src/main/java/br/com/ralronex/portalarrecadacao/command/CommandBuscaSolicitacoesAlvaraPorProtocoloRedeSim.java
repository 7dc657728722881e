/*
 * Transactional command contract taking a String protocolo and an optional type, and exposing a
 * list of SolicitacaoAlvaraEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.util.List;
import java.util.Optional;

public interface CommandBuscaSolicitacoesAlvaraPorProtocoloRedeSim extends CommandTransactional {

	void setProtocolo(String protocolo);

	List<SolicitacaoAlvaraEntity> getSolicitacoesAlvara();

	/**
	 * Wrapped in Optional, so callers pass Optional.empty() rather than null when no type is
	 * given.
	 */
	void setTipoSolicitacao(Optional<String> tipoSolicitacao);

}
