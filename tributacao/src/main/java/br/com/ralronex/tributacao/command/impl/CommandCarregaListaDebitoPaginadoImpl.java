/*
 * Runs a paged debit search over two date ranges, CPF/CNPJ, name, registration type, general
 * registration, exercise, debt and subdebt. It then reads each debit's installments and revenues,
 * and each installment's revenues, on the returned page. Callers set filters and paging, call
 * execute, then read the Page, and getListaDebito is null before execute. The loop visits only the
 * page's data list, so debits outside the page are never touched.
 */
package br.com.ralronex.tributacao.command.impl;

import br.com.ralronex.annotations.spring.EloCommand;
import br.com.ralronex.domain.Page;
import br.com.ralronex.exceptionLayer.BaseException;
import br.com.ralronex.tributacao.command.CommandCarregaListaDebitoPaginado;
import br.com.ralronex.tributacao.domain.aise.DebitoEntity;
import br.com.ralronex.tributacao.domain.aise.DebitoParcelaEntity;
import br.com.ralronex.tributacao.repository.aise.RepositoryDebito;

import java.util.Date;

import javax.annotation.Resource;

import org.springframework.context.annotation.Scope;

@Scope("prototype")
@EloCommand("commandCarregaListaDebitoPaginado")
public class CommandCarregaListaDebitoPaginadoImpl implements CommandCarregaListaDebitoPaginado {

	@Resource
	private RepositoryDebito repositoryDebito;

	// params
	private Date dataInicial;
	private Date dataFinal;
	private Date dataInicialVencimento;
	private Date dataFinalVencimento;
	private String cnpjCpf;
	private String nome;
	private Long tipoCadastro;
	private Long cadastroGeral;
	private Long exercicio;
	private Long divida;
	private Long subdivida;
	private Integer pagina;
	private Integer tamanhoPagina;

	// result
	private Page<DebitoEntity> listaDebito;

	public void execute() throws BaseException {
		// Thirteen positional arguments: the dataInicial pair, the vencimento pair, cnpjCpf, nome,
		// then the five Long filters, and finally pagina and tamanhoPagina. Reordering them on
		// either side changes which filter receives which value.
		this.listaDebito = this.repositoryDebito.carregaListaDebitoPaginado(this.dataInicial, this.dataFinal, this.dataInicialVencimento, this.dataFinalVencimento, this.cnpjCpf,
				this.nome, this.tipoCadastro, this.cadastroGeral, this.exercicio, this.divida, this.subdivida, this.pagina, this.tamanhoPagina);

		// Only getData() is walked; size() and iteration read each collection, and a null page or
		// data list would throw NullPointerException.
		for (DebitoEntity debito : this.listaDebito.getData()) {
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
	public void setDataInicial(Date dataInicial) {
		this.dataInicial = dataInicial;
	}

	@Override
	public void setDataFinal(Date dataFinal) {
		this.dataFinal = dataFinal;
	}

	@Override
	public Page<DebitoEntity> getListaDebito() {
		return this.listaDebito;
	}

	@Override
	public void setCnpjCpf(String cnpjCpf) {
		// Stored as given; unlike the paged registration search, non-digits are not stripped here.
		this.cnpjCpf = cnpjCpf;
	}

	@Override
	public void setNome(String nome) {
		this.nome = nome;
	}

	@Override
	public void setDataInicialVencimento(Date dataInicialVencimento) {
		this.dataInicialVencimento = dataInicialVencimento;
	}

	@Override
	public void setDataFinalVencimento(Date dataFinalVencimento) {
		this.dataFinalVencimento = dataFinalVencimento;
	}

	@Override
	public void setTipoCadastro(Long tipoCadastro) {
		this.tipoCadastro = tipoCadastro;
	}

	@Override
	public void setExercicio(Long exercicio) {
		this.exercicio = exercicio;
	}

	@Override
	public void setDivida(Long divida) {
		this.divida = divida;
	}

	@Override
	public void setSubdivida(Long subdivida) {
		this.subdivida = subdivida;
	}

	@Override
	public void setCadastroGeral(Long cadastroGeral) {
		this.cadastroGeral = cadastroGeral;
	}

	@Override
	public void setPagina(Integer pagina) {
		// Page number and size are passed unchecked; null or zero values reach the repository as
		// they are.
		this.pagina = pagina;
	}

	@Override
	public void setTamanhoPagina(Integer tamanhoPagina) {
		this.tamanhoPagina = tamanhoPagina;
	}

}
