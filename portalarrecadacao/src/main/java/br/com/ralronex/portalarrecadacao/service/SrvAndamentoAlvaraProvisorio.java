package br.com.ralronex.portalarrecadacao.service;

import br.com.ralronex.portalarrecadacao.domain.AndamentoAlvaraProvisorioEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoRedeSimEntity;
import br.com.ralronex.portalarrecadacao.filter.FiltroAlvaraProvisorioRedeSim;
import br.com.ralronex.portalarrecadacao.repository.RepositoryAndamentoAlvaraProvisorio;

import java.util.List;

/**
 * Saving is keyed by a Long id, while lookups take a SolicitacaoRedeSimEntity or a filter.
 */
public interface SrvAndamentoAlvaraProvisorio {

	
	/**
     * Salva um andamento de alvara provisorio Se o alvara provisorio não estiver
     * registrado, será um erro
     *
     * @param idAlvara id do alvara
     */
    public AndamentoAlvaraProvisorioEntity salvarAndamentoAlvaraProvisorio(Long idAlvara);	
  
	/**
	 * Lets the repository dependency be supplied from outside the implementation.
	 */
	public void setRepositoryAndamentoAlvaraProvisorio(RepositoryAndamentoAlvaraProvisorio repository);
	
	/**
     * Pesquisa os andamentos de um alvara provisorio
     *
     * @param filtro Filtro da pesquisa
     * @return Lista de andamentos do alvara
     */
    public List<AndamentoAlvaraProvisorioEntity> pesquisarAlvarasProvisorio(
			FiltroAlvaraProvisorioRedeSim filtro);

    /**
     * Retorna as alterações de um determinado alvara provisorio
     *
     * @param solicitacao solicitação
     * @return Lista de andamentos do alvara
     */
    public List<AndamentoAlvaraProvisorioEntity> buscarTramitesAlvara(
    		SolicitacaoRedeSimEntity solicitacao);
    /**
     * Adiciona historico de andamento de alvara provisorio.
     * 
     * @param entity
     */
    public void adicionarHistoricoAndamentoAlvaraProvisorio(AndamentoAlvaraProvisorioEntity entity);
    
	/**
	 * Returns a single entity for the given solicitation, unlike buscarTramitesAlvara, which
	 * returns a list.
	 */
	public AndamentoAlvaraProvisorioEntity carregarUltimoAndamentoAlvaraProvisorio(SolicitacaoRedeSimEntity solicitacaoRedeSim);
}
