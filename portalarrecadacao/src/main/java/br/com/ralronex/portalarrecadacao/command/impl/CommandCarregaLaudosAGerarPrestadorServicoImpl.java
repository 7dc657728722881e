/*
 * A prototype-scoped command that asks SrvSolicitacaoAlvaraPrestadorServicoImpl which
 * TipoLaudoEntity values must be generated for a SolicitacaoAlvaraEntity. Set the request with
 * setSolicitacaoAlvara, call execute, then read getLaudosAGerar.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandCarregaLaudosAGerarPrestadorServico;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.impl.SrvSolicitacaoAlvaraPrestadorServicoImpl;
import br.com.ralronex.tributacao.domain.aise.TipoLaudoEntity;

import java.util.Set;

import javax.annotation.Resource;

import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;

@Scope(value = BeanDefinition.SCOPE_PROTOTYPE)
@EloCommand(value = "commandCarregaLaudosAGerarPrestadorServico")
public class CommandCarregaLaudosAGerarPrestadorServicoImpl implements CommandCarregaLaudosAGerarPrestadorServico {

	/**
	 * Injected by its concrete class, so the bean bound here must be that exact implementation.
	 */
	@Resource
	private SrvSolicitacaoAlvaraPrestadorServicoImpl srvSolicitacaoAlvaraPrestadorServicoImpl;
	
	private SolicitacaoAlvaraEntity solicitacao;
	private Set<TipoLaudoEntity> laudosAGerar;
	
	/**
	 * The service decides what goes in the set and the command only stores it. Running execute
	 * again replaces the previous set.
	 */
	public void execute() throws BaseException {
		this.laudosAGerar = srvSolicitacaoAlvaraPrestadorServicoImpl.getLaudosAGerar(solicitacao);
		
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	/**
	 * Returns null before execute has run.
	 */
	@Override
	public Set<TipoLaudoEntity> getLaudosAGerar() {
		return this.laudosAGerar;
	}

}
