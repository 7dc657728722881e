/*
 * Transactional command contract with no inputs, exposing a list of TipoDocumentoEntity through
 * the same getter name as CommandBuscarTiposDocumento.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;

import java.util.List;

public interface CommandBuscarTiposDocumentoResponsavelTecnico extends CommandTransactional {
	List<TipoDocumentoEntity> getTiposDocumento();
}
