/*
 * Plain constants for request menu actions, with NONE as an explicit no-action value.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

public enum SolicitacaoRedeSimMenuActionEnum {

  NONE,
  
  GERAR_INSCRICAO_MUNICIPAL,
  GERAR_LAUDOS,
  GERAR_DEBITOS,
  GERAR_ALVARA_PROVISORIO,
  GERAR_ALVARA_DEFINITIVO,
  GERAR_TERMO_DE_DISPENSA,
  VALIDAR_DOCUMENTOS,

}
