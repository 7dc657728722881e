/*
 * Command contract that takes a parametro string and returns a String from getValor.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandCarregaParametroGeral extends Command {
    void setParametro(String parametro);
    String getValor();
}
