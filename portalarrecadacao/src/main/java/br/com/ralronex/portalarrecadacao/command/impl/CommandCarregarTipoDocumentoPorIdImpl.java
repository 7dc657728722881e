/*
 * Loads one TipoDocumentoEntity by id. The caller calls setId, then execute, then
 * getTipoDocumento, which returns whatever the repository's load gave back.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTipoDocumentoPorId;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoDocumento;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand(value="commandCarregarTipoDocumentoPorId")
public class CommandCarregarTipoDocumentoPorIdImpl implements CommandCarregarTipoDocumentoPorId{

	private TipoDocumentoEntity tipoDocumento;
	/**
	 * Must be set before execute, because execute passes it unchecked to the repository.
	 */
	private Long id;
	
	@Resource
	private RepositoryTipoDocumento repositoryTipoDocumento;
	
	@Override
	public void execute() throws BaseException {
		// Replaces the previous result on each run.
		this.tipoDocumento = this.repositoryTipoDocumento.load(id);
	}

	@Override
	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public TipoDocumentoEntity getTipoDocumento() {
		return this.tipoDocumento;
	}

}
