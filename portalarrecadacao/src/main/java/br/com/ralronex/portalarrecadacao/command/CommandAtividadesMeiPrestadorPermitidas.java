/*
 * Command contract taking CNAE code strings and answering a primitive boolean via
 * isAtividadesPermitidas.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;

import java.util.List;

public interface CommandAtividadesMeiPrestadorPermitidas extends Command{

    void setCodigosCnaes(List<String> codigosCnaes);
    boolean isAtividadesPermitidas();

}
