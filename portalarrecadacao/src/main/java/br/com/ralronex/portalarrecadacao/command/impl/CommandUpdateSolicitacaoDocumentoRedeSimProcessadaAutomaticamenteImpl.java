/*
 * Marks one RedeSim document request as processed automatically by setting its flag to the Sim
 * short text and saving it. The entity must be set before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandUpdateSolicitacaoDocumentoRedeSimProcessadaAutomaticamente;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoDocRedeSimEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoDocRedeSim;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandUpdateSolicitacaoDocumentoRedeSimProcessadaAutomaticamente")
@Scope(value = "prototype")
public class CommandUpdateSolicitacaoDocumentoRedeSimProcessadaAutomaticamenteImpl implements CommandUpdateSolicitacaoDocumentoRedeSimProcessadaAutomaticamente {

    /**
     * Set by the caller and changed in place, so the caller's reference sees the new flag after
     * execute.
     */
    private SolicitacaoDocRedeSimEntity solicitacaoDocRedeSimEntity;

    @Resource
    private RepositorySolicitacaoDocRedeSim repositorySolicitacaoDocRedeSim;


    @Override
    public void execute() throws BaseException {
	// The flag is stored as the enum's short text, not as a boolean.
	solicitacaoDocRedeSimEntity.setProcessadoAutomatico(SimNaoEnum.getSimShortText());
	repositorySolicitacaoDocRedeSim.saveOrUpdate(solicitacaoDocRedeSimEntity);
    }

    @Override
    public void setSolicitacaoDocRedeSimEntity(final SolicitacaoDocRedeSimEntity solicitacaoDocRedeSimEntity) {
	this.solicitacaoDocRedeSimEntity = solicitacaoDocRedeSimEntity;
    }
}
