/*
 * Lists property occupancy types with a numeric code and a label. The label also serves as
 * toString and as the key for reverse lookup by text.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

public enum TipoDeImovelEnum {

  PROPRIO(1, "Próprio"),
  CEDIDO(2, "Cedido"),
  ALUGADO(3, "Alugado"),
  COMODATO(4, "Comodato"),
  CONDOMINIO(5, "Condomínio"),
  OCUPANTE(6, "Ocupante"),
  ESPOLIO(7, "Espólio"),
  PARCERIA(8, "Parceria"),
  ARRENDADO(9, "Arrendado"),
  USUFRUTO(10, "Usufruto"),
  DOADO(11, "Doado");

  final int codigo;
  final String tipo;

  TipoDeImovelEnum(int codigo, String tipo) {
    this.codigo = codigo;
    this.tipo = tipo;
  }

  @Override
  public String toString() {
    return this.tipo;
  }

  /**
   * Compares ignoring case but not accents, so "alugado" gives ALUGADO while "Proprio" finds
   * nothing because the label is "Próprio". Null or unmatched text returns null.
   */
  public static TipoDeImovelEnum fromString(String text) {
    if (text != null) {
      for (TipoDeImovelEnum tipoImovel : TipoDeImovelEnum.values()) {
        if (text.equalsIgnoreCase(tipoImovel.tipo)) {
          return tipoImovel;
        }
      }
    }
    return null;
  }

  public String getTipo() {
    return tipo;
  }

  public int getCodigo() {
    return codigo;
  }
}
