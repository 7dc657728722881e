/*
 * Query contract for AtoEntity, loaded by the composite AtoPK, by idUnico, as the first record
 * only, or paged through a HashMapEloFilter. Unlike its sibling repositories, it does not extend
 * RepositoryDef.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.domain.Page;
import br.com.ralronex.tributacao.domain.aise.AtoEntity;
import br.com.ralronex.tributacao.domain.aise.AtoPK;
import br.com.ralronex.util.filter.HashMapEloFilter;

import java.util.List;

public interface RepositoryAto {

    public List<AtoEntity> findAll();
    public AtoEntity load(AtoPK atoPK);
    public AtoEntity loadFirst();
    public Page<AtoEntity> filtrar(HashMapEloFilter filtro, Integer pagina, Integer tamanhoPagina);
    public AtoEntity findByIdUnico(Long idUnico);
    public List<AtoEntity> findAllUnlimited();
    public List<Long> buscarLeiCodigoAno (Long codigo, Long ano);
}
