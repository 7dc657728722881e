/*
 * Loads the activities of an alvara solicitation by the solicitation's id, then touches lazy
 * collections on each activity so they are loaded before the list is returned. The caller sets
 * idSolicitacao, runs execute, then reads getSolicitacaoAtividades, which is null until execute
 * runs.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaAtividadesBySolicitacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvaraAtividade;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * @see CommandCarregaAtividadesBySolicitacao
 *
 */
@Scope("prototype")
@EloCommand("commandCarregaAtividadesBySolicitacao")
@SuppressWarnings("unused")
public class CommandCarregaAtividadesBySolicitacaoImpl implements CommandCarregaAtividadesBySolicitacao {

	public void execute() throws BaseException {
	    
	    // The loop below walks this list directly, so the repository must return a list and not
	    // null.
	    this.listaSolicitacaoAtividade = repositorySolicitacaoAlvaraAtividade.carregaAtividadesBySolicitacao(this.idSolicitacao);

	    /*
	     * Inicializa as colecoes lazy de cada atividade.
	     */
	    for (SolicitacaoAlvaraAtividadeEntity atividade : this.listaSolicitacaoAtividade) {
	        // Each activity needs a non-null solicitacao alvara with a non-null naturezas
	        // collection; this size() call is what touches that collection.
	        if (atividade.getSolicitacaoAlvara().getNaturezas().size() <= 0) {
	            atividade.getSolicitacaoAlvara().getNaturezas();
	        }
	        // Numeros conselho may be null, so it is checked before size() is called; the call
	        // only touches the collection, and its value is discarded.
	        if (atividade.getNumerosConselho() != null) {
	            atividade.getNumerosConselho().size();
	        }
	    }
	}

	@Override
	public void setIdSolicitacao(Long idSolicitacao) {
	    // The id is stored as given and passed to the repository unchecked.
	    this.idSolicitacao = idSolicitacao;
	}

	@Override
	public  List<SolicitacaoAlvaraAtividadeEntity> getSolicitacaoAtividades() {
	    // Returns the repository's list itself, with the touched collections already loaded.
	    return this.listaSolicitacaoAtividade;
	}

    /**
     * @see RepositorySolicitacaoAlvaraAtividade
     */
    @Resource
    private RepositorySolicitacaoAlvaraAtividade repositorySolicitacaoAlvaraAtividade;

    /**
     * Id da solicitacao para ser consultada.
     */
    private Long idSolicitacao;

    /**
     * Lista com os objetos solicitacaoAtividade
     */
    private List<SolicitacaoAlvaraAtividadeEntity> listaSolicitacaoAtividade;

}
