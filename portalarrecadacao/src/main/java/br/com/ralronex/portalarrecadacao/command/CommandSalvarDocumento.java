/*
 * Transactional command contract that receives a SolicitacaoAlvaraDocumentoEntity through
 * setDocumento and returns a SolicitacaoAlvaraDocumentoEntity from getDocumento.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraDocumentoEntity;

public interface CommandSalvarDocumento extends CommandTransactional {

    public void setDocumento(SolicitacaoAlvaraDocumentoEntity documento);

    public SolicitacaoAlvaraDocumentoEntity getDocumento();

}
