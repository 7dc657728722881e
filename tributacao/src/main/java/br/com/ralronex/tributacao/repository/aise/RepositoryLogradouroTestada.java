package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.LogradouroTestadaEntity;

public interface RepositoryLogradouroTestada extends RepositoryDef {

    /**
     * Requires both idLogradouro and codImobiliario, and returns a single entity.
     */
    public LogradouroTestadaEntity carregaLogradouroTestada(Long idLogradouro,
                                                            Long codImobiliario);
}
