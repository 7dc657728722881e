/*
 * Computes a sanitary-licence amount by passing the entidade, exercicio and permit request to the
 * debits service. All three inputs are set through setters before execute. The BigDecimal result
 * is kept in valorTotal and read through getValor.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandRetornaValorLicencaSanitaria;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;

import java.math.BigDecimal;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandRetornaValorLicencaSanitaria")
@Scope("prototype")
public class CommandRetornaValorLicencaSanitariaImpl implements CommandRetornaValorLicencaSanitaria{

	private Long entidade;
	private Long exercicio;
	private SolicitacaoAlvaraEntity solicitacaoAlvara;
	private BigDecimal valorTotal;
	
	@Resource
	private SrvDebitosPortal srvDebitosPortal;
	
	@Override
	public void execute() throws BaseException {
		// The arguments go in the order entidade, exercicio, request, which matches
		// calculaValorLicencaSanitaria. The ISSQN command passes the request first, so keep each
		// call matched to its own method.
		valorTotal = srvDebitosPortal.calculaValorLicencaSanitaria(entidade,
				exercicio, solicitacaoAlvara);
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
	public BigDecimal getValor() {
		// Null until execute has run; any Long input left unset is passed to the service as null.
		return this.valorTotal;
	}

	@Override
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacaoAlvara = solicitacao;
	}
}
