/*
 * Transactional command contract with one input, a MobiliarioServicoEntity, and no declared
 * getter.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.tributacao.domain.aise.MobiliarioServicoEntity;

public interface CommandSalvarMobiliarioServico extends CommandTransactional {

    public void setMobiliarioServico(MobiliarioServicoEntity mobiliarioServicoEntity);

}
