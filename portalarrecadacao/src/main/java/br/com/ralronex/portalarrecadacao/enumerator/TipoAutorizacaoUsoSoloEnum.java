/*
 * Lists the kinds of land-use authorization, each with a numeric code from 1 to 6 and a display
 * label. There is no lookup from code back to constant.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

public enum TipoAutorizacaoUsoSoloEnum {
  CIT(1, "CIT (Certidão de Informação Técnica para uso do solo)"),
  HABITESE(2, "Habite-se ou Certidão de Habitabilidade"),
  AUTORIZACAO_PRECARIA(3, "Autorização Precária"),
  PERMISSAO_FEIRA_MERCADO(4, "Permissão de Feiras/Mercados"),
  DECLARACAO_INEXIBILIDADE(5, "Declaração de Inexibilidade de Licenciamento Ambiental"),
  LICENCA_AMBIENTAL(6, "Licença Ambiental");
  final int codigo;
  final String descricao;

  TipoAutorizacaoUsoSoloEnum(int codigo, String descricao) {
    this.codigo = codigo;
    this.descricao = descricao;
  }

  public int getCodigo() {
    return codigo;
  }

  public String getDescricao() {
    return descricao;
  }
}
