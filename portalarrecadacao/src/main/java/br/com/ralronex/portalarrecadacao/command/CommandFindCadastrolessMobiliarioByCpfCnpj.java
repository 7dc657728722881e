/*
 * Takes one cpfCnpj string and returns a list of CadastroGeralAiseEntity from the tributacao aise
 * domain package.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;

import java.util.List;

public interface CommandFindCadastrolessMobiliarioByCpfCnpj extends Command {

	public void setCpfCnpj(String cpfCnpj);

	public List<CadastroGeralAiseEntity> getListaCadastroGeral();

}
