/*
 * Loads the inspection reports (laudos) of a licence request and prepares them to be read later.
 * After setIdSolicitacao and execute, getLaudos returns the list. execute walks each report,
 * forcing the lazy collections of the report and of its request. It also replaces empty activity
 * and council-number collections with fresh ArrayLists.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaLaudosPorSolicitacaoAlvara;
import br.com.ralronex.portalarrecadacao.domain.LaudoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraAtividadeEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryLaudoAlvara;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandBuscaLaudoPorSolicitacaoAlvara")
public class CommandBuscaLaudosPorSolicitacaoAlvaraImpl implements CommandBuscaLaudosPorSolicitacaoAlvara {

	private Long id;

	private List<LaudoAlvaraEntity> listaLaudos;

	@Resource
	private RepositoryLaudoAlvara repositoryLaudo;

	public void execute() throws BaseException {
		this.listaLaudos = repositoryLaudo.buscarLaudoPorSolicitacao(this.id);
		// The repository list is iterated as returned. Each report must reference its request,
		// because getIdSolicitacaoAlvara is dereferenced without a check.
		for(LaudoAlvaraEntity laudo : this.listaLaudos) {
			// Calling size() loads the activity collection, and an empty one is swapped for a
			// plain ArrayList. For example, a request with zero activities leaves the inner loop
			// below with nothing to iterate.
			if(laudo.getIdSolicitacaoAlvara().getSolicitacaoAlvaraAtividades().size() <= 0) {
				laudo.getIdSolicitacaoAlvara().setSolicitacaoAlvaraAtividades(new ArrayList<SolicitacaoAlvaraAtividadeEntity>());
			}
			Hibernate.initialize(laudo.getIdSolicitacaoAlvara().getSefazDocumentos());
			Hibernate.initialize(laudo.getObservacoesTipoLaudo());
			Hibernate.initialize(laudo.getDocumentos());
			Hibernate.initialize(laudo.getHistoricosRenovacao());
			if(laudo.getIdSolicitacaoAlvara().getNaturezas().size() <= 0) {
				laudo.getIdSolicitacaoAlvara().getNaturezas();
			}
			for(SolicitacaoAlvaraAtividadeEntity atividade : laudo.getIdSolicitacaoAlvara().getSolicitacaoAlvaraAtividades()) {
				// Council numbers get the same treatment: size() forces the load, and an empty
				// collection is replaced by a new list.
				if(atividade.getNumerosConselho().size() <= 0) {
					atividade.setNumerosConselho(new ArrayList<>());
				}	
			}
		}
	}

    @Override
    public void setIdSolicitacao(Long idSolicitacao) {

        this.id = idSolicitacao;
    }

    @Override
	public List<LaudoAlvaraEntity> getLaudos() {
		return listaLaudos;
	}

}
