/*
 * Mutable holder pairing a PessoaEntity with a count in qtdeCadastro; the count is a boxed Long,
 * so unlike the primitive count in QtdeCadastroGeralPessoa it can be null.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

public class PessoaQtdeCadastroHelper {

	private PessoaEntity pessoa;
	private Long qtdeCadastro;

	public PessoaEntity getPessoa() {
		return pessoa;
	}

	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}

	public Long getQtdeCadastro() {
		return qtdeCadastro;
	}

	public void setQtdeCadastro(Long qtdeCadastro) {
		this.qtdeCadastro = qtdeCadastro;
	}

}
