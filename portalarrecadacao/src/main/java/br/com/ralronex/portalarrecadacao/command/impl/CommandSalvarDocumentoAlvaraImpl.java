/*
 * Saves or updates a document entity through its repository and exposes it again through
 * getDocumentoAiseEntity. The document must be set before execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarDocumentoAlvara;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoAise;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarDocumentoAlvara")
@Scope("prototype")
public class CommandSalvarDocumentoAlvaraImpl implements CommandSalvarDocumentoAlvara {
		
	private DocumentoAiseEntity documento;
	
	@Resource
	private RepositoryDocumentoAise repositoryDocumentoAise;

	public void execute() throws BaseException {
		// The repository's return value is not assigned, so the getter returns the same reference
		// that was set, including any changes the repository made to that object.
		repositoryDocumentoAise.saveOrUpdate(documento);
	}

	@Override
	public void setDocumento(DocumentoAiseEntity documento) {
		this.documento = documento;
	}

	@Override
	public DocumentoAiseEntity getDocumentoAiseEntity() {
		return this.documento;
	}
}
