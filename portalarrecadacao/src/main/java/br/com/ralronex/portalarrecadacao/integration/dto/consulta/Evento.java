/*
 * Wraps a single integer event code read from JSON. Its equality and hash depend on that code
 * alone.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Evento implements Serializable {

	
	private static final long serialVersionUID = 1L;
	
	private int co_evento;

	public int getCo_evento() {
		return co_evento;
	}

	public void setCo_evento(int co_evento) {
		this.co_evento = co_evento;
	}

	/**
	 * Two instances are equal only when they are of the same class and have the same co_evento, so
	 * a Set keeps one entry per code.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Evento evento = (Evento) o;
		return co_evento == evento.co_evento;
	}

	@Override
	public int hashCode() {
		return Objects.hash(co_evento);
	}
}
