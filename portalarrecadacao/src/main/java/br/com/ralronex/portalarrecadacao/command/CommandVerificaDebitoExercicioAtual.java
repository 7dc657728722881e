package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;

/**
 * Command contract that takes a CadastroGeralAisePK, a GuiaRecolhimentoEntity and a Long exercicio
 * through three setters and returns its result from getPossuiDebito.
 */
public interface CommandVerificaDebitoExercicioAtual extends Command {

	void setCadastroGeral(CadastroGeralAisePK cadastroGeral);

	void setGuiaRecolhimento(GuiaRecolhimentoEntity guiaRecolhimento);

	void setExercicio(Long exercicioAtual);

	/**
	 * The result is a boxed Boolean, so it can hold null as well as true or false.
	 */
	Boolean getPossuiDebito();
}
