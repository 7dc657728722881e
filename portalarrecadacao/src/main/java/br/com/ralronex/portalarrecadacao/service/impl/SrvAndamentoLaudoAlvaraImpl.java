/*
 * Persists progress entries (andamentos) of alvará laudos and keeps each laudo's status aligned
 * with its entries. Ids come explicitly from repository sequences rather than from the save call.
 * salvarAndamento fills missing ids, saves the entry, copies its status onto the laudo and
 * flushes. adicionarAndamentoLaudoRiscoBaixo builds a fresh entry from the laudo's current status
 * and attaches one already-resolved observation before saving.
 */
package br.com.ralronex.portalarrecadacao.service.impl;

import br.com.ralronex.annotations.spring.EloService;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.logLayer.EloLogger;
import br.com.ralronex.portalarrecadacao.domain.AndamentoLaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.ObservacaoAndamentoLaudoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryAndamentoLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;
import br.com.ralronex.portalarrecadacao.repository.RepositoryObservacaoAndamentoLaudo;
import br.com.ralronex.portalarrecadacao.service.SrvAndamentoLaudoAlvara;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;
import br.com.ralronex.tributacao.enumerator.SimNaoEnum;

import java.util.Date;

import org.springframework.beans.factory.annotation.Autowired;

@EloService("srvAndamentoLaudoAlvara")
public class SrvAndamentoLaudoAlvaraImpl extends EloLogger implements SrvAndamentoLaudoAlvara {

	@Autowired
	private RepositoryLaudoAlvara repositoryLaudoALvara;
	@Autowired
	private RepositoryAndamentoLaudoAlvara repositoryAndamentoLaudoAlvara;
	@Autowired
	private RepositoryObservacaoAndamentoLaudo repositoryObservacaoAndamentoLaudo;
	
	@Override
	public void salvarAndamento(AndamentoLaudoAlvaraEntity andamentoLaudo) throws BaseException {
		// An id is drawn only when absent, so saving an entry that already has an id updates it
		// instead of creating another.
		if(andamentoLaudo.getIdAndamentoLaudoAlvara() == null) {
			andamentoLaudo.setIdAndamentoLaudoAlvara(repositoryAndamentoLaudoAlvara.getSequence());
		}
		// A new processo de fiscalização attached to the entry gets its id from a separate
		// sequence before the entry is saved.
		if(andamentoLaudo.getProcessoFiscalizacao() != null && andamentoLaudo.getProcessoFiscalizacao().getId() == null) {
			andamentoLaudo.getProcessoFiscalizacao().setId(repositoryAndamentoLaudoAlvara.getSequenceProcessoFiscalizacao());
		}
		
		repositoryAndamentoLaudoAlvara.saveOrUpdate(andamentoLaudo);

		// The entry references the laudo entity itself; copying the status keeps the laudo
		// matching its latest entry.
		LaudoAlvaraEntity laudo = andamentoLaudo.getIdLaudoAlvara();
		laudo.setStatus(andamentoLaudo.getStatus());
		repositoryLaudoALvara.saveOrUpdate(laudo);
		// Flushing sends the pending writes now, so database errors are raised inside this call
		// rather than later.
		repositoryLaudoALvara.flush();
	}
	
	/**
	 * Here the status flows the other way, from laudo to entry, and a new id is always drawn. The
	 * observation is attached before saveOrUpdate so both are part of the same save call.
	 */
	public void adicionarAndamentoLaudoRiscoBaixo(LaudoAlvaraEntity laudoAlvara, UsuarioEntity usuarioLogado) {
		AndamentoLaudoAlvaraEntity andamento = new AndamentoLaudoAlvaraEntity();
        andamento.setStatus(laudoAlvara.getStatus());
        andamento.setUsuario(usuarioLogado);
        andamento.setDataAndamento(new Date());
        andamento.setIdLaudoAlvara(laudoAlvara);
        andamento.setIdAndamentoLaudoAlvara(repositoryAndamentoLaudoAlvara.getSequence());
        addObservacaoLaudoRiscoBaixo(andamento);
        repositoryAndamentoLaudoAlvara.saveOrUpdate(andamento);
	}

	/**
	 * The observation gets its own sequence id, shares the entry's user and is marked resolved
	 * with SIM. It is appended to the entry's observacoes list, which must already exist, and the
	 * same entry instance is returned.
	 */
	private AndamentoLaudoAlvaraEntity addObservacaoLaudoRiscoBaixo(AndamentoLaudoAlvaraEntity andamento) {
		ObservacaoAndamentoLaudoEntity observacaoAndamentoLaudo = new ObservacaoAndamentoLaudoEntity();
		observacaoAndamentoLaudo.setId(repositoryObservacaoAndamentoLaudo.getSequence());
		observacaoAndamentoLaudo.setDescricao("Laudo Liberado Risco Baixo.");
		observacaoAndamentoLaudo.setIdAndamentoLaudoAlvara(andamento);
		observacaoAndamentoLaudo.setUsuario(andamento.getUsuario());
		observacaoAndamentoLaudo.setDataObservacao(new Date());
		observacaoAndamentoLaudo.setResolvido(SimNaoEnum.SIM.getShortText());
		andamento.getObservacoes().add(observacaoAndamentoLaudo);
		return andamento;
	}
}
