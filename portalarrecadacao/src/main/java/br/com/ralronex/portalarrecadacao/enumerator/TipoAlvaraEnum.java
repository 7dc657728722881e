package br.com.ralronex.portalarrecadacao.enumerator;

import java.util.Arrays;
import java.util.Objects;

public enum TipoAlvaraEnum {

  /*
   * Alvará provisório Risco Baixo.
   */
  PROVISORIO_RISCO_BAIXO,

  /*
   * Alvará provisório Laudo.
   */
  PROVISORIO_LAUDO,

  /*
   * Alvará Funcionamento Provisório.
   */
  FUNCIONAMENTO_PROVISORIO,

  /*
   * Alvará Definitivo.
   */
  DEFINITIVO,

  /*
   * Alvará Liberdade Economica.
   */
  LIBERDADE_ECONOMICA,

  /*
   * Alvará MEI
   */
  MEI;
  
  /**
   * DEFINITIVO, LIBERDADE_ECONOMICA and MEI count as definitive. Provisional types and null give
   * FALSE, never null.
   */
  public static Boolean alvaraDefinitivo(TipoAlvaraEnum tipoAlvara) {
    if (Objects.isNull(tipoAlvara))
      return Boolean.FALSE;
    return Arrays.asList(DEFINITIVO, LIBERDADE_ECONOMICA, MEI).contains(tipoAlvara);
  }
}
