/*
 * Loads the debts of an alvara request and forces their installments and revenues to load. The
 * caller sets the request and optionally the open-only flag, calls execute, and reads
 * getDebitosEmAberto. execute picks the repository query by the flag, then walks each debt and
 * each installment so Hibernate initializes those collections before callers read them.
 */
package br.com.ralronex.portalarrecadacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.portalarrecadacao.command.CommandBuscarDebitosEmAbertoNaSolicitacao;
import br.com.ralronex.portalarrecadacao.domain.SolicitacaoAlvaraEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;

import java.util.List;

import javax.annotation.Resource;

import org.hibernate.Hibernate;
import org.springframework.context.annotation.Scope;

@EloCommand("commandBuscarDebitosEmAbertoNaSolicitacao")
@Scope("prototype")
public class CommandBuscarDebitosEmAbertoNaSolicitacaoImpl implements CommandBuscarDebitosEmAbertoNaSolicitacao {

	private SolicitacaoAlvaraEntity solicitacao;
	/**
	 * Defaults to TRUE, so only open debts are loaded unless the caller sets it false; setting it
	 * to null makes the ternary in execute unbox null and throw NullPointerException.
	 */
	private Boolean somenteDebitosEmAberto = Boolean.TRUE;
	private List<DebitoEntity> debitosEmAberto;

	@Resource
	private RepositoryDebito repositoryDebitos;

	@Override
	public void execute() throws BaseException {
		// The request's id is read from getSolicitacaoAlvara, a Long, and used as the key for both
		// queries.
		Long idSolicitacaoAlvara = solicitacao.getSolicitacaoAlvara();
		this.debitosEmAberto = somenteDebitosEmAberto ?
				repositoryDebitos.carregarDebitosAlvaraEmAberto(idSolicitacaoAlvara) :
				repositoryDebitos.carregarDebitosAlvara(idSolicitacaoAlvara);

		for (DebitoEntity debito : debitosEmAberto) {
			Hibernate.initialize(debito.getParcelas());
			for (DebitoParcelaEntity parcela : debito.getParcelas()) {
				Hibernate.initialize(parcela.getReceitas());
			}
		}
	}

	@Override
	public void setSolicitacao(SolicitacaoAlvaraEntity solicitacao) {
		this.solicitacao = solicitacao;
	}

	@Override
	public void setSomenteDebitosEmAberto(Boolean somenteDebitosEmAberto) {
		this.somenteDebitosEmAberto = somenteDebitosEmAberto;
	}

	@Override
	public List<DebitoEntity> getDebitosEmAberto() {
		return this.debitosEmAberto;
	}
}
