/*
 * Declares a non-transactional command that takes a SolicitacaoAlvaraEntity and a list of document
 * type strings, and answers through a primitive boolean getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;

import java.util.ArrayList;

public interface CommandExigeDocumentoNaImpressao extends Command  {
	
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao);

	/**
	 * The parameter is declared as ArrayList, not List, so callers must pass that concrete class
	 * or a subclass of it.
	 */
	public void setTiposDocumentos(ArrayList<String> tiposDocumentos);
	
	public boolean exigeDocumentoNaImpressao();

}
