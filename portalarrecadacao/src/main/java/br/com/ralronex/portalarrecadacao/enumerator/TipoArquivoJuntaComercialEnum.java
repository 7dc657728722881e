/*
 * Maps each document type used with the commercial registry to a fixed numeric code and a display
 * label. A static map built once at class load lets callers turn a stored code back into its
 * constant.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

import java.util.LinkedHashMap;
import java.util.Map;

public enum TipoArquivoJuntaComercialEnum {
  CONTRATO_ATA(1, "Contrato/Ata"),
  DECLARACAO_ENQUADRAMENTO(2, "Declaração de enquadramento"),
  REQUERIMENTO_EMPRESARIO(3, "Requerimento Empresário"),
  CAPA_PROCESSO_ENQUADRAMENTO(4, "Capa de Processo - Enquadramento"),
  CAPA_PROCESSO_REQUERIMENTO(5, "Capa de Processo - Requerimento Empresário"),
  CAPA_PROCESSO_CONTRATO(6, "Capa de Processo - Contrato Social"),
  PROCURACAO(7, "Procuração"),
  CAPA_PROCESSO_PROCURACAO(8, "Capa de Processo - Procuração"),
  EMANCIPACAO(9, "Emancipação"),
  CAPA_PROCESSO_EMANCIPACAO(10, "Capa de Processo - Emancipação"),
  CONSOLIDACAO(11, "Consolidação"),
  RERRATIFICACAO(12, "Rerratificação"),
  CAPA_PROCESSO_CONSOLIDACAO(13, "Capa de Processo - Consolidação"),
  CAPA_PROCESSO_RERRATIFICACAO(14, "Capa de Processo - Rerratificação"),
  DOCUMENTO_EXTINCAO(15, "Documento de Extinção"),
  DISTRATO(16, "Distrato"),
  ATA_LIQUIDACAO(17, "Ata de Liquidação"),
  ATA_ASSEMBLEIA_GERAL_CONSTITUICAO(18, "Ata de Assembleia Geral de Constituição"),
  ESTATUDO_SOCIAL(19, "Estatuto Social"),
  ATA_EXTINCAO_FILIAL(20, "Ata de Extinção de Filial"),
  DTE(21, "DTE"),
  DOCUMENTO_INTERESSE(22, "Documento de Interesse"),
  LIVRO(23, "Livro"),
  TERMO_AUTENTICACAO(24, "Termo de Autenticação"),
  CARTA(25, "Carta"),
  BALANCO(26, "Balanço"),
  COMUNICADO(27, "Comunicado"),
  DECLARACAO(28, "Declaração"),
  ATA(29, "Ata"),
  OFICIO_JUDICIAL(30, "Ofício Judicial"),
  OFICIO_ADMINISTRATIVO(31, "Ofício Administrativo"),
  REVOGACAO_PROCURACAO(32, "Revogação de Procuração");

  /**
   * Filled by the static block below in declaration order. The codes run 1 to 32 with no repeats,
   * so no entry overwrites another.
   */
  private static Map<Integer, TipoArquivoJuntaComercialEnum> map = new LinkedHashMap<>();

  static {
    for (TipoArquivoJuntaComercialEnum tipoArq : TipoArquivoJuntaComercialEnum.values()) {
      map.put(tipoArq.getCodigo(), tipoArq);
    }
  }

  final Integer codigo;
  final String descricao;

  TipoArquivoJuntaComercialEnum(Integer codigo, String descricao) {
    this.codigo = codigo;
    this.descricao = descricao;
  }

  /**
   * Looks up the constant for a code in the map, so fromCodigo(7) gives PROCURACAO. An unknown or
   * null code returns null rather than throwing, so callers must check the result.
   */
  public static TipoArquivoJuntaComercialEnum fromCodigo(Integer codigo) {
    return map.get(codigo);
  }

  public Integer getCodigo() {
    return codigo;
  }

  public String getDescricao() {
    return descricao;
  }
}
