/*
 * Declares a transactional command with no inputs that returns a list of UnidadeFederacaoEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.UnidadeFederacaoEntity;

import java.util.List;

public interface CommandCarregaListaEstado extends CommandTransactional{

	List<UnidadeFederacaoEntity> getListarEstado();

}
