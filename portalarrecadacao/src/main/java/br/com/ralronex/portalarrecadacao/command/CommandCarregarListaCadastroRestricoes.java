/*
 * Command contract taking a FiltroCadastroRestricao via setFiltro and exposing a list of
 * CadastroRestricaoAlvaraEntity through getListaCadastroRestricoes.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.filter.FiltroCadastroRestricao;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;

import java.util.List;

public interface CommandCarregarListaCadastroRestricoes extends Command {

    void setFiltro(FiltroCadastroRestricao filtro);

    List<CadastroRestricaoAlvaraEntity> getListaCadastroRestricoes();

}
