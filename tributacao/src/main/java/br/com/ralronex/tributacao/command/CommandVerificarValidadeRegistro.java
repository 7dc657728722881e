/*
 * CommandTransactional contract that takes an EntidadeAiseEntity and a modulo string and answers
 * through isRegistroValido with a boxed Boolean.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;

public interface CommandVerificarValidadeRegistro extends CommandTransactional {
    void setEntidade(EntidadeAiseEntity entidade);

    void setModulo(String modulo);

    Boolean isRegistroValido();
}
