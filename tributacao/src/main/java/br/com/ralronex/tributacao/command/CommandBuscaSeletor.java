/*
 * Command contract taking seletor and modulo Strings. setSeletor's String input differs in type
 * from getSeletor's SeletorEntity result.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.SeletorEntity;

public interface CommandBuscaSeletor extends Command {

	void setSeletor(String seletor);

	void setModulo(String modulo);

	SeletorEntity getSeletor();

}
