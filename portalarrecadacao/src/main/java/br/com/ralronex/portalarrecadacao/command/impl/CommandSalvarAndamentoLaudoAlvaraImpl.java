/*
 * Assigns sequence-generated ids to a report-progress entity, its linked inspection process and
 * each observation that lacks one. It then saves the whole graph and keeps the returned instance.
 * The entity must be set before execute. Afterwards getAndamentoLaudoAlvara returns the saved
 * result rather than the object that was passed in.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarAndamentoLaudoAlvara;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoAndamentoLaudoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryAndamentoLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryObservacaoAndamentoLaudo;

import java.util.Objects;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarAndamentoLaudoAlvara")
@Scope("prototype")
public class CommandSalvarAndamentoLaudoAlvaraImpl implements CommandSalvarAndamentoLaudoAlvara {

	private AndamentoLaudoAlvaraEntity andamentoLaudo;
	
	@Resource
	private RepositoryAndamentoLaudoAlvara repositoryAndamentoLaudoAlvara;
	
	@Resource
	private RepositoryObservacaoAndamentoLaudo repositoryObservacaoAndamentoLaudo;

	public void execute() throws BaseException {
		
		// Ids are drawn only for objects without one, so an entity that already has an id keeps it
		// and is updated rather than renumbered.
		if(andamentoLaudo.getIdAndamentoLaudoAlvara() == null) {
			andamentoLaudo.setIdAndamentoLaudoAlvara(repositoryAndamentoLaudoAlvara.getSequence());
		}
		
		// A missing process is skipped. A present process with a null id gets its id from a
		// separate sequence.
		if(Objects.nonNull(andamentoLaudo.getProcessoFiscalizacao()) && Objects.isNull(andamentoLaudo.getProcessoFiscalizacao().getId())) {
			andamentoLaudo.getProcessoFiscalizacao().setId(repositoryAndamentoLaudoAlvara.getSequenceProcessoFiscalizacao());
		}
		
		// Observations take ids from their own repository's sequence. getObservacoes must be
		// non-null, since iterating a null list throws.
		for(ObservacaoAndamentoLaudoEntity obs : andamentoLaudo.getObservacoes()) {
			if(obs.getId() == null) {
				obs.setId(repositoryObservacaoAndamentoLaudo.getSequence());
			}
		}
		this.andamentoLaudo = repositoryAndamentoLaudoAlvara.saveOrUpdate(andamentoLaudo);
	}
	
	@Override
	public AndamentoLaudoAlvaraEntity getAndamentoLaudoAlvara() {
		return andamentoLaudo;
	}
	
	@Override
	public void setAndamentoLaudoAlvara(AndamentoLaudoAlvaraEntity andamentoLaudo) {
		this.andamentoLaudo = andamentoLaudo;
	}
}
