/*
 * Command contract with two inputs, a list of HistoricoExigenciaRedeSimEntity and a
 * SolicitacaoRedeSimEntity, and no getter for reading anything back.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.HistoricoExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

import java.util.List;

public interface CommandSalvarHistoricoExigenciaRedeSim extends Command {

    public void setListaExigencias(List<HistoricoExigenciaRedeSimEntity> listaExigencias);

    public void setSolicitacaoRedeSim(SolicitacaoRedeSimEntity solicitacaoRedeSim);

}
