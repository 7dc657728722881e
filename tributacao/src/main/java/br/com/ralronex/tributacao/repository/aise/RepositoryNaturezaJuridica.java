/*
 * Declares reads and save-or-update for naturezas juridicas. Lookups go by Long code, by a
 * person-type filter object, or list them all.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.NaturezaJuridicaEntity;
import br.com.ralronex.tributacao.filter.FiltroTipoPessoaNaturezaJuridica;

import java.util.List;

public interface RepositoryNaturezaJuridica extends RepositoryDef {
    /**
     * findById and load below both take a Long code and return one NaturezaJuridicaEntity.
     */
    public NaturezaJuridicaEntity findById(Long codigo);
    
    public List<NaturezaJuridicaEntity> findAll();

    public List<NaturezaJuridicaEntity> findAllUnlimited();
    
    public NaturezaJuridicaEntity saveOrUpdate(NaturezaJuridicaEntity naturezaJuridica);

    /**
     * The filter is a FiltroTipoPessoaNaturezaJuridica, so the query is narrowed by the criteria
     * that object carries.
     */
    public List<NaturezaJuridicaEntity> buscarListaNaturezaJuridicaComFiltro(FiltroTipoPessoaNaturezaJuridica filtroConsultaNaturezaJuridica);

    public NaturezaJuridicaEntity load(Long codigoNaturezaJuridica);
}
