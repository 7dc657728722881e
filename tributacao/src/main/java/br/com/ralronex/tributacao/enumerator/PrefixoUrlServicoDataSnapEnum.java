/*
 * Declares a single constant and has no fields or methods of its own.
 */
package br.com.ralronex.tributacao.enumerator;

public enum PrefixoUrlServicoDataSnapEnum {
    URLSERVICODATASNAP
}
