/*
 * Declares a Command that takes an EntidadeAiseEntity and a ParametroAlvaraEnum and returns a
 * single ParametroAlvaraEntity from getParametroAlvara. Here the entidade is an entity object,
 * whereas CommandCarregaParametrosEntidade takes a Long.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ParametroAlvaraEntity;
import br.com.ralronex.portalarrecadacao.enumerator.ParametroAlvaraEnum;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;

public interface CommandCarregaParametrosAlvara extends Command {

	public void setEntidade(EntidadeAiseEntity entidade);

	public void setParametroAlvaraEnum(ParametroAlvaraEnum parametroAlvaraEnum);

	public ParametroAlvaraEntity getParametroAlvara();

}
