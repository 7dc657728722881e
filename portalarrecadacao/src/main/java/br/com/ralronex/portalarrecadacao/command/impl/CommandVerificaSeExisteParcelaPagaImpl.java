/*
 * Checks through SrvDebitosPortal whether a payment exists for a given guiaRecolhimento, exercicio
 * and cadastro key, and stores the answer for getPagouParcela. Callers set the three inputs and
 * then call execute. The service receives them in the order guide, exercicio, cadastro, which
 * differs from the order the setters appear in.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaSeExisteParcelaPaga;
import br.com.ralronex.portalarrecadacao.service.SrvDebitosPortal;
import br.com.ralronex.tributacao.domain.aise.CadastroGeralAisePK;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandVerificaSeExisteParcelaPaga")
public class CommandVerificaSeExisteParcelaPagaImpl implements CommandVerificaSeExisteParcelaPaga {

	private CadastroGeralAisePK cadastroGeral;
	private Long exercicio;
	private Long guiaRecolhimento;

	/**
	 * Null until execute runs; afterwards it holds the service's answer unchanged.
	 */
	private Boolean pagouParcela;

	@Resource
	private SrvDebitosPortal srvDebitosPortal;
	
	@Override
	public void execute() throws BaseException {
		pagouParcela = srvDebitosPortal.possuiDebitoPago(guiaRecolhimento, exercicio, cadastroGeral);
	}

	@Override
	public void setCadastroGeral(CadastroGeralAisePK cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	@Override
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	@Override
	public void setGuiaRecolhimento(Long guia) {
		this.guiaRecolhimento = guia;
	}

	@Override
	public Boolean getPagouParcela() {
		return this.pagouParcela;
	}

}
