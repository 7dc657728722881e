/*
 * Command contract that takes a String through setDescricao and returns a List of
 * ExigenciaRedeSimEntity from getListaDescExigenciasRedeSim.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;

import java.util.List;

public interface CommandGetListaExigenciaRedeSim extends Command {
public void setDescricao(String descricao);
public List<ExigenciaRedeSimEntity> getListaDescExigenciasRedeSim();
}
