/*
 * Reads the document type used for the location alvará from RepositoryDocumentoTipo. No input is
 * needed, so a caller just runs execute and then calls getDocumentoTipoAlvaraLocalizacao; the
 * prototype scope gives each lookup its own instance holding the loaded entity.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaDocumentoTipoAlvaraLocalizacao;
import br.com.ralronex.tributacao.domain.aise.DocumentoTipoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoTipo;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregaDocumentoTipoAlvaraLocalizacao")
@Scope(value="prototype")
public class CommandCarregaDocumentoTipoAlvaraLocalizacaoImpl implements CommandCarregaDocumentoTipoAlvaraLocalizacao {

	private DocumentoTipoEntity documentoTipo;

	@Resource
	private RepositoryDocumentoTipo repositoryDocumentoTipo;
	
	@Override
	public void execute() throws BaseException {
		documentoTipo = repositoryDocumentoTipo.getDocumentoTipoAlvaraLocalizacao();
	}

	/**
	 * Returns null when execute has not yet been called on this instance.
	 */
	@Override
	public DocumentoTipoEntity getDocumentoTipoAlvaraLocalizacao() {
		return documentoTipo;
	}

	
}
