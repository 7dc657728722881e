/*
 * Declares a transactional command keyed by a Long entidade and a Long exercicio that returns a
 * list of ParametroEntidadeExercicioEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.ParametroEntidadeExercicioEntity;

import java.util.List;

public interface CommandCarregaParametrosEntidade extends CommandTransactional {

	public void setEntidade(Long entidade);

	public void setExercicio(Long exercicio);
	
	public List<ParametroEntidadeExercicioEntity> getParametros();
	
}
