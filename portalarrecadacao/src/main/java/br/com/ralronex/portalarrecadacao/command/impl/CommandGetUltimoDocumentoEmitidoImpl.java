/*
 * Fetches the last emitted document of a given type for one CadastroGeralAisePK key through
 * RepositoryDocumentoAise. Callers call setCadastroGeral and setTipoDocumento, then execute, then
 * getDocumento.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandGetUltimoDocumentoEmitido;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;
import br.com.ralronex.tributacao.domain.aise.DocumentoAiseEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryDocumentoAise;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandGetUltimoDocumentoEmitido")
@Scope("prototype")
public class CommandGetUltimoDocumentoEmitidoImpl implements CommandGetUltimoDocumentoEmitido{

	private CadastroGeralAisePK id;
	private Long idTipoDocumento;
	private DocumentoAiseEntity documento;
	
	@Resource
	private RepositoryDocumentoAise repositoryDocumentoAise;
	
	@Override
	public void setTipoDocumento(Long idTipoDocumento) {
		this.idTipoDocumento = idTipoDocumento;
	}

	@Override
	public DocumentoAiseEntity getDocumento() {
		return documento;
	}

	@Override
	public void setCadastroGeral(CadastroGeralAisePK id) {
		this.id = id;
	}

	public void execute() throws BaseException {
		// Both inputs go to the repository unchanged. documento keeps whatever it returns, and
		// getDocumento is null until execute runs.
		documento = repositoryDocumentoAise.getUltimoDocumentoEmitido(id, idTipoDocumento);
	}

}
