/*
 * Command contract that receives a list of CadastroGeralIsencaoEntity records and answers isIsento
 * as a Boolean.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralIsencaoEntity;

import java.util.List;

public interface CommandVerificaIsencaoCadastroGeral extends Command {
	public void setIsencoes(List<CadastroGeralIsencaoEntity> isencoes);

	public Boolean isIsento();

}
