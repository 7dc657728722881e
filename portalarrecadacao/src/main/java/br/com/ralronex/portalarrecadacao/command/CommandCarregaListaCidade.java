/*
 * Declares a transactional command with no inputs that returns a list of CidadeEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.CidadeEntity;

import java.util.List;

public interface CommandCarregaListaCidade extends CommandTransactional{

	List<CidadeEntity> getListarCidade();

}
