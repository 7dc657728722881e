/*
 * Fetches the zonings permitted for an activity configuration. setConfiguracaoAtividade supplies
 * the configuration, execute queries the zoning repository's carregarZoneamentosPermitidos, and
 * getZoneamentosPermitidos hands back the stored list. Prototype scope keeps one configuration and
 * result per instance.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarZoneamentosPermitidos;
import br.com.ralronex.portalarrecadacao.domain.ZoneamentoPermitidoEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositoryZoneamento;
import br.com.ralronex.tributacao.domain.aise.ConfiguracaoAtividadeEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregarZoneamentosPermitidos")
public class CommandCarregarZoneamentosPermitidosImpl implements CommandCarregarZoneamentosPermitidos{

	/**
	 * Must be set before execute, because it is passed directly as the query argument.
	 */
	private ConfiguracaoAtividadeEntity configuracaoAtividade;
	private List<ZoneamentoPermitidoEntity> zoneamentosPermitidos;
	
	@Resource
	private RepositoryZoneamento repositoryZoneamento;
	
	/**
	 * The repository call is the only place the list is assigned, so the getter returns null until
	 * this runs and the latest result after each call.
	 */
	public void execute() throws BaseException {
		this.zoneamentosPermitidos = this.repositoryZoneamento.carregarZoneamentosPermitidos(this.configuracaoAtividade);	
	}

	@Override
	public void setConfiguracaoAtividade(ConfiguracaoAtividadeEntity configuracaoAtividade) {
		this.configuracaoAtividade = configuracaoAtividade;
	}

	@Override
	public List<ZoneamentoPermitidoEntity> getZoneamentosPermitidos() {
		return this.zoneamentosPermitidos;
	}

}
