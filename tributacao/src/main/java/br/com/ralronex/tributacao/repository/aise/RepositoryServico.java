package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ServicoEntity;
import br.com.ralronex.tributacao.domain.vo.CadastroGeralVoPK;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.List;

public interface RepositoryServico extends RepositoryDef {
    /**
     * Retorna uma lista de serviços utilizados por atividades
     * 
     * @param exercicio
     * @return
     */
    public List<ServicoEntity> getServico(Long exercicio);

    /**
     * Returns one service for an entidade, exercise and service code, while the one-argument
     * overload returns a list.
     */
    public ServicoEntity getServico(Long entidade, Long exercicio, Integer codigo);

    /**
     * Retorna uma lista de serviços permitidos associados ao CNAE nacional
     * 
     * @param cnaeNacional
     * @return
     */
    public List<ServicoEntity> findServicosPermitidos(String cnaeNacional);

    public List<ServicoEntity> findAllUnlimited();

    public ServicoEntity findByLC116(String lc116);
    
    /**
     * Loads several services in one call from a list of codes.
     */
    public List<ServicoEntity> carregarListaServicosPorListaCodigo(final List<Long> codigos);

	public ServicoEntity carregarPorIdServico(Long codigo);
	
	/**
	 * Paged filter, and the only query in this interface that declares BaseException.
	 */
	Page<ServicoEntity> filtrar(HashMapEloFilter filtro, Integer pagina, Integer tamanhoPagina) throws BaseException;

	List<ServicoEntity> findByCadastroGeralVoPK(CadastroGeralVoPK empresa);

	List<ServicoEntity> findAllServicosPorExercicio(Long exercicio);
	
}
