/*
 * CommandTransactional contract that takes its whole filter as a single AcessoWebVo rather than
 * separate setters, and returns a list of AcessoWebEntity from getUsuariosAcessoWeb.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.AcessoWebEntity;
import br.com.ralronex.tributacao.domain.vo.AcessoWebVo;

import java.util.List;

public interface CommandCarregarListaUsuariosAcessoWebPorNomeCpfSituacao extends CommandTransactional {
    List<AcessoWebEntity> getUsuariosAcessoWeb();

    void setAcessoWebVo(AcessoWebVo acessoWebVo);
}
