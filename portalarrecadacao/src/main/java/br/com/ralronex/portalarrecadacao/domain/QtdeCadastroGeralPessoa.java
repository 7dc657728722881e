/*
 * Mutable holder pairing a PessoaEntity with a count in the primitive long qtdeCadastroGeral,
 * which starts at 0 and can never be null.
 */
package br.com.ralronex.portalarrecadacao.domain;

import br.com.ralronex.tributacao.domain.aise.PessoaEntity;

public class QtdeCadastroGeralPessoa {

	private long qtdeCadastroGeral;
	private PessoaEntity pessoa;

	public long getQtdeCadastroGeral() {
		return qtdeCadastroGeral;
	}

	public void setQtdeCadastroGeral(long qtdeCadastroGeral) {
		this.qtdeCadastroGeral = qtdeCadastroGeral;
	}

	public PessoaEntity getPessoa() {
		return pessoa;
	}

	public void setPessoa(PessoaEntity pessoa) {
		this.pessoa = pessoa;
	}

}
