/*
 * Command contract with no setters that exposes one SituacaoMobiliarioEntity through
 * getSituacaoMobiliarioNormal.
 */
package br.com.ralronex.tributacao.command;

import br.com.ralronex.commandLayer.Command;
import br.com.ralronex.tributacao.domain.aise.SituacaoMobiliarioEntity;

public interface CommandCarregaSituacaoMobiliarioNormal extends Command {
    SituacaoMobiliarioEntity getSituacaoMobiliarioNormal();
}
