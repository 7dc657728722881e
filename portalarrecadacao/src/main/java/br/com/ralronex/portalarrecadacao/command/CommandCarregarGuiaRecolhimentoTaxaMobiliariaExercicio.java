/*
 * Command contract taking an exercicio as a boxed Long, so null can be passed, and exposing one
 * GuiaRecolhimentoEntity.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.GuiaRecolhimentoEntity;

public interface CommandCarregarGuiaRecolhimentoTaxaMobiliariaExercicio extends Command {

    void setExercicio(Long exercicio);

    GuiaRecolhimentoEntity getGuiaRecolhimento();

}
