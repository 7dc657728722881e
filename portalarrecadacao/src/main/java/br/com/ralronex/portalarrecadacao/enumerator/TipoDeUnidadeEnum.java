/*
 * Lists business unit types with a numeric code and a display label.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

public enum TipoDeUnidadeEnum {
  UNIDADE_PRODUTIVA(0, "Unidade Produtiva"),
  SEDE(1, "Sede"),
  ESCRITORIO_ADM(2, "Escritório Administrativo"),
  DEPOSITO_FECHADO(3, "Depósito Fechado"),
  ALMOXARIFADO(4, "Almoxarifado"),
  OFICINA_REPARACAO(5, "Oficina de Reparação"),
  GARAGEM(6, "Garagem"),
  UNIDADE_ABAST_COMBUST(7, "Unidade de Abastecimento de Combustíveis"),
  PONTO_EXPOSICAO(8, "Ponto de Exposição"),
  CENTRO_TREINAMENTO(9, "Centro de Treinamento"),
  CENTRO_PROC_DADOS(10, "Centro de Processamento de Dados"),
  /**
   * Codes are not contiguous: 14 follows 10, so code order cannot be used as an index.
   */
  POSTO_COLETA(14, "Posto de Coleta");

  final int codigo;
  final String tipo;

  TipoDeUnidadeEnum(int codigo, String tipo) {
    this.codigo = codigo;
    this.tipo = tipo;
  }

  public int getCodigo() {
    return codigo;
  }

  public String getTipo() {
    return tipo;
  }
}
