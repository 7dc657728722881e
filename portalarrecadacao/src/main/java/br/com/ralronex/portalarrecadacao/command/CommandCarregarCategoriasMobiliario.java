/*
 * Command contract with no input that exposes a list of CategoriaMobiliarioEntity; its public
 * modifier changes nothing, since interface methods are public.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CategoriaMobiliarioEntity;

import java.util.List;

public interface CommandCarregarCategoriasMobiliario extends Command {

    public List<CategoriaMobiliarioEntity> getCategorias();
}
