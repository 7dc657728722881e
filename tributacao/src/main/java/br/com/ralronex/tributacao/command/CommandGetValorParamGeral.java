/*
 * Command contract that takes a parametro and a modulo string and returns a String from getValor.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;

public interface CommandGetValorParamGeral extends Command {
    void setParametro(String variavel);
    void setModulo(String modulo);
    String getValor();
}
