/*
 * Command contract with no inputs whose only member returns a list of GrauParentescoEntity.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.GrauParentescoEntity;

import java.util.List;

public interface CommandCarregaListaGrauParentesco extends Command {

	List<GrauParentescoEntity> getListaGrauParentesco();

}
