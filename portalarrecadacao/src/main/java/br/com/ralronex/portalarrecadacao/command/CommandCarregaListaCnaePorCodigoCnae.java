/*
 * Declares a command that takes a List of String codes and returns a list of CnaeEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;

import java.util.List;

public interface CommandCarregaListaCnaePorCodigoCnae extends Command{

	void setCodigos(List<String> codigos);

	List<CnaeEntity> getCnaes();

}
