/*
 * Contract that looks up a single CnaePerimetroEntity by its String codigo.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.portalarrecadacao.domain.CnaePerimetroEntity;
import br.com.ralronex.repositoryLayer.RepositoryDef;

public interface RepositoryCnaePerimetro extends RepositoryDef{

    CnaePerimetroEntity getCnaePorCodigo(String codigo);

}
