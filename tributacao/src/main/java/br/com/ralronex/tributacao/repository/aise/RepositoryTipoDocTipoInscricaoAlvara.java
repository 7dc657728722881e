package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.TipoDocTipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;

import java.util.List;

public interface RepositoryTipoDocTipoInscricaoAlvara extends RepositoryDef {
    
    public List<TipoDocTipoInscricaoAlvaraEntity> carregaTiposDocumentoPorTipoInscricao(TipoInscricaoAlvaraEntity tipoTaxa);

	public TipoDocTipoInscricaoAlvaraEntity load(Long codigo);

    /**
     * Returns the next sequence value as a Long; no sequence name is passed, unlike
     * RepositoryTipoServicoTaxa.
     */
    Long getSequence();
    
    /**
     * Checks whether the document type is linked to the inscription type whose sigla is the second
     * argument.
     */
    boolean isExisteTipoDocumento(TipoDocumentoEntity tipoDocumento, String tipoInscricao);
}
