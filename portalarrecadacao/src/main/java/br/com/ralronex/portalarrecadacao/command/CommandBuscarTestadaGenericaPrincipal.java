/*
 * Command contract keyed by a CadastroGeralAisePK object rather than a plain numeric id, exposing
 * a single CadastroImobiliarioTestadaGenericaEntity as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.CadastroImobiliarioTestadaGenericaEntity;

public interface CommandBuscarTestadaGenericaPrincipal extends Command {

	void setCadastroGeralAisePK(CadastroGeralAisePK cadastroGeralAisePK);

	CadastroImobiliarioTestadaGenericaEntity getTestadaPrincipal();

}
