/*
 * Declares lookups of model fields within a model group, returning either all of a group's fields
 * or one field.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.ModeloCampoEntity;

import java.util.List;

public interface RepositoryModeloCampo extends RepositoryDef {

    public List<ModeloCampoEntity> buscarByModeloGrupo(Long codigoModelo, Long codeGrupo);
    /**
     * Takes the same model and group codes as buscarByModeloGrupo plus a field code, and returns
     * one entity instead of a list.
     */
    public ModeloCampoEntity buscarByModeloGrupoCampo(Long codigoModelo, Long codeGrupo, Long codeCampo);
}
