/*
 * Pairs a starting and an ending Competencia in a mutable holder; nothing checks that both are set
 * or that the start comes before the end, and toString relies on each Competencia's own toString.
 */
package br.com.ralronex.util.date;

import br.com.ralronex.util.string.EloStringUtils;

public class Periodo {

	private Competencia competenciaInicial;
	private Competencia competenciaFinal;

	public Competencia getCompetenciaInicial() {
		return competenciaInicial;
	}

	public void setCompetenciaInicial(Competencia competenciaInicial) {
		this.competenciaInicial = competenciaInicial;
	}

	public Competencia getCompetenciaFinal() {
		return competenciaFinal;
	}

	public void setCompetenciaFinal(Competencia competenciaFinal) {
		this.competenciaFinal = competenciaFinal;
	}
	
	@Override
	public String toString() {
		return EloStringUtils.build("Periodo : competenciaInicial ", this.competenciaInicial,
				" competenciaFinal ", this.competenciaFinal);
	}

}
