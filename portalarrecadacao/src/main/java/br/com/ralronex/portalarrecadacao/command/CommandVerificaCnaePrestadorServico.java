/*
 * Command contract that takes an Atividade and a list of String codes and reports a boxed Boolean
 * through isPrestador, so that result can be null.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.util.List;

public interface CommandVerificaCnaePrestadorServico extends Command {

    void setAtividade(Atividade atividade);

    Boolean isPrestador();

    void setCodigos(List<String> codigosCnaesPrestadores);
}
