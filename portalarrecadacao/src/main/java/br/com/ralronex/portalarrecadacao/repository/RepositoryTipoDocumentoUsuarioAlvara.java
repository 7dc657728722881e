/*
 * Declares the contract for TipoDocumentoUsuarioAlvaraEntity: two saves that can throw the checked
 * ValidacaoException, removal by primary key, and two list reads keyed by either a UsuarioEntity
 * or a String user value.
 */
package br.com.ralronex.portalarrecadacao.repository;

import br.com.ralronex.exception.common.ValidacaoException;
import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoUsuarioAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.UsuarioEntity;

import java.util.List;

public interface RepositoryTipoDocumentoUsuarioAlvara extends RepositoryDef {

    /**
     * Both saves declare ValidacaoException, so callers must handle it, while removeByPk and the
     * reads declare no checked exception.
     */
    List<TipoDocumentoUsuarioAlvaraEntity> saveList(List<TipoDocumentoUsuarioAlvaraEntity> tiposDocumento) throws ValidacaoException;

    TipoDocumentoUsuarioAlvaraEntity saveWithValidation(TipoDocumentoUsuarioAlvaraEntity tipoDocumento) throws ValidacaoException;

    void removeByPk(Long id);

    List<TipoDocumentoUsuarioAlvaraEntity> carregaTiposDocumentosPorUsuario(UsuarioEntity usuario);

    /**
     * Takes the user key as a String, while the read above takes the whole UsuarioEntity.
     */
    List<TipoDocumentoUsuarioAlvaraEntity> carregaTiposDocumentosPorIdUsuario(String usuario);
}
