/*
 * Lists the Brazilian states, each with a numeric code and its two-letter abbreviation. toString
 * returns the abbreviation, which equals the constant name for every entry.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

public enum RedeSimUFEnum {
  AC(12, "AC"), AL(27, "AL"), AP(16, "AP"), AM(13, "AM"), BA(29, "BA"),
  CE(23, "CE"), DF(53, "DF"), ES(32, "ES"), GO(52, "GO"), MA(21, "MA"),
  MT(51, "MT"), MS(50, "MS"), MG(31, "MG"), PA(15, "PA"), PB(25, "PB"),
  PR(41, "PR"), PE(26, "PE"), PI(22, "PI"), RR(14, "RR"), RO(11, "RO"),
  RJ(33, "RJ"), RN(24, "RN"), RS(43, "RS"), SC(42, "SC"), SP(35, "SP"),
  SE(28, "SE"), TO(17, "TO");

  final int codigo;
  final String estado;

  RedeSimUFEnum(int codigo, String estado) {
    this.codigo = codigo;
    this.estado = estado;
  }
  
  @Override
  public String toString() {
    return estado;
  }
  
  /**
   * Matches the abbreviation ignoring case, so "sp" returns SP. A null or unknown text returns
   * null instead of throwing.
   */
  public static RedeSimUFEnum fromString(String text) {
    if (text != null) {
      for (final RedeSimUFEnum estado : RedeSimUFEnum.values()) {
        if (text.equalsIgnoreCase(estado.estado)) {
          return estado;
        }
      }
    }
    return null;
  }

  public String getEstado() {
    return estado;
  }

  public int getCodigo() {
    return codigo;
  }
  
}
