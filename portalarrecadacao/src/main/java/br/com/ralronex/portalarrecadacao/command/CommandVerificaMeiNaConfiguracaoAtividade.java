/*
 * Command contract that takes a CadastroGeralAisePK and a codigoCnae string; verificarMei returns
 * the boolean answer for that pair.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;

public interface CommandVerificaMeiNaConfiguracaoAtividade extends Command {
	public void setCadastroGeralPK(CadastroGeralAisePK cadastroGeralPK);
	public void setCodigoCnae(String codigoCnae);
	public boolean verificarMei();
}
