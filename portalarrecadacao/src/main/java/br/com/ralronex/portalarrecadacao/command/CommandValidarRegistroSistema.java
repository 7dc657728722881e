/*
 * Command contract extending CommandTransactional that takes an EntidadeTributacaoEntity and a
 * String modulo and reports a primitive boolean through isValido.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;

public interface CommandValidarRegistroSistema extends CommandTransactional {

	void setEntidade(EntidadeTributacaoEntity entidade);

	void setModulo(String modulo);

	boolean isValido();
}
