/*
 * Contract for a transactional command that takes a tipoCadastro and a cadastroGeral and reports
 * possuiDebitos as a Boolean.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;

public interface CommandVerificaDebitos extends CommandTransactional {
	public void setTipoCadastro(Long tipoCadastro);

	public void setCadastroGeral(Long cadastroGeral);

	public Boolean getPossuiDebitos();
}
