/*
 * Extends CommandTransactional rather than Command and exposes one EntidadeTributacaoEntity, with
 * no input setter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;

public interface CommandCarregarEntidade extends CommandTransactional {

    EntidadeTributacaoEntity getEntidade();

}
