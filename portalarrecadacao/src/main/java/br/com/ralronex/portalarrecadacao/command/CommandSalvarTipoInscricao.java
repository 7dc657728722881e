/*
 * Command contract extending CommandTransactional that accepts a TipoInscricaoAlvaraEntity through
 * its setter and returns a TipoInscricaoAlvaraEntity from its getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

public interface CommandSalvarTipoInscricao extends CommandTransactional {

    void setTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao);

    TipoInscricaoAlvaraEntity getTipoInscricao();
}
