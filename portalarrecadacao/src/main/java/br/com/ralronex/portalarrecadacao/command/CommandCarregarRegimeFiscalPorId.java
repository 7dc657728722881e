/*
 * Command contract taking a Long id via setId and returning one RegimeFiscalEntity from
 * carregarRegimeFiscalPorId.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.RegimeFiscalEntity;

public interface CommandCarregarRegimeFiscalPorId extends Command {

    RegimeFiscalEntity carregarRegimeFiscalPorId();

    void setId(Long id);
}
