/*
 * Command contract with no setters, exposing only a list of ExigenciaRedeSimEntity through
 * getExigencias.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.portalarrecadacao.domain.ExigenciaRedeSimEntity;

import java.util.List;

public interface CommandBuscaExigenciaRedeSim extends Command {

    List<ExigenciaRedeSimEntity> getExigencias();
}
