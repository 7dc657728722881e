/*
 * Declares saving of DocumentoImpressoEntity through saveOrUpdate or salvar, both returning the
 * entity, plus a Long sequence value.
 */
package br.com.ralronex.tributacao.repository.aise;

import br.com.ralronex.repositoryLayer.RepositoryDef;
import br.com.ralronex.tributacao.domain.aise.DocumentoImpressoEntity;

public interface RepositoryDocumentoImpresso extends RepositoryDef {

    public DocumentoImpressoEntity saveOrUpdate(DocumentoImpressoEntity documentoImpresso);

    public DocumentoImpressoEntity salvar(DocumentoImpressoEntity documentoImpresso);

    public Long getSequence();
}
