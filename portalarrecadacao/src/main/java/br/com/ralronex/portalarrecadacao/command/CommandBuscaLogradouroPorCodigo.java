/*
 * Transactional command contract with two Long inputs, set through setCodCidade and
 * setCodLogradouro, that exposes one LogradouroEntity as its result.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.LogradouroEntity;

public interface CommandBuscaLogradouroPorCodigo extends CommandTransactional{

	void setCodCidade(Long codCidade);

	void setCodLogradouro(Long codLogradouro);

	LogradouroEntity getLogradouro();

}
