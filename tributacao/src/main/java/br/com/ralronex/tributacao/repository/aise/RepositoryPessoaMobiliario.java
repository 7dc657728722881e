/*
 * Declares lookups of mobiliario person types: the full list, a list for several codes, and a load
 * by one code.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.PessoaMobiliarioEntity;

import java.util.List;

public interface RepositoryPessoaMobiliario extends RepositoryDef {

    public List<PessoaMobiliarioEntity> carregaListaTipoPessoaMobiliario();

    /**
     * Takes a Long array, so many codes are requested in one call.
     */
    public List<PessoaMobiliarioEntity> carregaListaTipoPessoaPorCodigo(Long[] codigos);

    public PessoaMobiliarioEntity load(Long codigo);
}
