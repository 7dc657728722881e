/*
 * Declares a transactional command that takes a SolicitacaoRedeSimEntity and exposes one through
 * getSolicitacaoRedeSim. The setter name ends in Entity and the getter name does not, so the two
 * do not form one JavaBeans property.
 */
package br.com.ralronex.portalarrecadacao.command;

import br.com.ralronex.commandLayer.CommandTransactional;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;

public interface CommandGeracaoEnvioInscricaoMunicipalRedeSim extends CommandTransactional {

	public void setSolicitacaoRedeSimEntity(SolicitacaoRedeSimEntity solicitacaoRedeSimEntity);

	public SolicitacaoRedeSimEntity getSolicitacaoRedeSim();

}
