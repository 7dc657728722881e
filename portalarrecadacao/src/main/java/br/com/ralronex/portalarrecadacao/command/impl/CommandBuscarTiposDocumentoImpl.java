/*
 * Loads the document types from the repository and exposes them to the caller. No input is needed:
 * execute fills the list and getTiposDocumento reads it.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarTiposDocumento;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoDocumento;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

/**
 * @see CommandBuscarTiposDocumento
 */
@EloCommand("commandBuscarTiposDocumento")
@Scope("prototype")
@SuppressWarnings("unused")
public class CommandBuscarTiposDocumentoImpl implements CommandBuscarTiposDocumento {

	public void execute() throws BaseException {
		// Replaces whatever the list held, including a list placed earlier with setTiposDocumento.
		this.tiposDocumento = this.repositoryTipoDocumento.buscarTiposDocumento();
	}

	@Override
	public List<TipoDocumentoEntity> getTiposDocumento() {
		return this.tiposDocumento;
	}

	/**
	 * @see RepositoryTipoDocumento
	 */
	@Resource
	private RepositoryTipoDocumento repositoryTipoDocumento;

	/**
	 * Todos os tipos de documento
	 */
	private List<TipoDocumentoEntity> tiposDocumento;

	public void setTiposDocumento(List<TipoDocumentoEntity> tiposDocumento) {
		this.tiposDocumento = tiposDocumento;
	}

}
