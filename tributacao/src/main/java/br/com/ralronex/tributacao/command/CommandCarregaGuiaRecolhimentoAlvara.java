/*
 * CommandTransactional-based contract taking idEntidade and exercicio as Longs and returning a
 * single GuiaRecolhimentoEntity.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;

public interface CommandCarregaGuiaRecolhimentoAlvara extends CommandTransactional {

	void setEntidade(Long idEntidade);
	void setExercicio(Long exercicio);
	

	GuiaRecolhimentoEntity getGuiaRecolhimento();

}
