/*
 * Empty marker interface with no members, so any class can implement it.
 */
package br.com.ralronex.relatorioUnico;

public interface FiltroRelatorio {

}
