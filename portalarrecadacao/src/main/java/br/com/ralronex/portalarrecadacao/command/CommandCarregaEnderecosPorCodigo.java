/*
 * Takes a Long codigo like the single-address lookup, but returns a List of
 * EnderecoCadastroAlvaraEntity rather than one entity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.EnderecoCadastroAlvaraEntity;

import java.util.List;

public interface CommandCarregaEnderecosPorCodigo extends Command{

	List<EnderecoCadastroAlvaraEntity> getEnderecos();

	void setCodigo(Long codigo);
}
