/*
 * Declares TipoDocumentoEntity queries: a listing with no argument or by ids, a listing tied to a
 * TipoInscricaoAlvaraEntity, and a Long-keyed load.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

public interface RepositoryTipoDocumento extends RepositoryDef {
    
    public List<TipoDocumentoEntity> buscarTiposDocumento();
    
    /**
     * Overloads the no-argument listing; the ids arrive as a Long array, not a List.
     */
    public List<TipoDocumentoEntity> buscarTiposDocumento(Long[] ids);
    
    public List<TipoDocumentoEntity> carregaTiposDocumentoPorTipoInscricao(TipoInscricaoAlvaraEntity tipoTaxa);

	public TipoDocumentoEntity load(Long codigo);
}
