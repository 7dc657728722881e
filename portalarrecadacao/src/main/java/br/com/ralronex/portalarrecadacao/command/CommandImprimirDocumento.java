/*
 * Command contract that takes a CadastroGeralAisePK and a Long tipoDocumento and declares no
 * getter for a result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;

public interface CommandImprimirDocumento extends Command {
	public void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralPK);
	public void setTipoDocumento(Long tipoDocumento);
}
