/*
 * Two plain constants, RALRONEX and OSM, with no attached data.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

public enum SistemaFiscalizacaoEnum {
  RALRONEX, OSM
}
