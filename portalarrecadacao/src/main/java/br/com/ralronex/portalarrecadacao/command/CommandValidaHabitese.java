/*
 * Command contract extending CommandTransactional that takes two Long codes and returns a boxed
 * Boolean from getPossuiHabitese.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;

public interface CommandValidaHabitese extends CommandTransactional {

	void setTipoCadastro(Long codigoTipoCadastro);

	void setCadastroGeral(Long codigoCadastroGeral);

	Boolean getPossuiHabitese();
}
