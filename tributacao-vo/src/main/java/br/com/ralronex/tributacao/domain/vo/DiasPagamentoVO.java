/*
 * Serializable pair of a Date and a day-of-week text, set only by the constructor; the class
 * declares no accessors.
 */
package br.com.ralronex.tributacao.domain.vo;

import java.io.Serializable;
import java.util.Date;

public class DiasPagamentoVO implements Serializable {

	private static final long serialVersionUID = 1L;

	private Date data;
	private String diaSemana;

	public DiasPagamentoVO(Date data, String diaSemana) {
		this.data = data;
		this.diaSemana = diaSemana;
	}

}
