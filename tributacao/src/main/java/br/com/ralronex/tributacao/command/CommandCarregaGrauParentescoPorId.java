/*
 * Command contract taking a Long id via setId and returning one GrauParentescoEntity.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.GrauParentescoEntity;

public interface CommandCarregaGrauParentescoPorId extends Command {

	void setId(Long id);

	GrauParentescoEntity getGrauParentesco();

}
