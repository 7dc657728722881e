package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoServicoTaxaEntity;

import java.util.List;

/**
 * Repository Tipo Taxa
 *
 */
public interface RepositoryTipoServicoTaxa extends RepositoryDef {

    /**
     *
     * @param codigo
     * @param exercicio
     * @param descricao
     * @return List<TipoServicoTaxaEntity>
     */
    public List<TipoServicoTaxaEntity> carregaListaTipoServicoTaxa(Long codigo, Long exercicio, String descricao);

    /*
     * Persiste uma a entidade passada via parâmetro
	 *
     * @param tipoServicoTaxaEntity
     * @return
     */
    public TipoServicoTaxaEntity saveOrUpdate(TipoServicoTaxaEntity tipoServicoTaxaEntity);

    /**
     * The exercicio argument selects which sequence to read, and the next value comes back as a Long.
     */
    public Long getSequence(String exercicio);

    /**
     * Excluir Tipo Servico Taxa
     * 
     * @param tipoServicoTaxaEntity
     */
    public void remove(TipoServicoTaxaEntity tipoServicoTaxaEntity);

}
