/*
 * Loads the zoning list through the repository's carregarTodosZoneamentos query on execute and
 * exposes it through getZoneamentos. Each prototype instance holds its own result.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarTodosZoneamentos;
import br.com.ralronex.portalarrecadacao.repository.RepositoryZoneamento;
import br.com.ralronex.tributacao.domain.aise.ZoneamentoEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarTodosZoneamentos")
public class CommandCarregarTodosZoneamentosImpl implements CommandCarregarTodosZoneamentos {

	@Resource
	private RepositoryZoneamento repositoryZoneamento;
	
	private List<ZoneamentoEntity> zoneamentos;
	
	/**
	 * getZoneamentos returns null until this has run, and each call overwrites the earlier list.
	 */
	public void execute() throws BaseException {
		zoneamentos = repositoryZoneamento.carregarTodosZoneamentos();
	}
	
	@Override
	public List<ZoneamentoEntity> getZoneamentos(){
		return zoneamentos;
	}

}
