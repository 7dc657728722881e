/*
 * Loads debits filtered by revenue code, paid flag, a date range, registration type and general
 * registration id. It then reads every debit's installments and revenues, and each installment's
 * revenues, so they are available to the caller. Call the setters first, then execute, then
 * getListaDebito, which is null until execute runs.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaDebito;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaListaDebito")
public class CommandCarregaListaDebitoImpl implements CommandCarregaListaDebito {

	@Resource
	private RepositoryDebito repositoryDebito;

	// params
	private String receita;
	private String pago;
	private Date dataInicial;
	private Date dataFinal;
	private Long tipoCadastro;
	private Long cadastroGeral;

	// result
	private List<DebitoEntity> listaDebito;

	public void execute() throws BaseException {
		// All six filters are passed as set; any filter not set arrives as null, and the
		// repository decides how to treat it.
		this.listaDebito = this.repositoryDebito.carregaListaDebito(this.receita, this.pago, this.dataInicial, this.dataFinal, this.tipoCadastro, this.cadastroGeral);

		for (DebitoEntity debito : this.listaDebito) {
			if (debito.getParcelas().size() <= 0) {
				debito.getParcelas();
			}

			if (debito.getReceitas().size() <= 0) {
				debito.getReceitas();
			}
			// Iterating getParcelas again and calling size() on each installment's revenues
			// reaches the second level; the branch bodies keep nothing.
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
	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;

	}

	@Override
	public void setCadastroGeral(Long cadastroGeral) {
		// Holds a general registration id, not an entity.
		this.cadastroGeral = cadastroGeral;

	}
	
	@Override
	public List<DebitoEntity> getListaDebito() {
		return this.listaDebito;
	}

}
