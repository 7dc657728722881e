/*
 * Like the request-based GuiaRecolhimentoEntity lookup, but with only a Long exercicio as input.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;

public interface CommandCarregaGuiaRecolhimentoTaxaLaudo extends Command{

	GuiaRecolhimentoEntity getGuiaRecolhimento();

	void setExercicio(Long exercicio);
}
