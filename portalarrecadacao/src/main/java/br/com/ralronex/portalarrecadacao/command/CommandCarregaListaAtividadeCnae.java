/*
 * Declares a command that takes one CnaeEntity and returns a list of AtividadeCnaeEntity from
 * getAtividadeCnae.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.AtividadeCnaeEntity;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;

import java.util.List;

public interface CommandCarregaListaAtividadeCnae extends Command {

	void setCnae(CnaeEntity cnae);

	List<AtividadeCnaeEntity> getAtividadeCnae();
}
