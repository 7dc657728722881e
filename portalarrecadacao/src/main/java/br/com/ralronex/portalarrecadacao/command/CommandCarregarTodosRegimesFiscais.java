/*
 * Command contract with no input that returns a list of RegimeFiscalEntity from
 * carregarRegimesFiscais.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.RegimeFiscalEntity;

import java.util.List;

public interface CommandCarregarTodosRegimesFiscais extends Command {

    List<RegimeFiscalEntity> carregarRegimesFiscais();

}
