/*
 * Finds one alvara request by its number, exercise and CPF/CNPJ. Callers set the three keys
 * through the setters, call execute, then read getSolicitacaoAlvara. execute queries
 * RepositorySolicitacaoAlvara and, when a match comes back, asks the same repository to initialize
 * its data before it is handed out.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscaSolicitacaoPorCpfCnpjExercicioNumSolic;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.portalarrecadacao.repository.RepositorySolicitacaoAlvara;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@EloCommand("commandBuscaSolicitacaoPorCpfCnpjExercicioNumSolic")
@Scope("prototype")
public class CommandBuscaSolicitacaoPorCpfCnpjExercicioNumSolicImpl
		implements CommandBuscaSolicitacaoPorCpfCnpjExercicioNumSolic {

	private Long solicitacao;
	private Long exercicio;
	private String cpfCnpj;
	private SolicitacaoAlvaraEntity solicitacaoAlvara;

	@Resource
	private RepositorySolicitacaoAlvara repositorySolicitacaoAlvara;

	@Override
	public void execute() throws BaseException {

		// The first argument is the solicitacao number, read through getSolicitacao; the order
		// is number, exercise, then CPF/CNPJ.
		solicitacaoAlvara = this.repositorySolicitacaoAlvara.buscaSolicitacaoPorCpfCnpjExercicioNumSolic(getSolicitacao(), getExercicio(), getCpfCnpj());
		// A null result means no match; the guard keeps null from reaching
		// inicializarDadosSolicitacaoAlvara, and getSolicitacaoAlvara then returns null.
		if (solicitacaoAlvara != null)
			this.repositorySolicitacaoAlvara.inicializarDadosSolicitacaoAlvara(solicitacaoAlvara);

	}

	public Long getSolicitacao() {
		return solicitacao;
	}

	public void setSolicitacao(Long solicitacao) {
		this.solicitacao = solicitacao;
	}

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public void setCpfCnpj(String cpfCnpj) {
		this.cpfCnpj = cpfCnpj;
	}

	@Override
	public SolicitacaoAlvaraEntity getSolicitacaoAlvara() {
		return solicitacaoAlvara;
	}

	/**
	 * Overwritten by execute on its next call, so a value set here only lasts until then.
	 */
	public void setSolicitacaoAlvara(SolicitacaoAlvaraEntity solicitacaoAlvara) {
		this.solicitacaoAlvara = solicitacaoAlvara;
	}

	public Long getExercicio() {
		return exercicio;
	}

	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	public void setRepositorySolicitacaoAlvara(RepositorySolicitacaoAlvara repositorySolicitacaoAlvara) {
		this.repositorySolicitacaoAlvara = repositorySolicitacaoAlvara;
	}

}
