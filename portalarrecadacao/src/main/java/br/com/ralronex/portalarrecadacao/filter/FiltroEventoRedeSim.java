/*
 * Search criteria for RedeSim events: an event code, a description and an abbreviation. They are
 * set through setters after the no-arg constructor or all at once through the nested builder.
 */
package br.com.ralronex.portalarrecadacao.filter;

import java.io.Serializable;

public class FiltroEventoRedeSim implements Serializable {

	private static final long serialVersionUID = -378169498231422691L;

	private Long evento;

	private String descricao;

	private String sigla;

	/**
	 * Copies the builder's values once, so reusing the builder later leaves this filter unchanged.
	 */
	public FiltroEventoRedeSim(final EventoRedeSimFiltroBuilder builder) {
		this.evento = builder.evento;
		this.descricao = builder.descricao;
		this.sigla = builder.sigla;
	}

	public Long getEvento() {
		return this.evento;
	}

	public void setEvento(final Long evento) {
		this.evento = evento;
	}

	public String getSigla() {
		return this.sigla;
	}

	public void setSigla(final String sigla) {
		this.sigla = sigla;
	}

	public FiltroEventoRedeSim() {

	}

	public String getDescricao() {
		return this.descricao;
	}

	public void setDescricao(final String descricao) {
		this.descricao = descricao;
	}

	/**
	 * Chained setters that return the builder itself; a repeated call for the same field
	 * overwrites the earlier value, and fields never set stay null.
	 */
	public static class EventoRedeSimFiltroBuilder implements Serializable {

		private static final long serialVersionUID = 8087262478196196238L;

		private Long evento;

		private String descricao;

		private String sigla;

		public EventoRedeSimFiltroBuilder evento(final Long evento) {
			this.evento = evento;
			return this;
		}

		public EventoRedeSimFiltroBuilder descricao(final String descricao) {
			this.descricao = descricao;
			return this;
		}

		public EventoRedeSimFiltroBuilder sigla(final String sigla) {
			this.sigla = sigla;
			return this;
		}

		public FiltroEventoRedeSim build() {
			return new FiltroEventoRedeSim(this);
		}

	}

}
