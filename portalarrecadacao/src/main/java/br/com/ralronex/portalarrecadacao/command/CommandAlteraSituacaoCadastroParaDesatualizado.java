/*
 * Command contract whose only input is a CadastroMobiliarioEntity, with no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroMobiliarioEntity;

public interface CommandAlteraSituacaoCadastroParaDesatualizado extends Command {
    void setCadastroMobiliario(CadastroMobiliarioEntity cadastroMobiliario);
}
