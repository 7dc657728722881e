/*
 * Saves license restrictions. Four inputs are set separately: the existing restriction list, the
 * current registration restrictions, the license request and the tax entity. execute passes all
 * four together to SrvRestricaoAlvara.salvarRestricaoAlvara, which does the saving. Every setter
 * must be called first, because unset fields go to the service as null.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandSalvarRestricoesAlvara;
import br.com.ralronex.portalarrecadacao.domain.RestricaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvRestricaoAlvara;
import br.com.ralronex.tributacao.domain.aise.CadastroRestricaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.EntidadeTributacaoEntity;

import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandSalvarRestricoesAlvara")
@Scope("prototype")
public class CommandSalvarRestricoesAlvaraImpl implements CommandSalvarRestricoesAlvara {
	
	/**
	 * Restrictions of type RestricaoAlvaraEntity, passed as the service's first argument.
	 */
	private List<RestricaoAlvaraEntity> listaRestricaoAlvaraExistente;
	/**
	 * Registration restriction records of type CadastroRestricaoAlvaraEntity, passed as the
	 * service's second argument.
	 */
	private List<CadastroRestricaoAlvaraEntity> listaRestricaoAlvaraAtual;
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	private EntidadeTributacaoEntity entidadeTributacao;
	
	@Resource
	private SrvRestricaoAlvara srvRestricaoAlvara;
	
	@Override
	public void execute() throws BaseException {
		// The argument order must match the service signature; the two lists have different
		// element types, so swapping them would not compile.
		srvRestricaoAlvara.salvarRestricaoAlvara(listaRestricaoAlvaraExistente, listaRestricaoAlvaraAtual, solicitacaoAlvara, entidadeTributacao);
		
	}

	@Override
	public void setListaRestricaoAlvaraExistente(List<RestricaoAlvaraEntity> listaRestricaoAlvara) {
		this.listaRestricaoAlvaraExistente = listaRestricaoAlvara;
	}

	@Override
	public void setListaRestricaoAlvaraAtual(List<CadastroRestricaoAlvaraEntity> listaRestricaoAlvara) {
		this.listaRestricaoAlvaraAtual = listaRestricaoAlvara;
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacaoAlvara = solicitacao;
	}

	@Override
	public void setEntidadeTributacao(EntidadeTributacaoEntity entidadeTributacao) {
		this.entidadeTributacao = entidadeTributacao;
	}
	
}
