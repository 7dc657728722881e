/*
 * Command contract extending Command rather than CommandTransactional, with one setter for a
 * TipoDocumentoRedeSimLaudoAlvaraEntity and no getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.TipoDocumentoRedeSimLaudoAlvaraEntity;

public interface CommandSalvarTipoDocumentoPorLaudo extends Command {

    void setTipoDocumentoRedeSimLaudoAlvara(TipoDocumentoRedeSimLaudoAlvaraEntity tipoDocLaudo);
}
