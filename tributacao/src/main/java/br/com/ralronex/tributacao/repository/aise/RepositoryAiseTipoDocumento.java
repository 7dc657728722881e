/*
 * Repository contract for AiseTipoDocumentoEntity that offers a full listing and a load by numeric
 * id.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.AiseTipoDocumentoEntity;

import java.util.List;

public interface RepositoryAiseTipoDocumento extends RepositoryDef {
	
	public List<AiseTipoDocumentoEntity> findAll();
	public AiseTipoDocumentoEntity load(Long id);
	
}
