/*
 * Command contract extending CommandTransactional whose sole input is a RestricaoAlvaraEntity
 * given through a setter, with no getter declared.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;

public interface CommandUpdateRestricaoAlvara extends CommandTransactional {

    void setRestricaoAlvara(RestricaoAlvaraEntity restricaoAlvara);
}
