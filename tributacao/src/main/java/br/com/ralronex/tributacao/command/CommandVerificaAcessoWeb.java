/*
 * Command contract that takes a cnpjCpf string and exposes one AcessoWebEntity through
 * getAcessoWeb.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;

public interface CommandVerificaAcessoWeb extends Command {
    void setCnpjCpf(String cnpjCpf);

    AcessoWebEntity getAcessoWeb();
}
