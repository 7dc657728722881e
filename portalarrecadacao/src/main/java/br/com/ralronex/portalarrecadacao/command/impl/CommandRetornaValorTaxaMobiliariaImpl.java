/*
 * Computes a mobiliary fee amount through the debits service from entidade, exercicio, the permit
 * request and a taxaLocalizacao string. The four inputs are set through setters before execute;
 * the result is kept in valorTotal and read through getValorTaxa.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRetornaValorTaxaMobiliaria;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandRetornaValorTaxaMobiliaria")
public class CommandRetornaValorTaxaMobiliariaImpl implements CommandRetornaValorTaxaMobiliaria{

	private Long entidade;
	private Long exercicio;
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	private BigDecimal valorTotal;
	/**
	 * Extra string input passed as the last argument; it is the one input this command has that
	 * the ISSQN variant lacks.
	 */
	private String taxaLocalizacao;
	
	@Resource
	private SrvDebitosPortal srvDebitosPortal;

	@Override
	public void execute() throws BaseException {
		// Unset inputs reach the service as null. The result overwrites valorTotal on every run
		// and stays null until the first one.
		valorTotal = srvDebitosPortal.calculaValorTaxaMobiliaria(entidade, exercicio,
				solicitacaoAlvara, taxaLocalizacao);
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
	public void setTaxaLocalizacao(String taxaLocalizacao) {
		this.taxaLocalizacao = taxaLocalizacao;
		
	}
	
	@Override
	public BigDecimal getValorTaxa() {
		return this.valorTotal;
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacaoAlvara = solicitacao;
	}
}
