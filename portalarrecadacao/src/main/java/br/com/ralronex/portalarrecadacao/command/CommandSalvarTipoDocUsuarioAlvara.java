/*
 * Command contract that takes a UsuarioEntity as input and exposes a list of
 * TipoDocumentoUsuarioAlvaraEntity. The user can only be set and the list can only be read, since
 * neither has the opposite accessor.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoUsuarioAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.List;

public interface CommandSalvarTipoDocUsuarioAlvara extends Command {

    List<TipoDocumentoUsuarioAlvaraEntity> getTipoDocumentoUsuarioAlvara();

    void setUsuarioAlvara(UsuarioEntity usuarioAlvara);
}
