package br.com.ralronex.portalarrecadacao.domain.vo;

import java.io.Serializable;

/**
 * Document and name of whoever answers for an alvara request; empty when unknown.
 */
public class ResponsavelSolicitacaoVo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String cpfCnpj;

	private String nome;

	public String getCpfCnpj() {
		return cpfCnpj;
	}

	public String getNome() {
		return nome;
	}

	public ResponsavelSolicitacaoVo() {
	}

	public ResponsavelSolicitacaoVo(String cpfCnpj, String nome) {
		this.cpfCnpj = cpfCnpj;
		this.nome = nome;
	}
}
