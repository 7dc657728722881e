/*
 * Declares a command that takes a person id as input and exposes one CadastroGeralAiseEntity as
 * its result.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAiseEntity;

/**
 * A single record is returned.
 */
public interface CommandCarregaCadastroGeralCemiterioPorPessoa extends Command {
	
	public void setIdPessoa(Long idPessoa);

	public CadastroGeralAiseEntity getCadastroGeral();
}
