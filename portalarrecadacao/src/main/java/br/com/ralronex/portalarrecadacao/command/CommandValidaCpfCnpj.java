/*
 * Command contract extending CommandTransactional that takes a String and returns a boxed Boolean.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;

public interface CommandValidaCpfCnpj extends CommandTransactional {

	void setCpfCnpj(String cpfCnpj);

	Boolean getExisteCpfCnpj();

}
