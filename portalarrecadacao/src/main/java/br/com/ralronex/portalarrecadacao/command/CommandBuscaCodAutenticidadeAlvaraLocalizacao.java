/*
 * Command contract taking a Long exercício and document code, returning a String from
 * getCodigoAutenticidade.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandBuscaCodAutenticidadeAlvaraLocalizacao extends Command {

    void setExercicio(Long exercicio);

    void setCodDocumento(Long codDocumento);

    String getCodigoAutenticidade();

}
