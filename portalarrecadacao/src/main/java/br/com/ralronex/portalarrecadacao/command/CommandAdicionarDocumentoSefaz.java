/*
 * Transactional command contract whose single input is a SefazDocumentoEntity, with no result
 * getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SefazDocumentoEntity;

public interface CommandAdicionarDocumentoSefaz extends CommandTransactional{

	void setDocumentoSefaz(SefazDocumentoEntity documentoSefaz);

}
