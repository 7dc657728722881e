/*
 * Holds the carnê and bloqueto identifiers plus a fiscal year for each, and existsTaxa tells
 * whether anything is there to print.
 */
package br.com.ralronex.portalarrecadacao.domain.helper;

import java.util.Optional;

import org.apache.logging.log4j.util.Strings;

/**
 * Classe auxiliar usada na verificação das taxas a serem impressas da consulta de solicitação de alvará
 */
public class ImprimirTaxasAlvara {
	private String exercicioBloqueto;
	private String exercicioCarne;
	private String carne;
	private String bloqueto;

	public ImprimirTaxasAlvara(String carne, String bloqueto, Long exercicio) {
		this.carne = carne;
		this.bloqueto = bloqueto;
		// A null year becomes an empty string, otherwise its decimal form, so 7L gives "7"; the
		// carnê year then copies the same value.
		this.exercicioBloqueto = Optional.ofNullable(exercicio).map(String::valueOf).orElse("");
		this.exercicioCarne = this.exercicioBloqueto;
	}

	/**
	 * Leaves carne and exercicioCarne null, so only the bloqueto side is filled.
	 */
	public ImprimirTaxasAlvara(String bloqueto, Long exercicio) {
		this.bloqueto = bloqueto;
		this.exercicioBloqueto = Optional.ofNullable(exercicio).map(String::valueOf).orElse("");
	}

	/**
	 * Strings.isEmpty treats null and "" alike, so this is true when at least one of the two
	 * identifiers has text.
	 */
	public boolean existsTaxa() {
		return !Strings.isEmpty(this.carne) || !Strings.isEmpty(this.bloqueto);
	}

	public String getExercicioBloqueto() {
		return exercicioBloqueto;
	}

	public String getExercicioCarne() {
		return exercicioCarne;
	}

	public String getCarne() {
		return carne;
	}

	public String getBloqueto() {
		return bloqueto;
	}

	public void setExercicioBloqueto(String exercicioBloqueto) {
		this.exercicioBloqueto = exercicioBloqueto;
	}

	public void setExercicioCarne(String exercicioCarne) {
		this.exercicioCarne = exercicioCarne;
	}

	public void setCarne(String carne) {
		this.carne = carne;
	}

	public void setBloqueto(String bloqueto) {
		this.bloqueto = bloqueto;
	}

}
