/*
 * Command contract with one setter for a CadastroImobiliarioEntity and no getter, so nothing is
 * read back through it.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioEntity;

public interface CommandValidarBoletimImobiliarioConcessaoAlvaraNaoPermitida extends Command {

    void setCadastroImobiliario(CadastroImobiliarioEntity cadastroImobiliario);
}
