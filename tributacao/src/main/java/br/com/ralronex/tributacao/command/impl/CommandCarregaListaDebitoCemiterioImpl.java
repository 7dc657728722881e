/*
 * Loads cemetery debits filtered by revenue code, paid flag, two date ranges and the responsible
 * party's CPF and name, then reads each debit's installments and revenues and each installment's
 * revenues. Callers set any filters, call execute, then read the list, and getListaDebito returns
 * null before execute. Each prototype instance holds the parameters of one search.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaDebitoCemiterio;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaListaDebitoCemiterio")
public class CommandCarregaListaDebitoCemiterioImpl implements CommandCarregaListaDebitoCemiterio {

	@Resource
	private RepositoryDebito repositoryDebito;

	// params
	private String receita;
	private String pago;
	private Date dataInicial;
	private Date dataFinal;
	private Date dataInicialVencimento;
	private Date dataFinalVencimento;
	private String cpfResponsavel;
	private String nomeResponsavel;

	// result
	private List<DebitoEntity> listaDebito;

	public void execute() throws BaseException {
		// Filters go to the repository in a fixed order: the dataInicial/dataFinal pair first,
		// then the vencimento pair, then the responsible CPF and name. Filters that were not set
		// arrive as null.
		this.listaDebito = this.repositoryDebito.carregaListaDebitoCemiterio(this.receita, this.pago, this.dataInicial, this.dataFinal, this.dataInicialVencimento,
				this.dataFinalVencimento, this.cpfResponsavel, this.nomeResponsavel);

		// The loop changes nothing; calling size() and iterating are what read the parcelas and
		// receitas collections, two levels deep, while the results are in hand. A null list from
		// the repository would throw NullPointerException here.
		for (DebitoEntity debito : this.listaDebito) {
			if (debito.getParcelas().size() <= 0) {
				debito.getParcelas();
			}

			if (debito.getReceitas().size() <= 0) {
				debito.getReceitas();
			}
			for (DebitoParcelaEntity parcela : debito.getParcelas()) {
				if (parcela.getReceitas().size() <= 0) {
					parcela.getReceitas();
				}
			}

		}
	}

	@Override
	public void setReceita(String receita) {
		this.receita = receita;
	}

	@Override
	public void setPago(String pago) {
		this.pago = pago;
	}

	@Override
	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	@Override
	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Override
	public List<DebitoEntity> getListaDebito() {
		return this.listaDebito;
	}

	@Override
	public void setCpfResponsavel(String cpfResponsavel) {
		// Stored as given, without stripping formatting characters.
		this.cpfResponsavel = cpfResponsavel;

	}

	@Override
	public void setNomeResponsavel(String nomeResponsavel) {
		this.nomeResponsavel = nomeResponsavel;

	}

	@Override
	public void setDataInicialVencimento(Date dataInicialVencimento) {
		this.dataInicialVencimento = dataInicialVencimento;

	}

	@Override
	public void setDataFinalVencimento(Date dataFinalVencimento) {
		this.dataFinalVencimento = dataFinalVencimento;

	}

}
