/*
 * Same single-address output as the codigo variant, but the command is given a String descricao
 * instead of a Long.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;

public interface CommandCarregaEnderecoPorDescricao extends Command{

	EnderecoCadastroAlvaraEntity getEnderecoCadastroGeral();

	void setDescricao(String descricao);
}
