/*
 * Asks the repository whether a document type is linked to the given inscription type for
 * licences, and keeps the answer for isPossui. setTipoDocumento and setTipoInscricao must both be
 * called before execute; the repository receives them exactly as set.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandPossuiTipoDocEmTipoDocInscricaoAlvara;
import br.com.ralronex.tributacao.domain.aise.TipoDocumentoEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoDocTipoInscricaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandPossuiTipoDocEmTipoDocInscricaoAlvara")
@Scope("prototype")
public class CommandPossuiTipoDocEmTipoDocInscricaoAlvaraImpl implements CommandPossuiTipoDocEmTipoDocInscricaoAlvara {

	@Resource
	private RepositoryTipoDocTipoInscricaoAlvara repositoryTipoDocTipoInscricaoAlvara;

	private TipoDocumentoEntity tipoDocumento;

	/**
	 * Primitive boolean, so isPossui answers false until execute has stored the repository result.
	 */
	private boolean possuiTipoDocumento;

	/**
	 * The inscription type is a plain string, passed to the repository without any change or
	 * validation.
	 */
	private String tipoInscricao;

	@Override
	public void execute() throws BaseException {
		possuiTipoDocumento = repositoryTipoDocTipoInscricaoAlvara.isExisteTipoDocumento(tipoDocumento, tipoInscricao);
	}

	@Override
	public void setTipoDocumento(TipoDocumentoEntity tipoDocumento) {
		this.tipoDocumento = tipoDocumento;
	}

	@Override
	public boolean isPossui() {
		return possuiTipoDocumento;
	}

	@Override
	public void setTipoInscricao(String tipoInscricao) {
		this.tipoInscricao = tipoInscricao;
		
	}

}
