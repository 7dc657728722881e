/*
 * Command contract that receives a FiltroExigenciaRedeSim through setFiltro and returns a List of
 * ExigenciaRedeSimEntity from getExigenciasRedeSim, so one filter object carries every input.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroExigenciaRedeSim;

import java.util.List;

public interface CommandGetExigenciasRedeSim extends Command {
	public List<ExigenciaRedeSimEntity> getExigenciasRedeSim();
	public void setFiltro(FiltroExigenciaRedeSim filtro);
}
