/*
 * Persists printed-document entities, giving each new one a primary key drawn from the
 * IDDOCUMENTOIMPRESSO sequence of the TRIBUTOS module before saving.
 */
package br.com.ralronex.tributacao.dao.impl.aise;

import br.com.ralronex.tributacao.dao.DaoSequenciaHibernate;
import br.com.ralronex.tributacao.domain.aise.DocumentoImpressoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoImpresso;
import br.com.ralronex.util.sql.Modulo;

import org.springframework.stereotype.Repository;

@Repository("repositoryDocumentoImpresso")
public class DaoDocumentoImpressoHibernate extends DaoSequenciaHibernate<DocumentoImpressoEntity, Long> implements RepositoryDocumentoImpresso {

	private static final long serialVersionUID = 1L;

	public DaoDocumentoImpressoHibernate() {
		super(DocumentoImpressoEntity.class);
	}

	@Override
	public Long getSequence() {
		return super.getSequence(Modulo.TRIBUTOS,"IDDOCUMENTOIMPRESSO");
	}

	@Override
	public DocumentoImpressoEntity salvar(DocumentoImpressoEntity documentoImpresso) {
		// Only an entity without an id gets a new sequence value, so saving an existing record
		// again keeps its key and does not use up another value.
		if (documentoImpresso.getIdDocumentoImpresso() == null) {
			documentoImpresso.setIdDocumentoImpresso(getSequence());
		}
		return saveOrUpdate(documentoImpresso);
	}

}
