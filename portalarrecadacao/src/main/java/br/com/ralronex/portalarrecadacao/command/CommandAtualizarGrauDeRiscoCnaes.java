/*
 * Transactional command contract whose only input is a list of Atividade values called cnaes.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.util.List;

public interface CommandAtualizarGrauDeRiscoCnaes extends CommandTransactional {

    void setCnaes(List<Atividade> cnaes);
}
