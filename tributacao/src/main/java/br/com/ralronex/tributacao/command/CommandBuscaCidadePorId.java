/*
 * Command contract with a Long id input via setId and a CidadeEntity result via getCidade.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.CidadeEntity;

public interface CommandBuscaCidadePorId extends Command {

	void setId(Long id);

	CidadeEntity getCidade();

}
