/*
 * Transactional command contract with no inputs that exposes a list of TipoDocumentoEntity
 * records.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;

import java.util.List;

public interface CommandBuscarTiposDocumento extends CommandTransactional {
	List<TipoDocumentoEntity> getTiposDocumento();
}
