/*
 * Contract for a command that takes CNAE configuration responses and reports, once executed,
 * whether a restriction exists.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.ws.oxm.geo.RespostaWSAtividade;

import java.util.List;

public interface CommandVerificaRestricaoRespTecVigAmbiental extends Command {
	
	void setListaConfiguracaoCnae(List<RespostaWSAtividade> listaConfiguracaoCnae);
	
	Boolean possuiRestricao();
}
