/*
 * Maps the response codes of a RedeSim consultation to descriptive texts. The codes are kept as
 * strings such as "00" or "503", and fromString resolves a received code to its constant.
 */
package br.com.ralronex.portalarrecadacao.enumerator;

public enum RespostaConsultaRedeSimEnum {

    CODIGO_00("00", "Sucesso"), CODIGO_01("01", "Já Recebido"), CODIGO_02("02", "Erro de Hash"),
    CODIGO_03("03", "Erro de Formatação do XML"), CODIGO_300("300", "Erro não mapeado de regra de formação"),
    CODIGO_402("402", "Data de evento em branco. "), CODIGO_404("404", "Código do Motivo de indeferimento inválido."),
    CODIGO_501("501", "Erro no Banco de Dados"), CODIGO_503("503", "Erro de timeout (aplicação)"),
    CODIGO_600("600", "Erro de certificado"), CODIGO_700("700", "Erro de protocolo");

    final String descricao;
    final String codigo;

    private RespostaConsultaRedeSimEnum(String codigo, String text) {
        descricao = text;
        this.codigo = codigo;
    }

    /**
     * Matches the whole string ignoring case, so "00" finds CODIGO_00 but "0" finds nothing. A
     * null or unknown code returns null.
     */
    public static RespostaConsultaRedeSimEnum fromString(String resposta) {
        if (resposta != null) {
            for (final RespostaConsultaRedeSimEnum respostaConsulta : RespostaConsultaRedeSimEnum.values()) {
                if (resposta.equalsIgnoreCase(respostaConsulta.codigo)) {
                    return respostaConsulta;
                }
            }
        }
        return null;
    }
}
