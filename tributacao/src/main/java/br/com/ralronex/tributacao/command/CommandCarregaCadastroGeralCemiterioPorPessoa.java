package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;

/**
 * The parameter is named codPessoa but sets idPessoa; a single record is returned.
 */
public interface CommandCarregaCadastroGeralCemiterioPorPessoa extends Command {
	
	public void setIdPessoa(Long codPessoa);

	public CadastroGeralAiseEntity getCadastroGeral();
}
