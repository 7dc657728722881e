/*
 * Command contract with three inputs, a Long guia, a Long exercicio and a CadastroGeralAisePK,
 * that returns a Long through getQtdeParcelas.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;

public interface CommandGetQtdeParcEmAberto extends Command{


	public void setGuiaRecolhimento(Long guia);
	public void setExercicio(Long exercicioNumber);
	public void setCadastroGeral(CadastroGeralAisePK cadastroGeralPk);
	public Long getQtdeParcelas();
}
