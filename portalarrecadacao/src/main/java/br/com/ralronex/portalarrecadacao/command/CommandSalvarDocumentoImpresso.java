/*
 * Transactional command contract whose single input is a DocumentoImpressoEntity; it declares no
 * getter for reading anything back.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.DocumentoImpressoEntity;

public interface CommandSalvarDocumentoImpresso extends CommandTransactional {

    public void setDocumentoImpresso(DocumentoImpressoEntity documentoImpresso);

}
