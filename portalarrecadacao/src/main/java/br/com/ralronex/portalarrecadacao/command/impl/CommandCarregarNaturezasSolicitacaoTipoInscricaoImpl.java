/*
 * Loads NaturezaSolicitacaoTipoInscricaoAlvaraEntity records matching a
 * NaturezaSolicitacaoTipoInscricaoFilter through the same service that the active-naturezas
 * command uses. The flow is setFilter, then execute, then getNaturezasSolicitacaoTipoInscricao,
 * and the getter returns null before execute. Prototype scope means the filter and result belong
 * to one instance only.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregarNaturezasSolicitacaoTipoInscricao;
import br.com.ralronex.portalarrecadacao.domain.NaturezaSolicitacaoTipoInscricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.filter.NaturezaSolicitacaoTipoInscricaoFilter;
import br.com.ralronex.portalarrecadacao.service.SrvNaturezaSolicitacaoTipoInscricao;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandCarregarNaturezasSolicitacaoTipoInscricao")
@Scope("prototype")
public class CommandCarregarNaturezasSolicitacaoTipoInscricaoImpl implements CommandCarregarNaturezasSolicitacaoTipoInscricao {

	@Resource
	private SrvNaturezaSolicitacaoTipoInscricao srvNaturezaSolicitacaoTipoInscricao;
	
	/**
	 * Criteria passed unchanged to the service; whatever setFilter stored last is what execute
	 * uses.
	 */
	private NaturezaSolicitacaoTipoInscricaoFilter filter;
	
	private List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> naturezasSolicitacaoTipoInscricao;
	
	
	public void execute() throws BaseException {
		// Overwrites any result from an earlier execute on this instance.
		this.naturezasSolicitacaoTipoInscricao = srvNaturezaSolicitacaoTipoInscricao.carregarNaturezasSolicitacaoTipoInscricaoByFilter(filter);
	}


	@Override
	public void setFilter(NaturezaSolicitacaoTipoInscricaoFilter filter) {
		this.filter = filter;
	}


	@Override
	public List<NaturezaSolicitacaoTipoInscricaoAlvaraEntity> getNaturezasSolicitacaoTipoInscricao() {
		return naturezasSolicitacaoTipoInscricao;
	}

}
