/*
 * Transactional command contract that adds no methods to its parent type.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;

public interface CommandAtualizaSolicitacaoRedeSimAguardandoSolicitacaoDoc extends CommandTransactional {}
