/*
 * Contract answering whether a given Date is a holiday.
 */
package br.com.ralronex.util.repository;

import java.util.Date;

public interface RepositoryFeriado {
	boolean isFeriado(Date data);
}
