/*
 * Computes the ISSQN mobiliary fee for a permit request through the debits service. The request,
 * entidade and exercicio are set first; execute stores the BigDecimal result, and getValorTaxa
 * returns it.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRetornaValorTaxaMobiliariaISSQN;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandRetornaValorTaxaMobiliariaISSQN")
public class CommandRetornaValorTaxaMobiliariaISSQNImpl implements CommandRetornaValorTaxaMobiliariaISSQN {

	private SolicitacaoAlvaraEntity solicitacao;
	private Long entidade;
	private Long exercicio;
	/**
	 * Written only by execute, so getValorTaxa returns null before the first run.
	 */
	private BigDecimal valorTotal;
	
	@Resource
	private SrvDebitosPortal srvDebitosPortal;

	@Override
	public void execute() throws BaseException {
		// Here the request comes first, then entidade and exercicio, which matches
		// calculaValorTaxaMobiliariaISSQN and differs from the order used by the other fee
		// commands.
		valorTotal = srvDebitosPortal.calculaValorTaxaMobiliariaISSQN(solicitacao, entidade, exercicio);
	}

	@Override
	public void setEntidade(Long entidade) {
		this.entidade = entidade;
	}

	@Override
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	@Override
	public BigDecimal getValorTaxa() {
		return this.valorTotal;
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

}
