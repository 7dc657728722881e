/*
 * Prototype-scoped command that asks the debit-installment repository whether a registration has
 * debts, and keeps the Boolean for getPossuiDebitos. The registration is identified by its type
 * and its general registration number. Set both identifiers, then call execute.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandVerificaDebitos;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebitoParcela;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandVerificaDebitos")
@Scope("prototype")
public class CommandVerificaDebitosImpl implements CommandVerificaDebitos {
	
	private Long tipoCadastro;
	private Long cadastroGeral;
	/**
	 * Null until execute runs or setPossuiDebitos is called.
	 */
	private Boolean possuiDebitos;
	@Resource
	private RepositoryDebitoParcela repositoryDebitoParcela;

	public void execute() throws BaseException {
		// The inputs are read through the getters and passed unchanged, so unset identifiers reach
		// the repository as null.
		this.possuiDebitos = repositoryDebitoParcela.verificaDebitos(this.getTipoCadastro(), this.getCadastroGeral());
	}

	public Long getTipoCadastro() {
		return tipoCadastro;
	}

	@Override
	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	public Long getCadastroGeral() {
		return cadastroGeral;
	}

	@Override
	public void setCadastroGeral(Long cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	@Override
	public Boolean getPossuiDebitos() {
		return possuiDebitos;
	}

	/**
	 * Overwrites the stored result directly; a later execute replaces whatever was set here.
	 */
	public void setPossuiDebitos(Boolean possuiDebitos) {
		this.possuiDebitos = possuiDebitos;
	}

}
