/*
 * Command contract keyed by a CadastroGeralAisePK, an exercicio and a guiaRecolhimento that
 * answers pagouParcela as a Boolean.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;

public interface CommandVerificaSeExisteParcelaPaga extends Command {
	public void setCadastroGeral(CadastroGeralAisePK cadastroGeral);
	public void setExercicio(Long exercicio);
	public void setGuiaRecolhimento(Long guiaRecolhimento);
	public Boolean getPagouParcela();
}
