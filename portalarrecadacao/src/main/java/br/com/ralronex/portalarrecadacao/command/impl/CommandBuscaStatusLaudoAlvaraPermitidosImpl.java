/*
 * Lists the StatusLaudoAlvara values permitted for an EntidadeAiseEntity: setEntidade stores the
 * entity, execute asks SrvStatusLaudoAlvara for the permitted statuses, and
 * getStatusLaudoAlvaraPermitidos returns them.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaStatusLaudoAlvaraPermitidos;
import br.com.ralronex.portalarrecadacao.domain.StatusLaudoAlvara;
import br.com.ralronex.portalarrecadacao.service.SrvStatusLaudoAlvara;
import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandBuscaStatusLaudoAlvaraPermitidos")
public class CommandBuscaStatusLaudoAlvaraPermitidosImpl implements CommandBuscaStatusLaudoAlvaraPermitidos {

	private EntidadeAiseEntity entidade;
	/**
	 * Starts empty so the getter returns an empty list before execute; execute replaces the list
	 * with the service's own rather than adding to it.
	 */
	private List<StatusLaudoAlvara> status = new ArrayList<>();

	@Resource
	private SrvStatusLaudoAlvara srvStausLaudoAlvara;

	@Override
	public void execute() throws BaseException {
		status = srvStausLaudoAlvara.getStatusLaudoAlvaraPermitidos(entidade);

	}

	@Override
	public void setEntidade(EntidadeAiseEntity entidade) {
		this.entidade = entidade;
	}

	@Override
	public List<StatusLaudoAlvara> getStatusLaudoAlvaraPermitidos() {
		return this.status;
	}

}
