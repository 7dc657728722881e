/*
 * Command contract that takes an AlvaraSincronizacaoCadastroEntity and exposes an
 * AlvaraSincronizacaoCadastroEntity through getEntidadeSalva, whose name differs from the
 * setter's.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.AlvaraSincronizacaoCadastroEntity;

public interface CommandSalvarSincronizacaoCadastro extends Command {

    public void setAlvaraSincronizacaoCadastro(AlvaraSincronizacaoCadastroEntity alvaraSincronizacaoCadastroEntity);

    public AlvaraSincronizacaoCadastroEntity getEntidadeSalva();

}
