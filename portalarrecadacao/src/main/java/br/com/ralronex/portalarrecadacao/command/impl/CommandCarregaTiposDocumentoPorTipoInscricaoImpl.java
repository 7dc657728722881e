/*
 * Loads the document types tied to one alvará inscription type: callers pass the inscription type
 * through setTipoInscricao, call execute, and read the list from getTiposDocumento.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaTiposDocumentoPorTipoInscricao;
import br.com.ralronex.tributacao.domain.aise.TipoDocTipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.TipoInscricaoAlvaraEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryTipoDocTipoInscricaoAlvara;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaTiposDocumentoPorTipoInscricao")
public class CommandCarregaTiposDocumentoPorTipoInscricaoImpl implements CommandCarregaTiposDocumentoPorTipoInscricao {

	/**
	 * The whole entity is forwarded to the repository, not just an identifier; null is passed
	 * through if the setter was never called.
	 */
	private TipoInscricaoAlvaraEntity tipoInscricao;
	
	/**
	 * Holds the link entities between document types and the inscription type, as returned; null
	 * until execute runs.
	 */
	private List<TipoDocTipoInscricaoAlvaraEntity> tiposDocumento;
	
	@Resource
	private RepositoryTipoDocTipoInscricaoAlvara repositoryTipoDocTipoInscricaoAlvara;
	
	@Override
	public void execute() throws BaseException {
		tiposDocumento = repositoryTipoDocTipoInscricaoAlvara.carregaTiposDocumentoPorTipoInscricao(tipoInscricao);
	}
	
	@Override
	public void setTipoInscricao(TipoInscricaoAlvaraEntity tipoInscricao) {
		this.tipoInscricao = tipoInscricao;
	}
	
	@Override
	public List<TipoDocTipoInscricaoAlvaraEntity> getTiposDocumento(){
		return this.tiposDocumento;
	}

}
