/*
 * Command contract that takes the same RespostaWSAtividade list as CommandVerificaExigenciaCnae
 * and answers possuiRestricao as a Boolean.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSAtividade;

import java.util.List;

public interface CommandVerificaRestricaoRespTecMeioAmbiente extends Command {
	public void setListaConfiguracaoCnae(List<RespostaWSAtividade> listaConfiguracaoCnae);
	public Boolean possuiRestricao();
}
