/*
 * Command contract that takes a CadastroGeralAisePK and a String code and answers a primitive
 * boolean through verificarCnae rather than through a getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;

public interface CommandVerificaCnaeNaConfiguracaoAtividade extends Command {

	void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralPK);

	void setCodigoCnae(String codigoCnae);

	boolean verificarCnae();
}
