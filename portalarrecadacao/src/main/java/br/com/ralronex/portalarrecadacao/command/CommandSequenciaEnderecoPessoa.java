/*
 * Command contract that takes a Long codPessoa and exposes a Long sequencia.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandSequenciaEnderecoPessoa extends Command {

    void setCodPessoa(Long codPessoa);

    public Long getSequencia();
}
