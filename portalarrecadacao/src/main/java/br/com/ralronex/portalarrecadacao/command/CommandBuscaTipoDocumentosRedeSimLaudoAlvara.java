/*
 * Command contract whose search criteria arrive as one FiltroTipoDocumentoPorTipoLaudoRedeSim
 * filter object, and whose result is a list of TipoDocumentoRedeSimLaudoAlvaraEntity records.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.TipoDocumentoRedeSimLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroTipoDocumentoPorTipoLaudoRedeSim;

import java.util.List;

public interface CommandBuscaTipoDocumentosRedeSimLaudoAlvara extends Command {

	void setFiltro(FiltroTipoDocumentoPorTipoLaudoRedeSim filtro);

	List<TipoDocumentoRedeSimLaudoAlvaraEntity> getTipoDocumentosRedeSimLaudoAlvara();
}
