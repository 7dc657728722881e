package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.LogradouroTestadaEntity;

public interface RepositoryLogradouroTestada extends RepositoryDef {

    /**
     * Requires both codLogradouro and codLogradouroTestada, and returns a single entity.
     */
    public LogradouroTestadaEntity carregaLogradouroTestada(Long codLogradouro,
                                                            Long codLogradouroTestada);
}
