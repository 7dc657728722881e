/*
 * Carries the search criteria for restriction records: an entity, a description and an active flag
 * stored as a string. It can be filled through setters after the no-arg constructor or built in
 * one step by the nested builder, whose build hands itself to the copying constructor.
 */
package br.com.ralronex.portalarrecadacao.filter;

import br.com.ralronex.tributacao.domain.aise.EntidadeAiseEntity;

import java.io.Serializable;

public class FiltroCadastroRestricao implements Serializable {

	private static final long serialVersionUID = -378169498231422691L;

	private EntidadeAiseEntity entidade;

	private String descricao;

	private String ativo;

	/**
	 * Copies the builder's three values at build time, so later builder calls do not change a
	 * filter that already exists.
	 */
	public FiltroCadastroRestricao(final CadastroRestricaoFiltroBuilder builder) {
		this.entidade = builder.entidade;
		this.descricao = builder.descricao;
		this.ativo = builder.ativo;
	}

	public FiltroCadastroRestricao() {

	}

	public EntidadeAiseEntity getEntidade() {
		return this.entidade;
	}

	public void setEntidade(final EntidadeAiseEntity entidade) {
		this.entidade = entidade;
	}

	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(final String descricao) {
		this.descricao = descricao;
	}

	public String getAtivo() {
		return this.ativo;
	}

	public void setAtivo(final String ativo) {
		this.ativo = ativo;
	}

	/**
	 * Each method stores one value and returns the builder so calls can chain; any value never set
	 * reaches the filter as null, and calling build again makes a new filter.
	 */
	public static class CadastroRestricaoFiltroBuilder implements Serializable {

		private static final long serialVersionUID = 8087262478196196238L;

		private EntidadeAiseEntity entidade;

		private String descricao;

		private String ativo;

		public CadastroRestricaoFiltroBuilder entidade(final EntidadeAiseEntity entidade) {
			this.entidade = entidade;
			return this;
		}

		public CadastroRestricaoFiltroBuilder descricao(final String descricao) {
			this.descricao = descricao;
			return this;
		}

		public CadastroRestricaoFiltroBuilder ativo(final String ativo) {
			this.ativo = ativo;
			return this;
		}

		public FiltroCadastroRestricao build() {
			return new FiltroCadastroRestricao(this);
		}

	}
}
