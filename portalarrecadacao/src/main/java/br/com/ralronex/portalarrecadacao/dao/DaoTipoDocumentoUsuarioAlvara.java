/*
 * Data-access type for user document types of alvara keyed by Long; declares nothing extra.
 */
package br.com.ralronex.portalarrecadacao.dao;

import br.com.ralronex.daoLayer.Dao;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoUsuarioAlvaraEntity;

public interface DaoTipoDocumentoUsuarioAlvara extends Dao<TipoDocumentoUsuarioAlvaraEntity, Long> {

}
