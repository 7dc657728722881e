/*
 * Declares a transactional query that takes four separate inputs, entidade, exercicio, codGuia and
 * descGuia, and returns a list of GuiaRecolhimentoEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;

import java.util.List;

public interface CommandCarregaListaGuiaRecolhimento extends CommandTransactional{

	void setEntidade(Long entidade);

	void setExercicio(Long exercicio);

	void setCodGuia(Long codGuia);

	void setDescGuia(String descGuia);

	List<GuiaRecolhimentoEntity> getListaGuiaRecolhimento();

}
