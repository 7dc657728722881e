/*
 * Declares a load by Long code and an unlimited list of discount reasons. Unlike most repositories
 * here, it does not extend RepositoryDef.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.tributacao.domain.aise.MotivoDescontoEntity;

import java.util.List;

public interface RepositoryMotivoDesconto {

    public MotivoDescontoEntity load(Long codigo);
    public List<MotivoDescontoEntity> findAllUnlimited();
}
