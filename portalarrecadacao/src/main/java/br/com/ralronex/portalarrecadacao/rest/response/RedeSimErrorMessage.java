/*
 * Groups error entries and renders them as one comma-separated line of their combined texts.
 */
package br.com.ralronex.portalarrecadacao.rest.response;

import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class RedeSimErrorMessage {

	/**
	 * Starts empty so callers can add entries through getErros() without a setter.
	 */
	public List<Erro> erros = new ArrayList<Erro>();

	@JsonIgnore
	public String getErro() {
		return erros.stream()
				.map(Erro::getMensagem)
				.collect(Collectors.joining(", "));
	}

	public List<Erro> getErros() {
		return erros;
	}
}
