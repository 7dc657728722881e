/*
 * Deletes a requirement type through the requirement service rather than through a repository
 * directly. setTipoExigencia must be called before execute, which hands the stored entity to
 * removerTipoExigencia.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRemoverTipoExigencia;
import br.com.ralronex.portalarrecadacao.domain.TipoExigenciaEntity;
import br.com.ralronex.portalarrecadacao.service.SrvExigencia;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandRemoverTipoExigencia")
public class CommandRemoverTipoExigenciaImpl implements CommandRemoverTipoExigencia {

	@Resource
	private SrvExigencia srvExigencia;
	
	/**
	 * Per-instance input; the prototype scope keeps it apart from other callers' commands.
	 */
	private TipoExigenciaEntity tipoExigencia;
	
	@Override
	public void execute() throws BaseException {
		srvExigencia.removerTipoExigencia(tipoExigencia);
	}

	@Override
	public void setTipoExigencia(TipoExigenciaEntity tipoExigencia) {
		this.tipoExigencia = tipoExigencia;
		
	}

}
