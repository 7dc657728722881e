/*
 * Declares a command that takes a SolicitacaoAlvaraEntity and a Long exercicio through separate
 * setters and returns one GuiaRecolhimentoEntity from getGuiaRecolhimento.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;

public interface CommandCarregaGuiaRecolhimentoPorSolicitacao extends Command{
	
	GuiaRecolhimentoEntity getGuiaRecolhimento();

	void setSolicitacao(SolicitacaoAlvaraEntity solicitacao);

	void setExercicio(Long exercicio);
}
