/*
 * Transactional command contract with one input, a SefazDocumentoEntity, and no result getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SefazDocumentoEntity;

public interface CommandRemoverDocumentoSefaz extends CommandTransactional {

	public void setDocumentoSefaz(SefazDocumentoEntity documentoSefaz);

}
