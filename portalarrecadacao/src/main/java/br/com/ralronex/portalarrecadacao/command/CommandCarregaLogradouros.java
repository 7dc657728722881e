/*
 * Declares a transactional command that takes a descricao string and returns a list of
 * EnderecoCadastroAlvaraEntity from getEnderecos.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;

import java.util.List;

public interface CommandCarregaLogradouros extends CommandTransactional {

	public void setDescricao(String descricao);

	public List<EnderecoCadastroAlvaraEntity> getEnderecos();

}
