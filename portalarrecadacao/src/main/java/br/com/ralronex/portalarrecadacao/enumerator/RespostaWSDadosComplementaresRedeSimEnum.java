/*
 * Maps the numeric response codes of a complementary-data web service to descriptions. It offers a
 * lookup by code and a check that accepts only two codes. Codes are Long values, so leading zeros
 * vanish: CODIGO_00 holds 0 and CODIGO_01 holds 1.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

public enum RespostaWSDadosComplementaresRedeSimEnum {

  CODIGO_00(0L, "Sucesso"), CODIGO_01(1L, "Já Recebido"), CODIGO_02(2L, "Erro de Hash"),
  CODIGO_03(3L, "Erro de Formatação do XML"), CODIGO_300(300L, "Erro não mapeado de regra de formação"),
  CODIGO_401(401L, "Número do Processo administrativo duplicado"), CODIGO_402(402L, "Data de emissão em branco"),
  CODIGO_403(403L, "Data de emissão maior ou igual a data de validade"), CODIGO_404(404L, "URL em branco"),
  CODIGO_405(405L, "A data de início de atividades maior que a data atual"), CODIGO_406(406L, "Modelo de documento não encontrado ou inativo."),
  CODIGO_407(407L, "Tipo de modelo de documento inválido"), CODIGO_410(410L, "Empresa não cadastrada"), CODIGO_411(411L, "Documento não presente na solicitação"),
  CODIGO_412(412L, "Situação do documento inválida"), CODIGO_500(500L, "Situação do documento inválida"), CODIGO_501(501L, "Erro no Banco de Dados"),
  CODIGO_503(503L, "Erro de timeout (aplicação)"), CODIGO_600(600L, "Erro de certificado");

  final String descricao;
  final Long codigo;

  private RespostaWSDadosComplementaresRedeSimEnum(Long codigo, String text) {
    descricao = text;
    this.codigo = codigo;
  }

  public String getResposta() {
    return descricao;
  }

  public Long getCodigo() {
    return codigo;
  }

  /**
   * Compares with Long.equals, so 401L returns CODIGO_401. A null or unknown code returns null,
   * and the first match in declaration order wins.
   */
  public static RespostaWSDadosComplementaresRedeSimEnum fromString(Long resposta) {
    if (resposta != null) {
      for (final RespostaWSDadosComplementaresRedeSimEnum respostaConsulta : RespostaWSDadosComplementaresRedeSimEnum.values()) {
        if (resposta.equals(respostaConsulta.codigo)) {
          return respostaConsulta;
        }
      }
    }
    return null;
  }

  /**
   * Returns true only for 0 (Sucesso) and 1 (Já Recebido). Null, 300 or any other code gives
   * false.
   */
  public static boolean isRespostaValida(Long codigo) {
    if (codigo != null && (codigo.equals(CODIGO_00.getCodigo()) || codigo.equals(CODIGO_01.getCodigo())))
      return true;

    return false;
  }
}
