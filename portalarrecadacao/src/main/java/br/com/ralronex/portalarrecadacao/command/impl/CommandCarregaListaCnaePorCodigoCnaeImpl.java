/*
 * Loads the CNAE entities whose codes appear in a list of code strings. Callers set the codes, run
 * execute, then read getCnaes. The result is null until execute has run.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaListaCnaePorCodigoCnae;
import br.com.ralronex.tributacao.domain.aise.CnaeEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryCnae;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand(value = "commandCarregaListaCnaePorCodigoCnae")
@Scope("prototype")
public class CommandCarregaListaCnaePorCodigoCnaeImpl implements CommandCarregaListaCnaePorCodigoCnae {

	private List<String> codigos;
	private List<CnaeEntity> cnaes;

	@Resource
	private RepositoryCnae repositoryCnae;
	
	public void execute() throws BaseException {
		
		// The code list is passed to the repository as set. How it treats a null or empty list is
		// left to the repository.
		this.cnaes = this.repositoryCnae.carregarCnaesPorCodigosCnaes(this.codigos);
	}

	@Override
	public void setCodigos(List<String> codigos) {
		this.codigos = codigos;
	}

	@Override
	public List<CnaeEntity> getCnaes() {
		return this.cnaes;
	}
}
