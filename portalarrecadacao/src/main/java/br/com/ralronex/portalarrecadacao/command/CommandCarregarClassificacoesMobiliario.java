/*
 * Command contract with no input that exposes a list of ClassificacaoMobiliarioEntity through
 * getClassificacoes.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.ClassificacaoMobiliarioEntity;

import java.util.List;

public interface CommandCarregarClassificacoesMobiliario extends Command {

    List<ClassificacaoMobiliarioEntity> getClassificacoes();

}
