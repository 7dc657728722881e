/*
 * Command contract that takes an EntidadeAiseEntity and returns the list of StatusLaudoAlvara
 * values permitted for it.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;

import java.util.List;

public interface CommandBuscaStatusLaudoAlvaraPermitidos extends Command {

	void setEntidade(EntidadeAiseEntity entidadeAise);

	List<StatusLaudoAlvara> getStatusLaudoAlvaraPermitidos();

}
