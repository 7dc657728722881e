/*
 * Transactional command contract fed by three setters: raw document bytes, a
 * SolicitacaoAlvaraEntity and a DocumentoAiseEntity. It declares no getter, so nothing is read
 * back through this interface.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;

public interface CommandSalvarDocumentoEloArquivo extends CommandTransactional {
    public void setDocumento(byte[] documento);
    public void setSolicitacao(SolicitacaoAlvaraEntity solicitacaoAlvara);
    public void setDocumentoAise(DocumentoAiseEntity documentoAise);
}
