/*
 * CommandTransactional contract that receives an AcessoWebEntity through setAcessoWeb and exposes
 * an AcessoWebEntity back through getAcessoWeb.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;

public interface CommandIncluiAcessoWeb extends CommandTransactional {
    void setAcessoWeb(AcessoWebEntity acessoWeb);

    AcessoWebEntity getAcessoWeb();
}
