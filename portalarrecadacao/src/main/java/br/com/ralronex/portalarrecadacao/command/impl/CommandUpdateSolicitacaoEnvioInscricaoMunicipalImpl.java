/*
 * Marks a RedeSim request as having had its municipal registration sent, by setting the flag to
 * the Sim short text, saving and then flushing. The entity must be set before execute and is
 * changed in place.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.command.CommandUpdateSolicitacaoEnvioInscricaoMunicipal;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryConsultaRedeSim;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandUpdateSolicitacaoEnvioInscricaoMunicipal")
@Scope(value = "prototype")
public class CommandUpdateSolicitacaoEnvioInscricaoMunicipalImpl extends EloLogger implements CommandUpdateSolicitacaoEnvioInscricaoMunicipal {

    private SolicitacaoRedeSimEntity solicitacaoRedeSimEntity;

    @Resource
    private RepositoryConsultaRedeSim repositoryConsultaRedeSim;


    @Override
    public void execute() throws BaseException {
	// Stored as the Sim short text rather than a boolean, matching the other Sim/Não flags.
	this.solicitacaoRedeSimEntity.setInscricaoEnviada(SimNaoEnum.getSimShortText());
	this.repositoryConsultaRedeSim.saveOrUpdate(this.solicitacaoRedeSimEntity);
	// Flush comes after the save on the same repository. Flushing first would not include this
	// change.
	this.repositoryConsultaRedeSim.flush();
    }

    @Override
    public void setSolicitacaoRedeSimEntity(final SolicitacaoRedeSimEntity solicitacaoRedeSimEntity) {
	this.solicitacaoRedeSimEntity = solicitacaoRedeSimEntity;
    }
}
