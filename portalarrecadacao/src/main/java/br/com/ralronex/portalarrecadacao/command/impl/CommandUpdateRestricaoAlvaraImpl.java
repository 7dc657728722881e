/*
 * Saves a restriction on an alvará request, first giving database ids to observations that lack
 * one. When the request came through RedeSim, it also checks whether every blocking restriction is
 * now authorized. If so, it records an ANALISE progress entry on the matching RedeSim
 * consultation. The caller must set the restriction before execute, and the restriction must
 * reference its request.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandUpdateRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoRestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.enumerator.SituacaoConsultaPreviaRedeSimEnum;
import br.com.ralronex.portalarrecadacao.enumerator.TipoSolicitacaoRedeSimEnum;
import br.com.ralronex.portalarrecadacao.facade.FacadeRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryObservacaoRestricaoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryRestricaoAlvara;
import br.com.ralronex.spring.SpringContext;

import java.util.Optional;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope(value = "prototype")
@EloCommand(value = "commandUpdateRestricaoAlvara")
public class CommandUpdateRestricaoAlvaraImpl implements CommandUpdateRestricaoAlvara {

    /**
     * Must be set before execute; its observation list and its request are both dereferenced
     * without null checks.
     */
    private RestricaoAlvaraEntity restricaoAlvara;

    @Resource
    private RepositoryRestricaoAlvara repositoryRestricaoAlvara;

    @Resource
    private RepositoryObservacaoRestricaoAlvara repositoryObservacaoRestricaoAlvara;


    @Override
    public void execute() throws BaseException {
	// New observations get ids from the sequence before the save so the whole restriction persists
	// with keys. Observations that already have an id keep it, so repeated saves do not renumber
	// them.
	for (ObservacaoRestricaoAlvaraEntity obs : restricaoAlvara.getObservacoes()) {
	    if (obs.getId() == null) {
		obs.setId(repositoryObservacaoRestricaoAlvara.getSequence());
	    }
	}
	// Saving comes before the RedeSim step, so an exception from persistence stops execute before
	// any progress entry is written.
	repositoryRestricaoAlvara.saveOrUpdate(restricaoAlvara);

	// Requests not flagged as RedeSim skip the status update entirely.
	if (restricaoAlvara.getSolicitacaoAlvara().isRedeSim()) {
	    alterarSituacaoSolicitacaoRedeSimAnalise(restricaoAlvara.getSolicitacaoAlvara());
	}
    }

    @Override
    public void setRestricaoAlvara(RestricaoAlvaraEntity restricaoAlvara) {
	this.restricaoAlvara = restricaoAlvara;
    }

    /**
     * Adds the progress entry only when the request reports all blocking restrictions authorized;
     * otherwise nothing happens. The consultation is looked up by the request's RedeSim protocol
     * with type SOLICITACAO, then passed to the facade with ANALISE and an empty optional. The
     * facade is fetched from SpringContext on each use rather than injected.
     */
    private void alterarSituacaoSolicitacaoRedeSimAnalise(final SolicitacaoAlvaraEntity solicitacaoAlvara) throws BaseException {
	if (solicitacaoAlvara.possuiTodasRestricoesBloqueantesAutorizadas()) {
	    final SolicitacaoRedeSimEntity solicitacaoRedeSim = SpringContext
		    .getBean(FacadeRedeSim.class)
		    .getConsultaRedeSim(solicitacaoAlvara.getProtocoloRedeSim(), TipoSolicitacaoRedeSimEnum.SOLICITACAO);
	    SpringContext
		    .getBean(FacadeRedeSim.class)
		    .adicionarHistoricoDeAndamento(solicitacaoRedeSim, SituacaoConsultaPreviaRedeSimEnum.ANALISE, Optional.empty());
	}
    }
}
