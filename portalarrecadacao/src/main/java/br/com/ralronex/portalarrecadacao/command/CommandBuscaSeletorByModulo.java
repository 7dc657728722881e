/*
 * Command contract that takes a String modulo and returns its SeletorEntity records as a list.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.SeletorEntity;

import java.util.List;

public interface CommandBuscaSeletorByModulo extends Command {

	void setModulo(String modulo);

	List<SeletorEntity> getSeletores();
}
