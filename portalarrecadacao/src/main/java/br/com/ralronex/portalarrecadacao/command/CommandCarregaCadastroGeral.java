/*
 * Command contract with two Long inputs, tipoCadastro and idCadastroGeral, that exposes one
 * CadastroGeralAiseEntity as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;

public interface CommandCarregaCadastroGeral extends Command{

	CadastroGeralAiseEntity getCadastroGeralAise();

	void setTipoCadastro(Long tipoCadastro);

	void setIdCadastroGeral(Long idCadastroGeral);

}
