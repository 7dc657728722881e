/*
 * Command contract that takes a String code and a CadastroGeralAisePK and answers a primitive
 * boolean through verificarCbo, a plain method rather than a getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;

public interface CommandVerificaCboNaConfiguracaoAtividade extends Command {

	void setCodigoCbo(String codigoCbo);

	void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralPK);

	boolean verificarCbo();
}
