/*
 * Command contract with no input setters. Its only member returns a list of
 * CarteiraProfissionalEntity.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.CarteiraProfissionalEntity;

import java.util.List;

public interface CommandCarregaCarteirasProfissionais extends Command {

	List<CarteiraProfissionalEntity> getCarteiraProfissional();

}
